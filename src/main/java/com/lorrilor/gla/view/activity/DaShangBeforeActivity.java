/*
 * Shows a pull-to-refresh list of past reward games, always loaded as a single page. Setup turns
 * off load-more, starts the refresh indicator, and attaches an empty view and an adapter. It then
 * fetches page 1 if the device is online. Each path ends with setPullLoadMoreCompleted, so the
 * indicator stops after success, a server failure or no network.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultAmuse;
import com.lorrilor.gla.model.adapter.DaShangBeforeAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bocai_before)
public class DaShangBeforeActivity extends BaseActivity {

    @ViewInject(R.id.recycler_bocai_before)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private List<GameListBean> gameListBeanList;
    private DaShangBeforeAdapter bocaiBeforeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("往期打赏");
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
        setPullLoadMoreRecyclerViewConfig();
    }

    public void setPullLoadMoreRecyclerViewConfig() {
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        // The indicator is started by hand because the first reFresh is called directly rather
        // than triggered by a pull.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);

        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // The empty layout is inflated with no parent and handed to the list view.
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_nocontent_before_dashang,
                null));
        bocaiBeforeAdapter = new DaShangBeforeAdapter();
        pullLoadMoreRecyclerView.setAdapter(bocaiBeforeAdapter);

        if (UtilNet.isConnected(this)) {
            reFresh();
        } else {
            showToast("请检查网络");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }

    }

    /**
     * Always asks for page 1 and replaces the adapter's list with the result, so a pull reloads
     * from the start and never appends. On failure the server's des text is toasted and the shown
     * list stays as it was.
     */
    public void reFresh() {
        HttpDataResultAmuse.bocaiGetbocaidata(1, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {

                if (result.isSuccess()) {
                    gameListBeanList = result.getData().getGamelist();
                    bocaiBeforeAdapter.setGameListBeanList(gameListBeanList);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                } else {
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

            }
        });

    }


    /**
     * Routes pull gestures to reFresh, with the same network check as the first load.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            if (UtilNet.isConnected(DaShangBeforeActivity.this)) {
                reFresh();
            } else {
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }

        @Override
        public void onLoadMore() {
            // No later pages are ever requested, so a load-more request is ended at once.
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }

}
