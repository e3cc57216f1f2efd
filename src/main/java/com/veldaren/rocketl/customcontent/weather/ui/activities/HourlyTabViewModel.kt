package com.veldaren.rocketl.customcontent.weather.ui.activities

import androidx.lifecycle.ViewModel
import com.veldaren.rocketl.customcontent.weather.managers.HourlyDailyWeather

/** Keeps the last loaded hour-by-hour forecast of each day for the hourly tab. */
class HourlyTabViewModel : ViewModel() {
    var weatherData: List<HourlyDailyWeather> = emptyList()
}
