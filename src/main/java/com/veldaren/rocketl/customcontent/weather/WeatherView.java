/*
 * Shows a swipe-in weather page with a quick search bar and a drawer of weather settings. On
 * attach it connects a Google API client, and once the client is connected and both location
 * permissions are granted, fetchLocation reads the last known location, subscribes to updates and
 * builds a WeatherController. The controller calls back onPlacesReady to set up the pager and
 * tabs, and onPlaceAdded or onPlaceRemoved to refresh the drawer list. Typed, spoken or suggested
 * queries are either opened as URLs or turned into search URLs, and both open in a browser
 * activity. Place-picker and speech results return through onActivityResult_2.
 */
package com.veldaren.rocketl.customcontent.weather;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.material.tabs.TabLayout;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.ads.AdmobInterstitialManager;
import com.veldaren.rocketl.ads.BuzzWordAd;
import com.veldaren.rocketl.ads.Placement;
import com.veldaren.rocketl.ads.TrendingKeywordsManager;
import com.veldaren.rocketl.base.RxRightSwipeContentView;
import com.veldaren.rocketl.customcontent.weather.adapters.WeatherPagerAdapter;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;
import com.veldaren.rocketl.customcontent.weather.settings.AddWeather;
import com.veldaren.rocketl.customcontent.weather.settings.CurrentLocationWeather;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherPlace;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherSetting;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherSettingAdapter;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherTemperature;
import com.veldaren.rocketl.keyboard.KeyboardUtils;
import com.veldaren.rocketl.search.HistoryDatabase;
import com.veldaren.rocketl.search.HistoryItem;
import com.veldaren.rocketl.search.SearchAdapter;
import com.veldaren.rocketl.search.SearchUtils;
import com.veldaren.rocketl.util.SearchSTT;
import com.veldaren.rocketl.util.Utils;
import com.veldaren.rocketl.views.adfeed.models.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.drakeet.support.toast.ToastCompat;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class WeatherView extends RxRightSwipeContentView
        implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, WeatherController.PlacesListener,
        WeatherSettingAdapter.SettingClickListener {

    /**
     * A field initializer runs after the superclass constructor, so getContext() is already set
     * here. The context must be an Activity, or the cast throws ClassCastException while the view
     * is being built.
     */
    private final AdmobInterstitialManager admobInterstitialManager =
            new AdmobInterstitialManager((Activity) getContext(), Placement.WEATHER_TAB);

    /**
     * Stays null until the first onPlacesReady call. It is replaced with a new adapter on each
     * later call.
     */
    public WeatherPagerAdapter pagerAdapter;
    RecyclerView locationRecyclerView;
    ViewPager viewPager;
    View topBar;
    DrawerLayout drawerLayout;
    Button startButton;
    GoogleApiClient apiClient;
    WeatherController weatherController;
    private WeatherSettingAdapter weatherSettingAdapter;
    /**
     * Last fix from the fused provider, updated by locationListener. It is handed to each new
     * WeatherController in initViewPager and may be null if no fix is known yet.
     */
    private Location lastLocation;
    /**
     * Created once and reused across fetchLocation calls, so onDetachedFromWindow removes exactly
     * one registration. It reads the weatherController field on each update, so fixes go to
     * whichever controller is current.
     */
    private LocationListener locationListener;
    private Rect screenSize;
    private ImageButton micButton;
    private ImageButton drawerButton;
    private SearchAdapter mSearchAdapter;
    private HistoryDatabase mHistoryDatabase;
    private AutoCompleteTextView editText;
    private Button searchButton;
    /**
     * Mic click handler while recognition is running: it stops recognition and restores the idle
     * look.
     */
    private OnClickListener onListener;
    /**
     * Mic click handler while idle: it starts recognition. startSearch and the two listeners swap
     * between onListener and offListener.
     */
    private OnClickListener offListener;
    private SearchSTT searchSTT;

    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both constructors call this after the superclass constructor. It wires the layout, the
     * location client and the search bar; no location or weather data is loaded here.
     */
    void init(Context context) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Rect();
        windowManager.getDefaultDisplay().getRectSize(screenSize);
        // Shrinks the display rect by 100 px on every side. For example, a 1080x1920 display
        // becomes the rect from (100,100) to (980,1820), which is 880x1720.
        screenSize.inset(100, 100);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_weatherview, this, true);

        // Without software navigation keys there is no navigation bar to leave room for, so the
        // bar background and bottom margin are removed.
        if (!hasSoftwareKeys(getContext())) {
           adjustLayoutParams(view);
        }

        ProgressBar progressBar = (ProgressBar) view.findViewById(com.mopub.mobileads.R.id.progress);

        startButton = (Button) view.findViewById(R.id.weather_start_button);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.weather_drawer_layout);
        drawerButton = (ImageButton) view.findViewById(R.id.qsb_drawer_btn);
        locationRecyclerView = (RecyclerView) view.findViewById(R.id.weather_location_rv);
        drawerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        topBar = view.findViewById(R.id.weather_top_bar);

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });

        // Built with the SDK's application context rather than the view's context. The client only
        // connects in onAttachedToWindow, and onConnected then triggers fetchLocation.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(FacebookSdk.getApplicationContext(), this, this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();

        editText = (AutoCompleteTextView) findViewById(R.id.et_qsb_search);
        searchButton = findViewById(R.id.qsb_search_btn);
        micButton = findViewById(R.id.qsb_mic_btn);

        searchSTT = new SearchSTT((Activity) getContext());

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                processQuery(editText);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is consumed because the method returns true. A search action
                // only runs when the field is not empty.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        micButton.setVisibility(VISIBLE);
                        processQuery(editText);
                    }
                }
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = editText.getText().toString();
                // With text present, the search button shows a "go" label for URL-like text and a
                // search label otherwise, and the mic is hidden. With an empty field, the mic
                // returns and the search button is gone.
                int visibility = query.length() > 0 ? VISIBLE : GONE;
                int resId = isUrl(query) ? R.string.action_go : R.string.abandoned_search;
                searchButton.setText(resId);
                searchButton.setVisibility(visibility);
                micButton.setVisibility(query.length() > 0 ? GONE : VISIBLE);
            }
        });

        offListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch(micButton);
            }
        };

        onListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchSTT.stop();
                micButton.setOnClickListener(offListener);
                micButton.setAlpha(1f);
                // Restores the idle tint and full opacity that startSearch changed to red.
                micButton.getDrawable().setTint(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.primary));
            }
        };

        micButton.setOnClickListener(offListener);

        // Both the success and failure callbacks restore the mic to its idle listener, opacity and
        // tint. On success, the spoken text is also run as a query with the "voice" event source.
        searchSTT.setResultListener(new SearchSTT.OnSSTResultListener() {
            @Override
            public void onSuccess(String text) {
                micButton.setOnClickListener(offListener);
                micButton.setAlpha(1f);
                micButton.getDrawable().setTint(ContextCompat.getColor(getContext(), R.color.primary));
                editText.setText(text);
                processQuery(editText, "voice");
                searchSTT.stop();
            }

            @Override
            public void onFailure() {
                searchSTT.stop();
                micButton.setAlpha(1f);
                micButton.setOnClickListener(offListener);
                micButton.getDrawable().setTint(ContextCompat.getColor(getContext(), R.color.primary));
            }

            @Override
            public void onVolumeChanged(double normalizedVolume) {
                // Maps the reported volume onto the mic's opacity by dividing by 100. For example,
                // a volume of 50 gives an alpha of 0.5.
                micButton.setAlpha((float) (normalizedVolume / 100.0));
            }
        });

        initializeSearchSuggestions(editText);
    }

    /**
     * The cast needs the drawer layout's parent to be a FrameLayout, or it throws
     * ClassCastException.
     */
    private void adjustLayoutParams(View view) {
        view.findViewById(R.id.nav_bar_bg).setVisibility(GONE);
        View drawerLayout = view.findViewById(R.id.weather_drawer_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) drawerLayout.getLayoutParams();
        layoutParams.bottomMargin = 0;
        drawerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Each call creates a new controller and settings adapter. The pager adapter, if already
     * built, is rebuilt with the new controller in onPlacesReady, once its places are loaded.
     */
    private void initViewPager() {
        // A new controller is built on every call, from both the first connection and each later
        // invalidate(). Its places arrive later through onPlacesReady.
        weatherController = new WeatherController(this, lastLocation);
        weatherSettingAdapter = new WeatherSettingAdapter(weatherController);
        weatherSettingAdapter.setSettingClickListener(this);

        locationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        locationRecyclerView.setAdapter(weatherSettingAdapter);

        weatherController.init(this);

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void invalidate() {
        // Overrides the View redraw request. Any caller of invalidate() re-runs the location fetch
        // and a layout pass, which can rebuild the controller and pager.
        fetchLocation();
        requestLayout();
    }

    @Override
    public boolean onContentShown(boolean swipedContent) {
        Utils.trackEvent("app_impression", "weather_widget");
        return super.onContentShown(swipedContent);
    }

    @Override
    public boolean onContentHidden() {
        return super.onContentHidden();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        apiClient.connect();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Updates are removed only while the client is still connected and a listener was
        // registered, before the client is disconnected below.
        if (apiClient.isConnected() && locationListener != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
        }
        apiClient.disconnect();
        super.onDetachedFromWindow();
    }

    public void fetchLocation() {
        // Both coarse and fine location must be granted. Without them, only the start prompt is
        // shown, and its button asks for the permissions again.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Nothing happens while the client is not yet connected. onConnected calls this method
            // again once the connection is up.
            if (apiClient.isConnected()) {
                findViewById(R.id.start_container).setVisibility(View.GONE);

                //noinspection MissingPermission
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                Timber.d("Requesting  Location Updates");
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // The interval is 5 minutes, which converts to 300000 ms. The smallest
                // displacement is in metres, so moves under 5 m do not produce an update.
                locationRequest.setInterval(TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES));
                locationRequest.setSmallestDisplacement(5);

                if (locationListener == null) {
                    locationListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            lastLocation = location;
                            weatherController.updateLocation(lastLocation);
                        }
                    };
                }
                //noinspection MissingPermission
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        apiClient, locationRequest, locationListener);

                initViewPager();
            }
        } else {
            Timber.d("Requires Location Permission");
            findViewById(R.id.start_container).setVisibility(View.VISIBLE);
        }
    }

    private void requestPermission() {
        // 124 is the permission request code. The result is handled outside this view.
        EasyPermissions.requestPermissions((Activity) getContext(), "My Weather Home requires access to location to retrieve your weather information", 124,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            default:
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views such as the pager and drawer receive every touch first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lets the base class handle the event but reports it as unconsumed, so it continues to
        // the parent.
        super.onTouchEvent(event);
        return false;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Timber.d("Google Play Connected");
        fetchLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public long getCustomScreenId() {
        return -302;
    }

    @Override
    public String getType() {
        return "weather";
    }

    private void initializeSearchSuggestions(final AutoCompleteTextView autoCompleteTextView) {
        final Context context = getContext();
        // A threshold of 1 shows suggestions as soon as one character is typed.
        autoCompleteTextView.setThreshold(1);

        autoCompleteTextView.setDropDownAnchor(R.id.qsb_fl);

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = autoCompleteTextView.getText().toString();
                // Clearing the field lets the suggestion adapter count buzzword impressions again
                // the next time suggestions appear.
                if (text.isEmpty()) mSearchAdapter.setShouldCallBuzzImpressions(true);
            }
        });

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Object object = mSearchAdapter.getItem(i);
                if (object instanceof HistoryItem) {
                    HistoryItem item = (HistoryItem) object;
                    String url;
                    try {
                        url = item.getUrl();

                        // History rows whose URL starts with "Search for" are query suggestions:
                        // their title is searched again, which builds a new search URL and records
                        // history. Other rows open their stored URL directly.
                        if (url.startsWith("Search for")) {
                            String query = item.getTitle();

                            searchQuery(query);
                        } else {
                            search(Uri.parse(url), "quick_search_bar_suggestions");
                        }
                        InputMethodManager imm = (InputMethodManager) FacebookSdk.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
                    } catch (NullPointerException exception) {
                        Timber.e("NullPointerException on item click");
                    }
                } else if (object instanceof BuzzWordAd) {
                    BuzzWordAd buzzWordAd = (BuzzWordAd) object;
                    // Buzzword ads with an empty click URL are ignored. Otherwise the click is
                    // reported, the field is cleared, and the URL opens with an eventsource query
                    // parameter.
                    if (!TextUtils.isEmpty(buzzWordAd.clickUrl)) {
                        TrendingKeywordsManager.getInstance().reportClick(buzzWordAd);
                        autoCompleteTextView.setText("");
                        Utils.trackEvent("buzz_word_click", "qsb_suggestion_weather_widget");
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(buzzWordAd.clickUrl).buildUpon()
                                .appendQueryParameter("eventsource", "qsb_suggestion_weather_widget").build());
                        getContext().startActivity(browserIntent);

                    }
                } else if (object instanceof AppItem) {
                    AppItem appItem = (AppItem) object;
                    HashMap<String, String> param = new HashMap<>();
                    param.put("suggested_app", appItem.getAppName());
                    Utils.trackEvent("app_suggested_opened", "qsb_weather_widget", param, false);

                    if (appItem.getSponsored()) {
                        Utils.trackEvent("app_sponsored_tapped", "qsb_weather_widget", param, false);

                        String adId = LauncherApp.googleAdvertisingId;
                        String clickId = UUID.randomUUID().toString();
                        String bundle = LauncherApp.application.getPackageName();

                        // For sponsored apps, a fresh random click id, the advertising id and this
                        // package name are appended to the intent's data string before launch. A
                        // new click id is generated on every tap.
                        String dataString = appItem.getIntent().getDataString() + "?clickid=" + clickId
                                + "&androidid=" + adId + "&bundle=" + bundle;
                        appItem.getIntent().setData(Uri.parse(dataString));
                    }
                    // Apps without an intent are still tracked, and the field is still cleared,
                    // but nothing is launched.
                    if (appItem.getIntent() != null) {
                        getContext().startActivity(appItem.getIntent());
                    }
                    editText.setText("");
                }
            }
        });
        autoCompleteTextView.setSelectAllOnFocus(true);

        // The adapter is created after the listeners above are attached. The text watcher and item
        // listener only read mSearchAdapter when they fire, by which time it is set.
        mSearchAdapter = new SearchAdapter(context);
        mSearchAdapter.setOpenSource("qsb_suggestion_weather");
        autoCompleteTextView.setAdapter(mSearchAdapter);
    }

    private void startSearch(ImageButton view) {
        // Recognition starts first. Then the mic switches to onListener, so a second tap stops
        // recognition, and it turns red to show that it is listening.
        searchSTT.start();

        view.setOnClickListener(onListener);
        view.getDrawable().setTint(Color.RED);
    }

    private void processQuery(EditText editText) {
        processQuery(editText, "quick_search_bar_weather_widget");
    }

    private void processQuery(EditText editText, String eventSource) {
        final String query = editText.getText().toString();
        if (isUrl(query)) {
            editText.setText("");
            Intent intent = KeyboardUtils.INSTANCE.getBrowserActivityForBigKeyboard(FacebookSdk.getApplicationContext());
            intent.setAction("com.myhomescreen.weather.action.BROWSER");
            intent.setData(Uri.parse(!query.startsWith("http://") && !query.startsWith("https://") ? "http://" + query : query));
            intent.putExtra("location", eventSource);
            getContext().startActivity(intent);
        } else {
            searchQuery(query, eventSource);
        }
    }

    private boolean isUrl(String input) {
        // Uses find, not matches, so text that only contains a URL-like part also counts as a URL.
        return Patterns.WEB_URL.matcher(input).find();
    }

    private void searchQuery(final String query) {
        searchQuery(query, "quick_search_bar_weather_widget");
    }

    private void searchQuery(final String query, final String source) {

        // The URL is delivered asynchronously through the callback. History is recorded and the
        // browser opened only once it arrives.
        SearchUtils.getSearchUrl(getContext(), query, source,
                new SearchUtils.SearchUrlCallback() {
                    @Override
                    public void onSearchUrlReady(String url) {
                        // Search tracking is sent only when the built URL contains "google.com".
                        if (url.contains("google.com")) {
                            Utils.trackSearch(query, source, null);
                        }
                        final Uri uri = Uri.parse(url);
                        addItemToHistory(query, uri.toString());
                        search(uri, source);
                    }
                });
    }

    private void search(Uri uri, String source) {
        Timber.d("SEARCH TRIGGERED");

        Intent actionView = new Intent(Intent.ACTION_VIEW);
        actionView.setData(uri);

        // When the intent has no explicit package, it is replaced with the browser activity,
        // launched in a new cleared task and tagged with the source. The field is cleared after
        // either launch.
        if (actionView.getPackage() == null) {
            actionView = KeyboardUtils.INSTANCE.getBrowserActivityForBigKeyboard(FacebookSdk.getApplicationContext());
            actionView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            actionView.putExtra("location", source);
            actionView.setData(uri);
        }

        getContext().startActivity(actionView);
        editText.setText("");
    }

    public void addItemToHistory(final String title, final String url) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Record the visited search in history
                try {
                    // The history database is looked up lazily on the worker thread and cached in
                    // the field for later calls.
                    if (mHistoryDatabase == null) {
                        mHistoryDatabase = HistoryDatabase.getInstance(getContext());
                    }
                    mHistoryDatabase.visitHistoryItem(url, title);
                } catch (IllegalStateException e) {
                    Timber.e("IllegalStateException in updateHistory");
                } catch (NullPointerException e) {
                    Timber.e("NullPointerException in updateHistory");
                } catch (SQLiteException e) {
                    Timber.e("SQLiteException in updateHistory");
                }
            }
        };

        // Writes happen on a new background thread for each call. A null URL skips the write
        // entirely.
        if (url != null) {
            new Thread(runnable).start();
        }
    }

    @Override
    public void onPlacesReady() {
        // The pager and tabs are built only on the first call. Later calls (a new controller from
        // fetchLocation) give the pager a new adapter on that controller. The context must be a
        // MainLauncher for the fragment manager lookup.
        if (viewPager == null) {
            viewPager = (ViewPager) findViewById(R.id.weather_viewpager);
            viewPager.setOffscreenPageLimit(0);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.weather_tab_layout);
            tabLayout.setupWithViewPager(viewPager);
            FragmentManager supportFragmentManager = ((MainLauncher) getContext()).getSupportFragmentManager();
            pagerAdapter = new WeatherPagerAdapter(weatherController, supportFragmentManager);
            viewPager.setAdapter(pagerAdapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Timber.v("On Page selected: %d", position);
                    // Selecting any page except the first tries to show an interstitial. Any
                    // exception from the ad manager is logged so that paging is not interrupted.
                    if (position != 0) {
                        try {
                            admobInterstitialManager.show();
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // After the adapter and listener are attached, the pager is reset to the first page
            // and the drawer list is refreshed.
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            weatherSettingAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter = new WeatherPagerAdapter(weatherController,
                    ((MainLauncher) getContext()).getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            weatherSettingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlaceAdded(WeatherSetting weatherSetting) {
        weatherSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaceRemoved() {
        weatherSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSettingsItemClick(WeatherSetting weatherSetting, int position) {
        // Dispatches on the setting's runtime type. Adding a place opens the place picker, and its
        // result comes back through onActivityResult_2 with code 125. The current-location entry
        // passes null as the place. A place or temperature entry is handed to the controller, and
        // the list is redrawn so the selection shows.
        if (weatherSetting instanceof AddWeather) {
            PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
            Activity activity = (Activity) getContext();
            try {
                activity.startActivityForResult(intentBuilder.build(activity), 125);
            } catch (GooglePlayServicesRepairableException
                    | GooglePlayServicesNotAvailableException e) {
                // If Play services cannot show the picker, the stack trace is printed and nothing
                // else happens.
                e.printStackTrace();
            }
        } else if (weatherSetting instanceof CurrentLocationWeather) {
            weatherController.setWeatherPlace(null);
            weatherSettingAdapter.notifyDataSetChanged();
        } else if (weatherSetting instanceof WeatherPlace) {
            weatherController.setWeatherPlace((WeatherPlace) weatherSetting);
            weatherSettingAdapter.notifyDataSetChanged();
        } else if (weatherSetting instanceof WeatherTemperature) {
            weatherController.setWeatherTemperature((WeatherTemperature) weatherSetting);
            weatherSettingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean shouldHideNavBar() {
        return false;
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // A picked place is announced in a toast and added to the controller as a new place
        // setting by its coordinates and id. This branch still returns false.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(getContext(), data);
            final String toastMsg = String.format("%s added to your locations.", place.getName());
            ToastCompat.makeText(FacebookSdk.getApplicationContext(), toastMsg, Toast.LENGTH_LONG).show();
            weatherController.addPlaceSetting(place.getLatLng(), place.getId());
        }
        // Code 122 always returns true, even when the result is cancelled. An empty result list
        // returns false instead.
        if (requestCode == 122) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra(RecognizerIntent.EXTRA_RESULTS)) {
                ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                if (thingsYouSaid.isEmpty())
                    return false;

                micButton.setOnClickListener(offListener);
                micButton.setAlpha(1f);
                micButton.getDrawable().setTint(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.primary));

                searchSTT.stop();

                // Only the first recognition result is used. It is run with the "voice" event
                // source after the mic is restored to idle.
                editText.setText(thingsYouSaid.get(0));
                processQuery(editText, "voice");
            }
            return true;
        }
        return false;
    }
}
