/*
 * Shows one recharge record passed in as the serializable extra "rechargedetails": the amount with
 * a leading plus sign, the formatted time, the order number and the payment method. Nothing is
 * fetched; all the text comes from the RechargeListBean.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.bean.RechargeListBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_recharge_details)
public class AccountRechargeDetailsActivity extends BaseActivity {


    @ViewInject(R.id.tv_account_recharge_money)
    private TextView tvMoney;
    @ViewInject(R.id.tv_account_recharge_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_account_recharge_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_account_recharge_type)
    private TextView tvType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("充值详情");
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
        RechargeListBean listBean = (RechargeListBean) getIntent().getSerializableExtra("rechargedetails");
        // Without the extra, the views keep their layout text.
        if (listBean != null) {
            tvMoney.setText("+" + listBean.getCashfee());
            // The time string is parsed with Long.parseLong and formatted by
            // UtilsDate.getformatDateFrommill. A non-numeric value throws NumberFormatException.
            tvTime.setText("充值时间：" + UtilsDate.getformatDateFrommill(Long.parseLong(listBean.getTime())));
            tvNumber.setText("充值订单号：" + listBean.getId());
            // Maps the type codes al, wx and sys to Alipay, WeChat Pay and system payment. Any
            // other code leaves tvType unchanged, and a null type throws when switched on.
            switch (listBean.getType()) {
                case "al":
                    tvType.setText("支付方式：支付宝支付");
                    break;
                case "wx":
                    tvType.setText("支付方式：微信支付");
                    break;
                case "sys":
                    tvType.setText("支付方式：系统支付");
                    break;
            }
        }
    }


}
