// Stand-in for TextDrawable (com.amulyakhare.textdrawable, not served here): a round or square
// shape in one colour with a letter drawn in its centre; only the builder calls the app makes.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private TextDrawable(boolean round, String text, int color, int border) {
        super(round ? new OvalShape() : new RectShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The border thickness only becomes the text paint's stroke width, whose style stays fill,
        // so no border is drawn here. The library's TextDrawable draws a border of that thickness
        // around the shape.
        textPaint.setStrokeWidth(border);
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getBounds().width();
        int height = getBounds().height();
        textPaint.setTextSize(Math.min(width, height) / 2f);
        float y = getBounds().centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getBounds().centerX(), y, textPaint);
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public static class Builder implements IBuilder {
        private boolean round;
        private int border;

        public Builder beginConfig() {
            return this;
        }

        public Builder withBorder(int thickness) {
            border = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public IBuilder round() {
            round = true;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(round, text, color, border);
        }
    }
}
