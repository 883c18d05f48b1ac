package com.peltero.libfaceapi.utils;

import android.os.Build;

public class APIUtils {

    /**
     * True from Android 2.3 (API 9) on.
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
