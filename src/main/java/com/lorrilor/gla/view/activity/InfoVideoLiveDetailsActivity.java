/*
 * Shows one live match. initData reads the "live" id from the launching intent and passes it to
 * loadGameInfo. That method requests the live info and, on a successful reply, stores the
 * informations and game beans. Those beans then drive three steps in order: starting the
 * SuperPlayer stream, filling the two team headers from the local corps table, and building one
 * horizontal member list per team from the local player table. Activity lifecycle, configuration
 * and back events are forwarded to the player. The player's network-change callbacks are answered
 * with toasts.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.CropsMemberAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataInfoVideoLiveBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.model.bean.InformationsBean;
import com.superplayer.library.SuperPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播视频
 * */
@ContentView(R.layout.activity_infovideo_live_details)
public class InfoVideoLiveDetailsActivity extends BaseActivity implements SuperPlayer.OnNetChangeListener {
    /**
     * Match id taken from the "live" intent extra; when it is null the activity finishes without
     * sending any request.
     */
    String id;
    @ViewInject(R.id.circleImageView_infovideo_live_zhudui)
    private CircleImageView imgZhudui;
    @ViewInject(R.id.circleImageView_infovideo_live_kedui)
    private CircleImageView imgKedui;
    @ViewInject(R.id.tv_infovideo_live_zhudui_corp)
    private TextView tvZhuduiCorp;
    @ViewInject(R.id.tv_infovideo_live_kedui_corp)
    private TextView tvKeduiCorp;
    @ViewInject(R.id.tv_infovideo_live_zhudui_name)
    private TextView tvZhuduiName;
    @ViewInject(R.id.tv_infovideo_live_kedui_name)
    private TextView tvKeduiName;
    @ViewInject(R.id.tv_infovideo_live_zhudui_number)
    private TextView tvZhuduiNumber;
    @ViewInject(R.id.tv_infovideo_live_kedui_number)
    private TextView tvKeduiNumber;
    @ViewInject(R.id.recyclerview_infovideo_live_zhudui_corp)
    private RecyclerView recyclerviewZhudui;
    @ViewInject(R.id.recyclerview_infovideo_live_kedui_corp)
    private RecyclerView recyclerviewKedui;
    @ViewInject(R.id.superview_infovideo_live)
    private SuperPlayer superPlayerView;

    Intent intent;

    /**
     * Set only inside the loadGameInfo success callback, so initLiveVideo, loadSchedule and the
     * member-list methods must not run before that reply arrives.
     */
    private InformationsBean informationsBean;
    private GameListBean gameListBean;

    /**
     * Both DAOs are created in initData and answer every corps and player lookup made on this
     * screen.
     */
    private SysPlayerListDao sysPlayerListDao;
    private SysCorpsListDao sysCorpsListDao;

    /**
     * Backs only the home member list; adapterKeduiMembers creates its own adapter instance.
     */
    private CropsMemberAdapter cropsMemberAdapter;

    // 播放直播视频
    private boolean isLive = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        intent = this.getIntent();

        sysPlayerListDao=new SysPlayerListDao();
        sysCorpsListDao=new SysCorpsListDao();
        cropsMemberAdapter = new CropsMemberAdapter();
        // The extra key must match the one the caller put into the intent, or id is null and the
        // screen closes immediately.
        id = intent.getStringExtra("live");
        if (id != null)
            loadGameInfo();
        else finish();
    }

    /**
     * 加载直播信息
     */
    private void loadGameInfo() {
        // Asynchronous request; everything that fills the screen happens inside onSuccessData once
        // the reply is parsed.
        HttpDataResultInfomation.information_getliveinfo(id, new DataResult<CommonBean<DataInfoVideoLiveBean<InformationsBean,GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataInfoVideoLiveBean<InformationsBean,GameListBean>> data) {
                // When isSuccess() is false nothing is stored or shown, and the views keep their
                // layout defaults.
                if (data.isSuccess()) {
                    informationsBean=data.getData().getInformations();
                    gameListBean=data.getData().getGamedata();
                    // The player is started first and needs only informationsBean; the header and
                    // member lists rely on gameListBean's home and away corps ids.
                    initLiveVideo();
                    loadSchedule();
                    loadCorpInfo();
                }
            }
        });
    }
    /*
    * 初始化直播视频
    * */
    public void initLiveVideo() {
        // isLive starts as true and is never reassigned in this class, so the player is always
        // switched into live mode.
        if (isLive) {
            superPlayerView.setLive(true);
        }
        // Passing this activity to setOnNetChangeListener routes network changes to onWifi,
        // onMobile, onDisConnect and onNoAvailable. The title and stream URL come from
        // informationsBean, and play() starts loading the stream once the callbacks are set.
        superPlayerView.setNetChangeListener(true)//设置监听手机网络的变化
                .setOnNetChangeListener(this)//实现网络变化的回调
                .onPrepared(new SuperPlayer.OnPreparedListener() {//播放器准备完毕的回调
                    @Override
                    public void onPrepared() {
                    }
                }).onComplete(new Runnable() {//播放器播放完毕的回调
            @Override
            public void run() {
            }
        }).onInfo(new SuperPlayer.OnInfoListener() {//播放器相关信息的回调,例如视频渲染,缓冲开始,缓冲结束
            @Override
            public void onInfo(int what, int extra) {
            }
        }).onError(new SuperPlayer.OnErrorListener() {//播放出错的回调
            @Override
            public void onError(int what, int extra) {
            }
        }).setTitle(informationsBean.getTitle())
                .play(informationsBean.getUrl());

        superPlayerView.setScaleType("fitXY");
        // The height is whatever the view has measured at the moment the network reply is handled.
        superPlayerView.setPlayerWH(0,superPlayerView.getMeasuredHeight());
        superPlayerView.setSupportGesture(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check lets these lifecycle calls run even if the player view was never bound;
        // otherwise the player is paused and resumed together with the activity.
        if (superPlayerView != null)
            superPlayerView.onPause();

    }
    @Override
    protected void onResume() {
        super.onResume();
        if (superPlayerView != null)
            superPlayerView.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the player release its resources when the activity is torn down.
        if (superPlayerView != null)
            superPlayerView.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (superPlayerView != null)
            superPlayerView.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player handles Back first. The activity's own Back handling runs only when the view
        // is missing or the player returns false to say it did not consume the press.
        if (superPlayerView == null || !superPlayerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void loadSchedule() {
        // Each header field makes its own getSysCorps call with the same home or away id, so every
        // field reflects that corps' current local record.
        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getIcon(), imgZhudui);
        ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getIcon(), imgKedui);

        tvZhuduiName.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick());
        tvKeduiName.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick());
        // The team nick is concatenated with a fixed suffix to label each member list.
        tvZhuduiCorp.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + "队参赛队员");
        tvKeduiCorp.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick() + "队参赛队员");

        tvZhuduiNumber.setText(gameListBean.getHomewin());
        tvKeduiNumber.setText(gameListBean.getAwaywin());

        // Tapping a team logo opens CommonTeamDetailsActivity and passes that team's corps id
        // under the "extra" key.
        imgZhudui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class,"extra",gameListBean.getHome());
            }
        });
        imgKedui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsJump.jump2Act(v.getContext(), CommonTeamDetailsActivity.class,"extra",gameListBean.getAway());
            }
        });
    }

    private void loadCorpInfo() {
        // Home is built first using the shared field adapter, then away with a fresh one, so
        // neither list replaces the other's data.
        adapterZhuduiMembers();
        adapterKeduiMembers();
    }
    public void adapterZhuduiMembers() {
        // Member ids are turned into player beans one by one in the same order. List position
        // therefore equals adapter position, which is what the click handler indexes with.
        List<String> playerIds = sysCorpsListDao.getMembersByCorpsID(gameListBean.getHome());
        List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        for(int i=0;i<playerIds.size();i++)
            sysPlayerBeanList.add(sysPlayerListDao.getSysPlayer(playerIds.get(i)));

        cropsMemberAdapter.setSysPlayerBeanList(sysPlayerBeanList);
        // Span count 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
        recyclerviewZhudui.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        recyclerviewZhudui.setAdapter(cropsMemberAdapter);
        cropsMemberAdapter.setOnItemClickListener(new CropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The lambda-captured list is indexed by the clicked position, and the tapped
                // player's id is passed under "extra" to CommonPlayerDetailAvtivity.
                UtilsJump.jump2Act(v.getContext(), CommonPlayerDetailAvtivity.class,"extra",sysPlayerBeanList.get(position).getSysplayerid());
            }
            @Override
            public void onLongClick(View v, int position) {
            }
        });
    }
    public void adapterKeduiMembers() {

        List<String> playerIds = sysCorpsListDao.getMembersByCorpsID(gameListBean.getAway());
        List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        // Same id-to-bean mapping as for home; an empty member list simply yields an empty row.
        for(int i=0;i<playerIds.size();i++)
            sysPlayerBeanList.add(sysPlayerListDao.getSysPlayer(playerIds.get(i)));

        // 客队使用独立的适配器，避免覆盖主队列表
        CropsMemberAdapter keduiMemberAdapter = new CropsMemberAdapter();
        keduiMemberAdapter.setSysPlayerBeanList(sysPlayerBeanList);
        recyclerviewKedui.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        recyclerviewKedui.setAdapter(keduiMemberAdapter);
        keduiMemberAdapter.setOnItemClickListener(new CropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Indexes the away list captured here, not the home one, so taps open the correct
                // player.
                UtilsJump.jump2Act(v.getContext(), CommonPlayerDetailAvtivity.class,"extra",sysPlayerBeanList.get(position).getSysplayerid());
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        });
    }

    /**
     * 网络状态变化监听
     */
    @Override
    public void onWifi() {
        // Each of these four callbacks only shows a short toast and does not change playback.
        Toast.makeText(this, "当前网络环境是WIFI", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMobile() {
        Toast.makeText(this, "当前网络环境是手机网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisConnect() {
        Toast.makeText(this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoAvailable() {
        Toast.makeText(this, "无网络链接", Toast.LENGTH_SHORT).show();
    }
}
