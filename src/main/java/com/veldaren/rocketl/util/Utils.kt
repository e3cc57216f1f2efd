package com.veldaren.rocketl.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import android.net.Uri
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.config.ServerSettings

object Utils {

    /**
     * Sends an event, with its label and tags, to Firebase Analytics and to the launcher tracker.
     * [cmsTrack] marks events the content-management side also reads; both sinks get every event.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, label: String? = null, customTags: Map<String, String?>? = null, cmsTrack: Boolean = false) {
        val params = HashMap<String, String>()
        label?.let { params["label"] = it }
        customTags?.forEach { (key, value) -> if (value != null) params[key] = value }
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value) }
        FirebaseAnalytics.getInstance(LauncherApp.application).logEvent(name, bundle)
        (LauncherApp.application as LauncherApp).appComponent.getLauncherTracker().eventTracking(name, params)
    }

    /** Sends a search, with where it was typed and what opened it, to the launcher tracker. */
    @JvmStatic
    fun trackSearch(query: String, location: String?, openSource: String?) {
        val params = HashMap<String, String>()
        location?.let { params["location"] = it }
        openSource?.let { params["source"] = it }
        (LauncherApp.application as LauncherApp).appComponent.getLauncherTracker().searchTracking(query, params)
    }

    /** The ad server (native ads, suggested search, sponsored apps); ends in "/". */
    @JvmStatic
    fun adpDomainUrl(): String = ServerSettings.baseUrl("https://adp-10060.ads.example/")

    interface ParamsCallback {
        fun onReady(params: String)
    }

    /**
     * The query ("?...") that tells the ad server which product and publisher ask, with the
     * advertising id when [withAdvertisingId] and it is known.
     */
    @JvmStatic
    @JvmOverloads
    fun getEventParams(withAdvertisingId: Boolean = true, callback: ParamsCallback) {
        val tracker = (LauncherApp.application as LauncherApp).appComponent.getLauncherTracker()
        val query = Uri.Builder().appendQueryParameter("productId", tracker.productId)
            .appendQueryParameter("publisherId", tracker.publisherId)
        LauncherApp.googleAdvertisingId?.takeIf { withAdvertisingId }?.let { query.appendQueryParameter("advertisingId", it) }
        callback.onReady(query.build().toString())
    }
    /** Converts [dp] to whole pixels at the application's screen density. */
    @JvmStatic
    fun convertDpToPixels(dp: Int): Int =
        (dp * LauncherApp.application.resources.displayMetrics.density).toInt()
}
