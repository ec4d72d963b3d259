/*
 * Hardware digit keys and text committed by the soft keyboard both pass through changed, which
 * appends digits only while a cell is free, redraws the cells and then notifies the listener.
 * Delete keys and deleteSurroundingText remove one digit through deleteLast. setPassword clears
 * the input and then feeds the given text, which is not filtered for digits, through the same
 * path.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the jungly GridPasswordView library (not served by Maven Central):
 * a row of digit cells (six, or android:maxLength from the layout) filled from the keyboard.
 * Each change tells the listener the text so far; filling the last cell also reports the
 * finished input. Digits show as dots unless password visibility is on.
 */
public class GridPasswordView extends LinearLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView[] cells;
    private final StringBuilder password = new StringBuilder();
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int length = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        cells = new TextView[Math.max(length, 1)];
        setOrientation(HORIZONTAL);
        setFocusableInTouchMode(true);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(18);
            cell.setPadding(0, 16, 0, 16);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(2, 0xFFBBBBBB);
            cell.setBackground(border);
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(GridPasswordView.this, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return password.toString();
    }

    /** Replaces the input (cut to the number of cells); the listener hears it like typing. */
    public void setPassword(String text) {
        password.setLength(0);
        changed(text == null ? "" : text);
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showCells();
    }

    private void changed(CharSequence added) {
        for (int i = 0; i < added.length() && password.length() < cells.length; i++) {
            password.append(added.charAt(i));
        }
        showCells();
        if (listener != null) {
            listener.onTextChanged(getPassWord());
            if (password.length() == cells.length) {
                listener.onInputFinish(getPassWord());
            }
        }
    }

    private void deleteLast() {
        if (password.length() > 0) {
            password.setLength(password.length() - 1);
            changed("");
        }
    }

    private void showCells() {
        for (int i = 0; i < cells.length; i++) {
            String text = "";
            if (i < password.length()) {
                text = passwordVisible ? String.valueOf(password.charAt(i)) : "●";
            }
            cells[i].setText(text);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < cells.length) {
                changed(String.valueOf((char) ('0' + keyCode - KeyEvent.KEYCODE_0)));
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        digits.append(text.charAt(i));
                    }
                }
                if (digits.length() > 0 && password.length() < cells.length) {
                    changed(digits);
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                deleteLast();
                return true;
            }
        };
    }
}
