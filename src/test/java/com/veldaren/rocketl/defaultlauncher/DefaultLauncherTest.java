/*
 * Checks the launcher's default-home flow under Robolectric: a conversion is tracked when the app
 * already is home, a notification action sends the user to the system home settings when another
 * app is default, a steps overlay shown through a bound window service closes on a timer, and the
 * make-default dialog's two buttons log their tracking events. Tests start MainLauncher through
 * start or build their own services. They read results from shadows of the package manager, the
 * window manager, the started activities and the app's tracker.
 */
package com.veldaren.rocketl.defaultlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.windowalert.WindowAlertManager;
import com.veldaren.rocketl.windowalert.WindowAlertService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class DefaultLauncherTest {
  /**
   * Under Robolectric the application context is the manifest's application class, which is why it
   * can be typed as LauncherApp.
   */
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  private MainLauncher start(String action) {
    // setClass aims the intent at MainLauncher, so the action alone decides which flow the
    // activity runs.
    Intent intent = new Intent(action).setClass(app, MainLauncher.class);
    // setup() drives create, start and resume, so whatever the launcher does on start has already
    // happened when this returns.
    return Robolectric.buildActivity(MainLauncher.class, intent).setup().get();
  }

  @Test
  public void defaultHomeConversionIsTrackedOnStart() {
    // With no other home activity registered in the shadow package manager, this app counts as the
    // default, which is the precondition for the conversion being tracked.
    assertTrue(DefaultLauncher.isDefaultLauncher(app));
    start(Intent.ACTION_MAIN);
    assertTrue(DefaultLauncher.conversionTracked(app));
  }

  @Test
  public void notificationActionSendsUserToHomeSettingsWhenAnotherHomeIsDefault() {
    ResolveInfo other = new ResolveInfo();
    other.activityInfo = new ActivityInfo();
    other.activityInfo.packageName = "org.other.home";
    other.activityInfo.name = "org.other.home.Home";
    // Registering a second activity for MAIN plus HOME makes another package resolve as home, so
    // both lookups below see it instead of this app.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
    assertFalse(DefaultLauncher.isDefaultLauncher(app));
    assertEquals("org.other.home", DefaultLauncher.getDefaultLauncherPackageName(app));

    MainLauncher launcher = start("action_set_default_launcher");
    // Because the app is not default, this action starts the system home settings screen and
    // tracks nothing.
    assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    assertFalse(DefaultLauncher.conversionTracked(app));
  }

  @Test
  public void defaultStepsWindowShowsForFiveSeconds() {
    // Overlay permission is granted first because the steps window is added as an overlay.
    ShadowSettings.setCanDrawOverlays(true);
    WindowAlertService service = Robolectric.buildService(WindowAlertService.class).create().get();
    // Binding to WindowAlertService yields this instance's binder, so the alert is added through
    // the service built above and its window manager is the one inspected.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, WindowAlertService.class), service.onBind(null));
    DefaultLauncher.showDefaultSteps(app);
    // The show is posted to the main looper, so the queue is drained before views are counted.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE));
    assertEquals(1, wm.getViews().size());
    assertTrue(wm.getViews().get(0) instanceof DefaultWindowView);
    assertTrue(WindowAlertManager.getInstance().getAlert("default_window_view_overlay") != null);

    // Advancing the clock five seconds runs the delayed removal, leaving no views.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(0, wm.getViews().size());
  }

  @Test
  public void makeDefaultPromptOkOpensHomeSettingsCancelCloses() {
    MainLauncher launcher = start(Intent.ACTION_MAIN);
    // Events logged while the launcher started are counted first, so only those from the two
    // dialogs are compared.
    RMTracking tracker = app.getAppComponent().getLauncherTracker().tracker;
    int before = tracker.getEvents().size();
    List<String> heard = new ArrayList<>();
    DefaultLauncherDialogFragment.OnDefaultChoiceListener host = new DefaultLauncherDialogFragment.OnDefaultChoiceListener() {
      @Override public void onDefaultSelected() { heard.add("ok"); DefaultLauncher.makePrefered(launcher, "default_dialog"); }
      @Override public void onDismiss() { heard.add("dismiss"); }
    };
    // A fresh dialog is shown for each button, OK first and then cancel, so heard gets "ok" before
    // "dismiss".
    for (int button : new int[] {R.id.default_ok, R.id.default_cancel}) {
      DefaultLauncherDialogFragment dialog = new DefaultLauncherDialogFragment();
      dialog.setDefaultChoiceListener(host);
      dialog.show(launcher.getSupportFragmentManager(), "DefaultLauncherDialogFragment");
      shadowOf(Looper.getMainLooper()).idle();
      // Back and outside touches can't dismiss the dialog; only its buttons close it.
      assertFalse(dialog.isCancelable());
      dialog.requireView().findViewById(button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(dialog.isAdded());
    }
    assertEquals(List.of("ok", "dismiss"), heard);
    // Only the OK path starts an activity: the first started intent is home settings and the queue
    // is empty after it.
    assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    assertNull(shadowOf(launcher).getNextStartedActivity());
    List<String> names = new ArrayList<>();
    List<RMTracking.Recorded> events = tracker.getEvents();
    for (RMTracking.Recorded e : events.subList(before, events.size())) names.add(e.name);
    assertEquals(List.of("default_dialog_prompt_shown", "weather_full_screen_def_prompt_shown", "default_dialog_set_tapped",
        "default_dialog_prompt_shown", "default_dialog_set_cancel_tapped"), names);
  }
}
