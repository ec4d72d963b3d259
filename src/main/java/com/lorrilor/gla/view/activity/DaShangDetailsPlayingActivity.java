/*
 * Shows a match in progress: the game id from the launching Intent is sent to
 * HttpDataResultAmuse.gameGetmatchinfo, and its callback fills the title, time, team icons, names,
 * coin counts and member headers, then builds each side's member row. Team data comes from
 * SysCorpsListDao by team id, and each member id is resolved through SysPlayerListDao into a
 * CropsMemberAdapter row. initData creates the DAOs and adapters before the request, and the
 * member methods run only inside the callback because they read gameListBean. Team icons, member
 * rows and the live button open detail screens keyed by an id.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultAmuse;
import com.lorrilor.gla.model.adapter.CropsMemberAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 正在打的比赛赛页面
 */

@ContentView(R.layout.activity_bocai_details_playing_)
public class DaShangDetailsPlayingActivity extends BaseActivity {

    //主队信息
    @ViewInject(R.id.circleImageview_bocai_details_playing_zhudui)
    private CircleImageView circleImageviewZhudui;
    @ViewInject(R.id.tv_bocai_details_playing_zhudui_name)
    private TextView tvZhuduiName;
    @ViewInject(R.id.tv_bocai_details_playing_zhudui_number)
    private TextView tvZhuduiNumber;
    @ViewInject(R.id.tv_bocai_details_playing_zhudui_members_name)
    private TextView tvZhuduiMembersName;
    @ViewInject(R.id.recyclerview_bocai_details_playing_zhudui_members)
    private RecyclerView recyclerViewZhudui;

    //客队信息
    @ViewInject(R.id.circleImageview_bocai_details_playing_kedui)
    private CircleImageView circleImageviewKedui;
    @ViewInject(R.id.tv_bocai_details_playing_kedui_members_name)
    private TextView tvKeduiMembersName;
    @ViewInject(R.id.tv_bocai_details_playing_kedui_number)
    private TextView tvKeduiNumber;
    @ViewInject(R.id.tv_bocai_details_playing_kedui_name)
    private TextView tvKeduiName;
    @ViewInject(R.id.recyclerview_bocai_details_playing_kedui_members)
    private RecyclerView recyclerViewKedui;

    @ViewInject(R.id.tv_bocai_details_playing_time)
    private TextView tvTime;

    @ViewInject(R.id.btn_bocai_details_playing_live)
    private Button btnLive;

    private SysCorpsListDao sysCorpsListDao;
    private SysPlayerListDao sysPlayerListDao;
    private CropsMemberAdapter cropsMemberAdapterZhudui;
    private CropsMemberAdapter cropsMemberAdapterKedui;
    private Intent intent;
    /**
     * Match id from the "bocai_to_playing" extra; null means nothing is requested and the views
     * keep their layout defaults.
     */
    private String sysgameid;
    /**
     * Set by the response callback; null before that, which the live button checks.
     */
    private GameListBean gameListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("");
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the request because the callback and member methods use them.
        sysCorpsListDao = new SysCorpsListDao();
        sysPlayerListDao = new SysPlayerListDao();
        cropsMemberAdapterZhudui = new CropsMemberAdapter();
        cropsMemberAdapterKedui = new CropsMemberAdapter();
        intent = getIntent();
        sysgameid = intent.getStringExtra("bocai_to_playing");
        if (null != sysgameid) {
            loadGameInfo();
        }
    }

    public void loadGameInfo() {
        // Asynchronous; all screen updates depend on the data handed to this callback.
        HttpDataResultAmuse.gameGetmatchinfo(sysgameid, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                gameListBean = result.getData().getGameinfo();
                setAppTitle(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + " VS " +
                        sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick());
                // The time string is parsed as a long before formatting; non-numeric text throws
                // NumberFormatException.
                tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gameListBean.getTime())));
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getIcon(),
                        circleImageviewZhudui);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getIcon(),
                        circleImageviewKedui);
                // Team names get the "队" suffix here, and the member headers below get "队参赛队员".
                tvZhuduiName.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + "队");
                tvKeduiName.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick() + "队");
                tvZhuduiNumber.setText(gameListBean.getHomecoin());
                tvKeduiNumber.setText(gameListBean.getAwaycoin());
                tvZhuduiMembersName.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + "队参赛队员");
                tvKeduiMembersName.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick() + "队参赛队员");
                // The listener reads gameListBean when tapped and passes the home team id under
                // "extra".
                circleImageviewZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBean.getHome());
                    }
                });
                circleImageviewKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBean.getAway());
                    }
                });

                // Called here because both read team ids from gameListBean, which is only set
                // above.
                adapterZhuduiMembers();
                adapterKeduiMembers();
            }
        });
    }

    /**
     * Builds the home member row: member ids are resolved in order, so adapter position i matches
     * list entry i; no members gives an empty row.
     */
    public void adapterZhuduiMembers() {
        List<String> members = sysCorpsListDao.getMembersByCorpsID(gameListBean.getHome());
        final List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            sysPlayerBeanList.add(sysPlayerListDao.getSysPlayer(members.get(i)));
        }
        cropsMemberAdapterZhudui.setSysPlayerBeanList(sysPlayerBeanList);
        // One span in horizontal orientation gives a single sideways-scrolling row.
        recyclerViewZhudui.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerViewZhudui.setAdapter(cropsMemberAdapterZhudui);
        cropsMemberAdapterZhudui.setOnItemClickListener(new CropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Uses the same final list given to the adapter, so the position selects the
                // tapped player.
                UtilsJump.jump2Act(view.getContext(), CommonPlayerDetailAvtivity.class, "extra", sysPlayerBeanList.get(position).getSysplayerid());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    /**
     * Same steps as the home row, with the away team id, adapter and RecyclerView.
     */
    public void adapterKeduiMembers() {
        List<String> members = sysCorpsListDao.getMembersByCorpsID(gameListBean.getAway());
        final List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            sysPlayerBeanList.add(sysPlayerListDao.getSysPlayer(members.get(i)));
        }
        cropsMemberAdapterKedui.setSysPlayerBeanList(sysPlayerBeanList);
        recyclerViewKedui.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerViewKedui.setAdapter(cropsMemberAdapterKedui);
        cropsMemberAdapterKedui.setOnItemClickListener(new CropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                UtilsJump.jump2Act(view.getContext(), CommonPlayerDetailAvtivity.class, "extra", sysPlayerBeanList.get(position).getSysplayerid());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    /**
     * xUtils binds this method as the live button's click listener.
     */
    @Event(value = {R.id.btn_bocai_details_playing_live}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bocai_details_playing_live:
                // The button can be tapped before the data arrives; the check skips starting the
                // live screen then.
                if (null == gameListBean) {
                    break;
                }
                Intent intent1 = new Intent(view.getContext(), InfoVideoLiveDetailsActivity.class);
                // The match id is passed under the "live" key.
                intent1.putExtra("live", gameListBean.getId());
                view.getContext().startActivity(intent1);
                break;
        }
    }
}
