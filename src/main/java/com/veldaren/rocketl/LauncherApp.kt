package com.veldaren.rocketl

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import androidx.work.Configuration
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldaren.rocketl.config.RemoteConfig
import com.veldaren.rocketl.customcontent.productivity.email.utils.EmailService
import com.veldaren.rocketl.eventracking.LauncherTracker
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.notifications.NotificationChannels
import com.veldaren.rocketl.services.BoundServicesManager
import com.veldaren.rocketl.settings.SettingsItemPresenter
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * The Application: sets [application] before anything reads NotificationChannels, registers the
 * notification channels, and holds what the launcher core shares (tracker, services manager,
 * launchable apps, the current and previous activity).
 */
class LauncherApp : Application(), Configuration.Provider {

    lateinit var appComponent: AppComponent
        private set

    /** The launchable apps, loaded from the PackageManager at start. */
    @JvmField
    val appInfoList = ArrayList<AppInfo>()

    var currentActivity: String? = null
    var previousActivity: String? = null

    fun resetPrevious() {
        previousActivity = null
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        Timber.plant(Timber.DebugTree())
        FacebookSdk.sdkInitialize(this)
        registerNotificationChannels()
        appComponent = AppComponent(LauncherTracker(this))
        loadAppInfoList()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (currentActivity != activity.javaClass.simpleName) {
                    previousActivity = currentActivity
                    currentActivity = activity.javaClass.simpleName
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Firebase from the app's google-services values; the experiment values fetched and made active once.
        FirebaseApp.initializeApp(this)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        servicesManager = BoundServicesManager(this)
        servicesManager.startPersistentNotifications()
        if (SettingsItemPresenter.getInstance(this).isKeyboardServiceEnabled) KeyboardUtils.scheduleKeyboardService(this)
        EmailService.schedule(this)
    }

    private fun registerNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        with(NotificationChannels) {
            manager.createNotificationChannels(listOf(
                launcherServicesChannel(), searchNotificationChannel(), incomingEmailChannel(),
                responseReminderChannel(), couponExpirationReminderChannel(), newCouponChannel(),
                defaultLauncherChannel(), firebaseChannel(), recurrentRemindersChannel(),
                quickSettingsChannel(), shieldPrivateMaskChannel()))
        }
    }

    private fun loadAppInfoList() {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (info in packageManager.queryIntentActivities(main, 0)) {
            val icon = info.loadIcon(packageManager)
            val bitmap = Bitmap.createBitmap(maxOf(icon.intrinsicWidth, 1), maxOf(icon.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
            icon.setBounds(0, 0, bitmap.width, bitmap.height)
            icon.draw(Canvas(bitmap))
            appInfoList.add(AppInfo(info.activityInfo.packageName, info.activityInfo.name, info.loadLabel(packageManager), bitmap))
        }
    }

    /** WorkManager starts on first use (the weather notifications' schedule), with its defaults. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        lateinit var application: Application

        @JvmField
        var googleAdvertisingId: String? = null

        lateinit var servicesManager: BoundServicesManager

        val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

        /** The JSON-valued remote settings (suggested search...). */
        @JvmStatic
        fun getRemoteConfig(context: Context): RemoteConfig? = RemoteConfig.from(FirebaseRemoteConfig.getInstance())

        @JvmStatic
        fun get(context: Context?): LauncherApp = (context?.applicationContext ?: application) as LauncherApp
    }
}
