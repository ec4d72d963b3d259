/*
 * Shows a read-only vote result list in a RecyclerView, where each row gives a team's icon, nick,
 * support count and description. The list starts out null and is filled through
 * setVotelistBeenList, which also asks the view to redraw. getItemCount treats a null list as
 * empty, so the adapter can be attached before the data arrives.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.VotelistBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 投票列表适配
 */
public class TeamVotedAdapter extends RecyclerView.Adapter<TeamVotedAdapter.VotedHolder> {

    private List<VotelistBean> votelistBeenList;


    public List<VotelistBean> getVotelistBeenList() {
        return votelistBeenList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again from the new list.
     */
    public void setVotelistBeenList(List<VotelistBean> votelistBeenList) {
        this.votelistBeenList = votelistBeenList;
        notifyDataSetChanged();
    }

    @Override
    public VotedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_voted, parent, false);
        VotedHolder votedHolder = new VotedHolder(view);
        return votedHolder;
    }

    @Override
    public void onBindViewHolder(TeamVotedAdapter.VotedHolder holder, final int position) {
        // Every field is read from the item at the bound position and written into the views that
        // VotedHolder looked up from item_team_voted.
        ImageLoader.setImagePhoto(votelistBeenList.get(position).getIcon(), holder.circleImageView);
        holder.tvNick.setText(votelistBeenList.get(position).getNick());
        holder.tvSupportNumber.setText(votelistBeenList.get(position).getSum());
        holder.tvDes.setText(votelistBeenList.get(position).getDes());
    }

    @Override
    public int getItemCount() {
        return votelistBeenList == null ? 0 : votelistBeenList.size();
    }

    /**
     * Looks up the four row views once, when the holder is created, so binding a row needs no
     * findViewById calls.
     */
    class VotedHolder extends RecyclerView.ViewHolder {
        private CircleImageView circleImageView;
        private TextView tvNick;
        private TextView tvSupportNumber;
        private TextView tvDes;

        public VotedHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.img_team_voted_icon);
            tvNick = (TextView) itemView.findViewById(R.id.tv_team_voted_nick);
            tvSupportNumber = (TextView) itemView.findViewById(R.id.tv_team_voted_supportnumber);
            tvDes = (TextView) itemView.findViewById(R.id.tv_team_voted_des);

        }
    }
}
