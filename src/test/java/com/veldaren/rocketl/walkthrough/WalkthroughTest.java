package com.veldaren.rocketl.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.weather.WalkthroughWeatherView;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @Test
  public void firstRunWalkthroughRunsItsStepsAndIsShownOnce() {
    ActivityController<MainLauncher> controller = Robolectric.buildActivity(MainLauncher.class,
        new Intent(Intent.ACTION_MAIN).setClass(app, MainLauncher.class)).setup();
    shadowOf(Looper.getMainLooper()).idle();
    WalkthroughDialogFragment dialog = (WalkthroughDialogFragment) controller.get()
        .getSupportFragmentManager().findFragmentByTag("WalkthroughDialogFragment");
    View root = dialog.requireView();
    assertEquals(View.VISIBLE, root.findViewById(R.id.walk_start_btn).getVisibility());

    root.findViewById(R.id.walk_start_btn).performClick();
    FrameLayout steps = root.findViewById(R.id.walk_manager_content);
    assertTrue(steps.getChildAt(0) instanceof WalkthroughWeatherView);
    // Skipping the location step leads to the interstitial step, which ends the walkthrough.
    steps.getChildAt(0).findViewById(R.id.walk_weather_skip).performClick();
    assertTrue(steps.getChildAt(1) instanceof WalkthroughInterstitialView);
    assertTrue(SettingsItemPresenter.getInstance(app).hasShownWalkthrough());
    assertEquals(View.VISIBLE, root.findViewById(R.id.walk_progress_container).getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(dialog.isAdded());

    MainLauncher again = Robolectric.buildActivity(MainLauncher.class).setup().get();
    assertNull(again.getSupportFragmentManager().findFragmentByTag("WalkthroughDialogFragment"));
  }
}
