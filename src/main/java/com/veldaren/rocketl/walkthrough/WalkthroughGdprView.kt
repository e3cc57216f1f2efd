/*
 * Shows the GDPR consent step of the walkthrough or intro flow and moves the flow on once the user
 * answers. Both constructors hand their manager and dialog to the parent view and then build the
 * layout. The start button asks RMTracking for consent, passing this view as the callback, and
 * every outcome reported back ends the step the same way.
 */
package com.veldaren.rocketl.walkthrough

import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.myhomescreen.tracking.GdprConsentCallback
import com.myhomescreen.tracking.RMTracking
import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.walkthrough.newintro.IntroDialogFragment
import com.veldaren.rocketl.walkthrough.newintro.IntroManager

class WalkthroughGdprView : WalkthroughPromptView,GdprConsentCallback {

    constructor(wlkMng: WalkthroughManager, wtDialogFragment: WalkthroughDialogFragment, rmTracking: RMTracking) : super(wlkMng, wtDialogFragment) {
        init(rmTracking)
    }

    constructor(introManager: IntroManager, introDialogFragment: IntroDialogFragment, rmTracking: RMTracking) : super(introManager, introDialogFragment) {
        init(rmTracking)
    }

    /**
     * The weather launcher gets its own layout and a shown event; every other launcher gets the
     * default layout and no event.
     */
    internal fun init(rmTracking: RMTracking) {
        if (LauncherUtils.isWeatherLauncher()) {
            Utils.trackEvent("walkthrough_gdpr_shown")
            LayoutInflater.from(context).inflate(R.layout.fragment_intro_gdpr_weather, this, true).findViewById<Button>(R.id.walk_gdpr_start_button)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        rmTracking.requestGdprConsent(context, this@WalkthroughGdprView)
                    }
                })
        } else {
            LayoutInflater.from(context).inflate(R.layout.fragment_intro_gdpr, this, true).findViewById<Button>(R.id.walk_gdpr_start_button)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        rmTracking.requestGdprConsent(context, this@WalkthroughGdprView)
                    }
                })
        }
    }

    /**
     * Granted, denied and error all call stepDone, so the walkthrough advances whatever the answer
     * is.
     */
    override fun onConsentGranted() {
        stepDone()
    }

    override fun onConsentDenied() {
        stepDone()
    }

    override fun onConsentError(msg: String?) {
        stepDone()
    }
}
