package com.veldaren.rocketl.iap.localdb

/** A subscription offer of the store, with the prices its offer card shows. */
class AugmentedSkuDetails(val pricingInformation: PricingInformation?)

/** [length] is "Yearly", "Lifetime", "Premium Plus" or a monthly plan; prices are in dollars. */
class PricingInformation(
        val length: String,
        val pricePerMonth: Double,
        val isDiscount: Boolean,
        val isYearly: Boolean,
        val discountPrice: Double
)
