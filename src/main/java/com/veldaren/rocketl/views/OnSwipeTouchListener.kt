/*
 * Passes each touch event to a GestureDetector and turns a fling that moves right more than it
 * moves vertically into onSwipeRight, which subclasses override.
 */
package com.veldaren.rocketl.views

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** A touch listener that reports a fling to the right, mostly sideways, as a right swipe. */
open class OnSwipeTouchListener(context: Context?) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event keeps the rest of the gesture coming, so onFling can fire.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1 ?: return false).x
            if (dx <= 0 || abs(dx) <= abs(e2.y - e1.y)) return false
            onSwipeRight()
            return true
        }
    })

    override fun onTouch(v: View, event: MotionEvent) = gestureDetector.onTouchEvent(event)

    open fun onSwipeRight() {}
}
