package com.veldaren.rocketl.customcontent.weather.utils

import kotlin.math.roundToInt

/**
 * Maps a position to a time zone id for the weather request. It gives the nautical zone of the
 * longitude (15 degrees an hour), e.g. -74.0 -> "Etc/GMT+5", 13.4 -> "Etc/GMT-1"; country borders
 * are not followed.
 */
object TimezoneMapper {
    @JvmStatic
    fun latLngToTimezoneString(lat: Double, lng: Double): String {
        val hours = (lng / 15.0).roundToInt().coerceIn(-12, 12)
        return when {
            hours == 0 -> "Etc/GMT"
            hours > 0 -> "Etc/GMT-$hours"
            else -> "Etc/GMT+${-hours}"
        }
    }
}
