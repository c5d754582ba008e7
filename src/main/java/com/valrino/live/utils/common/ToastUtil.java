/*
 * Shows a short toast with the application context, so callers need no Activity.
 */
package com.valrino.live.utils.common;

import android.widget.Toast;

import com.valrino.live.AppContext;

/**
 * 短提示
 */
public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
