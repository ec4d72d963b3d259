/*
 * Builds one overlay: a dimmed, full-size frame with the white panel at its bottom. When
 * cancelable is set, a tap on the frame dismisses it, and because the panel is clickable, taps on
 * the panel do not reach the frame. show adds the overlay to the activity's content view and does
 * nothing for a context that is not an Activity. isShowing only checks whether the overlay has a
 * parent.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stand-in for the bigkoo Android-PickerView library (not served by Maven Central):
 * the part both pickers share. The picker is a panel laid over the bottom of the activity's
 * content (not a dialog), with 取消 / title / 确定 on top and wheel columns below. Back keys are
 * left to the activity, which asks isShowing() and calls dismiss().
 */
abstract class BasePickerView {

    protected final Context context;
    private final FrameLayout overlay;
    private final TextView tvTitle;
    protected final LinearLayout columns;
    private boolean cancelable;

    BasePickerView(Context context) {
        this.context = context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x66000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFEEEEEE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = barButton("取消");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        TextView tvSubmit = barButton("确定");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        bar.addView(tvCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvSubmit);

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView barButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF1E88E5);
        button.setPadding(32, 24, 32, 24);
        return button;
    }

    /** Adds one wheel column. */
    protected NumberPicker addColumn() {
        NumberPicker column = new NumberPicker(context);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /** Called when 确定 is pressed, before the picker closes. */
    protected abstract void onSubmit();

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        if (isShowing() || !(context instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
