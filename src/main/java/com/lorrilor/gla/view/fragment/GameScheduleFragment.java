/*
 * Shows one month of games, either as a list or as a calendar that marks the dates that have
 * games. A presenter is created with this fragment as its view. It reads the current month, year
 * and tapped date back through the getters, and it returns results through getMonthData and
 * getCalendarData. Those two methods post messages to a Handler, so the views change only inside
 * handleMessage. Calendar listeners keep yearAndDay and yearTag in step with the shown month. They
 * refetch the month's games, and they refetch the year's dates only when the year changes. A tap
 * on a marked date stores selectData before the presenter is called.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.model.adapter.GameScheduleAdapter;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.presenter.GameSchedulePresenter;
import com.lorrilor.gla.utils.UtilString;
import com.lorrilor.gla.view.implview.GameScheduleView;
import com.lorrilor.gla.view.widget.KCalendar;
import com.lorrilor.gla.view.widget.LCalendars.BgUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_game_schedule)
public class GameScheduleFragment extends BaseFragment implements GameScheduleView {

    /**
     * Argument key for the title that newInstance stores; this class never reads it back.
     */
    private static final String BUNDLE_TITLE = "title";
    @ViewInject(R.id.recyclerview_game_schedule)
    private RecyclerView recyclerView;
    @ViewInject(R.id.cv_game_schedule_time)
    private KCalendar calendar;//日历view
    @ViewInject(R.id.ll_game_schedule_calendar)
    private LinearLayout ll_game_schedule_calendar;
    @ViewInject(R.id.ll_common_no_data)
    private LinearLayout ll_common_no_data;

    @ViewInject(R.id.tv_title_sate_select_navigation_title)
    private TextView tv_title_sate_select_navigation_title;// 年月
    @ViewInject(R.id.tv_common_no_data)
    private TextView tv_common_no_data;

    /**
     * Holds "year-month" with no zero padding, so month 3 of year Y is "Y-3"; the presenter reads
     * it through yearAndDay().
     */
    private String yearAndDay;// 年和月
    /**
     * The year whose game dates were last requested; onCalendarDateChanged compares against it so
     * that getYearGame runs only when the year changes.
     */
    private int yearTag;
    /**
     * Every game date received so far, across all years; it only grows, it feeds the calendar
     * marks and it decides which taps count, and it is empty until the first year's dates arrive.
     */
    List<String> list = new ArrayList<>();
    /**
     * Copies the mode from initDisplay: 0 for the list, 1 for the calendar; setMonthData reads it
     * to hide the no-data panel in calendar mode.
     */
    private int flagView;
    private int flagData;
    /**
     * The last tapped date that matched an entry in list; null until such a tap, and read by the
     * presenter through getSelectData().
     */
    private String selectData;

    public static GameScheduleFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        GameScheduleFragment instance = new GameScheduleFragment();
        instance.setArguments(bundle);
        return instance;
    }

    private GameScheduleAdapter gameScheduleAdapter;
    private GameSchedulePresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.i("===================赛程===================================");
        initCalendar();
        yearAndDay = calendar.getCalendarYear() + "-" + calendar.getCalendarMonth();
        yearTag = calendar.getCalendarYear();
        // UtilsData.months is indexed by month - 1, so this assumes the calendar reports months as
        // 1 to 12.
        tv_title_sate_select_navigation_title.setText(UtilsData.months[calendar.getCalendarMonth() - 1] + " " + calendar.getCalendarYear());
        // The fields above are set before the presenter exists, because its calls read them back
        // through yearAndDay() and yearTag().
        presenter = new GameSchedulePresenter(this);
        presenter.toggleDisplay();
        presenter.getMonthGame();
    }

    /**
     * Message what 1 carries a month's game list and what 2 carries calendar date strings; any
     * other value is ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<GameListBean> listDate = (List<GameListBean>) msg.obj;
                    setMonthData(listDate);
                    break;
                case 2:
                    List<String> stringList = (List<String>) msg.obj;
                    setCalendarData(stringList);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * An empty or null result shows the no-data text only in list mode, because flagView 1 hides
     * the panel again; a new adapter and layout manager replace the previous ones on every call,
     * and null is passed to the adapter as is.
     */
    private void setMonthData(List<GameListBean> listDate) {
        if (listDate == null || listDate.size() == 0) {
            ll_common_no_data.setVisibility(View.VISIBLE);
            if (flagView == 1) {
                ll_common_no_data.setVisibility(View.GONE);
            }
            tv_common_no_data.setText("当月没有比赛数据！");
        } else {
            ll_common_no_data.setVisibility(View.GONE);
        }
        gameScheduleAdapter = new GameScheduleAdapter(getActivity());
        gameScheduleAdapter.setGameListBeanList(listDate);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(gameScheduleAdapter);
    }

    List<String> listTem = new ArrayList<>();

    private void setCalendarData(List<String> stringList) {
        // New dates are merged into the accumulated list, so switching years adds marks and never
        // removes them.
        list.addAll(stringList);
        UtilString.deleteRepeat(list);
        // The strings are sorted by plain string order before the whole list is handed to BgUtils
        // to mark the calendar.
        Collections.sort(list);
        BgUtils.setCalendarBg(list, calendar);
    }

    private void initCalendar() {

        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            public void onCalendarClick(int row, int col, String dateFormat) {
                //点击事件
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                // A tap on a date outside the shown month turns the page; for example, with month
                // 5 shown, a tap on a month 4 date gives 5 - 4 = 1, so the calendar goes back.
                if (calendar.getCalendarMonth() - month == 1) {
                    calendar.lastMonth();
                } else if (calendar.getCalendarMonth() - month == -11) {//跨年跳转
                    calendar.lastMonth();

                } else if (month - calendar.getCalendarMonth() == 1) {
                    calendar.nextMonth();
                } else if (month - calendar.getCalendarMonth() == -11) {//跨年跳转
                    calendar.nextMonth();
                } else {
                    // Only a date in the shown month that is also in list reaches the presenter;
                    // the loop does not break, so each equal entry triggers a toast and a call.
                    for (String s : list) {
                        if (s.equals(dateFormat)) {
                            Toast.makeText(getActivity(), dateFormat, Toast.LENGTH_SHORT).show();
                            // selectData must be set before showSelectedDay(), since the presenter
                            // reads it back through getSelectData().
                            selectData = dateFormat;
                            presenter.showSelectedDay();
                        }
                    }
                }
            }
        });

        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            public void onCalendarDateChanged(int year, int month) {
                tv_title_sate_select_navigation_title.setText(UtilsData.months[month - 1] + " " + year);
                yearAndDay = year + "-" + month;
                presenter.getMonthGame();
                // The presenter reads the updated year through yearTag(), so yearTag is changed
                // before getYearGame is called.
                if (yearTag != year) {
                    yearTag = year;
                    presenter.getYearGame();
                }
                // The panel is hidden on every page change; setMonthData shows it again if the new
                // month comes back empty.
                ll_common_no_data.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getMonthData(List<GameListBean> listDate) {

        // The result is posted rather than applied here, so the presenter may call this from any
        // thread; the views are touched in handleMessage on the handler's thread.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = listDate;
        handler.sendMessage(msg);
    }

    /**
     * The back and next buttons move the calendar, which fires onCalendarDateChanged and
     * refetches. The middle title button fetches the year's dates first if none are loaded yet,
     * then calls toggleDisplay().
     */
    @Event(value = {R.id.ll_title_sate_select_navigation_back, R.id.ll_title_sate_select_navigation, R.id.ll_title_sate_select_navigation_next})
    private void click(View v) {
        // Hides any earlier no-data message before the calendar moves or the display is toggled.
        ll_common_no_data.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.ll_title_sate_select_navigation_back:
                calendar.lastMonth();
                break;
            case R.id.ll_title_sate_select_navigation:

                if (list.size() == 0) {
                    presenter.getYearGame();
                }
                presenter.toggleDisplay();
                break;
            case R.id.ll_title_sate_select_navigation_next:
                calendar.nextMonth();
                break;
        }
    }

    @Override
    public String yearAndDay() {
        return yearAndDay;
    }

    @Override
    public String yearTag() {
        // The presenter receives the year as a string, built from yearTag.
        return yearTag + "";
    }

    @Override
    public void getCalendarData(List<String> stringList) {
        // Posted as what 2 so that setCalendarData runs inside the handler, like the month path.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = stringList;
        handler.sendMessage(msg);
    }

    @Override
    public void setListSelect(int tag) {

    }

    @Override
    public String getSelectData() {
        return selectData;
    }

    @Override
    public void initDisplay(int i) {
        // 0 shows the list and hides the calendar; any other value shows the calendar.
        if (i == 0) {
            flagView = 0;
            ll_game_schedule_calendar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            flagView = 1;
            ll_game_schedule_calendar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
