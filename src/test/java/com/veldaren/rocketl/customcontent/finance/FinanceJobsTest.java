/*
 * Robolectric tests drive the finance section's screens through their public views and check what
 * each screen shows, which activity or dialog a tap starts, and what comes back. The player tests
 * build FullScreenVideoActivity with startPlayer, then call ready, which wakes the player page and
 * fires the library bridge's ready callbacks the way the page script would. Once the bridge is in
 * hand, a test reports video id, duration and time to it. The other tests build a MainLauncher and
 * put a fragment, adapter, dialog or FinanceMainView into it. Tests share no state beyond the main
 * looper, which each one idles after an action so posted work and fragment transactions finish
 * before its asserts.
 */
package com.veldaren.rocketl.customcontent.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import java.time.Duration;
import java.util.List;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import androidx.recyclerview.widget.RecyclerView;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.finance.ui.activities.FullScreenVideoActivity;
import com.veldaren.rocketl.customcontent.finance.ui.fragments.FinanceLearningCenterHolder;
import com.veldaren.rocketl.customcontent.finance.ui.fragments.general.DefaultLauncherFromTradingSimulator;
import com.veldaren.rocketl.customcontent.finance.ui.fragments.learningcenter.FinanceLearningCenterFragment;
import com.veldaren.rocketl.video.VerizonVideoPlayerActivity;
import com.veldaren.rocketl.views.adfeed.adapters.FinanceFeedVideosAdapter;
import com.veldaren.rocketl.views.adfeed.models.VideoItem;
import java.util.ArrayList;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldaren.rocketl.customcontent.finance.ui.views.FinanceMainView;
import com.veldaren.rocketl.customcontent.shield.ui.activities.SecuritySettingsActivity;
import com.veldaren.rocketl.ratings.RateUsDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {

  /**
   * Depth-first search of the view tree. A WebView returns itself; a ViewGroup returns the first
   * WebView found among its children in child order; any other view, or a tree with no WebView,
   * gives null.
   */
  private static WebView findWebView(View view) {
    if (view instanceof WebView) return (WebView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = findWebView(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * The three extras are a String and two floats, so startPlayer("lesson42", 12.5f, 90f) cues
   * lesson42 at second 12.5 of a 90-second video. setup() takes the activity through create, start
   * and resume, so the controller holds an activity that is already on screen.
   */
  private static ActivityController<FullScreenVideoActivity> startPlayer(String videoId, float at, float length) {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FullScreenVideoActivity.class)
        .putExtra("videoId", videoId).putExtra("currentTimestamp", at).putExtra("videoLength", length);
    return Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup();
  }

  /** What the player page's script would report, through the library's bridge. */
  private static YouTubePlayerBridge ready(Activity activity) {
    // the player view starts its page once the system reports a network
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // Idling lets the broadcast's handling, and anything it posts to the main thread, run before
    // the WebView is searched for.
    shadowOf(Looper.getMainLooper()).idle();
    WebView webView = findWebView(activity.getWindow().getDecorView());
    // The bridge is the object the WebView registered as its JavaScript interface under this name,
    // taken from the shadow WebView.
    YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
    // API-ready is sent before ready, the order the page script reports them in. The idle that
    // follows runs whatever the listeners post in response.
    bridge.sendYouTubeIFrameAPIReady();
    bridge.sendReady();
    shadowOf(Looper.getMainLooper()).idle();
    return bridge;
  }

  @Test
  public void videoPlayerLoadsAtTheTimestampAndReturnsTheSecondReachedOnClose() {
    FullScreenVideoActivity activity = startPlayer("lesson42", 12.5f, 90f).get();
    YouTubePlayerBridge bridge = ready(activity);
    WebView webView = findWebView(activity.getWindow().getDecorView());
    // After ready, the last URL the WebView loaded is the script call that cues the video id and
    // start second taken from the intent.
    assertEquals("javascript:loadVideo('lesson42', 12.5)", shadowOf(webView).getLastLoadedUrl());

    // Values arrive as strings, as the page script sends them. A duration of "90" and a time of
    // "30.0" end up as the progress bar's max 90 and progress 30.
    bridge.sendVideoId("lesson42");
    bridge.sendVideoDuration("90");
    bridge.sendVideoCurrentTime("30.0");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, activity.findViewById(R.id.pgs_loading).getVisibility());
    ProgressBar progress = activity.findViewById(R.id.pgs_workout);
    assertEquals(90, progress.getMax());
    assertEquals(30, progress.getProgress());

    // The close button finishes the activity with RESULT_OK and puts the last reported second,
    // 30.0, under "currentSecond".
    activity.findViewById(R.id.fab_close).performClick();
    ShadowActivity shadow = shadowOf(activity);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    assertEquals(30.0f, shadow.getResultIntent().getFloatExtra("currentSecond", -1f), 0.001f);
  }

  @Test
  public void videoPlayerClosesOnceThePlaybackPassesTheVideoEnd() {
    FullScreenVideoActivity activity = startPlayer("lesson7", 0f, 60f).get();
    YouTubePlayerBridge bridge = ready(activity);
    // The video length is 60. A report of 60.5 leaves the activity open, while 61.2 finishes it
    // with RESULT_OK.
    bridge.sendVideoCurrentTime("60.5");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(!activity.isFinishing());
    bridge.sendVideoCurrentTime("61.2");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // the player tells its listeners in no fixed order: the tracker may not have the last second yet
    assertTrue(shadowOf(activity).getResultIntent().getFloatExtra("currentSecond", -1f) >= 60.5f);
  }

  @Test
  public void learningCenterListsTheLessonsAndResumesWhereThePlayerStopped() {
    // commitNow adds the holder synchronously. The idle then lets the holder create its child
    // lesson fragment in fragment_container.
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    FinanceLearningCenterHolder holder = new FinanceLearningCenterHolder();
    launcher.getSupportFragmentManager().beginTransaction()
        .add(R.id.right_swipe_content_container, holder).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    FinanceLearningCenterFragment center =
        (FinanceLearningCenterFragment) holder.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    // The lesson fragment's root view is itself the RecyclerView, and each row's item view is a
    // TextView holding the lesson title.
    RecyclerView lessons = (RecyclerView) center.requireView();
    assertEquals(2, lessons.getAdapter().getItemCount());
    View second = lessons.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("Reading a chart", ((android.widget.TextView) second).getText().toString());

    // The tap starts the player for result. For a lesson not yet played, the start second is 0 and
    // the length is 420.
    second.performClick();
    Intent play = shadowOf(launcher).getNextStartedActivityForResult().intent;
    assertEquals(FullScreenVideoActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("finance_lesson_2", play.getStringExtra("videoId"));
    assertEquals(0f, play.getFloatExtra("currentTimestamp", -1f), 0f);
    assertEquals(420f, play.getFloatExtra("videoLength", -1f), 0f);
    // The result holds 95.5 as the reached second. Delivering it makes the next tap on the same
    // row start the player at 95.5 instead of 0.
    shadowOf(launcher).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("currentSecond", 95.5f));

    second.performClick();
    play = shadowOf(launcher).getNextStartedActivityForResult().intent;
    assertEquals(95.5f, play.getFloatExtra("currentTimestamp", -1f), 0f);
  }

  @Test
  public void videoFeedRowsShowTitleAndSourceAndATapPlaysThatVideo() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    // Each VideoItem carries an id, a title and a source name. Rows show the title and the source,
    // and taps use the id.
    FinanceFeedVideosAdapter adapter = new FinanceFeedVideosAdapter(launcher);
    ArrayList<VideoItem> videos = new ArrayList<>();
    for (String[] v : new String[][] {{"v1", "Markets open higher", "Wire"}, {"v2", "Oil slips", "Daily Brief"}}) {
      VideoItem item = new VideoItem();
      item.setId(v[0]);
      item.setTitle(v[1]);
      item.setCompanyName(v[2]);
      videos.add(item);
    }
    adapter.setFeedVideos(videos);
    // The list is given a layout manager and a fixed 480 by 800 measure and layout so its view
    // holders get bound. Without that, findViewHolderForAdapterPosition would return null.
    RecyclerView list = new RecyclerView(launcher);
    list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(launcher));
    list.setAdapter(adapter);
    launcher.setContentView(list);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    View second = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("Oil slips", ((android.widget.TextView) second.findViewById(R.id.search_app_tv)).getText().toString());
    // The source label is the literal prefix "Source:" with no space before the name.
    assertEquals("Source:Daily Brief", ((android.widget.TextView) second.findViewById(R.id.source_tv)).getText().toString());

    // A row tap starts the video activity with a plain start, not for result, and passes the row's
    // id, here "v2", as "args_video_id".
    second.performClick();
    Intent play = shadowOf(launcher).getNextStartedActivity();
    assertEquals(VerizonVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("v2", play.getStringExtra("args_video_id"));
  }

  @Test
  public void tradingSimulatorMakeDefaultDialogTellsItsHostAndCloses() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    DefaultLauncherFromTradingSimulator dialog = new DefaultLauncherFromTradingSimulator();
    ArrayList<String> heard = new ArrayList<>();
    // The listener records callbacks in order, so the test can check that cancel reports dismiss
    // only and never default-selected.
    dialog.setDefaultChoiceListener(new DefaultLauncherFromTradingSimulator.OnDefaultChoiceListener() {
      @Override public void onDefaultSelected() { heard.add("ok"); }
      @Override public void onDismiss() { heard.add("dismiss"); }
    });
    dialog.show(launcher.getSupportFragmentManager(), "default_dialog");
    shadowOf(Looper.getMainLooper()).idle();
    android.widget.TextView title = dialog.requireView().findViewById(R.id.default_text);
    // The check is contains, so text around the app name and the default-launcher phrase is not
    // pinned down.
    assertTrue(title.getText().toString().contains(launcher.getString(R.string.app_name) + " \n your default launcher"));
    android.widget.Button cancel = dialog.requireView().findViewById(R.id.default_cancel);
    assertEquals("Remind me later", cancel.getText().toString());
    cancel.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(java.util.List.of("dismiss"), heard);
    // Cancel also removes the dialog from the fragment manager.
    assertTrue(!dialog.isAdded());
  }

  @Test
  public void financeScreenTabsTurnThePagesAndTheDrawerOpensSecuritySettingsAndRateUs() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    FinanceMainView finance = new FinanceMainView(launcher);
    // Showing the finance view switches the window's status bar color to the finance background
    // color.
    launcher.showContentView(finance);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(launcher.getColor(R.color.finance_background), launcher.getWindow().getStatusBarColor());
    ViewPager pager = finance.findViewById(R.id.finance_main_pager);
    BottomNavigationView nav = finance.findViewById(R.id.finance_main_bottom_nav);
    // The learn item maps to page 3 and news to page 1. The news switch is checked without idling,
    // so the page changes during the selection call itself.
    nav.setSelectedItemId(R.id.finance_bottom_nav_learn);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, pager.getCurrentItem());
    nav.setSelectedItemId(R.id.finance_bottom_nav_news);
    assertEquals(1, pager.getCurrentItem());

    // The security-settings drawer item starts SecuritySettingsActivity. The ratings item adds a
    // RateUsDialogFragment tagged "ratingDialog" to the child manager of the view's own fragment.
    finance.findViewById(R.id.finance_main_security_settings_nav).performClick();
    assertEquals(SecuritySettingsActivity.class.getName(),
        shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    finance.findViewById(R.id.finance_main_ratings_nav).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(finance.getFragment().getChildFragmentManager().findFragmentByTag("ratingDialog") instanceof RateUsDialogFragment);

    launcher.onBackPressed(); // leaves the finance screen, and its fragment goes with it
    // Back clears the launcher's content view and removes the finance view's fragment from the
    // launcher's fragment manager.
    assertEquals(null, launcher.getContentView());
    assertTrue(!launcher.getSupportFragmentManager().getFragments().contains(finance.getFragment()));
  }

  @Test
  public void leavingTheFinanceScreenTakesItsPagesAlongAndTheNextOneShowsItsOwn() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    launcher.showContentView(new FinanceMainView(launcher));
    shadowOf(Looper.getMainLooper()).idle();
    launcher.onBackPressed(); // no page of the finance pager stays in the launcher
    // The pager's pages are found by their container id, so no fragment with the pager's id may
    // remain after leaving.
    assertTrue(launcher.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f.getId() == R.id.finance_main_pager));

    // A second FinanceMainView in the same launcher builds its own pages. Selecting learn reaches
    // page 3, and the pager holds four child views, one per page.
    FinanceMainView finance = new FinanceMainView(launcher);
    launcher.showContentView(finance);
    shadowOf(Looper.getMainLooper()).idle();
    ((BottomNavigationView) finance.findViewById(R.id.finance_main_bottom_nav)).setSelectedItemId(R.id.finance_bottom_nav_learn);
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = finance.findViewById(R.id.finance_main_pager);
    assertEquals(3, pager.getCurrentItem());
    assertEquals(4, pager.getChildCount()); // every page is shown
  }

  @Test
  public void rateUsFromTheDrawerOpensTheStorePageOrSendsTheFeedbackThenCloses() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    FinanceMainView finance = new FinanceMainView(launcher);
    launcher.showContentView(finance);
    shadowOf(Looper.getMainLooper()).idle();

    // A positive tap, then one second of main-looper time for the dialog's delayed step, shows the
    // rate button. Tapping it starts an ACTION_VIEW intent for the app's store page and removes
    // the dialog.
    View root = openRateUs(finance);
    root.findViewById(R.id.cv_fragment_dialog_rate_us_rate_positive).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    root.findViewById(R.id.cv_fragment_dialog_rate_us_rate).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent store = shadowOf(launcher).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.myhomescreen.weather", store.getDataString());
    assertNull(finance.getFragment().getChildFragmentManager().findFragmentByTag("ratingDialog"));

    // On the negative path, send with an empty feedback field leaves the dialog open. Send with
    // text records a "rate_us_feedback" event carrying the text under "feedback" and removes the
    // dialog.
    root = openRateUs(finance);
    root.findViewById(R.id.cv_fragment_dialog_rate_us_negative).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    root.findViewById(R.id.cv_fragment_dialog_rate_us_feedback_send).performClick(); // nothing typed: stays open
    assertNotNull(finance.getFragment().getChildFragmentManager().findFragmentByTag("ratingDialog"));
    ((EditText) root.findViewById(R.id.et_fragment_dialog_rate_us_feedback)).setText("Add crypto charts");
    root.findViewById(R.id.cv_fragment_dialog_rate_us_feedback_send).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Events come from the tracker held by the app component's launcher tracker. Only the last
    // event is checked, so events recorded earlier in the test don't matter.
    List<RMTracking.Recorded> events = ((LauncherApp) launcher.getApplication()).getAppComponent().getLauncherTracker().tracker.getEvents();
    RMTracking.Recorded last = events.get(events.size() - 1);
    assertEquals("rate_us_feedback", last.name);
    assertEquals("Add crypto charts", last.params.get("feedback"));
    assertNull(finance.getFragment().getChildFragmentManager().findFragmentByTag("ratingDialog"));
  }

  /**
   * Taps the drawer's ratings item and runs one second of main-looper time so the dialog is added
   * and shown. It then returns the root view inside the dialog tagged "ratingDialog", which the
   * test assumes is present.
   */
  private static View openRateUs(FinanceMainView finance) {
    finance.findViewById(R.id.finance_main_ratings_nav).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    RateUsDialogFragment dialog = (RateUsDialogFragment) finance.getFragment().getChildFragmentManager().findFragmentByTag("ratingDialog");
    return dialog.getDialog().findViewById(R.id.fl_fragment_dialog_rate_us_root);
  }
}
