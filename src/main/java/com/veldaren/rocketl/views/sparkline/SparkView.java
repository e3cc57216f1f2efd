package com.veldaren.rocketl.views.sparkline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Draws a spark line; while an animator runs, it draws the part of the line the animator set. */
public class SparkView extends View {
    private final Path sparkPath = new Path();
    private Path renderPath = sparkPath;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SparkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.BLUE);
    }

    /** The view's own line; an animator may rewrite it frame by frame. */
    public Path getSparkLinePath() {
        return sparkPath;
    }

    public void setAnimationPath(Path animationPath) {
        renderPath = animationPath;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(renderPath, paint);
    }
}
