/*
 * Static helpers that read the current time through Calendar or System.currentTimeMillis and turn
 * dates, times and millisecond durations into text or numbers, using the default time zone and
 * locale. Each method builds its own Calendar or SimpleDateFormat, so calls share no state.
 */
package com.daldalia.a25175utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
/**
* 比较时间
* @param start_date 开始 调用方法:isBefore("2018-2-6 1:1:1","2018-5-5 0:0:0");
* @param end_date   结束
* @return 开始时间小于结束时间返回true
*/
public static boolean isBefore(String start_date,String end_date){
    // Both strings must fit this pattern, though single-digit fields as in the example still
    // parse. Equal times give false because before is strict, and unparseable input is logged and
    // also gives false.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
        if (format.parse(start_date).before(format.parse(end_date)))
            return true;
        else
            return false;
    } catch (ParseException e) {
        e.printStackTrace();
        return false;
    }
}

/**
 * 取得几月几日的时间 如：2014年1月8日
 *
 * @return
 */
public static String getDateString(String yearSuffix,String monthSuffix,String daySuffix) {

    String date = "";
    Calendar cal = Calendar.getInstance();
    // Calendar.MONTH is zero-based, so one is added; nothing is zero-padded, so with suffixes 年,
    // 月, 日 on 8 January 2014 the result is 2014年1月8日.
    int month = cal.get(Calendar.MONTH) + 1;
    date = cal.get(Calendar.YEAR) + yearSuffix
            + month + monthSuffix
            + cal.get(Calendar.DAY_OF_MONTH) + daySuffix;
    return date;
}

/**
 * 取得当前时间 如：2014-01-08 14:25:18
 *
 * @return
 */
public static String getCurrentDate() {
    long time = System.currentTimeMillis();
    // Delegates to formatDateTime, giving yyyy-MM-dd HH:mm:ss in the default time zone.
    String str = formatDateTime(time);
    return str;
}

/**
 * 取得当前日期，年月日后各接一个分隔符 如：getCurrentDate("-", "-", "") 得 2014-01-08
 *
 * @return
 */
public static String getCurrentDate(String yearSeparator, String monthSeparator, String daySeparator) {
    Calendar cal = Calendar.getInstance();
    // %02d pads month and day to two digits, so 5 March gives 03 and 05 before their separators.
    return cal.get(Calendar.YEAR) + yearSeparator
            + String.format("%02d", cal.get(Calendar.MONTH) + 1) + monthSeparator
            + String.format("%02d", cal.get(Calendar.DAY_OF_MONTH)) + daySeparator;
}

public static long getTimestamp() {
    return System.currentTimeMillis();
}

/**
 * 取得当前时间中的天
 *
 * @return
 */
public static int getDayOfMonth() {
    Calendar c = Calendar.getInstance();
    int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
    // The result is the plain day number 1 to 31: an int keeps no leading zero, so parsing "0" + 7
    // gives back 7. The hour, millisecond, minute, month and second getters below behave the same
    // way.
    if (dayOfMonth < 10) {
        dayOfMonth = Integer.parseInt("0" + c.get(Calendar.DAY_OF_MONTH));
    } else {
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
    }
    return dayOfMonth;
}

@SuppressLint("SimpleDateFormat")
public static String formatDateTime(long time) {
    // Formats epoch milliseconds in the default time zone, e.g. 0 in UTC gives 1970-01-01
    // 00:00:00; if formatting throws, the empty string is returned.
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String times = "";
    try {
        times = mDateFormat.format(new Date(time + 0));
    } catch (Exception e) {

    }
    return times;
}

/**
 * 取得当前时间中的小时数（12小时制）
 *
 * @return
 */
public static int getHour12() {
    Calendar c = Calendar.getInstance();
    // Calendar.HOUR is the 12-hour field, 0 to 11, so noon and midnight both read as 0.
    int hour = c.get(Calendar.HOUR);
    if (hour < 10) {
        hour = Integer.parseInt("0" + c.get(Calendar.HOUR));
    } else {
        hour = c.get(Calendar.HOUR);
    }
    return hour;
}

/**
 * 获取一月的最后一天
 *
 * @param year
 * @param month
 * @return
 */
public static String getLastDayOfMonth(int year, int month) {
    // The month argument goes straight into the zero-based Calendar.MONTH, and setting day 0 rolls
    // back to the previous month's last day, so an ordinary 1-based month works: (2024, 2) sets
    // March and gives 2024-02-29, and month 12 rolls to next January and gives December 31.
    Calendar cal = Calendar.getInstance();
    // 设置年份
    cal.set(Calendar.YEAR, year);
    // 设置月份
    cal.set(Calendar.MONTH, month);
    // 该月第一天的前一天
    int lastDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH) - 1;
    // 设置日期，即上一个月份的最后一天
    cal.set(Calendar.DAY_OF_MONTH, lastDay);
    // 格式化日期
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String lastDayOfMonth = sdf.format(cal.getTime());

    return lastDayOfMonth;
}

/**
 * 取得当前时间中的毫秒数
 *
 * @return
 */
public static int getMillisecond() {
    Calendar c = Calendar.getInstance();
    int millisecond = c.get(Calendar.MILLISECOND);
    if (millisecond < 10) {
        millisecond = Integer.parseInt("0" + c.get(Calendar.MILLISECOND));
    } else {
        millisecond = c.get(Calendar.MILLISECOND);
    }
    return millisecond;
}

/**
 * 取得当前时间中的分钟数
 *
 * @return
 */
public static int getMinute() {
    Calendar c = Calendar.getInstance();
    int minute = c.get(Calendar.MINUTE);
    if (minute < 10) {
        minute = Integer.parseInt("0" + c.get(Calendar.MINUTE));
    } else {
        minute = c.get(Calendar.MINUTE);
    }
    return minute;
}

/**
 * 取得当前时间中的月份
 *
 * @return
 */
public static int getMonth() {
    int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    if (month < 10) {
        month = Integer.parseInt("0" + month);// 小于10前面补0
    }
    return month;
}

/**
 * 取得当前时间中的秒数
 *
 * @return
 */
public static int getSecond() {
    Calendar c = Calendar.getInstance();
    int second = c.get(Calendar.SECOND);
    if (second < 10) {
        second = Integer.parseInt("0" + c.get(Calendar.SECOND));
    } else {
        second = c.get(Calendar.SECOND);
    }
    return second;
}

/**
 * 取得当前时间中的年份
 *
 * @return
 */
public static int getYear() {
    return Calendar.getInstance().get(Calendar.YEAR);
}

public static String formatDuration(int duration) {
    // The duration is in milliseconds, truncated to whole seconds: 3,725,000 ms is 3725 s, so 1
    // hour, 2 minutes, 5 seconds, giving 01:02:05. Hours are not capped, so 100 hours prints as
    // 100.
    int total_s = duration / 1000;
    int hour = total_s / 3600;
    int minute = (total_s % 3600) / 60;
    int second = total_s % 60;
    String min, s, h;
    if (hour < 10) {
        h = String.valueOf(hour);
        h = "0" + h;
    } else {
        h = String.valueOf(hour);
    }

    if (minute < 10) {
        min = String.valueOf(minute);
        min = "0" + min;
    } else {
        min = String.valueOf(minute);
    }

    if (second < 10) {
        s = String.valueOf(second);
        s = "0" + s;
    } else {
        s = String.valueOf(second);
    }
    String str = h + ":" + min + ":" + s;
    return str;
}

public static String formatDurationChinese(int duration) {
    // Same breakdown as formatDuration with Chinese unit words: 3,725,000 ms gives 01小时02分05秒.
    int total_s = duration / 1000;
    int hour = total_s / 3600;
    int minute = (total_s % 3600) / 60;
    int second = total_s % 60;
    String min, s, h;
    if (hour < 10) {
        h = String.valueOf(hour);
        h = "0" + h;
    } else {
        h = String.valueOf(hour);
    }

    if (minute < 10) {
        min = String.valueOf(minute);
        min = "0" + min;
    } else {
        min = String.valueOf(minute);
    }

    if (second < 10) {
        s = String.valueOf(second);
        s = "0" + s;
    } else {
        s = String.valueOf(second);
    }
    String str = h + "小时" + min + "分" + s + "秒";
    return str;
}
}
