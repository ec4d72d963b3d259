package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt). No payment is made: payV2
 * answers "6001" (cancelled by the user) for an order, "4000" for an empty order string, and
 * never "9000" (paid) unless a test's own call to {@link #setPaidForTest(boolean)} asks for it.
 * Like the real call it blocks, so callers run it off the main thread.
 */
public class PayTask {

    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether later payV2 calls answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
        } else if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
