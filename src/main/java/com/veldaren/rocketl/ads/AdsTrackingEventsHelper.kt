package com.veldaren.rocketl.ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldaren.rocketl.util.Utils

/** Reports ad events, with their source, placement and ad unit, to the app's tracking and to analytics. */
class AdsTrackingEventsHelper(private val firebaseAnalytics: FirebaseAnalytics) {

    fun trackNativeAdvancedAds(event: String, source: String, placement: String, adUnitId: String) {
        track(event, source, placement, adUnitId, emptyMap())
    }

    fun trackInterstitialAds(event: String, source: String, placement: String, adUnitId: String,
                             extras: Map<String, String>) {
        track(event, source, placement, adUnitId, extras)
    }

    private fun track(event: String, source: String, placement: String, adUnitId: String,
                      extras: Map<String, String>) {
        val params = mapOf("placement" to placement, "ad_unit_id" to adUnitId) + extras
        Utils.trackEvent(event, source, params, false)
        firebaseAnalytics.logEvent(event, Bundle().apply {
            putString("source", source)
            params.forEach { (key, value) -> putString(key, value) }
        })
    }
}
