/*
 * Lists the players the user follows, fetched in one request with no paging. When the request
 * succeeds with an empty list, the llInfoStar section is shown; otherwise the list is shown and
 * filled. Pull-down repeats the request, while pull-up only ends the indicator. Tapping a row
 * opens the details of that player, and the follow image opens FollowStarActivity.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.adapter.InfoStarAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;
import com.lorrilor.gla.view.activity.FollowStarActivity;
import com.lorrilor.gla.view.activity.InfoStarDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_info_star)
public class InfoStarFragment extends BaseFragment {

    private static final String BUNDLE_TITLE = "title";

    @ViewInject(R.id.ll_info_star)
    private LinearLayout llInfoStar;
    @ViewInject(R.id.recycler_info_star)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private InfoStarAdapter infoStarAdapter;

    /**
     * Replaced by every load, so a clicked position indexes the same list last given to the
     * adapter.
     */
    private List<SysplayerlistBean> sysplayerlistBeanList;

    public static InfoStarFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        InfoStarFragment fragment = new InfoStarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
        sysplayerlistBeanList = new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void setPullLoadMoreRecyclerViewConfig() {
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(new UtilDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // The empty view is inflated with no parent, so it gets no layout params from the list.
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null));
        infoStarAdapter = new InfoStarAdapter();
        infoStarAdapter.setOnItemClickListener(new InfoStarAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getContext(),InfoStarDetailsActivity.class);
                // The position reported by the adapter indexes sysplayerlistBeanList, and the
                // player's id is passed under "infostartodetails".
                intent.putExtra("infostartodetails",sysplayerlistBeanList.get(position).getSysplayerid() );
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        // The first load starts only after the listener and click handler are in place.
        getData();
    }

    public void getData() {
        HttpDataResultMy.userGetfocusplayer(new DataResult<CommonBean<DataBean<SysplayerlistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysplayerlistBean>> result) {
                if (result.isSuccess()) {
                    // The list is replaced before the size check, so the click handler reads the
                    // current data even in the empty case.
                    sysplayerlistBeanList = result.getData().getSysplayerlist();
                    // Only the empty case touches llInfoStar here; the adapter is attached only
                    // when there is at least one player.
                    if (result.getData().getSysplayerlist().size() == 0) {
                        llInfoStar.setVisibility(View.VISIBLE);
                    } else {
                        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                        infoStarAdapter.setSysplayerlistBeanList(result.getData().getSysplayerlist());
                        pullLoadMoreRecyclerView.setAdapter(infoStarAdapter);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                }
            }
        });
    }


    /**
     * 刷新
     */
    public void onRefreshed() {
        HttpDataResultMy.userGetfocusplayer(new DataResult<CommonBean<DataBean<SysplayerlistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysplayerlistBean>> result) {
                sysplayerlistBeanList = result.getData().getSysplayerlist();
                // Unlike getData, the empty section is shown or hidden on each result, so it
                // disappears once the list has players again.
                llInfoStar.setVisibility(sysplayerlistBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                infoStarAdapter.setSysplayerlistBeanList(result.getData().getSysplayerlist());
                pullLoadMoreRecyclerView.setAdapter(infoStarAdapter);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 加载更多时被调用
     */
    public void onDownLoad() {
        // There is nothing to page through, so the indicator is ended at once.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }


    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            onDownLoad();
        }
    }

    /**
     * xUtils binds clicks on the follow image to this private method through the annotation; no
     * listener is set by hand.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.img_info_star_follow})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_info_star_follow:
                UtilsJump.jump2Act(getContext(), FollowStarActivity.class);
                break;
            default:
                break;
        }
    }
}
