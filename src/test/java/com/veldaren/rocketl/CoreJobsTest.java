/*
 * Robolectric tests of event tracking through Utils.trackEvent and of the remote-config experiment
 * flags read through ExperimentManager. Tracking is checked by reading events back from the app's
 * tracker. Flags are checked by changing Remote Config defaults and reading the same
 * ExperimentManager again, with no refresh step between.
 */
package com.veldaren.rocketl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.myhomescreen.tracking.RMTracking;
import com.veldaren.rocketl.experiments.ExperimentManager;
import com.veldaren.rocketl.util.Utils;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
  @Test
  public void trackEventReachesTheTrackerWithLabelAndTags() {
    // The application is a LauncherApp, whose app component holds the tracker read below.
    LauncherApp app = ApplicationProvider.getApplicationContext();
    Map<String, String> tags = new HashMap<>();
    tags.put("city", "Oslo");
    // A tag with a null value is expected to be left out of the recorded params entirely.
    tags.put("unit", null);
    Utils.trackEvent("weather_opened", "swipe", tags, true);
    Utils.trackEvent("settings_opened");

    List<RMTracking.Recorded> events = app.getAppComponent().getLauncherTracker().tracker.getEvents();
    // The two calls above are expected to be the last two events, in call order, so the first one
    // sits at size minus two.
    RMTracking.Recorded first = events.get(events.size() - 2);
    assertEquals("weather_opened", first.name);
    assertEquals("swipe", first.params.get("label"));
    assertEquals("Oslo", first.params.get("city"));
    assertFalse(first.params.containsKey("unit"));
    assertTrue(first.endpoint.contains("10060")); // the weather launcher's endpoint
    assertEquals("settings_opened", events.get(events.size() - 1).name);
  }

  @Test
  public void experimentFlagsGiveDefaultsThenRemoteValues() {
    ApplicationProvider.getApplicationContext();
    ExperimentManager experiments = LauncherAppState.getInstance().getExperimentManager();
    assertFalse(experiments.shouldShowWalkthrough());
    assertEquals(0, experiments.adInsertPosition());
    assertNotEquals("not_set", experiments.getHomepageLayout()); // fetched and activated at start

    Map<String, Object> values = new HashMap<>();
    values.put("should_show_walkthrough", true);
    values.put("what_position_insert_ad_into", 3L);
    values.put("default_homepage_layout", "modern");
    values.put("minimum_local_search_userclass", "29991231");
    // The asserts right after this call expect the new defaults to be seen at once, so the
    // returned task is not awaited.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    assertTrue(experiments.shouldShowWalkthrough());
    assertEquals(3, experiments.adInsertPosition());
    assertEquals("modern", experiments.getHomepageLayout());
    // the user class is today's first-use date, before the remote minimum
    assertFalse(experiments.shouldShowLocalSearch());
    // Lowering the minimum to an earlier date lets the same first-use date qualify.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        Collections.<String, Object>singletonMap("minimum_local_search_userclass", "20000101"));
    assertTrue(experiments.shouldShowLocalSearch());
  }
}
