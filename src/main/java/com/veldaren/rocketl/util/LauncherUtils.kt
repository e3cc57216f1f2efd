/*
 * Tells which launcher build is running by testing the application's package name for a fixed word
 * per build.
 */
package com.veldaren.rocketl.util

import com.veldaren.rocketl.LauncherApp

/** Which launcher this build is, read from the application's package name. */
object LauncherUtils {
    /**
     * This is a substring test, so the checks overlap: a package name containing "messengerhome"
     * or "messengerlite" also makes isMessengerLauncher return true.
     */
    private fun isFlavor(name: String) = LauncherApp.application.packageName.contains(name)

    @JvmStatic fun isWeatherLauncher() = isFlavor("weather")
    @JvmStatic fun isEmailLauncher() = isFlavor("email")
    @JvmStatic fun isMessengerLauncher() = isFlavor("messenger")
    @JvmStatic fun isMessengerHomeLauncher() = isFlavor("messengerhome")
    @JvmStatic fun isMessengerLiteLauncher() = isFlavor("messengerlite")
    @JvmStatic fun isAccessLauncher() = isFlavor("access")
    @JvmStatic fun isShieldLauncher() = isFlavor("shield")
    @JvmStatic fun isCouponLauncher() = isFlavor("coupon")
    @JvmStatic fun isFinanceLauncher() = isFlavor("finance")
    @JvmStatic fun isSportsLauncher() = isFlavor("sports")
    @JvmStatic fun isNewsLauncher() = isFlavor("news")
}
