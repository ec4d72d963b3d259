/*
 * Shows a vertical, pull-to-refresh list of videos for the id passed in its arguments. After the
 * view is created, initData reads that id, configures the PullLoadMoreRecyclerView and calls
 * getData for the first page. The pull listener then routes refresh to onRefreshed and load-more
 * to onDownLoad. All three fetch paths store the time of the last video received in the shared
 * time field, which onDownLoad sends as its cursor, and each appends every non-empty page to
 * videoBeanList.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.view.recyclerview.MyLinearLayoutManager;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InfoVideoAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_team_video)
public class TeamVideoFragment extends BaseFragment {
    /**
     * Bundle key under which getInstants stores the id that initData later reads into syscorpsid.
     */
    public static final String ARGUMENT = "argument";

    @ViewInject(R.id.recycler_team_video)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private List<VideoBean> videoBeanList;
    private InfoVideoAdapter infoVideoAdapter;
    /**
     * Id read from the arguments; it stays null when no arguments were set and is then passed as
     * null to every request.
     */
    private String syscorpsid;
    /**
     * Time of the last video in the most recent non-empty page. It is null until such a page
     * arrives, and an empty page leaves it unchanged, so the next load-more sends the same cursor
     * again.
     */
    private String time;

    public TeamVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the id in the arguments bundle rather than a constructor parameter, so it is still
     * there when the system recreates the fragment.
     */
    public static TeamVideoFragment getInstants(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        TeamVideoFragment teamVideoFragment = new TeamVideoFragment();
        teamVideoFragment.setArguments(bundle);
        return teamVideoFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData works on pullLoadMoreRecyclerView, so it may only run once the view exists,
        // which is why both calls are made from here.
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
        // A fresh list on each call, so a recreated view starts with no accumulated videos.
        videoBeanList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            syscorpsid = bundle.getString(ARGUMENT);
        }
        setPullLoadMoreRecyclerViewConfig();
    }

    public void setPullLoadMoreRecyclerViewConfig(){
        // The refresh indicator stays on until the first getData response calls
        // setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity(),OrientationHelper.VERTICAL, false);
        pullLoadMoreRecyclerView.getRecyclerView().setLayoutManager(myLinearLayoutManager);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.empty_view,null);
        pullLoadMoreRecyclerView.setEmptyView(emptyview);
        // The adapter is created here but is attached to the recycler view only inside the first
        // getData callback.
        infoVideoAdapter = new InfoVideoAdapter();
        getData();
    }

    public void getData(){
        HttpDataResultInfomation.informationGetcoprsvideo(syscorpsid, new DataResult<CommonBean<DataBean<VideoBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VideoBean>> commonBean) {
                if (commonBean.isSuccess()) {
                    // Only a non-empty page moves the cursor: if the page's last video has time T,
                    // time becomes T and the next load-more sends T.
                    if (commonBean.getData().getVideo().size() != 0) {
                        time = commonBean.getData().getVideo().get(commonBean.getData().getVideo().size() - 1).getTime();
                        videoBeanList.addAll(commonBean.getData().getVideo());
                    }
                    // The adapter receives only this page, not the accumulated videoBeanList. On
                    // failure it is given an empty list instead.
                    infoVideoAdapter.setVideoBeanList(commonBean.getData().getVideo());
                } else {
                    infoVideoAdapter.setVideoBeanList(new ArrayList<VideoBean>());
                }
                // Unlike the refresh and load-more paths, this first load attaches the adapter and
                // ends the loading state on both success and failure.
                pullLoadMoreRecyclerView.setAdapter(infoVideoAdapter);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void onRefreshed() {
        // Cleared before the request so the accumulated list restarts from the refreshed first
        // page.
        videoBeanList.clear();
        HttpDataResultInfomation.informationGetcoprsvideo(syscorpsid, new DataResult<CommonBean<DataBean<VideoBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VideoBean>> commonBean) {
                if (commonBean.isSuccess()) {
                    if (commonBean.getData().getVideo().size() != 0) {
                        time = commonBean.getData().getVideo().get(commonBean.getData().getVideo().size() - 1).getTime();
                        videoBeanList.addAll(commonBean.getData().getVideo());
                    }
                    // Refresh hands the new first page to the adapter through setVideoBeanList,
                    // the same call getData uses, while onDownLoad uses setAllVideoBeanList.
                    infoVideoAdapter.setVideoBeanList(commonBean.getData().getVideo());
                    // Loading is marked complete only when the response reports success.
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void onDownLoad(){
        // Sends the id together with the saved time cursor. Before any non-empty page has arrived,
        // that cursor is still null.
        HttpDataResultInfomation.informationGetcoprsvideodownload(syscorpsid, time, new DataResult<CommonBean<DataBean<VideoBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VideoBean>> commonBean) {
                if (commonBean.isSuccess()) {
                    if (commonBean.getData().getVideo().size() != 0) {
                        time = commonBean.getData().getVideo().get(commonBean.getData().getVideo().size() - 1).getTime();
                        videoBeanList.addAll(commonBean.getData().getVideo());
                    }
                    infoVideoAdapter.setAllVideoBeanList(commonBean.getData().getVideo());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Connects the widget's pull gestures to this fragment: pulling down re-fetches the first
     * page, and pulling up fetches the next page from the cursor.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{

        @Override
        public void onRefresh() {
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            onDownLoad();
        }
    }

}
