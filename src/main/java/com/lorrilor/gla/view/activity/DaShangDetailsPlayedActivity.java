/*
 * Shows a finished match: the game id from the launching Intent is sent to
 * HttpDataResultAmuse.gameGetmatchinfo, and its success callback fills the title, time, team
 * icons, names, coin counts and win counts, then builds each side's member row. Team nick and icon
 * come from SysCorpsListDao by team id, and member ids are turned one by one into SysPlayerBean
 * rows through SysPlayerListDao for CropsMemberAdapter. initData must run before the request
 * because the callback and both member methods use the DAOs and adapters it creates, and the
 * member methods need gameListBean, which only the callback sets. Tapping a team icon, a member or
 * the record button opens a detail screen, passing an id.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
 * 已经结束的比赛页面
 */

@ContentView(R.layout.activity_bocai_details_played_)
public class DaShangDetailsPlayedActivity extends BaseActivity {

    //标题信息
    @ViewInject(R.id.img_right_titleimage)
    private ImageView imgTitle;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_bocai_details_played_look_result)
    private TextView tvLookResult;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_bocai_details_played_time)
    private TextView tvTime;

    //主队信息
    @ViewInject(R.id.circleImageView_bocai_details_played_zhudui)
    private CircleImageView circleImageViewZhudui;
    @ViewInject(R.id.tv_bocai_details_played_zhudui_name)
    private TextView tvZhuduiname;
    @ViewInject(R.id.tv_bocai_details_played_zhudui_number)
    private TextView tvZhuduiNumber;
    @ViewInject(R.id.img_bocai_details_played_zhudui)
    private ImageView imgZhudui;
    @ViewInject(R.id.tv_bocai_details_played_zhudui_result)
    private TextView tvZhuduiResult;
    @ViewInject(R.id.tv_bocai_details_played_zhudui_members_name)
    private TextView tvZhuduiMembersName;
    @ViewInject(R.id.recyclerview_bocai_details_played_zhudui_members)
    private RecyclerView recyclerViewZhudui;

    //客队信息
    @ViewInject(R.id.circleImageView_bocai_details_played_kedui)
    private CircleImageView circleImageViewKedui;
    @ViewInject(R.id.tv_bocai_details_played_kedui_name)
    private TextView tvKeduiname;
    @ViewInject(R.id.tv_bocai_details_played_kedui_number)
    private TextView tvKeduiNumber;
    @ViewInject(R.id.img_bocai_details_played_kedui)
    private ImageView imgKedui;
    @ViewInject(R.id.tv_bocai_details_played_kedui_result)
    private TextView tvKeduiResult;
    @ViewInject(R.id.tv_bocai_details_played_kedui_members_name)
    private TextView tvKeduiMembersName;
    @ViewInject(R.id.recyclerview_bocai_details_played_kedui_members)
    private RecyclerView recyclerViewKedui;

    /**
     * Look up team nick, icon and member ids, and players by id; created in initData before any
     * request is sent.
     */
    private SysCorpsListDao sysCorpsListDao;
    private SysPlayerListDao sysPlayerListDao;
    /**
     * One adapter per side, created once; each member method gives its adapter a list and a click
     * listener.
     */
    private CropsMemberAdapter cropsMemberAdapterZhudui;
    private CropsMemberAdapter cropsMemberAdapterKedui;
    private Intent intent;
    /**
     * Match id from the "bocai_to_played" extra; when it is null no request is sent.
     */
    private String sysgameid;
    /**
     * Match data from the last successful response; it stays null until then, which the record
     * button checks.
     */
    private GameListBean gameListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with an empty title; the "home VS away" title is set once the match data arrives.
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
        intent = getIntent();
        sysCorpsListDao = new SysCorpsListDao();
        sysPlayerListDao = new SysPlayerListDao();
        cropsMemberAdapterZhudui = new CropsMemberAdapter();
        cropsMemberAdapterKedui = new CropsMemberAdapter();
        // If the extra is absent, getStringExtra returns null and every view keeps its layout
        // default.
        sysgameid = intent.getStringExtra("bocai_to_played");
        if (sysgameid != null) {
            loadGameInfo();
        }
    }

    private void loadGameInfo() {

        // The request is asynchronous, so everything that needs match data is done inside this
        // callback.
        HttpDataResultAmuse.gameGetmatchinfo(sysgameid, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                // Views are filled only when the response is flagged as a success; otherwise they
                // stay unchanged.
                if (result.isSuccess()) {
                    gameListBean = result.getData().getGameinfo();
                    setAppTitle(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + " VS " + sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick());
                    // The time string is parsed as a long before formatting, so non-numeric text
                    // throws NumberFormatException.
                    tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gameListBean.getTime())));
                    ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getIcon(), circleImageViewZhudui);
                    ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getIcon(), circleImageViewKedui);
                    tvZhuduiname.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick());
                    tvKeduiname.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick());
                    tvZhuduiNumber.setText(gameListBean.getHomecoin());
                    tvKeduiNumber.setText(gameListBean.getAwaycoin());
                    tvZhuduiMembersName.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + "队参赛队员");
                    tvKeduiMembersName.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick() + "队参赛队员");
                    tvZhuduiResult.setText(gameListBean.getHomewin());
                    tvKeduiResult.setText(gameListBean.getAwaywin());
                    // Win counts arrive as strings and are parsed to compare: "3" vs "1" gives
                    // home bocai_sheng and away bocai_fu, "1" vs "3" the reverse, and "2" vs "2"
                    // falls to the else branch where both get bocai_sheng.
                    if (Integer.parseInt(gameListBean.getHomewin()) > Integer.parseInt(gameListBean.getAwaywin())) {
                        imgZhudui.setImageResource(R.mipmap.bocai_sheng);
                        imgKedui.setImageResource(R.mipmap.bocai_fu);
                    } else if (Integer.parseInt(gameListBean.getHomewin()) < Integer.parseInt(gameListBean.getAwaywin()))

                    {
                        imgZhudui.setImageResource(R.mipmap.bocai_fu);
                        imgKedui.setImageResource(R.mipmap.bocai_sheng);
                    } else {
                        imgZhudui.setImageResource(R.mipmap.bocai_sheng);
                        imgKedui.setImageResource(R.mipmap.bocai_sheng);
                    }
                    // The listener reads gameListBean at tap time, so it opens the team of the
                    // match loaded last, with the team id under "extra".
                    circleImageViewZhudui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBean.getHome());
                        }
                    });
                    circleImageViewKedui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class, "extra", gameListBean.getAway());
                        }
                    });

                    // Called here rather than in initData because both need the team ids held by
                    // gameListBean.
                    adapterZhuduiMembers();
                    adapterKeduiMembers();
                }
            }
        });

    }

    /**
     * Builds the home member row: the team's member ids are resolved in order, so adapter position
     * i matches entry i of sysPlayerBeanList; a team with no members gives an empty row.
     */
    public void adapterZhuduiMembers() {
        List<String> members = sysCorpsListDao.getMembersByCorpsID(gameListBean.getHome());
        final List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            sysPlayerBeanList.add(sysPlayerListDao.getSysPlayer(members.get(i)));
        }
        cropsMemberAdapterZhudui.setSysPlayerBeanList(sysPlayerBeanList);
        // One span in horizontal orientation makes a single row that scrolls sideways.
        recyclerViewZhudui.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerViewZhudui.setAdapter(cropsMemberAdapterZhudui);
        cropsMemberAdapterZhudui.setOnItemClickListener(new CropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reads the same final list the adapter was given, so the position picks the
                // player that was tapped.
                UtilsJump.jump2Act(view.getContext(), CommonPlayerDetailAvtivity.class, "extra", sysPlayerBeanList.get(position).getSysplayerid());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    /**
     * Same steps as the home row, using the away team id and the away adapter and RecyclerView.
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
     * xUtils binds this method as the click listener of both views listed.
     */
    @Event(value = {R.id.btn_bocai_details_played_record,R.id.tv_bocai_details_played_look_result}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bocai_details_played_record:
                // The button can be tapped before the response arrives; this check keeps getId
                // from being called on null.
                if (gameListBean == null) {
                    break;
                }
                Intent intent1 = new Intent(view.getContext(), InfoVideoRecordDetailsActivity.class);
                intent1.putExtra("record", gameListBean.getId());
                startActivity(intent1);
                break;
            case R.id.tv_bocai_details_played_look_result:
                // Opens the record screen with no extras, so it does not depend on this match
                // being loaded.
                Intent intent = new Intent(view.getContext(),
                        MyDaShangRecordActivity.class);
                startActivity(intent);

                break;
        }
    }

}
