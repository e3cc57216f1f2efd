/*
 * Tests the first-run walkthrough that MainLauncher shows as a WalkthroughDialogFragment. The path
 * runs from its start button to the weather step, which is left by skipping or by denying
 * location, then to the interstitial step that closes the dialog. The three finance steps store
 * their choices in the default shared preferences. startWalkthrough launches the launcher with
 * ACTION_MAIN and idles the looper so the fragment is attached before the tag lookup. Each test
 * needs the walkthrough not yet marked shown, and the after-hook restores that.
 */
package com.veldaren.rocketl.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.finance.ui.WalkthroughFinanceStepOne;
import com.veldaren.rocketl.customcontent.finance.ui.WalkthroughFinanceStepThree;
import com.veldaren.rocketl.customcontent.finance.ui.WalkthroughFinanceStepTwo;
import com.veldaren.rocketl.customcontent.weather.WalkthroughWeatherView;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @After // the settings store is a singleton that outlives each test's app
  public void walkthroughBack() {
    // Without this reset, the flag set by a finished walkthrough would stop later tests' launchers
    // from adding the dialog, as the end of the first test shows.
    SettingsItemPresenter.getInstance(app).setWalkThroughShown(false);
  }

  private static WalkthroughDialogFragment startWalkthrough(LauncherApp app) {
    ActivityController<MainLauncher> controller = Robolectric.buildActivity(MainLauncher.class,
        new Intent(Intent.ACTION_MAIN).setClass(app, MainLauncher.class)).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return (WalkthroughDialogFragment) controller.get()
        .getSupportFragmentManager().findFragmentByTag("WalkthroughDialogFragment");
  }

  @Test
  public void firstRunWalkthroughRunsItsStepsAndIsShownOnce() {
    WalkthroughDialogFragment dialog = startWalkthrough(app);
    View root = dialog.requireView();
    assertEquals(View.VISIBLE, root.findViewById(R.id.walk_start_btn).getVisibility());

    // The start button replaces the intro with the first step, the weather view, inside
    // walk_manager_content.
    root.findViewById(R.id.walk_start_btn).performClick();
    FrameLayout steps = root.findViewById(R.id.walk_manager_content);
    assertTrue(steps.getChildAt(0) instanceof WalkthroughWeatherView);
    // Skipping the location step leads to the interstitial step, which ends the walkthrough.
    steps.getChildAt(0).findViewById(R.id.walk_weather_skip).performClick();
    assertEquals(1, steps.getChildCount()); // one step at a time
    assertTrue(steps.getChildAt(0) instanceof WalkthroughInterstitialView);
    // The walkthrough is already marked shown when the interstitial step appears, before the
    // dialog closes.
    assertTrue(SettingsItemPresenter.getInstance(app).hasShownWalkthrough());
    assertEquals(View.VISIBLE, root.findViewById(R.id.walk_progress_container).getVisibility());
    // Running the posted tasks for three seconds lets the interstitial step finish and remove the
    // dialog.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(dialog.isAdded());

    // A second launcher, started after the flag was set, must not add the dialog again.
    MainLauncher again = Robolectric.buildActivity(MainLauncher.class).setup().get();
    assertNull(again.getSupportFragmentManager().findFragmentByTag("WalkthroughDialogFragment"));
  }

  @Test
  public void deniedLocationMovesOnAsSkipDoes() {
    WalkthroughDialogFragment dialog = startWalkthrough(app);
    dialog.requireView().findViewById(R.id.walk_start_btn).performClick();
    FrameLayout steps = dialog.requireView().findViewById(R.id.walk_manager_content);
    String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    // After the start tap, the permission answer is delivered by hand through
    // onRequestPermissionsResult instead of a system prompt.
    steps.getChildAt(0).findViewById(R.id.walk_weather_start_button).performClick();
    dialog.onRequestPermissionsResult(7, location, denied); // another request's answer: the step stays
    assertTrue(steps.getChildAt(0) instanceof WalkthroughWeatherView);

    // The step acts only on request code 194. Denial there moves on to the interstitial step and
    // logs the skipped event, just as the skip button does.
    dialog.onRequestPermissionsResult(194, location, denied);
    assertEquals(1, steps.getChildCount());
    assertTrue(steps.getChildAt(0) instanceof WalkthroughInterstitialView);
    assertTrue(app.getAppComponent().getLauncherTracker().tracker.getEvents().stream()
        .anyMatch(e -> e.name.equals("walkthrough_setup_weather_skipped")));
  }

  @Test
  public void financeStepsStoreTheChoicesOnNext() {
    WalkthroughDialogFragment dialog = startWalkthrough(app);
    // The finance steps are built directly on a new manager bound to the running dialog, not
    // reached through the walkthrough flow.
    WalkthroughManager manager = new WalkthroughManager(dialog);
    View one = new WalkthroughFinanceStepOne(manager, dialog);
    // Step one picks button_2, step two buttons 1 and 4, and step three toggles button 5 twice.
    // The asserts expect beginner, stocks and cryptocurrency stored true, and forex and other
    // goals false.
    one.findViewById(R.id.button_2).performClick();
    one.findViewById(R.id.btn_next).performClick(); // subscribes to the level's push topic
    View two = new WalkthroughFinanceStepTwo(manager, dialog);
    two.findViewById(R.id.button_1).performClick();
    two.findViewById(R.id.button_4).performClick();
    two.findViewById(R.id.btn_next).performClick();
    View three = new WalkthroughFinanceStepThree(manager, dialog);
    three.findViewById(R.id.button_5).performClick();
    three.findViewById(R.id.button_5).performClick(); // chosen, then unchosen
    three.findViewById(R.id.btn_next).performClick();

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    assertTrue(prefs.getBoolean("finance_experience_beginner", false));
    assertTrue(prefs.getBoolean("finance_invests_in_stocks", false));
    assertTrue(prefs.getBoolean("finance_invests_in_cryptocurrency", false));
    assertFalse(prefs.getBoolean("finance_invests_in_forex", false));
    assertFalse(prefs.getBoolean("finance_goals_other", false));
    // Finishing the third finance step also marks the walkthrough shown.
    assertTrue(SettingsItemPresenter.getInstance(app).hasShownWalkthrough());
  }
}
