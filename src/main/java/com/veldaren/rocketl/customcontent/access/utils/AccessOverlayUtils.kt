package com.veldaren.rocketl.customcontent.access.utils

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.veldaren.rocketl.customcontent.access.walkthrough.KeyboardGuidelineActivity
import com.veldaren.rocketl.customcontent.access.walkthrough.NotificationGuidelineActivity

object AccessOverlayUtils {
    /**
     * Shows the guide over the system settings screen the caller has just opened: mode 0 opens the
     * notification-access settings with their guide, mode 2 the keyboard guide. The default-launcher modes (1, 3) have
     * no guide.
     */
    fun initOverlays(activity: Activity?, mode: Int) {
        val guide = when (mode) {
            0 -> NotificationGuidelineActivity::class.java
            2 -> KeyboardGuidelineActivity::class.java
            else -> return
        }
        if (mode == 0) activity?.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        activity?.startActivity(Intent(activity, guide))
    }
}
