/*
 * Stand-in for the maker's tracking SDK (not served). It sends nothing: every event and search it
 * is given is recorded in memory (getEvents) with the endpoint it would go to. The user class is
 * the first-use date (yyyyMMdd); retention milestones are the days since first use (1, 3, 7, 14,
 * 30), each reported once; GDPR consent is kept in SharedPreferences and asked for in a dialog.
 */
package com.myhomescreen.tracking;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RMTracking {
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL",
            "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "CH");
    private static final int[] MILESTONE_DAYS = {1, 3, 7, 14, 30};

    /** One recorded call: "event" or "search", its name or query, params and endpoint. */
    public static class Recorded {
        public final String kind, name, endpoint;
        public final Map<String, String> params;

        Recorded(String kind, String name, Map<String, String> params, String endpoint) {
            this.kind = kind;
            this.name = name;
            this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
            this.endpoint = endpoint;
        }
    }

    private final Application application;
    private final Product product;
    private final String eventEndpoint, searchEndpoint;
    private final SharedPreferences prefs;
    private final List<Recorded> events = new ArrayList<>();

    private RMTracking(Builder b) {
        application = b.application;
        product = b.product;
        eventEndpoint = b.eventEndpoint;
        searchEndpoint = b.searchEndpoint;
        prefs = application.getSharedPreferences("rm_tracking", Context.MODE_PRIVATE);
        if (!prefs.contains("first_use")) prefs.edit().putLong("first_use", System.currentTimeMillis()).apply();
    }

    public static class Builder {
        final Application application;
        final Product product;
        String eventEndpoint, searchEndpoint;

        public Builder(Application application, Product product) {
            this.application = application;
            this.product = product;
        }

        public Builder eventEndpoint(String url) {
            eventEndpoint = url;
            return this;
        }

        public Builder searchEndpoint(String url) {
            searchEndpoint = url;
            return this;
        }

        public RMTracking build() {
            return new RMTracking(this);
        }
    }

    public synchronized void trackEvent(String eventName, Map<String, String> customParams) {
        events.add(new Recorded("event", eventName, customParams, eventEndpoint));
    }

    public synchronized void trackSearch(String query, Map<String, String> customParams) {
        events.add(new Recorded("search", query, customParams, searchEndpoint));
    }

    public synchronized List<Recorded> getEvents() {
        return new ArrayList<>(events);
    }

    public String getUserClass() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(prefs.getLong("first_use", 0L)));
    }

    /** Reports each milestone (days since first use) reached and not reported yet. */
    public void setRetentionMilestoneListener(RetentionTracking.RetentionMilestoneListener listener) {
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - prefs.getLong("first_use", 0L));
        int reported = prefs.getInt("milestones_reported", 0);
        for (int i = reported; i < MILESTONE_DAYS.length && days >= MILESTONE_DAYS[i]; i++) {
            prefs.edit().putInt("milestones_reported", i + 1).apply();
            listener.onRetentionMilestoneReached(i + 1, "retention_day_" + MILESTONE_DAYS[i]);
        }
    }

    public void isInEuropeanEconomicArea(GdprLocationCallback callback) {
        String country = Locale.getDefault().getCountry();
        callback.onLocationDetermined(country.isEmpty() || EEA.contains(country.toUpperCase(Locale.US)));
    }

    public void hasGrantedGdprConsent(GdprConsentCallback callback) {
        if (prefs.getBoolean("gdpr_consent", false)) callback.onConsentGranted();
        else callback.onConsentDenied();
    }

    public void requestGdprConsent(Context context, GdprConsentCallback callback) {
        try {
            new AlertDialog.Builder(context)
                    .setMessage(product.getPrivacyTermsUrl())
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        prefs.edit().putBoolean("gdpr_consent", true).apply();
                        callback.onConsentGranted();
                    })
                    .setNegativeButton(android.R.string.cancel, (d, w) -> {
                        prefs.edit().putBoolean("gdpr_consent", false).apply();
                        callback.onConsentDenied();
                    })
                    .show();
        } catch (RuntimeException e) {
            callback.onConsentError(e.getMessage());
        }
    }
}
