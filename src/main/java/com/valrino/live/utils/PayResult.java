/*
 * Parses the raw payment result string into its status and result fields at construction; memo is
 * not kept. A field stays null when the input is null or its key is absent.
 */
package com.valrino.live.utils;

/**
 * 支付宝支付结果：解析 PayTask.pay 返回的 resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * 取 key={value} 中的 value；value 可能含有 "}"，所以以 "};" 或最后一个 "}" 为结尾
     */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Example: in "resultStatus={9000};memo={};result={ok}" the status ends at the first "};",
        // giving "9000". Result has no "};" after it, so it ends at the last "}" and gives "ok".
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf("}");
        }
        // If the closing brace falls before the value start, as in "result={abc" with no brace,
        // null is returned instead of throwing.
        return end < start ? null : rawResult.substring(start, end);
    }

    /**
     * 9000 支付成功，8000 等待确认，其他为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
