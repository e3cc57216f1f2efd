/*
 * Sends the user onward from this screen and records a tap event when it is created. On each
 * resume it checks whether a notification listener is enabled and whether the walkthrough has
 * already been shown. If the listener is off, or it is on and the walkthrough was shown, it opens
 * MainLauncher with the notifications view action. If the listener is on but the walkthrough was
 * not shown, it goes back and reopens MainLauncher with no action.
 */
package com.veldaren.rocketl.customcontent.access.walkthrough

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.access.utils.AccessNotificationUtils
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils

class AccessNotificationWalkThroughActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.trackEvent("access_notification_homescreen_icon_clicked")

    }

    private fun goToNotificationsProductScreen() {
        val mainLauncher = Intent(this, MainLauncher::class.java)
        mainLauncher.action = "com.myhomescreen.weather.action.VIEW_NOTIFICATIONS"
        (intent)?.let { it ->
            it.extras?.let {
                // getBoolean returns false when the key is absent, so an intent without this extra
                // sends the prompt flag as true.
                mainLauncher.putExtra("isRequiredToDisplayNotifMakeDefaultPrompt", !it.getBoolean("isNotificationListenerConnectedFlow"))
                it.remove("isNotificationListenerConnectedFlow")

            }
        }

        startActivity(mainLauncher)
        finish()
    }

    /**
     * All routing happens here rather than in onCreate, so the check runs again each time the user
     * returns from settings.
     */
    override fun onResume() {
        super.onResume()

        if (AccessNotificationUtils.isNotificationListenersEnabled(this)) {
            if (SettingsItemPresenter.getInstance(applicationContext).hasShownWalkthrough()) {
                goToNotificationsProductScreen()
            } else {
                // The overridden onBackPressed below runs the default back handling and then
                // relaunches MainLauncher through finishActivity.
                onBackPressed()
            }
        } else {
            goToNotificationsProductScreen()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finishActivity()
    }

    private fun finishActivity() {
        LauncherApp.get(this).resetPrevious()
        val mainLauncher = Intent(this, MainLauncher::class.java)
        startActivity(mainLauncher)
        finish()
    }
}
