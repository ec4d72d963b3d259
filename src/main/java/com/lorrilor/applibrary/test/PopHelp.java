package com.lorrilor.applibrary.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Bottom popups: getView inflates the content, initPop shows it along the bottom of the screen
 * and dims the activity until it is dismissed.
 */
public class PopHelp {

    public static View getView(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Shows view as a full-width popup at the bottom of activity; anchorId names a view of the
     * activity's layout whose window the popup attaches to (the decor view when it is missing).
     * The popup takes focus, so text fields in it can be typed into, and a touch outside or back
     * dismisses it.
     */
    public static PopupWindow initPop(final Activity activity, View view, int anchorId) {
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundAlpha(activity, 0.5f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        View anchor = activity.findViewById(anchorId);
        if (anchor == null) {
            anchor = activity.getWindow().getDecorView();
        }
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return pop;
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
