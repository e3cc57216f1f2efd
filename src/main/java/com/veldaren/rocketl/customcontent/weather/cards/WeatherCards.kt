package com.veldaren.rocketl.customcontent.weather.cards

import androidx.annotation.DrawableRes
import com.aerisweather.aeris.model.ForecastPeriod
import com.github.tianma8023.model.Time
import com.veldaren.rocketl.customcontent.weather.managers.HourlyWeather
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem

/** Now: temperature, unit, description, icon and its animation, feels-like, rain chance, humidity. */
class TodayWeatherCard : FeedItem {
    var temp: String = ""
    var unit: String = ""
    var status: String = ""
    @DrawableRes
    var icon: Int = 0
    var feels: String = ""
    var pop: Float = 0f
    var humidity: String = ""
    var animation: Int = 0
}

/** The next hours, one item an hour. */
class HourlyWeatherCard : FeedItem {
    var forecasts: List<HourlyWeatherItem> = emptyList()
    var celsius: Boolean = false
    var tempUnit: String = ""
}

/** One hour of the hourly card, with the full forecast its detail popup shows. */
class HourlyWeatherItem {
    var celsius: Boolean = false
    var tempUnit: String = ""
    var time: String? = null
    @DrawableRes
    var icon: Int = 0
    var temperature: Int = 0
    lateinit var hourlyWeather: HourlyWeather
    var selected: Boolean = false
}

/** The coming days, one forecast period a day. */
class ForecastWeatherCard : FeedItem {
    var forecasts: List<ForecastPeriod> = emptyList()
    var celsius: Boolean = false
    var tempUnit: String = ""
}

/** Today's sunrise and sunset. */
class SunWeatherCard : FeedItem {
    lateinit var sunRise: Time
    lateinit var sunSet: Time
}

/** Wind speed and air pressure now. */
class WindWeatherCard : FeedItem {
    var pressure: Int = 0
    var pressureUnits: String = ""
    var speed: Float = 0f
    var speedUnits: String = ""
}
