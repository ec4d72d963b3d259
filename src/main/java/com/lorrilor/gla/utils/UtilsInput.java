/*
 * Shows and hides the soft keyboard for a given view through the system InputMethodManager. Both
 * methods stop short of the keyboard call when that service lookup returns null.
 */
package com.lorrilor.gla.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard.
 */
public class UtilsInput {

    /**
     * Hides by the view's window token, so any view attached to the window will do, not only the
     * focused one.
     */
    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses view and opens the keyboard for it.
     */
    public static void ShowKeyboard(View view) {
        // The view is made focusable and given focus first, because showSoftInput only acts on the
        // view that holds input focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
