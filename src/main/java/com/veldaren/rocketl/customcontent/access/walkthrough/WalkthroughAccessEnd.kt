/*
 * Builds the last walkthrough step: it logs a view event, inflates the end layout, and wires the
 * done button to stepDone. When attached, it hides the step dots if the test helper says so. It
 * then shows the end content 500 ms later.
 */
package com.veldaren.rocketl.customcontent.access.walkthrough

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.access.AccessTestHelper
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.walkthrough.WalkthroughDialogFragment
import com.veldaren.rocketl.walkthrough.WalkthroughManager
import com.veldaren.rocketl.walkthrough.WalkthroughPromptView

class WalkthroughAccessEnd(manager: WalkthroughManager?, fragment: WalkthroughDialogFragment) : WalkthroughPromptView(manager!!, fragment)  {
    private lateinit var view: View
    init {
        fragment.activity.let {
            init(it)
        }
    }
    fun init(context: Context?) {
        Utils.trackEvent("access_intro_end_screen_seen")
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_intro_access_end, this, true)
        // Kept so the delayed task in onAttachedToWindow can find the end view.
        view = root
        val allDoneButton = root.findViewById(R.id.walk_access_end) as TextView
        allDoneButton.setOnClickListener{
            Utils.trackEvent("access_intro_end_button_clicked")
            stepDone()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!AccessTestHelper.getInstance(context).getStepIndicatorDotsStyle()) {
            val v: View? = findViewById(R.id.walkthrough_end_indicator_dots) as View
            v!!.visibility = GONE
        }

        // A Handler created with no arguments uses the calling thread's looper, here the UI
        // thread, so the view is shown there after half a second.
        Handler().postDelayed(
            {
                val endView = view.findViewById<View>(R.id.intro_access_end_view)
                endView.visibility = VISIBLE
            }, 500
        )
    }
}
