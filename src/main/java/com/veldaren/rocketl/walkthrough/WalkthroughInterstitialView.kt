/*
 * Shows an interstitial ad as a walkthrough or intro step and then finishes the step. Each
 * constructor inflates the same layout and, depending on the launcher, creates at most two ad
 * managers. For the messenger home launcher, a type stored in the companion picks the manager and
 * may switch off in-app purchases through a shared flag. When the view is attached, it calls the
 * managers that exist, logs events, and calls stepDone right after the show calls.
 */
package com.veldaren.rocketl.walkthrough

import android.app.Activity
import android.view.LayoutInflater

import androidx.preference.PreferenceManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.AdmobInterstitialManager
import com.veldaren.rocketl.ads.AppOpenInterstitialManager
import com.veldaren.rocketl.ads.MopubManager
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.config.FeatureFlags
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.walkthrough.newintro.IntroDialogFragment
import com.veldaren.rocketl.walkthrough.newintro.IntroManager

import java.util.Random

import timber.log.Timber

class WalkthroughInterstitialView : WalkthroughPromptView {

    /**
     * Each manager stays null unless the constructor branch for the current launcher creates it;
     * onAttachedToWindow calls only the ones that are set.
     */
    private var admobInterstitialManager: AdmobInterstitialManager? = null
    private var mopubManager: MopubManager? = null

    private var appOpenInterstitialManager: AppOpenInterstitialManager? = null

    /**
     * AdmobInterstitialManager receives the context cast to Activity, so any branch that builds it
     * needs the view to live in an Activity, else the cast throws.
     */
    constructor(wlkMng: WalkthroughManager, wtDialogFragment: WalkthroughDialogFragment) : super(wlkMng, wtDialogFragment) {
        LayoutInflater.from(context).inflate(R.layout.layout_walk_interstitial, this, true)

        if (LauncherUtils.isMessengerHomeLauncher()) {
            // A type already stored in the companion is used as is; otherwise one is drawn.
            if (adType == null) {
                generateAdTypeTest()
            }

            Timber.i("Walk-through test: $adType")

            // Type 0 and the fallback both set WALKTHROUGH_DISABLE_IAP, a shared flag this class
            // never resets; types 1 to 3 each create a single manager.
            when {
                adType == 0 -> {
                    // AppOpen Interstitial without IAP
                    FeatureFlags.WALKTHROUGH_DISABLE_IAP = true
                    appOpenInterstitialManager = AppOpenInterstitialManager((context), Placement.WALKTHROUGH)
                }
                adType == 1 -> {
                    // AppOpen Interstitial
                    appOpenInterstitialManager = AppOpenInterstitialManager((context), Placement.WALKTHROUGH)
                }
                adType == 2 -> {
                    // Mopub Interstitial
                    mopubManager = MopubManager((context), Placement.WALKTHROUGH)
                }
                adType == 3 -> {
                    // Admob Interstitial
                    admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
                }
                else -> {
                    // No Interstitial
                    FeatureFlags.WALKTHROUGH_DISABLE_IAP = true
                }
            }

            // Clearing the type makes the next constructed view draw a new one.
            adType = null
        } else if (LauncherUtils.isEmailLauncher()) {
            // Both managers are created for the email launcher, though onAttachedToWindow shows
            // only the app-open one for it.
            appOpenInterstitialManager = AppOpenInterstitialManager(context, Placement.WALKTHROUGH)
            admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
        } else if (LauncherUtils.isShieldLauncher()) {
            admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
        } else if (LauncherUtils.isWeatherLauncher()){
            appOpenInterstitialManager = AppOpenInterstitialManager(context, Placement.WALKTHROUGH)
        } else {
            admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
        }
    }

    /**
     * Repeats the first constructor's launcher choice for the intro flow.
     */
    constructor(introManager: IntroManager, introDialogFragment: IntroDialogFragment) : super(introManager, introDialogFragment) {
        LayoutInflater.from(context).inflate(R.layout.layout_walk_interstitial, this, true)

        if (LauncherUtils.isMessengerHomeLauncher()) {
            if (adType == null) {
                generateAdTypeTest()
            }

            Timber.i("Walk-through test: $adType")

            when {
                adType == 0 -> {
                    // AppOpen Interstitial without IAP
                    FeatureFlags.WALKTHROUGH_DISABLE_IAP = true
                    appOpenInterstitialManager = AppOpenInterstitialManager((context), Placement.WALKTHROUGH)
                }
                adType == 1 -> {
                    // AppOpen Interstitial
                    appOpenInterstitialManager = AppOpenInterstitialManager((context), Placement.WALKTHROUGH)
                }
                adType == 2 -> {
                    // Mopub Interstitial
                    mopubManager = MopubManager((context), Placement.WALKTHROUGH)
                }
                adType == 3 -> {
                    // Admob Interstitial
                    admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
                }
                else -> {
                    // No Interstitial
                    FeatureFlags.WALKTHROUGH_DISABLE_IAP = true
                }
            }

            adType = null
        } else if (LauncherUtils.isEmailLauncher()) {
            appOpenInterstitialManager = AppOpenInterstitialManager(context, Placement.WALKTHROUGH)
            admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
        } else if (LauncherUtils.isShieldLauncher()) {
            admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
        } else if (LauncherUtils.isWeatherLauncher()){
            appOpenInterstitialManager = AppOpenInterstitialManager(context, Placement.WALKTHROUGH)
        } else {
            admobInterstitialManager = AdmobInterstitialManager((context as Activity), Placement.WALKTHROUGH)
        }
    }

    /**
     * Runs every time the view is attached, so each attach shows ads, logs events and ends the
     * step again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (LauncherUtils.isEmailLauncher()) {
            // Stores a fresh value from 0 to 99 under interstitial_type_percentage on each attach.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("interstitial_type_percentage", Random().nextInt(100)).apply()
            Utils.trackEvent("walkthrough_app_open_shown")
            appOpenInterstitialManager?.showAdIfAvailable()
        } else if (LauncherUtils.isShieldLauncher()) {
            admobInterstitialManager?.show()
        } else {
            // Outside the email and Shield launchers each constructor branch creates at most one
            // manager, so at most one of these three calls acts.
            appOpenInterstitialManager?.showAdIfAvailable()
            mopubManager?.showMoPubInterstitial()
            admobInterstitialManager?.show()
        }

        if (WalkthroughUtils.enableMaterialWalkthrough()) {
            FirebaseAnalytics.getInstance(context).logEvent("mat_walkthrough_interstitial", null)
            Utils.trackEvent("mat_walkthrough_interstitial")
        }

        // The step ends right after the show calls, whether or not an ad was available.
        stepDone()
    }

    companion object {
        /**
         * Shared by all instances; holds the chosen test type between the draw and the
         * constructor's reset to null.
         */
        private var adType: Int? = null

        /**
         * nextInt(1) draws from 0 until 1, so the stored type is always 0.
         */
        fun generateAdTypeTest() {
            // Randomizes between testing type number. To be used for the general population
            adType = kotlin.random.Random.nextInt(1)
        }

        /**
         * True only while the stored type equals 4.
         */
        fun isIAPAndInterstitialDisabled(): Boolean {
            return adType == 4
        }
    }
}
