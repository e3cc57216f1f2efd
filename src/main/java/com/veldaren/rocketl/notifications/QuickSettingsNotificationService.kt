/*
 * Keeps an ongoing notification with quick-setting buttons for the torch, Wi-Fi, search, a
 * per-package custom app and "more", and keeps it current while the service runs. Connectivity and
 * torch events come in through receivers, reach the notify methods, rebuild the two RemoteViews,
 * and repost the notification under one fixed id through broadcastNotification. Button taps are
 * broadcasts carrying a source extra; QuickSettingsNotificationReceiver turns them back into
 * callbacks here that toggle Wi-Fi or the torch or start activities. The shared state is the pair
 * of RemoteViews, torchButtonOn and mAction. onCreate builds the views before registering any
 * receiver, and onDestroy unregisters only the receivers that were created.
 */
package com.veldaren.rocketl.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.base.BaseBoundService
import com.veldaren.rocketl.search.SearchActivity

import java.util.Random

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

/**
 * Posts and updates the quick-settings notification from connectivity, torch and button-click
 * events for as long as the service lives.
 */
class QuickSettingsNotificationService : BaseBoundService() {
    private lateinit var notificationManager: NotificationManager
    /**
     * Collapsed layout of the notification, replaced by a fresh instance on each initRemoteViews
     * call, so every state shown in it has to be applied again after a rebuild.
     */
    private lateinit var basicContainerView: RemoteViews
    /**
     * Big-content layout, kept in step with basicContainerView by applying each change to both.
     */
    private lateinit var expandedContainerView: RemoteViews

    private var connectivityBroadcastReceiver: ConnectivityBroadcastReceiver? = null
    private var quickSettingsNotificationReceiver: QuickSettingsNotificationReceiver? = null

    /**
     * Torch state the notification currently shows; notifyTorchChanged compares it with
     * torchController.torchIsOn to tell when the icon has to change.
     */
    private var torchButtonOn = false
    /**
     * Created only when isTorchSupported is true, so any use outside a supported-device branch
     * needs the isInitialized check used in onDestroy.
     */
    private lateinit var torchController: TorchController

    /**
     * Launch action for the custom-app button, set by setCustomAppIcon from the package name and
     * read by startCustomAction.
     */
    private lateinit var mAction: String

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The views come first because the receiver callbacks registered in init write into them.
        initRemoteViews()
        init()
    }

    /**
     * Creates new views and reapplies the custom icon, the torch icon from torchButtonOn and the
     * Wi-Fi state; through initWifiButton(false) it also posts the notification once.
     */
    private fun initRemoteViews() {
        basicContainerView = RemoteViews(packageName, R.layout.notification_quick_settings_basic)
        expandedContainerView =
            RemoteViews(packageName, R.layout.notification_quick_settings_expanded)

        setCustomAppIcon()
        // Fresh views start from the layout's default icon, so an active torch has to be drawn
        // again here; the off state needs nothing because the layout default is assumed to be the
        // off icon.
        if (torchButtonOn) {
            basicContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_flashlight,
                0,
                R.drawable.ic_flash_on,
                0,
                0)
            expandedContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_flashlight,
                0,
                R.drawable.ic_flash_on,
                0,
                0)
        }
        // Passing false here stops the notify methods from calling initRemoteViews again, which
        // would recurse.
        initWifiButton(false)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY makes the system recreate the service after it is killed, which is why
        // intent may arrive as null.
        return START_STICKY
    }

    override fun onDestroy() {
        // Each receiver is unregistered only when its field was set, so a failed or partial init
        // does not lead to unregistering a receiver that was never registered.
        if (connectivityBroadcastReceiver != null) unregisterReceiver(connectivityBroadcastReceiver)
        if (quickSettingsNotificationReceiver != null) unregisterReceiver(
            quickSettingsNotificationReceiver
        )
        // The torch controller only exists on devices with a usable flash
        if (::torchController.isInitialized) torchController.destroyTorchReceiver()

        super.onDestroy()
    }

    /**
     * Click intents are attached before building because initRemoteViews may just have replaced
     * the views, and fresh views carry no click handlers.
     */
    private fun broadcastNotification() {
        setButtonClickIntents()
        val quickSettingsNotification = getQuickSettingsNotification(getNotifPendingClick())
        configNotificationFlags(quickSettingsNotification)
        // Reusing the same id replaces the posted notification instead of adding a second one.
        notificationManager.notify(7593, quickSettingsNotification)
    }

    /**
     * ORs the flags into those the builder already set; ongoing and no-clear keep the notification
     * from being swiped away or removed by clear-all.
     */
    private fun configNotificationFlags(notification: Notification): Notification {
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS or
                Notification.FLAG_ONGOING_EVENT or Notification.FLAG_ONLY_ALERT_ONCE or
                Notification.FLAG_NO_CLEAR
        return notification
    }

    /**
     * Builds a broadcast limited to this package by setPackage, with the action string that
     * initClickReceiver listens for and the tapped button's name as an extra.
     */
    private fun getChildViewClickIntent(source: String): PendingIntent {
        val intent = Intent(getString(R.string.notification_quick_setting_click))
        intent.setPackage(packageName)
        intent.putExtra("notification_event_source", source)
        // Only the custom-icon button carries a label, chosen from the app's package name; an
        // unknown package gives the empty string.
        if (source == "CustomIcon") {
            val customApp =
                when (this.applicationContext.packageName) {
                    "com.myhomescreen.weather" -> "Weather"
                    "com.myhomescreen.weathertheme" -> "Weather"
                    "com.myhomescreen.news" -> "News"
                    "com.myhomescreen.social" -> "Social"
                    "com.myhomescreen.sms" -> "Messages"
                    "com.myhomescreen.email" -> "Email"
                    else -> ""
                }
            intent.putExtra("notification_custom_icon", customApp)
        }
        // A random request code gives each button its own PendingIntent, since intents that differ
        // only in extras would otherwise resolve to one shared PendingIntent and every button
        // would send the same source.
        return PendingIntent.getBroadcast(this, Random().nextInt(), intent, 0)
    }

    /**
     * The collapsed view uses basicContainerView and the expanded view uses expandedContainerView;
     * a tap on the body outside the buttons fires the given content intent.
     */
    private fun getQuickSettingsNotification(intent: PendingIntent): Notification {
        val notifBuilder = NotificationCompat.Builder(this, NotificationChannels.QUICK_SETTINGS_ID)
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_notification_mini_rocketl)
            .setContent(basicContainerView)
            .setCustomBigContentView(expandedContainerView)
            .setContentIntent(intent)

        return notifBuilder.build()
    }

    /**
     * Opens SearchActivity with a tag marking the quick-settings bar as the source; the fixed
     * request code together with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
     * extras on each post.
     */
    private fun getNotifPendingClick(): PendingIntent {
        val intent = Intent(this, SearchActivity::class.java)
        val bundle = Bundle()
        bundle.putString(getString(R.string.notification_event_tag), "quick_settings_bar")
        intent.putExtras(bundle)

        return PendingIntent.getActivity(
            this,
            717,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private val quickSettingsChannel: NotificationChannel
        /**
         * Only read by initQuickSettingsChannel after its check for API 26, which the annotation
         * relies on.
         */
        @TargetApi(26)
        get() = NotificationChannels.quickSettingsChannel()

    private fun init() {
        initQuickSettingsChannel()
        initReceivers()
    }

    private fun initReceivers() {
        initConnectivityReceiver()
        initClickReceiver()
        initTorchReceiver()
    }

    /**
     * Each callback passes true, so the views are rebuilt before the new Wi-Fi state is drawn on
     * them.
     */
    private fun initConnectivityReceiver() {
        connectivityBroadcastReceiver =
            ConnectivityBroadcastReceiver(object : ConnectivityBroadcastReceiver.OnConnectivityEvent {
                override fun onMobileActive() {
                    this@QuickSettingsNotificationService.notifyWifiNotActive(true)
                }

                override fun onWifiActive() {
                    this@QuickSettingsNotificationService.notifyWifiActive(true)
                }

                override fun onNetworkDisabled() {
                    this@QuickSettingsNotificationService.notifyNoNetwork(true)
                }
            })

        // CONNECTIVITY_ACTION is deprecated on newer API levels; the warning is suppressed so the
        // same filter is used on every level.
        @Suppress("DEPRECATION")
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityBroadcastReceiver, intentFilter)
    }


    private fun initTorchReceiver() {
        if (isTorchSupported) {
            // Torch changes, including those started by the button, reach the notification only
            // through this callback, which redraws the icon.
            torchController = TorchController(this, object : TorchController.OnTorchEvent {
                override fun onTorchModeChanged(isOn: Boolean) {
                    this@QuickSettingsNotificationService.notifyTorchChanged()
                }
            })
        }
    }

    private fun initClickReceiver() {
        quickSettingsNotificationReceiver =
            QuickSettingsNotificationReceiver(object : QuickSettingsNotificationReceiver.OnQuickSettingsEvent {
                override fun onWifiClicked() {
                    toggleWifiNetwork()
                }

                // Opens the system data-usage screen by its explicit component, as the service has
                // no control over mobile data; NEW_TASK is needed because the activity is started
                // from a service context, not an activity.
                override fun onMobileDataClicked() {
                    val dataIntent =
                        Intent().apply {
                            val cmpName = ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$DataUsageSummaryActivity"
                            )
                            component = cmpName
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    startActivity(dataIntent)
                }

                override fun onTorchClicked() {
                    // The icon is not changed here; it follows when TorchController reports the
                    // new mode through onTorchModeChanged.
                    if (isTorchSupported) {
                        torchController.setTorchMode(!torchController.torchIsOn)
                    } else {
                        showNoFlashAlert()
                    }
                }

                override fun onSearchClicked() {
                    startSearch()
                }

                override fun onCustomIconClicked() {
                    Timber.i("Search Button Clicked")
                    startCustomAction()
                }
                override fun onMoreClicked() {
                    startSearch()
                }
            })

        // Listens on the same action string that getChildViewClickIntent puts on every button's
        // broadcast.
        val intentFilter = IntentFilter(getString(R.string.notification_quick_setting_click))
        // androidx.core 1.6 (the newest whose resources aapt1 reads) has no registerReceiver with
        // export flags, so the receiver is kept from other apps here: by the flag from API 33, and
        // before it by a signature permission that only this app holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(quickSettingsNotificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(quickSettingsNotificationReceiver, intentFilter,
                "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    private fun initQuickSettingsChannel() {
        try {
            // Channels exist only from API 26; older versions post without one, so the method
            // returns early.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val channel = quickSettingsChannel
            notificationManager.createNotificationChannel(channel)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

    }

    /**
     * Draws the Wi-Fi button from the active network: a Wi-Fi network shows as active, a mobile
     * network as not active, and any other type or no network as no network.
     */
    private fun initWifiButton(isNotificationUpdate: Boolean) {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            Timber.i(networkInfo.typeName)
            when(networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> this.notifyWifiActive(isNotificationUpdate)
                ConnectivityManager.TYPE_MOBILE -> this.notifyWifiNotActive(isNotificationUpdate)
                else -> this.notifyNoNetwork(isNotificationUpdate)
            }
        } else {
            this.notifyNoNetwork(isNotificationUpdate)
        }

    }

    /**
     * Reports support only when the device declares a camera flash and runs API 23 or newer; both
     * are required for the torch controller to be created.
     */
    private val isTorchSupported: Boolean
        get() {
            val hasFlashFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            val isMarshmallowOrGreater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

            return hasFlashFeature && isMarshmallowOrGreater
        }

    /**
     * Shows the plain "WiFi" label with the off icon, which looks the same as notifyNoNetwork, so
     * mobile data and no network cannot be told apart on the button.
     */
    private fun notifyWifiNotActive(isNotificationUpdate: Boolean) {
        // When true, rebuilding the views also posts once through initWifiButton, so an update
        // posts twice: once from the rebuild and once at the end of this method.
        if (isNotificationUpdate) initRemoteViews()

        basicContainerView.setTextViewText(R.id.notification_quick_setting_wifi, "WiFi")
        basicContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_wifi,
            0,
            R.drawable.ic_wifi_off,
            0,
            0)

        expandedContainerView.setTextViewText(R.id.notification_quick_setting_wifi, "WiFi")
        expandedContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_wifi,
            0,
            R.drawable.ic_wifi_off,
            0,
            0)

        broadcastNotification()
    }

    private fun notifyWifiActive(isNotificationUpdate: Boolean) {
        if (isNotificationUpdate) {
            initRemoteViews()
        }

        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        // The network name is shown only once the supplicant has finished connecting; until then
        // the generic label is used, so an SSID is never shown while the connection is still being
        // set up.
        val ssid = if (wifiInfo.supplicantState == SupplicantState.COMPLETED)
            wifiInfo.ssid
        else
            "WiFi"

        basicContainerView.setTextViewText(R.id.notification_quick_setting_wifi, ssid)
        basicContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_wifi,
            0,
            R.drawable.ic_wifi,
            0,
            0)

        expandedContainerView.setTextViewText(R.id.notification_quick_setting_wifi, ssid)
        expandedContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_wifi,
            0,
            R.drawable.ic_wifi,
            0,
            0)

        broadcastNotification()
    }

    private fun notifyNoNetwork(isNotificationUpdate: Boolean) {
        if (isNotificationUpdate) initRemoteViews()

        basicContainerView.setTextViewText(R.id.notification_quick_setting_wifi, "WiFi")
        basicContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_wifi,
            0,
            R.drawable.ic_wifi_off,
            0,
            0)

        expandedContainerView.setTextViewText(R.id.notification_quick_setting_wifi, "WiFi")
        expandedContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_wifi,
            0,
            R.drawable.ic_wifi_off,
            0,
            0)

        broadcastNotification()
    }

    /**
     * Always rebuilds the views, which reapplies the torch icon from the old torchButtonOn; the
     * branches below then fix the icon and the flag when the controller's state differs.
     */
    private fun notifyTorchChanged() {
        initRemoteViews()

        // Worked case: the flag is false and the torch turned on, so the on icon is drawn, the
        // flag becomes true and the method returns after posting, skipping the final post.
        if (!torchButtonOn && torchController.torchIsOn) {
            basicContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_flashlight,
                0,
                R.drawable.ic_flash_on,
                0,
                0)

            expandedContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_flashlight,
                0,
                R.drawable.ic_flash_on,
                0,
                0)

            torchButtonOn = true

            broadcastNotification()
            return
        } else if (torchButtonOn && !torchController.torchIsOn) {
            basicContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_flashlight,
                0,
                R.drawable.ic_flash_off,
                0,
                0)

            expandedContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_flashlight,
                0,
                R.drawable.ic_flash_off,
                0,
                0)

            torchButtonOn = false
        }

        // Also reached when flag and torch already agree, in which case the rebuilt views are
        // posted unchanged.
        broadcastNotification()
    }

    /**
     * Each call makes new PendingIntents with new random request codes for all five buttons on
     * both views.
     */
    private fun setButtonClickIntents() {
        basicContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_flashlight,
            getChildViewClickIntent("Torch"))
        basicContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_wifi,
            getChildViewClickIntent("WiFi"))
        basicContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_search,
            getChildViewClickIntent("Search"))
        basicContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_custom_app,
            getChildViewClickIntent("CustomIcon"))
        basicContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_more,
            getChildViewClickIntent("More"))

        expandedContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_flashlight,
            getChildViewClickIntent("Torch"))
        expandedContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_wifi,
            getChildViewClickIntent("WiFi"))
        expandedContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_search,
            getChildViewClickIntent("Search"))
        expandedContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_custom_app,
            getChildViewClickIntent("CustomIcon"))
        expandedContainerView.setOnClickPendingIntent(R.id.notification_quick_setting_more,
            getChildViewClickIntent("More"))
    }

    /**
     * Chooses the custom button's icon, label and launch action from the app's package name; an
     * unrecognised package gets no icon and an empty label.
     */
    private fun setCustomAppIcon() {
        var customIcon: Int

        Timber.i("App Name: " + this.applicationContext.packageName)
        val customApp =
            when (this.applicationContext.packageName) {
                "com.myhomescreen.weather" -> "Weather"
                "com.myhomescreen.weathertheme" -> "Weather"
                "com.myhomescreen.news" -> "News"
                "com.myhomescreen.social" -> "Social"
                "com.myhomescreen.email" -> "Email"
                "com.myhomescreen.sms" -> "Messages"
                else -> ""
            }

        when (customApp) {
            "Weather" -> {
                customIcon = R.drawable.ic_notification_weather
                mAction = "com.myhomescreen.weather.action.VIEW_WEATHER"
            }
            "News" -> {
                customIcon = R.drawable.ic_notification_news
                mAction = "com.myhomescreen.weather.action.VIEW_NEWS"
            }
            "Social" -> {
                customIcon = R.drawable.ic_notification_social
                mAction = "com.myhomescreen.weather.action.VIEW_SOCIAL"
            }
            "Messages" -> {
                customIcon = R.drawable.ic_notification_sms
                mAction = "com.myhomescreen.weather.action.VIEW_SMS"
            }
            "Email" -> {
                customIcon = R.drawable.ic_notification_mail
                mAction = "com.myhomescreen.weather.action.VIEW_INBOX"
            }
            else -> {
                // Zero as a drawable id means no drawable in setTextViewCompoundDrawables, so the
                // button shows no top icon.
                customIcon = 0
            }
        }

        basicContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_custom_app,
            0,
            customIcon,
            0,
            0)
        basicContainerView.setTextViewText(R.id.notification_quick_setting_custom_app, customApp)

        expandedContainerView.setTextViewCompoundDrawables(R.id.notification_quick_setting_custom_app, 0, customIcon, 0, 0)
        expandedContainerView.setTextViewText(R.id.notification_quick_setting_custom_app, customApp)
    }

    private fun showNoFlashAlert() {
        // Uses ToastCompat, not Toast, to show the message from the service's application context.
        ToastCompat.makeText(applicationContext,
            getString(R.string.msg_quick_settings_torch),
            Toast.LENGTH_SHORT).show()
    }

    private fun startSearch() {
        val intent = Intent(this, SearchActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    /**
     * Opens MainLauncher with the action chosen in setCustomAppIcon, so the launcher decides which
     * screen to show; NEW_TASK is required when starting from a service.
     */
    private fun startCustomAction() {
        val intent = Intent(this, MainLauncher::class.java).apply {
            action = mAction
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    /**
     * Flips the Wi-Fi radio; the button is redrawn only when the connectivity receiver reports the
     * resulting network change.
     */
    private fun toggleWifiNetwork() {
        val wifiManager = this.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = !wifiManager.isWifiEnabled
    }
}
