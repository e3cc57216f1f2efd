/*
 * Robolectric tests of the ad classes, each run with a fresh MainLauncher as context and a
 * ReplacementServer started before the test and stopped after it. Tests register canned responses
 * on the server, drive one ad class, then check the requests the server saw, the tracked
 * name|label events, started intents or files written. Steps that finish only after main-looper
 * tasks or other threads run are awaited with waitFor.
 */
package com.veldaren.rocketl.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.mediation.DfpCustomEventBanner;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.ads.suggestedsearch.SuggestedSearchManager;
import com.veldaren.rocketl.ads.yahoo.appview.WordListAdapter;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
  private ReplacementServer server;
  private MainLauncher launcher;

  @Before
  public void start() throws Exception {
    server = ReplacementServer.start();
    launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Polls up to 200 times, 25 ms apart (about 5 seconds), running pending main-looper tasks each
   * round. It then asserts once more, so a condition that is still false fails the test.
   */
  public static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(done.getAsBoolean());
  }

  /**
   * Each event becomes "name|label". A missing label prints as "null" and an empty one leaves
   * nothing after the bar.
   */
  static List<String> events() {
    List<String> names = new ArrayList<>();
    for (RMTracking.Recorded r : ((LauncherApp) LauncherApp.application).getAppComponent().getLauncherTracker().tracker.getEvents()) {
      names.add(r.name + "|" + r.params.get("label"));
    }
    return names;
  }

  /**
   * An AdManager with no-op getAd and destroy, enough to hand to ad units; the tests read its
   * recorded impressions.
   */
  static class Manager extends AdManager {
    @Override public void getAd(AdCallback adCallback) {}
    @Override public void destroy() {}
  }

  @Test
  public void interstitialLoadsShowsAndReloadsOrFailsFiveTimesForAPlacementWithoutUnit() {
    // Building the manager is expected to start a load whose result arrives on the main looper,
    // hence the idle before checking availability.
    AdmobInterstitialManager manager = new AdmobInterstitialManager(launcher, Placement.WEATHER_TAB);
    shadowOf(Looper.getMainLooper()).idle();
    String unit = launcher.getString(R.string.admob_weather_tab_interstitial_unit_id);
    assertEquals(unit, manager.getAdUnitId());
    assertTrue(manager.isAdAvailable());
    manager.show();
    // show() is expected to present the ad as a Dialog, so the latest dialog is the ad.
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    // Dismissing the dialog is what triggers the closed event and the fresh load checked below.
    ad.dismiss();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(events().contains("admob_interstitial_ad_showed|" + unit));
    assertTrue(events().contains("admob_interstitial_ad_closed|" + unit));
    assertTrue(manager.isAdAvailable()); // loaded again after closing

    // The test expects exactly five failure events with an empty label from this one HOURLY_TAB
    // manager.
    new AdmobInterstitialManager(launcher, Placement.HOURLY_TAB);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(5, Collections.frequency(events(), "admob_interstitial_failed_to_load|"));
  }

  @Test
  public void adpUnitRecordsItsImpressionOnAttachAndOpensItsClickUrl() throws Exception {
    // The server answers this path because the ad's ImpressionURL below is the server's URL with
    // the ad host folded into the path.
    server.put("https://adp-10060.ads.example/impression", 200, "text/plain", "ok");
    // A minimal ad JSON whose PostTrackingMeta.Body is expected to become the exact body of the
    // impression POST.
    JSONObject json = new JSONObject()
        .put("AdId", "ad-7").put("ClickUrl", "https://click.example/ad-7")
        .put("EmailContent", new JSONObject().put("From", "Acme").put("Body", "Rain coats"))
        .put("PostTrackingMeta", new JSONObject().put("Body", new JSONObject().put("E", "enc"))
            .put("ImpressionURL", server.url() + "adp-10060.ads.example/impression"));
    Manager manager = new Manager();
    AdpAdUnit unit = new AdpAdUnit(json, manager);
    LinearLayout content = new LinearLayout(launcher);
    Button cta = new Button(launcher);
    // This tag is how wrapView is expected to find the button whose text it sets.
    cta.setTag("callToActionView");
    content.addView(cta);
    View wrapped = unit.wrapView(launcher, content, manager);
    assertEquals("Get Started", cta.getText().toString());

    // Attaching the view is expected to record the impression off the test thread, so waitFor is
    // needed.
    launcher.setContentView(wrapped);
    waitFor(() -> manager.getImpressions().containsKey("ad-7"));
    ReplacementServer.Request post = server.requests().get(0);
    assertEquals("POST", post.method);
    assertEquals("{\"E\":\"enc\"}", post.body);
    assertTrue(post.query.contains("ClientImpressionTime="));
    File file = new File(launcher.getFilesDir(), "impressions.json");
    waitFor(file::exists);
    assertEquals("{\"ad-7\":1}", new String(Files.readAllBytes(file.toPath())));

    cta.performClick();
    Intent opened = shadowOf(LauncherApp.application).getNextStartedActivity();
    assertEquals("https://click.example/ad-7", opened.getDataString());
    assertEquals(1, SettingsItemPresenter.getInstance(launcher).getYahooAdClicks());
  }

  @Test
  public void rewardedVideoNotifiesListenersOnceAndReportsALoadFailure() {
    // The instance comes from the companion and is shared, so listeners and load state carry
    // across the two loads in this test.
    AdmobRewardedManager rewarded = AdmobRewardedManager.Companion.get();
    List<String> calls = new ArrayList<>();
    rewarded.addRewardedListener(new AdmobRewardedManager.RewardAdListener() {
      @Override public void onRewardVideoLoaded() { calls.add("loaded"); }
      @Override public void onRewardVideoFinished() { calls.add("finished"); }
    });
    rewarded.initializeRewardedAd(launcher, Placement.SMS_CHAT.toString());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(rewarded.isAdLoaded());
    rewarded.show();
    shadowOf(Looper.getMainLooper()).idle(); // reloaded after closing; listeners were dropped
    // The list has exactly two entries, so neither callback may repeat after the reload.
    assertEquals(List.of("loaded", "finished"), calls);
    assertTrue(events().contains("rewarded_video_completed|SMS_CHAT"));

    rewarded.initializeRewardedAd(launcher, Placement.NEWS_TAB.toString());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(events().contains("rewarded_video_fail_to_load1|null"));
  }

  @Test
  public void suggestedSearchFetchesKeywordsForALongEnoughQuery() throws Exception {
    // The switch is 1 and the endpoint points at a host the server answers; the manager is
    // expected to read this config when asked.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("suggestedSearch",
        "{\"configData\":{\"suggestedSearchBuildEndpoint\":\"https://adp-10060.ads.example/ads/SuggestedSearch\",\"suggestedSearchSwitch\":1}}"));
    server.putJson("https://adp-10060.ads.example/ads/SuggestedSearch",
        "{\"Ads\":[{\"Keyword\":\"rain boots\",\"ClickUrl\":\"https://c.example/1\"},{\"Keyword\":\"raincoat\"}]}");
    SuggestedSearchManager manager = SuggestedSearchManager.Companion.getInstance(launcher);
    AtomicReference<List<BuzzWordAd>> loaded = new AtomicReference<>();
    manager.register(loaded::set);
    // Fetched keywords reach the registered listener rather than the return value, so waitFor
    // polls the reference.
    manager.getSuggestions("rain"); // answers from the cache; the fetch reaches the listener
    waitFor(() -> loaded.get() != null);
    assertEquals("rain boots", loaded.get().get(0).getKeyword());
    assertEquals("raincoat", loaded.get().get(1).getKeyword());
    assertTrue(server.requests().get(0).query.endsWith("&keyword=rain&count=4"));
    // switched off: no new request, the previous answer at once
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("suggestedSearch",
        "{\"configData\":{\"suggestedSearchSwitch\":0}}"));
    assertEquals(2, manager.getSuggestions("rain b").size());
    assertEquals(1, server.requests().size());
  }

  @Test
  public void keywordListSwapsRowsTwoAndFourAndOpensTheTappedKeyword() throws Exception {
    List<BuzzWordAd> ads = new ArrayList<>();
    List<String> words = new ArrayList<>();
    // Four ads, k1 to k4, whose click URLs carry their own position, so the click below shows
    // which ad a row opens.
    for (int i = 1; i <= 4; i++) {
      ads.add(new BuzzWordAd(new JSONObject().put("Keyword", "k" + i)
          .put("ClickUrl", "https://c.example/?position=" + i)));
      words.add("k" + i);
    }
    WordListAdapter adapter = new WordListAdapter(launcher, Placement.WALKTHROUGH);
    RecyclerView list = new RecyclerView(launcher);
    list.setLayoutManager(new LinearLayoutManager(launcher));
    list.setAdapter(adapter);
    launcher.setContentView(list);
    adapter.setWords(ads, words);
    // A manual measure and layout make the list bind its rows without waiting for a frame.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    TextView second = list.getChildAt(1).findViewById(R.id.textView);
    assertEquals("k4", second.getText().toString());

    // The second row shows k4, yet tapping it is expected to open ad 2's URL with the placement's
    // tracking parameters appended.
    list.getChildAt(1).performClick();
    Intent browser = shadowOf(LauncherApp.application).getNextStartedActivity();
    assertEquals("com.myhomescreen.weather.action.BROWSER", browser.getAction());
    assertEquals("https://c.example/?position=2&EventSource=walkthrough_placement&EventLocation=interstitial_ad&DesignType=DEFAULT",
        browser.getDataString());
    assertEquals("walkthrough_placement", browser.getStringExtra("source"));
    assertTrue(events().contains("first_walkthrough_ad_click|null"));
  }

  @Test
  public void bannerMediationBuildsTheWidgetFromServerJsonOrFails() {
    List<Object> results = new ArrayList<>();
    CustomEventBannerListener listener = new CustomEventBannerListener() {
      @Override public void onAdLoaded(View view) { results.add(view); }
      @Override public void onAdFailedToLoad(int errorCode) { results.add(errorCode); }
      @Override public void onAdClicked() {}
      @Override public void onAdOpened() {}
      @Override public void onAdClosed() {}
      @Override public void onAdLeftApplication() {}
    };
    // The server JSON and the extras give different modes; the test checks only that a
    // TaboolaWidget is built.
    Bundle extras = new Bundle();
    extras.putString("mode", "from-extras");
    extras.putString("target_page", "home");
    new DfpCustomEventBanner().requestBannerAd(launcher, listener,
        "{\"publisher\":\"pub\",\"mode\":\"thumbs\",\"placement\":\"below\",\"scroll_enabled\":\"false\"}", null, null, extras);
    // Unparseable server JSON is expected to report failure code -1 to the listener rather than
    // throw.
    new DfpCustomEventBanner().requestBannerAd(launcher, listener, "not json", null, null, null);
    // After the idle, results hold the valid request's view first and the broken request's code
    // second.
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(((LinearLayout) results.get(0)).getChildAt(0) instanceof TaboolaWidget);
    assertEquals(-1, results.get(1));
  }

  @Test
  public void adMobUnitShowsItsAssetsAndPingsItsImpressionThroughTheSponsoredApi() throws Exception {
    server.put("https://adp-10060.ads.example/ping", 200, "text/plain", "ok");
    NativeAd nativeAd = new NativeAd("Sunny deals", "Hats half price", "Shop", "Acme", "Play", null, null);
    Manager manager = new Manager();
    // The ping URL is the server's URL with the ad host as the first path segment, which is why
    // the asserted path starts with it.
    AdMobAdUnit unit = new AdMobAdUnit(nativeAd, server.url() + "adp-10060.ads.example/ping", manager);
    LinearLayout content = new LinearLayout(launcher);
    TextView headline = new TextView(launcher);
    headline.setTag("headlineView");
    TextView price = new TextView(launcher);
    price.setTag("priceView");
    content.addView(headline);
    content.addView(price);
    FrameLayout wrapped = (FrameLayout) unit.wrapView(launcher, content, manager);
    assertEquals("Sunny deals", headline.getText().toString());
    assertEquals(View.GONE, price.getVisibility());
    assertNotNull(wrapped);

    // The ping is a GET sent asynchronously, so the test waits until the server has seen a
    // request.
    unit.recordImpression(manager);
    waitFor(() -> !server.requests().isEmpty());
    assertEquals("GET", server.requests().get(0).method);
    assertEquals("/adp-10060.ads.example/ping", server.requests().get(0).path);
  }
}
