package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep

/**
 * The hourly forecast of one day, shown under that day's header in the hourly tab.
 */
@Keep
data class HourlyDailyWeather(
        val dayOfWeek: String,
        val hourlyWeather: List<HourlyWeather>
)
