/*
 * Robolectric tests that drive the launcher's sports screen and its fan camera through real views
 * and fragments. They cover launching MainLauncher with the fan-cam action, moving between tabs
 * with the bottom navigation and pager, and taking a photo and drawing stickers or text on it.
 * They also cover the hub feed of league rows, articles and ads, the favourite-team tiles and the
 * scores date strip. The static helpers walk view trees to find buttons and RecyclerViews, find
 * fragments by type and read tracked event names from the app's tracker. Tests idle the main
 * looper after clicks so posted fragment and adapter work runs before they assert.
 */
package com.veldaren.rocketl.customcontent.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.browser.BrowserActivity;
import com.veldaren.rocketl.customcontent.sports.data.vo.BaseTeamRoster;
import com.veldaren.rocketl.customcontent.sports.data.vo.ContentFeedArticle;
import com.veldaren.rocketl.customcontent.sports.data.vo.FootballTeamRoster;
import com.veldaren.rocketl.customcontent.sports.data.vo.HockeyTeamRoster;
import com.veldaren.rocketl.customcontent.sports.ui.SportsMainView;
import com.veldaren.rocketl.customcontent.sports.ui.adapters.FavoriteTeamsAdapter;
import com.veldaren.rocketl.customcontent.sports.ui.fancam.camera.FanCameraActivity;
import com.veldaren.rocketl.customcontent.sports.ui.fancam.camera.FanCameraFragment;
import com.veldaren.rocketl.customcontent.sports.ui.fancam.photoedit.StickersBottomDialogFragment;
import com.veldaren.rocketl.customcontent.sports.ui.fancam.photoedit.TextEditorDialogFragment;
import com.veldaren.rocketl.customcontent.sports.ui.scores.SportsScoresMainFragment;
import com.veldaren.rocketl.customcontent.sports.ui.sportshub.SportsHubMainFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SportsJobsTest {

  /**
   * Runs every task queued on the paused main looper, so posted work such as fragment commits,
   * adapter notifications and navigation callbacks has finished before the next assertion.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Builds MainLauncher with the fan-cam action and drives it to resumed, then flushes what setup
   * posted so the sports content view and its pager are in place. Most sports-screen tests use
   * this as their entry point and then switch tabs from the camera page.
   */
  private static MainLauncher openFanCam() {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLauncher.class)
        .setAction("com.myhomescreen.weather.action.VIEW_FANCAM");
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class, intent).setup().get();
    idle();
    return launcher;
  }

  /**
   * Reads the recorded events from the tracker owned by the app component, which is the instance
   * the app code records into, and returns their names in recorded order. Callers only test for
   * membership.
   */
  private static List<String> events() {
    List<String> names = new ArrayList<>();
    for (RMTracking.Recorded e : ((LauncherApp) ApplicationProvider.getApplicationContext())
        .getAppComponent().getLauncherTracker().tracker.getEvents()) {
      names.add(e.name);
    }
    return names;
  }

  /**
   * Returns the first fragment in the activity's manager that is an instance of type, or null if
   * there is none; the pager's tab fragments are found this way.
   */
  private static Fragment page(MainLauncher launcher, Class<?> type) {
    for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return f;
    }
    return null;
  }

  @Test
  public void fanCamActionOpensTheSportsScreenOnItsCameraTabAndBackReturnsToTheHub() {
    MainLauncher launcher = openFanCam();
    SportsMainView sports = (SportsMainView) launcher.getContentView();
    assertEquals("sports", sports.getType());
    BottomNavigationView nav = sports.findViewById(R.id.bottom_nav);
    ViewPager pager = sports.findViewById(R.id.viewpager);
    assertEquals(R.id.sports_camera, nav.getSelectedItemId());
    // The camera tab is pager page 2, with the hub at 0 and scores at 1, as the tab switches below
    // confirm.
    assertEquals(2, pager.getCurrentItem());
    assertTrue(events().contains("sports_main_view_shown"));

    // Selecting a navigation item moves the pager; the idle lets that change land before the page
    // index is read.
    nav.setSelectedItemId(R.id.sports_scores);
    idle();
    assertEquals(1, pager.getCurrentItem());
    assertTrue(page(launcher, SportsScoresMainFragment.class) != null);
    // On a tab other than the hub, back returns to page 0 and reselects the home item instead of
    // closing the sports screen.
    launcher.onBackPressed();
    idle();
    assertEquals(0, pager.getCurrentItem());
    assertEquals(R.id.sports_home, nav.getSelectedItemId());
    assertTrue(page(launcher, SportsHubMainFragment.class) != null);
    // on the hub, back leaves the sports screen
    launcher.onBackPressed();
    assertNull(launcher.getContentView());
  }

  @Test
  public void fanCameraAsksForTheCameraAndClosesWhenDenied() {
    FanCameraActivity denied = Robolectric.buildActivity(FanCameraActivity.class).setup().get();
    // Setup alone triggers the request: without a granted permission the activity asks for CAMERA
    // before showing anything.
    assertEquals(Manifest.permission.CAMERA, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
    // -1 is PackageManager.PERMISSION_DENIED; the toast and finishing asserted below show how the
    // activity handles a denial.
    denied.onRequestPermissionsResult(239, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
    assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
    assertTrue(denied.isFinishing());

    Application app = ApplicationProvider.getApplicationContext();
    // With the permission granted through the shadow beforehand, a second activity skips the
    // request and attaches the camera fragment, so the container holds exactly one child.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    FanCameraActivity granted = Robolectric.buildActivity(FanCameraActivity.class).setup().get();
    idle();
    FrameLayout container = granted.findViewById(R.id.fan_cam_container);
    assertEquals(1, container.getChildCount());
    FanCameraFragment camera = (FanCameraFragment) granted.getSupportFragmentManager().getFragments().get(0);
    snap(camera);
    // A non-empty file in the activity's output directory shows that Snap wrote the captured photo
    // there.
    assertTrue(camera.getPhotoFile().length() > 0);
    assertEquals(FanCameraActivity.Companion.getOutputDirectory(granted), camera.getPhotoFile().getParentFile());
  }

  /**
   * Depth-first search, root included, for the first Button whose text equals text exactly. It
   * returns null when nothing matches, and callers click the result directly.
   */
  private static Button button(View root, String text) {
    if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return (Button) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        Button b = button(((ViewGroup) root).getChildAt(i), text);
        if (b != null) return b;
      }
    }
    return null;
  }

  /**
   * Gives the fragment root and its first child a 300x200 frame before clicking Snap. The tests
   * later sample pixel (150, 100), the centre of this frame.
   */
  private static void snap(FanCameraFragment camera) {
    camera.requireView().layout(0, 0, 300, 200);
    ((ViewGroup) camera.requireView()).getChildAt(0).layout(0, 0, 300, 200);
    button(camera.requireView(), "Snap").performClick();
  }

  /**
   * Grants CAMERA, opens the camera activity and takes one shot, returning the fragment whose
   * photo the edit tests draw on.
   */
  private static FanCameraFragment cameraWithPhoto() {
    shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
    FanCameraActivity activity = Robolectric.buildActivity(FanCameraActivity.class).setup().get();
    idle();
    FanCameraFragment camera = (FanCameraFragment) activity.getSupportFragmentManager().getFragments().get(0);
    snap(camera);
    return camera;
  }

  /**
   * Same depth-first walk as button, returning the first RecyclerView found, or null.
   */
  private static RecyclerView list(View root) {
    if (root instanceof RecyclerView) return (RecyclerView) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        RecyclerView r = list(((ViewGroup) root).getChildAt(i));
        if (r != null) return r;
      }
    }
    return null;
  }

  @Test
  public void stickerSheetShowsTheLeagueStickersAndDrawsThePickedOneOnThePhoto() {
    FanCameraFragment camera = cameraWithPhoto();
    int before = camera.getPhoto().getPixel(150, 100);
    button(camera.requireView(), "Sticker").performClick();
    idle();
    StickersBottomDialogFragment sheet = (StickersBottomDialogFragment) camera.getChildFragmentManager().findFragmentByTag("StickersFragment");
    RecyclerView grid = list(sheet.requireView());
    // The sheet offers 41 stickers across the leagues.
    assertEquals(41, grid.getAdapter().getItemCount());
    // measure(0, 0) leaves both specs UNSPECIFIED; the explicit 900x3000 layout then binds enough
    // holders that position 12 has one, because findViewHolderForAdapterPosition returns null for
    // unbound positions.
    grid.measure(0, 0);
    grid.layout(0, 0, 900, 3000);
    grid.findViewHolderForAdapterPosition(12).itemView.performClick(); // a basketball sticker
    idle();
    // Picking a sticker dismisses the sheet as well as drawing on the photo.
    assertFalse(sheet.isAdded());
    int after = camera.getPhoto().getPixel(150, 100);
    assertNotEquals(before, after);
    assertTrue(Color.red(after) > Color.blue(after)); // orange, not the blue preview
  }

  @Test
  public void stickerSheetShownAgainAfterRotationHandsThePickToTheNewCamera() {
    shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
    ActivityController<FanCameraActivity> rotated = Robolectric.buildActivity(FanCameraActivity.class).setup();
    idle();
    // The sheet is opened before the recreate, so it is restored inside the rebuilt activity
    // rather than opened fresh.
    button(rotated.get().getSupportFragmentManager().getFragments().get(0).requireView(), "Sticker").performClick();
    idle();
    rotated.recreate();
    idle();
    // Recreate replaces the fragment, so the camera is fetched again from the new activity and the
    // photo is taken on it.
    FanCameraFragment camera = (FanCameraFragment) rotated.get().getSupportFragmentManager().getFragments().get(0);
    snap(camera);
    int before = camera.getPhoto().getPixel(150, 100);
    // The restored sheet is looked up by tag under the new camera; the pixel change below proves
    // its pick reaches this camera and not the destroyed one.
    RecyclerView grid = list(camera.getChildFragmentManager().findFragmentByTag("StickersFragment").requireView());
    grid.measure(0, 0);
    grid.layout(0, 0, 900, 3000);
    grid.findViewHolderForAdapterPosition(12).itemView.performClick();
    idle();
    assertNotEquals(before, camera.getPhoto().getPixel(150, 100));
  }

  /**
   * Copies every pixel in row-major order, with the stride equal to the width.
   */
  private static int[] pixels(Bitmap bitmap) {
    int[] out = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(out, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return out;
  }

  /**
   * Opens the editor from the Text button and replaces its listener with one that records
   * "text/colour in hex". For example, "GO TEAM" with 0xFF66FF66 becomes "GO TEAM/ff66ff66",
   * because toHexString prints the int's unsigned bits in lower case.
   */
  private static TextEditorDialogFragment openTextEditor(FanCameraFragment camera, List<String> done) {
    button(camera.requireView(), "Text").performClick();
    idle();
    TextEditorDialogFragment editor = (TextEditorDialogFragment) camera.getChildFragmentManager().getFragments().get(0);
    editor.setOnTextEditor((inputText, colorCode) -> done.add(inputText + "/" + Integer.toHexString(colorCode)));
    return editor;
  }

  @Test
  public void textEditorReturnsTheTypedTextInThePickedColourAndNothingWhenEmpty() {
    FanCameraFragment camera = cameraWithPhoto();
    List<String> done = new ArrayList<>();
    TextEditorDialogFragment editor = openTextEditor(camera, done);
    // Done with an empty field closes the editor without calling the listener.
    editor.requireView().findViewById(R.id.done_textview).performClick(); // nothing typed
    idle();
    assertTrue(done.isEmpty());
    assertFalse(editor.isAdded());

    editor = openTextEditor(camera, done);
    EditText text = editor.requireView().findViewById(R.id.edit_text);
    RecyclerView swatches = editor.requireView().findViewById(R.id.recyclerview);
    assertEquals(10, swatches.getAdapter().getItemCount());
    // The swatch strip is laid out 2000 wide so position 6 gets a bound holder to click.
    swatches.measure(0, 0);
    swatches.layout(0, 0, 2000, 100);
    swatches.findViewHolderForAdapterPosition(6).itemView.performClick(); // screamin_green
    // A picked swatch recolours the typed text at once, before Done is pressed.
    assertEquals(0xFF66FF66, text.getCurrentTextColor());
    text.setText("GO TEAM");
    editor.requireView().findViewById(R.id.done_textview).performClick();
    idle();
    assertEquals(Collections.singletonList("GO TEAM/ff66ff66"), done);
  }

  @Test
  public void textEditorReturnsThePrimaryColourValueWhenNoSwatchIsPicked() {
    List<String> done = new ArrayList<>();
    TextEditorDialogFragment editor = openTextEditor(cameraWithPhoto(), done);
    ((EditText) editor.requireView().findViewById(R.id.edit_text)).setText("GO TEAM");
    // With no swatch picked, the listener receives the resolved colour int rather than a resource
    // id.
    editor.requireView().findViewById(R.id.done_textview).performClick();
    idle();
    assertEquals(Collections.singletonList("GO TEAM/ff1565c0"), done); // R.color.primary, not its resource id
  }

  @Test
  public void fanCameraRecreatedWithThePermissionShowsOneCamera() {
    shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
    // Recreating right after setup checks that the restored camera fragment is not attached a
    // second time: one container child and one fragment.
    FanCameraActivity activity = Robolectric.buildActivity(FanCameraActivity.class).setup().recreate().get();
    idle();
    assertEquals(1, ((FrameLayout) activity.findViewById(R.id.fan_cam_container)).getChildCount());
    assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
  }

  @Test
  public void hubRowsShowLeaguesAndArticlesAndOpenTheirTargets() {
    MainLauncher launcher = openFanCam();
    ((BottomNavigationView) launcher.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.sports_home);
    idle();
    SportsHubMainFragment hub = (SportsHubMainFragment) page(launcher, SportsHubMainFragment.class);
    // LinkedHashMap keeps insertion order, and the feed rows follow it, so nba comes before xfl.
    Map<String, List<ContentFeedArticle>> data = new LinkedHashMap<>();
    data.put("nba", Arrays.asList(
        new ContentFeedArticle("a1", "Late three wins it", "https://news.example/a1", null, "https://espn.example", null),
        new ContentFeedArticle("a2", "Trade talk", "https://news.example/a2", null, null, null)));
    data.put("xfl", null); // unknown league, articles still loading
    // Data is set on the controller directly, so the rows come from this map alone.
    hub.getController().setData(data);
    // The hub fragment's root view is the feed RecyclerView itself.
    RecyclerView feed = (RecyclerView) hub.requireView();
    idle();
    // Exact 320x5000 specs give all five rows room to bind, so every position has a holder.
    feed.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
    feed.layout(0, 0, 320, 5000); // room for every row
    // fan cam row, nba league row, nba articles, xfl league row, loading row
    assertEquals(5, feed.getAdapter().getItemCount());
    View nbaRow = feed.findViewHolderForAdapterPosition(1).itemView;
    // Row 1 is the nba league header, with its own fan-cam line; row 3, the unknown xfl league,
    // gets the generic line checked next.
    assertEquals("FanCam the Foul!", ((TextView) nbaRow.findViewById(R.id.headerTextView)).getText().toString());
    assertEquals("FanCam the moment",
        ((TextView) feed.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.headerTextView)).getText().toString());

    // The league row's button starts the fan-cam action again through the launcher.
    nbaRow.findViewById(R.id.launch_fancam_btn).performClick();
    assertEquals("com.myhomescreen.weather.action.VIEW_FANCAM", shadowOf(launcher).getNextStartedActivity().getAction());

    // Row 2 holds the nba articles in a nested carousel, found by walking the row's views.
    RecyclerView carousel = list((ViewGroup) feed.findViewHolderForAdapterPosition(2).itemView);
    carousel.measure(0, 0);
    carousel.layout(0, 0, 2000, 600);
    View article = carousel.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("Late three wins it", ((TextView) article.findViewById(R.id.title_text_view)).getText().toString());
    // Tapping an article opens the in-app browser with the article URL as data and "sportshub" as
    // the source extra, and records featured_content_clicked.
    article.performClick();
    Intent browser = shadowOf(launcher).getNextStartedActivity();
    assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
    assertEquals("https://news.example/a1", browser.getDataString());
    assertEquals("sportshub", browser.getStringExtra("source"));
    assertTrue(events().contains("featured_content_clicked"));
  }

  @Test
  public void hubShowsEachLeaguesAdAndATapOpensTheAd() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // AdId and ClickUrl come from each ad, and EmailContent.From feeds the headline, so the
      // second ad reads "Ad • Search for Jersey Shop".
      String ad = "{\"AdId\":\"%s\",\"ClickUrl\":\"https://ads.example/%s\",\"EmailContent\":{\"From\":\"%s\"}}";
      server.putJson("https://adp-10060.ads.example/ad/native",
          "{\"Ads\":[" + String.format(ad, "s1", "s1", "Ticket Hub") + "," + String.format(ad, "s2", "s2", "Jersey Shop") + "]}");
      MainLauncher launcher = openFanCam();
      ((BottomNavigationView) launcher.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.sports_home);
      idle();
      SportsHubMainFragment hub = (SportsHubMainFragment) page(launcher, SportsHubMainFragment.class);
      // Polls up to 300 times, 10 ms apart (about 3 s), idling each time so the ad callbacks
      // posted to the main thread can deliver.
      for (int i = 0; i < 300 && hub.getController().getAds().isEmpty(); i++) {
        Thread.sleep(10);
        idle();
      }
      RecyclerView feed = (RecyclerView) hub.requireView();
      feed.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
      feed.layout(0, 0, 320, 5000);
      // fan cam row; nfl: league, articles, ad; nba: league, articles, ad; mlb and nhl without ads
      assertEquals(11, feed.getAdapter().getItemCount());
      // The first request to the ad server names the hub as its event source.
      assertTrue(server.requests().get(0).query.contains("eventSource=sports_hub"));
      View nbaAd = feed.findViewHolderForAdapterPosition(6).itemView;
      assertEquals("Ad \u2022 Search for Jersey Shop", ((TextView) nbaAd.findViewById(R.id.text_view_headline)).getText().toString());
      nbaAd.findViewById(R.id.see_it_btn).performClick();
      // The ad's See it button opens its ClickUrl.
      assertEquals("https://ads.example/s2", shadowOf(launcher).getNextStartedActivity().getDataString());
    } finally {
      // Stopping in finally shuts the server down even when an assertion above fails.
      server.stop();
      // the click counter lives in a singleton that outlasts this test
      com.veldaren.rocketl.settings.SettingsItemPresenter.getInstance(LauncherApp.application).setYahooAdClicks(0);
    }
  }

  @Test
  public void favouriteTeamTileTogglesAndCallsBack() {
    List<String> calls = new ArrayList<>();
    // The third argument is the team's starting favourite flag: bears start unselected and kings
    // start selected.
    BaseTeamRoster bears = new FootballTeamRoster("Bears", "not-an-image", false);
    BaseTeamRoster kings = new HockeyTeamRoster("Kings", "", true);
    FavoriteTeamsAdapter adapter = new FavoriteTeamsAdapter(Arrays.asList(bears, kings),
        new FavoriteTeamsAdapter.OnFavoriteTeamSelectedListener() {
          @Override public void onTeamSelected(BaseTeamRoster team) { calls.add("+" + team.getName()); }
          @Override public void onTeamUnSelected(BaseTeamRoster team) { calls.add("-" + team.getName()); }
        });
    RecyclerView list = new RecyclerView(ApplicationProvider.getApplicationContext());
    list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
    list.setAdapter(adapter);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    View bearsTile = list.findViewHolderForAdapterPosition(0).itemView;
    View kingsTile = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("Bears", ((TextView) bearsTile.findViewById(R.id.team_name_tv)).getText().toString());
    // A favourite tile draws its name in white.
    assertEquals(Color.WHITE, ((TextView) kingsTile.findViewById(R.id.team_name_tv)).getCurrentTextColor());

    // Each click toggles the tile: bears off to on, then kings on to off, then bears on to off.
    // That yields "+Bears", "-Kings", "-Bears".
    bearsTile.performClick();
    kingsTile.performClick();
    bearsTile.performClick();
    assertEquals(Arrays.asList("+Bears", "-Kings", "-Bears"), calls);
    // The adapter flips the flags on the roster objects themselves, so both end up not favourite.
    assertFalse(bears.isFavorite());
    assertFalse(kings.isFavorite());
    assertEquals(0xFF323232, ((TextView) kingsTile.findViewById(R.id.team_name_tv)).getCurrentTextColor());
  }

  @Test
  public void dateChipsShowDayAndDateAndFollowTheSelection() {
    MainLauncher launcher = openFanCam();
    ((BottomNavigationView) launcher.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.sports_scores);
    idle();
    SportsScoresMainFragment scores = (SportsScoresMainFragment) page(launcher, SportsScoresMainFragment.class);
    RecyclerView strip = (RecyclerView) scores.requireView();
    // 15 chips with today at index 7, seven days on either side.
    assertEquals(15, strip.getAdapter().getItemCount());
    idle();
    View today = strip.findViewHolderForAdapterPosition(7).itemView;
    TextView day = today.findViewById(R.id.week_or_day_text_view);
    TextView date = today.findViewById(R.id.date_number_text_view);
    // The expected text is built from the current calendar in the default zone and locale. The day
    // name uses the US "EEE" form, and the date is month/day without padding, with 1 added because
    // Calendar.MONTH counts from 0.
    java.util.Calendar now = java.util.Calendar.getInstance();
    assertEquals(new java.text.SimpleDateFormat("EEE", java.util.Locale.US).format(now.getTime()), day.getText().toString());
    assertEquals((now.get(java.util.Calendar.MONTH) + 1) + "/" + now.get(java.util.Calendar.DAY_OF_MONTH), date.getText().toString());
    // The selected chip shows its day in white and bold.
    assertEquals(Color.WHITE, day.getCurrentTextColor());
    assertEquals(Typeface.BOLD, day.getTypeface().getStyle());

    // Clicking the next day moves the selection to position 8; the old chip switches to the
    // unselected colour checked below.
    strip.findViewHolderForAdapterPosition(8).itemView.performClick();
    idle();
    assertEquals(8, scores.getSelectedPosition());
    TextView tomorrow = strip.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.week_or_day_text_view);
    assertEquals(Color.WHITE, tomorrow.getCurrentTextColor());
    TextView todayAgain = strip.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.week_or_day_text_view);
    assertEquals(0xFF263238, todayAgain.getCurrentTextColor());
  }
}
