/*
 * Sends the vote-related requests: the vote types, the vote list for a city, a vote for a team in
 * a city, and the final results. Each method takes the same steps as HttpDataResultMy: a fresh
 * RequestParams from getRequestParams, a map of parameters with the api name and stored token, an
 * md5 entry computed over that map last, then every entry copied as a body parameter and sent in
 * an asynchronous GET. The success result is passed unchanged to the caller's callback, and
 * nothing is shared between calls except the values read through UtilSPF.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.VotelistBean;
import com.lorrilor.gla.utils.UtilMD5;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/** 对请求参数的处理，有公式默认添加参数，在给RequestParams类各位属性赋值 */
public class HttpDataResultVote extends RequestParamsFormat{
    /**投票类型获取*/
    public static void voteVotetype(final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // voteVotetype sends no uuid, only api and token, so md5 covers just those two entries.
        map.put("api", "vote_votetype");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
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
    /**获取投票列表*/
    public static void voteVotelist(String city, final DataResult<CommonBean<DataBean<VotelistBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "vote_votelist");//接口
        map.put("city", city);
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("uuid", UtilSPF.getString(x.app(),"uuid"));//uuid
        // md5 here covers four entries: api, city, token and uuid.
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<VotelistBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<VotelistBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }
    /**我要投票*/
    public static void voteAddvote(String city, String syscorpsid, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "vote_addvote");//接口
        map.put("city", city);
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("uuid", UtilSPF.getString(x.app(),"uuid"));//uuid
        // A vote names both a city and a team; md5 covers five entries: api, city, token, uuid and
        // syscorpsid.
        map.put("syscorpsid",syscorpsid);//球队id
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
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
    /**投票结果*/
    public static void voteVoteendlist(final DataResult<CommonBean<DataBean<VotelistBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // Results take no city and no uuid, unlike voteVotelist, yet are read into the same
        // VotelistBean type.
        map.put("api", "vote_voteendlist");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<VotelistBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<VotelistBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }
}
