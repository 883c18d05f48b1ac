// Stand-in for com.mr.http.util.LogManager of the app's private HTTP layer (not served).
// Writes to android.util.Log; the one-argument forms use a fixed tag.
package com.mr.http.util;

import android.util.Log;

public class LogManager {

    private static final String TAG = "MR_HTTP";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
