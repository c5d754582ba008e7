package com.common.logger;

import android.util.Log;

/**
 * Stand-in for the app's small debug logger (not served by any registry): writes the line to
 * logcat. The first commit imports it under four names; this is the one they all point at.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
