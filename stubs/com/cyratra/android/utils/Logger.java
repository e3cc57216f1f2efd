// Stand-in for the content-widget SDK's Logger (com.cyratra.android.utils; the SDK is not served):
// writes to the Android log.
package com.cyratra.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
