/*
 * Splits the payment SDK's raw result on semicolons and keeps the text between each key's opening
 * brace and the last closing brace of that part; an empty or null input leaves all three fields
 * null.
 */
package com.bravaren.jiujiurider.pay;

import android.text.TextUtils;

/**
 * The result string the payment SDK hands back: "resultStatus={9000};memo={...};result={...}".
 * 9000 means paid, 6001 cancelled by the user.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because it also starts with "result" and
            // would otherwise be taken for the result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    private String getValue(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
