/*
 * Acts as a launcher entry point with no UI: on creation it logs an analytics event, opens
 * MainLauncher with the weather-view action, then closes itself.
 */
package com.veldaren.rocketl.customcontent.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.util.Utils;

public class DummyWeatherIconActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.trackEvent("weather_home_icon_clicked");

        Intent dashboardIntent = new Intent(this, MainLauncher.class);
        dashboardIntent.setAction("com.myhomescreen.weather.action.VIEW_WEATHER");
        startActivity(dashboardIntent);

        // Finishing right away keeps this screen out of the back stack.
        finish();
    }
}
