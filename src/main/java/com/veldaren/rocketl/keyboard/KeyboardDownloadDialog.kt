/*
 * Shows a prompt that offers to download the keyboard from the store. The enable button registers
 * a secure-settings observer, opens the store listing through a market URI and dismisses the
 * dialog. The skip text unregisters that observer and dismisses. When the observer later sees that
 * this keyboard is enabled, it unregisters itself and brings MainLauncher back with the
 * walkthrough action, so registration has to come before the user leaves the app.
 */
package com.veldaren.rocketl.keyboard

import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.util.Utils

class KeyboardDownloadDialog : DialogFragment() {
    private val settingsIntent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_download_keyboard_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before startActivity, so it is already listening for any
        // settings change the user makes while away from the launcher.
        requireView().findViewById<Button>(R.id.button_keyboard_enable).setOnClickListener {
            Utils.trackEvent("keyboard_download_clicked")
            val intent = Intent(Intent.ACTION_VIEW).apply { data =
                    Uri.parse("market://details?id=com.myhomescreen.inputmethod.latin")
            }
            // Passing true for notifyForDescendants makes a change to any URI under the secure
            // settings table trigger onChange, not only a change to the table URI itself.
            activity?.contentResolver?.registerContentObserver(Settings.Secure.CONTENT_URI, true, secureSettingsChanged)
            startActivity(intent)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.textView_keyboard_enable_skip).setOnClickListener {
            activity?.contentResolver?.unregisterContentObserver(secureSettingsChanged)
            Utils.trackEvent("keyboard_download_cancelled")
            dismiss()
        }
    }

    /**
     * With a null Handler, onChange is delivered directly rather than posted to a looper.
     */
    private val secureSettingsChanged = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            // onChange fires for every secure-setting change. This check lets only the
            // keyboard-enabled case act, and any other change leaves the observer registered.
            if (KeyboardUtils.isThisKeyboardEnabled(LauncherApp.application)) {
                // now back to launcher
                LauncherApp.application.contentResolver.unregisterContentObserver(this)
                // The activity is started from the application context rather than an Activity,
                // which is why FLAG_ACTIVITY_NEW_TASK is set.
                val intent = Intent(LauncherApp.application, MainLauncher::class.java).apply {
                    action = "action_walkthrough_keyboard_enabled"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                LauncherApp.application.startActivity(intent)
                dismiss()
            }
        }

        override fun deliverSelfNotifications() = false
    }
}
