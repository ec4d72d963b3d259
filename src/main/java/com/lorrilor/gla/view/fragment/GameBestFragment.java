/*
 * Shows the games of one day as rows of home and away teams with up to four highlighted players,
 * and lets the user step between days that have games or pick one from a calendar. The presenter
 * supplies game dates through getyearData. They are de-duplicated, sorted and cut to dates no
 * later than today into list, and the newest becomes day before getDayBattle is requested. Game
 * rows arrive through getData and are bound in setBattleData using team and player DAO lookups.
 * The fields tag, tagCursor, day and list are shared by the title-bar clicks, the calendar
 * listener and the data callbacks, and each of these paths sets day before it requests battles.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.presenter.GameBestPresenter;
import com.lorrilor.gla.utils.UtilString;
import com.lorrilor.gla.view.activity.CommonPlayerDetailAvtivity;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.implview.GameBestView;
import com.lorrilor.gla.view.widget.KCalendar;
import com.lorrilor.gla.view.widget.LCalendars.BgUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 比赛-最佳
 */
@ContentView(R.layout.fragment_game_best)
public class GameBestFragment extends BaseFragment implements GameBestView {
    /**
     * Argument key under which newInstance stores the title.
     */
    private static final String BUNDLE_TITLE = "title";
    @ViewInject(R.id.tv_title_sate_select_navigation_title)
    private TextView tv_title_sate_select_navigation_title;//标题
    @ViewInject(R.id.lv_common)
    private ListView lv_game_best;
    @ViewInject(R.id.ll_game_schedule_calendar)
    private LinearLayout ll_game_schedule_calendar;
    @ViewInject(R.id.cv_game_schedule_time)
    private KCalendar calendar;
    @ViewInject(R.id.ll_common_no_data)
    private LinearLayout ll_common_no_data;
    @ViewInject(R.id.tv_common_no_data)
    private TextView tv_common_no_data;
    /**
     * Created in onViewCreated; clicks, the calendar listener and the date callbacks all call into
     * it, so they rely on onViewCreated having run.
     */
    private GameBestPresenter presenter;

    /**
     * Selectable game dates as returned by del: ascending and no later than today. When it is
     * empty, click returns at once.
     */
    List<String> list = new ArrayList<>();
    /**
     * Both DAOs are recreated on every setBattleData call and are read by the adapter while it
     * binds rows.
     */
    SysPlayerListDao playerDao;
    SysCorpsListDao corpsDao;//队伍表
    /**
     * Whenever this class assigns day, the value is an element of list, so it is always a known
     * game date.
     */
    String day;
    int tag = 0;//切换tag  0列表 1日历  默认列表
    /**
     * Set to 1 on the first view toggle. After that, getyearData and setDayData no longer request
     * battles for the newest date themselves.
     */
    int tagFirstLoad = 0;//判断日历第一次加载  0 第一次加载
    /**
     * Index into list of the day shown in list mode; back and next wrap it around both ends.
     */
    int tagCursor = 0;//控制标题下一页的游标  如指向最后一个就指向第一个
    /**
     * Last non-empty game list that was bound; its first game's time restores the title when
     * leaving calendar mode. The parameter of getyearData shadows this name and never touches it.
     */
    private List<GameListBean> list1;//当前显示的比赛数据

    /**
     * Factory that stores the title in the fragment arguments under BUNDLE_TITLE.
     */
    public static GameBestFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        GameBestFragment fragment = new GameBestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.i("===================最佳===================================");
        initCalendar();//初始化日历
        setViewShow(tag);//设置View控件
        // The presenter must exist before getYearData, because the getyearData callback calls
        // presenter.getDayBattle.
        presenter = new GameBestPresenter(this);
        presenter.getYearData();//获取年的数据
    }

    @Override
    public void getyearData(final List<String> list1) {
        // A null or empty answer only shows the no-data message; list, day and tagCursor keep
        // their previous values.
        if (list1 == null || list1.size() == 0) {
            ll_common_no_data.setVisibility(View.VISIBLE);
            tv_common_no_data.setText("当前没有比赛数据！");
            return;
        }
        // Duplicates are removed, then the list is sorted in String order. That matches date order
        // only for fixed-width dash-separated dates.
        UtilString.deleteRepeat(list1);
        Collections.sort(list1);

        // Future dates are dropped. If every date is in the future, list ends up empty and the
        // else branch shows the no-data message.
        list = del(list1);

        if (list != null && list.size() != 0) {
            ll_common_no_data.setVisibility(View.GONE);
            // After the ascending sort, the last index holds the newest past date, so the screen
            // opens on the most recent game day.
            tagCursor = list.size() - 1;
            day = list.get(tagCursor);
            LogUtil.i("==================day======================" + day);
            // Battles are requested here only before the first toggle.
            if (tagFirstLoad == 0) {
                presenter.getDayBattle();
            }
        } else {
            ll_common_no_data.setVisibility(View.VISIBLE);
            tv_common_no_data.setText("当前没有比赛数据！");
            return;
        }


    }

    /**
     * Same steps as getyearData but without its null and empty guard; it is reached through
     * handler message 1.
     */
    private void setDayData(final List<String> list1) {
        UtilString.deleteRepeat(list1);
        Collections.sort(list1);

        list = del(list1);

        if (list != null && list.size() != 0) {
            ll_common_no_data.setVisibility(View.GONE);
            tagCursor = list.size() - 1;
            day = list.get(tagCursor);
            LogUtil.i("==================day======================" + day);
            if (tagFirstLoad == 0) {
                presenter.getDayBattle();
            }
        } else {
            ll_common_no_data.setVisibility(View.VISIBLE);
            tv_common_no_data.setText("当前没有比赛数据！");
            return;
        }
    }

    @Override
    public String getDay() {
        return day;
    }

    @Event({R.id.ll_title_sate_select_navigation_back, R.id.ll_title_sate_select_navigation_next, R.id.ll_title_sate_select_navigation})
    private void click(View v) {
        // Without dates, all three title-bar actions are ignored, including the switch between
        // list and calendar.
        if (list == null || list.size() == 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_title_sate_select_navigation_back://向上
                // In list mode the arrows step through game days; in calendar mode they step
                // months.
                if (tag == 0) {
                    // Example with three dates: back from index 0 jumps to 2, and next from index
                    // 2 jumps to 0.
                    if (tagCursor != 0) {
                        tagCursor--;
                    } else {
                        tagCursor = list.size() - 1;
                    }
                    day = list.get(tagCursor);
                    presenter.getDayBattle();
                } else {
                    calendar.lastMonth();
                }
                break;
            case R.id.ll_title_sate_select_navigation_next://向下
                if (tag == 0) {
                    if (tagCursor != list.size() - 1) {
                        tagCursor++;
                    } else {
                        tagCursor = 0;
                    }
                    day = list.get(tagCursor);
                    presenter.getDayBattle();
                } else {
                    calendar.nextMonth();
                }
                break;
            case R.id.ll_title_sate_select_navigation://切换
                if (tag == 0) {
                    tag = 1;
                } else {
                    tag = 0;
                    // Calendar mode replaced the title with month and year, so the date of the
                    // first bound game is restored here.
                    if (list1 != null && list1.size() != 0) {
                        setTitle(UtilsData.getDataFromtimeStamp(list1.get(0).getTime(), "yyyy-MM-dd"));
                    }
                }
                // The calendar background is painted only on the first toggle. Later changes to
                // list are not repainted through this path.
                if (tagFirstLoad == 0) {
                    getCalendarData();
                    tagFirstLoad = 1;
                }
                setViewShow(tag);
                break;
        }
    }

    @Override
    public void getData(List<GameListBean> listBeen) {
        setBattleData(listBeen);
    }

    private void setBattleData(List<GameListBean> listBeen) {
        // New DAO instances per call; the adapter reads the corpsDao and playerDao fields when
        // binding, so it always uses the latest pair.
        corpsDao = new SysCorpsListDao();
        playerDao = new SysPlayerListDao();

        // A null or empty result keeps the previous adapter, rows and list1, and only logs.
        if (listBeen != null && listBeen.size() != 0) {
            list1 = listBeen;
            // The title shows the formatted timestamp of the first game, not the value of day.
            tv_title_sate_select_navigation_title.setText(UtilsData.getDataFromtimeStamp(listBeen.get(0).getTime(), "yyyy-MM-dd"));
            lv_game_best.setAdapter(new CommonListAdapter<GameListBean>(getActivity(), listBeen, R.layout.fragment_game_best_item) {
                @Override
                public void doWhat(CommonViewHolder holder, final GameListBean bean, int position) {

                    CircleImageView iv_common_team_battle_simple_home_icon = (CircleImageView) holder.getView(R.id.iv_common_team_battle_simple_home_icon);//主队图标
                    TextView tv_common_team_battle_simple_home_name = (TextView) holder.getView(R.id.tv_common_team_battle_simple_home_name);//主队名称
                    TextView tv_common_team_battle_simple_home_score = (TextView) holder.getView(R.id.tv_common_team_battle_simple_home_score);//主队比分
                    CircleImageView iv_common_team_battle_simple_away_icon = (CircleImageView) holder.getView(R.id.iv_common_team_battle_simple_away_icon);//客队图标
                    TextView tv_common_team_battle_simple_away_name = (TextView) holder.getView(R.id.tv_common_team_battle_simple_away_name);//客队名称
                    TextView tv_common_team_battle_simple_away_score = (TextView) holder.getView(R.id.tv_common_team_battle_simple_away_score);//客队比分

                    LinearLayout ll_game_best1 = (LinearLayout) holder.getView(R.id.ll_game_best1);//最佳1
                    CircleImageView iv_game_best_icon1 = (CircleImageView) holder.getView(R.id.iv_game_best_icon1);//头像
                    TextView tv_game_best_item_name1 = (TextView) holder.getView(R.id.tv_game_best_item_name1);//名字

                    LinearLayout ll_game_best2 = (LinearLayout) holder.getView(R.id.ll_game_best2);//最佳2
                    CircleImageView iv_game_best_icon2 = (CircleImageView) holder.getView(R.id.iv_game_best_icon2);//头像
                    TextView tv_game_best_item_name2 = (TextView) holder.getView(R.id.tv_game_best_item_name2);//名字

                    LinearLayout ll_game_best3 = (LinearLayout) holder.getView(R.id.ll_game_best3);//最佳3
                    CircleImageView iv_game_best_icon3 = (CircleImageView) holder.getView(R.id.iv_game_best_icon3);//头像
                    TextView tv_game_best_item_name3 = (TextView) holder.getView(R.id.tv_game_best_item_name3);//名字


                    LinearLayout ll_game_best4 = (LinearLayout) holder.getView(R.id.ll_game_best4);//最佳4
                    CircleImageView iv_game_best_icon4 = (CircleImageView) holder.getView(R.id.iv_game_best_icon4);//头像
                    TextView tv_game_best_item_name4 = (TextView) holder.getView(R.id.tv_game_best_item_name4);//名字

                    //根据id获取队伍信息
                    SysCorpsBean home = corpsDao.getSysCorps(bean.getHome());//主队伍
                    // Both teams are looked up by the ids stored in the game bean.
                    SysCorpsBean away = corpsDao.getSysCorps(bean.getAway());//客队伍

                    // A team id with no matching record clears that side's icon, name and score
                    // and removes its click listener.
                    if (home != null) {
                        ImageLoader.setImagePhoto(home.getIcon(), iv_common_team_battle_simple_home_icon);
                        tv_common_team_battle_simple_home_name.setText(home.getNick());
                        tv_common_team_battle_simple_home_score.setText(bean.getHomewin());
                        //主队点击跳转
                        iv_common_team_battle_simple_home_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilsNextActivity.toNextActivity(getActivity(), CommonTeamDetailsActivity.class, bean.getHome());
                            }
                        });
                    } else {
                        iv_common_team_battle_simple_home_icon.setImageDrawable(null);
                        tv_common_team_battle_simple_home_name.setText("");
                        tv_common_team_battle_simple_home_score.setText("");
                        iv_common_team_battle_simple_home_icon.setOnClickListener(null);
                    }
                    if (away != null) {
                        ImageLoader.setImagePhoto(away.getIcon(), iv_common_team_battle_simple_away_icon);
                        tv_common_team_battle_simple_away_name.setText(away.getNick());
                        tv_common_team_battle_simple_away_score.setText(bean.getAwaywin());
                        //客队点击跳转
                        iv_common_team_battle_simple_away_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilsNextActivity.toNextActivity(getActivity(), CommonTeamDetailsActivity.class, bean.getAway());
                            }
                        });
                    } else {
                        iv_common_team_battle_simple_away_icon.setImageDrawable(null);
                        tv_common_team_battle_simple_away_name.setText("");
                        tv_common_team_battle_simple_away_score.setText("");
                        iv_common_team_battle_simple_away_icon.setOnClickListener(null);
                    }
                    // A best-player slot is hidden when its id is empty. Otherwise the player
                    // record is fetched and its icon and nick are shown.
                    if (!TextUtils.isEmpty(bean.getData1())) {
                        ll_game_best1.setVisibility(View.VISIBLE);
                        SysPlayerBean data1 = playerDao.getSysPlayer(bean.getData1());
                        ImageLoader.setImagePhoto(data1.getIcon(), iv_game_best_icon1);
                        tv_game_best_item_name1.setText(data1.getNick());
                    } else {
                        ll_game_best1.setVisibility(View.GONE);
                    }

                    // The listener is attached even when the slot is GONE; a GONE view receives no
                    // clicks, so it only takes effect for visible slots.
                    ll_game_best1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UtilsNextActivity.toNextActivity(getActivity(), CommonPlayerDetailAvtivity.class, bean.getData1());
                        }
                    });
                    // Slot 2 follows the same rule as slot 1.
                    if (!TextUtils.isEmpty(bean.getData2())) {
                        ll_game_best2.setVisibility(View.VISIBLE);
                        SysPlayerBean data2 = playerDao.getSysPlayer(bean.getData2());
                        ImageLoader.setImagePhoto(data2.getIcon(), iv_game_best_icon2);
                        tv_game_best_item_name2.setText(data2.getNick());
                    } else {
                        ll_game_best2.setVisibility(View.GONE);

                    }
                    ll_game_best2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UtilsNextActivity.toNextActivity(getActivity(), CommonPlayerDetailAvtivity.class, bean.getData2());
                        }
                    });
                    // Slot 3 follows the same rule as slot 1.
                    if (!TextUtils.isEmpty(bean.getData3())) {
                        ll_game_best3.setVisibility(View.VISIBLE);
                        SysPlayerBean data3 = playerDao.getSysPlayer(bean.getData3());
                        ImageLoader.setImagePhoto(data3.getIcon(), iv_game_best_icon3);
                        tv_game_best_item_name3.setText(data3.getNick());
                    } else {
                        ll_game_best3.setVisibility(View.GONE);

                    }
                    ll_game_best3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UtilsNextActivity.toNextActivity(getActivity(), CommonPlayerDetailAvtivity.class, bean.getData3());
                        }
                    });
                    // Slot 4 follows the same rule as slot 1.
                    if (!TextUtils.isEmpty(bean.getData4())) {
                        ll_game_best4.setVisibility(View.VISIBLE);
                        SysPlayerBean data4 = playerDao.getSysPlayer(bean.getData4());
                        ImageLoader.setImagePhoto(data4.getIcon(), iv_game_best_icon4);
                        tv_game_best_item_name4.setText(data4.getNick());
                    } else {
                        ll_game_best4.setVisibility(View.GONE);
                    }

                    ll_game_best4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilsNextActivity.toNextActivity(getActivity(), CommonPlayerDetailAvtivity.class, bean.getData4());
                        }
                    });
                }
            });
        } else {
            // An empty or null game list only logs here.
            LogUtil.i("===========FFFFFFFFF======================");
        }
    }

    @Override
    public void setViewShow(int tag) {
        // tag 0 shows the list and hides the calendar; any other value does the reverse.
        if (tag == 0) {
            lv_game_best.setVisibility(View.VISIBLE);
            ll_game_schedule_calendar.setVisibility(View.GONE);
        } else {
            lv_game_best.setVisibility(View.GONE);
            ll_game_schedule_calendar.setVisibility(View.VISIBLE);
            // months is indexed from 0, so calendar month 1 to 12 maps to index 0 to 11. No space
            // is placed before the year here, unlike in onCalendarDateChanged.
            setTitle(UtilsData.months[calendar.getCalendarMonth() - 1] + calendar.getCalendarYear());
        }
    }

    /**
     * Removing the dashes turns a yyyy-MM-dd string into an eight-digit yyyyMMdd integer. Year
     * digits lead, so a later day always gives a larger number. Any other non-digit character
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static int dateToInt(String date) {
        String str = date.replaceAll("-", "");
        return Integer.parseInt(str);
    }

    private List<String> del(List<String> list) {
        List<String> list2 = new ArrayList<>();
        // Today's date in the same integer form, so the comparison below is a plain numeric one.
        int now = dateToInt(UtilsData.getNowTime("yyyy-MM-dd"));
        for (int i = 0; i < list.size(); i++) {
            int d1 = dateToInt(list.get(i));
            // A difference of zero or less keeps today and earlier days. Input order is preserved,
            // so a sorted input stays sorted.
            if ((d1 - now) <= 0) {
                list2.add(list.get(i));
            }
        }
        return list2;
    }


    public void getCalendarData() {
        // Posts message 3 with a reference to list; the handler then paints the calendar
        // background from it.
        Message message = handler.obtainMessage();
        message.what = 3;
        message.obj = list;
        handler.sendMessage(message);

    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // The month is the text between the first and last dash, e.g. the MM part of
                // yyyy-MM-dd. parseInt accepts a leading zero, so "03" gives 3.
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

                // A day from the previous month shown in the grid turns the page back. For
                // example, displayed 5 and clicked 4 gives 1; displayed 1 and clicked 12 gives -11
                // across the year boundary.
                if (calendar.getCalendarMonth() - month == 1 || calendar.getCalendarMonth() - month == -11) {//点击上个月的日期
                    calendar.lastMonth();

                } else if (month - calendar.getCalendarMonth() == 1 || month - calendar.getCalendarMonth() == -11) {//点击下个月的日期
                    // Same rule forward. For example, displayed 12 and clicked 1 gives 1 - 12 =
                    // -11.
                    calendar.nextMonth();

                } else {
                    // Only a clicked date that is also in list opens that day's battles and
                    // returns to list mode. tagCursor is not moved, so the arrows continue from
                    // their previous position.
                    for (String s : list) {
                        if (s.equals(dateFormat)) {
                            day = dateFormat;
                            presenter.getDayBattle();
                            tag = 0;
                            setViewShow(tag);
                        }
                    }


                }

            }
        });
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {

            @Override
            public void onCalendarDateChanged(int year, int month) {
                // Keeps the title in step with the month shown while paging in calendar mode, with
                // a space before the year.
                tv_title_sate_select_navigation_title.setText(UtilsData.months[month - 1] + " " + year);
            }
        });
    }

    @Override
    public void setTitle(String title) {
        tv_title_sate_select_navigation_title.setText(title);
    }


    /**
     * Message 1 feeds setDayData, 2 feeds setBattleData, and 3 paints the calendar; within this
     * class only getCalendarData posts a message, and it uses 3.
     */
    private Handler handler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    List<String> list1 = (List<String>) message.obj;
                    setDayData(list1);

                    break;
                case 2:
                    List<GameListBean> listBeen = (List<GameListBean>) message.obj;
                    setBattleData(listBeen);
                    break;
                case 3:
                    BgUtils.setCalendarBg(list, calendar);
                    break;


            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
