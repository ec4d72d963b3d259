/*
 * Lists one game's person challenges in a pull-to-refresh, load-more list and sends a tapped item
 * to a joined or unjoined detail screen. newInstance puts the game title in the arguments, and
 * onViewCreated reads it into titler. Each onResume builds a new list and adapter, then calls
 * getData for the first page. A pull-down runs onRefreshed, which replaces the list, and reaching
 * the end runs onDownload, which appends a page fetched with the time cursor. The network
 * callbacks share the list, the adapter and time, and each ends the loading state with
 * setPullLoadMoreCompleted.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.YueZhanPersonAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.utils.UtilsGameType;
import com.lorrilor.gla.view.activity.YuezhanPersonContentJoinedActivity;
import com.lorrilor.gla.view.activity.YuezhanPersonContentUnJoinedActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 约战个人挑战
 * 子fragment
 * 约战角标匹配
 */

@ContentView(R.layout.fragment_yuezhan_personchild)
public class YueZhanPersonChildFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the title and onViewCreated reads it back.
     */
    private static final String BUNDLE_TITLE = "title";

    /**
     * 搜索框
     */
    @ViewInject(R.id.ll_yuezhan_personchild_searchview)
    private LinearLayout llSearchview;

    /**
     * 约战列表
     */
    @ViewInject(R.id.recycler_yuezhan_personchild)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Items the adapter shows and the click handler indexes by position, so both must see the same
     * list. It is replaced on every resume, cleared by a refresh, and grown by getData and
     * onDownload.
     */
    private List<YueZhanListBean> yueZhanListBeanList;

    private YueZhanPersonAdapter yueZhanPersonAdapter;

    /**
     * 时间戳标志
     */
    private String time;

    /**
     * Without these arguments onViewCreated leaves titler null, and titler is what every request
     * turns into a game type.
     */
    public static YueZhanPersonChildFragment newInstance(String title) {

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);

        YueZhanPersonChildFragment fragment = new YueZhanPersonChildFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Game title from the arguments; UtilsGameType.getNameByType maps it to the type sent with
     * each list request.
     */
    String titler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs before onResume, so titler is set before the first getData.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titler = bundle.getString(BUNDLE_TITLE);
            initView();
            initData();
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Each resume drops the old list and adapter and loads the first page again, so coming back
     * from a detail screen reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Must exist before getData's callback adds to it; a fresh list here also keeps out items
        // from an earlier resume.
        yueZhanListBeanList = new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();
    }

    /**
     * 约战列表默认样式
     */
    public void setPullLoadMoreRecyclerViewConfig() {
        // The refreshing indicator stays on until a callback calls setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        //空布局的设置
        View fail = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        pullLoadMoreRecyclerView.setEmptyView(fail);

        // Not attached here; the view only gets it in a successful getData or onRefreshed
        // response.
        yueZhanPersonAdapter = new YueZhanPersonAdapter();

        yueZhanPersonAdapter.setOnItemClickListener(new YueZhanPersonAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                          //约战是否还有空位
                boolean isin = true;
                     //我是否已加入
                boolean isjoin = false;
                // Member entries are compared with the "uuid" string stored through UtilSPF to
                // tell whether the current user has joined.
                List<String> members = yueZhanListBeanList.get(position).getMembers();

                // Exactly two members marks the challenge full: members [a, b] sets isin false and
                // only the toast shows, while a single member leaves it open.
                if (members.size() == 2){
                    isin = false;
                }
                // Any match sets isjoin; the loop does not stop early, so a duplicate entry
                // changes nothing.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).equals(UtilSPF.getString(getContext(), "uuid"))){
                        isjoin = true;
                    }
                }
                // A full challenge shows the toast whatever isjoin is; an open one goes to the
                // joined screen if the user is a member, else to the unjoined screen.
                if (isin){
                    if (isjoin){
                        Intent intent = new Intent(getContext(), YuezhanPersonContentJoinedActivity.class);
                        // Both screens receive the whole bean under the same "yuezhanpersonchild"
                        // extra key.
                        intent.putExtra("yuezhanpersonchild", (Serializable) yueZhanListBeanList.get(position));
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getContext(), YuezhanPersonContentUnJoinedActivity.class);
                        intent.putExtra("yuezhanpersonchild", (Serializable) yueZhanListBeanList.get(position));
                        startActivity(intent);
                    }
                }else{
                    showToast("该约战已在路上");
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });

        getData();
    }

    /**
     * Loads the first page: only the game type is sent, with no time cursor.
     */
    public void getData() {
        HttpDataResultCommunity.yuezhanGetyuezhanPerson(UtilsGameType.getNameByType(titler), new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<YueZhanListBean>> result) {
                // On a failed result the list and adapter stay as they are, so the adapter is not
                // attached and only the loading state ends.
                if (result.isSuccess()) {
                    if (result.getData().getYuezhanlist().size()!=0){
                        // time becomes the last item's time: for items timed t1, t2, t3 it is t3.
                        // An empty page keeps the earlier value.
                        time = result.getData().getYuezhanlist().get(result.getData().getYuezhanlist().size() - 1).getTime();
                    }

                    yueZhanListBeanList.addAll(result.getData().getYuezhanlist());

                    yueZhanPersonAdapter.setYueZhanListBeanList(yueZhanListBeanList);

                    // setAdapter runs on every success, attaching the adapter built in
                    // setPullLoadMoreRecyclerViewConfig.
                    pullLoadMoreRecyclerView.setAdapter(yueZhanPersonAdapter);

                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                } else {
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Routes the view's gestures: pull-down to onRefreshed, load-more to onDownload.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            onDownload();
        }
    }

    /**
     * Clears the list when the response arrives so the new first page replaces the old data. time is then
     * reset to the new last item. It also attaches the adapter, in case getData has not done so.
     */
    public void onRefreshed() {
        HttpDataResultCommunity.yuezhanGetyuezhanPerson(UtilsGameType.getNameByType(titler), new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<YueZhanListBean>> result) {
                yueZhanListBeanList.clear();
                if (result.getData().getYuezhanlist().size()!=0){
                    time = result.getData().getYuezhanlist().get(result.getData().getYuezhanlist().size() - 1).getTime();
                }

                yueZhanListBeanList.addAll(result.getData().getYuezhanlist());

                yueZhanPersonAdapter.setYueZhanListBeanList(yueZhanListBeanList);
                pullLoadMoreRecyclerView.setAdapter(yueZhanPersonAdapter);

                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Fetches the next page by sending the game type plus time, the last item's time from the
     * previous page, and appends the result to the list.
     */
    public void onDownload() {
        HttpDataResultCommunity.yuezhanGetyuezhanPersonLoad(UtilsGameType.getNameByType(titler), time, new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<YueZhanListBean>> result) {
                // If the page comes back empty, time is unchanged and the next load-more sends the
                // same cursor.
                if (result.getData().getYuezhanlist().size() !=0){
                    time = result.getData().getYuezhanlist().get(result.getData().getYuezhanlist().size() - 1).getTime();
                }

                yueZhanListBeanList.addAll(result.getData().getYuezhanlist());

                // No setAdapter here; the adapter attached by getData or onRefreshed gets the
                // grown list.
                yueZhanPersonAdapter.setYueZhanListBeanList(yueZhanListBeanList);

                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
