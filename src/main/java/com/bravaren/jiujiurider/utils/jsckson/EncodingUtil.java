/*
 * Converts between Java strings and US-ASCII bytes, logging and returning null on null input or on
 * any exception instead of throwing.
 */
package com.bravaren.jiujiurider.utils.jsckson;

import android.util.Log;

public class EncodingUtil {


    private static final String mTag = "EncodingUtil";

    public static byte[] getAscIIBytes(String data)
    {
        if (data == null) {
            Log.d(mTag, "Parameter may not be null");
            return null;
        }
        try
        {
            return data.getBytes("US-ASCII");
        }
        catch (Exception e)
        {
            Log.d(mTag, "getBytes error:", e);
        }
        return null;
    }

    public static String getAscIIString(byte[] data)
    {
        // Reads data.length before the null check of the three-argument form, so null data throws
        // a NullPointerException here.
        return getAscIIString(data, 0, data.length);
    }

    public static String getAscIIString(byte[] data, int offset, int length)
    {
        if (data == null) {
            Log.d(mTag, "Parameter may not be null");
            return null;
        }
        try
        {
            // An offset or length outside the array throws inside the try, is logged and yields
            // null.
            return new String(data, offset, length, "US-ASCII");
        }
        catch (Exception e)
        {
            Log.d(mTag, "getAscIIString error:", e);
        }
        return null;
    }
}
