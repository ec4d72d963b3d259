/*
 * Binds a list of player entries to RecyclerView rows that show the player's nickname, a
 * description, a round avatar and a vote count. Each entry carries only a player id plus its own
 * title and vote number. The nickname, the fallback description and the icon are read through
 * SysPlayerListDao for that id at bind time. Taps and long presses go to one OnItemClickListener
 * along with the row's current layout position, and setSysplayerlistBeanList replaces the list and
 * redraws every row.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.SysplayerlistBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 资讯推荐选手数据处理
 */
public class InfoStarAdapter extends RecyclerView.Adapter<InfoStarAdapter.ViewHolder> {

    /**
     * getItemCount calls size() on this field directly, so the list has to be set before the
     * adapter is attached to a RecyclerView.
     */
    private List<SysplayerlistBean> sysplayerlistBeanList;

    public List<SysplayerlistBean> getSysplayerlistBeanList() {
        return sysplayerlistBeanList;
    }

    public void setSysplayerlistBeanList(List<SysplayerlistBean> sysplayerlistBeanList) {
        this.sysplayerlistBeanList = sysplayerlistBeanList;
        notifyDataSetChanged();
    }

    /**
     * A single DAO instance, created with the adapter, serves every bind.
     */
    private SysPlayerListDao sysPlayerListDao=new SysPlayerListDao();

    @Override
    public InfoStarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item_info_recomment_star = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_recomment_star, parent, false);
        ViewHolder viewHolder = new ViewHolder(item_info_recomment_star);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than taken from the bind
                // parameter, so it matches the row's place in the current layout even after
                // inserts or moves.
                int layoutPosition = holder.getLayoutPosition();
                onItemClickListener.onClick(holder.itemView, layoutPosition);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                onItemClickListener.onLongClick(holder.itemView, layoutPosition);
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the ordinary click when the press ends.
                return false;
            }
        });

        // The DAO is queried by the same player id once per field, so each bind makes three
        // lookups.
        holder.tvName.setText(sysPlayerListDao.getSysPlayer(sysplayerlistBeanList.get(position).getSysplayerid()).getNick());
        // An empty title falls back to the player's stored description: title "" shows getDes(),
        // while a title "MVP" shows "MVP".
        holder.tvDes.setText(sysplayerlistBeanList.get(position).getTitle().equals("") ? sysPlayerListDao.getSysPlayer(sysplayerlistBeanList.get(position).getSysplayerid()).getDes() : sysplayerlistBeanList.get(position).getTitle());
        ImageLoader.setImagePhoto(sysPlayerListDao.getSysPlayer(sysplayerlistBeanList.get(position).getSysplayerid()).getIcon(), holder.circleImageViewPhoto);
        // For an entry whose playerstar is 12, the label reads 投票数：12.
        holder.tvNumber.setText("投票数：" + sysplayerlistBeanList.get(position).getPlayerstar());
    }

    @Override
    public int getItemCount() {
        return sysplayerlistBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvDes, tvNumber;
        private CircleImageView circleImageViewPhoto;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_item_info_recomment_star_name);
            tvDes = (TextView) itemView.findViewById(R.id.tv_item_info_recomment_star_des);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_item_info_recomment_star_number);
            circleImageViewPhoto = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_info_recomment_star_photo);
        }
    }


    // 定义一个监听接口，作为参数传进去
    public interface OnItemClickListener {
        void onClick(View view, int pos);

        void onLongClick(View view, int pos);
    }

    // 设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Both row handlers call the stored listener without a null check, so this has to run
        // before any row is tapped or long-pressed.
        this.onItemClickListener = onItemClickListener;
    }

    //初始化接口为null
    public OnItemClickListener onItemClickListener = null;
}
