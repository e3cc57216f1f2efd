/*
 * Loads and shows a full-screen AdMob interstitial for one placement, and falls back to a native
 * interstitial whenever the AdMob ad can't be shown. Construction resolves the ad unit id for the
 * placement and starts the first load. show() uses the loaded ad, and when that ad is dismissed it
 * is cleared and the next one is loaded. Loading keeps load and failure times and a failure count,
 * which together limit how often failed loads are retried.
 */
package com.veldaren.rocketl.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.veldaren.rocketl.ads.nativeAds.NativeInterstitialManager
import com.veldaren.rocketl.util.Utils
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Date

class AdmobInterstitialManager(private val activity: Activity, private var placement: Placement) {

    /**
     * Only a successful load sets this, and dismissal clears it; together with loadTime it decides
     * availability.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    private var isShowingAd = false
    var adUnitId: String? = null
        private set
    internal var loadTime: Long = 0
    internal var lastLoadFailedTime: Long = 0
    /**
     * Counts consecutive load failures; a successful load resets it to zero.
     */
    internal var failedFetchCounter: Long = 0
    var onDismiss: (() -> Unit)? = null
    private var nativeInterstitialManager: NativeInterstitialManager
    private var contextReference: WeakReference<Context>
    private var adRequest: AdRequest

    init {
        contextReference = WeakReference(activity)
        nativeInterstitialManager = NativeInterstitialManager(contextReference.get() as Activity, placement)
        adRequest = AdRequest.Builder().build()
        adUnitId = AdmobInterstitialManagerUtils(activity).getAdUnitId(placement)
        loadAd()
        nativeInterstitialManager = NativeInterstitialManager(contextReference.get() as Activity, placement)
    }

    /**
     * An ad counts as available for 2 hours after loading. After that it is treated as gone, even
     * though the reference is kept.
     */
    fun isAdAvailable(): Boolean {
        return mInterstitialAd != null && wasLoadTimeLessThanNHoursAgo(2)
    }

    /**
     * When an ad is already showing or none is available, the native interstitial is shown
     * instead.
     */
    fun show() {
        if (!isShowingAd && isAdAvailable()) {
            Timber.d("Will show ad!")

            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    Utils.trackEvent("admob_interstitial_ad_showed", adUnitId, null, false)
                    isShowingAd = true
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Utils.trackEvent("admob_interstitial_click", adUnitId, null, false)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Utils.trackEvent("admob_interstitial_impression", adUnitId)
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    Utils.trackEvent("admob_interstitial_failed_to_show", adUnitId, null, false)
                }

                // The used ad must be dropped before loadAd(), because loadAd() skips loading
                // while an ad is still available.
                override fun onAdDismissedFullScreenContent() {
                    Utils.trackEvent("admob_interstitial_ad_closed", adUnitId, null, false)
                    mInterstitialAd = null
                    isShowingAd = false
                    loadAd()
                }
            }

            mInterstitialAd?.show(activity)
        } else {
            nativeInterstitialManager.show()
        }
    }

    fun loadAd() {
        if (isAdAvailable()) {
            Timber.d("Ad is available!")
        } else {
            // Loads are retried at once while fewer than 5 failures have occurred, and after that
            // only once 15 minutes have passed since the last failure. A null adUnitId never
            // loads.
            if (hasEnoughTimePassedSinceLastFailure() || failedFetchCounter < 5) {
                adUnitId?.let { adUnitId ->
                    InterstitialAd.load(activity, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Handle the error.
                            Utils.trackEvent("admob_interstitial_failed_to_load", adUnitId,
                                mapOf(
                                    "LoadAdError Cause" to adError.cause?.message,
                                    "LoadAdError msg" to adError.message,
                                    "LoadAdError code" to adError.code.toString()),
                                false
                            )
                            // Each failure retries at once. For example, a failure that moves the
                            // counter from 4 to 5 also sets lastLoadFailedTime to now. The
                            // recursive call then finds 5 < 5 false and under 15 minutes elapsed,
                            // so retries stop until loadAd() is called again later.
                            failedFetchCounter += 1
                            lastLoadFailedTime = Date().time
                            loadAd()

                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            Utils.trackEvent("admob_interstitial_ad_loaded", adUnitId, null, false)

                            loadTime = Date().time
                            failedFetchCounter = 0
                            lastLoadFailedTime = 0
                            mInterstitialAd = interstitialAd
                        }
                    }
                    )
                }
            }
        }
    }

    /**
     * With numHours 2 the limit is 7,200,000 ms. An ad loaded 90 minutes (5,400,000 ms) ago
     * passes, and one loaded 121 minutes ago fails.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * The limit is 900,000 ms, which is 15 minutes. While lastLoadFailedTime is 0 (no failure
     * yet), this returns true.
     */
    private fun hasEnoughTimePassedSinceLastFailure(): Boolean {
        val dateDifference = Date().time - lastLoadFailedTime
        val numMilliSecondsPerHour: Long = 900000 // 15 Minutes
        return dateDifference >= numMilliSecondsPerHour
    }
}
