/*
 * Shows the user's guessing-order records in a pull-to-refresh list that can load more pages.
 * onViewCreated runs initView and then initData. initData configures the PullLoadMoreRecyclerView,
 * attaches a RecordDaShangAdapter and calls onRefreshed to fetch the first page. Pulling down
 * calls onRefreshed again, which replaces the adapter's data. Pulling up calls onDownload, which
 * passes the time cursor to fetch the records that follow it. Both callbacks move that cursor, so
 * it always reflects the last page that arrived with records.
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
import com.lorrilor.gla.model.adapter.RecordDaShangAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.JingCaiBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订单竞猜订单
 */
@ContentView(R.layout.fragment_order_bocai)
public class OrderBocaiFragment extends BaseFragment {
    @ViewInject(R.id.recyclerview_record_jingcai)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecordDaShangAdapter recordDashangAdapter;
    /**
     * Paging cursor sent by onDownload. It stays empty until a successful page with records
     * arrives, and an empty page leaves it unchanged.
     */
    private String time = "";
    /**
     * Starts as an empty list in initData and is then replaced by the list object from each
     * successful refresh response.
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
        // Turns on the refreshing state before the first request goes out. The success callbacks
        // later call setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);

        //设置底部字体
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        //设置底部字体颜色
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        //设置底部背景颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        //设置为ListView形式
        pullLoadMoreRecyclerView.setLinearLayout();

        // Routes pull-down to onRefreshed and pull-up to onDownload.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        //为PullLoadMoreRecyclerView添加空视图。即添加数据为空时需要展示的空布局
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_nocontent_record_dashang, null);
        pullLoadMoreRecyclerView.setEmptyView(emptyView);

        // Attached before any data exists, so the empty view set above can show until the first
        // response arrives.
        recordDashangAdapter = new RecordDaShangAdapter();
        pullLoadMoreRecyclerView.setAdapter(recordDashangAdapter);
        onRefreshed();
    }

    public void onRefreshed() {
        HttpDataResultMall.userGetjcrecord(new DataResult<CommonBean<DataBean<JingCaiBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<JingCaiBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getJingcai().size() != 0) {
                        // Takes the time of the page's last record. For example, with 10 records
                        // the cursor becomes the time of the record at index 9, and the next
                        // onDownload sends that value.
                        time = dataBeanCommonBean.getData().getJingcai().get(dataBeanCommonBean.getData().getJingcai().size() - 1).getTime();
                    }
                    jingCaiBeanList = dataBeanCommonBean.getData().getJingcai();
                    recordDashangAdapter.setJingCaiBean(jingCaiBeanList);
                    // Reached only when isSuccess is true. A response that is not a success leaves
                    // the adapter and the cursor unchanged and does not call this.
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void onDownload() {
        HttpDataResultMall.userGetjcrecordLoad(time, new DataResult<CommonBean<DataBean<JingCaiBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<JingCaiBean>> incomeBeanCommonBean) {
                if (incomeBeanCommonBean.isSuccess()) {
                    if (incomeBeanCommonBean.getData().getJingcai().size() != 0) {
                        time = incomeBeanCommonBean.getData().getJingcai().get(incomeBeanCommonBean.getData().getJingcai().size() - 1).getTime();
                    }
                    // The new page goes to setJingCaiBeanList, whereas a refresh uses
                    // setJingCaiBean. jingCaiBeanList is not updated by this path.
                    recordDashangAdapter.setJingCaiBeanList(incomeBeanCommonBean.getData().getJingcai());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

    }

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
