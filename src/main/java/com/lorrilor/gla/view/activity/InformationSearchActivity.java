/*
 * Search screen for information items: a text watcher shows or hides the search button and clear
 * icon, and tapping search sends the keyword through HttpDataResultInfomation.informationSearch
 * when the device is online. The result callback either fills the adapter or reveals the
 * no-content layout, and a failure shows the server's message as a toast. Pull-to-refresh and
 * load-more only end the loading indicator, so each search shows a single result list. onCreate
 * calls initData after super.onCreate, so the listener and list setup run on the injected views.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InformationSearchAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.InformationsBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is set by the xUtils ContentView annotation, and the ViewInject fields below are
 * filled from that layout.
 */
@ContentView(R.layout.activity_information_search)
public class InformationSearchActivity extends BaseActivity {


    @ViewInject(R.id.img_titlesearch_back)
    private ImageView imgBack;
    @ViewInject(R.id.et_titlesearch_search)
    private EditText etSearch;//搜索输入框
    @ViewInject(R.id.img_titlesearch_delete)
    private ImageView imgDelete;//删除搜索框内容
    @ViewInject(R.id.tv_titlesearch_search)
    private TextView tvSearch;//确定搜索的TextView
    @ViewInject(R.id.recycler_information_search)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * Made visible only after a successful search that returns zero items, and hidden again when a
     * later search returns items.
     */
    @ViewInject(R.id.ll_information_search_nocontent)
    private LinearLayout linearLayoutNoContent;
    /**
     * Created once in setPullLoadMoreRecyclerViewConfig; each successful search replaces its whole
     * list, so results are never appended.
     */
    private InformationSearchAdapter informationSearchAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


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
        // Both onTextChanged and afterTextChanged call showSearch, so visibility is recomputed
        // twice per edit from the same text with the same outcome.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSearch();
            }
        });
        setPullLoadMoreRecyclerViewConfig();
    }

    private void showSearch() {
        // Trimming makes whitespace-only input count as empty; for example, typing "  " keeps the
        // search button and clear icon hidden.
        if (!etSearch.getText().toString().trim().equals("")) {
            tvSearch.setVisibility(View.VISIBLE);
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            tvSearch.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
        }
    }

    public void setPullLoadMoreRecyclerViewConfig() {
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setRefreshing(false);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        informationSearchAdapter = new InformationSearchAdapter();
        pullLoadMoreRecyclerView.setAdapter(informationSearchAdapter);
        // Called once during setup so the list starts out of the loading state before any search
        // runs.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Event(value = {R.id.img_titlesearch_back, R.id.img_titlesearch_delete, R.id.tv_titlesearch_search}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_titlesearch_back:
                finish();
                break;
            case R.id.img_titlesearch_delete:
                // Setting empty text fires the text watcher, which hides the clear icon and the
                // search button.
                etSearch.setText("");
                break;
            case R.id.tv_titlesearch_search:
                // This check uses the untrimmed text, and the request also sends it untrimmed; for
                // example, " news " reaches the server with its spaces.
                if (etSearch.getText().toString().equals("")) {
                    showToast("请输入查找的关键字");
                } else {
                    // Offline, only a toast is shown and no request is made, so the list keeps its
                    // previous results.
                    if (UtilNet.isConnected(getApplicationContext())) {
                        HttpDataResultInfomation.informationSearch(etSearch.getText().toString(), new DataResult<CommonBean<DataBean<InformationsBean>>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean<InformationsBean>> result) {
                                if (result.isSuccess()) {
                                    // An empty result reveals the no-content layout and empties
                                    // the adapter's list.
                                    if (result.getData().getInformations().size() == 0) {
                                        linearLayoutNoContent.setVisibility(View.VISIBLE);
                                        informationSearchAdapter.setInformationBeanList(result.getData().getInformations());
                                    } else {
                                        linearLayoutNoContent.setVisibility(View.GONE);
                                        informationSearchAdapter.setInformationBeanList(result.getData().getInformations());
                                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                    }
                                } else {
                                    // On a failed result, the description from the response data
                                    // is shown, and the current list is left unchanged.
                                    showToast(result.getData().getDes());
                                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                }
                            }
                        });
                    } else {
                        showToast("请检查网络");
                    }
                }
                break;
        }
    }

    /**
     * Both callbacks end the loading state immediately without requesting data, so pulling up or
     * down never fetches more items.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    }
}
