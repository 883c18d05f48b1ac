// Stand-in for com.mr.utils.common.StringUtils of the app's private utility layer (not served).
package com.mr.utils.common;

public class StringUtils {

    /** The number in the text, or 0 when it is empty or no number. */
    public static double toDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
