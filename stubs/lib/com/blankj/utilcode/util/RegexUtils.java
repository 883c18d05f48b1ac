// Stand-in for com.blankj.utilcode.util.RegexUtils (AndroidUtilCode; the served 1.30.7 is AndroidX-based).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");

    private RegexUtils() {
    }

    /** An 11-digit number starting with 1. */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_SIMPLE.matcher(input).matches();
    }
}
