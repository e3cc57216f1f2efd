package com.veldaren.rocketl.extensions

import android.view.View

/** [value] density-independent pixels in this view's pixels. */
fun View.getDp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

/** This many density-independent pixels in the screen's pixels. */
val Int.dp: Int get() = (this * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
