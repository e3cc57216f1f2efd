package com.veldaren.rocketl.util

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in density-independent pixels, so the system font scale does not change it. */
fun TextView.setTextSizeInDp(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
