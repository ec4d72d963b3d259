/*
 * Binds player records to avatar-and-nickname rows in a RecyclerView and forwards taps and long
 * presses to one optional listener. The caller swaps in a whole list through setSysPlayerBeanList,
 * which asks for a full rebind. onBindViewHolder then fills each row, using a default picture and
 * an empty name for a null entry. Both callbacks report the holder's position at the moment of the
 * touch, not the position it was bound at.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方战队参赛队员列表（头像和昵称）
 */

public class CropsMemberAdapter extends RecyclerView.Adapter<CropsMemberAdapter.ViewHolder> {
    /**
     * Read at touch time rather than at bind time, so a listener set after rows are shown still
     * receives their events; while it is null, touches are ignored.
     */
    public OnItemClickListener clickListener;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives; the setter may
     * still store null, which getItemCount also handles.
     */
    private List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();

    public CropsMemberAdapter() {
    }

    public void setSysPlayerBeanList(List<SysPlayerBean> sysPlayerBeanList) {
        // Stores the caller's list itself, so later edits to it appear on screen only after
        // another notify call.
        this.sysPlayerBeanList = sysPlayerBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crops_members, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onLongClick(holder.itemView, holder.getLayoutPosition());
                }
                // Returning false leaves the long press unconsumed, so lifting the finger can
                // still fire the normal click as well.
                return false;
            }
        });
        // 本地没有该选手时留空
        SysPlayerBean sysPlayerBean = sysPlayerBeanList.get(position);
        // Both branches set both views because a recycled holder would otherwise keep the previous
        // row's picture and name.
        if (sysPlayerBean != null) {
            ImageLoader.setImagePhoto(sysPlayerBean.getIcon(), holder.circleImageView);
            holder.textView.setText(sysPlayerBean.getNick());
        } else {
            holder.circleImageView.setImageResource(R.mipmap.default_crops_image);
            holder.textView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return sysPlayerBeanList == null ? 0 : sysPlayerBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView circleImageView;
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_cropsmembers_photo);
            textView = (TextView) itemView.findViewById(R.id.tv_item_cropsmembers_name);
        }
    }

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
