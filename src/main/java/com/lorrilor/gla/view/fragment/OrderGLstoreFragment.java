/*
 * Shows the user's store orders in a pull-to-refresh list that can load more pages. It fetches
 * JingCaiBean records through userGetjcrecord and userGetjcrecordLoad and shows them with a
 * RecordGLstoreAdapter. onViewCreated runs initView and initData, and initData configures the list
 * before calling getData for the first page. Pulling down calls onRefreshed and pulling up calls
 * onDownload. The time field is the cursor shared by all three request paths: each successful page
 * with records moves it to the time of its last record.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.adapter.RecordGLstoreAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.JingCaiBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订单撸撸店
 */
@ContentView(R.layout.fragment_order_glstore)
public class OrderGLstoreFragment extends BaseFragment {
    @ViewInject(R.id.recyclerview_record_jingcai)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * One adapter instance is kept for the fragment's lifetime. Each success in getData and
     * onRefreshed passes it to setAdapter again.
     */
    private RecordGLstoreAdapter recordDashangAdapter;
    /**
     * Paging cursor sent by onDownload. It is empty before the first page with records arrives,
     * and an empty page keeps the previous value.
     */
    private String time = "";
    /**
     * Set to an empty list in initData and replaced by the response's list on each successful
     * first-page load.
     */
    private List<JingCaiBean> jingCaiBeanList;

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
        jingCaiBeanList = new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();
    }

    public void setPullLoadMoreRecyclerViewConfig() {
        // Puts the list into its refreshing state before getData's request. The success callbacks
        // then call setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);
        //设置底部字体
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        //设置底部字体颜色
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        //设置底部背景颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        //设置为ListView形式
        pullLoadMoreRecyclerView.setLinearLayout();

        // Pull-down goes to onRefreshed and pull-up goes to onDownload through the inner listener
        // class.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        //为PullLoadMoreRecyclerView添加空视图。即添加数据为空时需要展示的空布局
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        pullLoadMoreRecyclerView.setEmptyView(emptyView);
        // The adapter is created here, but it is attached to the view only inside the success
        // callbacks of getData and onRefreshed. The list has no adapter until one of them succeeds.
        recordDashangAdapter = new RecordGLstoreAdapter();
        getData();

    }


    /**
     * Loads the first page on setup. Its request and success handling match onRefreshed step for
     * step.
     */
    public void getData() {
        HttpDataResultMall.userGetjcrecord(new DataResult<CommonBean<DataBean<JingCaiBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<JingCaiBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getJingcai().size() != 0) {
                        // A page of 5 records sets the cursor to the time of the record at index
                        // 4. A page of 0 records skips this, so the old cursor stays.
                        time = dataBeanCommonBean.getData().getJingcai().get(dataBeanCommonBean.getData().getJingcai().size() - 1).getTime();
                    }
                    jingCaiBeanList = dataBeanCommonBean.getData().getJingcai();
                    // Data is set on the adapter before setAdapter, so the list first appears
                    // already filled with this page.
                    recordDashangAdapter.setJingCaiBean(jingCaiBeanList);
                    pullLoadMoreRecyclerView.setAdapter(recordDashangAdapter);
                    // Only a response where isSuccess is true reaches this call. Any other
                    // response leaves the list state and the cursor unchanged.
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Reloads the first page and replaces the list. It also attaches the adapter, in case getData
     * has not done so.
     */
    public void onRefreshed() {
        HttpDataResultMall.userGetjcrecord(new DataResult<CommonBean<DataBean<JingCaiBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<JingCaiBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getJingcai().size() != 0) {
                        time = dataBeanCommonBean.getData().getJingcai().get(dataBeanCommonBean.getData().getJingcai().size() - 1).getTime();
                    }
                    jingCaiBeanList = dataBeanCommonBean.getData().getJingcai();
                    recordDashangAdapter.setJingCaiBean(jingCaiBeanList);
                    pullLoadMoreRecyclerView.setAdapter(recordDashangAdapter);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Fetches the records after the current cursor. The page is handed to setJingCaiBeanList
     * without being added to jingCaiBeanList.
     */
    public void onDownload() {
        HttpDataResultMall.userGetjcrecordLoad(time, new DataResult<CommonBean<DataBean<JingCaiBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<JingCaiBean>> incomeBeanCommonBean) {
                if (incomeBeanCommonBean.isSuccess()) {
                    if (incomeBeanCommonBean.getData().getJingcai().size() != 0) {
                        time = incomeBeanCommonBean.getData().getJingcai().get(incomeBeanCommonBean.getData().getJingcai().size() - 1).getTime();
                    }
                    // This path does not call setAdapter. It relies on getData or onRefreshed
                    // having attached the adapter first.
                    recordDashangAdapter.setJingCaiBeanList(incomeBeanCommonBean.getData().getJingcai());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

    }

    /**
     * Maps the two gestures of PullLoadMoreRecyclerView onto this fragment's refresh and load-more
     * requests.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        public PullLoadMoreListener() {
        }

        @Override
        public void onRefresh() {
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            onDownload();
        }
    }

}
