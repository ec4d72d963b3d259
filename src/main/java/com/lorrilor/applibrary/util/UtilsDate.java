package com.lorrilor.applibrary.util;

import com.lorrilor.applibrary.test.utils.UtilsData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. Server times are milliseconds since the epoch, as numbers or decimal strings.
 */
public class UtilsDate {

    /**
     * "yyyy-MM-dd HH:mm": callers cut the date off with substring(0, length - 5) and the time with
     * substring(11).
     */
    public static String getformatDateFrommill(long mill) {
        return UtilsData.getDataFromtimeStamp(String.valueOf(mill), "yyyy-MM-dd HH:mm");
    }

    /**
     * The weekday, e.g. "星期一".
     */
    public static String getWeekFromTimeMill(String mill) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(Long.parseLong(mill)));
    }

    /**
     * The month, e.g. "3月".
     */
    public static String getMonthFromTImeMill(String mill) {
        return UtilsData.getDataFromtimeStamp(mill, "M月");
    }

    /**
     * Month and day, e.g. "03-15".
     */
    public static String getMonthAndDayFromTimeMill(String mill) {
        return UtilsData.getDataFromtimeStamp(mill, "MM-dd");
    }

    /**
     * "yyyy-MM-dd"; callers read the year from the first four characters.
     */
    public static String getFormatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static long getCurrentMilliSecond() {
        return System.currentTimeMillis();
    }
}
