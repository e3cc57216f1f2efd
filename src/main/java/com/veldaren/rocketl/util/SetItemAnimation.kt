package com.veldaren.rocketl.util

import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.recyclerview.widget.RecyclerView

/** Animates the list's items in with the given layout animation. */
fun RecyclerView.setItemAnimation(@AnimRes animation: Int) {
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, animation)
}
