/*
 * Shows one category of mall goods in a two-column pull-to-refresh grid. newInstance stores the
 * category title in the arguments, and onViewCreated reads it and configures the list. getMallType
 * turns the title into the type code sent with every request. The first load and pull-to-refresh
 * replace the adapter's list, while load-more appends to it. All three share the time field, which
 * holds the time of the last item received and is sent as the cursor for the next page. Every
 * reply path and every offline path calls setPullLoadMoreCompleted so the refresh or footer
 * indicator stops.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.adapter.MallChildAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GoodsListBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_mall_child)
public class MallChildFragment extends BaseFragment{

    @ViewInject(R.id.recycler_mall_child)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private MallChildAdapter mallChildAdapter;
    private static final String BUNDLE_TITLE = "title" ;
    /**
     * Category title from the arguments. It must match one of getMallType's cases for requests to
     * carry a type.
     */
    private  String titler;
    /**
     * Paging cursor: the time of the last goods item from the latest non-empty page. It stays null
     * until such a page arrives.
     */
    private String time;


    /**
     * The title goes into the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static MallChildFragment newInstance(String title){
        Bundle bundle = new Bundle() ;
        bundle.putString( BUNDLE_TITLE , title);

        MallChildFragment f = new MallChildFragment() ;
        f.setArguments( bundle );
        return f ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is configured and no request is made, so the list stays empty.
        if(bundle!=null){
            titler= bundle.getString(BUNDLE_TITLE);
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

    /**
     * 设置PullLoadMoreRecyclerView的相关配置。
     */
    public void setPullLoadMoreRecyclerViewConfig() {
       //刷新状态
        pullLoadMoreRecyclerView.setRefreshing(true);
        //需要上拉提示， "正在加载" --- "加载完成" 需要以下这句
        pullLoadMoreRecyclerView.setFooterViewText( R.string.load_more_text );//底部显示文字
        pullLoadMoreRecyclerView.setFooterViewTextColor( R.color.white );//底部文字颜色
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor( R.color.colorBackground);//底部背景色
        pullLoadMoreRecyclerView.setLinearLayout();//线性布局
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener( new PullLoadMoreListener());//刷新或者加载实现
        //设置GridLayoutManager，默认设置的是 LinearLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL,false);
        // setLinearLayout runs first, but this grid manager is then set directly on the inner
        // RecyclerView, so the two-column grid is what is used.
        pullLoadMoreRecyclerView.getRecyclerView().setLayoutManager( gridLayoutManager);
         //设置空布局
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_nocontent_mall,null));
        //设置Adapter
        mallChildAdapter = new MallChildAdapter() ;
        pullLoadMoreRecyclerView.setAdapter(mallChildAdapter);

        // Offline, the refreshing state switched on above is stopped here, since no request
        // callback will stop it.
        if (UtilNet.isConnected(getContext())){//网络通畅
            getData();
        }else{
            showToast("请检查网络");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }

    }


    /**
     * 获取商品列表
     */
    public void getData() {
        HttpDataResultMall.shopGetgoodslist(getMallType(titler), new DataResult<CommonBean<DataBean<GoodsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GoodsListBean>> data) {
                if (data.isSuccess()){
                    // Only a non-empty page moves the cursor. For example, a page of 10 goods sets
                    // time to the tenth item's getTime(); an empty reply keeps the earlier value.
                    if (data.getData().getGoodslist().size()!=0){
                        time = data.getData().getGoodslist().get(data.getData().getGoodslist().size()-1).getTime();
                    }
                    mallChildAdapter.setGoodsListBeanList(data.getData().getGoodslist());//替换数据
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }else{
                    showToast(data.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onRefreshed() {
        // Same request and handling as getData: a refresh reloads the first page, replaces the
        // list and takes the cursor from that page.
        HttpDataResultMall.shopGetgoodslist(getMallType(titler), new DataResult<CommonBean<DataBean<GoodsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GoodsListBean>> data) {
                if (data.isSuccess()){
                    if (data.getData().getGoodslist().size()!=0){
                        time = data.getData().getGoodslist().get(data.getData().getGoodslist().size()-1).getTime();
                    }
                    mallChildAdapter.setGoodsListBeanList(data.getData().getGoodslist());//替换数据
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }else{
                    showToast(data.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 上拉加载
     */
    private void onDownLoad() {

        // Sends the cursor so the request continues after the last item shown. If no page has
        // loaded yet, time is still null and is passed as it is.
        HttpDataResultMall.shopGetgoodslistDownload(getMallType(titler),time, new DataResult<CommonBean<DataBean<GoodsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GoodsListBean>> data) {
                if (data.isSuccess()){
                    if (data.getData().getGoodslist().size()!=0){
                        time = data.getData().getGoodslist().get(data.getData().getGoodslist().size()-1).getTime();
                    }else {
                        showToast("没有更多了，亲");
                    }
                    mallChildAdapter.setAllGoogsUuidBeanList(data.getData().getGoodslist());//追加数据
                }else{
                    showToast(data.getData().getDes());
                }
                // Called once after both outcomes, where getData calls it inside each branch.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public String getMallType(String titler){
        String type = null;
        // The four category titles map to type "1" through "4", and any other title yields null. A
        // null title makes this String switch throw NullPointerException.
        switch (titler){
            case "点卡充值":
                type = "1";
                break;
            case "数码产品":
                type = "2";
                break;
            case "游戏周边":
                type = "3";
                break;
            case "生活周边":
                type = "4";
                break;
        }
        return type;
    }



    /**
     * 各种加载监听
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{
        @Override
        public void onRefresh() {
            // Both callbacks check connectivity first. Offline, they toast and stop the indicator
            // themselves, because no request will run to do it.
            if (UtilNet.isConnected(getContext())){
                onRefreshed();
            }else{
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }

        @Override
        public void onLoadMore() {
            if (UtilNet.isConnected(getContext())){
                //网络通畅
                onDownLoad();
            }else{
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }
    }

}
