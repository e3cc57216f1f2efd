/*
 * Groups one day's hourly weather under a header that tracks whether it is opened.
 */
package com.veldaren.rocketl.customcontent.weather.module

import com.veldaren.rocketl.customcontent.weather.managers.HourlyWeather

class HourlyHeaderItem(dateDay: String?, hourlyList: List<HourlyWeather>) {
    var isOpened: Boolean? = false
    var hourlyList: List<HourlyWeather>? = null
        private set
    /**
     * A null day name becomes "Day Of Week", so dateDay is never null and the !! in toString
     * cannot throw.
     */
    val dateDay: String? = dateDay ?: "Day Of Week"

    init {
        isOpened = false
        this.hourlyList = hourlyList
    }

    override fun toString(): String {
        return dateDay!! + hourlyList
    }

    fun setHeaderIsopened(isOpened: Boolean) {
        this.isOpened = isOpened
    }

}
