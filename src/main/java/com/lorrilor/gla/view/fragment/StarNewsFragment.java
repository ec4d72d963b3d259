/*
 * Shows a pull-to-refresh, load-more list of news items for one player whose id arrives in the
 * fragment arguments. initData reads the id and configures the list widget, and getData makes the
 * first request, attaching the adapter when it answers. After that, the pull listener sends a pull
 * down to onRefreshed, which replaces the items, and a pull up to onDownLoad, which appends the
 * page fetched from the stored time cursor. newsBeanList is kept in step with what the adapter
 * receives, so a click position can be looked up in it to open the detail screen.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.view.recyclerview.MyLinearLayoutManager;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InfoNewsAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.NewsBean;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 动态
 * Description: 动态
 */
@ContentView(R.layout.fragment_star_news)
public class StarNewsFragment extends BaseFragment {

    /**
     * Stores the player id under ARGUMENT, the same key initData reads it back from.
     */
    public static StarNewsFragment getInstants(String sysplayerid) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, sysplayerid);
        StarNewsFragment fragment = new StarNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @ViewInject(R.id.recycler_star_news)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private InfoNewsAdapter infoNewsAdapter;
    /**
     * Holds the same items the adapter is given. The first response fills it, a refresh replaces
     * its contents and a load more extends it, so the click handler can index it by adapter
     * position.
     */
    private List<NewsBean> newsBeanList;
    private String sysplayerid;
    /**
     * Paging cursor: the getTime of the last item in the latest non-empty response, sent with each
     * load-more request. It is null until such a response arrives, and an empty page leaves it
     * unchanged. For example, a page whose items end with time T sets it to T, and the next
     * onDownLoad sends T.
     */
    private String time;
    public static final String ARGUMENT = "argument";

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
        // The list is created before configuration because configuration ends by starting the
        // first request, whose callback adds to it.
        newsBeanList = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without an arguments bundle the id stays null and is passed to the request as it is.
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
        // The empty view is inflated with no parent and handed to the list widget.
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null));
        infoNewsAdapter = new InfoNewsAdapter();

        infoNewsAdapter.setOnItemClickListener(new InfoNewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(view.getContext(), InfoNewsDetailsActivity.class);
                // The position from the adapter is used directly on newsBeanList, so the two must
                // hold the same items in the same order.
                intent.putExtra("imgtxt", newsBeanList.get(position).getId());
                view.getContext().startActivity(intent);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        // The refreshing state set above stays on until the first response calls
        // setPullLoadMoreCompleted.
        getData();
    }

    public void getData() {

        HttpDataResultInfomation.informationGetplayernews(sysplayerid, new DataResult<CommonBean<DataBean<NewsBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<NewsBean>> dataBeanCommonBean) {
                // When isSuccess is false an empty list is attached and the pull is completed.
                if (dataBeanCommonBean.isSuccess()) {
                    // Only a non-empty page moves the cursor and grows the list. The last element
                    // is taken because onDownLoad sends its time with the next request.
                    if (dataBeanCommonBean.getData().getNews().size() != 0) {
                        time = dataBeanCommonBean.getData().getNews().get(dataBeanCommonBean.getData().getNews().size() - 1).getTime();
                        newsBeanList.addAll(dataBeanCommonBean.getData().getNews());
                    }
                    // The adapter gets the response's own list, while newsBeanList holds the same
                    // elements in a separate list.
                    infoNewsAdapter.setNewsBeanList(dataBeanCommonBean.getData().getNews());
                } else {
                    infoNewsAdapter.setNewsBeanList(new ArrayList<NewsBean>());
                }
                // The adapter is attached on the first response, not during configuration.
                pullLoadMoreRecyclerView.setAdapter(infoNewsAdapter);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

            }
        });
    }

    /**
     * Forwards the widget's callbacks: a pull down calls onRefreshed and a pull up calls
     * onDownLoad.
     */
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
        // Requests the first page again. On success the cursor comes from the new last item,
        // newsBeanList is cleared and refilled, and the adapter list is replaced, which drops any
        // pages loaded earlier.
        HttpDataResultInfomation.informationGetplayernews(sysplayerid, new DataResult<CommonBean<DataBean<NewsBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<NewsBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getNews().size() != 0) {
                        time = dataBeanCommonBean.getData().getNews().get(dataBeanCommonBean.getData().getNews().size() - 1).getTime();
                    }
                    // Clearing happens only after a successful response, so a failed refresh keeps
                    // the items and positions already shown.
                    newsBeanList.clear();
                    newsBeanList.addAll(dataBeanCommonBean.getData().getNews());
                    infoNewsAdapter.setNewsBeanList(dataBeanCommonBean.getData().getNews());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

            }

        });
    }

    /**
     * 上拉加载更多
     */
    public void onDownLoad() {
        // Sends the current cursor, which is still null if no non-empty page has arrived.
        HttpDataResultInfomation.informationGetplayernewsdownload(sysplayerid, time, new DataResult<CommonBean<DataBean<NewsBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<NewsBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getNews().size() != 0) {
                        time = dataBeanCommonBean.getData().getNews().get(dataBeanCommonBean.getData().getNews().size() - 1).getTime();
                    }
                    newsBeanList.addAll(dataBeanCommonBean.getData().getNews());
                    // The adapter receives only the new page through setAllNewsBeanList, and
                    // newsBeanList is extended by the same items to keep positions aligned.
                    infoNewsAdapter.setAllNewsBeanList(dataBeanCommonBean.getData().getNews());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

            }
        });
    }


}
