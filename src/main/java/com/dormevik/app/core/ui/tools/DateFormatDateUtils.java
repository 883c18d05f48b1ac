/*
 * Formats a Date into a CharSequence through android.text.format.DateFormat; each static method
 * differs only in which pattern constant from DateUtils it passes, and none of them holds state.
 */
package com.dormevik.app.core.ui.tools;

import android.text.format.DateFormat;

import com.dormevik.app.utils.DateUtils;

import java.util.Date;

public class DateFormatDateUtils {
    /**
     * 格式化时间 年月
     */
    public static CharSequence formatDateMonth(Date date) {
        return DateFormat.format(DateUtils.yyyyMM, date);
    }

    /**
     * 格式化时间 年月日
     */
    public static CharSequence formatDateDay(Date date) {
        return DateFormat.format(DateUtils.yyyymmdd, date);
    }

    /**
     * 格式化时间 年月日
     */
    public static CharSequence formatDatseDay(Date date) {
        return DateFormat.format(DateUtils.FORMAT_SHORT, date);
    }

    /**
     * 格式化时间 年月
     */
    public static CharSequence formatDatesMonth(Date date) {
        return DateFormat.format(DateUtils.FORMAT_SHORT_MONTH, date);
    }
}
