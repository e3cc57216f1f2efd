/*
 * Reports a weather load: onLoaded with the parsed Weather, or onFailed with a message.
 */
package com.veldaren.rocketl.customcontent.weather.managers

interface WeatherCallback {

    fun onLoaded(weather: Weather)
    fun onFailed(message: String)
}
