package com.veldaren.rocketl.keyboard

import android.content.Context
import android.content.Intent

object KeyboardUtils {
    /** An intent for the app's in-app browser; the caller sets the address and extras. */
    @JvmStatic
    fun getBrowserActivityForBigKeyboard(context: Context): Intent =
        Intent().setClassName(context, "com.veldaren.rocketl.browser.BrowserActivity")
}
