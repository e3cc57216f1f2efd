package com.veldaren.rocketl.customcontent.access.walkthrough

import android.view.LayoutInflater
import android.view.View
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.access.utils.AccessOverlayUtils
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.walkthrough.WalkthroughDialogFragment
import com.veldaren.rocketl.walkthrough.WalkthroughManager
import com.veldaren.rocketl.walkthrough.WalkthroughPromptView

/**
 * Walkthrough step that asks for notification access: "start" opens the system's notification
 * access screen with its guide over it, then the walkthrough goes on; skip goes on without it.
 */
class IntroWalkthroughAccessNotificationsView(manager: WalkthroughManager, fragment: WalkthroughDialogFragment) : WalkthroughPromptView(manager, fragment) {
    init {
        Utils.trackEvent("access_intro_notifications_screen_seen")
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_intro_access_notifications, this, true)
        root.findViewById<View>(R.id.intro_access_notifications_start_button).setOnClickListener {
            Utils.trackEvent("access_intro_notifications_enablebutton_clicked")
            AccessOverlayUtils.initOverlays(walkthroughDialogFragment.activity, 0)
            stepDone()
        }
        root.findViewById<View>(R.id.walk_access_skip).setOnClickListener { stepDone() }
    }
}
