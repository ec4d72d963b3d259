/*
 * Lists the team battles for one game title and routes a tap to the matching detail screen. The
 * title comes from the arguments and is mapped through UtilsGameType.getNameByType before it is
 * sent with the list request. Each response builds a new YueZhanCropsAdapter whose click handler
 * reads items from that same response. Both pull gestures re-run onRefreshed, so refresh and
 * load-more each replace the list with a full new fetch rather than appending to it.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.lorrilor.gla.model.adapter.YueZhanCropsAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.utils.UtilsGameType;
import com.lorrilor.gla.view.activity.YuezhanCropContentJoinedActivity;
import com.lorrilor.gla.view.activity.YuezhanCropContentUnJoinedActivity;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_yuezhan_cropschild)
public class YueZhanCropsChildFragment extends BaseFragment {
    /**
     * Bundle key for the title given to newInstance and read back in onViewCreated.
     */
    private static final String BUNDLE_TITLE = "title";

    @ViewInject(R.id.ll_yuezhan_cropschild_searchview)
    private LinearLayout linearLayout;
    @ViewInject(R.id.recycler_yuezhan_cropschild)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Game title from the arguments, used only to choose which list to request.
     */
    String titler;
    private YueZhanCropsAdapter yueZhanCropsAdapter;

    public YueZhanCropsChildFragment() {
        // Required empty public constructor
    }

    /**
     * YueZhanCropsFragment uses this to build one child per tab, and the title is kept in the
     * arguments so it survives recreation.
     */
    public static YueZhanCropsChildFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);

        YueZhanCropsChildFragment fragment = new YueZhanCropsChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is configured or loaded and the list stays empty. Fragments
        // created through newInstance always have them.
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

        setPullLoadMoreRecyclerViewConfig();

    }

    public void setPullLoadMoreRecyclerViewConfig(){
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.empty_view,null);
        pullLoadMoreRecyclerView.setEmptyView(emptyview);

        // The first load goes through the same method as a pull to refresh.
        onRefreshed();
    }

    public void onRefreshed(){
        HttpDataResultCommunity.yuezhanGetyuezhanCrops(UtilsGameType.getNameByType(titler), new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
            @Override
            public void onSuccessData(final CommonBean<DataBean<YueZhanListBean>>  commonBean) {
                // A new adapter is built for every response and set on the view below, so the
                // click handler always indexes the list it was built from.
                yueZhanCropsAdapter = new YueZhanCropsAdapter(commonBean.getData().getYuezhanlist());
                // Taps are resolved against the commonBean captured from this response; position
                // 2, for example, reads the third battle. If that battle's uuid equals the "uuid"
                // string saved in UtilSPF, the joined screen opens. Otherwise a dstuuid that is
                // blank after trimming opens the unjoined screen. Any other dstuuid shows a
                // centred toast and opens nothing.
                yueZhanCropsAdapter.setOnItemClickListener(new YueZhanCropsAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                            //判断此约战是不是已加入
                            if (commonBean.getData().getYuezhanlist().get(position).getUuid().equals(UtilSPF.getString(getActivity(),"uuid"))) {
                                //跳转到已加入页面
                                Intent intent = new Intent(getContext(), YuezhanCropContentJoinedActivity.class);
                                // The item is cast to Serializable for the intent extra, so if
                                // YueZhanListBean did not implement it this cast would throw at
                                // runtime.
                                intent.putExtra("yuezhancropchild", (Serializable) commonBean.getData().getYuezhanlist().get(position));
                                startActivity(intent);

                            } else if (commonBean.getData().getYuezhanlist().get(position).getDstuuid().trim().equals("")) {
                                //跳转到约战详细页面
                                Intent intent = new Intent(getContext(), YuezhanCropContentUnJoinedActivity.class);
                                // Uses the same "yuezhancropchild" key as the joined branch.
                                intent.putExtra("yuezhancropchild", (Serializable) commonBean.getData().getYuezhanlist().get(position));
                                startActivity(intent);

                            } else {
                                Toast toast =  Toast.makeText(getContext(),"该约战已在路上",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                            }

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });
                pullLoadMoreRecyclerView.setAdapter(yueZhanCropsAdapter);
                // Ends the refresh or load-more indicator; this happens only when a response
                // arrives.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });


    }

    /**
     * Both gestures call onRefreshed, so pulling up reloads the whole list instead of paging
     * further.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{

        @Override
        public void onRefresh() {
            Toast.makeText(getContext(),"上啦了刷新",Toast.LENGTH_SHORT).show();
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            Toast.makeText(getContext(),"上拉加载",Toast.LENGTH_SHORT).show();
            onRefreshed();
        }
    }

}
