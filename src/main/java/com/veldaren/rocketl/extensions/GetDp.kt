package com.veldaren.rocketl.extensions

import android.view.View

/** [value] density-independent pixels in this view's pixels. */
fun View.getDp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
