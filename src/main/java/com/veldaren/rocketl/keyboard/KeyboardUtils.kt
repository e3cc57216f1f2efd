package com.veldaren.rocketl.keyboard

import android.content.Context
import android.content.Intent
import com.veldaren.rocketl.browser.BrowserActivity

object KeyboardUtils {
    /** The in-app browser, started from any context (a new task when it is not an activity's). */
    fun getBrowserActivityForBigKeyboard(context: Context): Intent =
            Intent(context, BrowserActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
