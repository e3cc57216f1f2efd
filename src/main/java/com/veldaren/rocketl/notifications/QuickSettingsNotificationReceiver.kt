/*
 * Reads the "notification_event_source" extra of each broadcast and calls the listener method that
 * matches it.
 */
package com.veldaren.rocketl.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Turns a click on a quick-settings notification button (its "notification_event_source") into a call. */
class QuickSettingsNotificationReceiver(private val listener: OnQuickSettingsEvent) : BroadcastReceiver() {

    interface OnQuickSettingsEvent {
        fun onWifiClicked()
        fun onMobileDataClicked()
        fun onTorchClicked()
        fun onSearchClicked()
        fun onCustomIconClicked()
        fun onMoreClicked()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Names must match exactly, including case, e.g. "wifi" makes no call; a missing or
        // unknown source is ignored.
        when (intent.getStringExtra("notification_event_source")) {
            "WiFi" -> listener.onWifiClicked()
            "MobileData" -> listener.onMobileDataClicked()
            "Torch" -> listener.onTorchClicked()
            "Search" -> listener.onSearchClicked()
            "CustomIcon" -> listener.onCustomIconClicked()
            "More" -> listener.onMoreClicked()
        }
    }
}
