/*
 * Forwards a home-screen news icon tap to the news content. On creation it logs a click event and
 * starts an intent chosen by launcher mode. Access-launcher mode opens the search screen with the
 * clear-task flag, and any other mode starts the main launcher with a custom news action.
 */
package com.veldaren.rocketl.customcontent.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.search.SearchActivity;
import com.veldaren.rocketl.util.LauncherUtils;
import com.veldaren.rocketl.util.Utils;

public class DummyNewsIconActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.trackEvent("news_home_icon_clicked");
        Intent newsIntent;
        if (LauncherUtils.isAccessLauncher()) {
            newsIntent = new Intent(this, SearchActivity.class);
            newsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            newsIntent = new Intent(this, MainLauncher.class);
            newsIntent.setAction("com.myhomescreen.weather.action.VIEW_NEWS");
        }
        startActivity(newsIntent);
        // Finishing right after the start removes this content-less screen, so back never returns
        // to it.
        finish();
    }
}
