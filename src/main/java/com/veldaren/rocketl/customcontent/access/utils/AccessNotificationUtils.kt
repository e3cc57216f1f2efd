package com.veldaren.rocketl.customcontent.access.utils

import android.content.Context
import com.veldaren.rocketl.customcontent.shield.ui.utilities.ShieldNotificationUtils

object AccessNotificationUtils {
    /** Whether this app's notification listener is enabled in the secure settings. */
    fun isNotificationListenersEnabled(context: Context) = ShieldNotificationUtils.isNotificationListenerEnabled(context)
}
