package com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners

import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon

/** Hands the bound coupon of a clicked view to the screen that shows it. */
class CouponClickListener(val clickListener: (coupon: Coupon?) -> Unit) {
    fun onClick(coupon: Coupon?) = clickListener(coupon)
}
