/*
 * Formats amount strings for display with thousands grouping and two decimals.
 */
package com.dormevik.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money display helpers.
 */
public class AmtUtils {

    /**
     * "1234.5" gives "1,234.50". Null, empty or non-numeric input gives "0.00".
     */
    public static String formatMoney(String amt) {
        if (TextUtils.isEmpty(amt)) {
            return "0.00";
        }
        try {
            // Commas are removed first, so grouped input such as "1,234.5" still parses.
            BigDecimal value = new BigDecimal(amt.trim().replace(",", ""));
            // DecimalFormat rounds half-even, so "2.345" shows as "2.34".
            return new DecimalFormat("#,##0.00").format(value);
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
