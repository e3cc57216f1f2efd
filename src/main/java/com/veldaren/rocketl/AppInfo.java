package com.veldaren.rocketl;

import android.content.ComponentName;
import android.graphics.Bitmap;

import com.veldaren.rocketl.localsearch.base.SearchFeedItem;

/** A launchable app: its component, label and icon. */
public class AppInfo implements SearchFeedItem {
    public final ComponentName componentName;
    public final CharSequence title;
    public final Bitmap iconBitmap;

    public AppInfo(String packageName, String className, CharSequence title, Bitmap iconBitmap) {
        this.componentName = new ComponentName(packageName, className);
        this.title = title;
        this.iconBitmap = iconBitmap;
    }
}
