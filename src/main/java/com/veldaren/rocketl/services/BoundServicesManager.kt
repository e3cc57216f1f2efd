/*
 * Binds the app's notification services to the Application and keeps the ones that return a
 * NotificationServiceBinder in the foreground under one shared notification id. bindService wraps
 * each caller's ServiceConnection in an internal one and records it in keyConnectionMap by
 * component string. When the service connects, the internal connection stores the binder in
 * keyServiceMap and calls startForeground, reusing a notification already posted with that id or
 * building a default "App is running" one. unbindService and onServiceDisconnected remove those
 * entries and end the foreground state, while startPersistentNotifications binds each enabled
 * service that is not already running.
 */
package com.veldaren.rocketl.services

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.base.BaseBoundService
import com.veldaren.rocketl.config.FeatureFlags
import com.veldaren.rocketl.defaultlauncher.DefaultLauncherService
import com.veldaren.rocketl.notifications.NotificationChannels
import com.veldaren.rocketl.notifications.QuickSettingsNotificationService
import com.veldaren.rocketl.notifications.SearchNotificationService
import com.veldaren.rocketl.notifications.WeatherNotificationService
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.Utils
import java.util.HashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BoundServicesManager(val application: Application) {

    /**
     * Keyed by ComponentName.toString() and holds only NotificationServiceBinder instances, so
     * onServiceDisconnected can reach the service and call stopForeground on it.
     */
    val keyServiceMap = HashMap<String, BaseBoundService.NotificationServiceBinder>()
    /**
     * Keyed by the bound intent's component string; unbindService finds connections only here, so
     * a component bound some other way cannot be unbound through this class.
     */
    val keyConnectionMap = HashMap<String, ServiceConnection>()

    /**
     * Every foreground service started here uses this one id, so each startForeground call posts
     * or replaces the same notification; getNotificationById searches for this id too.
     */
    val persistentNotifId =
            if (FeatureFlags.SHOW_SETTINGS_NOTIFICATION) 7593 else 333

    /**
     * Stays null below Android O, and onServiceConnected then skips startForeground because
     * channel?.id is null.
     */
    var channel: NotificationChannel? = null
        private set

    init {
        channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel() else null
    }

    /**
     * The connection is removed first, so a second call for the same component finds nothing and
     * does nothing; the manual onServiceDisconnected also clears keyServiceMap and stops the
     * foreground state before the system unbind.
     */
    fun unbindService(componentName: ComponentName) {
        val connection = keyConnectionMap.remove(componentName.toString())
        connection?.apply {
            onServiceDisconnected(componentName) //Call it manually here since it won't be called automatically if we are unbinding the service
            application.unbindService(connection)
        }
    }

    /**
     * The caller's connection may be null; when present, its callbacks run before this class
     * updates its maps.
     */
    fun bindService(intent: Intent, connection: ServiceConnection?, flags: Int) {
        val internalConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                connection?.onServiceConnected(name, binder)

                //Only notification service binders are kept and moved to the foreground
                if (binder is BaseBoundService.NotificationServiceBinder) {
                    keyServiceMap[name.toString()] = binder
                    val service = binder.service
                    // A notification already active under the shared id is reused, so a second
                    // service reaching the foreground keeps it instead of replacing it with the
                    // default; below Android M this lookup always returns null.
                    val notificationById = getNotificationById(persistentNotifId)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channel?.id?.let {
                            // The default notification is built only when nothing with the shared
                            // id is active, and building it also binds the persistent services and
                            // schedules a delayed check.
                            val notification = notificationById ?: getDefaultAppRunningNotif(it)
                            // Any exception from startForeground is reported to Crashlytics and
                            // swallowed, so the binding and the map entry stay even if the service
                            // never reaches the foreground.
                            try {
                                service.startForeground(persistentNotifId, notification)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                connection?.onServiceDisconnected(name)
                // Both maps lose their entry on disconnect, so a later bindService for the same
                // component starts from empty entries.
                keyConnectionMap.remove(name.toString())

                val service = keyServiceMap.remove(name.toString())
                // Passing true removes the foreground notification together with the foreground
                // state.
                service?.service?.stopForeground(true)
            }

        }

        application.bindService(intent, internalConnection, flags)
        // Stored under the same component string that onServiceDisconnected and unbindService use,
        // so all three meet on one entry.
        keyConnectionMap[intent.component.toString()] = internalConnection
    }

    /**
     * Returns a minimum-priority notification on channelId; as a side effect it binds the
     * persistent services and posts a check to the main looper that runs 10 seconds later.
     */
    private fun getDefaultAppRunningNotif(channelId: String): Notification {
        // Start persistent notifications and check after 10 seconds
        // whether the default one is still showing
        startPersistentNotifications()
        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            val notifManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val notifs = notifManager?.activeNotifications

                // On Android M and later, an active notification from this package whose text
                // contains "App is running" counts as still shown and is tracked; null or blank
                // text never matches.
                val defaultNotif = notifs?.find {
                    val text = it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    return@find it.packageName == application.packageName && text != null && !text.isBlank() && text.contains("App is running")
                }

                if (defaultNotif != null) {
                    Timber.d("App is running notification was still active after 10 seconds.")
                    // still active, track it
                    Utils.trackEvent("default_app_running_notif_shown")
                } else {
                    // notif was cleared
                    Timber.d("App is running notification was gone within 10 seconds.")
                }
            }

            return@postDelayed
        }, TimeUnit.SECONDS.toMillis(10))


        // Service is running and in the foreground. Inform the user
        return NotificationCompat.Builder(application, channelId)
            .setSmallIcon(R.drawable.ic_service)
            .setContentTitle(application.resources.getString(R.string.app_name))
            .setContentText("App is running")
            .setPriority(NotificationManager.IMPORTANCE_MIN)
            .build()
    }

    /**
     * Returns the notification of the first active entry with this id, or null when none matches
     * or below Android M, where active notifications cannot be listed.
     */
    fun getNotificationById(id: Int): Notification? {
        val notifManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notifs = notifManager.activeNotifications
            return notifs.find { it.id == id }?.notification
        }
        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(): NotificationChannel {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannels.launcherServicesChannel()

        // Register the channel with the system
        notificationManager.createNotificationChannel(channel)
        Timber.d("Service started in Foreground")
        return channel
    }

    /**
     * Collects the class names of running services, then binds each service whose conditions hold
     * and whose class is not among them, so repeated calls skip services that are already running.
     */
    fun startPersistentNotifications() {
        // Do not start the notifications if they already exist...


        val runningServices = hashSetOf<String>()

        val am = application.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (am != null) {
            // Int.MAX_VALUE asks for every running service the system will report; a null result
            // leaves the set empty, so every enabled service is bound.
            val services = am.getRunningServices(Int.MAX_VALUE)
            if (services != null) {
                for (service in services) {
                    runningServices.add(service.service.className)
                }
            }
        }

        if (!runningServices.contains(SearchNotificationService::class.java.name)) {

            if (LauncherUtils.isAccessLauncher())
            {
                if (SettingsItemPresenter.getInstance(application.applicationContext)
                        .hasShownWalkthrough()
                ) {
                    val si = Intent(
                        application.applicationContext,
                        SearchNotificationService::class.java
                    )
                }
            } else {
                val si = Intent(
                    application.applicationContext,
                    SearchNotificationService::class.java
                )
            }
        }

        if (!runningServices.contains(QuickSettingsNotificationService::class.java.name)) {
            val quickSettingsIntent = Intent(
                application.applicationContext,
                QuickSettingsNotificationService::class.java
            )
            // The quick settings service is bound only when SHOW_SETTINGS_NOTIFICATION is set, the
            // same flag that chooses the shared notification id.
            if (FeatureFlags.SHOW_SETTINGS_NOTIFICATION)
            {
                bindService(quickSettingsIntent, null, Context.BIND_AUTO_CREATE)
                Timber.d("Settings notification was started.")
            }
        }

        // The make-this-your-home reminder runs while its remote setting is on.
        if (LauncherAppState.getInstance().experimentManager.isDefaultServiceEnabled() && !runningServices.contains(DefaultLauncherService::class.java.name)) {
            // These services are bound without a caller connection, so only the internal
            // connection tracks them and moves them to the foreground.
            bindService(Intent(application.applicationContext, DefaultLauncherService::class.java), null, Context.BIND_AUTO_CREATE)
        }

        // The coupon launcher's new and expiring coupon reminders come from the deals service.
        if (LauncherUtils.isCouponLauncher() && !runningServices.contains(DealsService::class.java.name)) {
            bindService(Intent(application.applicationContext, DealsService::class.java), null, Context.BIND_AUTO_CREATE)
        }

        // The weather launcher's weather-alert service follows the device location.
        if (LauncherUtils.isWeatherLauncher() && !runningServices.contains(WeatherNotificationService::class.java.name)) {
            bindService(Intent(application.applicationContext, WeatherNotificationService::class.java), null, Context.BIND_AUTO_CREATE)
        }
    }
}
