/*
 * Holds the notification feed's state: the notifications read from the connected listener and the
 * one ad fetched for the panel placement. getActiveNotifications stores the filtered, sorted
 * notifications and publishes them. The feed then turns a list into rows with
 * buildNotificationsDataList, which checks the set-up state on each call and adds the ad row only
 * once an ad has arrived. getAd publishes the fetched ad from its callback, updateImpression
 * records it, and clearAdManager destroys the manager when the feed is done.
 */
package com.veldaren.rocketl.customcontent.access

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.AdpAdManager
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.access.domain.AccessNotification
import com.veldaren.rocketl.customcontent.access.domain.AccessNotificationItem
import com.veldaren.rocketl.customcontent.access.domain.AccessNotificationItemData
import com.veldaren.rocketl.customcontent.access.utils.AccessNotificationUtils
import com.veldaren.rocketl.defaultlauncher.DefaultLauncher
import com.veldaren.rocketl.keyboard.KeyboardUtils
import timber.log.Timber

/** The notification feed's data: the active notifications from the listener, the set-up rows and the feed's ad. */
class AccessNotificationPanelViewModel(private val context: Context) : ViewModel() {

    val activeNotificationLiveData = MutableLiveData<AccessNotificationItem>()
    val adLiveData = MutableLiveData<AdUnit>()
    /**
     * context must be the Application because buildNotificationsDataList casts it; the factory
     * passes applicationContext.
     */
    val adManager: AdManager = AdpAdManager(context, Placement.NOTIFICATION_PANEL)

    private var adUnit: AdUnit? = null
    private var notifications = emptyList<AccessNotification>()

    fun getAd() = adManager.getAd(object : AdManager.AdCallback {
        override fun onAdFetched(adUnit: AdUnit) {
            this@AccessNotificationPanelViewModel.adUnit = adUnit
            // postValue is used because the callback's thread is not known. The field is set
            // first, so getAdUnit and the row builder see the ad before observers run.
            adLiveData.postValue(adUnit)
        }

        override fun onAdError(error: Throwable) = Timber.d(error, "No ad for the notification feed")
    })

    fun getAdUnit() = adUnit

    /** The ad's impression counts when the feed first shows it, that is when the list was empty. */
    fun updateImpression(wasEmpty: Boolean) {
        // When the list was already showing rows, no impression is recorded again.
        if (wasEmpty) adUnit?.recordImpression(adManager)
    }

    fun getAllNotifications() = notifications

    fun getImportantNotifications() = notifications.filter { it.isImportant }

    /** Reads the notifications active now from the connected listener, newest first. */
    fun getActiveNotifications(context: Context) {
        // Without a connected listener, the stored list and the LiveData stay unchanged.
        val listener = AccessNotificationListenerService.connected ?: return
        notifications = listener.activeNotifications.orEmpty()
            .filter { it.packageName != context.packageName }
            .map(AccessNotification::from).sortedByDescending { it.postTime }
        // This uses value, not postValue, so it must be called on the main thread.
        activeNotificationLiveData.value = AccessNotificationItem(notifications)
    }

    /** The rows: search bar, the set-up steps still to do, the ad, then the notifications. */
    fun buildNotificationsDataList(list: List<AccessNotification>): List<AccessNotificationItemData> {
        val rows = mutableListOf(AccessNotificationItemData(AccessNotificationItemData.SEARCH))
        if (!AccessNotificationUtils.isNotificationListenersEnabled(context)) rows += AccessNotificationItemData(AccessNotificationItemData.START)
        if (!DefaultLauncher.isDefaultLauncher(context as Application)) rows += AccessNotificationItemData(AccessNotificationItemData.DEFAULT_LAUNCHER)
        if (!KeyboardUtils.isThisKeyboardEnabledAndSwitched(context)) rows += AccessNotificationItemData(AccessNotificationItemData.KEYBOARD)
        if (adUnit != null) rows += AccessNotificationItemData(AccessNotificationItemData.AD)
        list.mapTo(rows) { AccessNotificationItemData(AccessNotificationItemData.NOTIFICATION, it) }
        return rows
    }

    fun clearAdManager() = adManager.destroy()
}
