/*
 * A screen of frequently asked questions that can run as a full-screen dialog or inside
 * FAQActivity, and it changes its analytics source label and back behaviour to match the host.
 * After inflation it wires one click listener per question row. Each listener logs its own event,
 * then opens a DetailFAQFragment built from a hard-coded question and answer. The binding must be
 * set in onCreateView before onViewCreated reads it.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.ui.activities.FAQActivity
import com.veldaren.rocketl.databinding.FragmentFaqBinding
import com.veldaren.rocketl.util.Utils

class FAQFragment : DialogFragment(){

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFaqBinding

    override fun onStart() {
        super.onStart()
        // The dialog is null when the fragment is hosted as a plain view rather than shown, so the
        // window changes below apply only in dialog mode.
        val dialog = dialog
        if (dialog != null) {
            // A full-screen window with a transparent background lets the layout's own background
            // show instead of the default dialog frame.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false)
        // Lets LiveData-backed expressions in the layout refresh on this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument records where the screen was opened: "apps_drawer" inside
        // FAQActivity, otherwise "menu".
        if(activity is FAQActivity){
            Utils.trackEvent("faq_view_opened", "apps_drawer")
        } else{
            Utils.trackEvent("faq_view_opened", "menu")
        }
        // Back navigation must close whatever hosts the screen: it finishes the activity when that
        // is FAQActivity, otherwise it dismisses this dialog. The state-loss variant avoids an
        // exception if state was already saved.
        binding.shieldFaqTitle.setNavigationOnClickListener {
            if(activity is FAQActivity){
                activity?.finish()
            } else{
                this@FAQFragment.dismissAllowingStateLoss()
            }
        }
        // Each question row follows the same pattern: log a row-specific event, build a detail
        // dialog from a title and an answer body, and show it. The answer body uses "\n" to split
        // its numbered steps.
        binding.shieldFaqDefaultQ.setOnClickListener {
            Utils.trackEvent("faq_default_q_clicked")
            val detailFaqDialogFragment =
                DetailFAQFragment.create(
                    "How do I set Shield as my default launcher?",
                    "1. Tap the home button\n2. Select Shield Launcher\n3. Tap 'Always'"
                )
            // The detail dialog goes on the activity's fragment manager, not this fragment's child
            // manager. The cast requires the host context to be an AppCompatActivity and throws
            // ClassCastException otherwise.
            detailFaqDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "detailFaqDialog")
        }
        binding.shieldFaqLockQ.setOnClickListener {
            Utils.trackEvent("faq_lock_q_clicked")
            val detailFaqDialogFragment =
                DetailFAQFragment.create(
                    "How do I lock apps?",
                    "To lock your apps and protect your privacy, simply:\n1. Swipe right from the home screen\n2. Tap the 'AppLock' tab on the bottom of the screen\n3. Enter your PIN (or create one if you have not already)\n4. Select the app(s) you'd like to lock by tapping the lock icon along the right side of your app list. This icon will turn green once you have successfully locked an app."
                )
            detailFaqDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "detailFaqDialog")
        }
        binding.shieldFaqHideQ.setOnClickListener {
            Utils.trackEvent("faq_hide_q_clicked")
            val detailFaqDialogFragment =
                DetailFAQFragment.create(
                    "How do I hide apps?",
                    "To protect your privacy by keeping your apps hidden, simply:\n1. Swipe right from the home screen\n2. Tap the 'Hide Apps' tab on the bottom of the screen\n3. Enter your PIN (or create one if you have not already)\n4. Select the app(s) you'd like to hide by tapping the eye icon along the right side of your app list. This icon will turn green once you have successfully hidden an app."
                )
            detailFaqDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "detailFaqDialog")
        }
        // The event name here says "reset_pin", unlike the view id, so search by event string when
        // tracing analytics.
        binding.shieldFaqPinResetQ.setOnClickListener {
            Utils.trackEvent("faq_reset_pin_q_clicked")
            val detailFaqDialogFragment =
                DetailFAQFragment.create(
                    "How do I reset my PIN?",
                    "To reset your PIN, swipe right from the home screen and tap the Settings menu in the top left corner of the screen. Select Security Settings - Reset Master Password and follow the steps."
                )
            detailFaqDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "detailFaqDialog")
        }
        // The event name is "homescreen" although the view id says "Launcher".
        binding.shieldFaqLauncherQ.setOnClickListener {
            Utils.trackEvent("faq_homescreen_q_clicked")
            val detailFaqDialogFragment =
                DetailFAQFragment.create(
                    "Why Does My Home Screen Look Different?",
                    "Shield Launcher replaces your existing home screen with an uncluttered, private experience that allows you to lock and hide apps on your phone that store personal and financial information."
                )
            detailFaqDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "detailFaqDialog")
        }
        binding.shieldFaqUndefaultQ.setOnClickListener {
            Utils.trackEvent("faq_undefault_q_clicked")
            val detailFaqDialogFragment =
                DetailFAQFragment.create(
                    "How Do I Go Back To My Default Home Screen?",
                    "To return to your default home screen, go to Settings - System - Apps. Select Shield Launcher, tap 'Home Screen', and change back to your preferred Home Screen experience!"
                )
            detailFaqDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "detailFaqDialog")
        }
        binding.shieldFaqUninstallQ.setOnClickListener {
            Utils.trackEvent("faq_uninstall_q_clicked")
            val detailFaqDialogFragment =
                DetailFAQFragment.create(
                    "How do I uninstall?",
                    "To uninstall Shield Launcher, navigate to your phone\u2019s settings by going to Settings - System Settings - Apps. Select Shield Launcher, tap 'Home Screen', and deselect Shield Launcher. With that done, return to the Shield Launcher settings screen, and tap \u2018Uninstall\u2019."
                )
            detailFaqDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "detailFaqDialog")
        }
    }

    /**
     * Only delegates to the superclass, and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments and returns a fresh instance, so all text and behaviour come from the
         * fragment itself. The caller decides whether to show it as a dialog or host it as a view.
         */
        fun create(): FAQFragment = FAQFragment()

    }
}
