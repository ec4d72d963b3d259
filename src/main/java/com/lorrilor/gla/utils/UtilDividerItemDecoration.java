/*
 * Draws a divider after each visible child of a RecyclerView and reserves room for it.
 * getItemOffsets adds the divider's thickness below each item, or to its right, and onDraw paints
 * the drawable into that gap. Both methods take the thickness from size(), so the reserved gap and
 * the drawn line always match. The orientation is fixed at construction, and any value other than
 * VERTICAL is treated as horizontal.
 */
package com.lorrilor.gla.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the rows (VERTICAL, 1) or columns (HORIZONTAL, 0) of a list, drawn with
 * the theme's listDivider, or a 1px grey line when the theme has none.
 */
public class UtilDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private final int orientation;

    public UtilDividerItemDecoration(Context context, int orientation) {
        // Reads listDivider from the context's theme. The TypedArray is recycled right after the
        // drawable is taken from it.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        if (drawable == null) {
            drawable = new ColorDrawable(Color.rgb(0xdd, 0xdd, 0xdd));
        }
        this.divider = drawable;
        this.orientation = orientation;
    }

    private int size(boolean vertical) {
        int size = vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A ColorDrawable reports no intrinsic size (-1), so the grey fallback becomes a 1px line.
        // Any size of 0 or less is raised to 1.
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            // Lines span the list's width inside its left and right padding.
            int right = parent.getWidth() - parent.getPaddingRight();
            int height = size(true);
            // Every attached child gets a line, the last one included.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts at the child's bottom plus its bottom margin, shifted by
                // translationY so it follows items while they animate. For example, bottom 200,
                // margin 4, translation 0 and height 1 give a line from 204 to 205.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + height);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int width = size(false);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The same placement turned sideways: the line starts at the child's right edge
                // plus its right margin plus translationX.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, top, left + width, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom offset, or the right offset when horizontal, is set, matching where
            // onDraw paints. With a 1px line, each item is pushed down by 1px.
            outRect.set(0, 0, 0, size(true));
        } else {
            outRect.set(0, 0, size(false), 0);
        }
    }
}
