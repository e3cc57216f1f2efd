/*
 * Checks under Robolectric that the ad feed test activity places an AdFeedView as the first child
 * of its frame layout. The feed's pager adapter must have five pages, the first titled "Trending".
 * A ReplacementServer is started before each test and stopped after it, so no instance carries
 * over between tests.
 */
package com.veldaren.rocketl.views.adfeed;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import com.veldaren.rocketl.views.adfeed.activities.AdFeedTestActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AdFeedTestActivityTest {
  private ReplacementServer server;

  @Before
  public void start() throws Exception {
    server = ReplacementServer.start();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void showsAnAdFeedWithItsFiveCategories() {
    AdFeedTestActivity activity = Robolectric.buildActivity(AdFeedTestActivity.class).setup().get();
    FrameLayout frame = activity.findViewById(com.veldaren.rocketl.R.id.frameLayout_activity_dummy_ad_feed);
    // The cast assumes the feed is child 0, so any other view placed first fails here with a
    // ClassCastException.
    AdFeedView feed = (AdFeedView) frame.getChildAt(0);
    assertEquals(5, feed.getAdFeedPagerAdapter().getCount());
    assertEquals("Trending", feed.getAdFeedPagerAdapter().getPageTitle(0));
  }
}
