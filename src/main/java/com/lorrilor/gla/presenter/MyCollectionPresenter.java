/*
 * Loads the current user's collection list and deletes entries from it, both through GET requests
 * built the same way. Each request reads uuid and token from shared preferences, adds an api name,
 * computes an MD5 value over that map with UtilMD5 and stores it under "md5", then copies every
 * entry into the RequestParams as body parameters. delData takes the items to remove from the view
 * and, after a successful reply, calls getData again so the view is refilled with the list as the
 * server now has it.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.test.xUtils.http.MyCallBack;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.network.RequestParamsFormat;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.InformationBean;
import com.lorrilor.gla.utils.UtilMD5;
import com.lorrilor.gla.view.implview.MyCollectionView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyCollectionPresenter {
    private MyCollectionView myCollectionView;
    public MyCollectionPresenter(MyCollectionView myCollectionView){
        this.myCollectionView=myCollectionView;
    }

    //获取收藏数据
    public void getData(){
        RequestParams params= RequestParamsFormat.getRequestParams();
        HashMap<String,String> map=new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(),"uuid"));
        map.put("api","user_getcollection");
        map.put("token",UtilSPF.getString(x.app(),"token"));
        // The hash is computed before "md5" is put into the map, so it covers only uuid, api and
        // token.
        String md5= UtilMD5.GetMd5Value(map);
        map.put("md5",md5);
        if(map != null){
            for(Map.Entry entry : map.entrySet()){
                params.addBodyParameter((String)entry.getKey(),(String)entry.getValue());
            }
        }
        x.http().get(params, new MyCallBack<CommonBean<DataBean<InformationBean>>>() {
            // Holds the parsed reply from onSuccess until onFinished, and stays null when no
            // result arrived.
            CommonBean<DataBean<InformationBean>> commonBean;
            @Override
            public void onSuccess(CommonBean<DataBean<InformationBean>> result) {
                commonBean = result;

            }

            @Override
            public void onFinished() {
                // onFinished also runs after a failed request, when no result was received
                if (commonBean != null) {
                    // The view receives the collection list from the reply's data without an
                    // isSuccess check.
                    myCollectionView.fillData(commonBean.getData().getCollection());
                }
            }
        });
    }

    //删除收藏
    public void delData(){
        String data = myCollectionView.getDelData();
        LogUtil.i("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"+data);
        RequestParams params= RequestParamsFormat.getRequestParams();
        HashMap<String,String> map=new HashMap<>();
        map.put("uuid", UtilSPF.getString(x.app(),"uuid"));
        // The data string from the view is put into the map before hashing, so it is part of the
        // signed values.
        map.put("data",data);
        map.put("api","user_delcollections");
        map.put("token",UtilSPF.getString(x.app(),"token"));
        String md5= UtilMD5.GetMd5Value(map);
        map.put("md5",md5);
        if(map != null){
            for(Map.Entry entry : map.entrySet()){
                params.addBodyParameter((String)entry.getKey(),(String)entry.getValue());
            }
        }
        x.http().get(params, new MyCallBack<CommonBean<DataBean>>() {
            @Override
            public void onSuccess(CommonBean<DataBean> result) {
                LogUtil.i("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"+result.getData().getDes());
                // The list is reloaded only after a successful delete, so the view shows the
                // server's state after removal.
                getData();
            }
        });
    }
}
