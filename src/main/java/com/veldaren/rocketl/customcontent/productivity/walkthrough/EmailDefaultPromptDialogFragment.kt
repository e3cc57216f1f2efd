package com.veldaren.rocketl.customcontent.productivity.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.defaultlauncher.DefaultLauncher
import com.veldaren.rocketl.customcontent.productivity.email.ui.widget.RequestSetDefaultWidgetFragment
import com.veldaren.rocketl.util.Utils

/**
 * Asks to make this launcher the default one, so the mail panel can be reached by a swipe: the
 * set-as-default page (RequestSetDefaultWidgetFragment) shown as a dialog.
 */
class EmailDefaultPromptDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.productivity_widget_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            Utils.trackEvent("email_default_prompt_shown")
            childFragmentManager.beginTransaction().replace(view.id, RequestSetDefaultWidgetFragment()).commit()
        }
    }

    /** Back from the home settings as the default launcher, the prompt has done its job. */
    override fun onResume() {
        super.onResume()
        if (DefaultLauncher.isDefaultLauncher(requireActivity().application)) dismiss()
    }

    companion object {
        fun create(): DialogFragment = EmailDefaultPromptDialogFragment()
    }
}
