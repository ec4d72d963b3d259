package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by Maven Central; billing is
 * not rebuilt). No payment is made: a complete pay request is answered "cancelled by the user"
 * (errCode -2) the way WeChat answers, by opening the app's own
 * &lt;package&gt;.wxapi.WXPayEntryActivity, whose handleIntent hands the answer to onResp.
 * Only a test's own call to {@link #setPayAnswerForTest(int)} makes it answer otherwise.
 */
public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "wxapi_standin_errcode";
    private static final String EXTRA_ERR_STR = "wxapi_standin_errstr";
    private static int payAnswer = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    /** For tests only: the errCode later pay requests are answered with (0 = paid). */
    public static void setPayAnswerForTest(int errCode) {
        payAnswer = errCode;
    }

    private static class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs() || !(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, payAnswer);
            intent.putExtra(EXTRA_ERR_STR, payAnswer == 0 ? "" : "user cancelled");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE) || handler == null) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
