/*
 * Shows a full-screen dimmed prompt that asks the user to switch input method. The switch button
 * opens the system input-method picker and dismisses the dialog, and the skip button only
 * dismisses it. Outside touches are ignored and the back key is consumed, so those two buttons are
 * the only ways out.
 */
package com.veldaren.rocketl.keyboard

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton

import androidx.fragment.app.DialogFragment

import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.Utils

class KeyboardSwitchDialog : DialogFragment(),
        DialogInterface.OnKeyListener {
    override fun onStart() {
        super.onStart()
        val dlg: Dialog? = dialog
        val window = dlg?.window
        val params = window?.attributes
        params?.let { lp ->
            lp.dimAmount = 0.3f
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height here is MATCH_PARENT, unlike the WRAP_CONTENT height of the enable
            // dialog.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = params
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The fragment's dialog already exists when onCreateView runs, so these settings apply to
        // it.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)
        return inflater.inflate(R.layout.dialog_keyboard_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.button_keyboard_switch).setOnClickListener {
            Utils.trackEvent("keyboard_switchprompt_switch_button")
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            // dismissAllowingStateLoss still dismisses after the host's state has been saved, for
            // example while the picker is on top.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ImageButton>(R.id.button_keyboard_switch_skip).setOnClickListener {
            Utils.trackEvent("keyboard_switchprompt_skip_button")
            dismissAllowingStateLoss()
        }
    }

    /**
     * This returns true for both the down and up events of the back key, consuming it, so
     * setCancelable(true) never lets back close the dialog. Every other key returns false and
     * passes through.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) =
            keyCode == KeyEvent.KEYCODE_BACK
}
