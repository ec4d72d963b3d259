/*
 * Shows the user's tipping records (UserjcBean rows) in a RecyclerView. Each row gets one of three
 * card layouts, chosen from its status string, and each card is filled with team icons and
 * nicknames looked up through SysCorpsListDao. setUserjcBeanList supplies the list,
 * getItemViewType maps a status to a layout id, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills it and wires taps that open a detail screen or a team screen.
 * Finished cards also get a share button. Its tap copies the row into the adapter's share fields,
 * showPopwindow opens a platform chooser, and the chosen platform goes to share, which builds the
 * link from those fields. The share fields and the popup live on the adapter, not per row, so each
 * share tap overwrites what the previous one left.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrilor.applibrary.test.PopHelp;
import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.UserjcBean;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.utils.UtilsShareCallBack;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayedActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayingActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.lorrilor.gla.view.activity.MyDaShangRecordActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * Rows keep no state of their own. Each bind recomputes every shown value from the row's
 * UserjcBean and the team DAO, and sets new click listeners on the recycled holder.
 */
public class MyDashangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows. This is null until setUserjcBeanList is called, and getItemCount then reports
     * 0. The bind and click code index it by adapter position without a bounds check.
     */
    private List<UserjcBean> userjcBeanList;
    /**
     * Resolves a team id (home, away or supported team) to a record whose getIcon and getNick feed
     * both the cards and the share link.
     */
    private SysCorpsListDao sysCorpsListDao;
    private SysPlayerListDao sysPlayerListDao;
    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from each other and from -1, the value given for
     * unknown statuses.
     */
    private final int UnPlay = 1;       //未游戏
    private final int Playing = 2;      //进行中
    private final int Played = 3;       //已结束
    /**
     * Share chooser popup, assigned only in showPopwindow. The chooser's click listener dismisses
     * it, so it is set before any chooser entry can be tapped.
     */
    private PopupWindow win;
    /**
     * Used for the share popup and for ShareAction. Row taps start activities from the tapped
     * view's context instead.
     */
    private Activity activity;
    /**
     * This and the fields below are display strings filled by a finished card's share tap and read
     * by share. For example, dsNum becomes 总打赏:100联赛币 for a coin value of 100.
     */
    String dszd = "";
    String zbDWimg;
    String zbduiwu;
    String bsTime;
    String ybDWimg;
    String ybduiwu;
    String dsNum = "";
    String yuanbao;
    /**
     * Set only for status "2" or "3". Share buttons exist only on finished cards, and only those
     * two statuses select that layout, so a share tap always assigns it.
     */
    String huosheng;
    String bsBF;


    /**
     * Stores the record activity as a plain Activity for the popup and share calls. Both DAOs are
     * created here, once per adapter.
     */
    public MyDashangAdapter(MyDaShangRecordActivity myDaShangRecordActivity) {
        activity = myDaShangRecordActivity;
        sysCorpsListDao = new SysCorpsListDao();
        sysPlayerListDao = new SysPlayerListDao();
    }

    public List<UserjcBean> getUserjcBeanList() {
        return userjcBeanList;
    }

    /**
     * Replaces the list by reference and rebinds every row through notifyDataSetChanged. Passing
     * null empties the view, since getItemCount treats null as zero rows.
     */
    public void setUserjcBeanList(List<UserjcBean> userjcBeanList) {
        this.userjcBeanList = userjcBeanList;
        notifyDataSetChanged();
    }

    /**
     * Inflates one of three item layouts by view type, with attachToRoot false because
     * RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case UnPlay:
                View viewUnplay = layoutInflater.inflate(R.layout.item_mydashang_unplay, parent, false);
                viewHolder = new UnplayViewHolder(viewUnplay);
                break;
            case Playing:
                View viewPlaying = layoutInflater.inflate(R.layout.item_mydashang_playing, parent, false);
                viewHolder = new PlayingViewHolder(viewPlaying);
                break;
            case Played:
                View viewPlayed = layoutInflater.inflate(R.layout.item_mydashang_played, parent, false);
                viewHolder = new PlayedViewHolder(viewPlayed);
                break;
            default:
                // For type -1 (an unknown status) a bare View stands in. Every findViewById in
                // UnplayViewHolder finds nothing there, and onBindViewHolder has no case for -1,
                // so the row stays blank.
                viewHolder = new UnplayViewHolder(new View(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    /**
     * Recomputes the view type from the row's status and casts the holder to the matching class.
     * This relies on RecyclerView handing back a holder that was created for the same type. Click
     * listeners capture the bind-time position but read the list only when tapped, so a tap reads
     * whatever list is current at that moment.
     */
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case UnPlay: //未游戏
                UnplayViewHolder unplayerholder = (UnplayViewHolder) holder;
                // Each team field is a fresh DAO lookup by id, and the result is dereferenced at
                // once. Every home, away and supported id on a row must therefore resolve to a
                // team record.
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getIcon(), unplayerholder.circleImageViewZhudui);//主队
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getIcon(), unplayerholder.circleImageViewKedui);//客队
                unplayerholder.tvZhuduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick());//主队
                unplayerholder.tvKeduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick());//客队
                // getTime must be a decimal string of epoch milliseconds, because Long.parseLong
                // throws NumberFormatException on anything else.
                unplayerholder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(userjcBeanList.get(position).getTime())));//时间
                // The supported team is shown as its nickname plus 队. The coin total below gets 币,
                // so a coin value of 100 reads 100币.
                unplayerholder.tvSupportCorp.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getSyscorpsid()).getNick() + "队");//打赏的队伍
                unplayerholder.tvAllMoney.setText(userjcBeanList.get(position).getCoin() + "币");//打赏金额

                // The not-started layout serves both status "0" and "4" (see getItemViewType).
                // Only "0" reads 未开赛, so a status "4" row shows 已取消. Both branches set the text
                // because the holder may be recycled.
                if (userjcBeanList.get(position).getStatus().equals("0")) {
                    unplayerholder.tvState.setText("未开赛");
                } else {
                    unplayerholder.tvState.setText("已取消");
                }
                //点击卡片，跳转到未开赛详情
                unplayerholder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentUnplay = new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                        // The three card types pass the game id under three different extra keys,
                        // one for each detail activity.
                        intentUnplay.putExtra("bocai_to_unplay", userjcBeanList.get(position).getSysgameid());
                        view.getContext().startActivity(intentUnplay);
                    }
                });

                unplayerholder.circleImageViewZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both team icons open the same team screen through UtilsJump, passing the
                        // team id under the key extra. The in-progress and finished cards repeat
                        // this wiring.
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", userjcBeanList.get(position).getHome());
                    }
                });

                unplayerholder.circleImageViewKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", userjcBeanList.get(position).getAway());

                    }
                });


                break;
            case Playing: //进行中
                // In-progress cards show the same team, time, supported-team and coin fields as
                // not-started cards, plus both current scores. No status text is set here.
                PlayingViewHolder playingviewholder = (PlayingViewHolder) holder;
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getIcon(), playingviewholder.circleImageViewZhudui);//主队
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getIcon(), playingviewholder.circleImageViewKedui);//客队
                playingviewholder.tvZhuduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick());//主队
                playingviewholder.tvZhuduiScore.setText(userjcBeanList.get(position).getHomewin());//主队赢的积分
                playingviewholder.tvKeduiScore.setText(userjcBeanList.get(position).getAwaywin());//客队赢的积分
                playingviewholder.tvKeduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick());//客队
                playingviewholder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(userjcBeanList.get(position).getTime())));//时间
                playingviewholder.tvSupportCorp.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getSyscorpsid()).getNick() + "队");//打赏的队伍
                playingviewholder.tvAllMoney.setText(userjcBeanList.get(position).getCoin() + "币");//打赏的金额
                //点击卡片,跳转到进行中详情
                playingviewholder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentUnplay = new Intent(view.getContext(), DaShangDetailsPlayingActivity.class);
                        intentUnplay.putExtra("bocai_to_playing", userjcBeanList.get(position).getSysgameid());
                        view.getContext().startActivity(intentUnplay);
                    }
                });

                playingviewholder.circleImageViewZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", userjcBeanList.get(position).getHome());
                    }
                });

                playingviewholder.circleImageViewKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", userjcBeanList.get(position).getAway());

                    }
                });

                break;
            case Played: //已结束
                // Taps are wired before the result branches, so every finished card gets them. The
                // four branches below set the same fields and differ only in the colors and texts
                // of tvState and tvMoney.
                PlayedViewHolder playedviewholder = (PlayedViewHolder) holder;
                playedviewholder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentUnplay = new Intent(view.getContext(), DaShangDetailsPlayedActivity.class);
                        intentUnplay.putExtra("bocai_to_played", userjcBeanList.get(position).getSysgameid());
                        view.getContext().startActivity(intentUnplay);
                    }
                });

                playedviewholder.circleImageViewZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", userjcBeanList.get(position).getHome());
                    }
                });

                playedviewholder.circleImageViewKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", userjcBeanList.get(position).getAway());
                    }
                });

                // Status "2" counts as a home win and "3" as an away win, the same split used for
                // huosheng in the share tap. A row is won when the supported team id (getSyscorpsid)
                // equals the winning side's id. Then tvMoney gets a "+" and the yellow/blue colors,
                // and tvState 胜利; otherwise it gets a "-", grey text and 失败. Each branch sets the
                // word itself, as a recycled holder may still show the other one.
                // For example, status "2" with home "7", supported "7" and win "50" shows "+50币".
                if (userjcBeanList.get(position).getStatus().equals("2")) {                                              //按游戏结果判断显示赢得金额还是失败金额
                    if (userjcBeanList.get(position).getSyscorpsid().equals(userjcBeanList.get(position).getHome())) {   //判断自己胜利还是对方胜利
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getIcon(), playedviewholder.circleImageViewZhudui);//主队
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getIcon(), playedviewholder.circleImageViewKedui);//客队
                        playedviewholder.tvZhuduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick());//主队
                        playedviewholder.tvZhuduiScore.setText(userjcBeanList.get(position).getHomewin());//主队赢得积分
                        playedviewholder.tvKeduiScore.setText(userjcBeanList.get(position).getAwaywin());//客队赢得积分
                        // Colors come from the application's resources through x.app(), not from
                        // the holder's context.
                        playedviewholder.tvState.setTextColor(x.app().getResources().getColor(R.color.yellowdda111));  //显示颜色
                        playedviewholder.tvMoney.setTextColor(x.app().getResources().getColor(R.color.blue7aafe3));    //显示颜色

                        //显示盈利的积分+分
                        playedviewholder.tvMoney.setText("+" + userjcBeanList.get(position).getWin() + "币");
                        playedviewholder.tvState.setText("胜利");
                        playedviewholder.tvKeduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick());//客队
                        playedviewholder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(userjcBeanList.get(position).getTime())));//时间
                        playedviewholder.tvSupportCorp.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getSyscorpsid()).getNick() + "队");//打赏的队伍
                        playedviewholder.tvAllMoney.setText(userjcBeanList.get(position).getCoin() + "币");//打赏的金额
                    } else {                                                                                            //本方未胜利
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getIcon(), playedviewholder.circleImageViewZhudui);//主队
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getIcon(), playedviewholder.circleImageViewKedui);//客队
                        playedviewholder.tvZhuduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick());//主队
                        playedviewholder.tvZhuduiScore.setText(userjcBeanList.get(position).getHomewin());//主队赢得的积分
                        playedviewholder.tvKeduiScore.setText(userjcBeanList.get(position).getAwaywin());//客队赢得的积分
                        // Losing rows set both views to grey. Without this, a recycled card that
                        // last showed a win would keep its yellow and blue colors.
                        playedviewholder.tvState.setTextColor(x.app().getResources().getColor(R.color.black999999));    //显示颜色
                        playedviewholder.tvMoney.setTextColor(x.app().getResources().getColor(R.color.black999999));    //显示颜色

                        //显示输的积分-份
                        playedviewholder.tvMoney.setText("-" + userjcBeanList.get(position).getWin() + "币");
                        playedviewholder.tvState.setText("失败");
                        playedviewholder.tvKeduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick());//客队
                        playedviewholder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(userjcBeanList.get(position).getTime())));//时间
                        playedviewholder.tvSupportCorp.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getSyscorpsid()).getNick() + "队");//打赏的队伍
                        playedviewholder.tvAllMoney.setText(userjcBeanList.get(position).getCoin() + "币");//打赏的金额
                    }
                } else { //客队获胜
                    // Reached only for status "3", since "2" and "3" are the only statuses that
                    // pick this layout. Here the supported team has won when it is the away team.
                    if (userjcBeanList.get(position).getSyscorpsid().equals(userjcBeanList.get(position).getAway())) {   //打赏的为客队
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getIcon(), playedviewholder.circleImageViewZhudui);//主队
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getIcon(), playedviewholder.circleImageViewKedui);//客队
                        playedviewholder.tvZhuduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick());//主队
                        playedviewholder.tvZhuduiScore.setText(userjcBeanList.get(position).getHomewin());//主队赢得积分
                        playedviewholder.tvKeduiScore.setText(userjcBeanList.get(position).getAwaywin());//客队赢得积分
                        playedviewholder.tvState.setTextColor(x.app().getResources().getColor(R.color.yellowdda111));  //显示颜色
                        playedviewholder.tvMoney.setTextColor(x.app().getResources().getColor(R.color.blue7aafe3));    //显示颜色

                        //显示赢得的积分+份
                        playedviewholder.tvMoney.setText("+" + userjcBeanList.get(position).getWin() + "币");
                        playedviewholder.tvState.setText("胜利");
                        playedviewholder.tvKeduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick());//客队
                        playedviewholder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(userjcBeanList.get(position).getTime())));//时间
                        playedviewholder.tvSupportCorp.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getSyscorpsid()).getNick() + "队");//打赏的队伍
                        playedviewholder.tvAllMoney.setText(userjcBeanList.get(position).getCoin() + "币");//打赏的金额
                    } else { //打赏的不是客队
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getIcon(), playedviewholder.circleImageViewZhudui);//主队
                        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getIcon(), playedviewholder.circleImageViewKedui);//客队
                        playedviewholder.tvZhuduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick());//主队
                        playedviewholder.tvZhuduiScore.setText(userjcBeanList.get(position).getHomewin());//主队赢得积分
                        playedviewholder.tvKeduiScore.setText(userjcBeanList.get(position).getAwaywin());//客队赢得积分
                        playedviewholder.tvState.setTextColor(x.app().getResources().getColor(R.color.black999999));    //显示颜色
                        playedviewholder.tvMoney.setTextColor(x.app().getResources().getColor(R.color.black999999));    //显示颜色

                        //显示输的积分-份
                        playedviewholder.tvMoney.setText("-" + userjcBeanList.get(position).getWin() + "币");
                        playedviewholder.tvState.setText("失败");
                        playedviewholder.tvKeduiName.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick());//客队
                        playedviewholder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(userjcBeanList.get(position).getTime())));//时间
                        playedviewholder.tvSupportCorp.setText(sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getSyscorpsid()).getNick() + "队");//打赏的队伍
                        playedviewholder.tvAllMoney.setText(userjcBeanList.get(position).getCoin() + "币");//打赏的金额
                    }
                }
                // Only finished rows wire the share button. The tap fills the share fields from
                // this row and opens the platform chooser, which then calls share().
                playedviewholder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //===========================分享==================================
                        yuanbao = userjcBeanList.get(position).getWin();
                        if (userjcBeanList.get(position).getStatus().equals("2")) {
                            huosheng = sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick() + "队获胜";
                        } else if (userjcBeanList.get(position).getStatus().equals("3")) {
                            huosheng = sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick() + "队获胜";
                        }
                        // Joins the home and away scores with a full-width colon. For example,
                        // homewin 3 and awaywin 1 give 3：1.
                        bsBF = userjcBeanList.get(position).getHomewin() + "：" + userjcBeanList.get(position).getAwaywin();
                        dsNum = "总打赏:" + userjcBeanList.get(position).getCoin() + "联赛币";
                        dszd = "打赏战队：" + sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getSyscorpsid()).getNick() + "队";
                        // The share date is formatted with the pattern MM月dd日HH:mm by UtilsData,
                        // from the same time string that the card parses as milliseconds.
                        bsTime = UtilsData.getDataFromtimeStamp(userjcBeanList.get(position).getTime(), "MM月dd日HH:mm");
                        // Icons are taken as getIcon returns them. share URL-encodes them along
                        // with the other fields.
                        zbDWimg = sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getIcon();
                        zbduiwu = sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getHome()).getNick() + "队";
                        ybDWimg = sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getIcon();
                        ybduiwu = sysCorpsListDao.getSysCorps(userjcBeanList.get(position).getAway()).getNick() + "队";
                        // Every share field is filled before the chooser opens, so the later share
                        // call reads this row's values.
                        showPopwindow();
                    }
                });
                break;

        }
    }


    /**
     * ========================分享===========================
     */
    private void showPopwindow() {
        // Builds a new popup from pop_shar through PopHelp on every share tap and replaces win.
        // The five platform entries and the cancel entry all share the single click listener.
        View view = PopHelp.getView(activity, R.layout.pop_shar);
        win = PopHelp.initPop(activity, view, R.id.tv_title);
        view.findViewById(R.id.ll_pop_share_weixinpengyou).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_pengyouquan).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_qqhaoyou).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_qqkongjian).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_weibo).setOnClickListener(click);
        view.findViewById(R.id.tv_pop_share_cancel).setOnClickListener(click);
    }

    /**
     * Dismisses the popup first on every tap, then maps the tapped entry's id to a SHARE_MEDIA
     * platform. The cancel entry matches no case, so it only dismisses.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            win.dismiss();
            switch (v.getId()) {
                case R.id.ll_pop_share_weixinpengyou: //微信好友
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_pop_share_pengyouquan://微信朋友圈
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_pop_share_qqhaoyou://qq好友
                    share(SHARE_MEDIA.QQ);
                    break;
                case R.id.ll_pop_share_qqkongjian://qq空间
                    share(SHARE_MEDIA.QZONE);
                    break;
                case R.id.ll_pop_share_weibo://新浪微博
                    share(SHARE_MEDIA.SINA);
                    break;
            }
        }
    };

    /**
     * Builds the shared link from the current share fields. The base is read from the
     * shared-preference key Server_share and passed through UtilDES.ebotongDecrypto, and the query
     * pairs are appended straight after it, with no separator added here.
     */
    private void share(SHARE_MEDIA shareplat) {
        // Logs the pairs unencoded against a fixed address. Only the encoded link built below is
        // actually shared.
        LogUtil.i("======http://share.example/web/share/share.html?" +
                "yuanbao=" + yuanbao +
                "&huosheng=" + huosheng +
                "&zbDWimg=" + zbDWimg +
                "&zbduiwu=" + zbduiwu +
                "&bsTim=" + bsTime +
                "&bsBF=" + bsBF +
                "&ybDWimg=" + ybDWimg +
                "&ybduiwu=" + ybduiwu +
                "&dszd=" + dszd +
                "&dsNum=" + dsNum
        );
        // Hands ShareAction the chosen platform, a fixed title, the app logo as the image, and the
        // link. Each value goes through Uri.encode so that Chinese text, full-width colons and
        // spaces stay intact in the query. UtilsShareCallBack receives the result of the share.
        new ShareAction(activity)
                .setPlatform(shareplat)
                .withTitle("发财了")
                .withMedia(new UMImage(activity, R.mipmap.logo))
                .withTargetUrl
                        (UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_share"))
                                + "yuanbao=" + Uri.encode(yuanbao)
                                + "&huosheng=" + Uri.encode(huosheng)
                                + "&zbDWimg=" + Uri.encode(zbDWimg)
                                + "&zbduiwu=" + Uri.encode(zbduiwu)
                                + "&bsTime=" + Uri.encode(bsTime)
                                + "&bsBF=" + Uri.encode(bsBF)
                                + "&ybDWimg=" + Uri.encode(ybDWimg)
                                + "&ybduiwu=" + Uri.encode(ybduiwu)
                                + "&dszd=" + Uri.encode(dszd)
                                + "&dsNum=" + Uri.encode(dsNum)
                        )
                .setCallback(new UtilsShareCallBack())
                .share();

    }

    @Override
    public int getItemCount() {
        return userjcBeanList == null ? 0 : userjcBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Status picks the row layout. "0" and "4" both use the not-started layout, "1" uses the
        // in-progress one, and "2" and "3" both use the finished one. Any other value yields -1,
        // which gets a blank row.
        // Status must not be null, since equals is called on it.
        return userjcBeanList.get(position).getStatus().equals("0") ? UnPlay  : //订单状态0为未比赛
                userjcBeanList.get(position).getStatus().equals("1") ? Playing :
                        userjcBeanList.get(position).getStatus().equals("2") ? Played  :
                                userjcBeanList.get(position).getStatus().equals("3") ? Played  :
                                        userjcBeanList.get(position).getStatus().equals("4") ? UnPlay  : -1;
    }

    //================HOLDER================
    class PlayedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the finished layout, found once per holder. Bind sets a click listener on
         * tv_share without a null check, so the finished layout needs a view with the
         * tv_item_mydashang_unplay_share id.
         */
        private CircleImageView circleImageViewZhudui;
        private CircleImageView circleImageViewKedui;
        private TextView tvZhuduiScore;
        private TextView tvKeduiScore;
        private TextView tvZhuduiName;
        private TextView tvState;
        private TextView tvMoney;
        private TextView tvKeduiName;
        private TextView tvTime;
        private TextView tvSupportCorp;
        private TextView tvAllMoney;
        private CardView cardView;
        private TextView tv_share;

        /**
         * Looks up every view of the finished card once, so each later bind only sets text,
         * images, colors and listeners.
         */
        public PlayedViewHolder(View itemView) {
            super(itemView);
            circleImageViewZhudui = ((CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_mydashang_played_zhudui_photo));
            circleImageViewKedui = ((CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_mydashang_played_kedui_photo));
            tvZhuduiScore = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_zhudui_score));
            tvKeduiScore = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_kedui_score));
            tvZhuduiName = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_zhudui_name));
            tvState = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_state));
            tvMoney = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_money));
            tvKeduiName = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_kedui_name));
            tvTime = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_time));
            tvSupportCorp = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_played_support_corp));
            tvAllMoney = (TextView) itemView.findViewById(R.id.tv_item_mydashang_played_allmoney);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_mydashang_played);
            tv_share =(TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_share);
        }
    }

    /**
     * Holder for the in-progress layout. Bind reads its icons, names, scores, time, supported
     * team, coin total and card view.
     */
    class PlayingViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMoney;
        private TextView tvState;
        private CircleImageView circleImageViewZhudui;
        private CircleImageView circleImageViewKedui;
        private TextView tvZhuduiScore;
        private TextView tvKeduiScore;
        private TextView tvZhuduiName;
        private TextView tvKeduiName;
        private TextView tvTime;
        private TextView tvSupportCorp;
        private TextView tvAllMoney;
        private CardView cardView;
        private TextView tv_share;

        /**
         * Looks up the in-progress card's views by their playing ids. Bind never touches tvMoney,
         * tvState or tv_share on this holder.
         */
        public PlayingViewHolder(View itemView) {
            super(itemView);
            circleImageViewZhudui = ((CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_mydashang_playing_zhudui_photo));
            circleImageViewKedui = ((CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_mydashang_playing_kedui_photo));
            tvZhuduiScore = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_playing_zhudui_score));
            tvKeduiScore = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_playing_kedui_score));
            tvZhuduiName = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_playing_zhudui_name));
            tvKeduiName = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_playing_kedui_name));
            tvTime = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_playing_time));
            tvSupportCorp = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_playing_support_corp));
            tvAllMoney = (TextView) itemView.findViewById(R.id.tv_item_mydashang_playing_allmoney);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_mydashang_playing);
            tv_share =(TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_share);
        }
    }

    /**
     * Holder for the not-started layout. It is also built over the blank View given to unknown
     * statuses, in which case every field is null and the row is never bound.
     */
    class UnplayViewHolder extends RecyclerView.ViewHolder {
        private TextView tvKeduiScore;
        private TextView tvMoney;
        private TextView tvZhuduiScore;
        private TextView tvState;
        private CircleImageView circleImageViewZhudui;
        private CircleImageView circleImageViewKedui;
        private TextView tvZhuduiName;
        private TextView tvKeduiName;
        private TextView tvTime;
        private TextView tvSupportCorp;
        private TextView tvAllMoney;
        private CardView cardView;
        private TextView tv_share;

        /**
         * Looks up the not-started card's views. The state text comes from the zhudui_state id,
         * and the card view from cardview_item_mydashang_unplayed.
         */
        public UnplayViewHolder(View itemView) {
            super(itemView);
            tvState = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_zhudui_state));
            circleImageViewZhudui = ((CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_mydashang_unplay_zhudui_photo));
            circleImageViewKedui = ((CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_mydashang_unplay_kedui_photo));
            tvZhuduiName = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_zhudui_name));
            tvKeduiName = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_kedui_name));
            tvTime = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_time));
            tvSupportCorp = ((TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_support_corp));
            tvAllMoney = (TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_allmoney);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_mydashang_unplayed);
            tv_share =(TextView) itemView.findViewById(R.id.tv_item_mydashang_unplay_share);
        }
    }


}
