/*
 * Static rules page that only sets the toolbar title to "规则". The content comes entirely from the
 * layout.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * Function:波彩的规则
 *
 *
 */
@ContentView(R.layout.activity_bocai_guize)
public class BocaiGuizeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("规则");
    }
}
