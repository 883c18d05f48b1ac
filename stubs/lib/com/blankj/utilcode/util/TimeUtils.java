// Stand-in for com.blankj.utilcode.util.TimeUtils (AndroidUtilCode; the served 1.30.7 is AndroidX-based).
package com.blankj.utilcode.util;

import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static Date getNowDate() {
        return new Date();
    }
}
