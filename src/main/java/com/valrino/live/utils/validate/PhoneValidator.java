/*
 * Static format checks for phone numbers, ID card numbers and Chinese characters; each returns
 * false for null input.
 */
package com.valrino.live.utils.validate;

import java.util.regex.Pattern;

/**
 * 手机号、身份证号等格式检查
 */
public class PhoneValidator {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Either exactly 15 digits, or 17 digits followed by a digit or an X in either case.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    public static boolean containsChinese(String text) {
        // Uses find() rather than matches(), so one such character anywhere in the text is enough.
        return text != null && CHINESE.matcher(text).find();
    }
}
