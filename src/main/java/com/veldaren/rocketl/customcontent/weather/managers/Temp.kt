/*
 * Holds six whole-number temperatures for a day: day, night, morning, evening, minimum and
 * maximum.
 */
package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep

@Keep
data class Temp(
        val day: Int,
        val min: Int,
        val max: Int,
        val night: Int,
        val evening: Int,
        val morning: Int
)
