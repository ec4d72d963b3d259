/*
 * Shows the user's shop orders in a pull-to-refresh list that can load more pages. initData
 * configures the PullLoadMoreRecyclerView, attaches a RecordMallAdapter and calls onRefreshed, and
 * onResume calls onRefreshed again. Pulling up calls onDownload, which sends the time cursor to
 * shopGetordersDownLoad. Every successful page moves that cursor to the time of its last order and
 * adds the page to orderBeanList. onRefreshed hands only the fresh page to the adapter, and
 * onDownload hands only the next page.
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
import com.lorrilor.gla.model.adapter.RecordMallAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订单商城订单
 */
@ContentView(R.layout.fragment_order_mall)
public class OrderMallFragment extends BaseFragment {
    @ViewInject(R.id.recyclerview_order_mall)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecordMallAdapter recordMallAdapter;
    /**
     * Cursor for shopGetordersDownLoad. It is empty until a successful page with orders arrives,
     * and a page with no orders leaves it unchanged.
     */
    private String time = "";
    /**
     * Every successful page from getData, onRefreshed and onDownload is appended here with addAll.
     * No shown path clears or reassigns it after initData.
     */
    private List<OrderBean> orderBeanList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Onresume runs after onViewCreated, whose setup already called onRefreshed. So the first
     * showing sends shopGetorders twice, and each later resume sends it once more.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefreshed();

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        orderBeanList = new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();
    }

    public void setPullLoadMoreRecyclerViewConfig() {
        // Starts the refreshing state before the first request. The success callbacks call
        // setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);

        //设置底部字体
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        //设置底部字体颜色
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        //设置底部背景颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        //设置为ListView形式
        pullLoadMoreRecyclerView.setLinearLayout();

        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        //为PullLoadMoreRecyclerView添加空视图。即添加数据为空时需要展示的空布局
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_nocontent_record_mall, null);
        pullLoadMoreRecyclerView.setEmptyView(emptyView);

        // The adapter is built with the hosting activity and attached at once, so the empty view
        // can show before any orders arrive.
        recordMallAdapter = new RecordMallAdapter(getActivity());
        pullLoadMoreRecyclerView.setAdapter(recordMallAdapter);
        onRefreshed();
    }


    /**
     * Same request as onRefreshed. The difference is that it passes the whole accumulated
     * orderBeanList to setOrderBean, not just the page it received.
     */
    public void getData() {
        HttpDataResultMall.shopGetorders(new DataResult<CommonBean<DataBean<OrderBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<OrderBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getOrderlist().size() != 0) {
                        // With 8 orders in the page, the cursor becomes the time of the order at
                        // index 7.
                        time = dataBeanCommonBean.getData().getOrderlist().get(dataBeanCommonBean.getData().getOrderlist().size() - 1).getTime();
                    }
                    orderBeanList.addAll(dataBeanCommonBean.getData().getOrderlist());
                    recordMallAdapter.setOrderBean(orderBeanList);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void onRefreshed() {
        HttpDataResultMall.shopGetorders(new DataResult<CommonBean<DataBean<OrderBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<OrderBean>> dataBeanCommonBean) {
                if (dataBeanCommonBean.isSuccess()) {
                    if (dataBeanCommonBean.getData().getOrderlist().size() != 0) {
                        time = dataBeanCommonBean.getData().getOrderlist().get(dataBeanCommonBean.getData().getOrderlist().size() - 1).getTime();
                    }
                    // Appends before handing the page to the adapter. For example, a 10-order
                    // refresh followed by a 5-order load-more leaves 15 entries here, and a second
                    // refresh brings it to 25, while the adapter receives 10.
                    orderBeanList.addAll(dataBeanCommonBean.getData().getOrderlist());
                    recordMallAdapter.setOrderBean(dataBeanCommonBean.getData().getOrderlist());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void onDownload() {
        // Sends the cursor from the most recent successful page. If no page with orders has
        // arrived yet, the empty string is sent.
        HttpDataResultMall.shopGetordersDownLoad(time, new DataResult<CommonBean<DataBean<OrderBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<OrderBean>> orderBeanCommonBean) {
                if (orderBeanCommonBean.isSuccess()) {
                    if (orderBeanCommonBean.getData().getOrderlist().size() != 0) {
                        time = orderBeanCommonBean.getData().getOrderlist().get(orderBeanCommonBean.getData().getOrderlist().size() - 1).getTime();
                    }
                    orderBeanList.addAll(orderBeanCommonBean.getData().getOrderlist());
                    // The new page goes to setOrderBeanList, whereas onRefreshed uses
                    // setOrderBean. setPullLoadMoreCompleted follows only when isSuccess is true.
                    recordMallAdapter.setOrderBeanList(orderBeanCommonBean.getData().getOrderlist());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

    }

    /**
     * Sends pull-down to onRefreshed and pull-up to onDownload. getData is not reached through
     * this listener.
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
