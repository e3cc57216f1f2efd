/*
 * Shows a layout for tomorrow's weather, receiving its WeatherController through the fragment
 * arguments under the key "wc". onCreateView reads the controller and binds the views, and both
 * steps must finish before onResume, which uses the controller. While the fragment is resumed it
 * is registered as the controller's SettingsListener, and onPause removes it again. Its two
 * callbacks log the change they are told about.
 */
package com.veldaren.rocketl.customcontent.weather.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.matteobattilana.weather.WeatherView;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherTemperature;

import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

public class TomorrowWeatherFragment extends Fragment implements WeatherController.SettingsListener {

    TextView weatherDateTv;
    TextView weatherLocationTv;
    TextView weatherTemperatureTv;
    TextView weatherFeelTv;
    TextView weatherHiLoTv;
    TextView weatherIconSubTv;
    ImageView weatherIconIv;
    TextView weatherFlavorTv;
    ImageView weatherBgIv;

    WeatherView weatherRainSnowView;
    /**
     * Parses timestamps made of a date, a literal T, a time and a numeric zone offset such as
     * +0000, using the device locale.
     */
    SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    /**
     * Formats a full English month name followed by a two-digit day, fixed to Locale.US so month
     * names do not follow the device language.
     */
    SimpleDateFormat outputDateFormatDay = new SimpleDateFormat("MMMM dd", Locale.US);
    WeatherController weatherController;

    public TomorrowWeatherFragment() {

    }

    /**
     * Use this instead of the empty constructor, because onCreateView reads the controller back
     * from the arguments under the same "wc" key. The key in both places must stay in step.
     */
    public static TomorrowWeatherFragment newInstance(WeatherController weatherController) {
        Bundle args = new Bundle();
        args.putParcelable("wc", weatherController);
        TomorrowWeatherFragment fragment = new TomorrowWeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is only set when the fragment came from newInstance. A fragment built
        // with the bare constructor would fail here with a NullPointerException.
        weatherController = getArguments().getParcelable("wc");
        View weatherTomorrowView = inflater.inflate(R.layout.fragment_weather_tomorrow, container, false);
        weatherDateTv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_date_tv);
        weatherLocationTv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_location_tv);
        weatherTemperatureTv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_temp_tv);
        weatherFeelTv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_feel_tv);
        weatherHiLoTv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_hi_lo_tv);
        weatherIconSubTv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_iconsub_tv);
        weatherIconIv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_icon_iv);
        weatherFlavorTv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_flavor_tv);
        weatherBgIv = weatherTomorrowView.findViewById(R.id.tomorrow_weather_bg_iv);
        weatherRainSnowView = weatherTomorrowView.findViewById(R.id.weather_view);

        return weatherTomorrowView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("[weatherTest123] in onViewCreated 3");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.v("onResume: Adding Location Listener");
        // addLocationListener skips a listener that is already registered, so repeated resumes do
        // not stack registrations. Removing it in onPause means the controller holds no reference
        // to a fragment that is not visible.
        weatherController.addLocationListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.v("onPause: Removing Location Listener");
        weatherController.removeLocationListener(this);
    }

    @Override
    public void onLocationUpdate() {
        Timber.v("location updated, fetch forecast...");
    }

    @Override
    public void onTemperatureUnitUpdate(WeatherTemperature weatherTemperature) {
        Timber.v("Temperature Units changed, fetch forecast...");
    }
}
