package com.veldaren.rocketl;

import android.content.Context;
import android.util.DisplayMetrics;

/** The grid of the home screen: icon size in dp and the number of columns that fit the screen. */
public class InvariantDeviceProfile {
    public final float iconSize;
    public final int numColumns;
    /** Text size of an icon's label, in sp. */
    public final float iconTextSize = 12f;

    InvariantDeviceProfile(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        iconSize = widthDp >= 400 ? 60f : 54f;
        numColumns = widthDp >= 400 ? 5 : 4;
    }

}
