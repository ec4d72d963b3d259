/*
 * Shows a pull-to-refresh, load-more list of videos for one player whose id arrives in the
 * fragment arguments. initData reads the id and configures the list widget, then getData makes the
 * first request and attaches the adapter when it answers. The pull listener sends a pull down to
 * onRefreshed, which reloads the first page, and a pull up to onDownLoad, which fetches from the
 * stored time cursor and appends the result. videoBeanList gathers the loaded items next to the
 * adapter, and unlike the news lists no item click handler is set.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.view.recyclerview.MyLinearLayoutManager;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InfoVideoAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频
 * Description: 视频
 */
@ContentView(R.layout.fragment_star_video)
public class StarVideoFragment extends BaseFragment {

    /**
     * Stores the player id under ARGUMENT, the key initData reads it from.
     */
    public static StarVideoFragment getInstants(String sysplayerid) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, sysplayerid);
        StarVideoFragment fragment = new StarVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @ViewInject(R.id.recycler_star_video)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private InfoVideoAdapter infoVideoAdapter;
    /**
     * Gathers the loaded videos. It is extended by the first response and by each non-empty load
     * more, and it is emptied when a refresh starts.
     */
    private List<VideoBean> videoBeanList;
    private String sysplayerid;
    /**
     * Paging cursor: the getTime of the last video in the latest non-empty response, sent by
     * onDownLoad. It is null before such a response, and empty pages leave it unchanged.
     */
    private String time;
    public static final String ARGUMENT = "argument";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after view creation because initData configures this view's recycler view.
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
        // The list is created before configuration, whose final getData call leads to a callback
        // that adds to it.
        videoBeanList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            sysplayerid = bundle.getString(ARGUMENT);
        }

        setPullLoadMoreRecyclerViewConfig();
    }

    /**
     * 配置pullLoadMoreRecyclerView相关属性
     */
    public void setPullLoadMoreRecyclerViewConfig() {
        //::设置为正在刷新
        pullLoadMoreRecyclerView.setRefreshing(true);
        //::设置加载更多Text
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        //::设置加载更多Text文字颜色
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        //::设置加载更多ViewBackgroundColor
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        //::设置线性布局类型
        pullLoadMoreRecyclerView.setLinearLayout();
        //::设置布局管理器（纵向）
        pullLoadMoreRecyclerView.getRecyclerView().setLayoutManager(new MyLinearLayoutManager(getActivity(), 1, false));
        //::设置刷新，加载更多监听
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null));

        // Created here but attached to the widget only when getData's response arrives.
        infoVideoAdapter = new InfoVideoAdapter();

        getData();

    }

    public void getData() {

        HttpDataResultInfomation.informationGetplayervideo(sysplayerid, new DataResult<CommonBean<DataBean<VideoBean>>>() {

            @Override
            public void onSuccessData(CommonBean<DataBean<VideoBean>> dataBeanCommonBean) {
                // When isSuccess is false an empty list is attached and the pull is completed.
                if (dataBeanCommonBean.isSuccess()) {
                    // Only a non-empty page moves the cursor and adds to videoBeanList.
                    if (dataBeanCommonBean.getData().getVideo().size() != 0) {
                        time = dataBeanCommonBean.getData().getVideo().get(dataBeanCommonBean.getData().getVideo().size() - 1).getTime();
                        videoBeanList.addAll(dataBeanCommonBean.getData().getVideo());
                    }

                    infoVideoAdapter.setVideoBeanList(dataBeanCommonBean.getData().getVideo());
                } else {
                    infoVideoAdapter.setVideoBeanList(new ArrayList<VideoBean>());
                }
                // Attachment happens after either branch, so the widget always gets an adapter
                // that already holds a list.
                pullLoadMoreRecyclerView.setAdapter(infoVideoAdapter);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

            }
        });
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            onDownLoad();
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefreshed() {
        // The list is cleared before the request is sent. While the request is pending, and after
        // an unsuccessful response, videoBeanList stays empty, and the adapter is not given a new
        // list.
        videoBeanList.clear();
        HttpDataResultInfomation.informationGetplayervideo(sysplayerid, new DataResult<CommonBean<DataBean<VideoBean>>>() {

            @Override
            public void onSuccessData(CommonBean<DataBean<VideoBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getVideo().size() != 0) {
                        time = dataBeanCommonBean.getData().getVideo().get(dataBeanCommonBean.getData().getVideo().size() - 1).getTime();
                        videoBeanList.addAll(dataBeanCommonBean.getData().getVideo());
                    }
                    // Replaces the adapter's list with the fresh first page.
                    infoVideoAdapter.setVideoBeanList(dataBeanCommonBean.getData().getVideo());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

            }
        });
    }

    /**
     * 上拉加载更多
     */
    public void onDownLoad() {
        // Sends the current cursor, which is null if no non-empty page has arrived yet.
        HttpDataResultInfomation.informationGetplayervideodownload(sysplayerid, time, new DataResult<CommonBean<DataBean<VideoBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VideoBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getVideo().size() != 0) {
                        time = dataBeanCommonBean.getData().getVideo().get(dataBeanCommonBean.getData().getVideo().size() - 1).getTime();
                        videoBeanList.addAll(dataBeanCommonBean.getData().getVideo());
                    }
                    // The adapter receives only the new page through setAllVideoBeanList.
                    infoVideoAdapter.setAllVideoBeanList(dataBeanCommonBean.getData().getVideo());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

            }
        });
    }


}
