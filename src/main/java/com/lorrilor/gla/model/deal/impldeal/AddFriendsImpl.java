/*
 * Declares a friend search that takes the typed text and reports the result through one success
 * callback; no failure callback is declared.
 */
package com.lorrilor.gla.model.deal.impldeal;

import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;

public interface AddFriendsImpl {
    void searchFriends(String inputText, OnAddFriendsListener onAddFriendsListener);

    interface OnAddFriendsListener {
        void onSuccessListener(CommonBean<DataBean<UserListBean>> result);
    }
}
