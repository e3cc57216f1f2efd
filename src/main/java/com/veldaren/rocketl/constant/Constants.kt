package com.veldaren.rocketl.constant

import android.content.Context
import android.webkit.WebSettings

object Constants {
    /** The device's web user agent, marked as mobile so sites serve their mobile pages. */
    @JvmStatic
    fun getMobileUserAgent(context: Context): String {
        val agent = WebSettings.getDefaultUserAgent(context)
        return if (agent.contains("Mobile")) agent else "$agent Mobile"
    }
}
