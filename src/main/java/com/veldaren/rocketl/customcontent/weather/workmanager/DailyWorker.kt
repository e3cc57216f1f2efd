/*
 * Runs as a WorkManager job that, once per evening, fetches weather for the last saved location
 * and posts a custom-layout notification that opens MainLauncher. startWork first calls checkTime,
 * which keeps an is_fired flag in the "notification" preferences. Only when that gate passes does
 * it read the saved location, build a timestamp and a timezone ID, and call
 * WeatherController.getToday. The weather callback resolves the work future: onLoaded shows the
 * notification and reports success, while onFailed clears is_fired and asks WorkManager to retry,
 * so a later run that evening can try again.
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
 * The worker passes itself to WeatherController as the PlacesListener; the three listener
 * callbacks at the end are empty, so place events are ignored here.
 */
class DailyWorker(val context: Context, workerParams: WorkerParameters):
        ListenableWorker(context,workerParams), WeatherController.PlacesListener{

    /**
     * Fills the layout from the first dailyWeather entry only; an empty dailyWeather list would
     * throw at the index before anything is posted.
     */
    private fun showNotification(weather: Weather) {
        // Notification channels exist only from API 26 (O). Re-creating an existing channel keeps
        // the importance it was first given, so repeating this on every run does not reset what
        // the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "no"
            val descriptionText = "notification"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("notificationid", name, importance)
            channel.description = descriptionText
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notificationIntent = Intent(context, MainLauncher::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing MainLauncher to the front and delivers the
        // intent to it, instead of stacking a new copy.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        notificationIntent.action = "com.myhomescreen.weather.action.VIEW_WEATHER"
        notificationIntent.putExtra("daily_push_opened", "daily_push_opened")
        // Request code 0 with this component and action matches HourlyWorker's intent too, and
        // extras don't count in that match. FLAG_UPDATE_CURRENT therefore leaves one shared
        // PendingIntent whose extras come from whichever worker ran last.
        val intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // setImageViewResource below takes the weatherIcon of the returned state as a resource ID.
        val weatherState = WeatherStateController.getWeather(weather.dailyWeather[0].weatherIcon)
        val remoteView = RemoteViews(context.packageName, R.layout.weather_daily_notification)
        remoteView.setTextViewText(R.id.forecast_content, "Tomorrow's Forecast: ${weather.dailyWeather[0].weatherMain}")
        remoteView.setImageViewResource(R.id.weather_icon, weatherState.weatherIcon)
        remoteView.setTextViewText(R.id.max_min_temp, "Max: ${weather.dailyWeather[0].temp.max}°" + " | Min: ${weather.dailyWeather[0].temp.min}°")
        val builder = NotificationCompat.Builder(context, "notificationid")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteView)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)
        // HourlyWorker also posts with ID 1, so whichever worker posts later replaces the other's
        // notification while it is still shown.
        notificationManager.notify(1, builder.build())
        Utils.trackEvent("daily_push_received")
        Timber.d("[notification1234] daily_push_received")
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

    // Returns true once per day, on the first run at or after 19:00
    fun checkTime(): Boolean{
        // java.sql.Time extends java.util.Date, so the hour (0–23) is read in the device's default
        // time zone. Worked example: runs at hours 18, 19 and 20 return false, true, false. Only a
        // run before 19 re-arms the flag, so if no run happens before 19 on a given day, that
        // evening gets no notification.
        val time = Time(System.currentTimeMillis()).hours
        val prefs = context.getSharedPreferences("notification", Context.MODE_PRIVATE)
        Timber.d("[notification1234]daily time: $time")
        if(time<19){
            prefs.edit().putBoolean("is_fired", false).apply()
            Timber.d("[notification1234]daily time<19: $time")
        }
        if(time>=19) {
            if(!prefs.getBoolean("is_fired", false)) {
                Timber.d("[notification1234]daily time>=19: $time")
                prefs.edit().putBoolean("is_fired", true).apply()
                return true
            }
        }
        return false
    }

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture (object: CallbackToFutureAdapter.Resolver<Result>{
            override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Result>): Any? {
                if(checkTime()) {
                    // Uses the fallback coordinates and zip code when no location has been saved
                    // yet.
                    val prefs: SharedPreferences = context.getSharedPreferences("last_location", Context.MODE_PRIVATE)
                    var lat = prefs.getFloat("lat", 40.7128F)
                    var lng = prefs.getFloat("long", -74.0060F)
                    var place = prefs.getString("zip_code", "10001")
                    Timber.d("[sharedPrefsVal123] lat: $lat && long: $lng && place: $place")
                    // The Float coordinates are widened to Double only for the timezone lookup.
                    // The timestamp and the timezone are computed at request time.
                    WeatherController(this@DailyWorker).getToday(lat, lng, place, getTimeStamp(), getTimeZoneID(lat.toDouble(), lng.toDouble()), object: WeatherCallback{
                        override fun onLoaded(weatherData: Weather) {
                            Timber.d("[notification1234]daily worker api success called")
                            showNotification(weatherData)
                            completer.set(Result.success())
                        }

                        override fun onFailed(error: String) {
                            Timber.d("[notification1234]daily worker error $error called")
                            // Clearing is_fired lets the retried run pass checkTime again if it
                            // still starts at or after 19.
                            context.getSharedPreferences("notification", Context.MODE_PRIVATE).edit().putBoolean("is_fired", false).apply()
                            completer.set(Result.retry())
                        }

                    })
                    // The object returned to the adapter serves only as a debug label; the future
                    // completes when one of the callbacks above sets the completer.
                    return Unit
                }else{
                    // Outside the evening slot, or once already fired, the work succeeds at once
                    // with no request. The Boolean from set becomes the debug label.
                    return completer.set(Result.success())
                }
            }

        })
    }

    /**
     * The listener callbacks are left empty because this worker only needs the getToday callback.
     */
    override fun onPlaceAdded(setting: WeatherSetting) {
    }

    override fun onPlacesReady() {
    }

    override fun onPlaceRemoved() {
    }
}
