/*
 * Tests the messaging service end to end. Every incoming data message is tracked, and those with a
 * pushType become notifications on the Firebase channel, each opening a target that depends on its
 * type. A read receipt broadcasts its pixel id without posting, and a new token is tracked. A
 * second test checks that two pushes of the same type keep separate extras.
 */
package com.veldaren.rocketl.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.emojistore.ui.SeasonalPushActivity;
import com.veldaren.rocketl.notifications.NotificationChannels;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
  /**
   * The app is read from LauncherApp's static field, so that field must already be set when the
   * test instance is built.
   */
  private final LauncherApp app = (LauncherApp) LauncherApp.application;
  private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  private static RemoteMessage message(String... keyValues) {
    Bundle b = new Bundle();
    // Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
    // last key.
    for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
    return new RemoteMessage(b);
  }

  private Intent opened(Notification n) {
    // Unwraps the notification's content PendingIntent into the Intent a tap would start.
    return shadowOf(n.contentIntent).getSavedIntent();
  }

  @Test
  public void pushesBecomeNotificationsOpeningWhatTheirTypeNames() {
    // the manifest hands FCM's messaging event to this service
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
    // resolveService reads the manifest's service declarations, which shows that messaging events
    // are routed here.
    assertEquals(MyFirebaseMessagingService.class.getName(),
        app.getPackageManager().resolveService(event, 0).serviceInfo.name);
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    service.onMessageReceived(message("title", "Storm tonight", "body", "Bring an umbrella", "pushId", "no-type"));
    assertEquals(0, shadowOf(nm).size()); // no pushType: tracked, not shown

    service.onMessageReceived(message("title", "Storm tonight", "body", "Bring an umbrella", "pushType", "weather_alert"));
    // Index 0 is safe because the push without a type posted nothing.
    Notification n = shadowOf(nm).getAllNotifications().get(0); // the only one yet
    assertEquals(NotificationChannels.INSTANCE.getFIREBASE_ID(), n.getChannelId());
    assertEquals("Storm tonight", n.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(MainLauncher.class.getName(), opened(n).getComponent().getClassName());
    assertTrue(opened(n).getBooleanExtra("from_push", false));

    service.onMessageReceived(message("pushType", "messenger_seasonal", "description", "Winter pack"));
    // Two notifications exist now, so the seasonal one is picked by its target activity; get()
    // fails the test if none matches.
    Intent offer = shadowOf(nm).getAllNotifications().stream().map(this::opened)
        .filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(SeasonalPushActivity.class.getName()))
        .findFirst().get();
    SeasonalPushActivity seasonal = Robolectric.buildActivity(SeasonalPushActivity.class, offer).setup().get();
    // The title and the button are fixed texts; only the description comes from the push.
    assertEquals("Emojis are ready!", ((TextView) seasonal.findViewById(R.id.seasonal_title)).getText().toString());
    assertEquals("Winter pack", ((TextView) seasonal.findViewById(R.id.seasonal_description)).getText().toString());
    assertEquals("Get this deal!", ((Button) seasonal.findViewById(R.id.seasonal_button)).getText().toString());

    service.onMessageReceived(message("pushType", "read_receipt", "pixelId", "px-9"));
    // The read receipt adds no notification, leaving the weather one and the seasonal one.
    assertEquals(2, shadowOf(nm).size());
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    // The receipt's broadcast is the last one sent.
    assertEquals("px-9", sent.get(sent.size() - 1).getStringExtra("read_receipt_pixel_id"));

    service.onNewToken("token-1");
    // Tracking of the new token runs through the main looper, so the queue is drained first.
    shadowOf(Looper.getMainLooper()).idle();
    List<RMTracking.Recorded> events = app.getAppComponent().getLauncherTracker().tracker.getEvents();
    RMTracking.Recorded last = events.get(events.size() - 1);
    assertEquals("fb_token_refresh", last.name);
    assertEquals("token-1", last.params.get("fb_token"));
    // The push without a type from the start was still tracked, with its pushId.
    assertTrue(events.stream().anyMatch(e -> e.name.equals("push_received") && "no-type".equals(e.params.get("pushId"))));
  }

  @Test
  public void eachPushOpensItsOwnExtras() {
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    service.onMessageReceived(message("pushType", "messenger_seasonal", "description", "Winter pack"));
    service.onMessageReceived(message("pushType", "messenger_seasonal", "description", "Spring pack"));
    List<String> opens = new ArrayList<>();
    // Each notification opens an intent with its own description; sorting removes any dependence
    // on posting order.
    for (Notification n : shadowOf(nm).getAllNotifications()) opens.add(opened(n).getStringExtra("description"));
    Collections.sort(opens);
    assertEquals(List.of("Spring pack", "Winter pack"), opens);
  }
}
