package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep

/**
 * The weather now, as the weather server sends it (sunrise and sunset as "yyyy-MM-dd'T'HH:mm:ss").
 */
@Keep
data class CurrentWeather(
        val temp: Int,
        val feelsLike: Int,
        val humidity: Int,
        val pressure: Int,
        val windSpeed: Float,
        val weatherDescription: String,
        val weatherIcon: String,
        val sunrise: String,
        val sunset: String
)
