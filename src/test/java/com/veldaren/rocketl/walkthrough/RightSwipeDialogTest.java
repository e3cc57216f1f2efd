/*
 * Tests the right-swipe prompt that MainLauncher may show once its walkthrough is dismissed. The
 * remote config flag "should_show_swipe_right_prompt" decides whether a RightSwipeDialog fragment
 * is added. Swipes are built as down, move and up touch events sent straight to the dialog's view.
 * The main looper is idled after each step so that posted fragment transactions and callbacks run.
 * swipeAs makes the app report another package name for one prompt, to check which content screen
 * each launcher variant opens. The flag goes back to false after every test.
 */
package com.veldaren.rocketl.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.coupons.ui.views.CouponsMainView;
import com.veldaren.rocketl.customcontent.sports.ui.SportsMainView;
import com.veldaren.rocketl.customcontent.weather.WeatherView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RightSwipeDialogTest {
  /**
   * The Robolectric application, typed as LauncherApp so the tests can reach its app component and
   * launcher tracker.
   */
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @After
  public void resetConfig() {
    // The remote config instance is shared across tests, so the flag is put back to false and a
    // later launcher starts without the prompt.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("should_show_swipe_right_prompt", false));
  }

  @Test
  public void promptAfterTheWalkthroughLeadsARightSwipeToTheContentScreen() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    launcher.onWalkthroughDismiss(); // remote config says no prompt
    assertNull(launcher.getSupportFragmentManager().findFragmentByTag("RightSwipeDialog"));

    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("should_show_swipe_right_prompt", true));
    launcher.onWalkthroughDismiss();
    // The dialog is added through a fragment transaction, so the looper must run before the tag
    // lookup can find it.
    shadowOf(Looper.getMainLooper()).idle();
    RightSwipeDialog dialog = (RightSwipeDialog) launcher.getSupportFragmentManager().findFragmentByTag("RightSwipeDialog");
    View view = dialog.requireView();
    assertEquals("Swipe right", ((TextView) view.findViewById(R.id.float_swipe_title_tv)).getText().toString());
    assertEquals(View.VISIBLE, view.findViewById(R.id.swipe_right_hand_lottie).getVisibility());

    swipe(view, 300, 500); // mostly downwards: not a right swipe
    assertTrue(dialog.isAdded());
    // dx 500 against dy 20 is a mostly rightward swipe, which must log both tracker events and
    // dismiss the dialog.
    swipe(view, 500, 20);
    shadowOf(Looper.getMainLooper()).idle();
    List<String> events = new ArrayList<>();
    // Collects the names of every event the launcher tracker has recorded so far, in order, for
    // the contains checks below.
    for (RMTracking.Recorded e : app.getAppComponent().getLauncherTracker().tracker.getEvents()) events.add(e.name);
    assertTrue(events.contains("walkthrough_swipe_right_swiped"));
    assertTrue(events.contains("swipe_right_prompt_done"));
    assertFalse(dialog.isAdded());
    // Under the app's own package, the swipe opens the weather screen.
    assertTrue(launcher.getContentView() instanceof WeatherView);
  }

  @Test
  public void sportsLauncherSwipeShowsTheSportsScreenOnItsHubPage() {
    // The VIEW_FANCAM action makes the launcher open the sports screen on its camera page before
    // any swipe happens.
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class,
        new Intent("com.myhomescreen.weather.action.VIEW_FANCAM").setClass(app, MainLauncher.class)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    SportsMainView sports = (SportsMainView) launcher.getContentView(); // on its camera page
    swipeAs(launcher, "com.myhomescreen.sports"); // the sports launcher
    // The swipe must reuse the same sports view and reset it to its hub: the first pager page and
    // the home item of the bottom bar.
    assertSame(sports, launcher.getContentView());
    assertEquals(0, ((ViewPager) sports.findViewById(R.id.viewpager)).getCurrentItem());
    assertEquals(R.id.sports_home, ((BottomNavigationView) sports.findViewById(R.id.bottom_nav)).getSelectedItemId());
  }

  @Test
  public void couponLauncherSwipeShowsTheCoupons() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    swipeAs(launcher, "com.myhomescreen.coupon");
    assertTrue(launcher.getContentView() instanceof CouponsMainView);
  }

  /** The prompt after the walkthrough, followed in the launcher of the given package. */
  private void swipeAs(MainLauncher launcher, String packageName) {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("should_show_swipe_right_prompt", true));
    Glide.get(app); // set up under the app's own package, which it reads
    // Replaces the package name held by the base context's package info, so code asking the app
    // for its package sees packageName. The finally block restores the default package even if a
    // step throws, so later tests are unaffected.
    Object loadedApk = ReflectionHelpers.getField(app.getBaseContext(), "mPackageInfo");
    ReflectionHelpers.setField(loadedApk, "mPackageName", packageName);
    try {
      launcher.onWalkthroughDismiss();
      shadowOf(Looper.getMainLooper()).idle();
      swipe(((RightSwipeDialog) launcher.getSupportFragmentManager().findFragmentByTag("RightSwipeDialog")).requireView(), 500, 20);
      shadowOf(Looper.getMainLooper()).idle();
    } finally {
      ReflectionHelpers.setField(loadedApk, "mPackageName", "com.myhomescreen.weather");
    }
  }

  /**
   * Sends one gesture from (100, 100): down at t, a move halfway at t+20 ms, and up at (100+dx,
   * 100+dy) at t+40 ms. All three events share one down time. For example, swipe(view, 500, 20)
   * moves to (350, 110) and ends at (600, 120).
   */
  private static void swipe(View view, float dx, float dy) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
  }
}
