/*
 * Robolectric tests for the news screen, its search field, the news icon and the social screen,
 * each driving a MainLauncher opened through an action intent. A replacement server is started
 * before and stopped after every test, so each test's stubbed JSON and recorded requests start
 * empty. The news tests stub the article feed, wait for the RecyclerView to fill, then lay it out
 * so its rows exist as child views. The social test checks which page the WebView loads per tab
 * and that a finished page with a login cookie sets a boolean preference.
 */
package com.veldaren.rocketl.customcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.ads.AdsJobsTest;
import com.veldaren.rocketl.customcontent.news.DummyNewsIconActivity;
import com.veldaren.rocketl.customcontent.news.NewsView;
import com.veldaren.rocketl.customcontent.social.SocialView;
import com.veldaren.rocketl.search.HistoryDatabase;
import com.veldaren.rocketl.search.HistoryItem;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class NewsSocialJobsTest {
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
   * Prefixes the given suffix with the app's action namespace, so "VIEW_NEWS" selects the news
   * screen; setup() runs create, start and resume, so getContentView() is ready when this returns.
   */
  static MainLauncher launch(String action) {
    Intent intent = new Intent(LauncherApp.application, MainLauncher.class).setAction("com.myhomescreen.weather.action." + action);
    return Robolectric.buildActivity(MainLauncher.class, intent).setup().get();
  }

  @Test
  public void newsScreenShowsTheTrendingArticlesAndTakesAVoiceSearchResult() throws Exception {
    // The second article has no Date field, so only the first row's date text is checked.
    server.putJson("https://news-feed.example/articletag", "{\"Content\":["
        + "{\"Title\":\"Storm ahead\",\"DisplayUrl\":\"news.example\",\"Date\":\"2024-05-01T08:00:00\",\"ContentId\":\"1\"},"
        + "{\"Title\":\"Sunny week\",\"DisplayUrl\":\"sun.example\",\"ContentId\":\"2\"}]}");
    MainLauncher launcher = launch("VIEW_NEWS");
    NewsView news = (NewsView) launcher.getContentView();
    RecyclerView feed = news.findViewById(R.id.recyclerView_ad_feed);
    // The feed loads off the main thread, so the test polls until both articles have reached the
    // adapter.
    AdsJobsTest.waitFor(() -> feed.getAdapter().getItemCount() == 2);
    // Without a measure and layout pass the RecyclerView creates no child views and getChildAt(0)
    // would be null.
    feed.measure(0, 0);
    feed.layout(0, 0, 480, 1600);
    assertEquals("Storm ahead", ((TextView) feed.getChildAt(0).findViewById(R.id.textViewHeadline)).getText().toString());
    assertEquals("May 1, 2024", ((TextView) feed.getChildAt(0).findViewById(R.id.textViewDate)).getText().toString());
    assertEquals("Sunny week", ((TextView) feed.getChildAt(1).findViewById(R.id.textViewHeadline)).getText().toString());
    // The recorded path keeps the stubbed host as its first segment; the query must carry both the
    // trending tag and the news-tab event source.
    assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/news-feed.example/articletag")
        && r.query.contains("tags=Trending") && r.query.contains("eventsource=news_tab")));

    // A speech result arrives as a string list extra; the view's handler takes its first entry and
    // returns true for this request code.
    Intent speech = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("rain radar")));
    assertTrue(news.onActivityResult_2(122, Activity.RESULT_OK, speech));
    assertEquals("rain radar", ((AutoCompleteTextView) news.findViewById(R.id.qsbAutoCompleteTextView)).getText().toString());
  }

  @Test
  public void newsSearchFieldSuggestsAndSearchesAsThePanelDoes() throws Exception {
    // Seeds one history entry so that typing "rain" has a suggestion to match.
    HistoryDatabase.getInstance(LauncherApp.application).visitHistoryItem("https://radar.example/rain", "rain radar");
    MainLauncher launcher = launch("VIEW_NEWS");
    AutoCompleteTextView field = ((NewsView) launcher.getContentView()).findViewById(R.id.qsbAutoCompleteTextView);
    // Drains every activity started during setup, so the asserts below see only what the search
    // field starts.
    while (shadowOf(launcher).getNextStartedActivity() != null) { }
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed: nothing is searched
    // Runs any work the empty search posted before checking that nothing was launched.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    field.setText("rain");
    ListAdapter suggestions = field.getAdapter();
    // The suggestion adapter filters asynchronously, so the count is polled.
    AdsJobsTest.waitFor(() -> suggestions.getCount() > 0);
    assertEquals("rain radar", ((HistoryItem) suggestions.getItem(0)).getTitle());
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AdsJobsTest.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
    // The search URL carries the typed text as the q parameter.
    assertEquals("http://search.homescreen.example/search?q=rain", shadowOf(launcher).getNextStartedActivity().getDataString());
  }

  @Test
  public void newsIconOpensTheLauncherOnTheNewsScreen() {
    // The icon activity only forwards: it starts MainLauncher with the news action and finishes
    // itself during setup.
    DummyNewsIconActivity icon = Robolectric.buildActivity(DummyNewsIconActivity.class).setup().get();
    Intent next = shadowOf(icon).getNextStartedActivity();
    assertEquals("com.myhomescreen.weather.action.VIEW_NEWS", next.getAction());
    assertEquals(MainLauncher.class.getName(), next.getComponent().getClassName());
    assertTrue(icon.isFinishing());
  }

  @Test
  public void socialTabsLoadEachNetworkAndTheCookieCheckStoresTheLogin() {
    MainLauncher launcher = launch("VIEW_SOCIAL");
    SocialView social = (SocialView) launcher.getContentView();
    WebView web = social.findViewById(R.id.social_wv);
    assertEquals("https://facebook.com", shadowOf(web).getLastLoadedUrl());
    // The WebView is given a mobile user agent string.
    assertTrue(web.getSettings().getUserAgentString().contains("Mobile"));

    social.findViewById(R.id.twitter_btn).performClick();
    assertEquals("https://twitter.com", shadowOf(web).getLastLoadedUrl());
    assertTrue(social.findViewById(R.id.twitter_btn).isSelected());

    // The cookie must be in place before onPageFinished, because the check reads the cookie store
    // for the loaded URL and stores the login flag under the network's name.
    CookieManager.getInstance().setCookie("https://twitter.com", "sid=1");
    shadowOf(web).getWebViewClient().onPageFinished(web, "https://twitter.com");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("twitter", false));
  }
}
