package com.lorrilor.applibrary.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.xutils.common.util.LogUtil;

/**
 * LinearLayoutManager for lists whose data is replaced while a pull refresh or load more is
 * running: a layout pass that meets an out-of-date position is skipped instead of crashing, and
 * the next notify lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("layout skipped: " + e.getMessage());
        }
    }
}
