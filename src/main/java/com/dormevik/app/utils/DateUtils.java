package com.dormevik.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions between the display forms and the server's compact forms.
 */
public class DateUtils {

    /** Display day. */
    public static final String FORMAT_SHORT = "yyyy-MM-dd";
    /** Display month. */
    public static final String FORMAT_SHORT_MONTH = "yyyy-MM";
    /** Display date and time. */
    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    /** Server day. */
    public static final String yyyymmdd = "yyyyMMdd";
    /** Server month. */
    public static final String yyyyMM = "yyyyMM";
    /** Server date and time, e.g. msgDt + msgTm. */
    public static final String allTime24Str = "yyyyMMddHHmmss";

    public static String todayDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Returns null when the text is empty or does not match the pattern.
     */
    public static Date parse(String strDate, String pattern) {
        if (TextUtils.isEmpty(strDate)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Display date and time; "" for null.
     */
    public static String format(Date date) {
        return format(date, FORMAT_LONG);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * "2020-01-31" gives "20200131"; text in another form is returned unchanged.
     */
    public static String showFormatService(String date) {
        Date d = parse(date, FORMAT_SHORT);
        return d == null ? date : format(d, yyyymmdd);
    }

    /**
     * "20200131" gives "2020-01-31"; text in another form is returned unchanged.
     */
    public static String shortFormat(String date) {
        Date d = parse(date, yyyymmdd);
        return d == null ? date : format(d, FORMAT_SHORT);
    }
}
