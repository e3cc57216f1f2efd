package com.veldaren.rocketl.customcontent.access

import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.access.keyboard.AccessKeyboardActivity
import com.veldaren.rocketl.customcontent.access.notification.AccessNotificationFeedFragment
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper

/** What MainLauncher does for the access intent actions. */

/** While the setting asks for it, the "big keyboard" home-screen shortcut opens AccessKeyboardActivity. */
fun MainLauncher.addBigKeyboardShortcut() {
    if (!AccessPreferenceHelper.getAccessPreferenceManager(applicationContext).isRequiredToAddBigKeyboardShortcut()) return
    ShortcutManagerCompat.pushDynamicShortcut(this, ShortcutInfoCompat.Builder(this, "access_big_keyboard")
        .setShortLabel("Keyboard")
        .setIcon(IconCompat.createWithResource(this, R.drawable.keyboard_notification_icon))
        .setIntent(Intent(this, AccessKeyboardActivity::class.java).setAction(Intent.ACTION_VIEW))
        .build())
}

/** DELETE_KEYBOARD_SHORTCUT: removes the "big keyboard" home-screen shortcut, and it is not added again. */
fun MainLauncher.removeBigKeyboardShortcut() {
    ShortcutManagerCompat.removeDynamicShortcuts(this, listOf("access_big_keyboard"))
    AccessPreferenceHelper.getAccessPreferenceManager(applicationContext).setRequiredToAddBigKeyboardShortcut(false)
}

/** VIEW_NOTIFICATIONS: the notification feed over the home screen; back closes it. */
fun MainLauncher.showAccessNotifications() {
    val shown = supportFragmentManager.findFragmentByTag("access_notification_feed") as? AccessNotificationFeedFragment
    if (shown != null) return shown.onContentShown()
    supportFragmentManager.beginTransaction()
        .add(R.id.right_swipe_content_container, AccessNotificationFeedFragment.newInstance(), "access_notification_feed")
        .addToBackStack(null).commit()
}
