/*
 * Builds the walkthrough step that asks the user to make the app the default launcher, inflating
 * its layout into this prompt view. The start button sets the previous-activity marker and
 * dismisses the dialog fragment. Either skip control calls stepDone to advance the walkthrough.
 * Which skip control is shown depends on a forced experiment value, which falls back to a
 * test-helper value or the X default. When the view is attached, the step dots are hidden if the
 * helper says so.
 */
package com.veldaren.rocketl.customcontent.access.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.customcontent.access.AccessTestHelper
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.walkthrough.WalkthroughDialogFragment
import com.veldaren.rocketl.walkthrough.WalkthroughManager
import com.veldaren.rocketl.walkthrough.WalkthroughPromptView

class IntroWalkthroughAccessDefaultLauncherView(manager: WalkthroughManager?, fragment: WalkthroughDialogFragment) : WalkthroughPromptView(manager!!, fragment), View.OnClickListener {

    private lateinit var setup: Button
    private lateinit var skipIbtn: ImageButton
    private lateinit var skipText: TextView

    /**
     * Inflation runs from the constructor, so the lateinit views are set before any other member
     * reads them.
     */
    init {
        fragment.activity.let {
            init(it)
        }
    }

    fun init(context: Context?) {
        Utils.trackEvent("access_intro_default_launcher_screen_seen")
        // attachToRoot is true, so root is this view and the lookups below search the layout just
        // added to it.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_intro_access_v4_3_default_launcher, this, true)
        setup = root.findViewById(R.id.intro_access_default_launcher_start_button) as Button
        skipIbtn = root.findViewById(R.id.walk_access_skip) as ImageButton
        skipText = root.findViewById<View>(R.id.walk_access_notifications_skip_text_button) as TextView

        setup!!.setOnClickListener{
            Utils.trackEvent("access_intro_default_launcher_enablebutton_clicked")
            // Turning off clicks keeps a second tap from logging the event and dismissing again.
            setup!!.isClickable = false
            LauncherApp.get(context).previousActivity = "WALK_THROUGH_DEFAULT"
            // dismissAllowingStateLoss lets the dismissal go through even after the fragment's
            // state has been saved.
            walkthroughDialogFragment.dismissAllowingStateLoss()
        }

        // A forced value of "none" hands the choice to the skip test: the helper's stored style if
        // the test is on, otherwise the X style. Any other forced value is mapped straight to a
        // style, and an unknown string falls to control.
        var walkthroughSkipStyleType = LauncherAppState.getInstance().experimentManager.getWalkthroughSkipStyleForced()
        when(walkthroughSkipStyleType){
            "none" -> {
                val skipStyle = if (LauncherAppState.getInstance().experimentManager.isWalkthroughSkipTestEnabled()) {
                    AccessTestHelper.getInstance(this.context).getWalkThroughStyleSkipStyle()
                } else {
                    "user_access_walkthrough_skip_style_x"//this is the default one
                }
                when(skipStyle){
                    "user_access_walkthrough_skip_style_skip" -> showSkipStyle("skip")
                    "user_access_walkthrough_skip_style_do_later" -> showSkipStyle("later")
                    else -> showSkipStyle("control")
                }
            }
            "user_access_walkthrough_skip_style_skip" -> showSkipStyle("skip")
            "user_access_walkthrough_skip_style_do_later" -> showSkipStyle("later")
            else -> showSkipStyle("control")

        }

        skipText!!.setOnClickListener(this)
        skipIbtn!!.setOnClickListener(this)
    }

    /**
     * For example, "later" hides the X button and relabels the text button, "control" keeps the X
     * and hides the text, and any other value leaves both unchanged.
     */
    private fun showSkipStyle(item: String?){
        when(item){
            "skip" -> {
                Utils.trackEvent("user_access_walkthrough_skip_style_skip_shown")
                skipIbtn.visibility = View.GONE
                skipText.setText(R.string.access_walk_through_skip_text_btn)
            }
            "later" -> {
                Utils.trackEvent("user_access_walkthrough_skip_style_do_later_shown")
                skipIbtn.visibility = View.GONE
                skipText.setText(R.string.access_walk_through_negative_btn)
            }
            "control" -> {
                Utils.trackEvent("user_access_walkthrough_skip_style_x_shown")
                skipText.visibility = View.GONE
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The dots are hidden only when the helper returns false; otherwise the layout's default
        // visibility stays.
        if (!AccessTestHelper.getInstance(context).getStepIndicatorDotsStyle()) {
            val walkthrough: View = findViewById(R.id.walkthrough_step_2_indicator_dots) as View
            walkthrough.visibility = GONE
        }
    }

    /**
     * The X button and the text button share this handler, so either one logs the same event and
     * advances the step.
     */
    override fun onClick(view: View) {
        Utils.trackEvent("access_intro_default_launcher_skipbutton_clicked")
        stepDone()
    }

}
