/*
 * Reads an asset file completely into memory and decodes it as UTF-8.
 */
package com.bravaren.jiujiurider.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetJsonDataUtil {

    /**
     * The whole asset file as UTF-8 text, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = context.getAssets().open(fileName);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoding once after all bytes are collected keeps multi-byte characters intact even
            // when they straddle two 8192-byte reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
