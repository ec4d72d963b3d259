package com.lorrilor.applibrary.test.utils;

import com.lorrilor.applibrary.util.UtilsDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Time stamps are milliseconds as decimal strings, as the server sends them.
 */
public class UtilsData {

    /** Month titles, indexed with month - 1. */
    public static String[] months = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * The time stamp formatted with pattern, e.g. "yyyy-MM-dd".
     */
    public static String getDataFromtimeStamp(String timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(timeStamp)));
    }

    /**
     * The weekday of the time stamp, e.g. "星期一".
     */
    public static String getWeekFromtimeStamp(String timeStamp) {
        return UtilsDate.getWeekFromTimeMill(timeStamp);
    }

    /**
     * True when day2 is the calendar day right after day1 (both yyyy-MM-dd).
     */
    public static boolean intervalOneDay(String day1, String day2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Calendar next = Calendar.getInstance();
            next.setTime(format.parse(day1));
            next.add(Calendar.DAY_OF_MONTH, 1);
            Calendar second = Calendar.getInstance();
            second.setTime(format.parse(day2));
            return next.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                    && next.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Now formatted with a numeric pattern such as "yyyyMMdd", as an int.
     */
    public static int getNowTimeInt(String pattern) {
        return Integer.parseInt(getNowTime(pattern));
    }

    /**
     * Now formatted with pattern.
     */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
