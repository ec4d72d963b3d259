/*
 * Static helpers for the login and user API, each sending one request and passing the parsed reply
 * to the caller's DataResult. Every method except getBase follows the same steps. It builds a
 * HashMap holding an "api" name and usually the stored "token", plus "uuid" for the user_ calls.
 * It signs that map with UtilMD5.GetMd5Value and adds the result under "md5". It copies every
 * entry into the RequestParams from the inherited getRequestParams() and issues an xUtils GET. The
 * token and uuid are read from preferences through UtilSPF but never written by this class, so
 * whatever stores them after getToken, refreshToken or login lives elsewhere.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.CommonBase;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.DataLoginBean;
import com.lorrilor.gla.model.bean.ServerListBean;
import com.lorrilor.gla.model.bean.ThirdinfoBean;
import com.lorrilor.gla.model.bean.UpdateBean;
import com.lorrilor.gla.model.bean.UserAddressBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.model.bean.UserstatusBean;
import com.lorrilor.gla.utils.UtilMD5;
import com.lorrilor.gla.utils.UtilsMd5Calculation;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Extends RequestParamsFormat only to reach getRequestParams(); all members are static, so the
 * class is never instantiated in this code.
 */
public class HttpDataResultLogin extends RequestParamsFormat {
    public static void getToken(final DataResult<CommonBean<DataBean>> callback) {

        // Each method gets a new RequestParams from the base class, so parameters from one call
        // never leak into another.
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "access_gettoken");

        // The hash is taken before "md5" is put, so it covers exactly the fields already in the
        // map; any field put after this line would travel unsigned. Here the map holds only the
        // api name, since no token exists yet to sign.
        String md5 = UtilMD5.GetMd5Value(map);

        // Adding "md5" to the same map lets the next loop send it as an ordinary body parameter
        // alongside the signed fields.
        map.put("md5", md5);
        // Parameters are added in HashMap iteration order, not in the order they were put, so the
        // request must not depend on field order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The callback is also handed to the RequestCallBack constructor, which is where
        // non-success outcomes are dealt with. Only onSuccess is overridden, and it forwards the
        // parsed bean unchanged.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 刷新token值
     *
     * @param callback 回调
     */
    public static void refreshToken(final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "access_refreshtoken");
        // The current stored token is sent and signed. The refreshed value arrives in the DataBean
        // and is not saved here, so the caller has to persist it for later calls to use it.
        map.put("token", UtilSPF.getString(x.app(), "token"));

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取注册短信验证码
     *
     * @param phone    电话
     * @param callback 回调
     */
    public static void getRegistSms(String phone, final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The phone is sent as given, with no formatting or validation in this method.
        map.put("phone", phone);
        map.put("api", "login_registersms");
        map.put("token", UtilSPF.getString(x.app(), "token"));

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * @param ptid     登录的玩家ID(手机号或者qq或者微信id)
     * @param pw       密码
     * @param pttype   平台类型
     * @param callback 回调
     */
    public static void login(String ptid, String pw, String pttype, final DataResult<CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();

        map.put("ptid", ptid);
        // The password is replaced by its UtilsMd5Calculation.encryptString result before signing,
        // so the raw text is never put in the map. The same transform is used in regist and
        // modifyPw.
        map.put("pw", UtilsMd5Calculation.encryptString(pw));
        // Login always sends an empty device token, while regist passes the caller's value; the
        // empty string is still part of the signed map.
        map.put("devicetoken", "");
        map.put("pttype", pttype);
        map.put("api", "login_ptlogin");
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // Fixed terminal type, the same constant regist sends.
        map.put("devicetype", "1");

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The login reply is parsed into a DataLoginBean carrying four parts: profile, status,
        // purse and address beans.
        x.http().get(params, new RequestCallBack<CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 这是注册接口也是登录接口
     *
     * @param ptid        注册的玩家ID(手机号或者qq或者微信id)
     * @param pw          密码
     * @param devicetoken 设备推送id
     * @param sms         短信验证码
     * @param pttype      平台类型
     * @param callback    回调
     */
    public static void regist(String ptid, String pw, String devicetoken, String sms, String pttype, final DataResult<CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();

        // regist sends every login field plus sms, with devicetoken taken from the caller rather
        // than left empty.
        map.put("devicetoken", devicetoken);
        map.put("ptid", ptid);
        map.put("sms", sms);
        map.put("pttype", pttype);
        map.put("pw", UtilsMd5Calculation.encryptString(pw));

        //api接口名, 例如 login_ptlogin
        map.put("api", "login_ptlogin");
        //token验证
        map.put("token", UtilSPF.getString(x.app(), "token"));
        //终端（1：Android）
        map.put("devicetype", "1");
        // Signing happens once all seven fields are in place; putting the token or devicetype
        // after this line would drop them from the hash.
        String md5 = UtilMD5.GetMd5Value(map);
        map.put("md5", md5);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // Same reply type as login, so callers can treat a registration result exactly like a
        // login result.
        x.http().get(params, new RequestCallBack<CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> result) {
                callback.onSuccessData(result);
            }
        });

    }
    /**
     * 忘记密码,获取短信验证码
     *
     * @param phone    电话
     * @param callback 回调
     */

    public static void forgetPw(String phone, final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // Only phone, api and token are sent; the code obtained here is later passed as sms to
        // modifyPw.
        map.put("phone", phone);
        map.put("api", "login_forgetpw");
        map.put("token", UtilSPF.getString(x.app(), "token"));

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 重置密码
     *
     * @param phone    电话
     * @param sms      短信验证码
     * @param pw       新密码
     * @param callback 回调
     */
    public static void modifyPw(String phone, String sms, String pw, final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sms", sms);
        // The new password goes through the same encryptString transform as login, so a later
        // login with the same text produces the same value.
        map.put("pw", UtilsMd5Calculation.encryptString(pw));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // The api name is put after the token here, unlike in the other methods, which has no
        // effect because the map is unordered and signing runs only after all puts.
        map.put("api", "login_modifypw");

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 检测手机号是否注册过
     *
     * @param phone    电话
     * @param callback 回调
     */
    public static void checkPhone(String phone, final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // checkPhone sends the same three fields as forgetPw and differs only by the api name.
        map.put("phone", phone);
        map.put("api", "login_checkphone");
        map.put("token", UtilSPF.getString(x.app(), "token"));

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 第三方绑定
     *
     * @param pttype   平台类型定义
     * @param ptid     注册的玩家ID(手机号或者qq或者微信id)
     * @param sms      短信验证码
     * @param callback 回调
     */
    public static void ptBind(String pttype, String ptid, String sms, final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("pttype", pttype);
        map.put("ptid", ptid);
        map.put("sms", sms);
        map.put("api", "user_ptbind");
        // user_ calls add the stored uuid beside the token, and both are covered by the md5
        // signature.
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取用户中心的基本信息
     *
     * @param userpro  请求的用户信息
     * @param callback 回调
     */
    public static void getUserInfo(String userpro, final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The caller's userpro string is sent as given, while datatype is fixed to "userpro" by
        // this method.
        map.put("userpro", userpro);
        map.put("datatype", "userpro");
        map.put("api", "user_getuserinfo");
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));

        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 更新用户数据
     *
     * @param data     更新的数据
     * @param callback 回调
     */
    public static void upDate(String data, final DataResult<CommonBean<DataBean>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("datatype", "userpro");
        // data is passed through as one opaque string; any encoding of its contents is the
        // caller's job.
        map.put("data", data);
        map.put("api", "user_update");
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // As in every signed call, the token is put before hashing so it is covered by the md5
        // value.
        map.put("token", UtilSPF.getString(x.app(), "token"));
        String md5 = UtilMD5.GetMd5Value(map);

        map.put("md5", md5);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取服务器基础配置
     *
     * @param callback 回调
     */
    public static void getBase(final DataResult<CommonBase<UpdateBean, ServerListBean, ThirdinfoBean>> callback) {

        // getBase skips getRequestParams and signing entirely. The URL comes from the
        // "gla.base.url" system property, falling back to the default shown, and there is no api,
        // token, uuid or md5, so it can run before any token exists.
        RequestParams requestParams = new RequestParams(System.getProperty("gla.base.url", "https://app.example/download/serverpro.php"));
        requestParams.addBodyParameter("os", "android");
        // The os and mode values are fixed, so this method always asks for the android product
        // configuration.
        requestParams.addBodyParameter("mode", "product");

        // This reply is parsed as CommonBase with update, server-list and third-party info beans,
        // a different wrapper from the CommonBean used by every other method here.
        x.http().get(requestParams, new RequestCallBack<CommonBase<UpdateBean, ServerListBean, ThirdinfoBean>>(callback) {

            @Override
            public void onSuccess(CommonBase<UpdateBean, ServerListBean, ThirdinfoBean> result) {
                callback.onSuccessData(result);
            }
        });
    }
}
