package com.veldaren.rocketl.customcontent.access.persistence.sharedpreference

import android.content.Context
import androidx.preference.PreferenceManager

object AccessPreferenceHelper {
    /** The access settings, kept in the app's default preferences. */
    @JvmStatic
    fun getAccessPreferenceManager(context: Context): AccessPreferenceManager =
        AccessPreferenceManager(PreferenceManager.getDefaultSharedPreferences(context))
}
