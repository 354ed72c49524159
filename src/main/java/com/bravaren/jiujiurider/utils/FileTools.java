package com.bravaren.jiujiurider.utils;

import android.content.Context;

import java.io.File;

public class FileTools {

    /**
     * The directory where the app keeps the pictures it takes before uploading them.
     */
    static File getImageDir(Context context) {
        return new File(context.getFilesDir(), "image");
    }

    public static void createDirectories(Context context) {
        getImageDir(context).mkdirs();
    }
}
