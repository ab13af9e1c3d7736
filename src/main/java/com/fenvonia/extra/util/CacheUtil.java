/*
 * Walks the app's cache directory recursively, either summing file lengths for a display string or
 * deleting its contents.
 */
package com.fenvonia.extra.util;

import com.fenvonia.extra.LCApplication;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folder: its size for the settings screen, and clearing it.
 */
public class CacheUtil {
    public static String getCacheSize() {
        long size = sizeOf(LCApplication.getInstance().getCacheDir());
        // Example: 524288 bytes give "512.00KB" and 3145728 give "3.00MB"; Locale.CHINA fixes "."
        // as the decimal point.
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }

    public static void deleteCache() {
        File[] files = LCApplication.getInstance().getCacheDir().listFiles();
        // Only the contents are removed; the cache directory itself stays.
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles is null for a directory that can't be read, which then counts as 0 bytes.
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children are removed first because File.delete fails on a directory that isn't empty.
        file.delete();
    }
}
