package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over one item layout. The list is shared with the caller; a null list shows
 * no items.
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<CommonRecycleViewHolder> {
    protected Context context;
    protected List<T> list;
    protected int layoutId;

    public CommonRecycleViewAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public CommonRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecycleViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecycleViewHolder holder, int position) {
        doWaht(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Fills one item: holder gives the item's views, item is the entry at pos.
     */
    public abstract void doWaht(CommonRecycleViewHolder holder, T item, int pos);
}
