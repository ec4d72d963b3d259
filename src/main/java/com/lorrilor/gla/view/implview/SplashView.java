/*
 * Contract for a splash screen: gives a Context, shows toasts, finishes itself, and goes to main
 * normally or on error.
 */
package com.lorrilor.gla.view.implview;

import android.content.Context;

public interface SplashView {

    void toMainActivity();

    Context getContext();

    void showToast(String msg);

    void finishThisActivity();

    void errorToMainActivity();
}
