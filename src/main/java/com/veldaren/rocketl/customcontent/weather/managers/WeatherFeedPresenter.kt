/*
 * Builds the weather feed by keeping typed cards in the shared `items` list and reporting every
 * insert, change or removal through the optional event listener. `refreshFeed` empties the list
 * and asks the controller for today's weather. On success the callback fills the today card,
 * derives sun times and wind values, then places the hourly, forecast, sun and wind cards in that
 * order and starts a keyword fetch. On failure it only fetches keywords. Keyword results come back
 * through `onKeywordsLoaded`, which adds, replaces or removes the buzz card. Each card type is
 * found by its class and replaced in place if present, otherwise appended.
 */
package com.veldaren.rocketl.customcontent.weather.managers

import android.content.Context

import com.aerisweather.aeris.model.ForecastPeriod
import com.github.tianma8023.model.Time
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.ads.BuzzWordAd
import com.veldaren.rocketl.ads.TrendingKeywordsManager
import com.veldaren.rocketl.customcontent.weather.cards.ForecastWeatherCard
import com.veldaren.rocketl.customcontent.weather.cards.HourlyWeatherCard
import com.veldaren.rocketl.customcontent.weather.cards.HourlyWeatherItem
import com.veldaren.rocketl.customcontent.weather.cards.SunWeatherCard
import com.veldaren.rocketl.customcontent.weather.cards.TodayWeatherCard
import com.veldaren.rocketl.customcontent.weather.cards.WindWeatherCard
import com.veldaren.rocketl.customcontent.weather.ui.activities.HourlyTabViewModel
import com.veldaren.rocketl.customcontent.weather.utils.WeatherState
import com.veldaren.rocketl.views.adfeed.feeds.FeedBuzz
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import timber.log.Timber

/**
 * `items` is changed in place and that same list object is passed to every notify call, so the
 * listener and this presenter see one shared list.
 */
class WeatherFeedPresenter(
    context: Context,
    private var items: MutableList<FeedItem>,
    private val weatherController: WeatherController,
    private val weatherFeedPresenterEvent: WeatherFeedPresenterEvent?
) : TrendingKeywordsManager.OnKeywordsLoadedListener {

    /**
     * One instance is kept across refreshes: each successful load overwrites its fields and puts
     * it back into `items`.
     */
    val todayWeatherCard: TodayWeatherCard
    /**
     * Filled by `setWinds` and placed by `addWindWeatherCard`, which reuse this same instance on
     * every load.
     */
    private val windWeatherCard: WindWeatherCard
    /**
     * Both stay null until the first successful load; `addSunWeatherCard` does nothing while
     * either is null, and later loads overwrite them.
     */
    private var timeSunrise: Time? = null
    private var timeSunset: Time? = null

    private var tkm: TrendingKeywordsManager = TrendingKeywordsManager.getInstance()
    /**
     * Must be assigned before a load succeeds, because `onLoaded` writes to it at its end and an
     * unset lateinit property throws there.
     */
    lateinit var hourlyTabViewModel: HourlyTabViewModel

    init {
        LauncherAppState.getInstance().experimentManager
        todayWeatherCard = TodayWeatherCard()
        windWeatherCard = WindWeatherCard()
    }

    /**
     * The presenter unregisters itself first, so it only gets more results after `loadBuzzWords`
     * registers it again.
     */
    override fun onKeywordsLoaded(buzzWordAds: List<BuzzWordAd>) {
        tkm.removeCompletionListener(this)

        val buzzIndex = indexOfFeedBuzz(items)

        if (buzzWordAds.isNotEmpty()) {
            // Only the first five ads are used. An empty
            // list instead removes any existing buzz card.
            val trendingBuzzWordAds = buzzWordAds.take(5).toMutableList()

            // No buzz card exists yet, so the new one is appended. For example, with 4 items it
            // lands at index 4 and the listener is told about an insert there.
            if (buzzIndex <= -1) {
                val feedBuzz = FeedBuzz(trendingBuzzWordAds)
                var position = items.indexOfFirst { it is FeedBuzz }

                if (position < 0) {
                    items.add(feedBuzz)
                    position = items.size - 1
                    weatherFeedPresenterEvent?.notifyItemInserted(position, items)
                } else {
                    items[position] = feedBuzz
                    weatherFeedPresenterEvent?.notifyItemChanged(position, items)
                }
            } else {
                // The ads are copied into a fresh list and the card at the existing buzz index is
                // swapped out, so the feed position stays the same.
                val newBuzzes = mutableListOf<BuzzWordAd>()
                newBuzzes.addAll(trendingBuzzWordAds)
                val newFeedDBuzzAd = FeedBuzz(newBuzzes)
                items[buzzIndex] = newFeedDBuzzAd
                weatherFeedPresenterEvent?.notifyItemChanged(buzzIndex, items)
            }
        } else if (buzzIndex > -1) {
            items.removeAt(buzzIndex)
            weatherFeedPresenterEvent?.notifyItemRemoved(buzzIndex, items)
        }
    }

    /**
     * The list is cleared and the listener is notified before the async load, so old cards
     * disappear at once. `weatherData` is called only when the load succeeds.
     */
    fun refreshFeed(lat: Float, lng: Float, zipCode: String, timestamp: String, timezoneid: String, weatherData: (weather: Weather?) -> Unit) {
        items.clear()
        weatherFeedPresenterEvent?.notifyDataSetChanged(items)
        addTodayWeatherCard(lat, lng, zipCode, timestamp, timezoneid, weatherData)
    }

    /**
     * Each daily entry becomes a `ForecastPeriod` with min and max temperature, main condition and
     * icon. The day-of-week value is stored in its `dateTimeISO` field.
     */
    private fun addForecastWeatherCard(dailyWeather: List<DailyWeather>) {
        val forecastWeatherCard = ForecastWeatherCard()
        var days = dailyWeather.map { item ->
            ForecastPeriod().apply {
                this.minTempF = item.temp.min
                this.maxTempF = item.temp.max
                this.weather = item.weatherMain
                this.icon = item.weatherIcon
                this.dateTimeISO = item.dayOfWeek
            }
        }

        forecastWeatherCard.forecasts = days
        forecastWeatherCard.celsius = weatherController.isCelsius()
        forecastWeatherCard.tempUnit = weatherController.tempUnit()

        // The card replaces an existing forecast card or is appended, with the matching change or
        // insert notification.
        var position = items.indexOfFirst { it is ForecastWeatherCard }
        if (position < 0) {
            items.add(forecastWeatherCard)
            position = items.size - 1
            weatherFeedPresenterEvent?.notifyItemInserted(position, items)
        } else {
            items[position] = forecastWeatherCard
            weatherFeedPresenterEvent?.notifyItemChanged(position, items)
        }
    }

    /**
     * The icon code is resolved through `WeatherStateController` for both the item and its copied
     * `HourlyWeather`. The copy also takes the controller's unit and location, and a null location
     * throws at `!!`.
     */
    private fun addHourlyWeatherCard(hourlyDailyWeather: List<HourlyWeather>) {
        val forecastWeatherCard = HourlyWeatherCard()
        val hourlyTabWeatherData = hourlyDailyWeather.map { item ->
            HourlyWeatherItem().apply {
                this.celsius = weatherController.isCelsius()
                this.tempUnit = weatherController.tempUnit()
                this.time = item.hour
                this.icon = WeatherStateController.getWeatherIcon(item.weatherIcon)
                this.temperature = item.temp.temp
                this.hourlyWeather = HourlyWeather(
                    item.dayOfWeek,
                    item.hour,
                    item.temp,
                    item.pressure,
                    item.seaLevel,
                    item.groundLevel,
                    item.humidity,
                    item.windSpeed,
                    item.windDegree,
                    item.windGust,
                    item.weatherMain,
                    item.weatherDescription,
                    WeatherStateController.getWeatherIcon(item.weatherIcon).toString(),
                    weatherController.tempUnit(),
                    weatherController.getWeatherLocation()!!,
                    item.pop
                )
            }
        }
        forecastWeatherCard.forecasts = hourlyTabWeatherData
        forecastWeatherCard.celsius = weatherController.isCelsius()
        forecastWeatherCard.tempUnit = weatherController.tempUnit()

        // Before the card is appended or set at the found slot, any entries equal to the newly
        // built card are removed from `items`.
        var position = items.indexOfFirst { it is HourlyWeatherCard }
        if (position < 0) {
            this.items.removeAll(listOf(forecastWeatherCard))
            this.items.addAll(listOf(forecastWeatherCard))
            position = items.size - 1
            weatherFeedPresenterEvent?.notifyItemInserted(position, items)
        } else {
            items.removeAll(listOf(forecastWeatherCard))
            items[position] = forecastWeatherCard
            weatherFeedPresenterEvent?.notifyItemChanged(position, items)
        }
    }

    /**
     * Needs `setSunTimes` to have run in a successful load. Without both times, no sun card is
     * added or updated.
     */
    private fun addSunWeatherCard() {
        val todayWeatherCard = SunWeatherCard()

        if (timeSunrise == null || timeSunset == null) return
        todayWeatherCard.sunRise = timeSunrise!!
        todayWeatherCard.sunSet = timeSunset!!

        var position = items.indexOfFirst { it is SunWeatherCard }
        if (position < 0) {
            items.add(todayWeatherCard)
            position = items.size - 1
            weatherFeedPresenterEvent?.notifyItemInserted(position, items)
        } else {
            items[position] = todayWeatherCard
            weatherFeedPresenterEvent?.notifyItemChanged(position, items)
        }
    }

    /**
     * The result arrives through the controller callback. Everything below runs in `onLoaded` or
     * `onFailed`, not when this method returns.
     */
    private fun addTodayWeatherCard(lat: Float, lng: Float, zipCode: String, timestamp: String, timezoneid: String, setWeather: (weather: Weather?) -> Unit) {
        weatherController.getToday(lat, lng, zipCode, timestamp, timezoneid, object : WeatherCallback {

            override fun onLoaded(value: Weather) {
                setWeather(value)
                val today = value.currentWeather
                val weatherState = WeatherStateController.getWeather(value.currentWeather.weatherIcon)
                // Each space-separated word is capitalized and the trailing space trimmed. For
                // example, "light rain" becomes "Light Rain ", then "Light Rain".
                val splitStringList = today.weatherDescription.split(" ").toMutableList()
                var weatherDescription = ""
                for (s in splitStringList) {
                    weatherDescription += s.capitalize() + " "
                }

                weatherDescription = weatherDescription.trim()

                todayWeatherCard.temp = today.temp.toString()
                todayWeatherCard.unit = weatherController.tempUnit()
                todayWeatherCard.status = weatherDescription
                todayWeatherCard.icon = weatherState.weatherIcon
                todayWeatherCard.feels = today.feelsLike.toString() + " \u00B0"
                // Uses the first daily entry, so an empty `dailyWeather` list throws here.
                todayWeatherCard.pop = value.dailyWeather[0].pop
                todayWeatherCard.humidity = today.humidity.toString() + "%"
                todayWeatherCard.animation = weatherState.iconAnimation

                // These must run before `addSunWeatherCard` and `addWindWeatherCard` below, which
                // read the values they set.
                setSunTimes(value)
                setWinds(value)

                // After a refresh the list is empty, so the today card is appended first. Hourly,
                // forecast, sun and wind follow, and the buzz card is appended whenever keywords
                // arrive.
                val position = items.indexOfFirst { it is TodayWeatherCard }
                if (position < 0) {
                    this@WeatherFeedPresenter.items.add(this@WeatherFeedPresenter.todayWeatherCard)
                    weatherFeedPresenterEvent?.notifyItemInserted(items.size - 1, items)
                } else {
                    items[position] = todayWeatherCard
                    weatherFeedPresenterEvent?.notifyItemChanged(position, items)
                }

                weatherFeedPresenterEvent?.onWeatherStateReceived(weatherState)

                // Both success and failure request keywords, so the buzz card is updated even when
                // the weather load fails.
                loadBuzzWords()

                addHourlyWeatherCard(value.twentyFourHourlyDailyWeather)
                addForecastWeatherCard(value.dailyWeather)
                addSunWeatherCard()
                addWindWeatherCard()

                // The view model gets the full `hourlyDailyWeather` list, while the hourly card
                // above shows `twentyFourHourlyDailyWeather`.
                hourlyTabViewModel.weatherData = value.hourlyDailyWeather
            }

            override fun onFailed(error: String) {
                loadBuzzWords()
            }
        })
    }

    private fun addWindWeatherCard() {
        var position = items.indexOfFirst { it is WindWeatherCard }
        if (position < 0) {
            this.items.add(windWeatherCard)
            position = items.size - 1
            weatherFeedPresenterEvent?.notifyItemInserted(position, items)
        } else {
            items[position] = windWeatherCard
            weatherFeedPresenterEvent?.notifyItemChanged(position, items)
        }
    }

    /**
     * Linear scan returning the index of the first `FeedBuzz`, or -1 if there is none.
     */
    private fun indexOfFeedBuzz(items: List<FeedItem>): Int {
        for (i in items.indices) {
            if (items[i] is FeedBuzz) {
                return i
            }
        }
        return -1
    }

    /**
     * The listener is registered before the fetch starts, so a result delivered during
     * `fetchKeywords` is still received.
     */
    fun loadBuzzWords() {
        tkm.addCompletionListener(this)
        tkm.fetchKeywords()
    }

    /**
     * "H" gives the hour without a leading zero (0–23) and "mm" gives two-digit minutes. A value
     * ending in T06:05:00 becomes Time(6, 5). A parse failure returns "ERR", and `toInt` then
     * throws NumberFormatException.
     */
    private fun setSunTimes(value: Weather) {
        val sunriseHour = getFormatFromISO(value.currentWeather.sunrise, "H")
        val sunriseMin = getFormatFromISO(value.currentWeather.sunrise, "mm")
        val sunSetHour = getFormatFromISO(value.currentWeather.sunset, "H")
        val sunSetMin = getFormatFromISO(value.currentWeather.sunset, "mm")

        timeSunrise = Time(sunriseHour.toInt(), sunriseMin.toInt())
        timeSunset = Time(sunSetHour.toInt(), sunSetMin.toInt())
    }

    /**
     * The string is parsed without an offset in the device zone and formatted back in the default
     * zone, so the clock digits pass through as written. `SimpleDateFormat.parse` ignores text
     * after the seconds, and an unparseable string yields "ERR".
     */
    fun getFormatFromISO(iso: String, pattern: String): String {
        val calendar = Calendar.getInstance()
        val tz = calendar.timeZone
        Timber.d("[sunTime123] tz: %s", tz.id)
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone(tz.id)
        val time = try {
            val date: Date? = sdf.parse(iso)
            Timber.d("[sunTime123] date: %s", date?.toString())

            val outputFormat = SimpleDateFormat(pattern, Locale.getDefault())
            outputFormat.timeZone = TimeZone.getDefault()

            val output = outputFormat.format(date!!)
            Timber.d("[sunTime123] timeFormat: %s", output.toString())
            output
        } catch (e: ParseException) {
            "ERR"
        }

        return time
    }

    /**
     * Pressure and speed are copied with fixed "mb" and "mph" labels whatever the temperature unit
     * is. A null value changes nothing, and any exception is printed and swallowed.
     */
    private fun setWinds(value: Weather?) {
        if (value != null) {
            try {
                windWeatherCard.pressure = value.currentWeather.pressure
                windWeatherCard.pressureUnits = "mb"
                windWeatherCard.speed = value.currentWeather.windSpeed
                windWeatherCard.speedUnits = "mph"
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refetches only the keywords. The weather cards stay as they are until `refreshFeed` is
     * called.
     */
    fun refreshContent() {
        loadBuzzWords()
    }

    /**
     * Each mutation callback gets the affected index together with the whole list, so an
     * implementer can update its adapter at the same position.
     */
    interface WeatherFeedPresenterEvent {
        fun notifyItemChanged(position: Int, items: List<FeedItem>)
        fun notifyItemInserted(position: Int, items: List<FeedItem>)
        fun notifyItemRemoved(position: Int, items: List<FeedItem>)
        fun notifyDataSetChanged(items: List<FeedItem>?)
        fun onWeatherStateReceived(weatherState: WeatherState)
    }
}
