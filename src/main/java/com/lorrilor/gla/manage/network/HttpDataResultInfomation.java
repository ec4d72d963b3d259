/*
 * Builds and sends signed HTTP GET requests for the information section: news and video feeds,
 * team and player feeds, item detail, comments and replies, likes, collection, live detail and
 * search. Each public static method follows the same pattern. It fills a HashMap with the stored
 * token (and, in some calls, uuid, nick or icon), the caller's arguments and an api name. It
 * computes a value over that map with UtilMD5 and adds it as "md5", then copies every entry into
 * the RequestParams from getRequestParams. It issues an asynchronous xUtils GET whose typed
 * RequestCallBack passes the parsed success result to the caller's DataResult.onSuccessData. No
 * fields are kept between calls, so the methods can be called in any order.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.BannersBean;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.DataInfoDetailsBean;
import com.lorrilor.gla.model.bean.DataInfoVideoLiveBean;
import com.lorrilor.gla.model.bean.DataMainPageBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.model.bean.InformationBean;
import com.lorrilor.gla.model.bean.InformationsBean;
import com.lorrilor.gla.model.bean.NewsBean;
import com.lorrilor.gla.model.bean.PingLunBean;
import com.lorrilor.gla.model.bean.PllistBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.model.bean.VideoBean;
import com.lorrilor.gla.utils.UtilMD5;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Has only static request methods and no fields; extending RequestParamsFormat lets every method
 * call the inherited getRequestParams() directly to get its base RequestParams.
 */
public class HttpDataResultInfomation extends RequestParamsFormat {


    /**
     * 控制面板资讯获取大广告图接口
     *
     * @param dataCallback
     */
    public static void informationTuijian(final DataResult<CommonBean<DataMainPageBean<BannersBean, GameListBean, InformationBean>>> dataCallback) {
        // The base params come from the inherited getRequestParams(); this method only appends the
        // signed map entries to them.
        RequestParams requestParams = getRequestParams();

        // The map is the single source of the sent fields: it feeds both the MD5 call and the
        // request, so a key put after the digest is computed would be sent but not covered by it.
        Map<String, String> params = new HashMap<>();
        // uuid and token are read from stored preferences through the Application from x.app() on
        // every call, so newly saved values are used by the next request with no reset needed
        // here.
        params.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // The api value picks the server operation, and it is part of the signed map, so a
        // different api name also yields a different md5.
        params.put("api", "information_tuijian");
        // The digest is taken before "md5" is put, so here it covers uuid, token and api only;
        // putting "md5" first would fold it into its own input and change the result.
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        // HashMap iteration order is unspecified, so the fields reach RequestParams in no fixed
        // order; each is added by its own name, and the md5 entry goes with them.
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // x.http().get is asynchronous: the method returns at once and the result arrives later
        // through this callback, whose constructor is also handed dataCallback.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataMainPageBean<BannersBean, GameListBean, InformationBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataMainPageBean<BannersBean, GameListBean, InformationBean>> result) {
                // The parsed CommonBean is forwarded as is, with no status or null check, so the
                // caller has to inspect the result itself.
                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 控制面板资讯获取大广告图刷新接口
     *
     * @param time
     * @param dataCallback
     */
    public static void informationTuijianDownload(String time, final DataResult<CommonBean<DataBean<InformationBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // Unlike informationTuijian, this uses its own api name and adds a fixed type
        // "informations" plus the caller's time; both are signed, so each time value gives a
        // different md5.
        params.put("api", "information_tuijianrefresh");
        params.put("type", "informations");
        // time is put as given; a HashMap accepts a null value, so a null time is not rejected at
        // this point.
        params.put("time", time);
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The response is parsed as DataBean<InformationBean> instead of the DataMainPageBean
        // bundle that informationTuijian receives.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<InformationBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<InformationBean>> result) {
                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取所有战队
     *
     * @param dataCallback
     */
    public static void gameGetallsyscorps(final DataResult<CommonBean<DataBean<SysCorpsListBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        // No uuid is sent: only token and api are signed. Together with gameGetallsysplayers, this
        // is the smallest field set in the file.
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("api", "game_getallsyscorps");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The response is parsed into SysCorpsListBean items wrapped in DataBean and CommonBean.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<SysCorpsListBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<SysCorpsListBean>> result) {
                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取所有选手（口播）
     *
     * @param dataCallback
     */
    public static void gameGetallsysplayers(final DataResult<CommonBean<DataBean<SysplayerlistBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // Same shape as gameGetallsyscorps; only the api name and the SysplayerlistBean result
        // type differ.
        params.put("api", "game_getallsysplayers");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<SysplayerlistBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<SysplayerlistBean>> result) {
                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取资讯数据(新闻)
     *
     * @param action    为2时带上时间参数
     * @param newinfoid 当前最新一条资讯的创建时间
     * @param type      资讯类型(news-新闻，video-视频)
     * @param DataCallback
     */
    public static void informationGetinfoNews(int action,String newinfoid, String type, final DataResult<CommonBean<DataBean<NewsBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        // time is added only when action is exactly 2, and newinfoid is ignored otherwise. For
        // example, action 1 sends token, type and api, while action 2 with newinfoid "T" also
        // sends and signs time=T.
        if(2==action){
            params.put("time", newinfoid);
        }
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // type comes from the caller and is not checked against the NewsBean result type;
        // informationGetinfo sends exactly the same fields.
        params.put("type", type);
        params.put("api", "information_getinfo");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // Only this generic type, NewsBean, separates the call from informationGetinfo; equal
        // arguments produce an identical request.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<NewsBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<NewsBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取资讯数据(视屏)
     *
     * @param action    为2时带上时间参数
     * @param newinfoid 当前最新一条资讯的创建时间
     * @param type      资讯类型(news-新闻，video-视频)
     * @param DataCallback
     */
    public static void informationGetinfo(int action, String newinfoid, String type, final DataResult<CommonBean<DataBean<VideoBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        // Same rule as informationGetinfoNews: time is signed and sent only when action is 2.
        if(2==action){
            params.put("time", newinfoid);
        }

        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("type", type);
        params.put("api", "information_getinfo");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The request matches informationGetinfoNews for equal arguments; the VideoBean type given
        // to RequestCallBack alone decides how the response is read.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<VideoBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<VideoBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 查询战队相关-新资讯
     *
     * @param sysCorpsid  战队id(syscorpsid)
     * @param DataCallback
     */
    public static void informationGetcoprsnews(String sysCorpsid,final DataResult<CommonBean<DataBean<NewsBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // type is fixed to "news"; informationGetcoprsvideo sends the same api with "video", so
        // this field is what separates the two team feeds.
        params.put("type", "news");
        // syscorpsid is passed through unchanged and is part of the signed map.
        params.put("syscorpsid", sysCorpsid);
        params.put("api", "information_getcoprsnews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<NewsBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<NewsBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }
    /**
     * 查询战队相关-刷新
     * @param sysCorpsid  战队id(syscorpsid)
     * @param createTime  最新创建时间
     * @param DataCallback
     */
    public static void informationGetcoprsnewsdownload(String sysCorpsid, String createTime,final DataResult<CommonBean<DataBean<NewsBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("type", "news");
        params.put("syscorpsid", sysCorpsid);
        // time is the only field beyond informationGetcoprsnews; without it the two requests would
        // be identical.
        params.put("time", createTime);
        params.put("api", "information_getcoprsnews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<NewsBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<NewsBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 查询战队相关--视频
     * @param sysCorpsid  战队id(syscorpsid)
     * @param DataCallback
     */
    public static void informationGetcoprsvideo(String sysCorpsid, final DataResult<CommonBean<DataBean<VideoBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("type", "video");
        params.put("syscorpsid", sysCorpsid);
        // Same api as the team news calls; with type "video", the result is parsed as VideoBean.
        params.put("api", "information_getcoprsnews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<VideoBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<VideoBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 查询战队相关-刷新
     * @param sysCorpsid  战队id(syscorpsid)
     * @param createTime  最新创建时间
     * @param DataCallback
     */
    public static void informationGetcoprsvideodownload(String sysCorpsid, String createTime,final DataResult<CommonBean<DataBean<VideoBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("type", "video");
        // Putting time before syscorpsid has no effect: a HashMap ignores insertion order, so only
        // the key set and its values decide what is signed and sent.
        params.put("time", createTime);
        params.put("syscorpsid", sysCorpsid);
        params.put("api", "information_getcoprsnews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<VideoBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<VideoBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }
    /**
     * 查询选手相关-新资讯
     *
     * @param sysPlayerId  所有选手（口播）ID
     * @param DataCallback
     */
    public static void informationGetplayernews(String sysPlayerId,final DataResult<CommonBean<DataBean<NewsBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("type", "news");
        // Player calls mirror the team calls, with sysplayerid in place of syscorpsid and
        // information_getplayernews as the api.
        params.put("sysplayerid", sysPlayerId);
        params.put("api", "information_getplayernews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<NewsBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<NewsBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 查询选手相关-刷新
     *
     * @param sysPlayerId  所有选手（口播）ID
     * @param DataCallback
     */
    public static void informationGetplayernewsdownload(String sysPlayerId, String time,final DataResult<CommonBean<DataBean<NewsBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // time is the only extra field compared with informationGetplayernews; both use the same
        // api and type "news".
        params.put("time",time);
        params.put("type", "news");
        params.put("sysplayerid", sysPlayerId);
        params.put("api", "information_getplayernews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<NewsBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<NewsBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 查询选手相关-视频
     *
     * @param sysPlayerId  所有选手（口播）ID
     * @param DataCallback
     */
    public static void informationGetplayervideo(String sysPlayerId,final DataResult<CommonBean<DataBean<VideoBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // type "video" on the player api; the response is read as VideoBean.
        params.put("type", "video");
        params.put("sysplayerid", sysPlayerId);
        params.put("api", "information_getplayernews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<VideoBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<VideoBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }


    /**
     * 查询选手相关-刷新
     *
     * @param sysPlayerId  所有选手（口播）ID
     * @param DataCallback
     */
    public static void informationGetplayervideodownload(String sysPlayerId, String time,final DataResult<CommonBean<DataBean<VideoBean>>> DataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // Adds the caller's time to the informationGetplayervideo field set; the api and type stay
        // the same.
        params.put("time", time);
        params.put("type", "video");
        params.put("sysplayerid", sysPlayerId);
        params.put("api", "information_getplayernews");

        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<VideoBean>>>(DataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<VideoBean>> result) {
                DataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取详情 资讯基本信息
     *
     * @param id
     * @param dataCallback
     */
    public static void informationGetinfodetail(String id, final DataResult<CommonBean<DataInfoDetailsBean<InformationsBean, PllistBean<ReplyBean>>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));

        // id is the only field from the caller; the response bundles InformationsBean with
        // PllistBean<ReplyBean> in one DataInfoDetailsBean.
        params.put("id", id);
        params.put("api", "information_getinfodetail");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataInfoDetailsBean<InformationsBean, PllistBean<ReplyBean>>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataInfoDetailsBean<InformationsBean, PllistBean<ReplyBean>>> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取详情 资讯评论信息
     *
     * @param id
     * @param time
     * @param dataCallback
     */
    public static void informationGetinfodetail(String id, String time,final DataResult<CommonBean<DataBean<PllistBean<ReplyBean>>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));

        params.put("id", id);
        // This overload shares its name with the detail call, but it signs time and a different
        // api, information_getpinglun. Java picks it by the extra String argument, so adding or
        // dropping time switches the endpoint and the result type.
        params.put("time",time);

        params.put("api", "information_getpinglun");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The result here is DataBean<PllistBean<ReplyBean>>, without the InformationsBean part
        // the other overload returns.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<PllistBean<ReplyBean>>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<PllistBean<ReplyBean>>> result) {
                dataCallback.onSuccessData(result);
            }
        });
    }


    /**
     * 点赞
     *
     * @param id
     * @param dataCallback
     */
    public static void informationPraise(String id, final DataResult<CommonBean<DataBean>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("id", id);
        // Only token, id and api are signed; uuid is not sent, unlike informationPingLunPraise.
        params.put("api", "information_praise");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // DataBean has no type argument here, so the callback gets an untyped payload.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 发表评论
     *
     * @param id
     * @param content
     * @param dataCallback
     */
    public static void informationPingLun(String id, String content, final DataResult<CommonBean<DataBean<PingLunBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("id", id);
        // icon and nick come from stored preferences, not from the caller, so the request carries
        // whatever profile values were last saved.
        params.put("icon", UtilSPF.getString(x.app(), "icon"));
        params.put("nick", UtilSPF.getString(x.app(), "nick"));
        // type is hard-coded to "news"; callers cannot choose another value through this method.
        params.put("type", "news");
        // content is signed and sent as given; no length or emptiness check is made here.
        params.put("content", content);
        params.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        params.put("api", "information_pinglun");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<PingLunBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<PingLunBean>> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 收藏 资讯
     *
     * @param id
     * @param flag
     * @param dataCallback
     */
    public static void informationShouCang(String id, String flag, final DataResult<CommonBean<DataBean>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        params.put("id", id);
        // flag is passed through unchecked and is part of the signed map.
        params.put("flag", flag);
        // The api is user_collection, not one of the information_ names used by the other calls.
        params.put("api", "user_collection");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param id
     * @param dataCallback
     */
    public static void informationPingLunPraise(String id, final DataResult<CommonBean<DataBean>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        // Signs the same fields as informationPraise plus uuid, under the api
        // information_pinglunpraise.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        params.put("id", id);
        params.put("api", "information_pinglunpraise");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 回复评论
     *
     * @param plid
     * @param context
     * @param dataCallback
     */
    public static void informationPinglunreply(String plid, String context, final DataResult<CommonBean<DataBean<ReplyBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("uuid", UtilSPF.getString(x.app(), "uuid"));
        // plid is sent under its own key rather than id, which most other calls here use.
        params.put("plid", plid);
        // The context argument is sent under the key content, the same key informationPingLun uses
        // for its text.
        params.put("content", context);
        // nick and icon again come from stored preferences, so the caller supplies only plid and
        // the text.
        params.put("nick", UtilSPF.getString(x.app(), "nick"));
        params.put("icon", UtilSPF.getString(x.app(), "icon"));
        params.put("api", "information_pinglunreply");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<ReplyBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<ReplyBean>> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取某评论的回复
     *
     * @param id
     * @param dataCallback
     */
    public static void informationGetpinglunreply(String id, final DataResult<CommonBean<DataBean<ReplyBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // informationGetpinglunreplyupLoad differs from this call only by adding time under the
        // same api.
        params.put("id", id);

        params.put("api", "information_getpinglunreply");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<ReplyBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<ReplyBean>> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取某评论的上拉加载
     *
     * @param id
     * @param time
     * @param dataCallback
     */
    public static void informationGetpinglunreplyupLoad(String id, String time, final DataResult<CommonBean<DataBean<ReplyBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        params.put("id", id);
        // time is the only extra field; it is signed with id, token and api.
        params.put("time", time);
        params.put("api", "information_getpinglunreply");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<ReplyBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<ReplyBean>> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }

    /**
     * 获取直播详情
     *
     * @param id
     * @param dataCallback
     */
    public static void information_getliveinfo(String id, final DataResult<CommonBean<DataInfoVideoLiveBean<InformationsBean, GameListBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // Only id and token are signed, with the api information_getliveinfo.
        params.put("id", id);

        params.put("api", "information_getliveinfo");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The response pairs InformationsBean with GameListBean inside DataInfoVideoLiveBean.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataInfoVideoLiveBean<InformationsBean, GameListBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataInfoVideoLiveBean<InformationsBean, GameListBean>> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }


    /**
     * 搜索 资讯
     *
     * @param title
     * @param dataCallback
     */
    public static void informationSearch(String title, final DataResult<CommonBean<DataBean<InformationsBean>>> dataCallback) {
        RequestParams requestParams = getRequestParams();

        Map<String, String> params = new HashMap<>();
        params.put("token", UtilSPF.getString(x.app(), "token"));
        // title is sent as given; an empty or null title is not filtered here and still goes into
        // the digest.
        params.put("title", title);
        params.put("api", "information_search");
        String md5 = UtilMD5.GetMd5Value(params);
        params.put("md5", md5);

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The search result is parsed as DataBean<InformationsBean>, the same item type the detail
        // call uses.
        x.http().get(requestParams, new RequestCallBack<CommonBean<DataBean<InformationsBean>>>(dataCallback) {
            @Override
            public void onSuccess(CommonBean<DataBean<InformationsBean>> result) {

                dataCallback.onSuccessData(result);
            }
        });
    }


}
