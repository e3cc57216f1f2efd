package com.veldaren.rocketl.customcontent.productivity.base

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** Dialog base of the productivity screens: opens the soft keyboard with the dialog. */
open class BaseDialogFragment : DialogFragment() {

    fun showKeyboard() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
