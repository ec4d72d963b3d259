/*
 * Shows the friends screen: it titles the toolbar, adds a right-hand action, and places a
 * ContactListFragment in the frame layout. Tapping that action opens AddFriendsActivity.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.view.fragment.ContactListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_community_friends)
public class CommunityFriendsActivity extends BaseActivity {

    @ViewInject(R.id.framelayout_friends)
    private FrameLayout frameLayout;
    private ContactListFragment contactListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("好友");
        setRightTitle(R.string.addto);
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // A new fragment is created and added on each onCreate. The container is still empty at
        // this point, so add is enough without replace; because commit is asynchronous, the list
        // appears only after onCreate returns.
        contactListFragment = new ContactListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_friends, contactListFragment).commit();
    }

    @Override
    public void rightOnClick(View view) {
        super.rightOnClick(view);
        // The base right-click handling runs first, then the add-friends screen is opened.
        UtilsJump.jump2Act(this, AddFriendsActivity.class);

    }
}
