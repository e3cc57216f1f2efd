/*
 * Holds the settings of one overlay alert. The Builder collects them, and build() fills an unset
 * view with a blank View so the alert always has one. Defaults are position 0,0 and duration 0,
 * with dismissable, draggable and optional all true.
 */
package com.veldaren.rocketl.windowalert

import android.content.Context
import android.view.View

/**
 * One view drawn over other apps by [WindowAlertService], at [x], [y], for [duration] ms (0 = until
 * removed).
 */
class WindowAlert private constructor(
    val context: Context, val id: String, val view: View, val x: Int, val y: Int,
    val duration: Int, val isDismissable: Boolean, val isDraggable: Boolean, val isOptional: Boolean
) {
    class Builder(private val context: Context, private val id: String) {
        private var view: View? = null
        private var x = 0
        private var y = 0
        private var duration = 0
        private var dismissable = true
        private var draggable = true
        private var optional = true

        /**
         * Each setter returns the builder through apply, so calls chain, for example Builder(ctx,
         * id).setPosition(10, 20).setDuration(3000).build().
         */
        fun setDismissable(dismissable: Boolean) = apply { this.dismissable = dismissable }
        fun setDraggable(draggable: Boolean) = apply { this.draggable = draggable }
        fun setOptional(optional: Boolean) = apply { this.optional = optional }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setPosition(x: Int, y: Int) = apply { this.x = x; this.y = y }
        fun setView(view: View) = apply { this.view = view }

        fun build() = WindowAlert(context, id, view ?: View(context), x, y, duration, dismissable, draggable, optional)
    }
}
