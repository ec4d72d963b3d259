/*
 * Renders a match schedule in a RecyclerView with two row layouts. Matches whose type equals
 * Constants.GAME_TYPE_ONLINE use the online layout, and every other type uses the line layout,
 * which adds a type icon. Both layouts bind the same data: date and weekday from the match time in
 * milliseconds, home and away scores, and each team's icon and nick found through SysCorpsListDao
 * by team id. The row body and the status button open the same screen, chosen by status "0", "1"
 * or "2", and each team icon opens CommonTeamDetailsActivity for that team. setGameListBeanList
 * must be called before the list is shown, since getItemCount reads the list without a null check.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.constants.Constants;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GameScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes. getItemViewType returns only these two values, and onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private static final int layoutScheduleonline = 1;
    private static final int layoutScheduleline = 4;
    /**
     * Matches to show, replaced as a whole by setGameListBeanList.
     */
    private List<GameListBean> gameListBeanList;
    /**
     * Resolves each match's home and away team ids to team records, which supply icons and nicks.
     */
    private SysCorpsListDao sysCorpsListDao;
    private Context context;
    public  GameScheduleAdapter(Context context){
        this.context=context;
        sysCorpsListDao=new SysCorpsListDao();
    }

    public List<GameListBean> getGameListBeanList() {
        return gameListBeanList;
    }

    /**
     * Swaps in the new list and redraws every row through notifyDataSetChanged, with no per-item
     * change events.
     */
    public void setGameListBeanList(List<GameListBean> gameListBeanList) {
        this.gameListBeanList = gameListBeanList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated with the parent, so its layout params apply, but with
        // attachToRoot false, because RecyclerView attaches item views itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only 1 or 4, so one case always matches and the returned holder
        // is never null.
        switch (viewType){
            case layoutScheduleonline:
                View viewScheduleonLine = inflater.inflate(R.layout.item_info_recomment_schedule_online, parent, false);
                holder = new ScheduleHolderOnLine(viewScheduleonLine);
                break;
            case layoutScheduleline:
                View viewScheduleline = inflater.inflate(R.layout.item_info_recomment_schedule_line, parent, false);
                holder = new ScheduleHolderLine(viewScheduleline);
                break;
        }
        return holder;

    }

    /**
     * The lint suppression lets the click listeners capture position as final. When a listener
     * fires, it reads the list at that moment using the position from the bind that created it.
     */
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The switch uses the same type that getItemViewType gave when the holder was created, so
        // each cast matches the holder class built in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case layoutScheduleonline:
                ScheduleHolderOnLine scheduleHolderonline = (ScheduleHolderOnLine) holder;
                // The time string is parsed as milliseconds with Long.parseLong, which throws
                // NumberFormatException on a non-numeric value. The formatted date is computed
                // twice and its last five characters are dropped; for example, a 19-character
                // result keeps its first 14.
                scheduleHolderonline.time.setText(
                        UtilsDate.getformatDateFrommill(Long.parseLong(gameListBeanList.get(position).getTime())).
                                substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(gameListBeanList.get(position).getTime())).length() - 5));
                // Scores are shown exactly as the strings the bean holds.
                scheduleHolderonline.zhuduScore.setText(gameListBeanList.get(position).getHomewin());
                scheduleHolderonline.keduiScore.setText(gameListBeanList.get(position).getAwaywin());
                // The team lookup runs once for each icon and once for each nick, so each row
                // makes four getSysCorps calls.
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getIcon(), scheduleHolderonline.zhuduiImg);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getIcon(), scheduleHolderonline.keduiImg);
                // A one-character suffix is appended to each team nick.
                scheduleHolderonline.zhudui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getNick() + "队");
                scheduleHolderonline.kedui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getNick() + "队");
                // The weekday is computed from the raw time string, not from the parsed long.
                scheduleHolderonline.week.setText(UtilsDate.getWeekFromTimeMill(gameListBeanList.get(position).getTime()));
                // Row tap routes by status. "0" opens the unplayed-match screen with sysgameid
                // under "bocai_to_unplay"; "1" opens the live screen with the match id under
                // "live"; "2" opens the record screen with the match id under "record". Any other
                // status does nothing.
                scheduleHolderonline.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gameListBeanList.get(position).getStatus().equals("0")) {
                            Intent intent = new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay", gameListBeanList.get(position).getSysgameid());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("1")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("2")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                // Status selects the button background. No other status sets a background, so a
                // recycled holder keeps the background of the row it last showed.
                if (gameListBeanList.get(position).getStatus().equals("0")) {
                    scheduleHolderonline.zhibo.setBackgroundResource(R.mipmap.game_dashang);
                } else if (gameListBeanList.get(position).getStatus().equals("1")) {
                    scheduleHolderonline.zhibo.setBackgroundResource(R.mipmap.game_zhibo);
                } else if (gameListBeanList.get(position).getStatus().equals("2")) {
                    scheduleHolderonline.zhibo.setBackgroundResource(R.mipmap.game_yijieshu);
                }
                // The status button repeats the row-tap routing, so tapping either one leads to
                // the same screen.
                scheduleHolderonline.zhibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gameListBeanList.get(position).getStatus().equals("0")) {
                            Intent intent = new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay", gameListBeanList.get(position).getSysgameid());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("1")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("2")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                // The home icon opens team details with the home team id under the "extra" key.
                // The away icon below does the same with the away team id.
                scheduleHolderonline.zhuduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getHome());
                    }

                });
                scheduleHolderonline.keduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getAway());

                    }

                });
                break;

            // The line layout repeats the online bindings and adds the type icon in imgType.
            case layoutScheduleline:
                // This cast is valid because getItemViewType sent every non-online type here, and
                // onCreateViewHolder built a ScheduleHolderLine for it.
                ScheduleHolderLine scheduleHolderline = (ScheduleHolderLine) holder;
                // Same date trimming as online rows: the last five characters of the formatted
                // date are removed.
                scheduleHolderline.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gameListBeanList.get(position).getTime())).
                        substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(gameListBeanList.get(position).getTime())).length() - 5));
                scheduleHolderline.zhuduScore.setText(gameListBeanList.get(position).getHomewin());
                scheduleHolderline.keduiScore.setText(gameListBeanList.get(position).getAwaywin());
                // Team icons and nicks come from the same per-row lookups as in online rows.
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getIcon(), scheduleHolderline.zhuduiImg);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getIcon(), scheduleHolderline.keduiImg);
                scheduleHolderline.zhudui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getHome()).getNick() + "队");
                scheduleHolderline.kedui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position).getAway()).getNick() + "队");
                scheduleHolderline.week.setText(UtilsDate.getWeekFromTimeMill(gameListBeanList.get(position).getTime()));
                // Same status routing as the online row body. Status values other than "0", "1"
                // and "2" leave a tap with no effect.
                scheduleHolderline.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gameListBeanList.get(position).getStatus().equals("0")) {
                            Intent intent = new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay", gameListBeanList.get(position).getSysgameid());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("1")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("2")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                // Only types "5" to "8" have an icon. Any other type clears imgType, so a reused
                // holder shows no icon.
                if (gameListBeanList.get(position).getType().equals(Constants.GAME_TYPE_DAXINGLINE)) {
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_daxingxianxia);
                } else if (gameListBeanList.get(position).getType().equals(Constants.GAME_TYPE_XIAOXINGLINE)) {
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_xiaoxingxianxia);
                } else if (gameListBeanList.get(position).getType().equals(Constants.GAME_TYPE_JIANIANHUA)) {
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_jianianhua);
                } else if (gameListBeanList.get(position).getType().equals(Constants.GAME_TYPE_ZONGJUESAI)) {
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_zongjuesai);
                } else {
                    scheduleHolderline.imgType.setImageDrawable(null);
                }
                // Same background rule as online rows. An unknown status leaves the recycled
                // background in place.
                if (gameListBeanList.get(position).getStatus().equals("0")) {
                    scheduleHolderline.zhibo.setBackgroundResource(R.mipmap.game_dashang);
                } else if (gameListBeanList.get(position).getStatus().equals("1")) {
                    scheduleHolderline.zhibo.setBackgroundResource(R.mipmap.game_zhibo);
                } else if (gameListBeanList.get(position).getStatus().equals("2")) {
                    scheduleHolderline.zhibo.setBackgroundResource(R.mipmap.game_yijieshu);
                }
                // The status button opens the same screen as a row tap.
                scheduleHolderline.zhibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gameListBeanList.get(position).getStatus().equals("0")) {
                            Intent intent = new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay", gameListBeanList.get(position).getSysgameid());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("1")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        } else if (gameListBeanList.get(position).getStatus().equals("2")) {
                            Intent intent = new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record", gameListBeanList.get(position).getId());
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                // Team icons open CommonTeamDetailsActivity with the home or away team id under
                // "extra".
                scheduleHolderline.zhuduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getHome());
                    }

                });
                scheduleHolderline.keduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBeanList.get(position).getAway());
                    }

                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so the list must be set before the RecyclerView asks for it.
        return gameListBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than GAME_TYPE_ONLINE gets the line layout, including types that have
        // no icon. A null type throws on equals.
        return gameListBeanList.get(position).getType().equals(Constants.GAME_TYPE_ONLINE) ? layoutScheduleonline : layoutScheduleline;
    }

    /**
     * Holder for the line layout. Its views are looked up once at construction, and imgType exists
     * only in this holder.
     */
    class ScheduleHolderLine extends RecyclerView.ViewHolder {
        TextView time;
        TextView zhudui;
        TextView kedui;
        TextView zhuduScore;
        TextView keduiScore;
        CircleImageView zhuduiImg;
        CircleImageView keduiImg;
        Button zhibo;
        TextView week;
        ImageView imgType;
        RelativeLayout relativeLayout;

        public ScheduleHolderLine(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_item_schedule_time_line);
            zhudui = (TextView) itemView.findViewById(R.id.tv_item_schedule_zhudui_line);
            kedui = (TextView) itemView.findViewById(R.id.tv_item_schedule_kedui_line);
            zhuduScore = (TextView) itemView.findViewById(R.id.tv_item_schedule_zhudui_score_line);
            keduiScore = (TextView) itemView.findViewById(R.id.tv_item_schedule_kedui_score_line);
            zhuduiImg = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_schedule_zhudui_line);
            keduiImg = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_schedule_kedui_line);
            zhibo = (Button) itemView.findViewById(R.id.btn_item_schedule_zhibo_line);
            week = (TextView) itemView.findViewById(R.id.tv_item_schedule_week_line);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_schedule_line);
            imgType = (ImageView) itemView.findViewById(R.id.img_item_schedule_line_type);

        }
    }

    /**
     * Holder for the online layout. It has the same fields as the line holder minus imgType,
     * looked up by the online layout's ids.
     */
    class ScheduleHolderOnLine extends RecyclerView.ViewHolder {
        TextView time;
        TextView zhudui;
        TextView kedui;
        TextView zhuduScore;
        TextView keduiScore;
        CircleImageView zhuduiImg;
        CircleImageView keduiImg;
        Button zhibo;
        TextView week;
        RelativeLayout relativeLayout;

        public ScheduleHolderOnLine(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_item_schedule_time_online);
            zhudui = (TextView) itemView.findViewById(R.id.tv_item_schedule_zhudui_online);
            kedui = (TextView) itemView.findViewById(R.id.tv_item_schedule_kedui_online);
            zhuduScore = (TextView) itemView.findViewById(R.id.tv_item_schedule_zhudui_score_online);
            keduiScore = (TextView) itemView.findViewById(R.id.tv_item_schedule_kedui_score_online);
            zhuduiImg = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_schedule_zhudui_online);
            keduiImg = (CircleImageView) itemView.findViewById(R.id.circleImageView_item_schedule_kedui_online);
            zhibo = (Button) itemView.findViewById(R.id.btn_item_schedule_zhibo_online);
            week = (TextView) itemView.findViewById(R.id.tv_item_schedule_week_online);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_schedule_online);
        }
    }
}
