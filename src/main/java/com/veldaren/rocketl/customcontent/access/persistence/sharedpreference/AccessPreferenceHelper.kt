/*
 * Opens the access settings over one private preferences file; each call wraps a new manager
 * around it.
 */
package com.veldaren.rocketl.customcontent.access.persistence.sharedpreference

import android.content.Context

object AccessPreferenceHelper {
    fun getAccessPreferenceManager(context: Context) = AccessPreferenceManager(
        context.getSharedPreferences("com.myhomescreen.weather.access.preferences", Context.MODE_PRIVATE))
}
