// Stand-in for the content-widget SDK's Logger (com.taboola.android.utils; the SDK is not served):
// writes to the Android log.
package com.taboola.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
