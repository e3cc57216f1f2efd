/*
 * Sets a view's visibility: visible, invisible but still laid out, or gone.
 */
package com.veldaren.rocketl.extensions

import android.view.View

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.INVISIBLE
}

fun View.goneView() {
    visibility = View.GONE
}
