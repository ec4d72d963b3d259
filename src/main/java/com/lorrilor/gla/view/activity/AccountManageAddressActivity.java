/*
 * Shows the user's saved addresses. It lets the user edit one, add a new one, or, when opened with
 * a "mallorder" extra, pick one for an order. initData configures the list and creates the
 * adapter, and then getData fetches the addresses and attaches the adapter. onResume calls
 * getDataonResume, which refetches into the same adapter, so the list is current after returning
 * from the add or edit screen. Both fetches replace adlistBeanList and switch between the list and
 * empty layouts by the list size. The item click listener reads that shared list by position.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.adapter.AccountManageAddressAdapter;
import com.lorrilor.gla.model.bean.AdlistBean;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserAddressBean;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;
import com.lorrilor.gla.utils.UtilsAddress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 管理收货地址
 */
@ContentView(R.layout.activity_account_manage_address)
public class AccountManageAddressActivity extends BaseActivity {

    @ViewInject(R.id.recyclerView_account_manage_address)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @ViewInject(R.id.img_account_manage_address_add)
    private ImageView imgAdd;//增加地址
    @ViewInject(R.id.rl_account_manage_address_add)
    private RelativeLayout rlAdd;//没有地址布局
    @ViewInject(R.id.rl_account_manage_address_has)
    private RelativeLayout rlHas;//有地址布局
    @ViewInject(R.id.rl_account_manage_address_no)
    private RelativeLayout rlNo;//空布局

    private AccountManageAddressAdapter accountManageAddressAdapter;

    /**
     * Replaced as a whole by each response; item clicks index into it, so it must hold the same
     * list the adapter shows.
     */
    List<AdlistBean> adlistBeanList;


    /**
     * Non-null only when started with a "mallorder" extra, which turns an item click from "edit"
     * into "choose and return".
     */
    String addressString;//下单用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("管理收货地址");
        initView();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including the first start right after the fetch
        // issued from initData.
        getDataonResume();//拿到数据
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        adlistBeanList = new ArrayList<>();
        addressString = getIntent().getStringExtra("mallorder");
        setPullLoadMoreRecyclerViewConfig();
    }

    //------------------------列表------------------------
    //读取用户地址
    public void getData() {
        HttpDataResultMall.getUserAllAddress(new DataResult<CommonBean<DataBean<UserAddressBean<AdlistBean>>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserAddressBean<AdlistBean>>> result) {
                if (result.isSuccess()) {
                    // On an empty list the adapter still gets the empty list, the default id is
                    // not read, and the empty layout replaces the list layout.
                    if (result.getData().getUseraddress().getAdlist().size() == 0) {
                        adlistBeanList = result.getData().getUseraddress().getAdlist();
                        accountManageAddressAdapter.setAdlistBeanList(adlistBeanList);
                        // Attaching the adapter happens only in this method; getDataonResume
                        // updates the adapter without attaching it.
                        pullLoadMoreRecyclerView.setAdapter(accountManageAddressAdapter);
                        // Ends the refresh indicator that setPullLoadMoreRecyclerViewConfig
                        // switched on.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        rlHas.setVisibility(View.GONE);
                        rlNo.setVisibility(View.VISIBLE);
                    } else {
                        adlistBeanList = result.getData().getUseraddress().getAdlist();
                        // The default id is given to the adapter before the list, so the rows are
                        // bound with the current default already known.
                        accountManageAddressAdapter.setDefaultAddress(result.getData().getUseraddress().getAddefault());
                        accountManageAddressAdapter.setAdlistBeanList(adlistBeanList);
                        pullLoadMoreRecyclerView.setAdapter(accountManageAddressAdapter);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        rlHas.setVisibility(View.VISIBLE);
                        rlNo.setVisibility(View.GONE);

                    }

                }
            }
        });
    }

    //读取用户地址
    public void getDataonResume() {
        HttpDataResultMall.getUserAllAddress(new DataResult<CommonBean<DataBean<UserAddressBean<AdlistBean>>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserAddressBean<AdlistBean>>> result) {
                if (result.isSuccess()) {
                    // The same branches as getData, minus setAdapter, so the refresh works on the
                    // adapter already set on the view.
                    if (result.getData().getUseraddress().getAdlist().size() == 0) {
                        adlistBeanList = result.getData().getUseraddress().getAdlist();
                        accountManageAddressAdapter.setAdlistBeanList(adlistBeanList);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        rlHas.setVisibility(View.GONE);
                        rlNo.setVisibility(View.VISIBLE);
                    } else {
                        adlistBeanList = result.getData().getUseraddress().getAdlist();
                        accountManageAddressAdapter.setDefaultAddress(result.getData().getUseraddress().getAddefault());
                        accountManageAddressAdapter.setAdlistBeanList(adlistBeanList);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        rlHas.setVisibility(View.VISIBLE);
                        rlNo.setVisibility(View.GONE);

                    }

                }
            }
        });
    }

    public void setPullLoadMoreRecyclerViewConfig() {
        //是否刷新
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        // The spinner shows from the start and stops only when a successful response calls
        // setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);
        //底部上拉加载显示
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        //设置线性布局
        pullLoadMoreRecyclerView.setLinearLayout();
        //设置分割线
        pullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(new UtilDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        //空布局
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_background_nodata_address, null));

        //适配器
        accountManageAddressAdapter = new AccountManageAddressAdapter();
        accountManageAddressAdapter.setOnItemClickListener(new AccountManageAddressAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Without "mallorder", the chosen AdlistBean is passed as the Serializable
                // "address" extra, which puts AccountAddAddressActivity into edit mode.
                if (addressString == null) {
                    Intent intent = new Intent(v.getContext(), AccountAddAddressActivity.class);
                    intent.putExtra("address", adlistBeanList.get(position));
                    v.getContext().startActivity(intent);
                } else {
                    // In order mode, the chosen address id is stored as the default and the screen
                    // closes instead of opening an editor.
                    UtilsAddress.setDefaultAddress(adlistBeanList.get(position).getAddressid());
                    finish();
                }
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        });

        getData();
    }

    /**
     * Both callbacks are empty; with pull and push disabled above, the view has no refresh action
     * to perform.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }
    }

    @Event(type = View.OnClickListener.class, value = {R.id.img_account_manage_address_add, R.id.rl_account_manage_address_add})
    private void onClick(View v) {
        switch (v.getId()) {
            // Both add controls open AccountAddAddressActivity without an "address" extra, so it
            // starts in add mode.
            case R.id.rl_account_manage_address_add:
                UtilsJump.jump2Act(this, AccountAddAddressActivity.class);
                break;
            case R.id.img_account_manage_address_add:
                UtilsJump.jump2Act(this, AccountAddAddressActivity.class);
                break;
        }
    }

}
