package com.veldaren.rocketl.util

import android.view.View
import androidx.core.view.ViewCompat

/** Sizes a screen's status-bar spacer to the status bar (and a notch in it), from the window insets. */
object DisplayCutoutSupport {
    fun notchSupport(root: View, statusBar: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            statusBar.layoutParams = statusBar.layoutParams.apply { height = insets.systemWindowInsetTop }
            insets
        }
    }
}
