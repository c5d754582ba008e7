/*
 * Measures and empties the app's internal and external cache directories. Both public methods walk
 * the same two roots and recurse through subfolders. They skip the external root when the platform
 * reports none.
 */
package com.valrino.live.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小和清除
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a missing or unreadable directory, which counts as size 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    // Children are emptied before the delete call because a non-empty directory
                    // can't be deleted; the root directories themselves are kept.
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Examples: 500 gives "500B", 1536 gives "1.50KB" and 3145728 gives "3.00MB". The decimal
        // separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
    }
}
