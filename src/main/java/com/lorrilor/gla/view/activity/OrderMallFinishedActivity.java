/*
 * Shows the details of one finished mall order passed in by intent, fills the delivery address
 * from a server request, and lets the user delete the order. initData reads the order from the
 * "orderdetails" extra and fills the fields it holds; only when that order is present does it
 * start the address request. The delete button asks for confirmation, sends the delete request,
 * shows the server's message and closes the screen if the server reports success.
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
import com.lorrilor.gla.model.bean.AddressBean;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.OrderBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_order_mall_finished)
public class OrderMallFinishedActivity extends BaseActivity {

    /**
     * Order passed in by the caller; null leaves every field blank and skips the address request.
     */
    private OrderBean orderBean;
    private Intent intent;

    @ViewInject(R.id.tv_order_mall_finished_ordernumber)
    private TextView tvOrderNumber;
    @ViewInject(R.id.tv_order_mall_finished_ordertime)
    private TextView tvOrderTime;

    @ViewInject(R.id.img_order_mall_finished_photo)
    private ImageView imgPhoto;

    @ViewInject(R.id.tv_order_mall_finished_name)
    private TextView tvName;
    @ViewInject(R.id.tv_order_mall_finished_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_order_mall_finished_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_order_mall_finished_allmoney)
    private TextView tvAllMoney;

    @ViewInject(R.id.tv_order_mall_finished_express_name)
    private TextView tvExpressName;
    @ViewInject(R.id.tv_order_mall_finished_express_number)
    private TextView tvExpressNumber;


    @ViewInject(R.id.tv_order_mall_finished_contact_name)
    private TextView tvContactName;
    @ViewInject(R.id.tv_order_mall_finished_contact_phone)
    private TextView tvContactPhone;
    @ViewInject(R.id.tv_order_mall_finished_contact_address)
    private TextView tvContactAddress;

    @ViewInject(R.id.btn_order_mall_finished_delete)
    private Button btnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the base one-title toolbar, unlike OrderActivity's three-title overload.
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
        // The caller must put the order under "orderdetails"; a missing extra gives null here.
        orderBean = (OrderBean) intent.getSerializableExtra("orderdetails");
        if (orderBean != null) {
            tvOrderNumber.setText("订单号：" + orderBean.getOrdernumber());
            // getTime must hold a millisecond value as a decimal string; Long.parseLong throws
            // NumberFormatException on anything else, including null or empty.
            tvOrderTime.setText("下单时间：" + UtilsDate.getformatDateFrommill(Long.parseLong(orderBean.getTime())));
            ImageLoader.setImagePhoto(orderBean.getBanners(), imgPhoto);
            tvName.setText(orderBean.getGoodsname());
            // Price and total are both taken from the order as sent; the total is not computed
            // here from price and count.
            tvPrice.setText(orderBean.getPrice() + "元宝");
            tvNumber.setText(orderBean.getBuynum() + "件");
            tvAllMoney.setText(orderBean.getTotalfee() + "元宝");
            tvExpressName.setText("快递名称：" + orderBean.getExpress());
            tvExpressNumber.setText("快递单号：" + orderBean.getExpressorder());
            loadAddress();
        }
    }

    /**
     * Requests the address by the id stored on the order; on success it fills name, phone and one
     * address line, and on failure it leaves those views empty.
     */
    private void loadAddress() {
        HttpDataResultMall.userGetaddress(orderBean.getAddress(), new DataResult<CommonBean<DataBean<AddressBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<AddressBean>> result) {
                if (result.isSuccess()) {
                    tvContactName.setText("收货人：" + result.getData().getAddress().getContacts());
                    tvContactPhone.setText(result.getData().getAddress().getTel());
                    // Province, city, district and detail are joined with no separator, e.g. "A",
                    // "B", "C" and "D" become "收货地址：ABCD".
                    tvContactAddress.setText("收货地址：" + result.getData().getAddress().getProvince() +
                            result.getData().getAddress().getCity() +
                            result.getData().getAddress().getDistrict() +
                            result.getData().getAddress().getDetail());
                }
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = {R.id.btn_order_mall_finished_delete})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_mall_finished_delete:
                // Opens a yes/no dialog; only its OK callback sends the delete, and cancel does
                // nothing.
                UtilsDialog.createDialogYesNoWarming(view.getContext()
                        , 1, null, "确认删除订单？", "删除", "取消"
                        , new UtilsDialog.EnterOrBackDialogListener() {
                            @Override
                            public void onWarningDialogOK(int position) {
                                // Deletes by order number, the same value shown at the top of the
                                // screen.
                                HttpDataResultMall.shopDelorder(orderBean.getOrdernumber(), new DataResult<CommonBean<DataBean>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean> result) {
                                        // On failure the screen stays open and a message is
                                        // shown.
                                        // Uses the application context because the activity
                                        // may finish on the next line.
                                        Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        if (result.isSuccess()){
                                            finish();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onWarningDialogCancel(int position) {

                            }
                        }).show();
                break;
        }
    }
}
