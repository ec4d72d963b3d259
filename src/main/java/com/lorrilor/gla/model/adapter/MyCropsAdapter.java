/*
 * Lists the user's crops in a RecyclerView, showing each one's icon, name, member count and short
 * game name. Taps and long presses are sent with the item's current layout position to the
 * OnItemClickListener registered through setOnItemClickListener.
 */
package com.lorrilor.gla.model.adapter;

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

public class MyCropsAdapter extends RecyclerView.Adapter<MyCropsAdapter.ViewHolder> {

    /**
     * Keeps the given list by reference. getItemCount calls size() on it directly, so the list
     * must not be null.
     */
    public MyCropsAdapter(List<CorpsListBean> corpsListBeanList) {
        this.corpsListBeanList = corpsListBeanList;
    }

    private List<CorpsListBean> corpsListBeanList;

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView background;
        private TextView cropName;
        private TextView cropPersonNumber;
        private TextView gameName;

        public ViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.img_item_mycrop_background);
            cropName = (TextView) itemView.findViewById(R.id.tv_item_mycrop_cropname);
            cropPersonNumber = (TextView) itemView.findViewById(R.id.tv_item_mycrop_personnumber);
            gameName = (TextView) itemView.findViewById(R.id.tv_item_mycrop_gamename);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_mycrops, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }
    public interface OnItemClickListener{
        void onClick(View view,int position);
        void onLongClick(View v,int position);
    }
    /**
     * Must be set before the first tap or long press, because both handlers call it without a null
     * check.
     */
    public OnItemClickListener clickListener;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time from the holder, not taken from the bind-time
                // position.
                int layoutpositon = holder.getLayoutPosition();
                clickListener.onClick(holder.itemView,layoutpositon);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int layoutpositon = holder.getLayoutPosition();
                clickListener.onLongClick(view,layoutpositon);
                // Returns false, so the long press is not consumed.
                return false;
            }
        });
        // Each row's content is taken from the list item at the bound position.
        ImageLoader.setImagePhoto(corpsListBeanList.get(position).getIcon(), holder.background);
        holder.cropName.setText(corpsListBeanList.get(position).getNick());
        holder.cropPersonNumber.setText(corpsListBeanList.get(position).getMembernum());
        // The gametype value is turned into a short display name by
        // UtilsGameType.getSimpleNameByGame.
        holder.gameName.setText(UtilsGameType.getSimpleNameByGame(corpsListBeanList.get(position).getGametype()));
    }

    @Override
    public int getItemCount() {
        return corpsListBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener=listener;
    }
}
