package com.veldaren.rocketl.customcontent.shield

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.shield.ui.activities.DummyShieldIconActivity
import com.veldaren.rocketl.customcontent.shield.ui.fragments.WalkthroughLockscreenDialog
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

/**
 * Opening a locked app from the launcher's app lists: the shield's PIN dialog (login mode) comes
 * first and the app starts once the dialog is done; Back closes the dialog and starts nothing.
 */
fun FragmentActivity.startAfterPin(launch: Intent) =
    WalkthroughLockscreenDialog.create().apply { setOnDismiss { startActivity(launch) } }
        .show(supportFragmentManager, "shield_lockscreen")

/** For lists not shown by an activity: MainLauncher asks for the PIN, then starts the app. */
fun Context.lockedAppIntent(launch: Intent): Intent = Intent(this, MainLauncher::class.java)
    .setAction("com.myhomescreen.weather.action.OPEN_LOCKED_APP").putExtra(Intent.EXTRA_INTENT, launch)
    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
