/*
 * Loads the teams the user follows: getFollowData calls the network helper, and the callback
 * passes the list from the reply's data to the view's fillFollowData.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.view.implview.MyFollowCorpsView;

public class MyFollowCorpsPresenter {
    private MyFollowCorpsView myFollowCorpsView;
    public MyFollowCorpsPresenter(MyFollowCorpsView myFollowCorpsView){
        this.myFollowCorpsView=myFollowCorpsView;
    }
    //获取关注数据
    public void getFollowData(){
        HttpDataResultMy.userGetfocuscorps(new DataResult<CommonBean<DataBean<SysCorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysCorpsListBean>> result) {
                // The list is passed on without an isSuccess check.
                myFollowCorpsView.fillFollowData(result.getData().getSyscorpslist());
            }
        });

    }
}
