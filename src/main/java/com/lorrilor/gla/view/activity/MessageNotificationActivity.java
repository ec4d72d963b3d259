/*
 * Message notification screen with three tabs: battle invites, my team and friends. It builds one
 * fragment per tab in a fixed order, hands them to a ViewPager through ViewPagerAdapter, and ties
 * a text tab indicator to that pager, starting on the first tab.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.adapter.ViewPagerAdapter;
import com.lorrilor.gla.view.fragment.MessageNotiCorpsFragment;
import com.lorrilor.gla.view.fragment.MessageNotiFriendsFragment;
import com.lorrilor.gla.view.fragment.MessageNotiYueZhanFragment;
import com.lorrilor.gla.view.widget.TextViewIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * des:消息通知
 */
@ContentView(R.layout.activity_message_notification)
public class MessageNotificationActivity extends BaseActivity {
    /**
     * Title order must match the order of fragmentList, since tab i shows fragment i.
     */
    private List<String> mTitles = Arrays.asList("约战", "我的战队","好友");
    private MessageNotiYueZhanFragment messageNotiYueZhanFragment; //约战
    private MessageNotiCorpsFragment messageNotiCorpsFragment;//战队
    private MessageNotiFriendsFragment messageNotiFriendsFragment;//好友
    private List<Fragment> fragmentList = new ArrayList<>();

    @ViewInject(R.id.tv_messagenotification_indicator)
    private TextViewIndicator textViewIndicator;
    @ViewInject(R.id.viewPager_message_infomation)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("消息通知");
        // -1 hides the right-hand title item.
        setRightTitle(-1); //不显示
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        messageNotiYueZhanFragment = new MessageNotiYueZhanFragment();
        messageNotiCorpsFragment = new MessageNotiCorpsFragment();
        messageNotiFriendsFragment= new MessageNotiFriendsFragment();

        // Order added here sets each page's position.
        fragmentList.add(messageNotiYueZhanFragment);
        fragmentList.add(messageNotiCorpsFragment);
        fragmentList.add(messageNotiFriendsFragment);

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));

        // Three visible tabs, one for each title and fragment, so all fit without scrolling.
        textViewIndicator.setVisibleTabCount(3);//3个标题
        textViewIndicator.setTabItemTitles(mTitles);
        // Links the indicator to the pager and selects tab 0, the battle-invite page, at start.
        textViewIndicator.setViewPager(viewPager, 0);
    }
}
