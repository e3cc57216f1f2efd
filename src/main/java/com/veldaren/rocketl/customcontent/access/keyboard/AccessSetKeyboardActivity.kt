/*
 * Second step of the big-keyboard flow: it shows the set-keyboard layout, where one button opens
 * the system input-method picker via KeyboardUtils and the other closes the screen. Each exit path
 * (picker, cancel or back) writes false to the launch-new-set-keyboard flag that
 * AccessKeyboardActivity set to true, and each is tracked as its own event.
 */
package com.veldaren.rocketl.customcontent.access.keyboard

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.veldaren.rocketl.R
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.util.Utils

class AccessSetKeyboardActivity : AppCompatActivity(), View.OnClickListener {

    private val accessPreferenceManager: AccessPreferenceManager by lazy {
        AccessPreferenceHelper.getAccessPreferenceManager(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.trackEvent("access_set_new_keyboard_screen_open")
        setContentView(com.myhomescreen.weather.R.layout.set_keyboard_screen)
        initViews()
    }

    private fun initViews() {
        findViewById<Button>(R.id.btn_set_keyboard).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.myhomescreen.weather.R.id.btn_set_keyboard -> launchInputMethodPickerScreen()
            com.myhomescreen.weather.R.id.tv_cancel -> removeBigKeyboardShortcut()
        }
    }

    private fun launchInputMethodPickerScreen() {
        Utils.trackEvent("access_set_new_keyboard_screen_set_keyboard_button_click")
        // The flag is cleared before the picker opens, because this activity is not finished on
        // this path and simply stays behind the picker.
        accessPreferenceManager.setLaunchNewSetKeyboardScreen(false)
        KeyboardUtils.launchInputMethodPickerScreen(this)
    }

    private fun removeBigKeyboardShortcut() {
        Utils.trackEvent("access_set_new_keyboard_screen_cancel_click")
        accessPreferenceManager.setLaunchNewSetKeyboardScreen(false)
        finish()
    }

    /**
     * Back counts as a dismissal just like cancel: the pending flag is cleared and a separate
     * close event is tracked.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Utils.trackEvent("access_set_new_keyboard_screen_close")
        accessPreferenceManager.setLaunchNewSetKeyboardScreen(false)
        finish()
    }
}
