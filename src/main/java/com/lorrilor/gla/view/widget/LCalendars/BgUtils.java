/*
 * Picks a background image for each selected calendar day and applies it through
 * KCalendar.setCalendarDayBgColor. Entries are compared only with their neighbours in list order,
 * so adjacent entries join into runs: the first day of a run gets the left piece, the last gets
 * the right piece, inner days get the rectangle and lone days get the circle. Each of the four
 * image getters removes the dashes from the date, reads it as an int and compares it with today's
 * yyyyMMdd int, returning one image for past, one for today and one for later dates.
 */
package com.lorrilor.gla.view.widget.LCalendars;

import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.gla.R;
import com.lorrilor.gla.view.widget.KCalendar;

import java.util.List;

/**
 * Comment:BgUtils 主要是对日历中前日，当天，后日的显示和背景图类别做处理
 */

public class BgUtils {
    public static void setCalendarBg(List<String> list, KCalendar kCalendar) {

        // A null or empty list leaves the calendar untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        //如果只有一天，此时设为圆圈状态
        if (list.size() == 1) {

            kCalendar.setCalendarDayBgColor(list.get(0), getCircleId(list.get(0)));

        } else if (list.size() == 2) {
            //如果有俩天，但相邻的话，设为左右两个半圆
            if (UtilsData.intervalOneDay(list.get(0), list.get(1))) {
                //半圆左半边
                kCalendar.setCalendarDayBgColor(list.get(0), getLeftId(list.get(0)));
                //半圆右半边
                kCalendar.setCalendarDayBgColor(list.get(1), getRightId(list.get(1)));
            } else {
                kCalendar.setCalendarDayBgColor(list.get(0), getCircleId(list.get(0)));
                kCalendar.setCalendarDayBgColor(list.get(1), getCircleId(list.get(1)));
            }

        } else {//如果多余两天

            // With three or more entries, the first and last have only one neighbour while inner
            // entries are tested on both sides. For example, four entries where the first three
            // are adjacent and the fourth is not come out as left, rectangle, right, circle.
            for (int i = 0; i < list.size(); i++) {
                //循环第一天数据
                if (i == 0) {
                    if (UtilsData.intervalOneDay(list.get(i), list.get(i + 1))) {
                        //半圆左半边
                        kCalendar.setCalendarDayBgColor(list.get(0), getLeftId(list.get(0)));
                    } else {
                        kCalendar.setCalendarDayBgColor(list.get(0), getCircleId(list.get(0)));
                    }
                    //循环最后一天数据
                } else if (i == list.size() - 1) {
                    if (UtilsData.intervalOneDay(list.get(i - 1), list.get(i))) {
                        //半圆右半边
                        kCalendar.setCalendarDayBgColor(list.get(i), getRightId(list.get(i)));
                    } else {
                        kCalendar.setCalendarDayBgColor(list.get(i), getCircleId(list.get(i)));
                    }
                    //其中循环数据
                } else {
                    //如果当前数据为夹心数据
                    if (UtilsData.intervalOneDay(list.get(i - 1), list.get(i))) {

                        // Joined on both sides means the day sits inside a run.
                        if (UtilsData.intervalOneDay(list.get(i), list.get(i + 1))) {
                            kCalendar.setCalendarDayBgColor(list.get(i), getRectangleId(list.get(i)));
                        } else {
                            kCalendar.setCalendarDayBgColor(list.get(i), getRightId(list.get(i)));
                        }
                    } else {
                        // Not joined to the previous day but joined to the next, so this day
                        // starts a new run.
                        if (UtilsData.intervalOneDay(list.get(i), list.get(i + 1))) {
                            kCalendar.setCalendarDayBgColor(list.get(i), getLeftId(list.get(i)));
                        } else {
                            kCalendar.setCalendarDayBgColor(list.get(i), getCircleId(list.get(i)));
                        }

                    }
                }
            }

        }

    }

    /**
     * Removing the dashes lets the date compare as an int with today's yyyyMMdd value. Text that
     * is not numeric after that makes Integer.valueOf throw NumberFormatException.
     */
    public static int getCircleId(String date) {
        int imageId = 0;
        int date1 = Integer.valueOf(date.replaceAll("-", ""));
        int date2 = UtilsData.getNowTimeInt("yyyyMMdd");
        if (date1 < date2) {
            imageId = R.mipmap.jieshu_hui;
        } else if (date1 == date2) {
            imageId = R.mipmap.bisaire;
        } else {
            imageId = R.mipmap.yugao_zhong;
        }
        return imageId;
    }

    /**
     * Same past/today/future split as getCircleId, except that today maps to R.mipmap.bisaire_hui
     * instead of R.mipmap.bisaire.
     */
    public static int getRectangleId(String date) {
        int imageId = 0;
        int date1 = Integer.valueOf(date.replaceAll("-", ""));
        int date2 = UtilsData.getNowTimeInt("yyyyMMdd");
        if (date1 < date2) {
            imageId = R.mipmap.jieshu_hui;
        } else if (date1 == date2) {
            imageId = R.mipmap.bisaire_hui;
        } else {
            imageId = R.mipmap.yugao_zhong;
        }
        return imageId;
    }


    /**
     * Past dates use R.mipmap.yijieshu_zuo and later dates use R.mipmap.yugao_zuo, the images
     * setCalendarBg gives to the start of a run.
     */
    public static int getLeftId(String date) {
        int imageId = 0;
        int date1 = Integer.valueOf(date.replaceAll("-", ""));
        int date2 = UtilsData.getNowTimeInt("yyyyMMdd");
        if (date1 < date2) {
            imageId = R.mipmap.yijieshu_zuo;
        } else if (date1 == date2) {
            imageId = R.mipmap.bisaire_hui;
        } else {
            imageId = R.mipmap.yugao_zuo;
        }
        return imageId;
    }

    /**
     * Mirror of getLeftId, using the _you images for the end of a run.
     */
    public static int getRightId(String date) {
        int imageId = 0;
        int date1 = Integer.valueOf(date.replaceAll("-", ""));
        int date2 = UtilsData.getNowTimeInt("yyyyMMdd");
        if (date1 < date2) {
            imageId = R.mipmap.yijieshu_you;
        } else if (date1 == date2) {
            imageId = R.mipmap.bisaire_hui;
        } else {
            imageId = R.mipmap.yugao_you;
        }
        return imageId;
    }


}
