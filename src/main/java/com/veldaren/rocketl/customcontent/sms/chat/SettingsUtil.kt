package com.veldaren.rocketl.customcontent.sms.chat

import android.app.Activity
import androidx.preference.PreferenceManager

/**
 * The carrier's MMS settings (MMSC address, proxy and port) as the user entered them in the
 * default preferences; null when a value was never set.
 */
class SettingsUtil private constructor(activity: Activity) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

    val mmsc: String? get() = prefs.getString("mmsc_url", null)
    val mmsProxy: String? get() = prefs.getString("mms_proxy", null)
    val mmsPort: String? get() = prefs.getString("mms_port", null)

    companion object {
        fun get(activity: Activity?): SettingsUtil? = activity?.let { SettingsUtil(it) }
    }
}
