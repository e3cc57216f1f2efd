/*
 * Broadcast receiver that reads a weather alert's two string extras, whose keys come from string
 * resources, and passes them to the listener given at construction, substituting an empty string
 * for either one that is missing.
 */
package com.veldaren.rocketl.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.myhomescreen.weather.R

class WeatherNotificationReceiver(private val onWeatherNotificationEvent: WeatherNotifcationEvent) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts without extras are dropped, and the listener is not called.
        if (intent?.extras != null) {
            onWeatherNotificationEvent.onAlertReceived(
                intent.extras?.getString(context?.applicationContext?.getString(R.string.notification_weather_alert_name)) ?: "",
                intent.extras?.getString(context?.applicationContext?.getString(R.string.notification_weather_alert_time)) ?: ""
            )
        }
    }

    interface WeatherNotifcationEvent {
        fun onAlertReceived(messageTitle: String, messageContent: String)
    }
}
