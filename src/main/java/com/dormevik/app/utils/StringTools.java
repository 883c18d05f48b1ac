/*
 * Small string helpers for cookie strings, character search, lenient integer parsing and URL
 * checks.
 */
package com.dormevik.app.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringTools {

    /**
     * find() is used with this one-character pattern, so a single matching character anywhere in
     * the text is enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * The text needs an http, https or ftp scheme in any letter case and no whitespace, and the
     * first character after "://" must not be / $ . ? or #.
     */
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    /**
     * Splits a cookie string "k1=v1; k2=v2" into a map; empty for null or "".
     */
    public static Map<String, String> getCookieData(String cookie) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookie)) {
            return map;
        }
        for (String part : cookie.split(";")) {
            int eq = part.indexOf('=');
            // The text is split at the first '=', so "t=x=y" gives t→"x=y"; "b" or "=v" is
            // skipped, and a repeated key keeps its last value.
            if (eq > 0) {
                map.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return map;
    }

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 0 for null, empty or non-numeric text.
     */
    public static int toInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // " 42 " gives 42; a value outside the int range also throws and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isUrl(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }
}
