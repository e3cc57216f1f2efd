/*
 * Builds the Android 8.0+ notification channels the launcher uses, with one factory method per
 * channel. Each method pairs a fixed channel id with a user-visible name, an importance level and
 * light, vibration and badge settings. The ids are computed once, when the object is first
 * accessed, from the application's package name, so LauncherApp.application must already be
 * available at that point. The methods only construct NotificationChannel objects; callers still
 * have to pass them to NotificationManager to register them. Every factory is annotated for Oreo,
 * so calls must be guarded by an API level check.
 */
package com.veldaren.rocketl.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import timber.log.Timber

object NotificationChannels {
    /**
     * Every id follows the pattern package + ".Notification." + suffix; for a package named a.b
     * this gives a.b.Notification.LauncherServices. Ids must stay stable, because a changed id
     * makes the system treat the channel as a new one, and the old one remains in the user's
     * settings until it is deleted.
     */
    private val LAUNCHER_SERVICES_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".LauncherServices"
    /**
     * Ids declared without private can be referenced outside this object when posting
     * notifications to the matching channel.
     */
    val SEARCH_NOTIFICATION_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".SearchNotification"
    val INCOMING_EMAIL_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".IncomingEmail"
    val DEFAULT_LAUNCHER_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".Default"
    private val INCOMING_MESSAGE_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".IncomingMessage"
    private val TASK_REMINDERS_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".TaskReminders"
    val RECURRENT_REMINDER_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".RecurrentReminders"
    val QUICK_SETTINGS_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".QuickSettings"
    val WEATHER_ALERTS_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".WeatherAlerts"
    val FIREBASE_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".Firebase"
    val RESPONSE_REMINDER_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".ResponseReminder"
    val COUPON_EXPIRATION_REMINDER_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".CouponExpirationReminder"
    val NEW_COUPON_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".NewCoupon"
    val SHIELD_MASKED_ID =
        LauncherApp.application.packageName + "." + Notification::class.java.simpleName + ".ShieldPrivateMask"

    @RequiresApi(Build.VERSION_CODES.O)
    fun launcherServicesChannel() : NotificationChannel {
        // IMPORTANCE_NONE means notifications posted to this channel are not shown to the user,
        // and no description, light or vibration settings are applied.
        return NotificationChannel(LAUNCHER_SERVICES_ID, "Launcher Services", NotificationManager.IMPORTANCE_NONE)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun searchNotificationChannel() : NotificationChannel {
        val channel = NotificationChannel(
            SEARCH_NOTIFICATION_ID,
            "Quick Search Bar",
            NotificationManager.IMPORTANCE_HIGH
        )
        // The description appears in the system's per-channel settings screen.
        channel.description =
            "Provides easy and quick access to search the web from your notification drawer"
        // High importance is combined with lights and vibration turned off, so search-bar
        // notifications rank high without flashing or buzzing.
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun incomingEmailChannel() : NotificationChannel {
        val channel = NotificationChannel(
            INCOMING_EMAIL_ID,
            "Incoming Emails",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Receive notifications when you receive a new e-mail"
        // Unlike the search channel, new-mail alerts both flash the light and vibrate.
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        return channel
    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun responseReminderChannel() : NotificationChannel {
        val channel = NotificationChannel(
            RESPONSE_REMINDER_ID,
            "Response Reminder",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Receive notifications to remind you to respond to your important emails"
        // This reminder and the two coupon channels below vibrate but leave the notification light
        // off.
        channel.enableLights(false)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun couponExpirationReminderChannel() : NotificationChannel {
        // Each call writes a Timber debug log, and newCouponChannel does the same.
        Timber.d("couponExpirationReminderChannel()")
        val channel = NotificationChannel(
                COUPON_EXPIRATION_REMINDER_ID,
                "Coupon Expiration Reminder",
                NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Receive notifications to remind you of expiring coupons"
        channel.enableLights(false)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun newCouponChannel() : NotificationChannel {
        Timber.d("newCouponChannel()")
        val channel = NotificationChannel(
                NEW_COUPON_ID,
                "New Coupon",
                NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Receive notifications when new coupons are added"
        channel.enableLights(false)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun defaultLauncherChannel() : NotificationChannel {
        // The channel name and description embed the app_name string resource as it resolves when
        // the channel is built; for an app name X the channel appears as "X Tips".
        val appName = LauncherApp.application.getString(R.string.app_name)

        val name = "$appName Tips"
        val description = "Receive advice on how to improve your experience with $appName"
        val channel = NotificationChannel(DEFAULT_LAUNCHER_ID, name, NotificationManager.IMPORTANCE_HIGH)
        channel.description = description
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun firebaseChannel() : NotificationChannel {
        val appName = LauncherApp.application.getString(R.string.app_name)

        // Follows the same pattern as the tips channel and produces "X Updates" under FIREBASE_ID.
        val name = "$appName Updates"
        val description = "Receive updates from $appName"
        val channel = NotificationChannel(FIREBASE_ID, name, NotificationManager.IMPORTANCE_HIGH)
        channel.description = description
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun recurrentRemindersChannel() : NotificationChannel {
        // There is no setShowBadge call here, so the badge setting keeps the NotificationChannel
        // default.
        val channel = NotificationChannel(RECURRENT_REMINDER_ID, "Reminders", NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.description = "Receive notifications for reminders"
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun quickSettingsChannel() : NotificationChannel {
        val channel =
            NotificationChannel(QUICK_SETTINGS_ID, "Quick Settings", NotificationManager.IMPORTANCE_HIGH)
        // Quick settings and the private-mask channel below share the same configuration: high
        // importance, light on, vibration and badge.
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        channel.description = "Control your phone settings right from your notifications"
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun shieldPrivateMaskChannel() : NotificationChannel {
        val channel =
            NotificationChannel(SHIELD_MASKED_ID, "Private Notifications", NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        channel.description = "Secure your private notifications"
        return channel

    }
}
