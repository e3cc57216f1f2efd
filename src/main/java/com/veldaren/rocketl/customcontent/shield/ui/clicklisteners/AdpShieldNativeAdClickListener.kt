package com.veldaren.rocketl.customcontent.shield.ui.clicklisteners

import com.veldaren.rocketl.ads.AdpAdUnit

/** Hands the bound ad of a clicked call-to-action to the screen that shows it. */
class AdpShieldNativeAdClickListener(val clickListener: (nativeAd: AdpAdUnit?) -> Unit) {
    fun onClick(nativeAd: AdpAdUnit?) = clickListener(nativeAd)
}
