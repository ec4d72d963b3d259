/*
 * doWaht in CommonRecycleViewAdapter asks this holder for views; the cache lives as long as the
 * holder, so a recycled item reuses the views it already found.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder for CommonRecycleViewAdapter that caches the views of its item found by id.
 */
public class CommonRecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonRecycleViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id the item lacks caches null, so it is searched again on every call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
