/*
 * Drives the add-friends screen by reading the search text from the view, rejecting empty input
 * with a toast, and otherwise passing it to AddFriendsDeal. When results arrive, the view's list
 * gets a new adapter showing each returned user's nick and phone, and the raw result is logged and
 * toasted. The model's listener declares no failure callback, so nothing here runs when a search
 * fails.
 */
package com.lorrilor.gla.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.model.adapter.CommonAdapter;
import com.lorrilor.gla.model.adapter.ViewHolder;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.model.deal.AddFriendsDeal;
import com.lorrilor.gla.model.deal.impldeal.AddFriendsImpl;
import com.lorrilor.gla.view.implview.AddFriendsView;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * @描述：添加好友页面presenter
 */

public class AddFriendsPresenter {
    private AddFriendsImpl addFriendsImpl;
    private AddFriendsView addFriendsView;

    public AddFriendsPresenter(AddFriendsView addFriendsView) {
        this.addFriendsView = addFriendsView;
        this.addFriendsImpl = new AddFriendsDeal();
    }

    /**
     * getInputValue is read once for the empty check and again for the request, so both uses see
     * whatever the view returns at that moment.
     */
    public void searchFriends() {
        //校验输入值
        if (addFriendsView.getInputValue().equals("")) {
            addFriendsView.showToast("请输入昵称或者是手机号");
        } else {
            //调用逻辑层接口
            addFriendsImpl.searchFriends(addFriendsView.getInputValue(), new AddFriendsImpl.OnAddFriendsListener() {
                @Override
                public void onSuccessListener(CommonBean<DataBean<UserListBean>> result) {
                    // A new adapter is built on every successful search from
                    // result.getData().getUserlist(), so the list shows only the latest search's
                    // users and not those of earlier searches.
                    addFriendsView.getListView().setAdapter(new CommonAdapter<UserListBean>(x.app(), result.getData().getUserlist(), R.layout.item_add_friends) {
                        @Override
                        public void convert(ViewHolder holder, UserListBean item) {
                            holder.setText(R.id.tv_item_addfriends_nick,item.getNick());
                            holder.setText(R.id.tv_item_addfriends_phone,item.getPhone());
                        }
                    });
                    LogUtil.i(result.toString());
                    addFriendsView.showToast(result.toString());
                    // The item click listener is set again after each successful search and
                    // replaces the previous one.
                    addFriendsView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        }
                    });
                }
            });
        }
    }
}
