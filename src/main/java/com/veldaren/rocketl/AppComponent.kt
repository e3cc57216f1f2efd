package com.veldaren.rocketl

import com.veldaren.rocketl.eventracking.LauncherTracker

/** What the application hands to the screens that ask for it. */
class AppComponent(private val launcherTracker: LauncherTracker) {
    fun getLauncherTracker(): LauncherTracker = launcherTracker
}
