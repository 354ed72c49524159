/*
 * Measures and empties the app's internal and external cache directories. A missing directory,
 * including a null external one, counts as zero bytes when measured and is skipped when clearing.
 */
package com.bravaren.jiujiurider.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and removal of the app's cache directories (internal and external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Sums file lengths recursively; a directory whose listing fails, so that listFiles returns
     * null, counts as zero.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Subdirectories are emptied before their own delete call, because File.delete removes
        // only empty directories; the two cache roots themselves are kept.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    /**
     * Binary units with two decimals: 1023 gives "1023B", 1536 gives "1.50KB" and 3145728 gives
     * "3.00MB".
     */
    private static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024.0) + "MB";
        }
        return format.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }
}
