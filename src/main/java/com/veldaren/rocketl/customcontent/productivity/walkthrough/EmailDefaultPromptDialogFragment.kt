package com.veldaren.rocketl.customcontent.productivity.walkthrough

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.defaultlauncher.DefaultLauncher
import com.veldaren.rocketl.util.Utils

/** Asks to make this launcher the default one, so the mail panel can be reached by a swipe. */
class EmailDefaultPromptDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Utils.trackEvent("email_default_prompt_shown")
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.productivity_request_default, getString(R.string.app_name)))
            .setPositiveButton(R.string.productivity_enable) { _, _ ->
                DefaultLauncher.showDefaultSteps(requireContext().applicationContext)
                DefaultLauncher.makePrefered(requireActivity(), "EmailDefaultPrompt")
            }
            .setNegativeButton(R.string.productivity_dismiss, null)
            .create()
    }

    companion object {
        fun create(): DialogFragment = EmailDefaultPromptDialogFragment()
    }
}
