package com.veldaren.rocketl.views.sparkline.animation;

import android.animation.Animator;

import com.veldaren.rocketl.views.sparkline.SparkView;

/** Builds the animator that draws a spark view's line. */
public interface SparkAnimator {
    Animator getAnimation(SparkView view);
}
