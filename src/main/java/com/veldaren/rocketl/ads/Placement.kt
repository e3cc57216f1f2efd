package com.veldaren.rocketl.ads

/** Where in the app an ad is shown; location is the name the ad requests and events carry. */
enum class Placement(val location: String) {
    COUPON_FEED("coupon_feed"),
    EMAIL_SETTING("email_setting"),
    UNIQUE_CONTENT("unique_content")
}
