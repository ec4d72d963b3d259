/*
 * Login and register screen: a ViewPager holds two pages, with page 0 for login and page 1 for
 * register, and the activity implements LoginAndRegisterView so the presenter can navigate, show
 * toasts and obtain a context. currentPosition records the selected page and decides both the
 * toolbar's right-hand label and which page the right button switches to. The presenter is created
 * in initData with this activity as its first argument, and its navigation callbacks open the main
 * screen, the next registration step or the password-reset screen.
 */
package com.lorrilor.gla.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.adapter.LoginAndRegisterAdapter;
import com.lorrilor.gla.presenter.LoginAndRegisterPresenter1;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.implview.LoginAndRegisterView;
import com.lorrilor.gla.view.widget.vploophelp.ScaleInTransformer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录和注册界面<BR>
 */
@ContentView(R.layout.activity_loginandregister)
public class LoginAndRegisterActivity extends BaseActivity implements LoginAndRegisterView {

    private LoginAndRegisterPresenter1 loginAndRegisterPresenter;

    @ViewInject(R.id.viewPager_login_register)
    private ViewPager viewPagerLoginRegister;

    /**
     * Changed only in onPageSelected; it starts at 0, which matches the ViewPager's initial page.
     */
    private int currentPosition = 0;//显示的第几个界面，0是登陆，1是注册

    //是否自动登录
    private boolean autoLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("");
        setRightTitle(R.string.register);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        viewPagerLoginRegister.setPageMargin(40);
        // A limit of 2 keeps both pages attached, so swiping between login and register does not
        // recreate either page.
        viewPagerLoginRegister.setOffscreenPageLimit(2);
        viewPagerLoginRegister.setAdapter(new LoginAndRegisterAdapter(this));
        viewPagerLoginRegister.setPageTransformer(true, new ScaleInTransformer());
        viewPagerLoginRegister.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 or 1 leave the label and currentPosition unchanged.
                if (position == 0) {
                    setRightTitle(R.string.register);
                    currentPosition = 0;
                } else if (position == 1) {
                    setRightTitle(R.string.login);
                    currentPosition = 1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loginAndRegisterPresenter = new LoginAndRegisterPresenter1(LoginAndRegisterActivity.this, null);
    }

    @Override
    public void rightOnClick(View view) {
        // Toggles between pages: from 0 it moves to 1, and any other value returns to 0;
        // onPageSelected then swaps the right-hand label.
        if (currentPosition == 0) {
            viewPagerLoginRegister.setCurrentItem(1);
        } else {
            viewPagerLoginRegister.setCurrentItem(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the share API obtained from a newly constructed
        // LoginAndRegisterAdapter.
        new LoginAndRegisterAdapter(this).getmShareAPI().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toMainActivity() {
        UtilsJump.jump2Act(this, MainActivity.class);
        // finish removes this screen from the back stack, so pressing back in the main screen does
        // not return here.
        finish();
    }

    @Override
    public void toNextStep() {
        // No finish here, so back from the registration step returns to this screen.
        UtilsJump.jump2Act(this, Register2Activity.class);
    }

    @Override
    public void toForgetPwd() {
        UtilsJump.jump2Act(this, ForgetPwdActivity.class);
    }

    @Override
    public void showToast(final String text) {
        // Posting to the UI thread lets the presenter call showToast from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginAndRegisterActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin){
        }
    }
}
