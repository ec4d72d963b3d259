/*
 * Loads the players the user follows: getFollowData calls the network helper, and the callback
 * hands the list from the reply's data to the view's fillFollowData.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.view.implview.MyFollowStarView;

public class MyFollowStarPresenter {
    private MyFollowStarView myFollowStarView;
    public MyFollowStarPresenter(MyFollowStarView myFollowStarView){
        this.myFollowStarView=myFollowStarView;
    }
    //获取关注数据
    public void getFollowData(){
        HttpDataResultMy.userGetfocusplayer(new DataResult<CommonBean<DataBean<SysplayerlistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysplayerlistBean>> result) {
                // No isSuccess check is made before the list is passed on.
                myFollowStarView.fillFollowData(result.getData().getSysplayerlist());
            }
        });
    }
}
