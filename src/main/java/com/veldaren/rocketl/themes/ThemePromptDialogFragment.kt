/*
 * Shows a full-screen, transparent, untitled dialog that prompts the user to apply a theme and
 * reports the choice to an optional listener. The dialog is built without a title in
 * onCreateDialog, stretched and given a transparent background in onStart, and given an enter/exit
 * animation style in onActivityCreated. onCreateView fills the app name into the message, logs a
 * shown event and wires both buttons to track, notify and dismiss. After the first layout pass the
 * positive button plays a flash animation once.
 */
package com.veldaren.rocketl.themes

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.Utils

class ThemePromptDialogFragment : DialogFragment() {

    /**
     * Optional; when it is null, both buttons still log their events and dismiss the dialog.
     */
    var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested before any content is attached to the window,
        // so it is done here, before onCreateView's view is set.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Full-screen size plus a transparent background means the inflated layout alone
            // defines what the user sees.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog.window
        if (window != null) {
            val wlp = window.attributes
            // Changes the window's attributes object so the DialogAnimation style supplies the
            // dialog's show and hide animations.
            wlp.windowAnimations = R.style.DialogAnimation
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_theme_prompt, container, false)

        val themePromptMsg = view.findViewById<TextView>(R.id.textView_theme_prompt_msg)
        // The layout's message text is used as a format string, and its placeholder is filled with
        // the app name; text without a placeholder stays as it is.
        val msg = themePromptMsg.text.toString()
        themePromptMsg.text = String.format(msg, getString(R.string.app_name))
        val negButton = view.findViewById<Button>(R.id.button_theme_prompt_neg)
        val posButton = view.findViewById<Button>(R.id.button_theme_prompt_pos)

        Utils.trackEvent("theme_prompt_shown")

        posButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickListener?.onPositiveClick()
                Utils.trackEvent("theme_prompt_set_tapped")
                // Allowing state loss lets a tap that arrives after the activity has saved its
                // state still close the dialog without throwing.
                dismissAllowingStateLoss()
            }
        })

        negButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Utils.trackEvent("theme_prompt_dialog_cancel_tapped")
                onClickListener?.onNegativeClick()
                dismissAllowingStateLoss()
            }
        })

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the flash starts exactly once
                // after the view is first laid out, not on every later layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val animation = AnimationUtils.loadAnimation(activity, R.anim.flash)
                posButton.startAnimation(animation)
            }

        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
