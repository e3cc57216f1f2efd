/*
 * Lists the designs of the keyword interstitial. Every design uses the same row layout and differs
 * only in its row colours, which are opaque ARGB ints.
 */
package com.veldaren.rocketl.ads.yahoo.appview

import com.myhomescreen.weather.R

/** The designs of the keyword interstitial: the row layout and the row colours, by position. */
enum class AppViewInterstitialLayoutType(val itemLayout: Int, val colors: IntArray) {
    /**
     * toInt() is needed because these literals exceed Int.MAX_VALUE and are Longs in Kotlin; the
     * conversion keeps the same 32 bits.
     */
    DEFAULT(R.layout.item_app_view_keyword, intArrayOf(0xFF007D49.toInt(), 0xFF0080FF.toInt(), 0xFFE65100.toInt(), 0xFF6A1B9A.toInt())),
    SMS_SQUARES(R.layout.item_app_view_keyword, intArrayOf(0xFF0080FF.toInt())),
    SMS_TWO_TONE(R.layout.item_app_view_keyword, intArrayOf(0xFF1565C0.toInt(), 0xFF42A5F5.toInt())),
    SMS_TWO_TONE_UNDERLINED(R.layout.item_app_view_keyword, intArrayOf(0xFF2E7D32.toInt(), 0xFF66BB6A.toInt())),
    SMS_STACK(R.layout.item_app_view_keyword, intArrayOf(0xFF3949AB.toInt(), 0xFF5C6BC0.toInt(), 0xFF7986CB.toInt())),
    SMS_ELEVATED_BTN_BLACK(R.layout.item_app_view_keyword, intArrayOf(0xFF00897B.toInt(), 0xFFD81B60.toInt())),
    SMS_ELEVATED_BTN_GRAY(R.layout.item_app_view_keyword, intArrayOf(0xFF616161.toInt(), 0xFF9E9E9E.toInt()))
}
