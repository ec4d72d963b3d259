/*
 * Shows the about screen, where onCreate sets the title "关于GL电竞" and a back arrow and fills in the
 * version text.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilAppInfo;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_setting_about_gl)
public class MySettingAboutGlActivity extends BaseActivity
{

    @ViewInject(R.id.tv_my_setting_about_gl_edition)
    private TextView tv_my_setting_about_gl_edition;//版本

    @ViewInject(R.id.iv_my_setting_about_gl_src)
    private ImageView iv_my_setting_about_gl_src;//图标


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbar("关于GL电竞");
        setLeftArrow(R.drawable.app_back);
        // The version text is the version name that UtilAppInfo reads for this app, so it changes
        // with each build without code changes.
        tv_my_setting_about_gl_edition.setText(UtilAppInfo.getVersionName(this));
    }
}
