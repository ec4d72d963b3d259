/*
 * Lists betting games in a RecyclerView with two row layouts, one for games still in progress and
 * one for finished games. getItemViewType classifies each game from its two win fields,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it. Team
 * names and icons are not carried in the game list; each bind looks them up by team id through a
 * SysCorpsListDao. Click listeners installed on each bind open live, record, detail, result or
 * team pages, passing ids taken from the game at that position. The list is replaced through
 * setGameListBeanList, which also refreshes the view.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayedActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayingActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.activity.MyDaShangRecordActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 包含一个创建布局，一个绑定的adapter，以及Viewholder
 * 定义两个final int 常量，作为getItemViewType()返回的类型值
 */
public class DaShangBeforeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three methods must agree on them.
     */
    private final int BOCAI_PLAYING = 0; //比赛未结束
    private final int BOCAI_PLAYED = 1; //比赛已结束
    /**
     * Stays null until setGameListBeanList is called; getItemCount treats that case as an empty
     * list.
     */
    private List<GameListBean> gameListBeanList;
    /**
     * Created once per adapter and used on every bind to turn home and away team ids into team
     * records.
     */
    private SysCorpsListDao sysCorpsListDao;

    public DaShangBeforeAdapter() {
        sysCorpsListDao = new SysCorpsListDao();
    }

    public List<GameListBean> getGameListBeanList() {
        return gameListBeanList;
    }

    /**
     * Replaces the whole list and triggers a full rebind, so there are no per-item change
     * animations.
     */
    public void setGameListBeanList(List<GameListBean> gameListBeanList) {
        this.gameListBeanList = gameListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only produces these two values, so one branch always runs and holder is
        // never returned as null.
        switch (viewType) {
            //比赛未结束
            case BOCAI_PLAYING:
                View view = inflater.inflate(R.layout.item_bocai_before_playing, parent, false);
                holder = new PlayingViewHolder(view);
                break;
            //已结束
            case BOCAI_PLAYED:
                View view2 = inflater.inflate(R.layout.item_bocai_before_played, parent, false);
                holder = new PlayedViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's own view type is used, so the cast below always matches the holder class
        // built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case BOCAI_PLAYING:
                // Each bind installs fresh listeners that close over this bind's position and look
                // the game up again when clicked.
                final PlayingViewHolder playingViewHolder = (PlayingViewHolder) holder;
                //Unix时间戳转化时间格式
                playingViewHolder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gameListBeanList.get(position).getTime())));
                // Each team is looked up twice per bind, once here for the name and again below
                // for the icon; the "队" suffix is appended to the nick.
                playingViewHolder.tvZhudui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getNick() + "队");
                playingViewHolder.tvKedui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getNick() + "队");
                playingViewHolder.tvZhuduiSupport.setText(gameListBeanList.get(position).getHomecoin());
                playingViewHolder.tvKeduiSupport.setText(gameListBeanList.get(position).getAwaycoin());
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getIcon(), playingViewHolder.imgZhudui);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getIcon(), playingViewHolder.imgKedui);
                //跳转到Live页面
                playingViewHolder.btnLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The live page receives the game's id under "live", while the row tap
                        // below passes the separate sysgameid.
                        Intent intent = new Intent(v.getContext(), InfoVideoLiveDetailsActivity.class);
                        intent.putExtra("live", gameListBeanList.get(position).getId());
                        v.getContext().startActivity(intent);
                    }
                });
                //进入比赛未结束的Activity
                playingViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), DaShangDetailsPlayingActivity.class);
                        // Key "bocai_to_playing" must match what the in-progress detail page
                        // reads; the finished branch uses "bocai_to_played".
                        intent.putExtra("bocai_to_playing", gameListBeanList.get(position).getSysgameid());
                        v.getContext().startActivity(intent);
                    }
                });
                //跳转到战队详情
                playingViewHolder.imgZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The home or away team id goes to the team details page under "extra".
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getHome());
                    }
                });
                playingViewHolder.imgKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getAway());
                    }
                });
                // Without this break, control would fall into the finished-game branch and cast
                // the holder to the wrong class.
                break;

            case BOCAI_PLAYED:
                // Finished rows show the same time, names, support counts and icons as in-progress
                // rows, plus both win values and a win or lose image per side.
                final PlayedViewHolder playedViewHolder = (PlayedViewHolder) holder;
                //Unix时间戳转化时间格式
                playedViewHolder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gameListBeanList.get(position).getTime())));
                // The away name is set before the home name here, the reverse of the in-progress
                // branch; each still goes to its own view.
                playedViewHolder.tvKedui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getNick() + "队");
                playedViewHolder.tvZhudui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getNick() + "队");
                playedViewHolder.tvZhuduiSupport.setText(gameListBeanList.get(position).getHomecoin());
                playedViewHolder.tvKeduiSupport.setText(gameListBeanList.get(position).getAwaycoin());
                // The win fields are shown as given and are parsed as integers further down for
                // the win or lose images, so non-numeric values throw NumberFormatException there.
                playedViewHolder.tvZhuduiResult.setText(gameListBeanList.get(position).getHomewin());
                playedViewHolder.tvKeduiResult.setText(gameListBeanList.get(position).getAwaywin());
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getIcon(), playedViewHolder.imgZhudui);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getIcon(), playedViewHolder.imgKedui);
                //跳转到Record页面
                playedViewHolder.btnRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Record page receives the game's id under "record".
                        Intent intent = new Intent(v.getContext(), InfoVideoRecordDetailsActivity.class);
                        intent.putExtra("record", gameListBeanList.get(position).getId());
                        v.getContext().startActivity(intent);
                    }
                });
                //进入比赛已经结束的Activity
                playedViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), DaShangDetailsPlayedActivity.class);
                        intent.putExtra("bocai_to_played", gameListBeanList.get(position).getSysgameid());
                        v.getContext().startActivity(intent);
                    }
                });
                //查看竞猜结果
                playedViewHolder.llLookResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the user's betting record without passing anything about this
                        // game.
                        Intent intent = new Intent(v.getContext(), MyDaShangRecordActivity.class);
                        v.getContext().startActivity(intent);
                    }
                });
                //比赛是否获赢的结果
                playedViewHolder.imgZhuduiResult.setImageResource(Integer.parseInt(gameListBeanList.get(position).getHomewin()) > Integer.parseInt(gameListBeanList.get(position).getAwaywin()) ? R.mipmap.bocai_sheng : R.mipmap.bocai_fu);
                // Home gets the win image only when it strictly leads, and away gets the win image
                // only when it strictly leads. For a 3:1 result home shows win and away lose, for
                // 1:3 the reverse, and for 1:1 both sides show the lose image.
                playedViewHolder.imgKeduiResult.setImageResource(Integer.parseInt(gameListBeanList.get(position).getHomewin()) >= Integer.parseInt(gameListBeanList.get(position).getAwaywin()) ? R.mipmap.bocai_fu : R.mipmap.bocai_sheng);
                //跳转到战队详情
                playedViewHolder.imgZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same team-details jump as in the in-progress branch, registered again
                        // because these are different holder views.
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getHome());
                    }
                });
                playedViewHolder.imgKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getAway());
                    }
                });
                break;
        }
    }

    /**
     * The type is recomputed from the data on every call, so a game whose win fields change moves
     * to the other layout on the next refresh.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // A game counts as in progress only when both win fields are exactly the string "0". For
        // example "0"/"0" gives BOCAI_PLAYING, while "2"/"0" or "0"/"1" gives BOCAI_PLAYED. A null
        // homewin throws here.
        if (gameListBeanList.get(position).getHomewin().equals("0") && gameListBeanList.get(position).getAwaywin().equals("0")) {
            //比赛未结束
            type = BOCAI_PLAYING;
        } else {
            //比赛已结束
            type = BOCAI_PLAYED;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The null check keeps the list empty until setGameListBeanList has been called.
        return gameListBeanList == null ? 0 : gameListBeanList.size();
    }

    /**
     * Holds the views of an in-progress row, looked up once when the row is created so binds can
     * reuse them.
     */
    class PlayingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvZhudui;
        public TextView tvKedui;
        public TextView tvZhuduiSupport;
        public TextView tvKeduiSupport;
        public CircleImageView imgZhudui;
        public CircleImageView imgKedui;
        public Button btnLive;
        public LinearLayout linearLayout;

        public PlayingViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_bocai_time_before_playing);
            tvZhudui = (TextView) itemView.findViewById(R.id.tv_item_bocai_zhudui_before_playing);
            tvKedui = (TextView) itemView.findViewById(R.id.tv_item_bocai_kedui_before_playing);
            tvZhuduiSupport = (TextView) itemView.findViewById(R.id.tv_item_bocai_zhudui_support_number_before_playing);
            tvKeduiSupport = (TextView) itemView.findViewById(R.id.tv_item_bocai_kedui_support_number_before_playing);
            imgZhudui = (CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_bocai_zhudui_before_playing);
            imgKedui = (CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_bocai_kedui_before_playing);
            btnLive = (Button) itemView.findViewById(R.id.btn_item_bocai_live_before_playing);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_bocai_before_playing);
        }
    }

    /**
     * Holds the views of a finished row; besides the shared fields it has the result texts, result
     * images and a link to the betting record.
     */
    class PlayedViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvZhudui;
        public TextView tvKedui;
        public TextView tvZhuduiSupport;
        public TextView tvKeduiSupport;
        public CircleImageView imgZhudui;
        public CircleImageView imgKedui;
        public Button btnRecord;
        public LinearLayout linearLayout;
        /**
         * Tapping this area opens the betting record page rather than this game's details.
         */
        public LinearLayout llLookResult;
        public TextView tvZhuduiResult;
        public TextView tvKeduiResult;
        public ImageView imgZhuduiResult;
        public ImageView imgKeduiResult;

        public PlayedViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_bocai_time_before_played);
            tvZhudui = (TextView) itemView.findViewById(R.id.tv_item_bocai_zhudui_before_played);
            tvKedui = (TextView) itemView.findViewById(R.id.tv_item_bocai_kedui_before_played);
            tvZhuduiSupport = (TextView) itemView.findViewById(R.id.tv_item_bocai_zhudui_support_number_before_played);
            tvKeduiSupport = (TextView) itemView.findViewById(R.id.tv_item_bocai_kedui_support_number_before_played);
            imgZhudui = (CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_bocai_zhudui_before_played);
            imgKedui = (CircleImageView) itemView.findViewById(R.id.circlerImageview_item_bocai_kedui_before_played);
            btnRecord = (Button) itemView.findViewById(R.id.btn_item_bocai_record_before_played);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_bocai_before_played);
            llLookResult = (LinearLayout) itemView.findViewById(R.id.ll_item_bocai_look_result_before_played);
            tvZhuduiResult = (TextView) itemView.findViewById(R.id.tv_item_bocai_zhudui_result_before_played);
            tvKeduiResult = (TextView) itemView.findViewById(R.id.tv_item_bocai_kedui_result_before_played);
            imgZhuduiResult = (ImageView) itemView.findViewById(R.id.img_item_bocai_zhuyi_result_before_played);
            imgKeduiResult = (ImageView) itemView.findViewById(R.id.img_item_bocai_kedui_result_before_played);
        }
    }
}
