package com.veldaren.rocketl.customcontent.access

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.service.notification.NotificationListenerService
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The app's notification listener: it hands the notification feed the active notifications and
 * clears them all on the feed's command (local broadcast ACCESS_LISTENER, EXTRA_COMMAND 1).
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
