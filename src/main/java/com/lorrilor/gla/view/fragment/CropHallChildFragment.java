/*
 * One tab of the team hall: it lists the teams for the game type named by its title argument and
 * sends each tap to the right team screen. onViewCreated reads the title. initData then configures
 * the pull-to-refresh recycler and calls onRefreshed, which maps the title through UtilsGameType
 * and requests the team list. Each response builds a new HallCropsAdapter, installs it and ends
 * the refresh indicator. The click handler compares the tapped team's uuid and member list with
 * the uuid stored in shared preferences. A pull-down repeats onRefreshed, and the search bar opens
 * the search screen for the same game type.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.HallCropsAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CorpsListBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.utils.UtilsGameType;
import com.lorrilor.gla.view.activity.HallCropsMainActivity;
import com.lorrilor.gla.view.activity.HallCropsMainMyActivity;
import com.lorrilor.gla.view.activity.HallCropsSearchActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
CropsHallFragment
 */
@ContentView(R.layout.fragment_cropshall_child)
public class CropHallChildFragment extends BaseFragment {

    /**
     * Argument key that newInstance writes and onViewCreated reads into titler.
     */
    private static final String BUNDLE_TITLE = "title";

    /**
     * Replaced by a new instance on every response instead of being updated.
     */
    private HallCropsAdapter hallCropsAdapter;
    @ViewInject(R.id.ll_hall_crops_searchview)
    private LinearLayout llSearchview;
    @ViewInject(R.id.recycler_hall_crops_child)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Title taken from the arguments; it stays null when no arguments were set, and every request
     * passes it through UtilsGameType.getNameByType.
     */
    String titler;

    public static CropHallChildFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        CropHallChildFragment fragment = new CropHallChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initData, because onRefreshed, which initData reaches, needs titler.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titler = bundle.getString(BUNDLE_TITLE);
            // Shows the tab title as a toast each time the view is created.
            showToast(titler);
        }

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

    /**
     * 设置下拉刷新&加载更多
     */
    public void setPullLoadMoreRecyclerViewConfig() {

        pullLoadMoreRecyclerView.setRefreshing(true);//一进入页面就开启加载
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text); //设置加载时底部提示的字符串
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);//设置加载时底部提示的字符颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);//加载时底部背景色
        pullLoadMoreRecyclerView.setLinearLayout();//布局模式默认是线性,可不写
        //设置下拉刷新和加载更多操作的监听器
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        //添加默认展示数据的view
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null));

        // First load; the refreshing state set above is cleared in the response callback.
        onRefreshed();

    }

    /**
     * 加载战队列表，点击条目进入对应的战队界面
     */
    public void onRefreshed() {
        // Only onSuccessData is overridden here; installing the adapter and ending the refresh
        // indicator both happen on that path.
        HttpDataResultCommunity.plyercorpsGetcorpsDownRefresh(UtilsGameType.getNameByType(titler), new DataResult<CommonBean<DataBean<CorpsListBean>>>() {
            @Override
            public void onSuccessData(final CommonBean<DataBean<CorpsListBean>> result) {
                // result is final so the click handler below can look up the same list by
                // position.
                hallCropsAdapter = new HallCropsAdapter(getContext(), result.getData().getCorpslist());
                pullLoadMoreRecyclerView.setAdapter(hallCropsAdapter);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                hallCropsAdapter.setOnItemClickListener(new HallCropsAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        // Both flags start false and are set independently; in the branch below,
                        // ownership is checked before membership.
                        boolean isMyCreate = false;
                        boolean isMyJoined = false;

                        // Owner check: the team's uuid field equals the uuid saved in shared
                        // preferences.
                        if (result.getData().getCorpslist().get(position).getUuid().equals(UtilSPF.getString(getContext(), "uuid"))) {
                            isMyCreate = true;
                        }

                        //判断自己是不是加入了此战队
                        List<String> members = result.getData().getCorpslist().get(position).getMembers();
                        // Checks every member without stopping at a match; a duplicate entry only
                        // sets the flag again.
                        for (int i = 0; i < members.size(); i++) {
                            if (members.get(i).equals(UtilSPF.getString(getContext(), "uuid"))) {
                                isMyJoined = true;
                            }
                        }

                        //判断是不是自己的战队或者是自己加入的战队，如果属于任何一个都去管理界面，否则就去战队主界面
                        if (isMyCreate) {
                            // Owners and members both open HallCropsMainMyActivity with the team
                            // object; only the intohallcropsmain extra tells that screen which
                            // case applies.
                            Intent intent = new Intent(getContext(), HallCropsMainMyActivity.class);
                            // The list element is cast to Serializable, so the team bean type must
                            // implement it or the cast fails at runtime.
                            intent.putExtra("hallcropsvalues", (Serializable) result.getData().getCorpslist().get(position));
                            intent.putExtra("intohallcropsmain", "intohallcropsmainmycreate");
                            startActivity(intent);
                        } else if (isMyJoined) {
                            Intent intent = new Intent(getContext(), HallCropsMainMyActivity.class);
                            intent.putExtra("hallcropsvalues", (Serializable) result.getData().getCorpslist().get(position));
                            intent.putExtra("intohallcropsmain", "intohallcropsmainmyjoined");
                            startActivity(intent);
                        } else {
                            // Non-members get HallCropsMainActivity with only the team object and
                            // no intohallcropsmain extra.
                            Intent intent = new Intent(getContext(), HallCropsMainActivity.class);
                            intent.putExtra("hallcropsvalues", (Serializable) result.getData().getCorpslist().get(position));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onLongClick(View v, int position) {
                    }
                });
            }
        });

    }

    /**
     * Sends the same request as onRefreshed and installs a new adapter, but both of its click
     * handlers have empty bodies.
     */
    public void onDownLoad() {
        HttpDataResultCommunity.plyercorpsGetcorpsDownRefresh(UtilsGameType.getNameByType(titler), new DataResult<CommonBean<DataBean<CorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<CorpsListBean>> result) {
                hallCropsAdapter = new HallCropsAdapter(getContext(), result.getData().getCorpslist());
                pullLoadMoreRecyclerView.setAdapter(hallCropsAdapter);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                hallCropsAdapter.setOnItemClickListener(new HallCropsAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                    }

                    @Override
                    public void onLongClick(View v, int position) {
                    }

                });
            }
        });

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Shows a fixed toast and then reloads the whole list through onRefreshed.
            Toast.makeText(getContext(), "\u4e0a\u5566\u4e86\u5237\u65b0", Toast.LENGTH_SHORT).show();
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            // Only shows a toast; no further data is requested.
            Toast.makeText(getContext(), "\u4e0a\u62c9\u52a0\u8f7d", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * xUtils binds this method to clicks on the search bar; the switch handles only that one id.
     */
    @Event(type = View.OnClickListener.class,
            value = {R.id.ll_hall_crops_searchview})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hall_crops_searchview:
                Intent intent = new Intent(getContext(), HallCropsSearchActivity.class);
                //添加标识，进入战队搜索界面的入口，其搜索出隶属于不同游戏大项目的小项目
                intent.putExtra("corptype", "hallcropssearch");
                // Passes the same mapped game type that the list requests use, so the search stays
                // within this tab's game.
                intent.putExtra("hallcropssearchgametype", UtilsGameType.getNameByType(titler));//从UtilsGameType里面找
                startActivity(intent);
                break;
        }
    }
}
