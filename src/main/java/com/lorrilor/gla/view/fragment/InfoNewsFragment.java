/*
 * Shows a paged news list in a pull-to-refresh recycler view: the first page is requested when the
 * view is created, a pull-down refresh replaces the list, and a load-more appends the next page.
 * The three request methods share `newsBeanList`, the `time` cursor and the `action` mode, and
 * each response updates them before handing the page to the adapter. Tapping an item saves it to
 * browse history and opens a detail screen with its id. Tapping the search bar opens the search
 * screen.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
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
import com.lorrilor.gla.manage.database.dao.BrowseRecordDao;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InfoNewsAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.NewsBean;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InformationSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_info_news)
public class InfoNewsFragment extends BaseFragment {

    /**
     * Argument key under which `newInstance` stores the title in the fragment's arguments.
     */
    private static final String BUNDLE_TITLE = "title";

    @ViewInject(R.id.recycler_info_news)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Mirrors the adapter's items in the same order, because click positions from the adapter are
     * looked up in this list.
     */
    private List<NewsBean> newsBeanList;

    private InfoNewsAdapter infoNewsAdapter;

    /**
     * Paging cursor: the time of the last item of the latest non-empty page. It stays "" until
     * such a page arrives, and `onDownLoad` treats "" as having nothing more to load.
     */
    private String time = "";

    /**
     * Mode sent with every request. It stays at the default 0 for the first load, refresh sets 1
     * and load more sets 2, always just before its request is made.
     */
    private int action;

    @ViewInject(R.id.ll_infonews_searchview)
    private LinearLayout llSearchView;

    public static InfoNewsFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        InfoNewsFragment fragment = new InfoNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // `initData` builds the list and starts the first request, so it runs after `initView`.
        initData();
    }

    @Override
    public void initView() {
        super.initView();

    }
    @Override
    public void initData() {
        super.initData();
        // Created before the recycler is configured, because the click and response callbacks set
        // up there write to this list.
        newsBeanList=new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();
    }

    public void setPullLoadMoreRecyclerViewConfig(){
        // Shows the loading indicator for the first load. Every branch that follows, including the
        // offline one, ends with `setPullLoadMoreCompleted` so the indicator is cleared.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_nocontent_info,null));
        infoNewsAdapter = new InfoNewsAdapter();
        pullLoadMoreRecyclerView.setAdapter(infoNewsAdapter);
        infoNewsAdapter.setOnItemClickListener(new InfoNewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                BrowseRecordDao browseRecordDao = new BrowseRecordDao();
                // Saves the tapped item to browse history before opening it. The adapter position
                // is used to index `newsBeanList`, which relies on both holding the same order.
                browseRecordDao.saveNew(newsBeanList.get(position));
                Intent intent = new Intent(getContext(), InfoNewsDetailsActivity.class);
                // The detail activity receives only the item's id, under the key "imgtxt".
                intent.putExtra("imgtxt",newsBeanList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        if (UtilNet.isConnected(getContext())){
            initAdapter();
        }else{
            showToast("请检查网络");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }


    public void onRefreshed(){
        // Cleared only when a non-empty page arrives. time is not reset, so the request carries the cursor
        // from the last page received.

        HttpDataResultInfomation.informationGetinfoNews(action,time,"news", new DataResult<CommonBean<DataBean<NewsBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<NewsBean>> result) {
                if (result.isSuccess()){
                    if (result.getData().getNews().size()!=0){
                        // For example, for a page of three items, `time` becomes the third item's
                        // time, so the next request continues after it.
                        time = result.getData().getNews().get(result.getData().getNews().size() - 1).getTime();
                        newsBeanList.clear();
                        newsBeanList.addAll(result.getData().getNews());
                        // Refresh hands the page to setNewsBeanList, matching the clear.
                        // Load-more uses setAllNewsBeanList, matching its addAll.
                        infoNewsAdapter.setNewsBeanList(result.getData().getNews());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                    }else{
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                }else{
                    // On a failed response the server's description is shown as a toast and the
                    // indicator is cleared. The list and `time` stay unchanged.
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }
    public void onDownLoad(){
        // An empty `time` means no non-empty page has arrived yet, so no request is sent and the
        // indicator is simply cleared.
        if (time.equals("")){
            showToast("没有了，亲");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

        }else{
            HttpDataResultInfomation.informationGetinfoNews(action, time,"news", new DataResult<CommonBean<DataBean<NewsBean>>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean<NewsBean>> result) {
                    if (result.isSuccess()){
                        if (result.getData().getNews().size()!=0){
                            time = result.getData().getNews().get(result.getData().getNews().size() - 1).getTime();
                            // The page is appended both here and in the adapter, so positions in
                            // the two lists stay equal.
                            newsBeanList.addAll(result.getData().getNews());
                            infoNewsAdapter.setAllNewsBeanList(result.getData().getNews());
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }else{
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    }else{
                        showToast(result.getData().getDes());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                }
            });
        }
    }
    public void initAdapter(){
        // First load: `action` is still 0 and `time` is "" unless a page already arrived.
        HttpDataResultInfomation.informationGetinfoNews(action,time,"news", new DataResult<CommonBean<DataBean<NewsBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<NewsBean>> result) {
                if (result.isSuccess()){
                    if (result.getData().getNews().size()!=0){
                        time = result.getData().getNews().get(result.getData().getNews().size() - 1).getTime();
                        // The list is still empty on first load, so `addAll` here gives the same
                        // content as the refresh path's clear and add.
                        newsBeanList.addAll(result.getData().getNews());
                        infoNewsAdapter.setNewsBeanList(result.getData().getNews());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                    }else{
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                }else{
                    // Unlike refresh and load more, a failed first load clears the indicator
                    // without showing any message.
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * xUtils binds this method to clicks on the search bar by view id.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.ll_infonews_searchview})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_infonews_searchview:
                UtilsJump.jump2Act(getContext(), InformationSearchActivity.class);
                break;
        }
    }
    /**
     * Receives the recycler's pull-down and pull-up gestures. Each gesture checks the network
     * first, and when offline it shows a toast and clears the indicator so the gesture doesn't
     * stay spinning.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{
        @Override
        public void onRefresh() {
            if (UtilNet.isConnected(getContext())){
                // Set before `onRefreshed` because the request reads the field when it is built.
                action =  1;
                onRefreshed();
            }else{
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }

        @Override
        public void onLoadMore() {
            if (UtilNet.isConnected(getContext())){
                // Load more sends mode 2 together with the current `time` cursor.
                action =  2;
                onDownLoad();
            }else{
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

        }
    }

}
