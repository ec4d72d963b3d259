/*
 * Add-friend search screen built on a presenter. The activity implements AddFriendsView, exposing
 * the typed query and the result ListView. Tapping the toolbar's right-hand "add" action calls the
 * presenter's searchFriends, which is created in onCreate with this activity as its view.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.AddFriendsPresenter;
import com.lorrilor.gla.view.implview.AddFriendsView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Function:添加好友
 *
 *
 */
@ContentView(R.layout.activity_add_friends)
public class AddFriendsActivity extends BaseActivity implements AddFriendsView {
    @ViewInject(R.id.lv_addfriends)
    private ListView lvAddFriends;
    @ViewInject(R.id.et_add_friends)
    private EditText etAddFriends;

    /**
     * This is null until onCreate runs, so rightOnClick depends on onCreate having finished.
     */
    public AddFriendsPresenter addFriendsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("添加好友");
        setRightTitle(R.string.addto);
        addFriendsPresenter = new AddFriendsPresenter(this);

    }

    @Override
    public void initData() {
        super.initData();


    }

    @Override
    public String getInputValue() {
        // Trimming means an input of "  abc " is passed on as "abc", and a field holding only
        // spaces yields an empty string.
        return etAddFriends.getText().toString().trim();
    }

    @Override
    public ListView getListView() {
        return lvAddFriends;
    }

    @Override
    public void rightOnClick(View v) {
        super.rightOnClick(v);
        addFriendsPresenter.searchFriends();
    }
}
