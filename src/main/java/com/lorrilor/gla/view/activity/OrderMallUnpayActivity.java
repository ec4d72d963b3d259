/*
 * Shows one unpaid mall order taken from the intent's "orderdetails" extra and lets the user pay
 * for it with a password or cancel it. initData fills the order views from the OrderBean and then
 * calls loadAddress, which fetches the delivery address by the order's address value and fills the
 * contact views. The pay button opens a password dialog, and the finished password is sent with
 * the order number. On success the total is deducted through UtilsSCoin and the screen closes. The
 * cancel button asks for confirmation first and closes the screen when the server accepts.
 */
package com.lorrilor.gla.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.lorrilor.gla.utils.UtilsSCoin;
import com.jungly.gridpasswordview.GridPasswordView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商城 未付款
 */
@ContentView(R.layout.activity_order_mall_unpay)
public class OrderMallUnpayActivity extends BaseActivity {

    /**
     * Order views filled once by initData from orderBean.
     */
    @ViewInject(R.id.tv_order_mall_unpay_ordernumber)
    private TextView tvOrderNumber;
    @ViewInject(R.id.tv_order_mall_unpay_ordertime)
    private TextView tvOrderTime;
    @ViewInject(R.id.img_order_mall_unpay_photo)
    private ImageView imgPhoto;
    @ViewInject(R.id.tv_order_mall_unpay_name)
    private TextView tvName;
    @ViewInject(R.id.tv_order_mall_unpay_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_order_mall_unpay_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_order_mall_unpay_allmoney)
    private TextView tvAllMoney;
    /**
     * Contact views filled only by loadAddress, and only after a successful reply.
     */
    @ViewInject(R.id.tv_order_mall_unpay_contact_name)
    private TextView tvContactName;
    @ViewInject(R.id.tv_order_mall_unpay_contact_phone)
    private TextView tvContactPhone;
    @ViewInject(R.id.tv_order_mall_unpay_contact_address)
    private TextView tvContactAddress;
    /**
     * Clicks on these buttons reach the Event-annotated onClick below.
     */
    @ViewInject(R.id.btn_order_mall_unpay_cancel)
    private Button btncancel;
    @ViewInject(R.id.btn_order_mall_unpay_duihuan)
    private Button btnDuihuan;

    /**
     * Views of the password dialog, looked up again each time the pay button is pressed, so they
     * always belong to the most recently opened dialog.
     */
    private TextView tvDialogCorps;
    private TextView tvDialogMoney;
    private GridPasswordView gridPasswordView;
    private ImageView imgCancel;


    private Intent intent;
    /**
     * Set in initData and read by every click path. It is null when the extra is absent, which
     * leaves all order views unfilled.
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
        // The key must match the one the starting screen used, or orderBean is null.
        orderBean = (OrderBean) intent.getSerializableExtra("orderdetails");

        if (orderBean != null) {
            tvOrderNumber.setText("订单号：" + orderBean.getOrdernumber());
            // The order time is a millisecond count stored as a string; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            tvOrderTime.setText("下单时间：" + UtilsDate.getformatDateFrommill(Long.parseLong(orderBean.getTime())));
            ImageLoader.setImagePhoto(orderBean.getBanners(), imgPhoto);
            tvName.setText(orderBean.getGoodsname());
            tvPrice.setText(orderBean.getPrice() + "元宝");
            tvNumber.setText(orderBean.getBuynum() + "件");
            tvAllMoney.setText(orderBean.getTotalfee() + "元宝");
            // Runs only when orderBean is non-null, because loadAddress reads
            // orderBean.getAddress().
            loadAddress();
        }
    }

    /**
     * Fetches the address asynchronously and writes the contact views from the callback.
     */
    private void loadAddress() {
        HttpDataResultMall.userGetaddress(orderBean.getAddress(), new DataResult<CommonBean<DataBean<AddressBean>>>() {

            @Override
            public void onSuccessData(CommonBean<DataBean<AddressBean>> result) {
                // On an unsuccessful reply the contact views keep the text they already had.
                if (result.isSuccess()) {
                    tvContactName.setText("收货人：" + result.getData().getAddress().getContacts());
                    tvContactPhone.setText(result.getData().getAddress().getTel());
                    // Address parts are joined with no separator: province A, city B, district C
                    // and detail D give 收货地址：ABCD.
                    tvContactAddress.setText("收货地址：" + result.getData().getAddress().getProvince()
                            + result.getData().getAddress().getCity()
                            + result.getData().getAddress().getDistrict()
                            + result.getData().getAddress().getDetail());
                }
            }
        });

    }


    /**
     * One handler for both buttons, told apart by view id.
     */
    @Event(value = {R.id.btn_order_mall_unpay_cancel,
            R.id.btn_order_mall_unpay_duihuan})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_mall_unpay_duihuan:
                // A new dialog is built on every press of the pay button.
                final Dialog dialog = new Dialog(view.getContext(), R.style.ShareDialogNoTitle);
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_input_password, null);
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                // The dialog is 60% of the display width, using integer math: a 1080-pixel display
                // gives 1080 * 60 / 100 = 648.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width * 60 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(viewDialog, lp);

                tvDialogCorps = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_corps);
                tvDialogMoney = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_money);
                gridPasswordView = (GridPasswordView) viewDialog.findViewById(R.id.password_dialog_input_password);
                imgCancel = (ImageView) viewDialog.findViewById(R.id.img_dialog_inputpassword_cancel);

                dialog.show();

                // Shows the order total that the payment will cost.
                tvDialogMoney.setText(orderBean.getTotalfee() + "元宝");

                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String s) {

                    }

                    @Override
                    public void onInputFinish(String s) {
                        HttpDataResultMall.userpay(orderBean.getOrdernumber(), s, new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                // The local coin balance is reduced only after the server reports
                                // success, and the screen then closes.
                                if (result.isSuccess()) {
                                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    UtilsSCoin.reduceSCoin(orderBean.getTotalfee());
                                    finish();
                                } else {
                                    dialog.dismiss();
                                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });

                break;
            case R.id.btn_order_mall_unpay_cancel:
                // The cancel request is sent only from the OK callback; choosing "否" does nothing.
                UtilsDialog.createDialogYesNoWarming(view.getContext(),
                        1, null, "确认取消订单？", "是", "否", new UtilsDialog.EnterOrBackDialogListener() {
                            @Override
                            public void onWarningDialogOK(int type) {
                                HttpDataResultMall.shopCancelorder(orderBean.getOrdernumber(), new DataResult<CommonBean<DataBean>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean> result) {
                                        // A failed cancel shows no message and leaves the screen
                                        // open.
                                        if (result.isSuccess()) {
                                            Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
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
