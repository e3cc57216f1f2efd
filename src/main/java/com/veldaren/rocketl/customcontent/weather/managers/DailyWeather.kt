package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep

/**
 * One day of the forecast.
 */
@Keep
data class DailyWeather(
        val dayOfWeek: String,
        val temp: Temp,
        val weatherMain: String,
        val weatherIcon: String,
        val pop: Float
)
