/*
 * Shows one order from the intent's "orderdetails" extra in its failed state and lets the user
 * delete it after confirming. initData fills the order views from the OrderBean, then relabels the
 * two express views by order type and puts the remark in the second one. The delete button goes
 * through a yes/no dialog to shopDelorder, and the screen closes only when the server reports
 * success.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.OrderBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 兑换码 已失败
 */
@ContentView(R.layout.activity_order_mall_virtual_failed)
public class OrderMallVirtualFailedActivity extends BaseActivity {

    /**
     * Order views filled once by initData from orderBean.
     */
    @ViewInject(R.id.tv_order_mall_virtual_failed_ordernumber)
    private TextView tvOrderNumber;
    @ViewInject(R.id.tv_order_mall_virtual_failed_ordertime)
    private TextView tvOrderTime;
    @ViewInject(R.id.img_order_mall_virtual_failed_photo)
    private ImageView imgPhoto;
    @ViewInject(R.id.tv_order_mall_virtual_failed_name)
    private TextView tvName;
    @ViewInject(R.id.tv_order_mall_virtual_failed_price)
    private TextView tvPrice;
    /**
     * These two views first get express text; the type switch and the remark then overwrite it.
     */
    @ViewInject(R.id.tv_order_mall_virtual_failed_express_name)
    private TextView tvExpressName;
    @ViewInject(R.id.tv_order_mall_virtual_failed_express_number)
    private TextView tvExpressNumber;
    @ViewInject(R.id.tv_order_mall_virtual_failed_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_order_mall_virtual_failed_allmoney)
    private TextView tvAllMoney;
    @ViewInject(R.id.btn_order_mall_virtual_failed_delete)
    private Button btnDelete;

    private Intent intent;
    /**
     * Set in initData and used by the delete path; it is null when the extra is absent, leaving
     * the views unfilled.
     */
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("订单详情");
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
        intent = getIntent();
        orderBean = (OrderBean) intent.getSerializableExtra("orderdetails");

        if (orderBean != null) {
            tvOrderNumber.setText("订单号：" + orderBean.getOrdernumber());
            // The order time is a millisecond string; a non-numeric value makes Long.parseLong
            // throw NumberFormatException.
            tvOrderTime.setText("下单时间：" + UtilsDate.getformatDateFrommill(Long.parseLong(orderBean.getTime())));
            ImageLoader.setImagePhoto(orderBean.getBanners(), imgPhoto);
            tvName.setText(orderBean.getGoodsname());
            tvPrice.setText(orderBean.getPrice() + "元宝");
            tvNumber.setText(orderBean.getBuynum() + "件");
            tvAllMoney.setText(orderBean.getTotalfee() + "元宝");
            tvExpressName.setText("快递名称：" + orderBean.getExpress());
            tvExpressNumber.setText("快递单号：" + orderBean.getExpressorder());

            // Type is compared as a string. For any value other than "1", "2" or "3" the 快递名称
            // label set just above remains. A null type makes the switch throw
            // NullPointerException.
            switch (orderBean.getType()) {
                case "1":
                    tvExpressName.setText("帐号");
                    break;
                case "2":
                    tvExpressName.setText("手机号");
                    break;
                case "3":
                    tvExpressName.setText("QQ号");
                    break;
            }
            // This always replaces the express number set above, whatever the type.
            tvExpressNumber.setText(orderBean.getRemark());

        }
    }


    /**
     * Bound by xUtils to the delete button only.
     */
    @Event(value = R.id.btn_order_mall_virtual_failed_delete)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_mall_virtual_failed_delete:
                // Deletion is requested only from the OK callback; pressing 取消 leaves the order
                // untouched.
                UtilsDialog.createDialogYesNoWarming(view.getContext(),
                        1, null, "确认删除订单？", "删除", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                            @Override
                            public void onWarningDialogOK(int type) {
                                // The order is deleted by its order number. On failure a message is
                                // shown and this screen stays open.
                                HttpDataResultMall.shopDelorder(orderBean.getOrdernumber(), new DataResult<CommonBean<DataBean>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean> result) {
                                        // The server's message is shown for both success and
                                        // failure.
                                        Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        if (result.isSuccess()) {
                                            finish();
                                        }

                                    }
                                });

                            }

                            @Override
                            public void onWarningDialogCancel(int type) {

                            }
                        }).show();
                break;
        }
    }

}
