/*
 * Shows teams as cards in a RecyclerView, one inflated item_community_hallcrop row per
 * CorpsListBean. onCreateViewHolder inflates a row and its ViewHolder looks up the four views
 * once. onBindViewHolder fills those views from the bean at that position and sends taps and
 * long-presses to the OnItemClickListener set through setOnItemClickListener. The list passed to
 * the constructor is the only data source, so its size is the row count.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.CorpsListBean;
import com.lorrilor.gla.utils.UtilsGameType;

import java.util.List;

/**
 * 广场的战队的adapter
 */

public class HallCropsAdapter extends RecyclerView.Adapter<HallCropsAdapter.ViewHolder>{
    private Context context;
    private List<CorpsListBean> corpsListBeanList;
    /**
     * Called without a null check on every tap and long-press, so setOnItemClickListener must run
     * before a row can be touched.
     */
    public HallCropsAdapter.OnItemClickListener clickListener;//监听接口

    /**
     * Keeps the caller's list by reference, so later changes to it appear once the caller notifies
     * the adapter.
     */
    public HallCropsAdapter(Context context, List<CorpsListBean> corpsListBeanList) {
        this.context = context;
        this.corpsListBeanList = corpsListBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_hallcrop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time instead of capturing the bind-time index, so it
                // matches the row's current place in the layout.
                int pos = holder.getLayoutPosition();
                clickListener.onClick(holder.itemView,pos);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = holder.getLayoutPosition();
                clickListener.onLongClick(holder.itemView,pos);
                // Returning false leaves the long-press unconsumed, so the tap handler can also
                // run when the finger lifts.
                return false;
            }
        });

        ImageLoader.setImagePhoto(corpsListBeanList.get(position).getIcon(),holder.backGround);
        holder.cropName.setText(corpsListBeanList.get(position).getNick());
        holder.cropPersonNumber.setText(corpsListBeanList.get(position).getMembernum());
        // The label is derived from the bean's game type by UtilsGameType, not read from the bean
        // directly.
        holder.gameName.setText(UtilsGameType.getSimpleNameByGame(corpsListBeanList.get(position).getGametype()));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return corpsListBeanList.size();
    }
    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView backGround;
        private TextView cropName;
        private TextView cropPersonNumber;
        private TextView gameName;

        public ViewHolder(View itemView) {
            super(itemView);
            backGround = (ImageView)itemView.findViewById(R.id.img_item_hallcrop_background);
            cropName= (TextView)itemView.findViewById(R.id.tv_item_hallcrop_cropname);
            cropPersonNumber=(TextView)itemView.findViewById(R.id.tv_item_hallcrop_personnumber);
            gameName=(TextView)itemView.findViewById(R.id.tv_item_hallcrop_gamename);
        }
    }
    /**
     * 监听
     */
    public void setOnItemClickListener(HallCropsAdapter.OnItemClickListener onItemClickListener){
        clickListener = onItemClickListener;
    }
    //自定义监听接口
    public interface OnItemClickListener{
        void onClick(View view, int position);
        void onLongClick(View view,int position);
    }
}
