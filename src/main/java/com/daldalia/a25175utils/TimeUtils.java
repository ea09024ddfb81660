/*
 * Converts between millisecond timestamps and date or date-time strings in the default time zone,
 * creating a new SimpleDateFormat on each call.
 */
package com.daldalia.a25175utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 时间字符串转毫秒，无法解析时返回0；格式之后多余的部分（如秒）不看
     *
     * @param withTime true 按 yyyy-MM-dd HH:mm，false 按 yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseTime(String time, boolean withTime) {
        SimpleDateFormat format = new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN);
        // Strict parsing rejects impossible dates such as "2021-02-30" instead of rolling them
        // into March, so they return 0.
        format.setLenient(false);
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long millis, boolean withTime) {
        // With withTime set, the output looks like "2020-05-01 08:30"; otherwise it is just
        // "2020-05-01".
        return new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN).format(new Date(millis));
    }
}
