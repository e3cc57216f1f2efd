/*
 * Builds a search URL by appending the encoded query to the engine prefix stored in the settings,
 * and hands it to the callback before getSearchUrl returns.
 */
package com.veldaren.rocketl.search;

import android.content.Context;
import android.net.Uri;

import com.veldaren.rocketl.settings.SettingsItemPresenter;

/** Builds search URLs on the search engine chosen in the settings. */
public class SearchUtils {
    public interface SearchUrlCallback {
        void onSearchUrlReady(String url);
    }

    public static void getSearchUrl(Context context, String query, String location, SearchUrlCallback callback) {
        String engine = SettingsItemPresenter.getInstance(context).getEnabledSearchEngine();
        // Uri.encode escapes spaces and reserved characters; for example "cats & dogs" becomes
        // "cats%20%26%20dogs".
        callback.onSearchUrlReady(engine + Uri.encode(query));
    }
}
