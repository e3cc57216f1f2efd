/*
 * Entry screen for the big-keyboard shortcut. If the keyboard is already enabled, it forwards
 * straight to the set-new-keyboard screen through IntentLauncher. Otherwise it shows the
 * enable-keyboard layout with two buttons. The enable button leads to the system keyboard
 * settings, or to the set screen once the keyboard is enabled. The never-show button clears the
 * pending set-screen flag and sends the main launcher a delete-shortcut action, and each screen
 * open and button tap is reported through Utils.trackEvent.
 */
package com.veldaren.rocketl.customcontent.access.keyboard

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.veldaren.rocketl.R
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager
import com.veldaren.rocketl.customcontent.access.utils.IntentLauncher
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.util.Utils

class AccessKeyboardActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Lazy because applicationContext is only usable once the activity is attached, which has
     * happened by the time onCreate runs.
     */
    private val accessPreferenceManager: AccessPreferenceManager by lazy {
        AccessPreferenceHelper.getAccessPreferenceManager(applicationContext)
    }

    private val intentLauncher: IntentLauncher by lazy {
        IntentLauncher(this@AccessKeyboardActivity)
    }

    /**
     * Read once on first access and then cached for this activity instance, so onCreate and every
     * later click see the result of that first check, even if the user enables the keyboard in
     * between.
     */
    private val isBigKeyboardEnable: Boolean by lazy {
        KeyboardUtils.isThisKeyboardEnabled(this@AccessKeyboardActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyboard already enabled: go straight to the "set keyboard" screen
        if (isBigKeyboardEnable) {
            intentLauncher.launchSetNewKeyboardScreen(true)
        } else {
            Utils.trackEvent("access_big_keyboard_shortcut_screen_open")
            setContentView(com.myhomescreen.weather.R.layout.enable_keyboard_screen)
            initViews()
            // Marks the set-new-keyboard screen as pending; AccessSetKeyboardActivity writes false
            // on each of its exits, and removeBigKeyboardShortcut below does the same.
            accessPreferenceManager.setLaunchNewSetKeyboardScreen(true)
        }
    }

    private fun initViews() {
        findViewById<MaterialButton>(R.id.btn_enable_keyboard).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.tv_never_show).setOnClickListener(this)

        findViewById<MaterialButton>(R.id.btn_enable_keyboard).text =
            if (isBigKeyboardEnable) getString(com.myhomescreen.weather.R.string.set_new_keyboard)
            else getString(com.myhomescreen.weather.R.string.enable_keyboard)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.myhomescreen.weather.R.id.btn_enable_keyboard -> launchEnableOrSetBigKeyboardFlow()
            com.myhomescreen.weather.R.id.tv_never_show -> removeBigKeyboardShortcut()
        }
    }

    private fun launchEnableOrSetBigKeyboardFlow() {
        if (isBigKeyboardEnable) {
            Utils.trackEvent("access_big_keyboard_shortcut_set_new_keyboard_button_click")
            intentLauncher.launchSetNewKeyboardScreen(true)
        } else {
            Utils.trackEvent("access_big_keyboard_shortcut_enable_keyboard_button_click")
            intentLauncher.launchEnableKeyboardSettingsScreen(true)
        }
    }

    private fun removeBigKeyboardShortcut() {
        Utils.trackEvent("access_big_keyboard_shortcut_remove_view_click")
        accessPreferenceManager.setLaunchNewSetKeyboardScreen(false)
        // The action string is handed to the main launcher screen; this activity does not call
        // finish itself on this path.
        intentLauncher.launchMainLauncherScreen("com.myhomescreen.weather.action.DELETE_KEYBOARD_SHORTCUT", true)
    }

    /**
     * Only a back press logs the close event; leaving through a button logs that button's own
     * event instead.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Utils.trackEvent("access_big_keyboard_shortcut_screen_close")
        finish()
    }
}
