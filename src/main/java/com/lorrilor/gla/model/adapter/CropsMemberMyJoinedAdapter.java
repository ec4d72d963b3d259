/*
 * Shows the members of a joined team as avatar-and-nickname rows in a RecyclerView, with the
 * Context and the list fixed at construction. onBindViewHolder first installs touch handlers that
 * forward the holder's current position to the optional listener, then calls bind to fill the
 * views. No setter replaces the list, so a caller that edits it must call a notify method itself.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.UserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 战队成员列表（已加入的战队，只显示成员）
 */

public class CropsMemberMyJoinedAdapter extends RecyclerView.Adapter<CropsMemberMyJoinedAdapter.ViewHolder> {
    /**
     * Used for inflation in place of the parent's context, so rows take this context's theme.
     */
    private Context context;
    public OnItemClickListener clickListener;
    /**
     * A null list gives a count of 0, but a null element is not handled: bind calls getIcon on it
     * and throws.
     */
    private List<UserListBean> userListBeanList;

    public CropsMemberMyJoinedAdapter(Context context, List<UserListBean> userListBeanList) {
        this.context = context;
        this.userListBeanList = userListBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_crops_members, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getLayoutPosition is read when the tap happens, so after insertions or
                    // removals the index matches what is on screen.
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
                // false leaves the press unconsumed, so the normal click may follow it.
                return false;
            }
        });
        bind(holder, position);
    }

    /**
     * Unlike CropsMemberAdapter there is no fallback picture here; every element is expected to
     * hold an icon and a nick.
     */
    void bind(ViewHolder holder, int position) {
        ImageLoader.setImagePhoto(userListBeanList.get(position).getIcon(), holder.circleImageView);
        holder.textView.setText(userListBeanList.get(position).getNick()); //昵称
    }

    @Override
    public int getItemCount() {
        return userListBeanList == null ? 0 : userListBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView textView;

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
