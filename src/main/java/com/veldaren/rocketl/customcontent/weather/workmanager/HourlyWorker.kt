/*
 * Runs as a WorkManager job that, during daytime hours, fetches weather for the last saved
 * location and posts a notification built from the first entry of twentyFourHourlyDailyWeather.
 * startWork gates on checkTime, which stores no state, so every run inside the window makes a
 * request. The WeatherController callback resolves the work future: onLoaded shows the
 * notification and reports success, and onFailed asks WorkManager to retry. Runs outside the
 * window succeed at once without a request.
 */
package com.veldaren.rocketl.customcontent.weather.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.widget.RemoteViews

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.weather.managers.Weather
import com.veldaren.rocketl.customcontent.weather.managers.WeatherCallback
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController
import com.veldaren.rocketl.customcontent.weather.managers.WeatherStateController
import com.veldaren.rocketl.customcontent.weather.settings.WeatherSetting
import com.veldaren.rocketl.customcontent.weather.utils.TimezoneMapper
import com.veldaren.rocketl.util.Utils

import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

/**
 * The worker hands itself to WeatherController as the PlacesListener; its three listener callbacks
 * are empty.
 */
class HourlyWorker(val context: Context, workerParams: WorkerParameters):
        ListenableWorker(context,workerParams), WeatherController.PlacesListener{


    private fun showNotification(weather: Weather) {
        // A channel ID separate from DailyWorker's lets the system keep importance and user
        // settings apart for the two kinds of notification on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "hourlyno"
            val descriptionText = "notification"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("notificationid1", name, importance)
            channel.description = descriptionText
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notificationIntent = Intent(context, MainLauncher::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        notificationIntent.action = "com.myhomescreen.weather.action.VIEW_WEATHER"

        // This intent matches DailyWorker's by component, action and request code 0, and carries
        // no extras. FLAG_UPDATE_CURRENT here therefore clears the daily_push_opened extra from
        // the shared PendingIntent.
        val intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        Utils.trackEvent("hourly_push_opened")

        // Uses only index 0 of the hourly list; an empty list throws before any notification is
        // built. The temperature fields here are tempMax and tempMin, unlike the max and min of
        // the daily entry.
        val weatherState = WeatherStateController.getWeather(weather.twentyFourHourlyDailyWeather[0].weatherIcon)
        val remoteView = RemoteViews(context.packageName, R.layout.weather_hourly_notification)
        remoteView.setTextViewText(R.id.forecast_content, "Next hour weather is ${weather.twentyFourHourlyDailyWeather[0].weatherMain}")
        remoteView.setImageViewResource(R.id.weather_icon, weatherState.weatherIcon)
        remoteView.setTextViewText(R.id.max_min_temp, "Max: ${weather.twentyFourHourlyDailyWeather[0].temp.tempMax}°" + " | Min: ${weather.twentyFourHourlyDailyWeather[0].temp.tempMin}°")
        val builder = NotificationCompat.Builder(context, "notificationid1")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteView)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)
        // The ID matches DailyWorker's, so the newer of the two notifications replaces the older.
        notificationManager.notify(1, builder.build())
        Utils.trackEvent("hourly_push_received")

    }
    private fun getTimeStamp(): String{
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sd.format(Date())
    }

    private fun getTimeZoneID(latitude: Double?, longitude: Double?): String {
        val timeZoneId = TimezoneMapper.latLngToTimezoneString(latitude!!, longitude!!)
        Timber.d("[weatherRequest123] timezone - %s", timeZoneId)
        return timeZoneId
    }
    // Notifications only between 9:00 and 18:59
    fun checkTime(): Boolean{
        // The hour comes from the device's default time zone. Worked example: hour 8 gives false,
        // hour 18 gives true (covering 18:00–18:59), and hour 19 gives false.
        val time = Time(System.currentTimeMillis()).hours
        Timber.d("[notification1234]hourly time hourly: $time")
        if(9<=time && 18>=time){
            Timber.d("[notification1234]hourly time=>9 || time<=18: $time")
            return true
        }
        return false
    }

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture (object: CallbackToFutureAdapter.Resolver<Result>{
            override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Result>): Any? {
                if(checkTime()) {
                    // Reads the same location preferences and fallbacks as DailyWorker, so both
                    // workers query the same place.
                    val prefs: SharedPreferences = context.getSharedPreferences("last_location", Context.MODE_PRIVATE)
                    var lat = prefs.getFloat("lat", 40.7128F)
                    var lng = prefs.getFloat("long", -74.0060F)
                    var place = prefs.getString("zip_code", "10001")
                    // The timestamp and timezone ID are taken at the moment of the request; the
                    // Float coordinates are widened to Double only for the timezone lookup.
                    WeatherController(this@HourlyWorker).getToday(lat, lng, place, getTimeStamp(), getTimeZoneID(lat.toDouble(), lng.toDouble()), object: WeatherCallback{
                        override fun onLoaded(weatherData: Weather) {
                            Timber.d("[notification1234]daily worker api success called")
                            showNotification(weatherData)
                            completer.set(Result.success())
                        }

                        override fun onFailed(error: String) {
                            Timber.d("[notification1234]daily worker error $error called")
                            // No stored flag needs clearing here, because checkTime keeps no
                            // state; the retry succeeds only if it still runs inside the window.
                            completer.set(Result.retry())
                        }

                    })
                    // The returned value is only the future's debug label; completion comes from
                    // the callbacks.
                    return Unit
                }else{
                    // Outside 9–18 the work reports success without a request.
                    return completer.set(Result.success())
                }
            }

        })
    }

    /**
     * Place events are unused; only the getToday callback drives this worker.
     */
    override fun onPlaceAdded(setting: WeatherSetting) {
    }

    override fun onPlacesReady() {
    }

    override fun onPlaceRemoved() {
    }
}
