package com.veldaren.rocketl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Screen measures the launcher's views use. */
public final class Utilities {
    private Utilities() {
    }

    public static float pxFromDp(float size, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics);
    }

    public static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getBottomNavBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
