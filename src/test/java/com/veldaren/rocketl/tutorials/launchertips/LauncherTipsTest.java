/*
 * Sends the showTutorial broadcast to a running launcher and checks that it starts the tips
 * activity. It then pages to the last tip and taps its premium card. The visible tip is found as
 * the resumed fragment among those the pager has attached.
 */
package com.veldaren.rocketl.tutorials.launchertips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.iap.walkthrough.EmailIapActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTipsTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  /**
   * Idles first so the pager's fragment transactions commit, then returns the view of the first
   * resumed fragment. It relies on only the current page being resumed, and fails the test if no
   * page is.
   */
  private static View shownTip(LauncherTipsActivity tips) {
    shadowOf(Looper.getMainLooper()).idle();
    for (Fragment page : tips.getSupportFragmentManager().getFragments()) {
      if (page.isResumed()) return page.requireView();
    }
    throw new AssertionError("no tip shown");
  }

  @Test
  public void tutorialBroadcastOpensTipsAndTheLastTipOffersPremium() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class,
        new Intent(Intent.ACTION_MAIN).setClass(app, MainLauncher.class)).setup().get();
    app.sendBroadcast(new Intent("showTutorial"));
    shadowOf(Looper.getMainLooper()).idle();
    Intent opened = shadowOf(launcher).getNextStartedActivity();
    assertEquals(LauncherTipsActivity.class.getName(), opened.getComponent().getClassName());

    LauncherTipsActivity tips = Robolectric.buildActivity(LauncherTipsActivity.class, opened).setup().get();
    // Five tabs, so index 4 is the last tip.
    assertEquals(5, ((TabLayout) tips.findViewById(R.id.tl_launcher_tips)).getTabCount());
    View tip = shownTip(tips);
    assertEquals(app.getString(R.string.gmail_tips_swipedown_title), ((TextView) tip.findViewById(R.id.tv_tip_title)).getText().toString());
    // The premium card is hidden on the first tip.
    assertEquals(View.GONE, tip.findViewById(R.id.cv_tip_premium).getVisibility());

    ((ViewPager) tips.findViewById(R.id.viewPager)).setCurrentItem(4, false);
    tip = shownTip(tips);
    assertEquals(app.getString(R.string.gmail_tips_read_receipt_title), ((TextView) tip.findViewById(R.id.tv_tip_title)).getText().toString());
    // On the last tip the premium card starts EmailIapActivity with event_source "EMAILTUTORIAL"
    // and finishes the tips screen.
    tip.findViewById(R.id.cv_tip_premium).performClick();
    Intent offer = shadowOf(tips).getNextStartedActivity();
    assertEquals(EmailIapActivity.class.getName(), offer.getComponent().getClassName());
    assertEquals("EMAILTUTORIAL", offer.getStringExtra("event_source"));
    assertTrue(tips.isFinishing());
  }
}
