package com.veldaren.rocketl.customcontent.shield.data.managers

import android.content.Context
import android.content.SharedPreferences

/** The shield's settings: lockscreen colour, PIN, security answer, home icon, listener state. */
class ShieldPreferenceManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.myhomescreen.weather.shield.preferences", Context.MODE_PRIVATE)

    /** The colour resource id of the lockscreen background; 0 when none was applied. */
    var lockscreenBackgroundColor: Int
        get() = prefs.getInt("lockscreen_background_color", 0)
        set(value) = prefs.edit().putInt("lockscreen_background_color", value).apply()

    /** True once the user has locked an app. */
    var shieldIsAppLocked: Boolean
        get() = prefs.getBoolean("shield_is_app_locked", false)
        set(value) = prefs.edit().putBoolean("shield_is_app_locked", value).apply()

    /** The encoded PIN; null until one is set. */
    var shieldPasscode: String?
        get() = prefs.getString("shield_passcode", null)
        set(value) = prefs.edit().putString("shield_passcode", value).apply()

    fun getHomescreenIconsVisibility(): Boolean = prefs.getBoolean("homescreen_icons_visibility", true)

    fun setHomescreenIconsVisibility(visible: Boolean) = prefs.edit().putBoolean("homescreen_icons_visibility", visible).apply()

    fun getShieldSecurityAnswer(): String? = prefs.getString("shield_security_answer", null)

    fun setShieldSecurityAnswer(answer: String) = prefs.edit().putString("shield_security_answer", answer).apply()

    fun setNotificationListenerEnabled(enabled: Boolean) = prefs.edit().putBoolean("notification_listener_enabled", enabled).apply()

    companion object {
        fun getInstance(context: Context) = ShieldPreferenceManager(context)
    }
}
