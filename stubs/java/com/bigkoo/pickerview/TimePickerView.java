/*
 * Keeps the day column's top value equal to the length of the picked month; for example, February
 * 2024 gives 29. fitDays recomputes it on every year or month change, after setRange, and in
 * setTime before the day is set. It keeps the wrap flag, which setMaxValue can reset.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the bigkoo Android-PickerView library (not served by Maven Central):
 * a date picker (year, month, day; Type.ALL adds hour and minute). 确定 hands the picked Date
 * (seconds set to 0) to the listener. The day column follows the picked year and month.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        year = addColumn();
        month = addColumn();
        day = addColumn();
        year.setMinValue(1900);
        year.setMaxValue(2100);
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        if (type == Type.ALL) {
            hour = addColumn();
            hour.setMinValue(0);
            hour.setMaxValue(23);
            minute = addColumn();
            minute.setMinValue(0);
            minute.setMaxValue(59);
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        setTime(new Date());
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        fitDays();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        if (hour != null) {
            hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            minute.setValue(calendar.get(Calendar.MINUTE));
        }
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        if (hour != null) {
            hour.setWrapSelectorWheel(cyclic);
            minute.setWrapSelectorWheel(cyclic);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        boolean wrap = day.getWrapSelectorWheel();
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setWrapSelectorWheel(wrap);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year.getValue(), month.getValue() - 1, day.getValue(),
                    hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue(), 0);
            listener.onTimeSelect(calendar.getTime());
        }
    }
}
