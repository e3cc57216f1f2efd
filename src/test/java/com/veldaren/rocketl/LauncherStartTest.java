/*
 * Robolectric smoke test of startup. The application must register itself as
 * LauncherApp.application and create the quick-settings notification channel. Then MainLauncher,
 * started with a launcher-category main intent, must show its hotseat and be recorded as the
 * current activity.
 */
package com.veldaren.rocketl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.notifications.NotificationChannels;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
  @Test
  public void appStartsAndShowsTheHomeLayout() {
    LauncherApp app = ApplicationProvider.getApplicationContext();
    assertSame(app, LauncherApp.application);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertNotNull(nm.getNotificationChannel(NotificationChannels.INSTANCE.getQUICK_SETTINGS_ID()));

    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, MainLauncher.class);
    // setup() drives the activity through create, start, resume and visible, so the layout is
    // inflated before the lookups below.
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class, launch).setup().get();
    View hotseat = launcher.findViewById(R.id.hotseat);
    assertEquals(View.VISIBLE, hotseat.getVisibility());
    assertEquals("MainLauncher", app.getCurrentActivity());
  }
}
