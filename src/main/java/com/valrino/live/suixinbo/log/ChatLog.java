/*
 * Thin wrappers around android.util.Log. The four-argument forms join step, result and info with "
 * | " and log them at debug or info level.
 */
package com.valrino.live.suixinbo.log;

import android.util.Log;

/**
 * 聊天室日志：debug 为调试信息，record 记录进出房间等关键步骤
 */
public class ChatLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String step, String result, String info) {
        Log.d(tag, step + " | " + result + " | " + info);
    }

    public static void record(String tag, String step, String result, String info) {
        Log.i(tag, step + " | " + result + " | " + info);
    }
}
