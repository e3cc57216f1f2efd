/*
 * Bundles current conditions with daily, hourly and hourly-by-day forecast lists, read from JSON
 * by Gson.
 */
package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Weather(
        @SerializedName("currentWeather") val currentWeather: CurrentWeather,
        @SerializedName("dailyWeather") val dailyWeather: List<DailyWeather>,
        @SerializedName("twentyFourHourlyDailyWeather") val twentyFourHourlyDailyWeather: List<HourlyWeather>,
        @SerializedName("hourlyDailyWeather") val hourlyDailyWeather: List<HourlyDailyWeather>
)
