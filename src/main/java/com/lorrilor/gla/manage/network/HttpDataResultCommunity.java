/*
 * Builds, signs and sends the requests behind the community screens: finding and looking up users,
 * creating, listing, searching, leaving and dissolving teams (corps), and creating, listing,
 * deleting and joining battle invites (yuezhan). Every method follows the same path. It fills a
 * fresh HashMap with the stored uuid and token, an api name and its own fields, then adds an md5
 * computed over that map. It copies each entry into the RequestParams from getRequestParams and
 * sends them with x.http().get. The parsed response reaches the caller's DataResult through
 * onSuccessData, and the class holds no fields, so calls share nothing but the stored uuid and
 * token.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CoprsBean;
import com.lorrilor.gla.model.bean.CorpsListBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.model.bean.YueZhanBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.utils.UtilChoseImage;
import com.lorrilor.gla.utils.UtilMD5;
import com.lorrilor.gla.utils.UtilsGameType;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All members are static. getRequestParams, called unqualified in each method, comes from the
 * superclass RequestParamsFormat and supplies the base RequestParams that each request starts
 * from.
 */
public class HttpDataResultCommunity extends RequestParamsFormat {

    /**
     * 查找好友
     *
     * @param value
     * @param callback
     */
    public static void searchFriends(String value, final DataResult<CommonBean<DataBean<UserListBean>>> callback) {
        // A new HashMap is built on each call, so parameters from one request never leak into the
        // next.
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // uuid and token are read through UtilSPF with the application context on every call
        // rather than cached here, so a changed login is picked up by the next request.
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("value", value);
        // The api value names the server operation; the remaining entries are that operation's
        // arguments.
        map.put("api", "user_search");
        // The md5 is computed from the map as it stands at this point, so this put must stay after
        // every other put. A field added below it would still be sent but would not be covered.
        // For this method the md5 covers uuid, token, value and api, and the md5 key itself is
        // absent from its own input.
        map.put("md5", UtilMD5.GetMd5Value(map));
        // HashMap iteration order is unspecified, so the body parameters go out in no fixed order;
        // each entry, md5 included, becomes one parameter.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The caller's DataResult is passed both to the RequestCallBack constructor and to
        // onSuccess. Only onSuccess is overridden, so other outcomes are left to RequestCallBack.
        // Its type argument sets what the response is parsed into, here a CommonBean wrapping a
        // DataBean of UserListBean.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<UserListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<UserListBean>> result) {
                // The result is forwarded unchanged and without logging, unlike most of the corps
                // and yuezhan methods.
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 批量获取用户信息
     *
     * @param uuidlist
     * @param callback
     */
    public static void getUserSimpleInfo(String uuidlist, final DataResult<CommonBean<DataBean<UserListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // The caller's uuidlist string goes out as a single field, neither split nor checked here.
        map.put("uuidlist", uuidlist);
        map.put("api", "user_getusersimpleinfo");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // Parsed into the same UserListBean shape as searchFriends, so both can feed the same
        // user-list handling.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<UserListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<UserListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 创建战队
     *
     * @param gametype
     * @param nick
     * @param des
     * @param members
     * @param callback
     */
    public static void createCrops(String gametype, String nick, String des, String members, final DataResult<CommonBean<DataBean<CoprsBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        //本地游戏分类与服务器不一样，转换成服务器的结构
        map.put("gametype", UtilsGameType.getNameByType(gametype));
        map.put("nick", nick);
        map.put("des", des);
        // The icon is chosen from the local gametype argument, not from the converted server name
        // put above, so UtilChoseImage is fed local type values.
        map.put("icon", UtilChoseImage.getCropsBackImage(gametype));
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // members is sent exactly as the caller built it.
        map.put("members", members);
        map.put("api", "plyercorps_create");
        // Nine entries are in the map when the md5 is taken, so the signature covers the converted
        // gametype and the chosen icon, not the raw local type.
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The response is parsed into CoprsBean, a different bean from the CorpsListBean used by
        // the listing calls.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<CoprsBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<CoprsBean>> result) {
                callback.onSuccessData(result);
            }
        });

    }

    /**
     * 拉取全部战队
     *
     * @param gametype
     * @param callback
     */
    public static void plyercorpsGetcorpsDownRefresh(String gametype, final DataResult<CommonBean<DataBean<CorpsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "plyercorps_getcorps");
        // count asks for pages of 20. With no time field this fetches the first page, and
        // plyercorpsGetcorpsUpload adds time to continue from it.
        map.put("count", "20");
        // gametype is sent as given, with no UtilsGameType conversion as in createCrops.
        map.put("gametype", gametype);
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<CorpsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<CorpsListBean>> result) {
                // The full result is logged through its toString before being forwarded.
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 拉取全部战队上拉加载更多
     *
     * @param time
     * @param callback
     */
    public static void plyercorpsGetcorpsUpload(String time, final DataResult<CommonBean<DataBean<CorpsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // Same api and count as plyercorpsGetcorpsDownRefresh, so the server returns the same list
        // shape and page size.
        map.put("api", "plyercorps_getcorps");
        map.put("count", "20");
        // Like plyercorpsGetUsercorpsUpload, the time comes from the caller, so each page goes on
        // from the last one.
        map.put("time", time);
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<CorpsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<CorpsListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取用户所在战队下拉刷新
     *
     * @param callback
     */
    public static void plyercorpsGetUsercorpsDownRefresh(final DataResult<CommonBean<DataBean<CorpsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // Only the stored uuid and token say whose teams are wanted; no gametype is sent.
        map.put("api", "plyercorps_getusercorps");
        // With count 20 and no time, this is the first page that plyercorpsGetUsercorpsUpload
        // continues.
        map.put("count", "20");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<CorpsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<CorpsListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取用户所在战队上拉加载更多
     *
     * @param time
     * @param callback
     */
    public static void plyercorpsGetUsercorpsUpload(String time, final DataResult<CommonBean<DataBean<CorpsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "plyercorps_getusercorps");
        map.put("count", "20");
        // time is what distinguishes this load-more request from the refresh above; it is sent
        // unchanged.
        map.put("time", time);
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<CorpsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<CorpsListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 搜索战队
     *
     * @param nick
     * @param callback
     */
    public static void plyercorpsSearchcorps(String nick, final DataResult<CommonBean<DataBean<CorpsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // No count or time is sent, unlike the listing calls, so results come back in a single
        // response without paging.
        map.put("api", "plyercorps_searchcorps");
        // The search text goes out as nick, unchanged.
        map.put("nick", nick);
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<CorpsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<CorpsListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 搜索用户战队
     *
     * @param nick
     * @param callback
     */
    public static void plyercorpsSearchusercorps(String nick, final DataResult<CommonBean<DataBean<CorpsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // The fields are the same as in plyercorpsSearchcorps; only the api name differs, and both
        // parse into CorpsListBean.
        map.put("api", "plyercorps_searchusercorps");
        map.put("nick", nick);
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<CorpsListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<CorpsListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 创建约战
     *
     * @param gametype  游戏类型
     * @param nick      昵称
     * @param icon      头像
     * @param gamepart  游戏分区
     * @param gameid    游戏id
     * @param des       宣言
     * @param begintime 开始时间
     * @param gamemode  游戏模式
     * @param yztype    约战类型
     * @param callback
     */
    public static void yuezhanCreate(String gametype, String nick, String icon, String gamepart, String gameid, String des, String begintime, String gamemode, String yztype, final DataResult<CommonBean<DataBean<YueZhanBean>>> callback) {
        // All nine arguments are sent unchanged under keys named after them. Unlike createCrops,
        // gametype is not converted and icon is not chosen here, so whatever the caller passes is
        // what the server gets.
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("gametype", gametype);
        map.put("nick", nick);
        map.put("icon", icon);
        map.put("gamepart", gamepart);
        map.put("gameid", gameid);
        map.put("des", des);
        // begintime goes out as the caller's string; no format is checked here.
        map.put("begintime", begintime);
        map.put("gamemode", gamemode);
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // yztype comes from the caller here, whereas the listing methods fix it to gr or zd.
        map.put("yztype", yztype);
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "yuezhan_create");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The response is parsed as a single YueZhanBean, not the YueZhanListBean used by the
        // listing calls.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<YueZhanBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<YueZhanBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 拉取个人约战约战
     *
     * @param gametype
     * @param callback
     */
    public static void yuezhanGetyuezhanPerson(String gametype, final DataResult<CommonBean<DataBean<YueZhanListBean>>> callback) {
        // This fetches the first set of personal battles for one gametype. No count or time is
        // sent, and yuezhanGetyuezhanPersonLoad supplies time to go on from here.
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("gametype", gametype);
        map.put("yztype", "gr");//zd代表战队约战,gr代表个人约战
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "yuezhan_getyuezhan");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<YueZhanListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<YueZhanListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取个人约战更多（上拉加载更多）
     *
     * @param gametype
     * @param time
     * @param callback
     */
    public static void yuezhanGetyuezhanPersonLoad(String gametype, String time, final DataResult<CommonBean<DataBean<YueZhanListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("gametype", gametype);
        // yztype is fixed to gr, as in yuezhanGetyuezhanPerson, so both requests walk the same
        // personal list.
        map.put("yztype", "gr");
        // The caller's time is the only field added to the first-page request.
        map.put("time", time);
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "yuezhan_getyuezhan");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<YueZhanListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<YueZhanListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 拉取战队约战约战
     *
     * @param gametype
     * @param callback
     */
    public static void yuezhanGetyuezhanCrops(String gametype, final DataResult<CommonBean<DataBean<YueZhanListBean>>> callback) {
        // The fields are identical to yuezhanGetyuezhanPerson except yztype, which selects team
        // battles instead of personal ones.
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("gametype", gametype);
        map.put("yztype", "zd");//zd代表战队约战,gr代表个人约战
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "yuezhan_getyuezhan");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<YueZhanListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<YueZhanListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取用户约战
     *
     * @param callback
     */
    public static void yuezhanGetUserYuezhan(final DataResult<CommonBean<DataBean<YueZhanListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // No gametype, yztype or paging field is sent; the stored uuid and token alone identify
        // whose battles come back.
        map.put("api", "yuezhan_getuseryuezhan");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<YueZhanListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<YueZhanListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 删除约战
     *
     * @param yzid
     * @param callback
     */
    public static void yuezhanDelete(String yzid, final DataResult<CommonBean<DataBean>> callback) {
        // The callback is typed with a raw DataBean, so callers receive no typed payload and
        // mostly need the CommonBean wrapper.
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // yzid names the battle to delete; the stored uuid and token identify who is asking.
        map.put("yzid", yzid);
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "yuezhan_delete");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 约战上车
     *
     * @param yzid
     * @param callback
     */
    public static void yuezhanInviteJoin(String yzid, final DataResult<CommonBean<DataBean<YueZhanListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // Only the battle id is sent; the joining user is the one identified by the stored uuid
        // and token.
        map.put("yzid", yzid);
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "yuezhan_invitejoin");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The join response is parsed as a YueZhanListBean, the same shape as the listing calls.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<YueZhanListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<YueZhanListBean>> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 战队退出
     *
     * @param yzid
     * @param callback
     */
    public static void plyercorpsExitcorps(String yzid, final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The yzid argument is sent under the key zdid.
        map.put("zdid", yzid);
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        // exitcorps and plyercorps_delete build identical maps apart from this api value, so a
        // change to one key usually applies to both.
        map.put("api", "plyercorps_exitcorps");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });

    }

    /**
     * 战队解散
     *
     * @param yzid
     * @param callback
     */
    public static void plyercorpsDelete(String yzid, final DataResult<CommonBean<DataBean>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The yzid argument goes out under zdid here as well, as in plyercorpsExitcorps.
        map.put("zdid", yzid);
        map.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        map.put("token", UtilSPF.getString(x.app(), "token"));
        map.put("api", "plyercorps_delete");
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // Like yuezhanDelete, the result uses a raw DataBean and is logged before being forwarded
        // unchanged.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                LogUtil.i(result.toString());
                callback.onSuccessData(result);
            }
        });

    }
}
