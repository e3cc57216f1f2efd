package com.veldaren.rocketl.defaultlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veldaren.rocketl.LauncherApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests the default-launcher reminder. With the remote setting on and another app resolving the
 * HOME intent, one timer tick posts ongoing notification 223, whose tap intent carries
 * "action_set_default_launcher". Once the other home is removed, the next tick clears that
 * notification. A second test checks that starting persistent notifications launches the service
 * only while the setting is on. Both tests change the shared FirebaseRemoteConfig defaults and set
 * the flag back to false afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultLauncherServiceTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @Test
  public void remindsWhileAnotherHomeIsDefaultAndStopsOnceDefault() {
    // Only the in-app default is set, with no fetch, so the flag reads true during the test.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("default_launcher_service_enabled", true));
    Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    ResolveInfo other = new ResolveInfo();
    other.activityInfo = new ActivityInfo();
    other.activityInfo.packageName = "org.other.home";
    other.activityInfo.name = "org.other.home.Home";
    // Makes a package other than this app resolve the HOME intent, which is the case the reminder
    // reacts to.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, other);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    DefaultLauncherService service = Robolectric.buildService(DefaultLauncherService.class).create().get();
    // The inner task is built directly and run by hand, so the test needs no real timer.
    DefaultLauncherService.DefaultTimerTask tick = service.new DefaultTimerTask();
    tick.run();
    Notification note = shadowOf(nm).getNotification(223);
    assertTrue((note.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    // Reads the intent wrapped inside the notification's PendingIntent.
    Intent tap = shadowOf(note.contentIntent).getSavedIntent();
    assertEquals("action_set_default_launcher", tap.getAction());

    shadowOf(app.getPackageManager()).removeResolveInfosForIntent(home, "org.other.home");
    tick.run();
    assertNull(shadowOf(nm).getNotification(223));
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("default_launcher_service_enabled", false));
  }

  @Test
  public void persistentServicesStartTheReminderOnlyWhileItsRemoteSettingIsOn() {
    assertFalse(startedServices().contains(DefaultLauncherService.class.getName())); // off at app start
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("default_launcher_service_enabled", true));
    try {
      LauncherApp.Companion.getServicesManager().startPersistentNotifications();
      assertTrue(startedServices().contains(DefaultLauncherService.class.getName()));
    } finally {
      // Resets the flag even if the assertion fails, so later tests start with it off.
      FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("default_launcher_service_enabled", false));
    }
  }

  /**
   * Drains the started-service queue, so each call returns only services started since the
   * previous call. The call on the line with "off at app start" therefore also empties the queue
   * before the second check.
   */
  private List<String> startedServices() {
    List<String> names = new ArrayList<>();
    for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
      names.add(i.getComponent().getClassName());
    }
    return names;
  }
}
