package com.veldaren.rocketl.customcontent.access

import androidx.core.content.pm.ShortcutManagerCompat
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper

/** What MainLauncher does for the access intent actions. */

/** DELETE_KEYBOARD_SHORTCUT: removes the "big keyboard" home-screen shortcut, and it is not added again. */
fun MainLauncher.removeBigKeyboardShortcut() {
    ShortcutManagerCompat.removeDynamicShortcuts(this, listOf("access_big_keyboard"))
    AccessPreferenceHelper.getAccessPreferenceManager(applicationContext).setRequiredToAddBigKeyboardShortcut(false)
}

