package com.veldaren.rocketl.constant

/** Event names tracked by the prompts. */
object Tracking {
    object RateUs {
        const val RATE_US_DIALOG_SHOWN = "rate_us_dialog_shown"
    }
}
