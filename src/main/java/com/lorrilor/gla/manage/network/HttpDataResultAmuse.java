/*
 * Sends signed GET requests for game and guessing data. Each method takes base params from the
 * inherited getRequestParams and fills a HashMap with its arguments, the stored token and an "api"
 * name. It then adds "md5", computed by UtilMD5.GetMd5Value over the map as it stands, so every
 * other key must be in place before that line. All entries become body parameters, and the parsed
 * CommonBean goes to the caller's DataResult via onSuccessData, with RequestCallBack given the
 * same DataResult.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.utils.UtilMD5;
import com.lorrilor.gla.utils.UtilsMd5Calculation;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpDataResultAmuse extends RequestParamsFormat {

    public static void bocaiGetbocaidata(int type,DataResult<CommonBean<DataBean<GameListBean>>>
            callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // Only 0 and 1 send a "type" value; any other number omits the key entirely, which also
        // changes what the md5 covers.
        if(type==0){
            map.put("type", "0");
        }else if (type==1){
            map.put("type", "1");
        }
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "jingcai_getjingcaidata");
        map.put("md5", UtilMD5.GetMd5Value(map));
        // HashMap iteration order is unspecified, so the parameters are added in no fixed order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GameListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GameListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    public static void jingcaiCathecticgame(String sysgameid, String syscorpsid, String lscoins, String pw, DataResult<CommonBean<DataBean<GameListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("sysgameid", sysgameid);
        map.put("syscorpsid", syscorpsid);
        map.put("lscoins", lscoins);
        // The password is transformed by UtilsMd5Calculation.encryptString before entering the
        // map, so the signature covers the transformed value, not the raw pw.
        map.put("pw", UtilsMd5Calculation.encryptString(pw));//加密
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "jingcai_cathecticgame");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // This request is sent without cookies; the other two keep the default.
        params.setUseCookie(false);
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GameListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GameListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }


    /**
     * Same flow with only sysgameid as argument, parsed into the same result type as the other two
     * calls.
     */
    public static void gameGetmatchinfo(String sysgameid ,DataResult<CommonBean<DataBean<GameListBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("sysgameid",sysgameid);//参数
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "game_getmatchinfo");
        map.put("md5",UtilMD5.GetMd5Value(map));
        //设置map
        for (Map.Entry<String,String> entry:map.entrySet()){
            params.addBodyParameter(entry.getKey(), entry.getValue());//设置参数
        }
        //发送get类型的请求
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GameListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GameListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }


}
