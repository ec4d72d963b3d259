/*
 * Wraps the raw result map of a payment call, keeping only its resultStatus and memo entries as
 * strings.
 */
package com.lorrilor.gla.model.bean;

import java.util.Map;

/**
 * 支付宝 payV2 返回结果的封装：resultStatus 为 "9000" 表示支付成功，memo 为结果说明
 */
public class PayResultBean {

    private String resultStatus;
    private String memo;

    public PayResultBean(Map<String, String> rawResult) {
        // A null map leaves both fields null, so check getResultStatus for null before comparing
        // it.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
