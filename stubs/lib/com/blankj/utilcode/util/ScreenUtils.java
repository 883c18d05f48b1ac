// Stand-in for com.blankj.utilcode.util.ScreenUtils (AndroidUtilCode; the served 1.30.7 is AndroidX-based).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
