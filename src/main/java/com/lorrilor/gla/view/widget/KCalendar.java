/*
 * Month calendar widget built entirely in code: a Sunday-first weekday header row over six rows of
 * seven TextViews. The shown year and month are the shared state. showMonth rewrites every cell's
 * text, colour, date string and background from them, and both the constructor and the month
 * buttons call it. Backgrounds are kept per date in a map, so they come back whenever that date is
 * in the grid. A tap reads the date the cell holds at that moment.
 */
package com.lorrilor.gla.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a weekday header (Sunday first) over a 6 x 7 grid that also shows the trailing
 * days of the previous month and the leading days of the next. It opens on the current month.
 * Every cell stands for a yyyy-MM-dd date; a cell's background can be set per date and stays set
 * when the month changes. Tapping a cell reports its row, column and date; lastMonth/nextMonth
 * change the month and report the new year and month (1-12).
 */
public class KCalendar extends LinearLayout {
    /**
     * The header order must match showMonth, which starts each grid on a Sunday.
     */
    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;
    private static final int COLS = 7;

    private static final int COLOR_WEEK = Color.parseColor("#888888");
    private static final int COLOR_THIS_MONTH = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#BBBBBB");
    private static final int COLOR_TODAY = Color.parseColor("#1B5C9E");

    private int calendarYear;
    private int calendarMonth;// 1-12
    /**
     * Six rows always suffice: a month of at most 31 days that starts on a Saturday ends in the
     * sixth row.
     */
    private final TextView[][] cells = new TextView[ROWS][COLS];
    /**
     * Date string of each cell, rebuilt by showMonth and read by clicks and by
     * setCalendarDayBgColor.
     */
    private final String[][] cellDates = new String[ROWS][COLS];
    /**
     * Background resource by yyyy-MM-dd date; a value of 0 means no background.
     */
    private final Map<String, Integer> dayBgs = new HashMap<>();

    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buildViews();
        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        // Calendar months run from 0, so one is added to keep calendarMonth in 1-12.
        calendarMonth = today.get(Calendar.MONTH) + 1;
        // The grid is filled only after buildViews has made every cell that showMonth writes to.
        showMonth();
    }

    private int dp(int value) {
        // Turns a dp value into whole pixels for the current display density.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void buildViews() {
        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(HORIZONTAL);
        for (String title : WEEK_TITLES) {
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(COLOR_WEEK);
            // Width 0 with weight 1 gives each of the seven columns an equal share of the row.
            week.addView(tv, new LayoutParams(0, dp(30), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < COLS; col++) {
                // Copies of the loop counters are final, so each click listener keeps its own row
                // and column.
                final int r = row;
                final int c = col;
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCalendarClickListener != null) {
                            // The date is read from cellDates when the tap happens, so after a
                            // month change the same cell reports its new date.
                            onCalendarClickListener.onCalendarClick(r, c, cellDates[r][c]);
                        }
                    }
                });
                cells[row][col] = cell;
                line.addView(cell, new LayoutParams(0, dp(40), 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static String format(Calendar c) {
        // Locale.US keeps plain ASCII digits whatever the device locale, so the strings always
        // compare equal to keys passed in by callers.
        return String.format(Locale.US, "%04d-%02d-%02d",
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Fills the grid for calendarYear/calendarMonth, starting on the Sunday on or before the 1st.
     */
    private void showMonth() {
        String today = format(Calendar.getInstance());
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day and other fields, so only the year, month and day
        // set next count.
        c.clear();
        c.set(calendarYear, calendarMonth - 1, 1);
        // Steps back to the Sunday on or before the 1st: if the 1st is a Wednesday, DAY_OF_WEEK is
        // 4 and SUNDAY is 1, so three days are taken off.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                String date = format(c);
                TextView cell = cells[row][col];
                cellDates[row][col] = date;
                cell.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                // Only the month number is compared; a grid of 42 days never spans two dates with
                // the same month number, so the year is not needed.
                boolean thisMonth = c.get(Calendar.MONTH) + 1 == calendarMonth;
                // Today is found by string equality with a date taken when the grid is filled, and
                // it wins over the month colours.
                if (date.equals(today)) {
                    cell.setTextColor(COLOR_TODAY);
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    cell.setTextColor(thisMonth ? COLOR_THIS_MONTH : COLOR_OTHER_MONTH);
                    cell.setTypeface(Typeface.DEFAULT);
                }
                applyBg(cell, date);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void applyBg(TextView cell, String date) {
        Integer res = dayBgs.get(date);
        // Both a missing date and a stored 0 clear the cell to transparent, so setting 0 removes a
        // background.
        if (res != null && res != 0) {
            cell.setBackgroundResource(res);
        } else {
            cell.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /**
     * @return the month shown, 1-12
     */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * Sets the background of the day date (yyyy-MM-dd); it shows whenever that day is in the grid.
     */
    public void setCalendarDayBgColor(String date, int res) {
        // The date is stored before the grid is searched, so a date not shown now still gets its
        // background in a later month.
        dayBgs.put(date, res);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // The date must be written exactly as format writes it, zero-padded yyyy-MM-dd, or
                // it never matches a cell.
                if (date.equals(cellDates[row][col])) {
                    applyBg(cells[row][col], date);
                }
            }
        }
    }

    public void lastMonth() {
        // Going back from January moves to December of the year before; nextMonth wraps the other
        // way.
        if (calendarMonth == 1) {
            calendarMonth = 12;
            calendarYear--;
        } else {
            calendarMonth--;
        }
        onMonthChanged();
    }

    public void nextMonth() {
        if (calendarMonth == 12) {
            calendarMonth = 1;
            calendarYear++;
        } else {
            calendarMonth++;
        }
        onMonthChanged();
    }

    /**
     * The grid is redrawn before the listener is told, so a listener that reads cells or getters
     * sees the new month.
     */
    private void onMonthChanged() {
        showMonth();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
