package com.veldaren.rocketl.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.veldaren.rocketl.util.Utils

/**
 * Loads the app-open interstitial of a placement when built; showAdIfAvailable shows it once it
 * has loaded (the context must be an Activity to show it).
 */
class AppOpenInterstitialManager(private val context: Context, placement: Placement) {
    private var ad: InterstitialAd? = null
    private val adUnitId = AdmobInterstitialManagerUtils(context).getAppOpenAdUnitId(placement)

    init {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                ad = interstitialAd
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Utils.trackEvent("app_open_failed_to_load", adUnitId)
            }
        })
    }

    fun showAdIfAvailable() {
        val loaded = ad ?: return
        ad = null
        loaded.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Utils.trackEvent("app_open_ad_showed", adUnitId)
            }
        }
        loaded.show(context as Activity)
    }
}
