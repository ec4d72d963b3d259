/*
 * Shows a team's members in a RecyclerView, with two extra tiles after them, "添加" and "删除".
 * getItemCount reports two more rows than the list holds, and onBindViewHolder picks member data
 * or a fixed tile from the position. Every row, the two tiles included, reports clicks and long
 * clicks to one OnItemClickListener. The caller tells the tiles apart by comparing the reported
 * position with the list size.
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
 * 战队成员列表，列表尾部附加"添加"和"删除"两项
 */

public class CropsMemberMyCreateAdapter extends RecyclerView.Adapter<CropsMemberMyCreateAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be set through setOnItemClickListener before the user touches a row, because both row
     * listeners call it without a check.
     */
    public OnItemClickListener clickListener;
    private List<UserListBean> userListBeanList;

    /**
     * The list is kept by reference, so items the caller adds later only appear after it notifies
     * the adapter.
     */
    public CropsMemberMyCreateAdapter(Context context, List<UserListBean> userListBeanList) {
        this.context = context;
        this.userListBeanList = userListBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //LayoutInflater.inflate() 填充到new ViewHolder(view)
        View view = LayoutInflater.from(context).inflate(R.layout.item_crops_members, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //将数据与界面进行绑定
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it reflects
                // where the row is currently laid out.
                int layoutPosition = holder.getLayoutPosition();
                clickListener.onClick(holder.itemView, layoutPosition);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutPosition = holder.getLayoutPosition(); //返回当前点击的RecycleView的位置
                clickListener.onLongClick(holder.itemView, layoutPosition);
                // Returning false leaves the long press unconsumed, so the view can still deliver
                // an ordinary click when the finger lifts.
                return false;
            }
        });
        // With 3 members, positions 0–2 show members, 3 shows "添加" and 4 shows "删除". Both tiles
        // reuse the same add image and differ only in their text.
        if (position == userListBeanList.size()) {
            holder.circleImageView.setImageResource(R.mipmap.community_createcrops_add);
            holder.textView.setText("添加");
        } else if (position == userListBeanList.size() + 1) {
            holder.circleImageView.setImageResource(R.mipmap.community_createcrops_add);
            holder.textView.setText("删除");
        } else {
            // Only reached for positions below the list size, so get(position) stays in range.
            ImageLoader.setImagePhoto(userListBeanList.get(position).getIcon(), holder.circleImageView);
            holder.textView.setText(userListBeanList.get(position).getNick()); //昵称
        }

    }

    @Override
    public int getItemCount() { //item的数量
        // An empty list still yields 2 rows, the two action tiles.
        return userListBeanList.size() + 2; //因为在列表的尾部还有两个图标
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
        // Replaces any earlier listener; the adapter holds only one.
        this.clickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the whole row view and its layout position, including the positions
     * of the two trailing tiles.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
