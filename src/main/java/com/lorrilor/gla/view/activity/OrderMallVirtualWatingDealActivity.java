/*
 * Shows the details of a virtual-goods order that is waiting to be handled and lets the user
 * delete it. initData reads the OrderBean from the Intent extra "orderdetails", fills the views
 * and keeps it in a field. After a confirmation dialog, the delete button reads that field for the
 * order number and calls HttpDataResultMall.shopDelorder, and the server's reply message is shown
 * as a toast.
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
 * 等待发货虚拟币类型订单
 */
@ContentView(R.layout.activity_order_mall_virtual_watingdeal)
public class OrderMallVirtualWatingDealActivity extends BaseActivity {

    @ViewInject(R.id.img_order_mall_virtual_watingdeal_photo)
    private ImageView imgPhoto;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_ordernumber)
    private TextView tvOrderNumber;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_ordertime)
    private TextView tvOrderTime;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_name)
    private TextView tvName;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_allmoney)
    private TextView tvAllMoney;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_express_name)
    private TextView tvExpressName;
    @ViewInject(R.id.tv_order_mall_virtual_watingdeal_express_number)
    private TextView tvExpressNumber;
    @ViewInject(R.id.btn_order_mall_virtual_watingdeal_delete)
    private Button btnDelete;

    private Intent intent;
    /**
     * Order from the Intent; null when the extra is absent, leaving the views with their layout
     * contents.
     */
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title 订单详情 (order details) is set before the views are filled.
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
            // The time string is parsed to a long for UtilsDate.getformatDateFrommill; a
            // non-numeric string throws NumberFormatException.
            tvOrderTime.setText("下单时间：" + UtilsDate.getformatDateFrommill(Long.parseLong(orderBean.getTime())));
            ImageLoader.setImagePhoto(orderBean.getBanners(), imgPhoto);
            tvName.setText(orderBean.getGoodsname());
            // Unit price and total carry the unit 元宝 and the quantity carries 件.
            tvPrice.setText(orderBean.getPrice() + "元宝");
            tvNumber.setText(orderBean.getBuynum() + "件");
            tvAllMoney.setText(orderBean.getTotalfee() + "元宝");

            tvExpressName.setText("快递名称：" + orderBean.getExpress());
            tvExpressNumber.setText("快递单号：" + orderBean.getExpressorder());
            // For type "1", "2" or "3" the label becomes 帐号 (account), 手机号 (phone number) or QQ号;
            // any other type keeps the express label set just above. A null type throws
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
            // The recipient value comes from the order remark.
            tvExpressNumber.setText(orderBean.getRemark());
        }
    }

    /**
     * xUtils binds this method as the click handler of the delete button.
     */
    @Event(value = {R.id.btn_order_mall_virtual_watingdeal_delete}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_mall_virtual_watingdeal_delete://删除
                // The confirmation offers 删除 (delete) and 取消 (cancel); only onWarningDialogOK
                // sends the request.
                UtilsDialog.createDialogYesNoWarming(view.getContext(), 1, null, "确认删除订单？", "删除", "取消",
                        new UtilsDialog.EnterOrBackDialogListener() {
                            @Override
                            public void onWarningDialogOK(int titleId) {
                                // The request uses the order number of the order shown on this
                                // screen.
                                HttpDataResultMall.shopDelorder(orderBean.getOrdernumber(), new DataResult<CommonBean<DataBean>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean> result) {
                                        // The screen closes only when the server confirms the
                                        // delete. On failure it stays open and shows a message.
                                        Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        if (result.isSuccess()) {
                                            finish();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onWarningDialogCancel(int titleId) {

                            }
                        }).show();
                break;
        }
    }
}
