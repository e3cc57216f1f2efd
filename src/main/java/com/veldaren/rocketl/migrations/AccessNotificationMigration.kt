package com.veldaren.rocketl.migrations

import android.content.Context
import com.veldaren.rocketl.MainLauncher

/** Keeps the count that the home-screen notifications icon shows as its badge. */
object AccessNotificationMigration {

    fun updateNotificationWalkThroughBadge(launcher: MainLauncher, count: Int) {
        launcher.getSharedPreferences("com.myhomescreen.weather.access.preferences", Context.MODE_PRIVATE)
            .edit().putInt("access_notification_badge_count", count).apply()
    }
}
