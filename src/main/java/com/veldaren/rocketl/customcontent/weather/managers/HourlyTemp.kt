package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep

/**
 * The temperatures of one forecast hour.
 */
@Keep
data class HourlyTemp(
        val temp: Int,
        val feelsLike: Int,
        val tempMin: Int,
        val tempMax: Int
)
