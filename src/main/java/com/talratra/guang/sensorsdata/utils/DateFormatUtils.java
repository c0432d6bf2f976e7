package com.talratra.guang.sensorsdata.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatUtils {

    /**
     * The time in the device's time zone, e.g. pattern "yyyy-MM-dd" gives "2024-05-01".
     */
    public static String formatTime(long timeMillis, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not meant to be shared across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
