/*
 * Sets up a tracking client for the launcher and forwards app events and searches to it. The
 * constructor picks one endpoint by launcher flavor, builds the client with this object as its
 * Product, and then registers this object as the retention listener. The Product overrides hand
 * the library its identity values: the advertising ID, publisher and sub IDs from default shared
 * preferences, and a privacy URL. Retention milestones are passed on to Firebase Analytics,
 * AppsFlyer and Facebook app events.
 */
package com.veldaren.rocketl.eventracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.myhomescreen.tracking.Product;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.tracking.RetentionTracking;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.util.LauncherUtils;

import java.io.IOException;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Tracking functions for the Launcher
 */
public class LauncherTracker extends Product implements RetentionTracking.RetentionMilestoneListener {

    /**
     * Built once in the constructor; every event and search call goes through it.
     */
    public final RMTracking tracker;
    /**
     * Keeps the map passed to the most recent eventTracking or searchTracking call, stored by
     * reference, so the last call wins.
     */
    HashMap<String, String> mCustomParams;
    Application mApplication;


    public LauncherTracker(Application application) {
        mApplication = application;

        // Both endpoints start out the same. The flavor checks below run in order and the first
        // match wins; if no flavor matches, the defaults stay. Every branch sets the event and
        // search endpoints to the same value.
        String event_endpoint = "https://tracking.example/app/launcher/event";
        String search_endpoint = "https://tracking.example/app/launcher/event";
        if (LauncherUtils.isEmailLauncher()) {
            event_endpoint = "https://10040.tracking.example/app/launcher/event";
            search_endpoint = "https://10040.tracking.example/app/launcher/event";
        } else if (LauncherUtils.isWeatherLauncher()) {
            event_endpoint = "https://10060.tracking.example/app/launcher/event";
            search_endpoint = "https://10060.tracking.example/app/launcher/event";
        } else if (LauncherUtils.isMessengerLauncher()) {
            event_endpoint = "https://10070.tracking.example/app/launcher/event";
            search_endpoint = "https://10070.tracking.example/app/launcher/event";
        } else if (LauncherUtils.isNewsLauncher()) {
            event_endpoint = "https://10080.tracking.example/app/launcher/event";
            search_endpoint = "https://10080.tracking.example/app/launcher/event";
        } else if (LauncherUtils.isAccessLauncher()) {
            event_endpoint = "https://10150.tracking.example/app/launcher/event";
            search_endpoint = "https://10150.tracking.example/app/launcher/event";
        } else if (LauncherUtils.isCouponLauncher()) {
            event_endpoint = "https://10400.tracking.example/app/launcher/event";
            search_endpoint = "https://10400.tracking.example/app/launcher/event";
        } else if (LauncherUtils.isShieldLauncher()) {
            event_endpoint = "https://10440.tracking.example/app/launcher/event";
            search_endpoint = "https://10440.tracking.example/app/launcher/event";
        }

        Timber.d("Setting up LauncherTracker()");

        // The builder gets this object as its Product, so the library can query the overrides
        // below.
        RMTracking.Builder builder = new RMTracking.Builder(mApplication, this);
        builder.eventEndpoint(event_endpoint);
        builder.searchEndpoint(search_endpoint);
        tracker = builder.build();
        // Registered after build; without this call, onRetentionMilestoneReached is never invoked.
        tracker.setRetentionMilestoneListener(this);
    }

    @Override
    public String getAppName() {
        return "WeatherLauncher";
    }

    @Override
    public String getProductId() {
        return String.valueOf(10060);
    }

    @Override
    public String getAdMobPublisherId() {
        return "pub-0000000000000000";
    }

    @Override
    public String getAdvertisingId() {
        // Stays null if Play services is unavailable or needs repair, if the lookup throws
        // IOException, or if the ID is empty.
        String advertisingId = null;

        try {
            // The lookup is blocking and uses the Facebook SDK's application context rather than
            // mApplication.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient
                    .getAdvertisingIdInfo(FacebookSdk.getApplicationContext());

            String rawId = adInfo.getId();
            // An empty ID becomes null, so callers get either null or a non-empty string.
            advertisingId = TextUtils.isEmpty(rawId) ? null : rawId;
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
            e.printStackTrace();
        }

        return advertisingId;
    }

    @Override
    public String getPublisherId() {
        // Uses the static LauncherApp.application context rather than the constructor's
        // mApplication.
        return getPublisherId(LauncherApp.application);
    }

    private String getPublisherId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to an empty string when "pbid" is unset, so this returns "" rather than null.
        String publisherId = preferences.getString("pbid", "");
        return publisherId;
    }

    @Override
    public String getSubId() {
        return getSubId(LauncherApp.application);
    }

    private String getSubId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Like the publisher ID: "subid" is read from the default preferences and falls back to
        // "".
        String subId = preferences.getString("subid", "");
        return subId;
    }

    @Override
    public String getPrivacyTermsUrl() {
        // Only the sports flavor gets the PDF; every other flavor gets the generic page.
        if (LauncherUtils.isSportsLauncher()) {
            return "https://files.example/privacy-policy.pdf";
        }
        return "http://vendor.example/privacy/";
    }

    // The tracking methods

    public void eventTracking(String eventName, HashMap<String, String> customParams) {
        // The map is stored before it is forwarded, so mCustomParams matches what was last sent.
        mCustomParams = customParams;
        tracker.trackEvent(eventName, customParams);
    }

    public void searchTracking(String query, HashMap<String, String> customParams) {
        mCustomParams = customParams;
        tracker.trackSearch(query, customParams);
    }

    @Override
    public void onRetentionMilestoneReached(int milestone, String milestoneValue) {
        Timber.d("Retention Milestone Reached");
        // Log retention milestone outside this library
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mApplication);
        // milestoneValue is the event name in all three SDKs; the empty Bundle and empty map send
        // no parameters.
        mFirebaseAnalytics.logEvent(milestoneValue, new Bundle());
        AppsFlyerLib.getInstance().logEvent(mApplication, milestoneValue, new HashMap<String, Object>());
        AppEventsLogger logger = AppEventsLogger.newLogger(LauncherApp.application);
        logger.logEvent(milestoneValue);
        // Only milestone 1 on the email or shield flavor also logs an achievement event. For
        // example, milestone 2 on email logs just the three events above.
        if (milestone == 1 && (LauncherUtils.isEmailLauncher() || LauncherUtils.isShieldLauncher())) {
            logUnlockAchievementEvent(milestoneValue);
        }
    }

    private void logUnlockAchievementEvent(String achievementId) {
        AppEventsLogger logger = AppEventsLogger.newLogger(LauncherApp.application);
        Bundle params = new Bundle();
        // The milestone value goes into the standard level-achieved event as its fb_level
        // parameter.
        params.putString("fb_level", achievementId);
        logger.logEvent("fb_mobile_level_achieved", params);
    }
}
