/*
 * Null-tolerant text checks that delegate to TextUtils, plus a price format check.
 */
package com.valrino.live.utils.common;

import android.text.TextUtils;

/**
 * 字符串检查
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 大于0的整数价格
     */
    public static boolean isValidPrice(String price) {
        // The whole string must match: "10" passes, while "0", "05", "1.5" and "-3" fail.
        return price != null && price.matches("[1-9]\\d*");
    }
}
