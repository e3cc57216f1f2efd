/*
 * Draws its image clipped to a rounded rectangle that follows the view's current size.
 */
package com.veldaren.rocketl.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundCornersImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null,0)

    /**
     * The radius is in canvas pixels, not dp, so it stays 50 px at every screen density.
     */
    private val radius = 50.0f
    private var path: Path? = null
    private var rect: RectF? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, measuredHeight)
    }
    /**
     * The one-argument constructor delegates here, so path and rect are always allocated. A null
     * context fails at the !! before super runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        path = Path()
        rect = RectF()
    }

    /**
     * The clip is set before super.onDraw so the image is painted inside it. The path is rebuilt
     * on each draw, so a resize takes effect at once.
     */
    override fun onDraw(canvas: Canvas) {
        if (rect != null) {
            rect!!.set(0f, 0f, this.width.toFloat(), this.height.toFloat())
            if (path != null) {
                path?.reset()
                path?.addRoundRect(rect!!, radius, radius, Path.Direction.CW)
                canvas.clipPath(path!!)
            }
        }
        super.onDraw(canvas)
    }
}
