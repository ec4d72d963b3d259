package com.lorrilor.applibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Confirmation dialogs and the shared loading dialog, built in code.
 */
public class UtilsDialog {

    /**
     * Button callbacks. flag is the value given when the dialog was created.
     */
    public interface EnterOrBackDialogListener {
        void onWarningDialogOK(int flag);

        void onWarningDialogCancel(int flag);
    }

    /** The one loading dialog shown by showDialog and closed by hintDialog. */
    private static Dialog loadingDialog;

    /**
     * A two-button dialog; the caller shows it. A null or empty title leaves the title out. Back
     * and a touch outside close it without calling the listener.
     */
    public static Dialog createDialogYesNoWarming(Context context, int flag, String msg, String title,
                                                  String ok, String cancel, EnterOrBackDialogListener listener) {
        Dialog dialog = build(context, flag, title, msg, ok, cancel, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Same as createDialogYesNoWarming, but only the buttons close it.
     */
    public static Dialog createDialogYesNoWarmingNoCancel(Context context, int flag, String msg, String title,
                                                          String ok, String cancel, EnterOrBackDialogListener listener) {
        Dialog dialog = build(context, flag, title, msg, ok, cancel, listener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static Dialog build(Context context, final int flag, String title, String msg, String ok,
                                String cancel, final EnterOrBackDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onWarningDialogOK(flag);
                }
            }
        });
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onWarningDialogCancel(flag);
                }
            }
        });
        return builder.create();
    }

    /**
     * Shows the loading dialog over context, replacing one still open.
     */
    public static void showDialog(Context context) {
        hintDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    /**
     * Closes the loading dialog, if one is open.
     */
    public static void hintDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
            loadingDialog = null;
        }
    }
}
