package com.veldaren.rocketl.ads

import android.app.Application
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.nativeAds.buildAdOptionsByPlacement

/**
 * Used when the ad server hands a placement's slot over to AdMob: loads one AdMob native ad and
 * passes it on as an AdMobAdUnit that pings the ad server's impression URL when it is seen.
 */
class AdMediationManager(private val application: Application, private val placement: Placement) : AdManager() {

    private var adMobImpressionUrl: String? = null

    fun setAdMobImpressionUrl(url: String?) {
        adMobImpressionUrl = url
    }

    override fun getAd(adCallback: AdCallback) {
        AdLoader.Builder(application, application.getString(R.string.admob_search_native_unit_id))
            .forNativeAd { adCallback.onAdFetched(AdMobAdUnit(it, adMobImpressionUrl, this)) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adCallback.onAdError(IllegalStateException(adError.message))
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().buildAdOptionsByPlacement(placement).build())
            .build()
            .loadAds(AdRequest.Builder().build(), 1)
    }

    override fun destroy() {}
}
