package com.common.logger;

import android.util.Log;

/**
 * The app's small debug logger: writes the line to logcat. The code imported it under four
 * names; this is the one they all point at.
 */
public class Logger {
    private static final String TAG = "Logger";

    /**
     * Debug level under the fixed tag "Logger"; filter logcat by that tag to see these lines.
     */
    public static void log(String message) {
        Log.d(TAG, message);
    }
}
