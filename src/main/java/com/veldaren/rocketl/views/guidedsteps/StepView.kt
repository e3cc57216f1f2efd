/*
 * Draws one circle per step name, spaced evenly across the width and centred vertically. setSteps,
 * go and done only store state and invalidate, and onDraw reads that state on the next frame. A
 * dot is filled when its index is at or below the current step, or when done is set.
 */
package com.veldaren.rocketl.views.guidedsteps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of step dots: the steps before the current one and the current one are filled, the rest
 * are outlined; when done, every dot is filled.
 */
class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val steps = ArrayList<String>()
    private var current = 0
    private var done = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 3f }

    val stepCount: Int get() = steps.size
    val currentStep: Int get() = current

    fun setSteps(steps: List<String>) {
        this.steps.clear()
        this.steps.addAll(steps)
        invalidate()
    }

    fun go(step: Int, animate: Boolean) {
        current = step
        invalidate()
    }

    fun done(done: Boolean) {
        this.done = done
        invalidate()
    }

    fun isDone() = done

    override fun onDraw(canvas: Canvas) {
        if (steps.isEmpty()) return
        // For example, a width of 500 with 4 steps gives a gap of 100, so the centres fall at 100,
        // 200, 300 and 400.
        val gap = width / (steps.size + 1f)
        val radius = minOf(height / 3f, gap / 3f)
        steps.indices.forEach { i ->
            paint.style = if (done || i <= current) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(gap * (i + 1), height / 2f, radius, paint)
        }
    }
}
