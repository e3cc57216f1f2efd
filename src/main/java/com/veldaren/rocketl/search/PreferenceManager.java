/*
 * Keeps the search engine URL in its own private preferences file. Access goes through a singleton
 * made on first use from the application context, so it holds no activity.
 */
package com.veldaren.rocketl.search;

import android.content.Context;
import android.content.SharedPreferences;

/** The search settings: the search engine's URL. */
public class PreferenceManager {
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences("search_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        if (instance == null) instance = new PreferenceManager(context.getApplicationContext());
        return instance;
    }

    public void setSearchEngine(String url) {
        preferences.edit().putString("search_engine", url).apply();
    }

    public String getSearchEngine() {
        // Null until setSearchEngine has stored a URL.
        return preferences.getString("search_engine", null);
    }
}
