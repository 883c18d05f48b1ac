// Stand-in for com.blankj.utilcode.util.ActivityUtils (AndroidUtilCode; the served 1.30.7 is AndroidX-based).
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The last created or resumed activity not yet destroyed (needs Utils.init), or null. */
    public static Activity getTopActivity() {
        return Utils.topActivity();
    }
}
