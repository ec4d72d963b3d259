/*
 * Builds a new RequestParams per request, targeting the Server_login value from UtilSPF after
 * UtilDES.ebotongDecrypto.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.utils.UtilDES;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 对请求参数的处理，有公式默认添加参数，在给RequestParams类各位属性赋值
 */
public class RequestParamsFormat {

    public static RequestParams getRequestParams() {
        RequestParams params = new RequestParams(UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_login")));
        return params;
    }

}
