/*
 * Wraps the server's schedule, fixed-team and fixed-player queries as static asynchronous GET
 * requests made through xUtils. Each method puts its own query fields, an api name and the stored
 * token into a string map, signs that map with UtilMD5, and copies every entry into the
 * RequestParams returned by the inherited getRequestParams. The parsed reply is handed to the
 * caller's DataResult through onSuccessData. Nothing is returned and no state is kept between
 * calls, so calls can be made in any order. Only getYearGame reports failures itself.
 */
package com.lorrilor.gla.manage.network;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.http.xutils.RequestCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.model.bean.PreseasonBean;
import com.lorrilor.gla.model.bean.SysCorpsBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.model.bean.SysPlayer;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.utils.UtilMD5;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 赛程
 */
public class HttpDataResultGame extends RequestParamsFormat {
    /**
     * 获得年赛程信息
     *
     * @param year     年份
     * @param callback 结果回调
     */
    public static void getYearGame(final String year, final DataResult<CommonBean<DataBean>> callback) {
        // A fresh RequestParams comes from the superclass on each call, so parameters from one
        // request never carry over into another.
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("year", year);
        map.put("api", "game_getyeargame");
        // The token is read through UtilSPF with the application context at call time. A token
        // saved after an earlier request is therefore picked up by the next one.
        map.put("token", UtilSPF.getString(x.app(),"token"));
        // The md5 entry must be added after every other field. The digest then covers year, api
        // and token and does not include itself. Any field put into the map after this line would
        // be sent without being part of the signature.
        map.put("md5", UtilMD5.GetMd5Value(map));
        // HashMap has no defined iteration order, so the body parameters are added in whatever
        // order the map yields them. Each key still appears exactly once.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The type argument of RequestCallBack must match the caller's DataResult type, because
        // onSuccess forwards the result object unchanged.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                callback.onSuccessData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every failure is passed on with code 0, whatever its cause, and the isOnCallback
                // flag is dropped. A caller cannot tell a network error from an error thrown
                // inside onSuccess by looking at the code.
                callback.onFailure(ex,0);
            }
        });

    }

    /**
     * 获得月赛程信息
     *
     * @param month    日期
     * @param callback 结果回调
     */
    public static void getMonthGame(final String month, final DataResult<CommonBean<DataBean<GameListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The month value is sent under the key date, which getDayGame also uses. The api name is
        // the only field that tells the two requests apart.
        map.put("date", month);
        map.put("api", "game_getmonthgame");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // There is no onError override here. Failures go to the onError that RequestCallBack
        // inherits or defines, and that class was given the same callback in its constructor.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GameListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GameListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获得日赛程信息
     *
     * @param day      日期
     * @param callback 结果回调
     */
    public static void getDayGame(final String day, final DataResult<CommonBean<DataBean<GameListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("date", day);
        map.put("api", "game_getdaygame");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The request is built the same way as in getMonthGame. For the same date string, only the
        // api value changes, and with it the md5 value.
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<GameListBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<GameListBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获得所有固定队伍
     *
     * @param callback 结果回调
     */
    public static void getAllSysCorps(final DataResult<CommonBean<DataBean<SysCorpsListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // This request takes no id, so the signed map holds only api and token before md5 is
        // added.
        map.put("api", "game_getallsyscorps");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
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

    /**
     * 获得固定队伍信息
     *
     * @param syscorpsid 队伍id
     * @param callback   结果回调
     */
    public static void getSysCorps(final String syscorpsid, final DataResult<CommonBean<DataBean<SysCorpsBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The team id is sent as given, with no check here. Empty or unknown ids are left for the
        // server to handle.
        map.put("syscorpsid", syscorpsid);
        map.put("api", "game_getsyscorps");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<SysCorpsBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<SysCorpsBean>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获得固定队伍的赛程数据
     *
     * @param syscorpsid 队伍id
     * @param callback   结果回调
     */
    public static void getSysCorpsData(final String syscorpsid,final DataResult<CommonBean<DataBean<GameListBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("syscorpsid", syscorpsid);
        // This uses the same id field as getSysCorps but a different api. The reply is parsed as
        // GameListBean, holding the team's games rather than its details.
        map.put("api", "game_getsyscorpsdata");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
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

    /**
     * 获得所有固定选手
     *
     * @param callback 结果回调
     */
    public static void getAllSysPlayers(final DataResult<CommonBean<DataBean<SysplayerlistBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // This mirrors getAllSysCorps. It sends only api and token, and the reply is parsed as
        // SysplayerlistBean.
        map.put("api", "game_getallsysplayers");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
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

    /**
     * 获得固定选手信息
     *
     * @param sysplayerid 选手id
     * @param callback    结果回调
     */
    public static void getSysPlayers(final String sysplayerid, final DataResult<CommonBean<DataBean<SysPlayer>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The single player id goes under the key sysplayerid. Its value is part of the map that
        // GetMd5Value signs on the next lines.
        map.put("sysplayerid", sysplayerid);
        map.put("api", "game_getsysplayers");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<SysPlayer>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<SysPlayer>> result) {
                callback.onSuccessData(result);
            }
        });
    }

    /**
     * 获得固定队伍排名
     *
     * @param callback 结果回调
     */
    public static void getSysCorpsRing(final DataResult<CommonBean<DataBean<PreseasonBean>>> callback) {
        RequestParams params = getRequestParams();
        HashMap<String, String> map = new HashMap<>();
        // The api asks for the fixed-team ranking, and the reply is parsed into PreseasonBean
        // wrapped in DataBean. The method name getSysCorpsRing is kept as written.
        map.put("api", "game_getsyscorpsranking");
        map.put("token", UtilSPF.getString(x.app(),"token"));
        map.put("md5", UtilMD5.GetMd5Value(map));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().get(params, new RequestCallBack<CommonBean<DataBean<PreseasonBean>>>(callback) {
            @Override
            public void onSuccess(CommonBean<DataBean<PreseasonBean>> result) {
                // As in the other methods, only the success path is forwarded explicitly. Errors
                // are left to RequestCallBack.
                callback.onSuccessData(result);
            }
        });
    }
}
