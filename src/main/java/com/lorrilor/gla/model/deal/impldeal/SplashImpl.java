/*
 * Declares the startup requests: getting and refreshing a token, and loading the full player and
 * team lists. The two token calls share one listener type. Every listener receives the parsed
 * server response on both success and failure, so failure handlers can read what the server
 * returned.
 */
package com.lorrilor.gla.model.deal.impldeal;

import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;

public interface SplashImpl {

    void getToken(OnRequestListener onRequestListener);

    void refreshToken(OnRequestListener onRequestListener);

    void getAllPlayer(OnGetAllPlayerListener onGetAllPlayerListener);

    void getAllCorps(OnGetAllCorpsListener onGetAllCorpsListener);

    interface OnRequestListener {
        void onSuccess(CommonBean<DataBean> commonBean);

        void onFailed(CommonBean<DataBean> commonBean);
    }

    interface OnGetAllPlayerListener {
        void onSuccess(CommonBean<DataBean<SysplayerlistBean>> commonBean);

        void onFailed(CommonBean<DataBean<SysplayerlistBean>> commonBean);
    }

    interface OnGetAllCorpsListener {
        void onSuccess(CommonBean<DataBean<SysCorpsListBean>> commonBean);

        void onFailed(CommonBean<DataBean<SysCorpsListBean>> commonBean);
    }
}
