/*
 * Shows the outcome of a WeChat Pay payment. Both onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent with this activity as the handler, which leads to onResp. onResp maps the
 * error code to a message in tvPayResult and, on success, fetches the user's purse so the stored
 * coin and scoin values are refreshed.
 */
package com.lorrilor.gla.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.utils.UtilsCoin;
import com.lorrilor.gla.utils.UtilsSCoin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 微信支付结果
 */
@ContentView(R.layout.activity_wxpayentry_)
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    @ViewInject(R.id.tv_wxpay_result)
    private TextView tvPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("支付结果");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer intent rather
        // than the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only 0, -1 and -2 change the text; any other code leaves tvPayResult as it was.
        int type=baseResp.errCode;
        if (type==0){
            tvPayResult.setText("充值成功");
            // A successful payment triggers a reload of both balances.
            getUserCoin();
        }
        if (type==-1){
            tvPayResult.setText("充值失败");
        }
        if (type==-2){
            tvPayResult.setText("用户取消");
        }
    }

    public void getUserCoin() {
        HttpDataResultMall.getUserInfo(new DataResult<CommonBean<DataBean<UserPurseBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserPurseBean>> result) {
                // Balances are stored only when the response reports success; otherwise UtilsCoin
                // and UtilsSCoin are left untouched.
                if (result.isSuccess()) {
                    UtilsCoin.setCurrentCoin(result.getData().getUserpurse().getCoin());
                    UtilsSCoin.setCurrentSCoin(result.getData().getUserpurse().getScoin());
                }

            }
        });
    }

}
