package com.garvalio.baseframe.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNo(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}
