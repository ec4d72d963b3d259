/*
 * Shows a pull-to-refresh list of game entries from the amuse network layer, topped by a header
 * whose two buttons open a past-entries screen and a rules web page. onViewCreated runs initView
 * and then initData. initData starts an empty list, configures the recycler, attaches the adapter
 * with its header and, only when the device is online, sends the first request. The first load and
 * every pull-down refresh send the same request and give the returned game list to the adapter.
 * Each outcome, offline included, ends with setPullLoadMoreCompleted, which stops the spinner
 * started by setRefreshing(true); push-up loading is disabled.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultAmuse;
import com.lorrilor.gla.model.adapter.AmuseDaShangAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.view.activity.DaShangBeforeActivity;
import com.lorrilor.gla.view.activity.WebViewCommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_amuse_bocai)
public class AmuseBoCaiFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the title argument; nothing in this fragment reads it
     * back.
     */
    private static final String BUNDLE_TITLE = "title";

    @ViewInject(R.id.recycler_amuse_bocai)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Last game list received from the server: initData sets it to an empty list, and each
     * successful load replaces it rather than merging.
     */
    private List<GameListBean> gameListBeanList;

    /**
     * Shared by setHeader and the network callbacks; it is created in
     * setPullLoadMoreRecyclerViewConfig before setHeader runs, because setHeader attaches the
     * header to it.
     */
    AmuseDaShangAdapter amuseBocaiAdapter;

    /**
     * Puts the title in the arguments bundle, so the framework keeps it when it re-creates the
     * fragment.
     */
    public static AmuseBoCaiFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        AmuseBoCaiFragment fragment = new AmuseBoCaiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both run only once the view exists, because initData configures the recycler that
        // @ViewInject fills in.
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

        // The adapter does not get this empty list; it receives data only when a load succeeds.
        gameListBeanList = new ArrayList<>();

        setPullLoadMoreRecyclerViewConfig();
    }

    /**
     * 设置下拉刷新相关问题
     */
    public void setPullLoadMoreRecyclerViewConfig() {

        pullLoadMoreRecyclerView.setPushRefreshEnable(false);//关闭上拉刷新
        pullLoadMoreRecyclerView.setRefreshing(true);//一进入页面就开启加载
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text); //设置加载时底部提示的字符串
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);//设置加载时底部提示的字符颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);//加载时底部背景色
        pullLoadMoreRecyclerView.setLinearLayout();//布局模式默认是线性,可不写

        // The listener sends pull-down to reFresh and turns push-up into an immediate completion.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        // Inflated with a null parent, so the empty view takes no layout params from the recycler.
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_nocontent_amuse_dashang, null));

        // Must exist before setHeader, which hands the header view to this adapter.
        amuseBocaiAdapter = new AmuseDaShangAdapter(getActivity(), pullLoadMoreRecyclerView);

        setHeader(pullLoadMoreRecyclerView);

        pullLoadMoreRecyclerView.setAdapter(amuseBocaiAdapter);

        // When offline no request is sent, so the refreshing state switched on above has to be
        // ended here.
        if (UtilNet.isConnected(getActivity())) {
            initAdapter();
        } else {
            showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }

    }

    /**
     * 设置头部布局，往期打赏和规则按钮的点击事件
     */
    private void setHeader(PullLoadMoreRecyclerView recyclerView) {

        // attachToRoot is false, so the header gets the recycler's layout params without being
        // added to it; the adapter places it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_bocai_heard, recyclerView, false);

        Button btn_layout_bocaiheard_wangqibocai = (Button) header.findViewById(R.id.btn_layout_bocaiheard_wangqibocai);
        Button btn_layout_bocaiheard_guize = (Button) header.findViewById(R.id.btn_layout_bocaiheard_guize);

        //设置点击事件
        btn_layout_bocaiheard_wangqibocai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开往期打赏页面
                UtilsJump.JumpBack(getContext(), DaShangBeforeActivity.class);
            }
        });

        btn_layout_bocaiheard_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), WebViewCommonActivity.class);
                intent.putExtra("title", "\u89c4\u5219");
                // The rules address is read from shared preferences under Server_dsgz and
                // decrypted with UtilDES at tap time, so it uses whatever value was stored last.
                intent.putExtra("webview", UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_dsgz")));
                view.getContext().startActivity(intent);
            }
        });

        amuseBocaiAdapter.setViewHead(header);

    }

    private void initAdapter() {

        // The callback overrides only onSuccessData. On success the adapter gets the new list;
        // otherwise the server's description is shown as a toast, and both branches end the
        // loading indicator.
        HttpDataResultAmuse.bocaiGetbocaidata(0, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                if (result.isSuccess()) {
                    gameListBeanList = result.getData().getGamelist();
                    amuseBocaiAdapter.setGameListBeanList(gameListBeanList);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                } else {
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }


            }
        });

    }

    /**
     * Sends the same request and handles the result the same way as initAdapter; it is called only
     * from a pull-down refresh.
     */
    public void reFresh() {
        HttpDataResultAmuse.bocaiGetbocaidata(0, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                if (result.isSuccess()) {
                    gameListBeanList = result.getData().getGamelist();
                    amuseBocaiAdapter.setGameListBeanList(gameListBeanList);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                } else {
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            if (UtilNet.isConnected(getActivity())) {
                reFresh();
            } else {
                showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

        }

        @Override
        public void onLoadMore() {//打赏里不需要加载操作
            // This list does not load more, so the footer is dismissed as soon as the toast is
            // shown.
            showToast("xialai");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

        }
    }

}
