package com.veldaren.rocketl.customcontent.shield

import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.shield.ui.activities.DummyShieldIconActivity
import com.veldaren.rocketl.customcontent.shield.ui.fragments.WalkthroughShieldNotificationPermissionDialog
import com.veldaren.rocketl.customcontent.shield.ui.views.ShieldMainView

/** What MainLauncher does for the shield's intent actions. */
fun MainLauncher.showShield(hideApps: Boolean) = showContentView(ShieldMainView(this, hideApps))

fun MainLauncher.showShieldNotificationPermission() =
    WalkthroughShieldNotificationPermissionDialog().show(supportFragmentManager, "shield_notification_permission")

/** Adds or removes the "My Apps" home-screen shortcut, which opens the shield. */
fun MainLauncher.setShieldShortcut(add: Boolean) {
    if (!add) return ShortcutManagerCompat.removeDynamicShortcuts(this, listOf("shield_my_apps"))
    ShortcutManagerCompat.pushDynamicShortcut(this, ShortcutInfoCompat.Builder(this, "shield_my_apps")
        .setShortLabel("My Apps")
        .setIcon(IconCompat.createWithResource(this, R.drawable.ic_shield_shortcut))
        .setIntent(Intent(this, DummyShieldIconActivity::class.java).setAction(Intent.ACTION_VIEW))
        .build())
}
