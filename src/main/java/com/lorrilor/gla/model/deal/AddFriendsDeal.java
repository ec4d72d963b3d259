/*
 * Searches users by username through the community HTTP helper and passes the typed reply, a
 * CommonBean wrapping a DataBean of UserListBean, to the caller's listener. The request is
 * asynchronous: searchFriends returns at once and the listener fires later from the DataResult
 * callback.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.model.deal.impldeal.AddFriendsImpl;

public class AddFriendsDeal implements AddFriendsImpl {
    @Override
    public void searchFriends(String username, final OnAddFriendsListener onAddFriendsListener) {
        HttpDataResultCommunity.searchFriends(username, new DataResult<CommonBean<DataBean<UserListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserListBean>> result) {
                // Only a reply whose isSuccess is true reaches the listener; no callback follows
                // any other reply.
                if(result.isSuccess()){
                    onAddFriendsListener.onSuccessListener(result);
                }
            }
        });
    }
}
