/*
 * Shows the user's own teams: a header card filled from the first created-team entry, and a
 * pull-to-refresh list of joined teams. initData resets the header bean, configures the list view
 * and starts the first request. Each request callback fills the header and builds a fresh adapter
 * from the response. Clicking the header or a list row opens HallCropsMainMyActivity with the
 * chosen bean and a marker string naming the entry path, while the search row opens
 * HallCropsSearchActivity. mycorpsListBean is shared between the request callback and the click
 * handler.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.MyCropsAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CorpsListBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.utils.UtilsGameType;
import com.lorrilor.gla.view.activity.HallCropsMainMyActivity;
import com.lorrilor.gla.view.activity.HallCropsSearchActivity;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Desc    : CropsMyFragment - 我的战队
 */

@ContentView(value = R.layout.fragment_crops_my)
public class CropsMyFragment extends BaseFragment {
    /**
     * Replaced with a new instance on every successful load; never updated in place.
     */
    private MyCropsAdapter myCropsAdapter;
    @ViewInject(value = R.id.recycler_my_crops)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @ViewInject(value = R.id.img_item_mycrop_background)
    private ImageView imgBackground;
    @ViewInject(value = R.id.tv_item_mycrop_cropname)
    private TextView tvCropname;
    @ViewInject(value = R.id.tv_item_mycrop_personnumber)
    private TextView tvPersonmumber;
    @ViewInject(value = R.id.tv_item_mycrop_gamename)
    private TextView tvGamename;
    @ViewInject(value = R.id.ll_mycrops_searchview)
    private LinearLayout llSearchView;              //搜索view
    @ViewInject(value = R.id.ll_mycrops_mycreate)
    private LinearLayout llMyCreate;
    @ViewInject(value = R.id.ll_mycrops_myjoined)
    private LinearLayout llMyJoined;

    /**
     * Starts as an empty bean in initData, so a header click before any data arrives sends an
     * empty bean rather than null; afterwards it holds the first created-team entry.
     */
    CorpsListBean mycorpsListBean;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first; initData then configures the list and immediately fires the first
        // request.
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
        mycorpsListBean = new CorpsListBean();
        setPullLoadMoreRecyclerViewConfig();             //设置下拉刷新、上拉加载的优化配置

    }

    /**
     * 下拉刷新、上拉加载的优化配置
     */
    public void setPullLoadMoreRecyclerViewConfig() {
        // Shows the spinner before the first request; only setPullLoadMoreCompleted in a
        // successful callback clears it.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);        //设置文本
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);             //设置文本颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);     //设置背景
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null));   //配置空View

        // Called last so the listener, layout manager and empty view are in place before results
        // arrive.
        onRefreshed();
    }

    /**
     * 下拉刷新
     */
    public void onRefreshed() {
        HttpDataResultCommunity.plyercorpsGetUsercorpsDownRefresh(new DataResult<CommonBean<DataBean<CorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<CorpsListBean>> result) {
                // When isSuccess() is false nothing runs, so the spinner stays and both sections
                // keep their previous state.
                if (result.isSuccess()) {
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    // An empty created list hides the header but leaves mycorpsListBean at its
                    // previous value.
                    if (result.getData().getMycorpslist().size() == 0) {
                        llMyCreate.setVisibility(View.GONE);
                    } else {
                        llMyCreate.setVisibility(View.VISIBLE);
                        mycorpsListBean = result.getData().getMycorpslist().get(0);
                        ImageLoader.setImagePhoto(mycorpsListBean.getIcon(), imgBackground);
                        tvCropname.setText(mycorpsListBean.getNick());
                        // The member count gets "人" appended, e.g. three members shows "3人".
                        tvPersonmumber.setText(mycorpsListBean.getMembers().size() + "人");
                        tvGamename.setText(UtilsGameType.getSimpleNameByGame(mycorpsListBean.getGametype()));
                    }

                    // An empty joined list hides its section without replacing the adapter set by
                    // an earlier load.
                    if (result.getData().getCorpslist().size() == 0) {
                        llMyJoined.setVisibility(View.GONE);
                    } else {
                        llMyJoined.setVisibility(View.VISIBLE);
                        // Building a new adapter replaces the whole list instead of appending to
                        // it.
                        myCropsAdapter = new MyCropsAdapter(result.getData().getCorpslist());
                        pullLoadMoreRecyclerView.setAdapter(myCropsAdapter);

                        myCropsAdapter.setOnItemClickListener(new MyCropsAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                Intent intent = new Intent(getContext(), HallCropsMainMyActivity.class);
                                // position indexes the same list that was given to the adapter, so
                                // the extra matches the clicked row; the cast selects the
                                // Serializable overload of putExtra.
                                intent.putExtra("hallcropsvalues", (Serializable) result.getData().getCorpslist().get(position));
                                // Marker string that tells the destination this team came from the
                                // joined list rather than the created header.
                                intent.putExtra("intohallcropsmain", "intohallcropsmainmyjoined");
                                startActivity(intent);
                            }

                            @Override
                            public void onLongClick(View view, int position) {

                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * 重新加载已加入的战队列表
     */
    public void onDownLoad() {
        // Calls the same request as onRefreshed but rebuilds only the joined list, with no
        // isSuccess or empty-list check and no header update.
        HttpDataResultCommunity.plyercorpsGetUsercorpsDownRefresh(new DataResult<CommonBean<DataBean<CorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<CorpsListBean>> result) {
                myCropsAdapter = new MyCropsAdapter(result.getData().getCorpslist());
                pullLoadMoreRecyclerView.setAdapter(myCropsAdapter);
                // Clears the refresh or load indicator once the new adapter is attached.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                myCropsAdapter.setOnItemClickListener(new MyCropsAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Intent intent = new Intent(getContext(), HallCropsMainMyActivity.class);
                        intent.putExtra("hallcropsvalues", (Serializable) result.getData().getCorpslist().get(position));
                        intent.putExtra("intohallcropsmain", "intohallcropsmainmyjoined");
                        startActivity(intent);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });
            }
        });
    }

    /**
     * xUtils binds this method as the click listener for the three layouts; ids without a case
     * below fall through with no action.
     */
    @Event(value = {
            R.id.ll_mycrops_searchview,
            R.id.ll_mycrops_mycreate,
            R.id.ll_mycrops_myjoined
    },
            type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mycrops_searchview:        //搜索战队
                Intent searchIntent = new Intent(getContext(), HallCropsSearchActivity.class);
                // Extra that tells the search screen it was opened from this fragment.
                searchIntent.putExtra("corptype", "mycropssearch");
                startActivity(searchIntent);
                break;
            case R.id.ll_mycrops_mycreate:          //我创建的战队
                Intent myCreateIntent = new Intent(getContext(), HallCropsMainMyActivity.class);
                // Sends the current header bean, which is the empty bean from initData if no load
                // has succeeded yet.
                myCreateIntent.putExtra("hallcropsvalues", mycorpsListBean);
                // Marker string for the created-team path, paired with the joined-team marker used
                // in the list click handlers.
                myCreateIntent.putExtra("intohallcropsmain", "intohallcropsmainmycreate");
                startActivity(myCreateIntent);

                break;
        }
    }

    /**
     * 上拉加载、下拉刷新监听器
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {       //下拉
            Toast.makeText(getContext(), "上啦了刷新", Toast.LENGTH_SHORT).show();
            // A pull-down reruns the full load, refreshing both the header and the joined list.
            onRefreshed();
        }

        @Override
        public void onLoadMore() {      //上拉
            // Shows only a toast and sends no request, so the list keeps whatever the last refresh
            // returned.
            Toast.makeText(getContext(), "上拉加载", Toast.LENGTH_SHORT).show();
        }

    }

}
