/*
 * Dialog that checks the typed security answer against the stored one; a match clears the stored
 * PIN and hands over to the lockscreen dialog, a mismatch shows an error and keeps the dialog
 * open.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.databinding.DialogCheckSecurityAnswerBinding
import com.veldaren.rocketl.util.Utils

/**
 * Asks the security answer before the PIN is reset. The right answer drops the stored PIN and
 * opens the lockscreen to set a new one; a wrong one is refused.
 */
class CheckSecurityAnswerDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<DialogCheckSecurityAnswerBinding>(inflater, R.layout.dialog_check_security_answer, container, false).root
        val answer = view.findViewById<EditText>(R.id.check_security_answer_input)
        view.findViewById<View>(R.id.check_security_answer_btn).setOnClickListener {
            val shieldPref = ShieldPreferenceManager.getInstance(requireContext())
            // Both sides are trimmed and compared ignoring case, so " Paris " matches "paris";
            // with no stored answer the right side is null and every entry is refused.
            if (answer.text.toString().trim().equals(shieldPref.getShieldSecurityAnswer()?.trim(), ignoreCase = true)) {
                Utils.trackEvent("security_answer_correct")
                // Cleared before the lockscreen dialog is shown, so that dialog opens with no PIN
                // stored.
                shieldPref.shieldPasscode = null
                WalkthroughLockscreenDialog.create().show(parentFragmentManager, "shield_lockscreen")
                // The lockscreen is owned by the parent manager, so it stays up after this
                // dismissal.
                dismissAllowingStateLoss()
            } else {
                Utils.trackEvent("security_answer_wrong")
                view.findViewById<TextView>(R.id.check_security_answer_message).setText(R.string.shield_wrong_answer)
            }
        }
        return view
    }

    companion object {
        fun create() = CheckSecurityAnswerDialog()
    }
}
