package com.veldaren.rocketl.customcontent.weather.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;

/**
 * The forecast page of the weather pager. The pager shows only its first page, so
 * this page is never built on screen; it carries the controller like the other pages.
 */
public class ForecastWeatherFragment extends Fragment {

    public static ForecastWeatherFragment newInstance(WeatherController weatherController) {
        Bundle args = new Bundle();
        args.putParcelable("wc", weatherController);
        ForecastWeatherFragment fragment = new ForecastWeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
