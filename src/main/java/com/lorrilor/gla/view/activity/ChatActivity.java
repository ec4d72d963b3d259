/*
 * Chat screen shell. onCreate sets the toolbar title and a right-hand "more" label, then calls
 * initView. initView reads the "userId" string extra from the launching intent and builds a
 * ChatFragment and an argument Bundle as local variables. initData only defers to the base class.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.view.fragment.ChatFragment;

import org.xutils.view.annotation.ContentView;

/**
 * Function:聊天界面
 *
 *
 */
@ContentView(R.layout.activity_chat)
public class ChatActivity extends BaseActivity {
    private Intent intent;
    public ChatActivity activityInstance;
    /**
     * 对方用户id
     */
    String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("聊天界面");
        setRightTitle(R.string.more);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        ChatFragment chatFragment = new ChatFragment();
        intent = getIntent();
        String userId = intent.getStringExtra("userId");
        Bundle args = new Bundle();
    }

    @Override
    public void initData() {
        super.initData();

    }
}
