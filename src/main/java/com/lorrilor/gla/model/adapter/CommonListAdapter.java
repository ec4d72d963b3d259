package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over one row layout. The list is shared with the caller, not copied,
 * so changing it and calling notifyDataSetChanged shows the change. A null list shows no rows.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected int layoutId;

    public CommonListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId);
        doWhat(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Fills one row: holder gives the row's views, bean is the item at position.
     */
    public abstract void doWhat(CommonViewHolder holder, T bean, int position);
}
