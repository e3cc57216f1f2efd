package com.veldaren.rocketl.ads.nativeAds

import com.google.android.gms.ads.nativead.NativeAdOptions
import com.veldaren.rocketl.ads.Placement

/** Puts the AdChoices mark where the placement's layout leaves room for it. */
fun NativeAdOptions.Builder.buildAdOptionsByPlacement(placement: Placement): NativeAdOptions.Builder =
    setAdChoicesPlacement(
        if (placement == Placement.COUPON_FEED) NativeAdOptions.ADCHOICES_TOP_RIGHT
        else NativeAdOptions.ADCHOICES_TOP_LEFT)

/** Coupon cards show landscape media; other placements take any shape. */
fun Placement.getMediaAspectRatioByPlacement(): Int =
    if (this == Placement.COUPON_FEED) NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
    else NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
