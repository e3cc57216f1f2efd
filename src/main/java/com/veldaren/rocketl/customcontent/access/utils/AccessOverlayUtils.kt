package com.veldaren.rocketl.customcontent.access.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper

/**
 * Guide overlays shown over the system screen the user was just sent to: 0 notification access,
 * 2 keyboard; the default-home modes (1, 3) have no guide screen of their own.
 */
object AccessOverlayUtils {
    private const val GUIDES = "com.veldaren.rocketl.customcontent.access.walkthrough."

    fun initOverlays(activity: Activity?, mode: Int) {
        val guide = when (mode) {
            0 -> "NotificationGuidelineActivity"
            2 -> "KeyboardGuidelineActivity"
            else -> return
        }
        val app = activity?.applicationContext ?: return
        // Started after the settings screen, so the guide lies over it.
        Handler(Looper.getMainLooper()).postDelayed({
            app.startActivity(Intent().setClassName(app, GUIDES + guide).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }, 500)
    }
}
