/*
 * Shows the invited members through the parent adapter's bind and adds one extra slot after them.
 * With three members, positions 0 to 2 are members and position 3 is the add item.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Context;

import com.lorrilor.gla.R;
import com.lorrilor.gla.model.bean.UserListBean;

import java.util.List;

/**
 * 创建战队时已邀请的成员，列表尾部附加"添加"一项
 */

public class AddCropsMemberAdapter extends CropsMemberMyJoinedAdapter {
    private List<UserListBean> userListBeanList;

    public AddCropsMemberAdapter(Context context, List<UserListBean> userListBeanList) {
        super(context, userListBeanList);
        // Same list object the parent gets, so adding to it and notifying the adapter moves the
        // add slot along.
        this.userListBeanList = userListBeanList;
    }

    @Override
    void bind(ViewHolder holder, int position) {
        // 成员之后的一项（position == size）为"添加"
        if (position == userListBeanList.size()) {
            holder.circleImageView.setImageResource(R.mipmap.community_createcrops_add);
            holder.textView.setText("添加");
        } else {
            super.bind(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return userListBeanList.size() + 1; //列表尾部的"添加"图标
    }
}
