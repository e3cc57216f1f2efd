package com.veldaren.rocketl.customcontent.coupons.ui.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.ui.adapters.CouponsAdapter
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.AdpNativeAdClickListener
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel

/** The category of the coupon list that shows the favourite coupons. */
const val FAVORITES = "favorites"

/** This page's view model, built with the arguments its constructor takes. */
inline fun <reified T : ViewModel> Fragment.couponViewModel(crossinline build: () -> T): T =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = build() as V
    }).get(T::class.java)

/**
 * The coupon rows of a page with the page's native ads: a tap on a coupon opens its landing page,
 * the star toggles its favourite, an ad's call to action opens the ad.
 */
fun Fragment.couponsAdapter(list: CouponListViewModel): CouponsAdapter {
    val adapter = CouponsAdapter(
        CouponClickListener { coupon ->
            coupon ?: return@CouponClickListener
            list.trackCouponClick(coupon, javaClass.simpleName)
            NavHostFragment.findNavController(this).navigate(R.id.couponLandingFragment, bundleOf("coupon_id" to coupon.id))
        },
        FavoriteCouponClickListener { coupon -> coupon?.let { list.updateCouponFavorite(it) } },
        AdpNativeAdClickListener { ad ->
            ad ?: return@AdpNativeAdClickListener
            list.trackAdpNativeAdClick(ad)
            ad.performClick(requireContext())
        })
    list.adpNativeAds.observe(viewLifecycleOwner) { adapter.setNativeAds(it) }
    return adapter
}
