/*
 * Adds pinch zoom to an image view. After enable(), touches go to a scale detector instead of the
 * default handling, and each scale step multiplies the current image matrix around the fingers so
 * the zoom stays between 1x and 3x.
 */
package com.veldaren.rocketl.views.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image view that, once enabled, zooms its image with a pinch (1x to 3x, around the fingers). */
class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var detector: ScaleGestureDetector? = null
    private var scale = 1f

    fun enable() {
        detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(d: ScaleGestureDetector): Boolean {
                val next = (scale * d.scaleFactor).coerceIn(1f, 3f)
                val m = Matrix(imageMatrix)
                // The matrix is scaled by the ratio of new to old scale. For example, at scale 2.8
                // a factor of 1.2 clamps to 3, so the matrix grows by only 3/2.8.
                m.postScale(next / scale, next / scale, d.focusX, d.focusY)
                scale = next
                scaleType = ScaleType.MATRIX
                imageMatrix = m
                return true
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return detector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }
}
