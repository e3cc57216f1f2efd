package com.veldaren.rocketl.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The second ad network's interstitial for a placement (that network's SDK is not rebuilt: the
 * ads stand-in serves it under the placement's ad unit); loading starts when built.
 */
class MopubManager(private val context: Context, placement: Placement) {
    private var ad: InterstitialAd? = null

    init {
        InterstitialAd.load(context, AdmobInterstitialManagerUtils(context).getAdUnitId(placement), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    ad = interstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                }
            })
    }

    fun showMoPubInterstitial() {
        ad?.show(context as Activity)
        ad = null
    }
}
