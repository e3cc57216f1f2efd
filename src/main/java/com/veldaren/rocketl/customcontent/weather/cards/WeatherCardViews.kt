/*
 * Maps weather feed items to view types, builds the view for each type and binds an item to it.
 * viewType gives one of five codes, 100 to 104, for the five weather cards and null for any other
 * item. create returns null for an unknown code, and bind picks its branch by the item's class, so
 * it expects the view that create built for that class's code. The hourly and forecast cards get
 * their inner list and adapter once at creation, and bind only swaps the data in those adapters.
 */
package com.veldaren.rocketl.customcontent.weather.cards

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.weather.adapters.HourlyWeatherAdapter
import com.veldaren.rocketl.customcontent.weather.adapters.NewForecastAdapter
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem
import java.util.Locale

/** The rows of the weather cards in a feed: a view type per card, its view and its binding. */
object WeatherCardViews {
    private const val TYPE_TODAY = 100
    private const val TYPE_HOURLY = 101
    private const val TYPE_FORECAST = 102
    private const val TYPE_SUN = 103
    private const val TYPE_WIND = 104

    /** The view type of a weather card, or null for any other feed item. */
    fun viewType(item: FeedItem): Int? = when (item) {
        is TodayWeatherCard -> TYPE_TODAY
        is HourlyWeatherCard -> TYPE_HOURLY
        is ForecastWeatherCard -> TYPE_FORECAST
        is SunWeatherCard -> TYPE_SUN
        is WindWeatherCard -> TYPE_WIND
        else -> null
    }

    fun create(parent: ViewGroup, viewType: Int): View? {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TODAY -> inflater.inflate(R.layout.item_weather_today_card, parent, false)
            TYPE_FORECAST -> inflater.inflate(R.layout.item_weather_forecast_card, parent, false).apply {
                // The forecast list gets a vertical layout manager and an empty adapter here; bind
                // fills that adapter later.
                findViewById<RecyclerView>(R.id.new_weather_forecast_rv).run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = NewForecastAdapter()
                }
            }
            TYPE_WIND -> inflater.inflate(R.layout.item_weather_wind_card, parent, false)
            // The hourly card is itself a horizontal RecyclerView with no layout file, which is
            // why bind casts the view straight to RecyclerView.
            TYPE_HOURLY -> RecyclerView(parent.context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Each hourly card view gets its own Dialog, passed to its adapter.
                adapter = HourlyWeatherAdapter(Dialog(context), context, Placement.WEATHER_TAB)
            }
            // The padding values are raw pixels, not dp.
            TYPE_SUN -> TextView(parent.context).apply { setPadding(32, 16, 32, 16) }
            else -> null
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun bind(view: View, item: FeedItem) {
        when (item) {
            is TodayWeatherCard -> {
                view.findViewById<ImageView>(R.id.today_weather_icon_iv).setImageResource(item.icon)
                // Temperature and unit are joined as given, so "21" and "°C" show as "21°C".
                view.findViewById<TextView>(R.id.today_weather_temp_tv).text = item.temp + item.unit
                view.findViewById<TextView>(R.id.today_weather_iconsub_tv).text = item.status
                view.findViewById<TextView>(R.id.today_weather_feel_tv).text = "Feels like ${item.feels}"
                // The rain chance is rounded to a whole percent, so a pop of 37.6 shows as 38 %.
                view.findViewById<TextView>(R.id.today_weather_flavor_tv).text =
                    "Humidity ${item.humidity}  Precipitation ${Math.round(item.pop)} %"
            }
            is HourlyWeatherCard -> ((view as RecyclerView).adapter as HourlyWeatherAdapter).run {
                hourlyForecasts = item.forecasts
                // The whole inner list is redrawn, since the new hours may differ in both count
                // and content.
                notifyDataSetChanged()
            }
            is ForecastWeatherCard -> {
                // The cast holds because create put a NewForecastAdapter on this list.
                val adapter = view.findViewById<RecyclerView>(R.id.new_weather_forecast_rv).adapter as NewForecastAdapter
                adapter.forecasts = item.forecasts
                adapter.isCelsius = item.celsius
                adapter.tempUnit = item.tempUnit
                // Runs after all three fields are set, so the list redraws once with the complete
                // new data.
                adapter.notifyDataSetChanged()
            }
            is SunWeatherCard -> (view as TextView).text = String.format(
                Locale.getDefault(), "Sunrise %d:%02d  Sunset %d:%02d",
                item.sunRise.hour, item.sunRise.minute, item.sunSet.hour, item.sunSet.minute
            )
            is WindWeatherCard -> view.findViewById<TextView>(R.id.wind_tv).text =
                "Wind ${item.speed} ${item.speedUnits}  Pressure ${item.pressure} ${item.pressureUnits}"
        }
    }
}
