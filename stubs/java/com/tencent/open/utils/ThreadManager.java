/** Stand-in for the Tencent QQ SDK's ThreadManager (not served by any registry): the main-thread handler the SDK answers on. */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
