/*
 * Builds and sends the shop, address, trade-password, order, recharge and guessing requests, with
 * one static method per request and all of them following the same steps. Each method fills a
 * HashMap with its own fields, a fixed api name and the stored token. Where needed it also adds
 * the uuid, phone or sms value read through UtilSPF. Last, it stores UtilMD5.GetMd5Value of that
 * map under "md5", copies every entry into the RequestParams from getRequestParams and sends them
 * with x.http().get. The reply is parsed into the RequestCallBack's type argument, and onSuccess
 * passes it unchanged to the caller's DataResult. The class keeps no fields, so every call depends
 * only on its arguments and on the values UtilSPF holds at that moment.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.AddressBean;
import com.lorrilor.gla.model.bean.AdlistBean;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GoodsInfoBean;
import com.lorrilor.gla.model.bean.GoodsListBean;
import com.lorrilor.gla.model.bean.JingCaiBean;
import com.lorrilor.gla.model.bean.OrderBean;
import com.lorrilor.gla.model.bean.RechargeListBean;
import com.lorrilor.gla.model.bean.UserAddressBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.model.bean.UserjcBean;
import com.lorrilor.gla.utils.UtilMD5;
import com.lorrilor.gla.utils.UtilsMd5Calculation;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求和接口数据解析
 */
public class HttpDataResultMall extends RequestParamsFormat {


  /**
     * 获取商品列表
     */
    public static void shopGetgoodslist(String goodstype, final DataResult<CommonBean<DataBean<GoodsListBean>>> callback) {
        // getRequestParams is inherited from RequestParamsFormat; each call builds a new
        // paramsMap, so entries from one request never leak into the next through this map.
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // goodstype is stored exactly as passed; a null argument stays in the map as null and
        // reaches both GetMd5Value and addBodyParameter unchanged.
        paramsMap.put("goodstype", goodstype);
        // The api entry names the server operation; shopGetgoodslistDownload uses this same api
        // name and differs only by adding a time entry.
        paramsMap.put("api", "shop_getgoodslist");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        // The md5 entry has to be put after every other entry, because GetMd5Value reads the map
        // as it stands at this moment. A key put after this line would still be sent, but it would
        // not be part of the md5 input. Every method below keeps this order.
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        // HashMap iteration order is unspecified, so body parameters are added in hash order, not
        // in the order the puts were written. The md5 value itself is already computed, so this
        // loop only copies entries.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // The caller's callback is also handed to the RequestCallBack constructor. Only onSuccess
        // is overridden here, and it forwards the parsed CommonBean as is, with no checks on its
        // contents.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GoodsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GoodsListBean>> result) {
                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 商品列表加载更多
     * @param goodstype
     * @param time
     * @param callback
     */
    public static void shopGetgoodslistDownload(String goodstype,String time,final DataResult<CommonBean<DataBean<GoodsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // Example: goodstype "2" with time "t" gives a map of five entries (goodstype, time, api,
        // token, md5), one more than shopGetgoodslist sends for the same goodstype.
        paramsMap.put("goodstype", goodstype);
        // time is put before md5, so it is part of the md5 input; passing a different time changes
        // the md5 value even though every other entry is the same.
        paramsMap.put("time", time);
        paramsMap.put("api", "shop_getgoodslist");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GoodsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GoodsListBean>> result) {
                callback.onSuccessData(result);
            }

        });

    }

    /**
     * 获取一个商品的详细信息
     * @param goodsuuid
     */
    public static void shopGetgoodsinfo(String goodsuuid,final DataResult<CommonBean<DataBean<GoodsInfoBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        // goodsuuid is the only caller field; together with api, token and md5 the request carries
        // four entries.
        paramsMap.put("goodsuuid", goodsuuid);
        paramsMap.put("api", "shop_getgoodsinfo");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // The reply is parsed as GoodsInfoBean, a single item, rather than the GoodsListBean used
        // by the two list methods above.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GoodsInfoBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GoodsInfoBean>> result) {
                callback.onSuccessData(result);
            }

        });
    }



    /**
     * 生成订单
     * @param goodsuuid
     * @param buynum
     * @param weiyiid
     * @param totalfee
     * @param callback
     */
    public static void shopAdvanceorders(String goodsuuid,String buynum, String weiyiid, String totalfee, final DataResult<CommonBean<DataBean<OrderBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The buyer's uuid comes from stored state, not from an argument, so callers pass only the
        // order fields; whatever UtilSPF returns for "uuid" at call time is what gets sent.
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("goodsuuid", goodsuuid);
        paramsMap.put("buynum", buynum);
        // In this variant remark and receipt are always sent as empty strings.
        // shopAdvanceordersRecharge differs only in that the caller supplies remark.
        paramsMap.put("remark", "");
        paramsMap.put("totalfee", totalfee);
        // The weiyiid argument is sent under the key "address"; no other field carries it.
        paramsMap.put("address", weiyiid);
        paramsMap.put("receipt", "");
        // This api name is shared with shopAdvanceordersRecharge, and both parse the reply as
        // OrderBean.
        paramsMap.put("api", "shop_advanceorders");


        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<OrderBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<OrderBean>> result) {
                callback.onSuccessData(result);
            }

        });
    }


    /**
     * 充值业务生成订单
     * @param remark
     * @param goodsuuid
     * @param buynum
     * @param weiyiid
     * @param totalfee
     * @param callback
     */
    public static void shopAdvanceordersRecharge(String remark,String goodsuuid,String buynum, String weiyiid, String totalfee, final DataResult<CommonBean<DataBean<OrderBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("goodsuuid", goodsuuid);
        paramsMap.put("buynum", buynum);
        // Unlike shopAdvanceorders, remark comes from the caller. All other entries are the same,
        // including the empty receipt and the api shop_advanceorders, so remark is the only field
        // that tells the two requests apart.
        paramsMap.put("remark", remark);
        paramsMap.put("totalfee", totalfee);
        paramsMap.put("address", weiyiid);
        paramsMap.put("receipt", "");
        paramsMap.put("api", "shop_advanceorders");


        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<OrderBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<OrderBean>> result) {
                callback.onSuccessData(result);
            }

        });
    }


    /**
     * 获取验证码
     */
    public static void loginSendsms(final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // uuid and phone are both read from stored state, so this method takes no input besides
        // the callback.
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("phone", UtilSPF.getString(x.app(), "phone"));
        // field is fixed to "sms"; setuserModifedpaypw sends the same field value together with
        // the code stored under "sms".
        paramsMap.put("field", "sms");
        paramsMap.put("api", "login_sendsms");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // The reply is parsed as a raw DataBean with no type argument, so callers get no typed
        // payload, only what CommonBean and DataBean expose.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 设置交易密码
     */
    public static void setuserModifedpaypw(String password,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("phone", UtilSPF.getString(x.app(), "phone"));
        // field is "sms" here, while modifyuserModifedpaypw sends "pw" to the same
        // user_modifedpaypw api. Apart from that one entry the two maps are built identically.
        paramsMap.put("field", "sms");
        // value is read from the entry stored under "sms" rather than passed in, so whatever was
        // last saved there is what this request carries.
        paramsMap.put("value", UtilSPF.getString(x.app(), "sms"));
        // The password goes through UtilsMd5Calculation.encryptString before it enters the map.
        // That means the md5 entry is computed over the encrypted form, and the plain text never
        // enters paramsMap.
        paramsMap.put("pw", UtilsMd5Calculation.encryptString(password));
        paramsMap.put("api", "user_modifedpaypw");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }

        });
    }
    /**
     * 修改交易密码
     */
    public static void modifyuserModifedpaypw(String password,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("phone", UtilSPF.getString(x.app(), "phone"));
        // field "pw" is the only difference from setuserModifedpaypw; value still comes from the
        // stored "sms" entry, not from the password argument.
        paramsMap.put("field", "pw");
        paramsMap.put("value", UtilSPF.getString(x.app(), "sms"));
        // Same encryptString step as in setuserModifedpaypw, so both methods put the password into
        // the map in the same form.
        paramsMap.put("pw", UtilsMd5Calculation.encryptString(password));
        paramsMap.put("api", "user_modifedpaypw");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }

        });

    }


    /**
     * 验证交易密码
     * @param oldpassword
     * @param callback
     */
    public static void userValidatepaypw(String oldpassword,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // Only uuid, pw, api, token and md5 are sent; phone and field are not part of this
        // request.
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // The old password is encrypted with the same encryptString call used by the set, modify
        // and pay methods, so each of them puts a password into the map in the same form.
        paramsMap.put("pw", UtilsMd5Calculation.encryptString(oldpassword));
        paramsMap.put("api", "user_validatepaypw");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });


    }


    /**
     * 保存用户的收货地址
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param district
     * @param detailsaddress
     * @param callback
     */
    public static void userAdduseraddress(String name,String phone,String province,String city,String district,String detailsaddress,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // Parameters are renamed for the request: name goes out as "contacts", phone as "tel" and
        // detailsaddress as "detail".
        paramsMap.put("contacts", name);
        paramsMap.put("tel", phone);
        paramsMap.put("province", province);
        paramsMap.put("city", city);
        paramsMap.put("district", district);
        // street is always sent as an empty string; no parameter of this method feeds it.
        paramsMap.put("street", "");
        paramsMap.put("detail", detailsaddress);
        paramsMap.put("api", "user_adduseraddress");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // Success is reported with the untyped DataBean, so a caller that needs the saved address
        // must fetch it again, for example through getUserAllAddress or userGetaddress.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });

    }


    /**
     * 获取用户的地址列表
     * @param callback
     */
    public static void getUserAllAddress( final DataResult<CommonBean<DataBean<UserAddressBean<AdlistBean>>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // This method and getUserInfo call the same user_getuserinfo api. They differ only in
        // datatype, useraddress here and userpurse there, and in the type the reply is parsed
        // into.
        paramsMap.put("datatype", "useraddress");
        paramsMap.put("api", "user_getuserinfo");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // The reply is parsed three levels deep, CommonBean, then DataBean, then UserAddressBean
        // holding AdlistBean, and the whole nested object is passed to the caller.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<UserAddressBean<AdlistBean>>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<UserAddressBean<AdlistBean>>> result) {
                callback.onSuccessData(result);

            }

        });
    }


    /**
     * 设置地址为默认地址
     * @param addressid
     * @param callback
     */
    public static void userSetdefaultaddress(String addressid,final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // addressid is sent as given; the method does not check it against any list held on the
        // client.
        paramsMap.put("addressid", addressid);
        paramsMap.put("api", "user_setdefaultaddress");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // The reply carries only the untyped DataBean; callers wanting the updated default must
        // fetch the list again.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 删除地址
     * @param addressid
     * @param callback
     */
    public static void userDeluseraddress(String addressid,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // Same shape as userSetdefaultaddress: uuid, addressid, api, token and md5; only the api
        // name differs.
        paramsMap.put("addressid", addressid);
        paramsMap.put("api", "user_deluseraddress");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 修改用户的地址
     * @param addressid
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param district
     * @param detailsaddress
     * @param callback
     */
    public static void userSetuseraddress(String addressid, String  name, String phone, String province, String city, String district, String detailsaddress, DataResult<CommonBean<DataBean>> callback) {
        // Unlike the other methods, the callback parameter is not declared final. The anonymous
        // class below still captures it, which Java allows only while the parameter is never
        // reassigned in this method.
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // The same fields as userAdduseraddress plus addressid, and with user_setuseraddress as
        // the api; the same renaming to contacts, tel and detail applies.
        paramsMap.put("addressid", addressid);
        paramsMap.put("contacts",name);
        paramsMap.put("tel",phone);
        paramsMap.put("province",province);
        paramsMap.put("city",city);
        paramsMap.put("district",district);
        // street is sent empty here too, matching userAdduseraddress.
        paramsMap.put("street",  "");
        paramsMap.put("detail", detailsaddress);
        paramsMap.put("api", "user_setuseraddress");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 获取用户的一个地址
     * @param addressid
     * @param callback
     */
    public static void userGetaddress(String addressid, final DataResult<CommonBean<DataBean<AddressBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));

        // addressid is the only caller field; the reply is parsed into a single AddressBean rather
        // than the list type that getUserAllAddress uses.
        paramsMap.put("addressid", addressid);
        paramsMap.put("api", "user_getaddress");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<AddressBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<AddressBean>> result) {
                callback.onSuccessData(result);

            }

        });
    }

    /**
     * 订单支付
     * @param ordernumber
     * @param paypw
     * @param callback
     */
    public static void userpay(String ordernumber,String paypw,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("ordernumber", ordernumber);
        // The payment password is encrypted with encryptString before being stored, the same way
        // userValidatepaypw and the password-setting methods do it.
        paramsMap.put("pw", UtilsMd5Calculation.encryptString(paypw));
        // tradetype is fixed to "shop"; no method in this class sends any other tradetype.
        paramsMap.put("tradetype", "shop");
        // This is the only method here whose api name does not start with shop_, user_ or login_.
        paramsMap.put("api", "glpay_pay");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 获取一个账户的竞猜结果
     */
    public static void userGetjcresult(final DataResult<CommonBean<DataBean<UserjcBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // No caller input besides the callback: uuid, api, token and md5 are the only four
        // entries.
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "user_getjcresult");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<UserjcBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<UserjcBean>> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 获取一个账户的竞猜乐透ID列表
     * @param callback
     */
    public static void userGetjcrecord(final DataResult<CommonBean<DataBean<JingCaiBean>>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // Same four-entry request as userGetjcresult, differing only in api name and in the
        // JingCaiBean reply type.
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "user_getjcrecord");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<JingCaiBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<JingCaiBean>> result) {

                callback.onSuccessData(result);
            }

        });

    }

    /**
     * 获取一个账户的竞猜乐透ID列表
     * @param callback
     */
    public static void userGetjcrecordLoad(String time,final DataResult<CommonBean<DataBean<JingCaiBean>>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "user_getjcrecord");
        // time is the only entry added relative to userGetjcrecord. Because it is put before md5,
        // it is covered by the md5 input like the other entries.
        paramsMap.put("time", time);
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<JingCaiBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<JingCaiBean>> result) {

                callback.onSuccessData(result);
            }

        });

    }
    /**
     * 获取本人的商品订单列表
     * @param callback
     */
    public static void shopGetorders(final DataResult<CommonBean<DataBean<OrderBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // The first page carries no time entry; shopGetordersDownLoad sends the same api with a
        // time entry added.
        paramsMap.put("api", "shop_getorders");

        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<OrderBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<OrderBean>> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * Loads further order pages with the same shop_getorders request as shopGetorders plus a time
     * entry, which is put before md5 and so becomes part of its input. The reply is parsed into
     * the same OrderBean type, so the success path matches the first-page call.
     */
    public static void shopGetordersDownLoad(String time,final DataResult<CommonBean<DataBean<OrderBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "shop_getorders");
        paramsMap.put("time", time);
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<OrderBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<OrderBean>> result) {

                callback.onSuccessData(result);
            }

        });
    }
        /**
         * 取消订单
         * @param ordernumber
         * @param callback
         */
    public static void shopCancelorder(String ordernumber,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // Unlike shopAdvanceorders, this request carries only the order number with uuid, api and
        // token.
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "shop_cancelorder");
        //设置的固定参数
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        // ordernumber is put after token here, which is unlike most methods. The order of puts
        // makes no difference to the sent entries as long as all of them come before the md5 line.
        paramsMap.put("ordernumber", ordernumber);
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });

    }



    /**
     * 删除订单
     * @param ordernumber
     * @param callback
     */
    public static void shopDelorder(String ordernumber,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // No fixed-parameter comment marks the token here, but the steps are the same: every entry
        // is put before md5 is computed.
        paramsMap.put("api", "shop_delorder");
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        // shopCancelorder and shopDelorder build identical maps except for the api name.
        paramsMap.put("ordernumber", ordernumber);
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }

        });

    }


    /**
     * 获取充值列表
     * @param callback
     */
    public static void getRecharges(final DataResult<CommonBean<DataBean<RechargeListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // Same four entries as userGetjcresult but with the recharge api; the reply type is
        // RechargeListBean.
        paramsMap.put("api", "user_getrecharges");
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<RechargeListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<RechargeListBean>> result) {

                callback.onSuccessData(result);
            }

        });

    }

    /**
     * 充值加载更多
     * @param time
     * @param callback
     */
    public static void getRechargesLoad(String time,final DataResult<CommonBean<DataBean<RechargeListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "user_getrecharges");
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        // Here time follows token, but it still comes before md5 and is therefore covered by it;
        // otherwise the request matches getRecharges.
        paramsMap.put("time", time);
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<RechargeListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<RechargeListBean>> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 生成充值记录
     * @param type
     * @param other
     * @param callback
     */
    public static void userRecharge(String type,String other,final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "user_recharge");
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        // type and other are both stored exactly as given; a null value stays in the map and is
        // passed on unchanged, as with every caller field here.
        paramsMap.put("type", type);
        paramsMap.put("other", other);
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // Only the untyped DataBean comes back, so this method returns no recharge record to the
        // caller through its type.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                callback.onSuccessData(result);
            }

        });
    }

    /**
     * 获取账户信息
     */
    public static void getUserInfo(final DataResult<CommonBean<DataBean<UserPurseBean>>> callback) {

        RequestParams params = getRequestParams();
        HashMap<String, String> paramsMap = new HashMap<>();

        // datatype "userpurse" is the only entry separating this request from getUserAllAddress,
        // which sends "useraddress" to the same api.
        paramsMap.put("datatype", "userpurse");
        paramsMap.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        paramsMap.put("api", "user_getuserinfo");
        paramsMap.put("token", UtilSPF.getString(x.app(), "token"));
        paramsMap.put("md5", UtilMD5.GetMd5Value(paramsMap));

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.addBodyParameter(key, value);
        }
        // The reply is parsed as UserPurseBean and forwarded unchanged, the same way as every
        // other success path in this class.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<UserPurseBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<UserPurseBean>> result) {

                callback.onSuccessData(result);
            }

        });
    }




}
