/*
 * Loads two kinds of native ads for a feed screen and publishes each batch as LiveData: ADP ad
 * units fetched through AdpAdManager, and up to five AdMob native ads from an AdLoader. Both loads
 * start in the init block, so creating the repository is enough to send the requests. AdMob ads
 * are collected into a shared list that is published once the loader stops loading. The AdListener
 * reports each ad lifecycle event to Firebase Analytics through AdsTrackingEventsHelper. Calling
 * destroy marks the repository finished and releases collected ads, and ads that arrive later are
 * destroyed instead of kept.
 */
package com.veldaren.rocketl.customcontent.coupons.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.AdpAdManager
import com.veldaren.rocketl.ads.AdsTrackingEventsHelper
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.ads.nativeAds.buildAdOptionsByPlacement
import com.veldaren.rocketl.ads.nativeAds.getMediaAspectRatioByPlacement
import com.veldaren.rocketl.experiments.ExperimentManager
import timber.log.Timber

/**
 * Repository handling different type of ads to display In app
 **/
class NativeAdRepository(
    private val experimentManager: ExperimentManager? = LauncherAppState.getInstance().experimentManager,
    private val admobPlacement: Placement = Placement.COUPON_FEED,
    adpPlacement: Placement = Placement.UNIQUE_CONTENT
) {

    /**
     * Lazy, so the analytics instance is only fetched when the first ad event is tracked.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(LauncherApp.application) }
    private val adsTrackingEventsHelper by lazy {
        AdsTrackingEventsHelper(firebaseAnalytics)
    }

    //ADMOB
    private val admobNativeAdsList = arrayListOf<NativeAd>()
    /**
     * Assigned in initAdmobNativeAds before loadAds runs, so the native ad and listener callbacks
     * can safely read isLoading from it.
     */
    private lateinit var adLoader: AdLoader
    /**
     * The value published here is the admobNativeAdsList instance itself, not a copy made for each
     * publish.
     */
    private val _admobNativeAds = MutableLiveData<List<NativeAd>>()
    val admobNativeAds: LiveData<List<NativeAd>>
        get() = _admobNativeAds

    //ADP
    var adpAdManager = AdpAdManager(LauncherApp.application, adpPlacement)
        /**
         * Readable from outside, but only this class can assign it.
         */
        private set
    private val _adpNativeAds = MutableLiveData<List<AdUnit>>()
    val adpNativeAds: LiveData<List<AdUnit>>
        get() = _adpNativeAds

    /**
     * Each call builds a new repository with its own loads, not a shared instance, and the
     * experiment manager comes from the constructor default.
     */
    companion object {
        fun getInstance(admobPlacement: Placement = Placement.COUPON_FEED, adpPlacement: Placement = Placement.UNIQUE_CONTENT) =
            NativeAdRepository(admobPlacement = admobPlacement, adpPlacement = adpPlacement)
    }

    /**
     * Checked by the AdMob callbacks and never reset, so once destroy is called the repository
     * stays destroyed.
     */
    private var isViewDestroyed = false

    /** Called when the screen showing these ads is gone: loaded ads are released, later ones dropped. */
    fun destroy() {
        isViewDestroyed = true
        admobNativeAdsList.forEach { it.destroy() }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block comes after the properties
     * above it, including isViewDestroyed and both LiveData holders, and they all exist when the
     * loads start.
     */
    init {
        loadAdpNativeAd()
        initAdmobNativeAds()
    }

    fun loadAdpNativeAd() {
        // Without an experiment manager the count falls back to 2; otherwise the experiment's
        // number is used as is.
        val numberOfAds = experimentManager?.getNumOfNativeAdsForFeed() ?: 2
        adpAdManager.getAds(numberOfAds, object : AdpAdManager.AdsCallback {
            override fun onAdsFetched(ads: List<AdUnit>) {
                // Assigning value directly means LiveData requires this callback to run on the
                // main thread.
                _adpNativeAds.value = ads
            }

            // Errors are only logged, so adpNativeAds keeps whatever value it had, or none.
            override fun onAdsError(t: Throwable) {
                Timber.w("ADP UNIT Native Ad Failure: ${t.message}")
            }
        })
    }

    private fun getNativeAdvancedAdId(): String {
        // The ad unit id comes from a string resource and is also used as the event source in
        // every tracking call.
        return LauncherApp.application.getString(R.string.admob_search_native_unit_id)
    }

    private fun initAdmobNativeAds() {
        val customData = experimentManager?.getConfigMap() ?: mutableMapOf()
        customData.put("placement", admobPlacement.location)

        val googleEventSource = getNativeAdvancedAdId()
        adLoader = AdLoader.Builder(LauncherApp.application, googleEventSource)
            .forNativeAd { nativeAd: NativeAd ->
                if (isViewDestroyed) {
                    // An ad that arrives after destroy is released at once and never enters the
                    // list, so destroy does not need to see it.
                    nativeAd.destroy()
                    return@forNativeAd
                }

                admobNativeAdsList.add(nativeAd)

                // The loader stays loading until the whole batch is done, so the list is published
                // once, when the batch finishes, not once per ad.
                if (!adLoader.isLoading) {
                    _admobNativeAds.value = admobNativeAdsList
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdImpression() {
                    super.onAdImpression()
                    Timber.v("Admob Ad Impression With Placement - ${admobPlacement.location} and event source - $googleEventSource")
                    adsTrackingEventsHelper.trackNativeAdvancedAds(
                        "admob_native_impression", googleEventSource,
                        admobPlacement.location, googleEventSource
                    )
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Timber.v("Admob Ad Closed With Placement - ${admobPlacement.location} and event source - $googleEventSource")
                    adsTrackingEventsHelper.trackNativeAdvancedAds(
                        "admob_native_closed", googleEventSource,
                        admobPlacement.location, googleEventSource
                    )
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Timber.v("Admob Ad Opened With Placement - ${admobPlacement.location} and event source - $googleEventSource")
                    adsTrackingEventsHelper.trackNativeAdvancedAds(
                        "admob_native_opened", googleEventSource,
                        admobPlacement.location, googleEventSource
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // After destroy, loaded events are neither logged nor tracked.
                    if (isViewDestroyed) {
                        return
                    }

                    Timber.v("Admob Ad Loaded With Placement - ${admobPlacement.location} and event source - $googleEventSource")
                    adsTrackingEventsHelper.trackNativeAdvancedAds(
                        "admob_native_loaded", googleEventSource,
                        admobPlacement.location, googleEventSource
                    )
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Timber.e("AdLoader failed with error code $adError")
                    Timber.v("Admob Ad Failed With Placement - ${admobPlacement.location} and event source - $googleEventSource")
                    val map = mutableMapOf<String, String>()
                    map["error_code"] = adError.code.toString()
                    map["error_message"] = adError.message
                    // Failures go through the interstitial tracking method, with the error code
                    // and message added as extra parameters.
                    adsTrackingEventsHelper.trackInterstitialAds(
                        "admob_native_ad_failed_to_load", googleEventSource,
                        admobPlacement.location, googleEventSource, map
                    )
                    // If a failure ends the batch, this is the only publish. For example, if ads 1
                    // to 3 load while isLoading is still true and then the last request fails, the
                    // three ads are published here. If no ads loaded, nothing is published.
                    if (!adLoader.isLoading && admobNativeAdsList.isNotEmpty()) {
                        _admobNativeAds.value = admobNativeAdsList
                    }
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Timber.v("Admob Ad Clicked With Placement - ${admobPlacement.location} and event source - $googleEventSource")
                    adsTrackingEventsHelper.trackNativeAdvancedAds(
                        "admob_native_clicked", googleEventSource,
                        admobPlacement.location, googleEventSource
                    )
                }
            })
            .withNativeAdOptions(
                NativeAdOptions
                    .Builder()
                    .apply {
                        buildAdOptionsByPlacement(admobPlacement)
                        // The media aspect ratio depends on the AdMob placement, so different
                        // feeds can request differently shaped media.
                        setMediaAspectRatio(admobPlacement.getMediaAspectRatioByPlacement())
                    }
                    .build()
            )
            .build()

        // Asks for up to five ads in one batch, and isLoading stays true until the whole batch has
        // finished.
        adLoader.loadAds(
            AdRequest.Builder().build(),
            5
        )
    }
}
