/*
 * On each broadcast, reads the active network and makes one listener call.
 */
package com.veldaren.rocketl.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/** Tells its listener, on each connectivity change, whether WiFi, mobile data or nothing is active. */
class ConnectivityBroadcastReceiver(private val listener: OnConnectivityEvent) : BroadcastReceiver() {

    interface OnConnectivityEvent {
        fun onMobileActive()
        fun onWifiActive()
        fun onNetworkDisabled()
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        when {
            // No active network, or one not yet connected, counts as disabled. Any connected
            // network other than WiFi, such as Ethernet, is reported as mobile.
            network == null || !network.isConnected -> listener.onNetworkDisabled()
            network.type == ConnectivityManager.TYPE_WIFI -> listener.onWifiActive()
            else -> listener.onMobileActive()
        }
    }
}
