/*
 * Wraps each user-side server request (account, profile, follows, votes, collections, comments,
 * password, invite code, feedback) in a static method that sends one asynchronous GET and hands
 * the parsed result to the caller's callback. Every method takes the same path: getRequestParams
 * from RequestParamsFormat supplies the target, a HashMap collects the call's arguments plus the
 * api name, the stored token and in most methods the stored uuid, UtilMD5.GetMd5Value turns that
 * map into an md5 entry, and every entry is copied into the request as a body parameter. The only
 * shared state is what UtilSPF holds; each call builds its own map and params, so calls need no
 * particular order.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.InformationBean;
import com.lorrilor.gla.model.bean.PingLunDetailBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.utils.UtilMD5;
import com.lorrilor.gla.utils.UtilsMd5Calculation;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/** 对请求参数的处理，有公式默认添加参数，在给RequestParams类各位属性赋值 */
public class HttpDataResultMy extends RequestParamsFormat{
    /**注册发送短信*/
    public static void getRegistSms(String phone, final DataResult<CommonBean<DataBean>> callback){
        // A fresh RequestParams per call, so parameters from one request never carry into another;
        // its target comes from whatever is stored under Server_login at the moment of the call.
        RequestParams params = getRequestParams();
        // Entries are gathered in a map first rather than added straight to params, because the
        // md5 entry has to be computed over the complete set before anything is copied into the
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);//手机号码
        // The target is the same for every method here, since all of them use getRequestParams;
        // only this api value tells the requests apart.
        map.put("api", "login_registersms");//接口
        // The token is reread from storage on every call, so a newly stored token is used by the
        // next request without any other change.
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        // Must stay the last put: GetMd5Value sees only the entries present at this point, so a
        // parameter added after it would be sent but not covered by md5. Here it covers phone, api
        // and token, giving four body parameters in all.
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        // HashMap iteration order is not insertion order, so the body parameters are not sent in
        // the order they were put; the md5 value is already stored, so this loop cannot change it.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The call is asynchronous: this method returns before the response arrives, and the
        // result reaches the caller only through callback. RequestCallBack is given callback too;
        // only onSuccess is overridden here, and it passes the CommonBean through unchanged.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }
        });
    }
    /**手机号与PT账号绑定*/
    public static void ptBind(String pttype,String ptid,String pw, final String sms, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("pttype", pttype);//用户类型
        map.put("ptid", ptid);//用户ID
        // sms and pw are sent exactly as given, without the encryptString step that upPW applies
        // to its password values.
        map.put("sms", sms);//短信验证码
        map.put("pw", pw);//登入密码
        // Unlike getRegistSms, this request also carries the stored uuid alongside the platform
        // type and ID.
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        map.put("api", "user_ptbind");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        // Here md5 covers seven entries: pttype, ptid, sms, pw, uuid, api and token.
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
    /***获取用户信息*/
    public static void getUserInfo(String userpro, final DataResult<CommonBean<DataBean<UserproBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // userpro is passed through as one string naming the wanted fields; this method does not
        // check or split it.
        map.put("userpro", userpro);//需要获取的字段列表
        // datatype is fixed to userpro for every call, whatever fields are requested.
        map.put("datatype", "userpro");//返回数据格式
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        map.put("api", "user_getuserinfo");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The type argument here must match the callback's type, since onSuccess hands the result
        // straight to callback.onSuccessData.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<UserproBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<UserproBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /***修改用户信息*/
    public static void userUpdate(String data, final DataResult<CommonBean<DataBean<UserproBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // data carries all changed fields as one string; the reply is typed exactly like
        // getUserInfo's, so the same UserproBean handling can read either.
        map.put("data", data);//要修改的字段列表
        map.put("datatype", "userpro");//返回数据格式
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        map.put("api", "user_update");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<UserproBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<UserproBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }
    /**用户已关注市队*/
    public static void userGetfocuscorps(final DataResult<CommonBean<DataBean<SysCorpsListBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // No arguments are needed: the stored uuid and token alone identify the user whose
        // followed teams are asked for.
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        map.put("api", "user_getfocuscorps");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<SysCorpsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<SysCorpsListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }
    /**用户已关注队员*/
    public static void userGetfocusplayer(final DataResult<CommonBean<DataBean<SysplayerlistBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        // Same request as userGetfocuscorps except for the api name and the SysplayerlistBean
        // result type.
        map.put("api", "user_getfocusplayer");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<SysplayerlistBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<SysplayerlistBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }
    /**关注侷队*/
    public static void userFocuscorps(String syscorpsid,String flag,final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        map.put("syscorpsid", syscorpsid);//侷队id
        map.put("api", "user_focuscorps");//接口
        // flag is forwarded as given; this method does not check its value.
        map.put("flag", flag);
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        // The order of the puts above does not matter for md5, because every entry is already in
        // the map when it is computed; only md5 itself must come last.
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
    /**关注队员*/
    public static void userFocusplayer(String sysplayerid, final String flag, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        map.put("sysplayerid", sysplayerid);//队员id
        // Same parameter set as userFocuscorps, but keyed by sysplayerid and sent under the
        // user_focusplayer api.
        map.put("flag", flag);
        map.put("api", "user_focusplayer");//接口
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

    /**投票侷队员*/
    public static void userVotesysplayer(final String sysplayerid, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        // Only the player ID is sent with uuid and token; no city is included, unlike voteAddvote
        // in HttpDataResultVote.
        map.put("sysplayerid", sysplayerid);//队员id
        map.put("api", "user_votesysplayer");//接口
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

    /**获取收藏*/
    public static void userGetCollection(final DataResult<CommonBean<DataBean<InformationBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        // Needs no arguments; the result is a DataBean of InformationBean for the user named by
        // the stored uuid.
        map.put("api", "user_getcollection");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<InformationBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<InformationBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }
    /**取消收藏*/
    public static void userDelCollections(String data, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        // data holds the IDs to remove as a single string; the list format is left to the caller.
        map.put("data", data);//IDs
        map.put("api", "user_delcollections");//接口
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
    /**获取个人中心的回复*/
    public static void userGetReply(final DataResult<CommonBean<DataBean<ReplyBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        // Like userGetCollection, only uuid, api and token are sent, so md5 covers three entries.
        map.put("api", "user_getreply");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<ReplyBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<ReplyBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }
    /**获取评论详情*/
    public static void informationGetPingLunDetail(String id, final DataResult<CommonBean<DataBean<PingLunDetailBean<ReplyBean>>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // id selects the comment; the reply nests ReplyBean inside PingLunDetailBean, DataBean and
        // CommonBean, and the type argument below must repeat that nesting.
        map.put("id", id);//评论id
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        map.put("api", "information_getpinglundetail");//接口
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<PingLunDetailBean<ReplyBean>>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<PingLunDetailBean<ReplyBean>>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**评论二级回复*/
    public static void pinglunToPinglun(String plid,String context,String nick,String icon, final DataResult<CommonBean<DataBean<ReplyBean>>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // token is put first here, unlike most methods; md5 is computed over the finished map, so
        // this order has no effect on it.
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//评论人id
        map.put("plid", plid);//评论id
        // The parameter named context is sent under the key content.
        map.put("content", context);//内容
        // nick and icon come from the caller rather than from storage, so they carry whatever the
        // caller passes.
        map.put("nick",nick);//回复人昵称
        map.put("icon",icon);//回复人头像
        map.put("api", "information_pinglunreply");
        // md5 here covers seven entries: token, uuid, plid, content, nick, icon and api.
        map.put("md5", UtilMD5.GetMd5Value(map));//md5 参数
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<ReplyBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<ReplyBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

     /**删除一级评论*/
     public static void deleteRootPinglun(String plid, final DataResult<CommonBean<DataBean>> callback){
            RequestParams params = getRequestParams();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", UtilSPF.getString(x.app(), "token"));//token
            map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//评论人id
            map.put("plid", plid);//评论id
            // Only plid, uuid and token identify the deletion; the reply is the untyped
            // CommonBean<DataBean> wrapper.
            map.put("api", "information_deletepinglun");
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

    /**修改密码*/
    public static void upPW(String phone,String pw,String value, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // No uuid is sent: the account is named by phone, as in getRegistSms.
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("phone", phone);
        // Both password values pass through UtilsMd5Calculation.encryptString before entering the
        // map, so md5 is computed over the transformed values, not the raw ones.
        map.put("pw", UtilsMd5Calculation.encryptString(pw));
        map.put("value", UtilsMd5Calculation.encryptString(value));
        map.put("api", "login_modifypwbypw");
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

    /**填写邀请码*/
    public static void userSetinvited(String invitecode, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        // The invite code is sent as given, with uuid and token naming the user it is set for.
        map.put("invitecode", invitecode);//邀请码
        map.put("api", "user_setinvited");//接口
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

    /**意见反馈*/
    public static void userFeedBack(String feedBack, final DataResult<CommonBean<DataBean>> callback){
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UtilSPF.getString(x.app(), "token"));//token
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));//uuid
        // feedBack is sent under the key content, the same key pinglunToPinglun uses for its text.
        map.put("content", feedBack);//反馈内容
        map.put("api", "user_feedback");//接口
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
}
