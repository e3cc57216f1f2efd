/*
 * Carries one weather request's coordinates, zip code, unit, timestamp and time zone ID, which
 * Gson writes under the capitalized keys in SerializedName.
 */
package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing the class that Gson reads by reflection.
 */
@Keep
data class WeatherRequest(
    @SerializedName("Latitude") val Latitude: Float,
    @SerializedName("Longitude") val Longitude: Float,
    @SerializedName("Zipcode") val Zipcode: String,
    @SerializedName("Unit") val Unit: String,
    @SerializedName("Timestamp") val Timestamp: String,
    @SerializedName("TimeZoneID") val TimeZoneID: String
)
