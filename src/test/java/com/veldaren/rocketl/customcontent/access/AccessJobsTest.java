package com.veldaren.rocketl.customcontent.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper;
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager;
import com.veldaren.rocketl.customcontent.access.utils.AccessOverlayUtils;
import com.veldaren.rocketl.customcontent.access.walkthrough.AccessNotificationWalkThroughActivity;
import com.veldaren.rocketl.customcontent.access.walkthrough.KeyboardGuidelineActivity;
import com.veldaren.rocketl.customcontent.access.walkthrough.NotificationGuidelineActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessJobsTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @Test
  public void abSettingsMigrateToTheKeysTheGettersReadAndPreferencesKeepTheirFlags() {
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("user_default_overlay_style", "user_access_default_launcher_overlay_simple_style")
        .putBoolean("user_step_indicator_dots_show", true).commit();
    AccessTestHelper helper = AccessTestHelper.Companion.getInstance(app);
    helper.migrateABTestData();
    assertEquals("user_access_default_launcher_overlay_simple_style", helper.getDefaultLauncherOverlayStyle());
    assertTrue(helper.getStepIndicatorDotsStyle());
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("user_default_overlay_style"));
    helper.setStepIndicatorDotsStyle();
    assertFalse(helper.getStepIndicatorDotsStyle());

    AccessPreferenceManager prefs = AccessPreferenceHelper.INSTANCE.getAccessPreferenceManager(app);
    assertTrue(prefs.isRequiredToAddBigKeyboardShortcut());
    prefs.setRequiredToAddBigKeyboardShortcut(false);
    assertFalse(AccessPreferenceHelper.INSTANCE.getAccessPreferenceManager(app).isRequiredToAddBigKeyboardShortcut());
  }

  @Test
  public void notificationsIconOpensTheFeedAction() {
    Activity icon = Robolectric.buildActivity(AccessNotificationWalkThroughActivity.class,
        new Intent(app, AccessNotificationWalkThroughActivity.class).putExtra("isNotificationListenerConnectedFlow", false))
        .setup().get();
    Intent sent = shadowOf(app).getNextStartedActivity();
    assertEquals(MainLauncher.class.getName(), sent.getComponent().getClassName());
    assertEquals("com.myhomescreen.weather.action.VIEW_NOTIFICATIONS", sent.getAction());
    assertTrue(sent.getBooleanExtra("isRequiredToDisplayNotifMakeDefaultPrompt", false));
    assertTrue(icon.isFinishing());
  }

  @Test
  public void guideOverlaysOpenForTheirModeAndCloseOnTapOrAfterTheirDelay() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    AccessOverlayUtils.INSTANCE.initOverlays(host, 2);
    assertEquals(KeyboardGuidelineActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    AccessOverlayUtils.INSTANCE.initOverlays(host, 1); // no guide for the default-launcher chooser
    AccessOverlayUtils.INSTANCE.initOverlays(host, 0);
    assertEquals(NotificationGuidelineActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals(null, shadowOf(app).getNextStartedActivity());

    Activity keyboard = Robolectric.buildActivity(KeyboardGuidelineActivity.class).setup().get();
    assertEquals(View.VISIBLE, keyboard.findViewById(R.id.iv_gif_guide).getVisibility());
    keyboard.findViewById(R.id.ll_guideline_container).performClick();
    assertTrue(keyboard.isFinishing());

    Activity notification = Robolectric.buildActivity(NotificationGuidelineActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    assertFalse(notification.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(notification.isFinishing());
  }
}
