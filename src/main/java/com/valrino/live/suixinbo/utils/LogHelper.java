/*
 * Static wrapper that writes an error-level entry to the Android log under the given tag.
 */
package com.valrino.live.suixinbo.utils;

import android.util.Log;

/**
 * 错误日志
 */
public class LogHelper {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
