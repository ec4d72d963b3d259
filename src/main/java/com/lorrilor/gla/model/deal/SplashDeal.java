/*
 * Handles startup requests. getToken fetches a token plus two data version values and stores them
 * in shared preferences, and refreshToken fetches a new token only. getAllCorps and getAllPlayer
 * load the full corps and player lists. Each method is asynchronous and routes the reply to its
 * listener by isSuccess, passing the whole reply on both paths. Only the token calls write local
 * state.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.constants.Constants;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.model.deal.impldeal.SplashImpl;

import org.xutils.x;

public class SplashDeal implements SplashImpl {
    /**
     * 从网络获取token
     */
    @Override
    public void getToken(final OnRequestListener onRequestListener) {
        HttpDataResultLogin.getToken(new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if(result.isSuccess()){
                    // The token and both version values are written before onSuccess, so the
                    // listener can read them at once. The version keys come from Constants.
                    UtilSPF.put(x.app(),"token",result.getData().getToken());
                    UtilSPF.put(x.app(),Constants.VERSION_SYSCORPS,result.getData().getSyscorps_version());
                    UtilSPF.put(x.app(),Constants.VERSION_SYSPLAYER,result.getData().getSysplayer_version());
                    onRequestListener.onSuccess(result);
                }else{
                    onRequestListener.onFailed(result);
                }
            }
        });
    }

    // 重连token
    @Override
    public void refreshToken(final OnRequestListener onRequestListener) {
        HttpDataResultLogin.refreshToken(new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if(result.isSuccess()){
                    // A refresh overwrites only the token key; the stored version values stay as
                    // the last getToken wrote them.
                    UtilSPF.put(x.app(),"token",result.getData().getToken());
                    onRequestListener.onSuccess(result);
                }else{
                    onRequestListener.onFailed(result);
                }
            }
        });
    }

    // 获得所有战队
    @Override
    public void getAllCorps(final OnGetAllCorpsListener onGetAllCorpsListener) {
        // Both list loaders forward the reply unchanged and keep nothing. Storing the lists or
        // comparing them with the saved versions is left to the listener.
        HttpDataResultInfomation.gameGetallsyscorps(new DataResult<CommonBean<DataBean<SysCorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysCorpsListBean>> result) {
                if(result.isSuccess()){
                    onGetAllCorpsListener.onSuccess(result);
                }else{
                    onGetAllCorpsListener.onFailed(result);
                }
            }
        });
    }

    @Override
    public void getAllPlayer(final OnGetAllPlayerListener onGetAllPlayerListener) {
        HttpDataResultInfomation.gameGetallsysplayers(new DataResult<CommonBean<DataBean<SysplayerlistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysplayerlistBean>> result) {
                if(result.isSuccess()){
                    onGetAllPlayerListener.onSuccess(result);
                }else{
                    onGetAllPlayerListener.onFailed(result);
                }
            }
        });
    }
}
