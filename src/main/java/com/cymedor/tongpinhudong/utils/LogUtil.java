/*
 * Thin wrappers over android.util.Log that write debug, warning and error messages under one fixed
 * tag.
 */
package com.cymedor.tongpinhudong.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "tongpinhudong";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
