/*
 * Shows the list of corps the user follows, fetched through HttpDataResultMy.userGetfocuscorps,
 * and opens a detail screen when a row is tapped. onViewCreated runs initView and then initData,
 * which creates the backing list, configures the PullLoadMoreRecyclerView, attaches the adapter's
 * click listener and sends the first request. Pull-down repeats the same request through
 * onRefreshed. Pull-up only ends the loading state, since the whole list comes in one response. An
 * empty result shows the llNoFollow panel, whose follow button opens FollowCorpsActivity.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.adapter.InfoTeamAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;
import com.lorrilor.gla.view.activity.FollowCorpsActivity;
import com.lorrilor.gla.view.activity.InfoTeamDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 休闲-资讯                                            Fragment-战队
 */
@ContentView(R.layout.fragment_info_team)
public class InfoTeamFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the tab title; nothing in this class reads it
     * back.
     */
    private static final String BUNDLE_TITLE = "title";

    @ViewInject(R.id.recycler_info_team)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private InfoTeamAdapter infoTeamAdapter;

    /**
     * Panel made visible when the followed list comes back empty; it holds the
     * img_info_corps_follow button that onClick handles.
     */
    @ViewInject(R.id.ll_info_corps)
    private LinearLayout llNoFollow;




    /**
     * Rows currently on screen. Each successful response replaces this list, so a click position
     * indexes the same list the adapter was given.
     */
    private List<SysCorpsListBean> sysCorpsListBeanList;

    /**
     * 产生一个副本并且传递参数
     *
     * @param title 传递的参数
     */
    public static InfoTeamFragment newInstance(String title) {
        // The title travels in the arguments Bundle rather than through a constructor, so the
        // framework can restore it when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        InfoTeamFragment fragment = new InfoTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        sysCorpsListBeanList=new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 设置配置
     */
    public void setPullLoadMoreRecyclerViewConfig() {
        // TODO 设置禁用下拉刷新功能
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setRefreshing(true); //第一次进来设置刷新状态，进入自动刷新一次。
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        // Adds a vertical divider between rows.
        pullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(new UtilDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        //实现下拉刷新上接口
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        // Layout the list widget shows when it has no items.
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null));


        //实现点击事件
        infoTeamAdapter = new InfoTeamAdapter();
        infoTeamAdapter.setOnItemClickListener(new InfoTeamAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                Intent intent=new Intent(getContext(),InfoTeamDetailsActivity.class);
                // Looks up the tapped row by position in sysCorpsListBeanList and sends its id
                // under the extra key infoteamtodetails. For pos 2 this sends the third corps'
                // syscorpsid.
                intent.putExtra("infoteamtodetails",sysCorpsListBeanList.get(pos).getSyscorpsid());
                startActivity(intent);
            }
            @Override
            public void onLongClick(View v, int pos) {

            }


        });

        // The first request is sent only after the adapter exists, because the success callback
        // hands it the rows.
        getData();
    }

    public void getData(){
        HttpDataResultMy.userGetfocuscorps(new DataResult<CommonBean<DataBean<SysCorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysCorpsListBean>> result) {
                // Only a successful result changes the views. With zero corps, only the no-follow
                // panel is shown. Otherwise the list is made visible, given the rows, and its
                // loading indicator is ended.
                if (result.isSuccess()) {
                    sysCorpsListBeanList=result.getData().getSyscorpslist();
                    if (result.getData().getSyscorpslist().size()==0){
                        llNoFollow.setVisibility(View.VISIBLE);
                    }else{
                        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                        infoTeamAdapter.setSysCorpsListBeanList(result.getData().getSyscorpslist());
                        pullLoadMoreRecyclerView.setAdapter(infoTeamAdapter);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                }
            }

        });
    }

    /**
     * 下拉刷新时发送请求
     */
    public void onRefreshed() {

        // Sends the same request as getData, used for pull-down. Both branches here end the
        // loading indicator. A non-empty result hides the no-follow panel again, so a refresh can
        // switch between the panel and the list in either direction.
        HttpDataResultMy.userGetfocuscorps(new DataResult<CommonBean<DataBean<SysCorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysCorpsListBean>> result) {
                if (result.isSuccess()) {
                    sysCorpsListBeanList=result.getData().getSyscorpslist();
                    if (result.getData().getSyscorpslist().size()==0){
                        llNoFollow.setVisibility(View.VISIBLE);
                        // The empty list is still passed to the adapter and re-attached, instead
                        // of leaving the earlier rows in place.
                        infoTeamAdapter.setSysCorpsListBeanList(sysCorpsListBeanList);
                        pullLoadMoreRecyclerView.setAdapter(infoTeamAdapter);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }else{
                        llNoFollow.setVisibility(View.GONE);
                        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                        infoTeamAdapter.setSysCorpsListBeanList(result.getData().getSyscorpslist());
                        pullLoadMoreRecyclerView.setAdapter(infoTeamAdapter);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();


                    }
                }
            }

        });
    }

    /**
     * 上拉加载时发送请求
     */
    public void onDownLoad() {
        // Followed corps arrive in one response, so pull-up has nothing to fetch and only ends the
        // loading footer.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }



    /**
     * Routes the list widget's pull-down and pull-up gestures to onRefreshed and onDownLoad.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        /**
         * 下拉
         */
        @Override
        public void onRefresh() {
            onRefreshed();
        }

        /**
         * 上拉
         */
        @Override
        public void onLoadMore() {
            onDownLoad();
        }
    }

    @Event(type = View.OnClickListener.class, value = {R.id.img_info_corps_follow})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_info_corps_follow:
                UtilsJump.jump2Act(getContext(),FollowCorpsActivity.class);
                break;
        }
    }
}
