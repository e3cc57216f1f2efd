/*
 * Shows today's weather for the controller's place. WeatherFeedPresenter fills a card list that it
 * shares with the feed adapter, and its callbacks here become adapter notifications. Child
 * fragments hold the feed and the news, and a view model carries the hourly data. Each resume
 * registers the fragment with the controller and reloads; place or unit changes reload again until
 * pause. A load names the place, stores its coordinates and postal code, keeps two workers
 * scheduled, asks the presenter to refresh, and builds the hourly tab once the refresh reports
 * back.
 */
package com.veldaren.rocketl.customcontent.weather.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.FeaturedContent
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.weather.adapters.HourlyTabHeaderAdapter
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController
import com.veldaren.rocketl.customcontent.weather.managers.WeatherFeedPresenter
import com.veldaren.rocketl.customcontent.weather.module.HourlyHeaderItem
import com.veldaren.rocketl.customcontent.weather.news.ui.NewsFragment
import com.veldaren.rocketl.customcontent.weather.news.ui.WeatherFragment
import com.veldaren.rocketl.customcontent.weather.settings.WeatherTemperature
import com.veldaren.rocketl.customcontent.weather.ui.activities.HourlyTabViewModel
import com.veldaren.rocketl.customcontent.weather.utils.TimezoneMapper
import com.veldaren.rocketl.customcontent.weather.utils.WeatherState
import com.veldaren.rocketl.customcontent.weather.workmanager.DailyWorker
import com.veldaren.rocketl.customcontent.weather.workmanager.HourlyWorker
import com.veldaren.rocketl.views.adfeed.adapters.FeedAdapter
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Today's weather page: the weather feed (today, trending keywords, hourly, forecast, sun, wind)
 * for the controller's place, over the background of the current weather, with the hourly tab
 * (a header per day, opening into its hours) and the weather news below it. It reloads when the
 * place or the unit changes, and keeps the place it loaded in the "last_location" preferences
 * that the weather notifications read, which it then schedules.
 */
class TodayWeatherFragment : Fragment(), WeatherController.SettingsListener,
    WeatherFeedPresenter.WeatherFeedPresenterEvent {

    private lateinit var weatherController: WeatherController
    /**
     * Both the feed adapter and the presenter get this same list; the presenter changes it and
     * then calls the notify methods below.
     */
    private val items = mutableListOf<FeedItem>()
    private lateinit var feedAdapter: FeedAdapter
    private lateinit var presenter: WeatherFeedPresenter
    /**
     * Created with the fragment rather than the view, so the same child fragment is reused each
     * time the view is rebuilt.
     */
    private val weatherFragment = WeatherFragment.newInstance()
    private var backgroundIv: ImageView? = null
    private lateinit var hourlyTabViewModel: HourlyTabViewModel

    companion object {
        @JvmStatic
        fun newInstance(weatherController: WeatherController): TodayWeatherFragment {
            return TodayWeatherFragment().apply {
                arguments = Bundle().apply { putParcelable("wc", weatherController) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without the arguments that newInstance sets, this throws.
        weatherController = requireArguments().getParcelable("wc")!!
        feedAdapter = FeedAdapter(requireContext(), items, Placement.WEATHER_TAB, object : FeedAdapter.OnFeaturedContentListener {
            override fun onFeaturedContentShown(featuredContent: FeaturedContent) {}
            override fun onFeaturedContentClick() {}
        })
        presenter = WeatherFeedPresenter(requireContext(), items, weatherController, this)
        // The same view model goes to the presenter and is read by showHourlyTab, so both work on
        // one set of hourly data.
        hourlyTabViewModel = ViewModelProvider(this).get(HourlyTabViewModel::class.java)
        presenter.hourlyTabViewModel = hourlyTabViewModel
        // Set again on every view creation, because feedAdapter is new each time while
        // weatherFragment is kept.
        weatherFragment.adapter = feedAdapter
        val view = inflater.inflate(R.layout.fragment_weather_today, container, false)
        backgroundIv = view.findViewById(R.id.today_weather_bg_iv)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.weather_hourly_tab_rv).layoutManager = LinearLayoutManager(context)
        // Using replace instead of add keeps a single child fragment per container when the view
        // is rebuilt.
        childFragmentManager.beginTransaction().replace(R.id.weather_container, weatherFragment)
            .replace(R.id.weather_news_container, NewsFragment.newInstance()).commit()
    }

    override fun onResume() {
        super.onResume()
        // Listens only while resumed; updates during a pause are missed, but every resume calls
        // loadWeather again.
        weatherController.addLocationListener(this)
        loadWeather()
    }

    override fun onPause() {
        super.onPause()
        weatherController.removeLocationListener(this)
    }

    override fun onLocationUpdate() = loadWeather()

    override fun onTemperatureUnitUpdate(weatherTemperature: WeatherTemperature) = loadWeather()

    /** Names the place, then rebuilds the feed for it; without a known place nothing loads. */
    private fun loadWeather() {
        // With no location known, nothing is named, stored, scheduled or refreshed.
        val latLng = weatherController.location ?: return
        val place = weatherController.weatherPlace
        var zipCode = ""
        if (place != null) {
            // A stored place supplies its own name, and zipCode then stays empty.
            weatherController.weatherLocation = place.name
        } else {
            weatherController.getAddress(object : WeatherController.AddressListener {
                override fun onAddressReady(address: Address) {
                    weatherController.weatherLocation = "${address.locality}, ${address.adminArea}"
                    // A missing postal code is stored as an empty string.
                    zipCode = address.postalCode ?: ""
                }

                override fun onError(e: Exception) {
                    // On failure the name is the coordinates to four decimals in US format, so
                    // 40.71283 and -74.00601 give "40.7128, -74.0060".
                    weatherController.weatherLocation =
                        String.format(Locale.US, "%.4f, %.4f", latLng.latitude, latLng.longitude)
                }
            })
        }
        // Both the kept string and the visible text are updated; the text is skipped while
        // locationText is null.
        weatherFragment.locationTxtString = weatherController.weatherLocation
        weatherFragment.locationText?.text = weatherController.weatherLocation

        val lat = latLng.latitude.toFloat()
        val lng = latLng.longitude.toFloat()
        // The coordinates are stored as floats, so they keep less precision than the doubles they
        // come from.
        requireContext().getSharedPreferences("last_location", Context.MODE_PRIVATE).edit()
            .putFloat("lat", lat).putFloat("long", lng).putString("zip_code", zipCode).apply()
        // both workers decide on each run whether it is their hour to post
        WorkManager.getInstance(requireContext()).run {
            // KEEP leaves an existing schedule as it is, so reloading never restarts either
            // worker's hourly period.
            enqueueUniquePeriodicWork("weather_daily", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(DailyWorker::class.java, 1, TimeUnit.HOURS).build())
            enqueueUniquePeriodicWork("weather_hourly", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(HourlyWorker::class.java, 1, TimeUnit.HOURS).build())
        }
        // The device's local time at the request, formatted in the default time zone.
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // The place's own time zone, worked out from its coordinates, which can differ from the
        // device's.
        val timezoneId = TimezoneMapper.latLngToTimezoneString(latLng.latitude, latLng.longitude)
        // the presenter fills the hourly tab's data right after this callback
        presenter.refreshFeed(lat, lng, zipCode, timestamp, timezoneId) { view?.post { showHourlyTab() } }
    }

    private fun showHourlyTab() {
        // The callback is posted to the view and may run after the fragment is detached; a null
        // context stops it.
        val context = context ?: return
        // Builds one header per day in the view model's data, each carrying that day's hours.
        val days = hourlyTabViewModel.weatherData.mapTo(ArrayList()) { HourlyHeaderItem(it.dayOfWeek, it.hourlyWeather) }
        // A new adapter replaces the old one on each refresh; nothing happens if the view is gone.
        view?.findViewById<RecyclerView>(R.id.weather_hourly_tab_rv)?.adapter =
            HourlyTabHeaderAdapter(context, days, weatherController, Dialog(context))
    }

    /**
     * Inserts and changes redraw the whole feed whatever their position; only removals are
     * notified item by item.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItemChanged(position: Int, items: List<FeedItem>) = feedAdapter.notifyDataSetChanged()

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItemInserted(position: Int, items: List<FeedItem>) = feedAdapter.notifyDataSetChanged()

    override fun notifyItemRemoved(position: Int, items: List<FeedItem>) = feedAdapter.notifyItemRemoved(position)

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataSetChanged(items: List<FeedItem>?) = feedAdapter.notifyDataSetChanged()

    override fun onWeatherStateReceived(weatherState: WeatherState) {
        // weatherTheme is used as a drawable resource; the call is skipped while there is no
        // background view.
        backgroundIv?.setImageResource(weatherState.weatherTheme)
    }
}
