package com.veldaren.rocketl.customcontent.weather.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;

/**
 * The radar page of the weather pager. The pager shows only its first page, so
 * this page is never built on screen; it carries the controller like the other pages.
 */
public class RadarWeatherFragment extends Fragment {

    public static RadarWeatherFragment newInstance(WeatherController weatherController) {
        Bundle args = new Bundle();
        args.putParcelable("wc", weatherController);
        RadarWeatherFragment fragment = new RadarWeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
