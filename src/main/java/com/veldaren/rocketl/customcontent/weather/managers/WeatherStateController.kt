/*
 * Turns a weather code string into a WeatherState and reads its icon, theme, flavor text or
 * precipitation animation from it. Every getter goes through getWeather, so they all share one
 * lookup and one fallback.
 */
package com.veldaren.rocketl.customcontent.weather.managers

import com.github.matteobattilana.weather.PrecipType
import com.veldaren.rocketl.customcontent.weather.utils.WeatherState

class WeatherStateController {
    companion object {

        /**
         * The whole string must match exactly, including case: codes ending in "d" give the _D
         * state and codes ending in "n" give the _N state, so "10n" gives RAIN_N. The literal
         * "Weather Test Alert" gives SNOW_D, and "10N", an empty string or any unlisted code falls
         * back to SCATTERED_CLOUDS_D.
         */
        fun getWeather(weatherState: String):WeatherState {
            return when (weatherState) {
                "01d" -> WeatherState.CLEAR_SKY_D
                "01n" -> WeatherState.CLEAR_SKY_N
                "02d" -> WeatherState.FEW_CLOUDS_D
                "02n" -> WeatherState.FEW_CLOUDS_N
                "03d" -> WeatherState.SCATTERED_CLOUDS_D
                "03n" -> WeatherState.SCATTERED_CLOUDS_N
                "04d" -> WeatherState.BROKEN_CLOUDS_D
                "04n" -> WeatherState.BROKEN_CLOUDS_N
                "09d" -> WeatherState.SHOWER_D
                "09n" -> WeatherState.SHOWER_N
                "10d" -> WeatherState.RAIN_D
                "10n" -> WeatherState.RAIN_N
                "11d" -> WeatherState.THUNDERSTORM_D
                "11n" -> WeatherState.THUNDERSTORM_N
                "13d" -> WeatherState.SNOW_D
                "13n" -> WeatherState.SNOW_N
                "50d" -> WeatherState.MIST_D
                "50n" -> WeatherState.MIST_N
                "Weather Test Alert" -> WeatherState.SNOW_D
                else -> WeatherState.SCATTERED_CLOUDS_D
            }
        }

        fun getWeatherIcon(weatherState: String): Int {
            return getWeather(weatherState).weatherIcon
        }

        fun getWeatherTheme(weatherState: String): Int {
            return getWeather(weatherState).weatherTheme
        }

        fun getWeatherFlavorText(weatherState: String): String {
            return getWeather(weatherState).flavorText
        }

        /**
         * Returns the PrecipType stored on the state, so an unknown code still yields the fallback
         * state's animation.
         */
        fun getPrecipitationAnimation(weatherState: String): PrecipType {
            return getWeather(weatherState).precipAnimation
        }
    }
}
