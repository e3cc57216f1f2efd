/*
 * Holds one hour's forecast: day and hour labels, temperature, pressure, humidity, wind, condition
 * texts and icon, unit and location. Only seaLevel and the nullable pop can be reassigned after
 * the object is built.
 */
package com.veldaren.rocketl.customcontent.weather.managers

import androidx.annotation.Keep

@Keep
data class HourlyWeather(
        val dayOfWeek: String,
        val hour: String,
        val temp: HourlyTemp,
        val pressure: Int,
        var seaLevel: Int,
        val groundLevel: Int,
        val humidity: Int,
        val windSpeed: Float,
        val windDegree: Float,
        val windGust: Float,
        val weatherMain: String,
        val weatherDescription: String,
        val weatherIcon: String,
        val tempUnit: String,
        val weatherLocation: String,
        var pop: Float?
) {
    // Uses the default object representation instead of the generated data class one
    override fun toString(): String {
        return super.toString()
    }
}
