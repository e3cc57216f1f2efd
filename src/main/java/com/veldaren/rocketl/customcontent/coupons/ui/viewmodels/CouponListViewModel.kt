/*
 * Backs a coupon list screen. It picks a paged coupon stream by category, or the favourites
 * stream, and builds a display title. It relays two native-ad feeds from NativeAdRepository
 * through mediator LiveData. Coupon clicks and ad clicks are logged to both Utils.trackEvent and
 * Firebase Analytics, and favourite toggles are written back through the coupon repository off the
 * main thread. onCleared detaches the ad sources and destroys the ad repository.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.viewmodels

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.AdpAdUnit
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.repository.CouponsRepository
import com.veldaren.rocketl.customcontent.coupons.data.repository.NativeAdRepository
import com.veldaren.rocketl.customcontent.coupons.ui.fragments.FAVORITES
import com.veldaren.rocketl.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class CouponListViewModel(application: Application, category: String) :
    AndroidViewModel(application) {
    internal val couponsRepository: CouponsRepository
    /**
     * Holds the repository's AdMob ads in shuffled order and is exposed read-only as
     * admobNativeAds.
     */
    private val _admobNativeAds = MediatorLiveData<List<NativeAd>>()
    private val _adpNativeAds = MediatorLiveData<List<AdUnit>>()
    /**
     * Set once in init and only read afterwards through getListName.
     */
    private var listName: String = ""
    private val nativeAdRepository: NativeAdRepository
    val coupons: LiveData<PagedList<Coupon>>
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    init {
        val database = CombinedDatabase.getInstance(application)
        val couponDao = database.couponsDao
        couponsRepository = CouponsRepository.getInstance(couponDao)
        // the favourites page (the expiring-coupon reminder opens it) lists the favourite coupons
        coupons = if (category == FAVORITES) couponsRepository.getFavoriteCoupons()
            else couponsRepository.getCoupons(category)

        // Capitalises the first letter, lowercases the rest and appends the localized coupons
        // string, so "fOOD" becomes "Food " followed by that string. category must be non-empty,
        // because substring(0,1) throws on an empty string.
        listName = "${category.substring(0,1).toUpperCase(Locale.US)}" +
                "${category.substring(1).toLowerCase(Locale.US)} " +
                application.resources.getString(R.string.coupons)

        nativeAdRepository = NativeAdRepository.getInstance()
        // Each non-null emission is reshuffled, so the ad order changes every time the source
        // updates. A null emission leaves the last value in place.
        _admobNativeAds.addSource(nativeAdRepository.admobNativeAds) {
            it?.let {
                _admobNativeAds.value = it.shuffled()
            }
        }
        // Passes the list on unchanged and records an impression for every unit in it. This
        // happens on each non-null emission, so a re-emitted list records its impressions again.
        _adpNativeAds.addSource(nativeAdRepository.adpNativeAds){ adUnits ->
            if (adUnits != null){
                _adpNativeAds.value = adUnits
                for(adUnit in adUnits){
                    adUnit.recordImpression(nativeAdRepository.adpAdManager)
                }
            }
        }
    }

    fun getListName(): String {
        return listName
    }

    val admobNativeAds: LiveData<List<NativeAd>> get() = _admobNativeAds
    val adpNativeAds: LiveData<List<AdUnit>> get() = _adpNativeAds

    override fun onCleared() {
        super.onCleared()
        // Removing the sources first stops the mediators from reacting to further repository
        // emissions before destroy is called.
        _admobNativeAds.removeSource(nativeAdRepository.admobNativeAds)
        _adpNativeAds.removeSource(nativeAdRepository.adpNativeAds)
        nativeAdRepository.destroy()
    }

    /**
     * Only starts a load. Any result reaches the UI through adpNativeAds, via the mediator set up
     * in init.
     */
    fun loadAdpNativeAd() {
        nativeAdRepository.loadAdpNativeAd()
    }

    /**
     * Sends the same four ad fields as a map to Utils.trackEvent and as a Bundle to Firebase. This
     * class's simple name is used as the view source.
     */
    fun trackAdpNativeAdClick(adUnit: AdpAdUnit) {
        val viewSource = CouponListViewModel::class.java.simpleName

        val eventParams =   mapOf("adp_native_ad_id" to adUnit.adId,
            "adp_native_ad_advertiser" to adUnit.advertiser,
            "adp_native_ad_click_url" to adUnit.clickUrl,
            "adp_native_ad_impression_url" to adUnit.impressionUrl
        )
        val firebaseEventParams = bundleOf("adp_native_ad_id" to adUnit.adId,
            "adp_native_ad_advertiser" to adUnit.advertiser,
            "adp_native_ad_click_url" to adUnit.clickUrl,
            "adp_native_ad_impression_url" to adUnit.impressionUrl
        )
        Utils.trackEvent("coupon_adp_native_ad_clicked", viewSource, eventParams, false)
        firebaseAnalytics.logEvent("coupon_adp_native_ad_clicked", firebaseEventParams)
    }

    /**
     * Logs the same five coupon fields to both sinks under "coupon_selected". Unlike the ad-click
     * event, the source here is supplied by the caller.
     */
    fun trackCouponClick(coupon: Coupon, eventSource: String) {
        val eventParams =   mapOf("coupon_merchant" to coupon.merchant,
            "coupon_category" to coupon.category,
            "coupon_id" to coupon.id,
            "coupon_offer" to coupon.offer,
            "coupon_dealtype" to coupon.dealtype
        )
        val firebaseEventParams = bundleOf("coupon_merchant" to coupon.merchant,
            "coupon_category" to coupon.category,
            "coupon_id" to coupon.id,
            "coupon_offer" to coupon.offer,
            "coupon_dealtype" to coupon.dealtype
        )
        Utils.trackEvent("coupon_selected", eventSource, eventParams, false)
        firebaseAnalytics.logEvent("coupon_selected", firebaseEventParams)
    }

    /**
     * Flips favorite between 0 and 1, with any non-zero value becoming 0, then persists the coupon
     * on the IO dispatcher. The passed Coupon is mutated in place, and the work runs in
     * viewModelScope, so it is tied to this ViewModel's lifetime.
     */
    fun updateCouponFavorite(coupon: Coupon) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                coupon.favorite = if (coupon.favorite == 0) {
                    1
                } else {
                    0
                }
                couponsRepository.updateCoupon(coupon)
            }
        }
    }
}
