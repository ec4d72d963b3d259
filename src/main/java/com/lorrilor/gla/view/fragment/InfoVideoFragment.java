/*
 * Shows a paged list of videos from HttpDataResultInfomation.informationGetinfo with the type
 * "video". Pull-down refreshes it and pull-up extends it. Two shared fields drive paging: time
 * holds the time of the last video received, and action is 1 for a refresh and 2 for a load-more;
 * both are sent with every request. Setup attaches the adapter and sends the first request only
 * when the network is connected. The search bar opens InformationSearchActivity.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InfoVideoAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.VideoBean;
import com.lorrilor.gla.view.activity.InformationSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 休闲-资讯                                            Fragment-视频
 */
@ContentView(R.layout.fragment_info_video)
public class InfoVideoFragment extends BaseFragment {

    private static final String BUNDLE_TITLE = "title";

    @ViewInject(R.id.recycler_info_video)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private InfoVideoAdapter infoVideoAdapter;

    @ViewInject(R.id.ll_infovideo_searchview)
    private LinearLayout llSearchView;

    /**
     * Every video received since the last refresh. onRefreshed clears it, and each later page is
     * appended.
     */
    private List<VideoBean> videoBeanList;

    /**
     * Paging cursor: the time of the last item of the most recent non-empty page. It stays empty
     * until a page with items arrives, and onDownLoad sends no request while it is empty.
     */
    private String time = "";

    /**
     * Zero until the first gesture, so the request made during setup sends 0. Pull-down sets it to
     * 1 and pull-up to 2.
     */
    private int action;


    /**
     * 产生一个副本并且传递参数
     *
     * @param title 传递的参数
     */
    public static InfoVideoFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        InfoVideoFragment fragment = new InfoVideoFragment();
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
        super.initData();
        videoBeanList = new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();

    }

    /**
     * 设置配置
     */
    public void setPullLoadMoreRecyclerViewConfig() {
        pullLoadMoreRecyclerView.setRefreshing(true); //第一次进来设置刷新状态，进入自动刷新一次。
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        //实现下拉刷新上接口
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_nocontent_info, null));


        infoVideoAdapter = new InfoVideoAdapter();
        // The adapter is attached before any data arrives, so the callbacks only need to hand it
        // rows.
        pullLoadMoreRecyclerView.setAdapter(infoVideoAdapter);
        // Without a connection no request is sent. A toast is shown, and setPullLoadMoreCompleted
        // ends the refreshing state set above.
        if (UtilNet.isConnected(getContext())) {
            onRefreshed();
        } else {
            showToast("请检查网络");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }


    /**
     * 下拉刷新时发送请求
     */
    public void onRefreshed() {

        // Cleared before the request, so the list restarts from the refreshed page. time is not
        // reset here, so the request carries the cursor left by the last page received.
        videoBeanList.clear();
        HttpDataResultInfomation.informationGetinfo(action, time, "video", new DataResult<CommonBean<DataBean<VideoBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VideoBean>> result) {
                if (result.isSuccess()) {
                    if (result.getData().getVideo().size() != 0) {
                        // Moves the cursor to the last video of this page. For a page of 10 videos
                        // it takes element 9's time. An empty page leaves the cursor unchanged.
                        time = result.getData().getVideo().get(result.getData().getVideo().size() - 1).getTime();
                    }

                    videoBeanList.addAll(result.getData().getVideo());
                    // A refresh hands the adapter only this page.
                    infoVideoAdapter.setVideoBeanList(result.getData().getVideo());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                } else {
                    // On failure the server's description is shown, and the indicator is still
                    // ended.
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 上拉加载时发送请求
     */
    public void onDownLoad() {
        // An empty cursor means no page has brought items yet. There is nothing to continue from,
        // so only the footer is stopped.
        if (!time.equals("")) {
            HttpDataResultInfomation.informationGetinfo(action, time, "video", new DataResult<CommonBean<DataBean<VideoBean>>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean<VideoBean>> result) {
                    if (result.isSuccess()) {
                        if (result.getData().getVideo().size() != 0) {
                            time = result.getData().getVideo().get(result.getData().getVideo().size() - 1).getTime();
                        }

                        videoBeanList.addAll(result.getData().getVideo());
                        // Load-more passes only the new page, through setAllVideoBeanList.
                        infoVideoAdapter.setAllVideoBeanList(result.getData().getVideo());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                    } else {
                        showToast(result.getData().getDes());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                }
            });
        } else {
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }


    /**
     * Each gesture checks the network and sets action before sending. When offline, it shows a
     * toast and ends the indicator so the spinner does not stay up.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        /**
         * 下拉
         */
        @Override
        public void onRefresh() {
            if (UtilNet.isConnected(getContext())) {
                action = 1;
                onRefreshed();
            } else {
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

        }

        /**
         * 上拉
         */
        @Override
        public void onLoadMore() {
            if (UtilNet.isConnected(getContext())) {
                action = 2;
                onDownLoad();
            } else {
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }
    }

    /**
     * xUtils binds this to clicks on the search bar view itself.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.ll_infovideo_searchview})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_infovideo_searchview:
                UtilsJump.jump2Act(getContext(), InformationSearchActivity.class);
                break;
        }
    }
}
