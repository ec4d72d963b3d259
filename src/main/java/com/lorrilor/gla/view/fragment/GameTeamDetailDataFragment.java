/*
 * Lists the games of one team. onViewCreated reads the team from the "extra" argument and keeps
 * its id. It then creates the presenter and calls initView, and the presenter reads the id back
 * through sysCorpsId() and delivers games to getData. Each row looks up both teams in the local
 * team table to show their nicknames and icons, with the date, the weekday and both scores.
 * Tapping an icon opens the detail page of the other team, but tapping this fragment's own team
 * does nothing.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.model.bean.SysCorpsBean;
import com.lorrilor.gla.presenter.GameTeamDetailDataPresenter;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.implview.GameTeamDetailDataView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_game_team_detail_data)
public class GameTeamDetailDataFragment extends BaseFragment implements GameTeamDetailDataView {

    @ViewInject(R.id.lv_common)
    ListView lv_game_team_detail_data;
    @ViewInject(R.id.ll_common_no_data)
    LinearLayout ll_common_no_data;
    @ViewInject(R.id.tv_common_no_data)
    TextView tv_common_no_data;

    private GameTeamDetailDataPresenter presenter;
    private String sysCorpsId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a SysCorpsBean under "extra"; there is no fallback when they do
        // not.
        SysCorpsBean bean = (SysCorpsBean) getArguments().getSerializable("extra");
        sysCorpsId = bean.getSyscorpsid();
        // sysCorpsId is assigned first because the presenter reads it through sysCorpsId().
        presenter = new GameTeamDetailDataPresenter(this);
        presenter.initView();
    }

    @Override
    public String sysCorpsId() {
        return sysCorpsId;
    }

    @Override
    public void getData(List<GameListBean> list) {
        // On a null or empty list only the no-data message is shown; the list view keeps whatever
        // adapter it already had.
        if (list != null && list.size() != 0) {
            ll_common_no_data.setVisibility(View.GONE);
            // Each non-empty delivery builds a new adapter over the given list, which replaces the
            // rows shown before.
            lv_game_team_detail_data.setAdapter(new CommonListAdapter<GameListBean>(getActivity(), list, R.layout.fragment_game_team_detail_data_item) {

                @Override
                public void doWhat(CommonViewHolder holder, final GameListBean bean, int position) {
                    CircleImageView iv_game_team_detail_data_item_icon1 = (CircleImageView) holder.getView(R.id.iv_game_team_detail_data_item_icon1);
                    TextView tv_game_team_detail_data_item_name1 = (TextView) holder.getView(R.id.tv_game_team_detail_data_item_name1);
                    CircleImageView iv_game_team_detail_data_item_icon2 = (CircleImageView) holder.getView(R.id.iv_game_team_detail_data_item_icon2);
                    TextView tv_game_team_detail_data_item_name2 = (TextView) holder.getView(R.id.tv_game_team_detail_data_item_name2);
                    TextView tv_game_team_detail_data_item_time = (TextView) holder.getView(R.id.tv_game_team_detail_data_item_time);
                    TextView tv_game_team_detail_data_item_score1 = (TextView) holder.getView(R.id.tv_game_team_detail_data_item_score1);
                    TextView tv_game_team_detail_data_item_score2 = (TextView) holder.getView(R.id.tv_game_team_detail_data_item_score2);

                    // Both teams are looked up in the local database each time a row is bound; the
                    // results are the database SysCorpsBean, not the model class with the same
                    // name.
                    SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();
                    com.lorrilor.gla.manage.database.bean.SysCorpsBean homeBean = sysCorpsListDao.getSysCorps(bean.getHome());
                    com.lorrilor.gla.manage.database.bean.SysCorpsBean awayBean = sysCorpsListDao.getSysCorps(bean.getAway());
                    // The date is formatted as yyyy-MM-dd, followed by a full-width space and the
                    // weekday, both from the same timestamp.
                    tv_game_team_detail_data_item_time.setText(UtilsData.getDataFromtimeStamp(bean.getTime(), "yyyy-MM-dd")+"　"+ UtilsData.getWeekFromtimeStamp(bean.getTime()));
                    tv_game_team_detail_data_item_name1.setText(homeBean.getNick());
                    tv_game_team_detail_data_item_score1.setText(bean.getHomewin());
                    tv_game_team_detail_data_item_name2.setText(awayBean.getNick());
                    tv_game_team_detail_data_item_score2.setText(bean.getAwaywin());
                    ImageLoader.setImagePhoto(homeBean.getIcon(), iv_game_team_detail_data_item_icon1);
                    ImageLoader.setImagePhoto(awayBean.getIcon(), iv_game_team_detail_data_item_icon2);
                    iv_game_team_detail_data_item_icon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The team id is passed to the detail activity only when it differs
                            // from this fragment's team, so tapping the current team's own icon
                            // does nothing.
                            if(!bean.getHome().equals(sysCorpsId)){
                                UtilsNextActivity.toNextActivity(getActivity(), CommonTeamDetailsActivity.class,bean.getHome());
                            }
                        }
                    });
                    iv_game_team_detail_data_item_icon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!bean.getAway().equals(sysCorpsId)){
                                UtilsNextActivity.toNextActivity(getActivity(), CommonTeamDetailsActivity.class,bean.getAway());
                            }
                        }
                    });

                }
            });
        } else {
            // The no-data text is set each time, because the panel's text view is shared with
            // other screens' layouts.
            ll_common_no_data.setVisibility(View.VISIBLE);
            tv_common_no_data.setText("该战队还没有数据呢！");
        }
    }
}
