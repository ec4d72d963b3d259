/*
 * Shows the details of an unpaid virtual-goods order and lets the user cancel it or pay for it in
 * 元宝. The order arrives as an OrderBean in the launching Intent under the key "orderdetails".
 * initData fills the views from it and keeps it in a field, and both click paths later read that
 * field for the order number and total. Cancelling asks for confirmation and then calls
 * HttpDataResultMall.shopCancelorder. Paying opens a password dialog whose finished input goes to
 * HttpDataResultMall.userpay. A successful reply on either path shows the server's message and
 * closes the screen.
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
 * 未支付虚拟币类型订单
 */
@ContentView(R.layout.activity_order_mall_virtual_unpay)
public class OrderMallVirtualUnpayActivity extends BaseActivity {

    @ViewInject(R.id.img_order_mall_virtual_unpay_photo)
    private ImageView imgPhoto;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_ordernumber)
    private TextView tvOrderNumber;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_ordertime)
    private TextView tvOrderTime;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_name)
    private TextView tvName;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_allmoney)
    private TextView tvAllMoney;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_express_name)
    private TextView tvExpressName;
    @ViewInject(R.id.tv_order_mall_virtual_unpay_express_number)
    private TextView tvExpressNumber;
    @ViewInject(R.id.btn_order_mall_virtual_unpay_duihuan)
    private Button btnDuihuan;
    @ViewInject(R.id.btn_order_mall_virtual_unpay_cancel)
    private Button btncancel;

    private Intent intent;
    /**
     * Order read from the Intent in initData; it stays null when the extra is absent, and the
     * views then keep their layout contents.
     */
    private OrderBean orderBean;
    /**
     * Views inside the payment dialog, looked up again each time the 兑换 button builds a new
     * dialog, so they refer to the most recently opened one.
     */
    private TextView tvDialogCorps, tvDialogMoney;
    private GridPasswordView gridPasswordView;
    private ImageView imgCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title 订单详情 (order details) is set before initView and initData, so the order
        // views are filled during creation.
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
        // The extra is cast to OrderBean; any other Serializable under this key throws
        // ClassCastException here.
        orderBean = (OrderBean) intent.getSerializableExtra("orderdetails");
        if (orderBean != null) {
            tvOrderNumber.setText("订单号：" + orderBean.getOrdernumber());
            // The time string is parsed to a long and passed to UtilsDate.getformatDateFrommill
            // for display; a non-numeric string throws NumberFormatException.
            tvOrderTime.setText("下单时间：" + UtilsDate.getformatDateFrommill(Long.parseLong(orderBean.getTime())));
            ImageLoader.setImagePhoto(orderBean.getBanners(), imgPhoto);
            tvName.setText(orderBean.getGoodsname());
            // Unit price and total are labelled with 元宝 and the quantity with 件, appended to the
            // raw values.
            tvPrice.setText(orderBean.getPrice() + "元宝");
            tvNumber.setText(orderBean.getBuynum() + "件");
            tvAllMoney.setText(orderBean.getTotalfee() + "元宝");
            // The order type picks the label for the recipient field: "1" gives 帐号 (account), "2"
            // 手机号 (phone number), "3" QQ号; any other value leaves the layout's label. Switching on
            // a null String throws NullPointerException.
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
            // The remark holds the value shown beside that label.
            tvExpressNumber.setText(orderBean.getRemark());
        }
    }

    /**
     * xUtils binds this method as the click handler of both buttons, and the view id picks the
     * branch.
     */
    @Event(value = {R.id.btn_order_mall_virtual_unpay_cancel,
            R.id.btn_order_mall_virtual_unpay_duihuan}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_mall_virtual_unpay_cancel://取消
                // onWarningDialogOK sends the cancel request; onWarningDialogCancel does nothing,
                // so the order is left as it is.
                UtilsDialog.createDialogYesNoWarming(view.getContext(), 1, null, "确认取消订单？", "是", "否",
                        new UtilsDialog.EnterOrBackDialogListener() {
                            @Override
                            public void onWarningDialogOK(int titleId) {
                                HttpDataResultMall.shopCancelorder(orderBean.getOrdernumber(),
                                        new DataResult<CommonBean<DataBean>>() {
                                            @Override
                                            public void onSuccessData(CommonBean<DataBean> result) {
                                                // Only a successful result shows the server's
                                                // message and closes the screen; on a failed result
                                                // nothing is shown and the screen stays open.
                                                if (result.isSuccess()) {
                                                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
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
            case R.id.btn_order_mall_virtual_unpay_duihuan://兑换
                /**
                 * Dialog弹出框方法
                 */
                final Dialog dialog = new Dialog(view.getContext(), R.style.ShareDialogNoTitle);
                // A new dialog and content view are built on every tap, so listeners from an
                // earlier dialog do not carry over.
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_input_password, null);
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                // The dialog is 60% of the display width and as tall as its content: on a
                // 1080-pixel display, 1080 * 60 / 100 = 648 pixels. Multiplying before dividing
                // keeps the integer result from losing the fraction early.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(width * 60 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(viewDialog, params);
                tvDialogCorps = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_corps);
                tvDialogMoney = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_money);
                gridPasswordView = (GridPasswordView) viewDialog.findViewById(R.id.password_dialog_input_password);
                imgCancel = (ImageView) viewDialog.findViewById(R.id.img_dialog_inputpassword_cancel);
                dialog.show();
                // The amount line shows the order total in 元宝, the same value that is deducted on
                // success.
                tvDialogMoney.setText(orderBean.getTotalfee() + "元宝");
                // The close icon dismisses the dialog without sending any payment.
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Only onInputFinish acts: when GridPasswordView reports the input finished, the
                // order number and entered password are sent to userpay.
                gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String psw) {

                    }

                    @Override
                    public void onInputFinish(String psw) {
                        HttpDataResultMall.userpay(orderBean.getOrdernumber(), psw, new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    // On success the dialog closes, the order total is passed to
                                    // UtilsSCoin.reduceSCoin and the screen finishes.
                                    UtilsSCoin.reduceSCoin(orderBean.getTotalfee());
                                    finish();
                                } else {
                                    // On failure the dialog closes and the server's message is
                                    // shown; the screen stays open, so tapping 兑换 again opens a
                                    // fresh dialog.
                                    dialog.dismiss();
                                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
                break;
        }
    }
}
