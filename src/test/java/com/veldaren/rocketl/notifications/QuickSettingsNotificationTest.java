/*
 * Tests the ongoing quick-settings notification service. Creating the service posts notification
 * 7593 on the quick-settings channel. Its buttons broadcast a click action whose source extra
 * picks the behaviour. Binding through BoundServicesManager moves the service to the foreground
 * under the same id.
 */
package com.veldaren.rocketl.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.base.BaseBoundService;
import com.veldaren.rocketl.services.BoundServicesManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingsNotificationTest {
  private final Application app = ApplicationProvider.getApplicationContext();

  /**
   * The action string comes from a resource and the broadcast is limited to the app's own package;
   * idle delivers it to the receiver before the caller checks results.
   */
  private void click(String source) {
    app.sendBroadcast(new Intent(app.getString(com.myhomescreen.weather.R.string.notification_quick_setting_click))
        .setPackage(app.getPackageName()).putExtra("notification_event_source", source));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void postsTheOngoingNotificationAndItsButtonsAct() {
    // create() alone is enough for the notification to be posted.
    Robolectric.buildService(QuickSettingsNotificationService.class).create();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification n = shadowOf(nm).getNotification(7593);
    assertNotNull(n);
    assertEquals(NotificationChannels.INSTANCE.getQUICK_SETTINGS_ID(), n.getChannelId());

    // The launcher is started from the application context, so the intent is read from the app's
    // shadow.
    click("CustomIcon"); // the weather launcher's custom button opens the weather screen
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(MainLauncher.class.getName(), opened.getComponent().getClassName());
    assertEquals("com.myhomescreen.weather.action.VIEW_WEATHER", opened.getAction());

    click("Torch"); // no camera flash on this device
    assertEquals("This device has no flashlight", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void boundNotificationServiceIsMovedToTheForeground() {
    QuickSettingsNotificationService service =
        Robolectric.buildService(QuickSettingsNotificationService.class).create().get();
    ComponentName name = new ComponentName(app, QuickSettingsNotificationService.class);
    // The shadow hands this binder to any bindService call for the component, so the manager
    // receives the service built above.
    shadowOf(app).setComponentNameAndServiceForBindService(name, new BaseBoundService.NotificationServiceBinder(service));
    BoundServicesManager manager = new BoundServicesManager(app);
    manager.bindService(new Intent().setComponent(name), null, Context.BIND_AUTO_CREATE);
    shadowOf(Looper.getMainLooper()).idle();

    // The manager keys bound services by the component's toString, so the same key finds the entry
    // again.
    assertSame(service, manager.getKeyServiceMap().get(name.toString()).getService());
    assertEquals(7593, shadowOf(service).getLastForegroundNotificationId());
    manager.unbindService(name);
    // Unbinding by component removes the entry, leaving the map empty.
    assertEquals(0, manager.getKeyServiceMap().size());
  }
}
