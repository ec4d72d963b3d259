/*
 * Binds a list of team entries to RecyclerView rows that show the team's nickname, a description
 * and a round icon. Each entry holds a team id and a title. During every bind, SysCorpsListDao
 * supplies the nickname, the fallback description and the icon for that id. Tap and long-press
 * events go to clickListener with the row's layout position at the moment of the event, and no
 * vote count is shown.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.SysCorpsListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 资讯战队数据处理
 */
public class InfoTeamAdapter extends RecyclerView.Adapter<InfoTeamAdapter.ViewHolder> {

    /**
     * getItemCount calls size() on this field directly, so setSysCorpsListBeanList must run before
     * the adapter is used.
     */
    private List<SysCorpsListBean> sysCorpsListBeanList;

    public List<SysCorpsListBean> getSysCorpsListBeanList() {
        return sysCorpsListBeanList;
    }

    public void setSysCorpsListBeanList(List<SysCorpsListBean> sysCorpsListBeanList) {
        this.sysCorpsListBeanList = sysCorpsListBeanList;
        notifyDataSetChanged();
    }

    private SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();

    public interface OnItemClickListener {
        void onClick(View v, int position);
        void onLongClick(View v, int position);
    }

    /**
     * This stays null until setOnItemClickListener runs, and both row handlers call it
     * unconditionally.
     */
    public OnItemClickListener clickListener;

    @Override
    public InfoTeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_info_recomment_star = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_recomment_team, parent, false);
        ViewHolder viewHolder = new ViewHolder(item_info_recomment_star);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading getLayoutPosition at click time keeps the reported index in step with
                // later inserts or moves, unlike the position captured at bind.
                int layoutPosition = holder.getLayoutPosition();
                clickListener.onClick(holder.itemView, layoutPosition);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                clickListener.onLongClick(holder.itemView, layoutPosition);
                // Returning false leaves the long press unconsumed, so a normal click may follow
                // it when the press ends.
                return false;
            }
        });
        // Each field triggers its own DAO lookup by the same team id, so one bind makes three
        // lookups.
        holder.tvName.setText(sysCorpsListDao.getSysCorps(sysCorpsListBeanList.get(position).getSyscorpsid()).getNick());
        // When the entry's title equals "", the team's own description is shown instead; any
        // non-empty title wins.
        holder.tvDes.setText(sysCorpsListBeanList.get(position).getTitle().equals("") ? sysCorpsListDao.getSysCorps(sysCorpsListBeanList.get(position).getSyscorpsid()).getDes() : sysCorpsListBeanList.get(position).getTitle());
        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(sysCorpsListBeanList.get(position).getSyscorpsid()).getIcon(), holder.circleImageViewPhoto);
    }

    @Override
    public int getItemCount() {
        return sysCorpsListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvDes;
        CircleImageView circleImageViewPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_info_recomment_team_name);
            tvDes = (TextView) itemView.findViewById(R.id.tv_item_info_recomment_team_des);
            circleImageViewPhoto = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_info_recomment_team_photo);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

}
