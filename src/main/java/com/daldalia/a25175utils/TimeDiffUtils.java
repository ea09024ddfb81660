/*
 * Returns whole minutes until endTime, truncated toward zero; a past or unparseable time gives a
 * negative result.
 */
package com.daldalia.a25175utils;

public class TimeDiffUtils {

    /**
     * 距结束时间（yyyy-MM-dd HH:mm:ss）还剩的整分钟数
     */
    public static long getRemainingMinutes(String endTime) {
        return (TimeUtils.parseTime(endTime, true) - System.currentTimeMillis()) / 60000;
    }
}
