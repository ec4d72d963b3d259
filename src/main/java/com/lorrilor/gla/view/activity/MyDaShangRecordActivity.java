/*
 * Shows the user's records under the toolbar title "我的打赏" in a pull-to-refresh list filled by one
 * request, HttpDataResultMall.userGetjcresult. onCreate sets the toolbar, then runs initView and
 * initData, and initData configures the list and adapter. The first load and each pull-down
 * refresh make the request only when UtilNet reports a connection, and otherwise show a toast.
 * Load-more fetches nothing, so the whole list comes from that single request. Each branch here
 * ends with setPullLoadMoreCompleted so the loading state is cleared.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.adapter.MyDashangAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserjcBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_jingcai)
public class MyDaShangRecordActivity extends BaseActivity {

    @ViewInject(R.id.recyclerview_my_dashang)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;//打赏列表

    private MyDashangAdapter myDashangAdapter;//打赏列表Adapter


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("我的打赏");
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
        setPullLoadMoreRecyclerViewConfig();//设置打赏列表
    }

    /**
     * 设置打赏列表
     */
    public void setPullLoadMoreRecyclerViewConfig() {
        // The loading indicator is turned on before the request; the success callback or the
        // no-network branch turns it off.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);//加载更多文字颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);//加载更多背景
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_myjingcai_empty, null));
        myDashangAdapter = new MyDashangAdapter(this);
        pullLoadMoreRecyclerView.setAdapter(myDashangAdapter);
        // Without a connection no request is sent, and the indicator is stopped at once so it does
        // not spin forever.
        if (UtilNet.isConnected(this)) {
            reFresh();
        } else {
            showToast("请检查网络");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }

    /****下拉刷新上拉加载更多*****/
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            if (UtilNet.isConnected(MyDaShangRecordActivity.this)) {
                reFresh();
            } else {
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }

        @Override
        public void onLoadMore() {
            // No paging: load-more only ends the loading state, and the list keeps what the last
            // refresh returned.
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }

    /**
     * 刷新数据
     */
    public void reFresh() {
        HttpDataResultMall.userGetjcresult(new DataResult<CommonBean<DataBean<UserjcBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserjcBean>> result) {
                // On success the adapter's list is replaced with getUserjc; otherwise the
                // description from getData is shown as a toast.
                if (result.isSuccess()) {
                    myDashangAdapter.setUserjcBeanList(result.getData().getUserjc());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                } else {
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }
}
