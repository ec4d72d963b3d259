/*
 * Shows the personal homepage screen: onCreate sets the toolbar title "主页" and a right title from
 * R.string.edit, and nothing else.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_my_personinfo)
public class MyPersonInfoActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("主页");
        setRightTitle(R.string.edit);
    }
}
