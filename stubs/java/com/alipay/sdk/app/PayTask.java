package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK (billing). No payment can be made here: pay() answers
 * unpaid, status 6001 (the payer left without paying), in the SDK's result form. Only code among
 * the tests, in this package, may set sResult to another answer.
 */
public class PayTask {
    static String sResult = "resultStatus={6001};memo={未支付};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return sResult;
    }
}
