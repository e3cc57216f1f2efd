/*
 * Acts as a launcher-icon trampoline: it records the hide-apps shortcut click, starts MainLauncher
 * with a custom action naming the shield hide-apps view, then finishes, so nothing of it stays on
 * screen.
 */
package com.veldaren.rocketl.customcontent.shield.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.util.Utils

class DummyHideAppsIconActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.trackEvent("hide_apps_home_icon_clicked")
        startActivity(Intent(this, MainLauncher::class.java).apply {
            action = "com.myhomescreen.weather.action.VIEW_SHIELD_HIDE_APPS"
        })
        finish()
    }
}
