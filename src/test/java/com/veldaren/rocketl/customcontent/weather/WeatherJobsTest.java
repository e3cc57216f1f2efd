/*
 * Robolectric tests for the weather features. They cover condition-code mapping, the controller's
 * forecast request, the daily and hourly notification workers, place search, the home-screen icon,
 * the alert receiver and service, and the weather screen with its news, ad and hourly pages. One
 * ReplacementServer, started once per class, answers every remote call: tests register canned JSON
 * per URL with putJson or an error reply with put, then inspect server.requests(). Registered
 * replies persist from test to test, so a test that changes an endpoint either overwrites it or
 * resets it in finally. Before each test, process-wide singletons are reset and WorkManager is
 * swapped for one that runs work on the calling thread.
 */
package com.veldaren.rocketl.customcontent.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.customcontent.weather.managers.Weather;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherCallback;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherStateController;
import com.veldaren.rocketl.customcontent.weather.utils.WeatherState;
import com.veldaren.rocketl.customcontent.weather.workmanager.DailyWorker;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.weather.db.WeatherPlaceRepository;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherPlace;
import com.veldaren.rocketl.notifications.WeatherNotificationReceiver;
import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import com.veldaren.rocketl.customcontent.RightSwipeContentView;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.nativead.NativeAd;
import com.veldaren.rocketl.notifications.WeatherNotificationService;

@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {
  /**
   * The address the weather controller posts to; tests register the forecast reply they expect
   * here.
   */
  static final String WEATHER_URL = "https://weather.weatherlauncher.mobi/weather";
  // the clients keep the base URL they are built with, so one server serves the whole class
  static ReplacementServer server;

  /**
   * One hourly entry at 15:00 UTC, with rain and temperatures from 16 to 19. The hourly
   * notification reads its tempMax and tempMin ("Max: 19° | Min: 16°"), and the hourly-tab test
   * makes a second, distinct hour from it by replacing T15 with T16.
   */
  static final String HOUR = "{\"dayOfWeek\":\"Sat\",\"hour\":\"2024-06-01T15:00:00Z\","
      + "\"temp\":{\"temp\":18,\"feelsLike\":17,\"tempMin\":16,\"tempMax\":19},\"pressure\":1010,"
      + "\"seaLevel\":1010,\"groundLevel\":1000,\"humidity\":70,\"windSpeed\":4.0,\"windDegree\":90,"
      + "\"windGust\":6.0,\"weatherMain\":\"Rain\",\"weatherDescription\":\"light rain\",\"weatherIcon\":\"10d\","
      + "\"tempUnit\":\"\",\"weatherLocation\":\"\",\"pop\":0.4}";

  /**
   * The current reading is 21 with night icon 10n. The first daily entry, Rain with max 23 and min
   * 14, is the one the daily worker's notification shows. hourlyDailyWeather is empty here, and
   * the hourly-tab test fills it by string replacement.
   */
  static final String WEATHER_JSON = "{\"currentWeather\":{\"temp\":21,\"feelsLike\":19,\"humidity\":64,"
      + "\"pressure\":1012,\"windSpeed\":7.5,\"weatherDescription\":\"light rain\",\"weatherIcon\":\"10n\","
      + "\"sunrise\":\"2024-06-01T05:25:00\",\"sunset\":\"2024-06-01T20:31:00\"},"
      + "\"dailyWeather\":[{\"dayOfWeek\":\"Sat\",\"temp\":{\"day\":20,\"min\":14,\"max\":23,\"night\":15,"
      + "\"evening\":18,\"morning\":16},\"weatherMain\":\"Rain\",\"weatherIcon\":\"10d\",\"pop\":0.8},"
      + "{\"dayOfWeek\":\"Sun\",\"temp\":{\"day\":25,\"min\":17,\"max\":27,\"night\":18,\"evening\":22,"
      + "\"morning\":19},\"weatherMain\":\"Clear\",\"weatherIcon\":\"01d\",\"pop\":0.0}],"
      + "\"twentyFourHourlyDailyWeather\":[" + HOUR + "],\"hourlyDailyWeather\":[]}";

  @BeforeClass
  public static void startServer() throws Exception {
    // The null check keeps the first server if this runs again, so clients already built with its
    // address keep reaching it.
    if (server == null) server = ReplacementServer.start();
  }

  // process singletons outlive Robolectric's per-test app: the place repository (its database
  // directory) and the Facebook SDK's application context (the weather screen's location client)
  @Before
  public void resetProcessSingletons() throws Exception {
    // Clearing the repository's static instance makes the next getInstance build a new one for
    // this test's app.
    java.lang.reflect.Field instance = WeatherPlaceRepository.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    // The SDK's static context is pointed at the current app, because the previous test's app is
    // gone.
    java.lang.reflect.Field context = com.facebook.FacebookSdk.class.getDeclaredField("applicationContext");
    context.setAccessible(true);
    context.set(null, ApplicationProvider.getApplicationContext());
    // a WorkManager of this test's app that runs its work at once (the app's own starts on first use)
    String process = ApplicationProvider.getApplicationContext().getPackageName();
    org.robolectric.shadows.ShadowApplication.setProcessName(process);
    // Runnable::run as the executor runs each piece of work on the calling thread. setDelegate
    // then makes WorkManager.getInstance return this instance instead of building the app's own.
    Configuration config = new Configuration.Builder().setDefaultProcessName(process).setExecutor(Runnable::run).build();
    WorkManagerImpl.setDelegate(new WorkManagerImpl(ApplicationProvider.getApplicationContext(), config,
        new WorkManagerTaskExecutor(Runnable::run), true));
  }


  /** Opens the weather screen from MainLauncher, grants location at Oslo and waits for today's feed. */
  static RightSwipeContentView openWeatherScreen(String weatherJson) throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    // The reply is registered before the launcher is built, because the screen fetches once it has
    // a location.
    server.putJson(WEATHER_URL, weatherJson);
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class,
        new Intent("com.myhomescreen.weather.action.VIEW_WEATHER")).setup().get();
    RightSwipeContentView shown = launcher.getContentView();
    assertTrue(shown instanceof WeatherView);
    // once the location client connects, without location permission the start prompt covers the pager
    waitFor(() -> shown.findViewById(R.id.start_container).getVisibility() == View.VISIBLE ? true : null);

    // Both location permissions are granted through the shadow, and a fix in Oslo is made
    // available from the network provider.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    Location here = new Location(LocationManager.NETWORK_PROVIDER);
    here.setLatitude(59.91);
    here.setLongitude(10.75);
    here.setTime(System.currentTimeMillis());
    shadowOf(lm).simulateLocation(here);
    // The arrays are empty. The assertion below shows the screen hides the prompt after this call
    // once the shadow holds the permissions.
    launcher.onRequestPermissionsResult(124, new String[0], new int[0]);
    assertEquals(View.GONE, shown.findViewById(R.id.start_container).getVisibility());
    // Waits until today's temperature view is present, then returns the screen for the caller to
    // inspect.
    waitFor(() -> shown.findViewById(R.id.today_weather_temp_tv));
    return shown;
  }

  /**
   * Polls until the RecyclerView with id exists and its adapter holds exactly count items, then
   * measures and lays it out at 480x4000 so getChildAt reaches every row. If the count never
   * reaches that value, waitFor times out.
   */
  static RecyclerView laidOut(View root, int id, int count) throws Exception {
    RecyclerView list = waitFor(() -> {
      RecyclerView rv = root.findViewById(id);
      return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count ? rv : null;
    });
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 4000);
    return list;
  }

  /**
   * The view with id is cast to TextView, so id must name one.
   */
  static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** The ad server's answer: AdMob takes the slots, its impressions counted at the given address. */
  static String adMobTakesOver() {
    // Clearing first stops ads queued by an earlier test from leaking into this one. Twenty
    // identical native ads are then queued under the search native unit id.
    AdInventory.clear();
    for (int i = 0; i < 20; i++) {
      AdInventory.put(ApplicationProvider.getApplicationContext().getString(R.string.admob_search_native_unit_id),
          new NativeAd("Umbrellas -30%", "Stay dry this week", "Shop", "Rainco"));
    }
    // ShowAdMob true hands the slots to AdMob, and the one ad's ImpressionUrl points back at this
    // server, so the impression shows up in server.requests() under "/adp-10060.ads.example/seen".
    return "{\"AdOptions\":{\"ShowAdMob\":true},\"Ads\":[{\"AdId\":\"a1\",\"ImpressionUrl\":\""
        + server.url() + "adp-10060.ads.example/seen\"}]}";
  }

  /**
   * Up to 500 rounds of idle, call and a 10 ms sleep, about 5 s in all. A null result means "not
   * yet", and the first non-null value is returned. An exception from the callable propagates at
   * once instead of being retried.
   */
  static <T> T waitFor(Callable<T> result) throws Exception {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T value = result.call();
      if (value != null) return value;
      Thread.sleep(10);
    }
    throw new AssertionError("timed out");
  }

  /** Sets the default zone to one in which it is the given hour now; returns the zone it replaced. */
  static TimeZone zoneWhereItIsNow(int hour) {
    TimeZone before = TimeZone.getDefault();
    int utcHour = (int) ((System.currentTimeMillis() / 3600000L) % 24);
    int offset = ((hour - utcHour) % 24 + 24) % 24;
    if (offset > 12) offset -= 24;
    TimeZone.setDefault(TimeZone.getTimeZone(offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
    return before;
  }

  @Test
  public void conditionCodesMapToDayAndNightStates() {
    // The trailing d or n of a condition code picks the day or night state, icon and background.
    assertEquals(WeatherState.RAIN_N, WeatherStateController.Companion.getWeather("10n"));
    assertEquals(R.drawable.night_bg, WeatherStateController.Companion.getWeatherTheme("10n"));
    assertEquals(R.drawable.day_bg, WeatherStateController.Companion.getWeatherTheme("10d"));
    assertEquals(WeatherState.MIST_N, WeatherStateController.Companion.getWeather("50n"));
    assertEquals(R.drawable.weather_mist_n, WeatherStateController.Companion.getWeatherIcon("50n"));
    // An unknown code falls back to the daytime scattered-clouds state.
    assertEquals(WeatherState.SCATTERED_CLOUDS_D, WeatherStateController.Companion.getWeather("99x"));
  }

  @Test
  public void todayLoadsFromTheWeatherServerInTheSavedUnit() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    // commit writes synchronously, so the saved Celsius unit is in place before the request, which
    // carries it as "metric".
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_temp_unit", "Celsius").commit();
    server.putJson(WEATHER_URL, WEATHER_JSON);
    final List<Object> got = new ArrayList<>();
    WeatherCallback callback = new WeatherCallback() {
      @Override public void onLoaded(Weather weather) { got.add(weather); }
      @Override public void onFailed(String message) { got.add(message); }
    };
    // the workers' form: a controller without init()
    new WeatherController((WeatherController.PlacesListener) null)
        .getToday(59.91f, 10.75f, "0150", "2024-06-01 10:00:00", "Etc/GMT-1", callback);
    // The first value delivered to the callback; on success it is the parsed Weather.
    Weather weather = (Weather) waitFor(() -> got.isEmpty() ? null : got.get(0));
    assertEquals(21, weather.getCurrentWeather().getTemp());
    assertEquals(23, weather.getDailyWeather().get(0).getTemp().getMax());
    // The last request recorded is the one this call made.
    ReplacementServer.Request request = server.requests().get(server.requests().size() - 1);
    assertEquals("POST", request.method);
    assertTrue(request.body, request.body.contains("\"Unit\":\"metric\""));
    assertTrue(request.body, request.body.contains("\"Zipcode\":\"0150\""));

    // a server error reaches the callback as the fixed message
    server.put(WEATHER_URL, 500, "text/plain", "down");
    got.clear();
    new WeatherController((WeatherController.PlacesListener) null)
        .getToday(1f, 2f, "x", "2024-06-01 10:00:00", "Etc/GMT", callback);
    assertEquals("Something went wrong", waitFor(() -> got.isEmpty() ? null : got.get(0)));
  }

  @Test
  public void dailyWorkerPostsTomorrowsForecastAfterSevenPm() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    server.putJson(WEATHER_URL, WEATHER_JSON);
    // pick the zone in which it is 20:00 now, so the run falls in the evening window
    TimeZone before = zoneWhereItIsNow(20);
    // A random id, empty input and tags, run attempt 0 and a synchronous executor; the remaining
    // collaborators are null.
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
        Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    ListenableFuture<ListenableWorker.Result> result = new DailyWorker(app, params).startWork();
    // startWork returns a future, so the test polls until it is done before reading the result.
    assertEquals(ListenableWorker.Result.success(), waitFor(() -> result.isDone() ? result.get() : null));

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The forecast is posted under notification id 1.
    Notification notification = shadowOf(nm).getNotification(1);
    assertNotNull(notification);
    // The RemoteViews are inflated into real views so their texts can be read.
    View shown = notification.contentView.apply(app, new FrameLayout(app));
    assertEquals("Tomorrow's Forecast: Rain", ((TextView) shown.findViewById(R.id.forecast_content)).getText().toString());
    assertEquals("Max: 23° | Min: 14°", ((TextView) shown.findViewById(R.id.max_min_temp)).getText().toString());
    assertEquals("com.myhomescreen.weather.action.VIEW_WEATHER",
        shadowOf(notification.contentIntent).getSavedIntent().getAction());

    // a second run the same evening posts nothing new and still succeeds
    nm.cancelAll();
    // A second run the same evening reuses the same parameters; get blocks until the future
    // completes.
    ListenableFuture<ListenableWorker.Result> again = new DailyWorker(app, params).startWork();
    assertEquals(ListenableWorker.Result.success(), again.get());
    assertEquals(0, shadowOf(nm).size());
    TimeZone.setDefault(before);
  }

  @Test
  public void dailyWorkerRetriedAfterAFailedEveningFetchStillPostsTheForecast() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    server.put(WEATHER_URL, 500, "text/plain", "down");
    TimeZone before = zoneWhereItIsNow(20);
    try {
      WorkerParameters params = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
          Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
      ListenableFuture<ListenableWorker.Result> failed = new DailyWorker(app, params).startWork();
      // A failed fetch yields retry, so WorkManager will run the worker again later.
      assertEquals(ListenableWorker.Result.retry(), waitFor(() -> failed.isDone() ? failed.get() : null));

      // WorkManager's retry, once the server is back, posts the evening's forecast
      server.putJson(WEATHER_URL, WEATHER_JSON);
      // A fresh worker with the same parameters plays the part of WorkManager's rerun.
      ListenableFuture<ListenableWorker.Result> retried = new DailyWorker(app, params).startWork();
      assertEquals(ListenableWorker.Result.success(), waitFor(() -> retried.isDone() ? retried.get() : null));
      Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
      assertNotNull(posted);
      assertEquals("Tomorrow's Forecast: Rain", text(posted.contentView.apply(app, new FrameLayout(app)), R.id.forecast_content));
    } finally {
      TimeZone.setDefault(before);
    }
  }

  @Test
  public void placeSearchStoresTheTappedResultWithTheWeatherPlaces() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    // GeoJSON coordinates are longitude first, so the second feature is stored at latitude 48.19
    // and longitude -96.26.
    server.putJson("https://api.mapbox.com/geocoding/v5/mapbox.places/Oslo.json", "{\"type\":\"FeatureCollection\","
        + "\"features\":[{\"id\":\"place.1\",\"text\":\"Oslo\",\"place_name\":\"Oslo, Norway\","
        + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[10.75,59.91]}},{\"id\":\"place.2\",\"text\":\"Oslo\","
        + "\"place_name\":\"Oslo, Minnesota, United States\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[-96.26,48.19]}}]}");
    PlacesSearchActivity activity = Robolectric.buildActivity(PlacesSearchActivity.class).setup().get();
    EditText input = activity.findViewById(R.id.places_search_input);
    int before = server.requests().size();
    // The assertion below shows that a query of only spaces sends no request.
    input.setText("  "); // a blank query is not sent
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(before, server.requests().size());

    input.setText("Oslo");
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    ListView results = activity.findViewById(R.id.places_search_results);
    // The results list shows each feature's place_name.
    waitFor(() -> results.getAdapter().getCount() == 2 ? true : null);
    assertEquals("Oslo, Minnesota, United States", results.getAdapter().getItem(1));
    // Picking row 1 stores that feature, and the repository keeps it under its place name as id.
    results.performItemClick(null, 1, 1);
    WeatherPlace stored = null;
    for (WeatherPlace p : WeatherPlaceRepository.Companion.getInstance(app).getAllLocations()) {
      if (p.getId().equals("Oslo, Minnesota, United States")) stored = p;
    }
    assertNotNull(stored);
    assertEquals(48.19, stored.getLatitude(), 1e-9);
    assertEquals(-96.26, stored.getLongitude(), 1e-9);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void weatherHomeIconOpensTheLauncherOnTheWeatherScreen() {
    // the app list (the launchable activities) shows the weather icon
    LauncherApp launcherApp = (LauncherApp) LauncherApp.application;
    // The app list includes the icon activity; launching it forwards to MainLauncher with the
    // weather action and then finishes.
    assertTrue(launcherApp.appInfoList.stream().anyMatch(a -> DummyWeatherIconActivity.class.getName().equals(a.componentName.getClassName())));
    DummyWeatherIconActivity icon = Robolectric.buildActivity(DummyWeatherIconActivity.class).setup().get();
    Intent next = shadowOf(icon).getNextStartedActivity();
    assertEquals(MainLauncher.class.getName(), next.getComponent().getClassName());
    assertEquals("com.myhomescreen.weather.action.VIEW_WEATHER", next.getAction());
    assertTrue(icon.isFinishing());
  }

  @Test
  public void weatherAlertReachesItsListenerWithNameAndTime() {
    Context app = ApplicationProvider.getApplicationContext();
    final List<String> got = new ArrayList<>();
    WeatherNotificationReceiver receiver = new WeatherNotificationReceiver((title, content) -> {
      got.add(title);
      got.add(content);
    });
    receiver.onReceive(app, new Intent()); // no extras: nothing to tell
    assertTrue(got.isEmpty());
    Bundle extras = new Bundle();
    // The extras are keyed by string resources, and the listener receives the name and then the
    // time.
    extras.putString(app.getString(R.string.notification_weather_alert_name), "Flood Watch");
    extras.putString(app.getString(R.string.notification_weather_alert_time), "until 18:00");
    receiver.onReceive(app, new Intent().putExtras(extras));
    assertEquals(java.util.Arrays.asList("Flood Watch", "until 18:00"), got);
  }

  @Test
  public void weatherScreenAsksForLocationThenShowsTodaysFeed() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    RightSwipeContentView shown = openWeatherScreen(WEATHER_JSON);
    // The server's temperature of 21 is shown unchanged with the °F suffix.
    assertEquals("21°F", ((TextView) shown.findViewById(R.id.today_weather_temp_tv)).getText().toString());
    assertEquals("Light Rain", ((TextView) shown.findViewById(R.id.today_weather_iconsub_tv)).getText().toString());
    // With no place name known, the label shows the coordinates to four decimals.
    assertEquals("59.9100, 10.7500",
        ((TextView) shown.findViewById(R.id.material_weather_location_tv)).getText().toString());
    // the place loaded is kept for the weather notifications
    assertEquals(59.91f, app.getSharedPreferences("last_location", Context.MODE_PRIVATE).getFloat("lat", 0f), 1e-4);
  }

  @Test
  public void weatherNewsPageInterleavesNewsWithTheAdServersAdMobSlots() throws Exception {
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    // %3$s reuses the third argument, the content id, for the click URL, content id and image URL.
    String item = "{\"Title\":\"%s\",\"DisplayUrl\":\"%s\",\"ClickUrl\":\"https://news.example/%3$s\",\"ContentId\":\"%3$s\","
        + "\"ImageUrl\":\"https://img.example/%3$s.jpg\",\"Description\":\"Search for rain gear\"}";
    // The three tagged stories fill the news rows. The one feed item, with its description,
    // becomes the sponsored row under the ad slot.
    server.putJson("https://news-feed.example/articletag", "{\"Content\":[" + String.format(item, "Storm ahead", "news.example", 1)
        + "," + String.format(item, "Heat wave", "news.example", 2) + "," + String.format(item, "Floods", "news.example", 3) + "]}");
    server.putJson("https://news-feed.example/articlefeed", "{\"Content\":[" + String.format(item, "Raincoats", "Good Find Guru", 4) + "]}");
    server.putJson("https://adp-10060.ads.example/ad/native", adMobTakesOver());
    // Three news rows plus an ad row plus the sponsored row: five in all.
    RecyclerView news = laidOut(openWeatherScreen(WEATHER_JSON), R.id.news_recycler, 5);
    // news, news, an ad slot with its sponsored item, then the rest of the news
    assertEquals("Storm ahead", text(news.getChildAt(0), R.id.textViewBody));
    assertEquals("Heat wave", text(news.getChildAt(1), R.id.textViewBody));
    // Plain news rows hide the "search for" line that the sponsored row shows.
    assertEquals(View.GONE, news.getChildAt(1).findViewById(R.id.tv_searchFor).getVisibility());
    assertEquals("Search for rain gear", text(news.getChildAt(3), R.id.tv_searchFor));
    assertEquals("Floods", text(news.getChildAt(4), R.id.textViewBody));
    View ad = news.getChildAt(2);
    // The ad row is filled only after the AdMob ad loads, with its headline shown in the provider
    // field.
    waitFor(() -> text(ad, R.id.textViewProvider).equals("Umbrellas -30%") ? true : null);
    assertEquals("Stay dry this week", text(ad, R.id.textViewBody));
    // The query carries two parameters that differ only in case: eventsource for the tab and
    // eventSource for the feed.
    assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/adp-10060.ads.example/ad/native")
        && r.query.contains("eventsource=weather_tab") && r.query.contains("eventSource=weatherNewsFeed")));
    // the AdMob unit counts its impression at the address the ad server gave
    waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/adp-10060.ads.example/seen")) ? true : null);
  }

  @Test
  public void weatherScreenShowsKeywordsAndNewsFewerThanTheirSlots() throws Exception {
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    String item = "{\"Title\":\"%s\",\"DisplayUrl\":\"news.example\",\"ContentId\":\"%s\"}";
    server.putJson("https://news-feed.example/articletag", "{\"Content\":[" + String.format(item, "Storm ahead", 1)
        + "," + String.format(item, "Heat wave", 2) + "," + String.format(item, "Floods", 3) + "]}");
    // With no feed item, the ad slot gets no sponsored row: three news rows plus one ad row makes
    // four.
    server.putJson("https://news-feed.example/articlefeed", "{\"Content\":[]}"); // no sponsored item for the ad slot
    server.putJson("https://adp-10060.ads.example/ad/native", adMobTakesOver());
    // two trending keywords, fewer than the five the buzz card can hold
    String keywords = "https://adp-10060.ads.example/ads/TrendingKeywords";
    server.putJson(keywords, "{\"Ads\":[{\"Keyword\":\"rain boots\",\"ClickUrl\":\"https://shop.example/boots\"},"
        + "{\"Keyword\":\"umbrellas\",\"ClickUrl\":\"https://shop.example/umbrellas\"}]}");
    try {
      RightSwipeContentView shown = openWeatherScreen(WEATHER_JSON);
      RecyclerView news = laidOut(shown, R.id.news_recycler, 4);
      assertEquals("Storm ahead", text(news.getChildAt(0), R.id.textViewBody));
      assertEquals("Heat wave", text(news.getChildAt(1), R.id.textViewBody));
      assertEquals("Floods", text(news.getChildAt(3), R.id.textViewBody));
      View ad = news.getChildAt(2);
      waitFor(() -> text(ad, R.id.textViewProvider).equals("Umbrellas -30%") ? true : null);

      // The buzz card is the sixth row of the weather feed and holds one TextView per keyword.
      android.view.ViewGroup buzz = (android.view.ViewGroup) laidOut(shown, R.id.recyclerView_weather_feed, 6).getChildAt(5);
      assertEquals(2, buzz.getChildCount());
      assertEquals("rain boots", ((TextView) buzz.getChildAt(0)).getText().toString());
      assertEquals("umbrellas", ((TextView) buzz.getChildAt(1)).getText().toString());
    } finally {
      // Turning the keywords endpoint to a 404 afterwards keeps these keywords out of later tests
      // on the shared server.
      server.put(keywords, 404, "text/plain", "");
    }
  }

  @Test
  public void hourlyTabOpensADayIntoItsHoursUnderAnAd() throws Exception {
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    server.putJson("https://adp-10060.ads.example/ad/native", adMobTakesOver());
    // Saturday gets two hours (15:00 and 16:00) and Sunday one, so the tab shows two day rows.
    RecyclerView tab = laidOut(openWeatherScreen(WEATHER_JSON.replace("\"hourlyDailyWeather\":[]", "\"hourlyDailyWeather\":["
        + "{\"dayOfWeek\":\"Sat\",\"hourlyWeather\":[" + HOUR + "," + HOUR.replace("T15", "T16") + "]},"
        + "{\"dayOfWeek\":\"Sun\",\"hourlyWeather\":[" + HOUR + "]}]")), R.id.weather_hourly_tab_rv, 2);
    assertEquals("Sat", text(tab.getChildAt(0), R.id.day_date_text_view));
    assertEquals("Sun", text(tab.getChildAt(1), R.id.day_date_text_view));
    // Day rows start collapsed.
    assertEquals(View.GONE, tab.getChildAt(0).findViewById(R.id.expandable_layout).getVisibility());
    // The ad is shown inside the second day's row.
    waitFor(() -> tab.getChildAt(1).findViewById(R.id.native_ad_layout).getVisibility() == View.VISIBLE ? true : null);
    assertEquals("Umbrellas -30%", text(tab.getChildAt(1), R.id.textViewProvider));

    // Tapping the header expands that day; a new measure and layout let the change show in the
    // views read below.
    tab.getChildAt(0).findViewById(R.id.linear_layout).performClick();
    tab.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    tab.layout(0, 0, 480, 4000);
    View day = tab.getChildAt(0);
    assertEquals(View.VISIBLE, day.findViewById(R.id.expandable_layout).getVisibility());
    // The expanded day lists its two hours, and the other day stays collapsed.
    assertEquals(2, ((RecyclerView) day.findViewById(R.id.child_rv)).getAdapter().getItemCount());
    assertEquals(View.GONE, tab.getChildAt(1).findViewById(R.id.expandable_layout).getVisibility());
    assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/adp-10060.ads.example/ad/native")
        && r.query.contains("eventsource=hourly_tab") && r.query.contains("eventSource=weatherHourlyFeed")));
  }

  @Test
  public void theWeatherScreensPlaceSchedulesTheNotificationWorkersWhichPostFromIt() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    // a zone in which it is noon now: the hourly worker's window, before the daily one's
    TimeZone before = zoneWhereItIsNow(12);
    try {
      openWeatherScreen(WEATHER_JSON);
      NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification posted = waitFor(() -> shadowOf(nm).getNotification(1));
      for (String name : new String[] {"weather_daily", "weather_hourly"}) {
        // Each unique periodic work name has exactly one entry, still enqueued after its first
        // run.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState()); // periodic: waiting for its next hour
      }
      View shown = posted.contentView.apply(app, new FrameLayout(app));
      assertEquals("Next hour weather is Rain", text(shown, R.id.forecast_content));
      // These are HOUR's tempMax and tempMin.
      assertEquals("Max: 19° | Min: 16°", text(shown, R.id.max_min_temp));
      // the place the screen loaded is the one the workers asked about
      assertTrue(server.requests().stream().filter(r -> r.path.equals("/weather.weatherlauncher.mobi/weather"))
          .allMatch(r -> r.body.contains("59.91")));
    } finally {
      TimeZone.setDefault(before);
    }
  }

  @Test
  public void appStartBindsTheWeatherAlertServiceWhichFollowsTheLocationOncePermitted() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    List<String> bound = new ArrayList<>();
    // Drains every service intent recorded since the app started, collecting their class names.
    for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
      bound.add(i.getComponent().getClassName());
    }
    assertTrue(bound.toString(), bound.contains(WeatherNotificationService.class.getName()));

    // once connected with location permission and a known place, it follows the device location
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    Location here = new Location(LocationManager.NETWORK_PROVIDER);
    here.setTime(System.currentTimeMillis());
    shadowOf(lm).simulateLocation(here);
    // A new service instance is created; the wait below passes once it has registered a location
    // listener.
    Robolectric.buildService(WeatherNotificationService.class).create();
    waitFor(() -> shadowOf(lm).getRequestLocationUpdateListeners().isEmpty() ? null : true);
  }

  @Test
  public void theWeatherAlertServiceStopsFollowingTheLocationOnceDestroyed() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    org.robolectric.android.controller.ServiceController<WeatherNotificationService> service =
        Robolectric.buildService(WeatherNotificationService.class).create();
    waitFor(() -> shadowOf(lm).getRequestLocationUpdateListeners().isEmpty() ? null : true);
    // Destroying the service removes its location listener.
    service.destroy();
    assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty());
  }

  @Test
  public void impressionsAWeatherAdManagerCountsAreReadBackByTheNextOne() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    com.veldaren.rocketl.customcontent.weather.news.ads.WeatherNewsAdpAdManager first =
        new com.veldaren.rocketl.customcontent.weather.news.ads.WeatherNewsAdpAdManager(app, com.veldaren.rocketl.ads.Placement.WEATHER_TAB);
    // Recording an impression writes a count to impressions.json in the app's files directory. The
    // write may finish later, hence the wait for the file.
    first.recordImpression(new com.veldaren.rocketl.ads.AdpAdUnit(new org.json.JSONObject("{\"AdId\":\"a1\"}"), first));
    waitFor(() -> new java.io.File(app.getFilesDir(), "impressions.json").exists() ? true : null);
    // A manager for a different placement reads the same file, so the count recorded under a1 is
    // 1.
    assertEquals(Long.valueOf(1), new com.veldaren.rocketl.customcontent.weather.news.ads.WeatherNewsAdpAdManager(
        app, com.veldaren.rocketl.ads.Placement.HOURLY_TAB).getImpressions().get("a1"));
  }
}
