/*
 * Lists users with avatar and nickname, plus a checkbox for choosing whom to add. The choice is
 * kept in the public states map, keyed by adapter position: a present key means checked and an
 * absent key means unchecked. Callers can read the map to find the chosen positions. Binding
 * redraws each checkbox from that map, so reused views do not carry another row's check.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.UserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 添加群成员
 */

public class AddCropsMemberNextAdapter extends RecyclerView.Adapter<AddCropsMemberNextAdapter.ViewHolder> {
    private Context context;
    List<UserListBean> userListBeanList;

    /**
     * Holds only true values; unchecking removes the key instead of storing false. Keys are
     * positions, not user ids, so they stay tied to positions if the list changes.
     */
    public HashMap<Integer, Boolean> states = new HashMap<>();


    public AddCropsMemberNextAdapter(Context context, List<UserListBean> userListBeanList) {
        this.userListBeanList = userListBeanList;
        this.context = context;
    }

    @Override
    public AddCropsMemberNextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_createcrops_addmember, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ImageLoader.setImagePhoto(userListBeanList.get(position).getIcon(), holder.circleImageView);
        holder.textView.setText(userListBeanList.get(position).getNick());
        // 复用视图时按当前位置恢复勾选状态，并避免触发旧监听
        holder.checkBox.setOnCheckedChangeListener(null);
        // A null lookup means unchecked, so position 3 with no entry binds as unchecked.
        holder.checkBox.setChecked(states.get(position) != null);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    states.put(position, b);
                } else {
                    states.remove(position);
                }
                // Reapplies the state just stored; it matches the box's current state, so
                // CompoundButton does not call the listener again.
                holder.checkBox.setChecked(states.get(position) == null ? false : true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter keeps by reference rather
        // than copying.
        return userListBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private CircleImageView circleImageView;
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_item_addmember_chose);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_addmember_photo);
            textView = (TextView) itemView.findViewById(R.id.tv_item_addmember_name);
        }
    }
}
