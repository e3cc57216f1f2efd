/*
 * A plain holder for one settings row, filled through setters and read through getters; the list
 * dialogs use its text as the row label.
 */
package com.veldaren.rocketl.settings;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/** One row of the settings list: its label, icon, icon tint and the value it stands for. */
public class SettingsItemModel {
    /**
     * Public as well as reachable through getText and setText; both routes touch the same field.
     */
    public String text;
    private String dataString;
    @DrawableRes
    private int drawable;
    /**
     * An Integer rather than an int, so it can be null, unlike drawable, which defaults to 0.
     */
    @ColorInt
    private Integer drawableTint;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(@DrawableRes int drawable) {
        this.drawable = drawable;
    }

    public Integer getDrawableTint() {
        return drawableTint;
    }

    public void setDrawableTint(@ColorInt Integer drawableTint) {
        this.drawableTint = drawableTint;
    }
}
