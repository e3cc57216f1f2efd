/*
 * Trampoline for the My Apps home icon: it logs the click, hands off to MainLauncher with the
 * shield-view action and finishes at once, so MainLauncher chooses what to show from the action
 * alone.
 */
package com.veldaren.rocketl.customcontent.shield.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.util.Utils

class DummyShieldIconActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.trackEvent("my_apps_home_icon_clicked")
        startActivity(Intent(this, MainLauncher::class.java).apply {
            action = "com.myhomescreen.weather.action.VIEW_SHIELD"
        })
        finish()
    }
}
