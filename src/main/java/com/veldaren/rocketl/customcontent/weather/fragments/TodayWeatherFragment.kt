package com.veldaren.rocketl.customcontent.weather.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.FeaturedContent
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController
import com.veldaren.rocketl.customcontent.weather.managers.WeatherFeedPresenter
import com.veldaren.rocketl.customcontent.weather.news.ui.WeatherFragment
import com.veldaren.rocketl.customcontent.weather.settings.WeatherTemperature
import com.veldaren.rocketl.customcontent.weather.ui.activities.HourlyTabViewModel
import com.veldaren.rocketl.customcontent.weather.utils.TimezoneMapper
import com.veldaren.rocketl.customcontent.weather.utils.WeatherState
import com.veldaren.rocketl.views.adfeed.adapters.FeedAdapter
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's weather page: the weather feed (today, trending keywords, hourly, forecast, sun, wind)
 * for the controller's place, over the background of the current weather. It reloads when the
 * place or the unit changes, and keeps the place it loaded in the "last_location" preferences
 * that the weather notifications read.
 */
class TodayWeatherFragment : Fragment(), WeatherController.SettingsListener,
    WeatherFeedPresenter.WeatherFeedPresenterEvent {

    private lateinit var weatherController: WeatherController
    private val items = mutableListOf<FeedItem>()
    private lateinit var feedAdapter: FeedAdapter
    private lateinit var presenter: WeatherFeedPresenter
    private val weatherFragment = WeatherFragment.newInstance()
    private var backgroundIv: ImageView? = null

    companion object {
        @JvmStatic
        fun newInstance(weatherController: WeatherController): TodayWeatherFragment {
            return TodayWeatherFragment().apply {
                arguments = Bundle().apply { putParcelable("wc", weatherController) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        weatherController = requireArguments().getParcelable("wc")!!
        feedAdapter = FeedAdapter(requireContext(), items, Placement.WEATHER_TAB, object : FeedAdapter.OnFeaturedContentListener {
            override fun onFeaturedContentShown(featuredContent: FeaturedContent) {}
            override fun onFeaturedContentClick() {}
        })
        presenter = WeatherFeedPresenter(requireContext(), items, weatherController, this)
        presenter.hourlyTabViewModel = ViewModelProvider(this).get(HourlyTabViewModel::class.java)
        weatherFragment.adapter = feedAdapter
        val view = inflater.inflate(R.layout.fragment_weather_today, container, false)
        backgroundIv = view.findViewById(R.id.today_weather_bg_iv)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction().replace(R.id.weather_container, weatherFragment).commit()
    }

    override fun onResume() {
        super.onResume()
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
        val latLng = weatherController.location ?: return
        val place = weatherController.weatherPlace
        var zipCode = ""
        if (place != null) {
            weatherController.weatherLocation = place.name
        } else {
            weatherController.getAddress(object : WeatherController.AddressListener {
                override fun onAddressReady(address: Address) {
                    weatherController.weatherLocation = "${address.locality}, ${address.adminArea}"
                    zipCode = address.postalCode ?: ""
                }

                override fun onError(e: Exception) {
                    weatherController.weatherLocation =
                        String.format(Locale.US, "%.4f, %.4f", latLng.latitude, latLng.longitude)
                }
            })
        }
        weatherFragment.locationTxtString = weatherController.weatherLocation
        weatherFragment.locationText?.text = weatherController.weatherLocation

        val lat = latLng.latitude.toFloat()
        val lng = latLng.longitude.toFloat()
        requireContext().getSharedPreferences("last_location", Context.MODE_PRIVATE).edit()
            .putFloat("lat", lat).putFloat("long", lng).putString("zip_code", zipCode).apply()
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        val timezoneId = TimezoneMapper.latLngToTimezoneString(latLng.latitude, latLng.longitude)
        presenter.refreshFeed(lat, lng, zipCode, timestamp, timezoneId) {}
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItemChanged(position: Int, items: List<FeedItem>) = feedAdapter.notifyDataSetChanged()

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItemInserted(position: Int, items: List<FeedItem>) = feedAdapter.notifyDataSetChanged()

    override fun notifyItemRemoved(position: Int, items: List<FeedItem>) = feedAdapter.notifyItemRemoved(position)

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataSetChanged(items: List<FeedItem>?) = feedAdapter.notifyDataSetChanged()

    override fun onWeatherStateReceived(weatherState: WeatherState) {
        backgroundIv?.setImageResource(weatherState.weatherTheme)
    }
}
