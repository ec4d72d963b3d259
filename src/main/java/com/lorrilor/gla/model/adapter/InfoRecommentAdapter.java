/*
 * Fills a RecyclerView with one header row, then one row per game, then one row per information
 * item, all taken from a DataMainPageBean passed to setDataMainBean. getItemViewType maps a
 * position to a layout code, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * turns the position into a list index: position minus one for games, position minus the game
 * count minus one for information. Games split into online and offline layouts by their type, and
 * information splits into news and video layouts by its type. Taps on rows, status buttons and
 * team badges start detail activities with an id in the intent extras, and news or video taps
 * first record the item through BrowseRecordDao.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.lorrilor.gla.manage.database.dao.BrowseRecordDao;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.BannersBean;
import com.lorrilor.gla.model.bean.DataMainPageBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.model.bean.InformationBean;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Holds no data until setDataMainBean is called; until then getItemCount reports zero and no row
 * is laid out or bound.
 */
public class InfoRecommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from TYPE_HEADER and from -1, which
     * getItemViewType returns for an information item that is neither news nor video.
     */
    private static final int layoutScheduleonline = 1;
    private static final int layoutNews = 2;
    private static final int layoutVideo = 3;
    private static final int layoutScheduleline = 4;
    /**
     * Used both as the header's view type and as its position, because getItemViewType compares
     * the position itself with this value.
     */
    public static final int TYPE_HEADER = 0;
    /**
     * Both lists are cached from the bean given to setDataMainBean. The bind code reads these
     * fields, while getItemViewType and getItemCount measure sizes through dataMainBean directly.
     */
    private List<GameListBean> gamesBeanList;
    private List<InformationBean> informationBeanList;
    /**
     * One lookup object shared by every schedule row, used to turn a home or away team id into its
     * icon and nickname.
     */
    private SysCorpsListDao sysCorpsListDao=new SysCorpsListDao();

    /**
     * Set through setHeaderView and handed to onCreateViewHolder as the view for row 0.
     */
    private View headerView;

    /**
     * Positions are counted as if the header is already present, so setting it only redraws the
     * rows and moves no game or information.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }


    /**
     * The context is not kept, because onCreateViewHolder takes its inflater from the parent's
     * context instead.
     */
    public InfoRecommentAdapter(Context context) {
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Supplies the row count and the position ranges in getItemViewType; a null value means an
     * empty list.
     */
    private DataMainPageBean<BannersBean, GameListBean, InformationBean> dataMainBean;

    /**
     * Replaces all data at once by caching both lists from the bean, then redraws every row.
     * Example: a bean with 3 games and 4 information items yields 8 rows, counting the header.
     */
    public void setDataMainBean(DataMainPageBean<BannersBean, GameListBean, InformationBean> dataMainBean) {
        this.dataMainBean = dataMainBean;
        this.gamesBeanList = dataMainBean.getGamelist();
        this.informationBeanList = dataMainBean.getInformations();
        notifyDataSetChanged();
    }

    /**
     * Appends a page of information items to the cached list rather than replacing it, so
     * setDataMainBean must run first to give informationBeanList a value. getItemCount and
     * getItemViewType measure dataMainBean.getInformations(), so the added rows appear only when
     * that call returns this same list.
     */
    public void setInformationBeanList(List<InformationBean> informationBeanList) {
        this.informationBeanList.addAll(informationBeanList);
        notifyDataSetChanged();
    }

    /**
     * Builds an empty holder for the view type, and onBindViewHolder fills in the data later. The
     * header wraps the view from setHeaderView in a VideoHolder, and the unknown type -1 gets a
     * bare View so the list can still lay out a row for it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // Nothing is inflated here: row 0 shows exactly the view passed to setHeaderView, so
            // setHeaderView must be called before the list lays out its first row.
            case TYPE_HEADER:
                viewHolder = new VideoHolder(getHeaderView());
                break;
            case layoutScheduleonline:
                View viewScheduleonline = layoutInflater.inflate(R.layout.item_info_recomment_schedule_online, parent, false);
                viewHolder = new ScheduleHolderOnLine(viewScheduleonline);
                break;
            case layoutNews:
                View viewNews = layoutInflater.inflate(R.layout.item_info_recomment_news, parent, false);
                viewHolder = new NewsHolder(viewNews);
                break;
            case layoutVideo:
                View viewVideo = layoutInflater.inflate(R.layout.item_info_recomment_video, parent, false);
                viewHolder = new VideoHolder(viewVideo);
                break;
            case layoutScheduleline:
                View viewScheduleline = layoutInflater.inflate(R.layout.item_info_recomment_schedule_line, parent, false);
                viewHolder = new ScheduleHolderLine(viewScheduleline);
                break;
            // Reached for -1, an information item whose type is neither news nor video.
            // onBindViewHolder has no case for it, so the row stays a blank view.
            default:
                viewHolder = new VideoHolder(new View(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    /**
     * The click listeners below capture this bind-time position, which the lint check named in the
     * annotation would otherwise flag. Both setters call notifyDataSetChanged, so every row is
     * rebound with a fresh position whenever the lists change.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header and type -1 rows have no case here, so they are left unbound.
        switch (getItemViewType(position)) {
            case layoutScheduleonline:
                // Game rows sit at positions 1 up to the game count, so the game index is position
                // - 1; for example, position 1 reads the first game.
                final ScheduleHolderOnLine scheduleHolderonline = (ScheduleHolderOnLine) holder;
                // The time is stored as a millisecond string. It is parsed to a long, formatted by
                // UtilsDate, and shown with its last five characters cut off, and the formatted
                // string is built twice: once for the text and once for its length.
                scheduleHolderonline.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gamesBeanList.get(position - 1).getTime())).substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(gamesBeanList.get(position - 1).getTime())).length() - 5));
                scheduleHolderonline.zhuduScore.setText(gamesBeanList.get(position - 1).getHomewin());
                scheduleHolderonline.keduiScore.setText(gamesBeanList.get(position - 1).getAwaywin());
                // Each badge and each team name comes from a separate sysCorpsListDao lookup by
                // the home or away id, and the names get the 队 suffix.
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getHome()).getIcon(), scheduleHolderonline.zhuduiImg);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getAway()).getIcon(), scheduleHolderonline.keduiImg);
                scheduleHolderonline.zhudui.setText(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getHome()).getNick() + "队");
                scheduleHolderonline.kedui.setText(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getAway()).getNick() + "队");
                // UtilsDate derives the weekday from the same time string, which is passed here
                // without parsing.
                scheduleHolderonline.week.setText(UtilsDate.getWeekFromTimeMill(gamesBeanList.get(position - 1).getTime()));
                // A tap on the row routes by game status. Status 0 opens the unplayed-game page
                // with sysgameid under bocai_to_unplay, 1 opens the live page with the id under
                // live, and 2 opens the recorded page with the id under record; any other status
                // does nothing.
                scheduleHolderonline.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gamesBeanList.get(position-1).getStatus().equals("0")){
                            Intent intent=new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay",gamesBeanList.get(position-1).getSysgameid());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("1")){
                            Intent intent=new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("2")){
                            Intent intent=new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }

                    }
                });
                // The button image follows the same three statuses. Any other status sets nothing,
                // so the button keeps whatever background it already had.
                if (gamesBeanList.get(position - 1).getStatus().equals("0")) {
                    scheduleHolderonline.zhibo.setBackgroundResource(R.mipmap.game_dashang);
                } else if (gamesBeanList.get(position - 1).getStatus().equals("1")) {
                    scheduleHolderonline.zhibo.setBackgroundResource(R.mipmap.game_zhibo);
                } else if (gamesBeanList.get(position - 1).getStatus().equals("2")) {
                    scheduleHolderonline.zhibo.setBackgroundResource(R.mipmap.game_yijieshu);
                }
                // The status button repeats the row's routing, so either tap leads to the same
                // page.
                scheduleHolderonline.zhibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gamesBeanList.get(position-1).getStatus().equals("0")){
                            Intent intent=new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay",gamesBeanList.get(position-1).getSysgameid());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("1")){
                            Intent intent=new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("2")){
                            Intent intent=new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }
                    }
                });

                // Tapping a team badge opens that team's details: UtilsJump passes the home or
                // away id under the key extra.
                scheduleHolderonline.zhuduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gamesBeanList.get(position - 1).getHome());
                    }
                });
                scheduleHolderonline.keduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gamesBeanList.get(position - 1).getAway());
                    }
                });
                break;
            // Offline games bind the same fields as online ones, plus imgType for the kind of
            // offline event.
            case layoutScheduleline:
                final ScheduleHolderLine scheduleHolderline = (ScheduleHolderLine) holder;
                // Uses the same index, time trimming and team lookups as the online row above.
                scheduleHolderline.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gamesBeanList.get(position - 1).getTime())).substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(gamesBeanList.get(position - 1).getTime())).length() - 5));
                scheduleHolderline.zhuduScore.setText(gamesBeanList.get(position - 1).getHomewin());
                scheduleHolderline.keduiScore.setText(gamesBeanList.get(position - 1).getAwaywin());
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getHome()).getIcon(), scheduleHolderline.zhuduiImg);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getAway()).getIcon(), scheduleHolderline.keduiImg);
                scheduleHolderline.zhudui.setText(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getHome()).getNick() + "队");
                scheduleHolderline.kedui.setText(sysCorpsListDao.getSysCorps(gamesBeanList.get(position - 1).getAway()).getNick() + "队");
                scheduleHolderline.week.setText(UtilsDate.getWeekFromTimeMill(gamesBeanList.get(position - 1).getTime()));

                // Routes by status exactly as the online row does: 0, 1 and 2 each open their
                // page, and any other status does nothing.
                scheduleHolderline.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gamesBeanList.get(position-1).getStatus().equals("0")){
                            Intent intent=new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay",gamesBeanList.get(position-1).getSysgameid());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("1")){
                            Intent intent=new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("2")){
                            Intent intent=new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }

                    }
                });
                // A type outside 5 to 8 clears imgType.
                if (gamesBeanList.get(position - 1).getType().equals(Constants.GAME_TYPE_DAXINGLINE)) {// 5为大型线下赛，6为小型线下赛，7为嘉年华 ,8为总决赛
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_daxingxianxia);
                } else if (gamesBeanList.get(position - 1).getType().equals(Constants.GAME_TYPE_XIAOXINGLINE)) {
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_xiaoxingxianxia);
                } else if (gamesBeanList.get(position - 1).getType().equals(Constants.GAME_TYPE_JIANIANHUA)) {
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_jianianhua);
                } else if (gamesBeanList.get(position - 1).getType().equals(Constants.GAME_TYPE_ZONGJUESAI)) {
                    scheduleHolderline.imgType.setImageResource(R.mipmap.game_zongjuesai);
                } else {
                    scheduleHolderline.imgType.setImageDrawable(null);
                }
                // Uses the same status-to-image mapping as the online row, and leaves the
                // background unchanged for any other status.
                if (gamesBeanList.get(position - 1).getStatus().equals("0")) {
                    scheduleHolderline.zhibo.setBackgroundResource(R.mipmap.game_dashang);
                } else if (gamesBeanList.get(position - 1).getStatus().equals("1")) {
                    scheduleHolderline.zhibo.setBackgroundResource(R.mipmap.game_zhibo);
                } else if (gamesBeanList.get(position - 1).getStatus().equals("2")) {
                    scheduleHolderline.zhibo.setBackgroundResource(R.mipmap.game_yijieshu);
                }
                // The status button repeats the row's routing here as well.
                scheduleHolderline.zhibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gamesBeanList.get(position-1).getStatus().equals("0")){
                            Intent intent=new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                            intent.putExtra("bocai_to_unplay",gamesBeanList.get(position-1).getSysgameid());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("1")){
                            Intent intent=new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }else if (gamesBeanList.get(position-1).getStatus().equals("2")){
                            Intent intent=new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record",gamesBeanList.get(position-1).getId());
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                // Team badges open team details with the home or away id, as in the online row.
                scheduleHolderline.zhuduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gamesBeanList.get(position - 1).getHome());
                    }
                });
                scheduleHolderline.keduiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gamesBeanList.get(position - 1).getAway());
                    }
                });
                break;
            // Information rows come after the games, so the list index is position minus the game
            // count minus one. Example: with 3 games, position 4 reads information item 0 and
            // position 6 reads item 2.
            case layoutNews:
                NewsHolder newsHolder = (NewsHolder) holder;
                newsHolder.title.setText(informationBeanList.get(position - gamesBeanList.size() - 1).getTitle());
                // Applies the same time formatting as the game rows, to the information item's
                // time string.
                newsHolder.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position - gamesBeanList.size() - 1).getTime())).substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position - gamesBeanList.size() - 1).getTime())).length() - 5));
                ImageLoader.setImagePhotoRound(informationBeanList.get(position - gamesBeanList.size() - 1).getIcon(), newsHolder.newsimg, 20);
                newsHolder.liulannum.setText(informationBeanList.get(position - gamesBeanList.size() - 1).getBrowse());
                newsHolder.pinglunnum.setText(informationBeanList.get(position - gamesBeanList.size() - 1).getPinglun());
                newsHolder.neirong.setText(informationBeanList.get(position - gamesBeanList.size() - 1).getContent());
                // A tap first saves the item through a new BrowseRecordDao, then opens the news
                // details with the item's id under imgtxt.
                newsHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrowseRecordDao dao=new BrowseRecordDao();
                        dao.saveInformation(informationBeanList.get(position-gamesBeanList.size()-1));
                        Intent intent = new Intent(view.getContext(), InfoNewsDetailsActivity.class);
                        intent.putExtra("imgtxt", informationBeanList.get(position - gamesBeanList.size() - 1).getId());
                        view.getContext().startActivity(intent);

                    }
                });

                break;
            // Uses the same index as the news rows; video rows show no content text.
            case layoutVideo:
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.title.setText(informationBeanList.get(position - gamesBeanList.size() - 1).getTitle());
                videoHolder.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position - gamesBeanList.size() - 1).getTime())).substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position - gamesBeanList.size() - 1).getTime())).length() - 5));
                ImageLoader.setImagePhotoRound(informationBeanList.get(position - gamesBeanList.size() - 1).getIcon(), videoHolder.videoimg, 20);
                videoHolder.liulannum.setText(informationBeanList.get(position - gamesBeanList.size() - 1).getBrowse());
                videoHolder.pinglunnum.setText(informationBeanList.get(position - gamesBeanList.size() - 1).getPinglun());
                // The item is saved before routing, so it is recorded even when its childtype is
                // neither live nor record and no page opens.
                videoHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrowseRecordDao dao=new BrowseRecordDao();
                        dao.saveInformation(informationBeanList.get(position-gamesBeanList.size()-1));
                        // childtype selects the page: live opens the live details with the id
                        // under live, and record opens the recorded details with the id under
                        // record.
                        if (informationBeanList.get(position-gamesBeanList.size()-1).getChildtype().equals("live")){
                            Intent intent=new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live",informationBeanList.get(position-gamesBeanList.size()-1).getId());
                            view.getContext().startActivity(intent);
                        }else if (informationBeanList.get(position-gamesBeanList.size()-1).getChildtype().equals("record")){
                            Intent intent=new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record",informationBeanList.get(position-gamesBeanList.size()-1).getId());
                            view.getContext().startActivity(intent);
                        }
                    }
                });

                break;
        }
    }


    /**
     * Maps a position onto the header, game or information range. Example with 3 games and 4
     * information items: 0 is the header, 1 to 3 are games and 4 to 7 are information items; a
     * position past 7 falls through every branch and gets -1.
     */
    @Override
    public int getItemViewType(int position) {
        int newItemViewType = -1;
        if (position == TYPE_HEADER) {
            newItemViewType = TYPE_HEADER;
        } else if (position <= dataMainBean.getGamelist().size() && position > 0) {
            // An online game type picks the online layout, and every other game type picks the
            // offline layout.
            if (gamesBeanList.get(position-1).getType().equals(Constants.GAME_TYPE_ONLINE)) { // 如果是在线赛
                newItemViewType = layoutScheduleonline;
            } else { // 线下赛
                newItemViewType = layoutScheduleline;
            }
        } else if (position > dataMainBean.getGamelist().size() && position <= dataMainBean.getInformations().size() + dataMainBean.getGamelist().size()) {
            // Only the exact strings news and video choose a layout; any other type leaves -1.
            if (dataMainBean.getInformations().get(position - dataMainBean.getGamelist().size() - 1).getType().equals("news")) {
                newItemViewType = layoutNews;
            } else if (dataMainBean.getInformations().get(position - dataMainBean.getGamelist().size() - 1).getType().equals("video")) {
                newItemViewType = layoutVideo;
            }
        }
        return newItemViewType;
    }

    /**
     * With a GridLayoutManager, the header spans every column and each other row takes one column;
     * any other layout manager is left untouched. The lookup is installed only when the adapter is
     * attached, so the RecyclerView needs its layout manager before the adapter is set.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getItemViewType returns TYPE_HEADER only for position 0, so only the header
                    // is widened.
                    return (getItemViewType(position) == TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * StaggeredGridLayoutManager has no span lookup, so the header is widened view by view: when
     * the row at layout position 0 is attached, its layout params are marked full span.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header. Example: 3 games and 4 information items give 3 + 4 + 1 =
        // 8.
        return dataMainBean == null ? 0 : dataMainBean.getGamelist().size() + dataMainBean.getInformations().size() + 1;
    }

    /**
     * Holder for news rows. Its views are looked up by id once, when the holder is created, and
     * reused on every bind.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView neirong;
        TextView liulannum;
        TextView pinglunnum;
        ImageView newsimg;
        CardView cardView;

        public NewsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_news_title);
            time = (TextView) itemView.findViewById(R.id.tv_item_news_time);
            neirong = (TextView) itemView.findViewById(R.id.tv_item_news_neirong);
            liulannum = (TextView) itemView.findViewById(R.id.tv_item_news_liulannum);
            pinglunnum = (TextView) itemView.findViewById(R.id.tv_item_news_pinglunnum);
            newsimg = (ImageView) itemView.findViewById(R.id.img_item_news_newsimg);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_info_recomment_news);
        }
    }

    /**
     * Holder for video rows, and also the wrapper for the header view and for the blank fallback
     * view. Those two rows are never bound, so the fields go unused for them.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView liulannum;
        TextView pinglunnum;
        ImageView videoimg;
        CardView cardView;

        public VideoHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_video_title);
            time = (TextView) itemView.findViewById(R.id.tv_item_video_time);
            liulannum = (TextView) itemView.findViewById(R.id.tv_item_video_liulannum);
            pinglunnum = (TextView) itemView.findViewById(R.id.tv_item_video_pinglunnum);
            videoimg = (ImageView) itemView.findViewById(R.id.img_item_video_videoimg);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_info_recomment_video);
        }
    }

    /**
     * Holder for online game rows: zhibo is the status button and relativeLayout is the tappable
     * row.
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

    /**
     * Holder for offline game rows. It matches the online holder but uses ids from the offline
     * layout, and adds imgType for the event-kind image.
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
        RelativeLayout relativeLayout;
        ImageView imgType;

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

}
