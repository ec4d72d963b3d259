/*
 * Lists the battles returned by yuezhanGetUserYuezhan and opens the matching detail screen on a
 * tap. onViewCreated configures the PullLoadMoreRecyclerView, whose setup immediately calls
 * onRefreshed. Every response builds a new YueZhanMyAdapter whose click handler reads items from
 * that same response. Refresh and load-more both call onRefreshed, so each gesture reloads the
 * full list.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.YueZhanMyAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.view.activity.YuezhanCropContentJoinedActivity;
import com.lorrilor.gla.view.activity.YuezhanPersonContentJoinedActivity;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_yuezhan_my)
public class YueZhanMyFragment extends BaseFragment {

    @ViewInject(R.id.recycler_yuezhan_my)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private YueZhanMyAdapter yueZhanMyAdapter;

    public YueZhanMyFragment() {
        // Required empty public constructor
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
        showToast("获取我的数据");
        setPullLoadMoreRecyclerViewConfig();
    }


    public void setPullLoadMoreRecyclerViewConfig(){
        // The refresh indicator stays on until the first response calls setPullLoadMoreCompleted.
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
        HttpDataResultCommunity.yuezhanGetUserYuezhan(new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
            @Override
            public void onSuccessData(final CommonBean<DataBean<YueZhanListBean>>  commonBean){
                // A fresh adapter is built for each response, so its positions always match the
                // list held in commonBean.
                yueZhanMyAdapter = new YueZhanMyAdapter(commonBean.getData().getYuezhanlist());
                pullLoadMoreRecyclerView.setAdapter(yueZhanMyAdapter);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                yueZhanMyAdapter.setOnItemClickListener(new YueZhanMyAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // A yztype of exactly "gr" opens the personal battle screen. Any other
                        // value, including a different case such as "GR", goes to the joined team
                        // battle screen, and a null yztype throws here.
                        if (commonBean.getData().getYuezhanlist().get(position).getYztype().equals("gr")){
                            // 跳转到个人战详情页面
                            Intent intent = new Intent(getContext(),YuezhanPersonContentJoinedActivity.class);
                            // Personal battles are passed under the "yuezhanpersonchild" key and
                            // team battles under "yuezhancropchild". The item is cast to
                            // Serializable, so the bean class must implement it or the cast
                            // throws.
                            intent.putExtra("yuezhanpersonchild", (Serializable) commonBean.getData().getYuezhanlist().get(position));
                            startActivity(intent);
                        }else {
                            // 跳转到已加入的约战详情页面
                          Intent  intent = new Intent(getContext(),YuezhanCropContentJoinedActivity.class);
                            intent.putExtra("yuezhancropchild", (Serializable) commonBean.getData().getYuezhanlist().get(position));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });

            }
        });


    }

    /**
     * Both gestures reload through onRefreshed, so pulling up does not fetch a further page.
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
