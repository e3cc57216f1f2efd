/*
 * Shows a full-screen dialog that cannot be cancelled and asks the user to make this app the
 * default home screen. The dialog is built without a title, the layout is inflated, and its title
 * and description texts are filled with the app name. In onStart the window is then stretched and
 * made transparent. Its single button logs a click, hands off to DefaultLauncher and closes the
 * dialog.
 */
package com.veldaren.rocketl.defaultlauncher

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.util.trackEvent

class DefaultEmojiFragment : DialogFragment() {
    /**
     * By onStart the dialog's window exists and can be resized. The transparent background leaves
     * the inflated layout as the only visible backdrop.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        //request feature *after* super call
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // With cancelling off, back presses and outside touches leave the dialog open, so the
        // button below is the only way out.
        this.isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        trackEvent("default_emoji_retargeting_shown")
        return inflater.inflate(R.layout.fragment_default_emoji, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //get the view to change the textview text according to your message
        val titleView = requireView().findViewById<TextView>(com.veldaren.rocketl.R.id.default_emoji_title)
        // The layout's own text is used as the format pattern, and a %s in it becomes the app
        // name. The extra argument is ignored when the text has no specifier, so that text passes
        // through unchanged.
        titleView.setText(
            String.format(
                titleView.text.toString(),
                this.getString(R.string.app_name)
            )
        )

        val descriptionView =
            requireView().findViewById<TextView>(com.veldaren.rocketl.R.id.default_emoji_description)
        descriptionView.setText(
            String.format(
                descriptionView.text.toString(),
                this.getString(R.string.app_name)
            )
        )

        val yesButton = requireView().findViewById<Button>(com.veldaren.rocketl.R.id.default_emoji_btn)
        yesButton.setOnClickListener {
            trackEvent("default_emoji_retargeting_clicked")
            // activity!! throws if the fragment is already detached when the click arrives.
            DefaultLauncher.showDefaultSteps(this.activity!!.applicationContext)
            DefaultLauncher.makePrefered(activity, "DefaultEmoji")
            // dismissAllowingStateLoss still works after the activity has saved its state, where a
            // plain dismiss would throw.
            dismissAllowingStateLoss()
        }


    }

    companion object {
        fun create() = DefaultEmojiFragment()
    }
}
