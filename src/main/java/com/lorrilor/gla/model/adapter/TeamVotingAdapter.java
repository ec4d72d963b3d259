/*
 * Drives the voting list for one city, where each row shows a team's icon, nick, description and
 * support count, plus a vote button. The button's image follows the shared isvote flag and the
 * item's childtype. When a logged-out user taps the button, a login dialog opens. When a logged-in
 * user taps it while isvote is "0", a vote request is sent for that row's city and team id, and on
 * success getData fetches the city's list again. getData stores the returned flag before the list,
 * because setVotelistBeenList triggers the rebind that reads the flag.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultVote;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.VotelistBean;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.view.implview.TeamVotingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.x;

/**
 * 投票列表适配
 */
public class TeamVotingAdapter extends RecyclerView.Adapter<TeamVotingAdapter.VotingHolder> {

    private List<VotelistBean> votelistBeenList;
    private TeamVotingView teamVotingView;
    /**
     * Vote state from the server, compared with "0" and "1" both in onBindViewHolder and in the
     * click handler. It has to be set before any row is bound, because equals is called on it.
     */
    private String isvote;

    public String getIsvote() {
        return isvote;
    }

    public void setIsvote(String isvote) {
        this.isvote = isvote;
    }

    public List<VotelistBean> getVotelistBeenList() {
        return votelistBeenList;
    }

    public TeamVotingAdapter(TeamVotingView teamVotingView) {
        this.teamVotingView = teamVotingView;
    }

    /**
     * Swaps in the new list and rebinds every row, which also reapplies the current isvote to each
     * button.
     */
    public void setVotelistBeenList(List<VotelistBean> votelistBeenList) {
        this.votelistBeenList = votelistBeenList;
        notifyDataSetChanged();
    }

    @Override
    public VotingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_voting, parent, false);
        VotingHolder votingHolder = new VotingHolder(view);
        return votingHolder;
    }

    @Override
    public void onBindViewHolder(TeamVotingAdapter.VotingHolder holder, final int position) {
        ImageLoader.setImagePhoto(votelistBeenList.get(position).getIcon(), holder.imgIcon);
        holder.tvNick.setText(votelistBeenList.get(position).getNick());
        holder.tvDes.setText(votelistBeenList.get(position).getDes());
        holder.tvSupport.setText("支持数：" + votelistBeenList.get(position).getSum());
        // With isvote "0", every row gets the has-vote image. With "1", rows whose childtype is
        // "0" get the forbid image and the rest get the not-voted image. Any other value leaves
        // whatever image the recycled view last had.
        if (isvote.equals("0")) {
            holder.imgBtnVote.setImageResource(R.mipmap.vote_state_has);
        } else if (isvote.equals("1")) {
            if (votelistBeenList.get(position).getChildtype().equals("0")) {
                holder.imgBtnVote.setImageResource(R.mipmap.vote_state_forbid);
            } else {
                holder.imgBtnVote.setImageResource(R.mipmap.vote_state_not);
            }
        }
        // A new listener is set on each bind and replaces the one from the row this holder showed
        // before, so the captured position belongs to the current bind.
        holder.imgBtnVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsLogin.isLogin()) {
                    // Only isvote "0" sends a request; for any other value, a tap from a logged-in
                    // user does nothing.
                    if (isvote.equals("0")) {
                        HttpDataResultVote.voteAddvote(votelistBeenList.get(position).getCity(), votelistBeenList.get(position).getSyscorpsid(), new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    // After a successful vote, the list for the same city is
                                    // fetched again, which refreshes the sums and isvote. In both
                                    // branches, the toast shows the description the server
                                    // returned.
                                    getData(votelistBeenList.get(position).getCity());
                                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    UtilsLogin.toLoginDialog(view.getContext());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return votelistBeenList == null ? 0 : votelistBeenList.size();
    }

    class VotingHolder extends RecyclerView.ViewHolder {
        private CircleImageView imgIcon;
        private TextView tvNick;
        private TextView tvDes;
        private TextView tvSupport;
        private ImageButton imgBtnVote;

        public VotingHolder(View itemView) {
            super(itemView);
            imgIcon = (CircleImageView) itemView.findViewById(R.id.img_team_voting_icon);
            tvNick = (TextView) itemView.findViewById(R.id.tv_team_voting_nick);
            tvDes = (TextView) itemView.findViewById(R.id.tv_team_voting_des);
            tvSupport = (TextView) itemView.findViewById(R.id.tv_team_voting_supportnumber);
            imgBtnVote = (ImageButton) itemView.findViewById(R.id.imgBtn_team_voting_vote);
        }
    }

    /**
     * Fetches the vote list for a city. On success it sets isvote first and then the list, so the
     * rebind that follows reads the new flag. On failure it only toasts the server's description
     * and leaves the current data in place.
     */
    public void getData(String city) {
        HttpDataResultVote.voteVotelist(city, new DataResult<CommonBean<DataBean<VotelistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VotelistBean>> result) {
                if (result.isSuccess()) {
                    setIsvote(result.getData().getIsvote());
                    setVotelistBeenList(result.getData().getVotelist());
                } else {
                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
