package com.veldaren.rocketl.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldaren.rocketl.LauncherApp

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

    /** Converts [dp] to whole pixels at the application's screen density. */
    @JvmStatic
    fun convertDpToPixels(dp: Int): Int =
        (dp * LauncherApp.application.resources.displayMetrics.density).toInt()
}
