package com.veldaren.rocketl.customcontent.access

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.veldaren.rocketl.customcontent.shield.data.repository.AppsRepository
import com.veldaren.rocketl.customcontent.shield.ui.utilities.ShieldNotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's notification listener: it hands the notification feed the active notifications and
 * clears them all on the feed's command (local broadcast ACCESS_LISTENER, EXTRA_COMMAND 1).
 * A notification of an app the shield locked is cancelled and the shield's masked one (id 231,
 * counting the masked ones since it was last removed) is posted in its place.
 */
class AccessNotificationListenerService : NotificationListenerService() {

    private val commands = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("EXTRA_COMMAND", 0) == 1) cancelAllNotifications()
        }
    }

    override fun onListenerConnected() {
        connected = this
        LocalBroadcastManager.getInstance(this).registerReceiver(commands, IntentFilter("com.veldaren.rocketl.action.ACCESS_LISTENER"))
    }

    private var maskedCount = 0

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (sbn.packageName == packageName) return
        MainScope().launch {
            val stored = withContext(Dispatchers.IO) { AppsRepository.getInstance(application).appsDao.getAllAppsFromAppTable() }
            if (stored.none { it.isLocked && it.packageName == sbn.packageName }) return@launch
            cancelNotification(sbn.key)
            ShieldNotificationUtils.buildMaskedNotification(this@AccessNotificationListenerService, sbn.postTime, ++maskedCount)
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        if (sbn.packageName == packageName && sbn.id == 231) maskedCount = 0
    }

    override fun onListenerDisconnected() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commands)
        connected = null
    }

    companion object {
        /** The listener while the system has it connected. */
        var connected: AccessNotificationListenerService? = null
            private set
    }
}
