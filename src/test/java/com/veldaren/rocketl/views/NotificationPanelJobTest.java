/*
 * Runs the launcher's pull-down panel with HTTP answers from ReplacementServer, which is started
 * before each test and stopped after it. The panel opens from its handle, hides the hotseat and
 * fills its feed. Pull-to-refresh asks the feed server again from the first page. The search field
 * then covers history suggestions, typed searches, address navigation and voice input before the
 * back button closes the panel. Waits go through AdsJobsTest.waitFor because feed, history and
 * suggestion results arrive asynchronously.
 */
package com.veldaren.rocketl.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.ads.AdsJobsTest;
import com.veldaren.rocketl.search.HistoryDatabase;
import com.veldaren.rocketl.search.HistoryItem;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationPanelJobTest {
  private ReplacementServer server;

  @Before
  public void start() throws Exception {
    server = ReplacementServer.start();
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Advances the main looper's clock by two seconds so the drawer's open and close work, and
   * anything it posts, completes.
   */
  private static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /**
   * Waits until an activity start is recorded, then removes it, so each call returns the next
   * started intent.
   */
  private static Intent nextStarted(MainLauncher launcher) throws InterruptedException {
    AdsJobsTest.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
    return shadowOf(launcher).getNextStartedActivity();
  }

  @Test
  public void panelOpensOnTheHandleShowsTheFeedAndSearches() throws Exception {
    // With these two articles and one trending keyword served, the feed is waited on until it
    // holds three items.
    server.putJson("https://news-feed.example/articletag", "{\"Content\":["
        + "{\"Title\":\"Storm ahead\",\"ContentId\":\"1\"},{\"Title\":\"Sunny week\",\"ContentId\":\"2\"}]}");
    server.putJson("https://adp-10060.ads.example/ads/TrendingKeywords",
        "{\"Ads\":[{\"Keyword\":\"rain boots\",\"ClickUrl\":\"https://shop.example/boots\"}]}");
    // A visited history entry is what supplies the suggestion checked below for the text
    // "weather".
    HistoryDatabase.getInstance(LauncherApp.application).visitHistoryItem("https://forecast.example/today", "weather today");
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    RMSlidingDrawer drawer = launcher.findViewById(R.id.slidingDrawer_notif_panel);
    assertFalse(drawer.isOpened());

    launcher.findViewById(R.id.imageView_handle).performClick();
    settle();
    assertTrue(drawer.isOpened());
    assertEquals(View.GONE, launcher.findViewById(R.id.hotseat).getVisibility());
    RecyclerView feed = launcher.findViewById(R.id.recyclerView_notif_panel);
    AdsJobsTest.waitFor(() -> feed.getAdapter().getItemCount() == 3);
    NotificationPanel panel = launcher.notificationPanel;

    // pull to refresh asks the feed server again, from the first page
    int asked = server.requests().size();
    panel.onRefresh();
    AdsJobsTest.waitFor(() -> server.requests().stream().skip(asked).anyMatch(r -> r.query.contains("skip=0")));

    AutoCompleteTextView field = launcher.findViewById(R.id.editText_notif_panel);
    Button go = launcher.findViewById(R.id.button_notif_panel_search);
    field.setText("weather");
    // The suggestions come from the field's own adapter and fill asynchronously from history. With
    // text present, the button reads "Search" and the mic is hidden.
    ListAdapter suggestions = field.getAdapter();
    AdsJobsTest.waitFor(() -> suggestions.getCount() > 0);
    assertEquals("weather today", ((HistoryItem) suggestions.getItem(0)).getTitle());
    assertEquals("Search", go.getText().toString());
    assertEquals(View.GONE, launcher.findViewById(R.id.button_mic_notif_panel).getVisibility());
    go.performClick();
    Intent search = nextStarted(launcher);
    // The search opens the search URL with the query appended and source
    // "custom_notification_panel". The query is then recorded in history, which is polled for
    // "q=weather".
    assertEquals("http://search.homescreen.example/search?q=weather", search.getDataString());
    assertEquals("custom_notification_panel", search.getStringExtra("source"));
    AdsJobsTest.waitFor(() -> !HistoryDatabase.getInstance(launcher).findItemsContaining("q=weather", 1).isEmpty());

    // text that looks like an address opens it instead of searching
    field.setText("forecast.example");
    assertEquals("Go", go.getText().toString());
    go.performClick();
    assertEquals("http://forecast.example", nextStarted(launcher).getDataString());

    // the mic turns red while listening; the recognized words are searched
    launcher.findViewById(R.id.button_mic_notif_panel).performClick();
    // Takes the recognizer the panel created and delivers results to it directly. The search
    // started from them carries location "voice".
    SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    assertNotNull(recognizer);
    Bundle results = new Bundle();
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("snow tomorrow")));
    shadowOf(recognizer).triggerOnResults(results);
    assertEquals("voice", nextStarted(launcher).getStringExtra("location"));

    // The back button closes the drawer and makes the hotseat visible again.
    launcher.findViewById(R.id.imageView_notif_panel_back).performClick();
    settle();
    assertFalse(drawer.isOpened());
    assertEquals(View.VISIBLE, launcher.findViewById(R.id.hotseat).getVisibility());
  }
}
