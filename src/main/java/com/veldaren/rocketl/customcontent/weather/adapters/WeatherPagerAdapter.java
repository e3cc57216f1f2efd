/*
 * Supplies pages for a weather ViewPager, building each fragment from a shared WeatherController.
 * Positions 0 to 3 map to the today, tomorrow, forecast and radar fragments. The reported count is
 * one, so the pager only ever asks for the today page, titled "Weather".
 */
package com.veldaren.rocketl.customcontent.weather.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldaren.rocketl.customcontent.weather.fragments.ForecastWeatherFragment;
import com.veldaren.rocketl.customcontent.weather.fragments.RadarWeatherFragment;
import com.veldaren.rocketl.customcontent.weather.fragments.TodayWeatherFragment;
import com.veldaren.rocketl.customcontent.weather.fragments.TomorrowWeatherFragment;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;

public class WeatherPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The same controller is handed to every fragment this adapter creates.
     */
    WeatherController weatherController;

    public WeatherPagerAdapter(WeatherController weatherController, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.weatherController = weatherController;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 3 gets this blank fragment.
        Fragment fragment = new Fragment();
        switch (position) {
            case 0:
                fragment = TodayWeatherFragment.newInstance(weatherController);
                break;
            case 1:
                fragment =  TomorrowWeatherFragment.newInstance(weatherController);
                break;
            case 2:
                fragment = ForecastWeatherFragment.newInstance(weatherController);
                break;
            case 3:
                fragment = RadarWeatherFragment.newInstance(weatherController);
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: return "Weather";
        }
        // Every position except 0 falls back to the base title.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // With a count of one, only getItem(0) is called; the other cases run only if this count
        // grows.
        return 1;
    }
}
