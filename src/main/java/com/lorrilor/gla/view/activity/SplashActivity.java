/*
 * Launch screen that settles the storage permission, then lets SplashPresenter.toProgress drive
 * the SplashView callbacks that leave the screen. The UtilSPF flag "is_first" defaults to true. It
 * is read in initData and cleared only in toMainActivity, so the permission request and the
 * WelcomeActivity jump happen only on runs before that clear. Later runs either replay the saved
 * login by "login_type" or open MainActivity. Two Umeng listeners chain third-party sign-in: a
 * successful authorization fetches platform info, and the returned fields become a
 * ThiredPartInfoBean for LoginAndRegisterPresenter1.thirdPartyLogin.
 */
package com.lorrilor.gla.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.bean.ThiredPartInfoBean;
import com.lorrilor.gla.presenter.LoginAndRegisterPresenter1;
import com.lorrilor.gla.presenter.SplashPresenter;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.implview.SplashView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 开屏页
 */
@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements SplashView {

    private static int JUMP = 0X01;

    private SplashPresenter splashPresenter;
    /**
     * Built in onCreate before initData, with null as its first argument and this activity as the
     * view. toMainActivity uses it to replay a saved login, and umAuthListener uses it for
     * third-party login.
     */
    private LoginAndRegisterPresenter1 loginAndRegisterPresenter;

    /**
     * Cached once in onCreate for the two auth listeners; onActivityResult looks the instance up
     * again through UMShareAPI.get.
     */
    private UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareAPI = UMShareAPI.get(this);
        //准备进行第三方登录
        loginAndRegisterPresenter = new LoginAndRegisterPresenter1(null, this);
        // Full-screen is applied before initData starts the permission check or the progress step.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // Created here rather than in onCreate; doNext calls it later, so it must exist before the
        // permission request below is made.
        splashPresenter = new SplashPresenter(this);
        //当前版本是否为首次加载
        boolean first = (boolean) UtilSPF.get(this, "is_first", true);
        if (first) {
            // Runtime permissions apply from API 23; below that the write permission is granted at
            // install, so progress starts at once.
            int currentapiVersion = Build.VERSION.SDK_INT;
            //小于23或者为6.0以下的版本
            if (currentapiVersion < 23) {
                splashPresenter.toProgress();
            }
            //大于等于23的版本需要动态申请权限
            else if (currentapiVersion >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Request code 2 is the one doNext checks. toProgress is deferred until the
                    // user answers, so nothing moves on while the dialog is open.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    //有权限的情况下
                    splashPresenter.toProgress();
                }

            }
        }// 如果不是首次加载直接跳转主页面
        else {
            splashPresenter.toProgress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 2) {
            // An empty grantResults counts as a denial. A denial only shows a toast and the
            // permission is not requested again here, so toProgress is not called on that path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                splashPresenter.toProgress();
            } else {
                // Permission Denied
                showToast("请同意权限申请");
            }
        }
    }

    @Override
    public void toMainActivity() {
        // Read again because initData does not keep its value. On the first pass it is still true,
        // since it is cleared only in this branch.
        boolean first = (boolean) UtilSPF.get(x.app(), "is_first", true);
        if (first) {
            //第一次加载，跳转到用户指导页
            UtilsJump.jump2Act(this, WelcomeActivity.class);
            // Cleared after the guide-page jump, so the next launch skips both the permission
            // request and this branch.
            UtilSPF.put(x.app(), "is_first", false);
            finish();
        } else {
            //判断之前的登录类型
            if (UtilSPF.getString(x.app(), "login_type").equals("phone_login")) {
                // Stored login types map to presenter types: "phone_login" to "phone", "wx_login"
                // to "wx", "qq_login" to "qq" and "xlwb_login" to "sinawb", each sent with the
                // saved username and password. An empty type opens MainActivity. Any other stored
                // value matches no branch, so this method neither navigates nor finishes.
                loginAndRegisterPresenter.login("phone", UtilSPF.getString(x.app(), "username"), UtilSPF.getString(x.app(), "password"));
            } else if (UtilSPF.getString(x.app(), "login_type").equals("wx_login")) {
                loginAndRegisterPresenter.login("wx", UtilSPF.getString(x.app(), "username"), UtilSPF.getString(x.app(), "password"));
            } else if (UtilSPF.getString(x.app(), "login_type").equals("qq_login")) {
                loginAndRegisterPresenter.login("qq", UtilSPF.getString(x.app(), "username"), UtilSPF.getString(x.app(), "password"));
            } else if (UtilSPF.getString(x.app(), "login_type").equals("xlwb_login")) {
                loginAndRegisterPresenter.login("sinawb", UtilSPF.getString(x.app(), "username"), UtilSPF.getString(x.app(), "password"));
            } else if (UtilSPF.getString(x.app(), "login_type").equals("")) {
                //之前没有进行过登录
                UtilsJump.jump2Act(this, MainActivity.class);
                finish();
            }
        }

    }

    @Override
    public void showToast(final String info) {
        // Posting to the UI thread lets presenter or network callbacks call showToast from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SplashActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishThisActivity() {
        //进入主页面主界面
        UtilsJump.jump2Act(this, MainActivity.class);
        finish();
    }

    @Override
    public void errorToMainActivity() {
        //失败也要进入主界面
        UtilsJump.jump2Act(this, MainActivity.class);
        // Same destination as finishThisActivity: a failed step still lands on MainActivity and
        // removes the splash from the back stack.
        finish();
    }


    //第三方平台提供的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng SDK so an authorization started through mShareAPI can
        // report to the listeners below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    //第三方登录回调
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                for (String key : data.keySet()) {
                    Log.e("xxxxxx key = " + key);
                }
            }
            // On authorization success, fetch the platform profile; the answer arrives in
            // umAuthListener.
            mShareAPI.getPlatformInfo(SplashActivity.this, platform, umAuthListener);
            Toast.makeText(SplashActivity.this, "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(SplashActivity.this, "Authorize fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(SplashActivity.this, "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (data != null) {
                for (String key : data.keySet()) {
                    Log.e("xxxxxx  key = " + key);
                }
                // Only a non-null payload leads to login; a null one ends the flow without a
                // message.
                ThiredPartInfoBean bean = new ThiredPartInfoBean();
                //第三方类型
                String pttype = "";
                //第三方id
                String openid = "";
                //判断是哪一种类型
                //qq
                if (platform == SHARE_MEDIA.QQ) {
                    openid = data.get("openid");
                    pttype = "qq";
                    // Gender mapping differs by platform. For SHARE_MEDIA.QQ, "男" gives "0" and
                    // anything else "1". For WEIXIN, "男" gives "1" and anything else "0". For SINA
                    // the raw gender value is copied.
                    if (data.get("gender").equals("男"))
                        bean.setSex("0");
                    else
                        bean.setSex("1");
                }
                //wx
                else if (platform == SHARE_MEDIA.WEIXIN) {
                    openid = data.get("openid");
                    pttype = "wx";
                    if (data.get("gender").equals("男"))
                        bean.setSex("1");
                    else
                        bean.setSex("0");
                }
                //xlwb
                else if (platform == SHARE_MEDIA.SINA) {
                    // The SINA branch takes its id from "uid" and uses type "wb". A platform
                    // outside these three keeps pttype and openid as empty strings and sets no
                    // sex.
                    openid = data.get("uid");
                    pttype = "wb";
                    bean.setSex(data.get("gender"));
                }
                // Nickname and icon are read from the same keys for every platform.
                bean.setNick(data.get("screen_name"));
                bean.setIcon(data.get("profile_image_url"));
                LogUtil.i("======bean1=========bean==========" + bean.toString());
                //获取到第三方信息，进行登录
                loginAndRegisterPresenter.thirdPartyLogin(pttype, openid, bean, flag);
                LogUtil.i("========data=======pytype===" + data.keySet().toString());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only an error message containing "oauthed" restarts authorization through
            // authListener, whose success calls getPlatformInfo again. All other errors are
            // ignored.
            if (t.getMessage().contains("oauthed")) {
                mShareAPI.doOauthVerify(SplashActivity.this, platform, authListener);
            }
        }


        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            android.util.Log.e("TAG", "onCancel   " + platform + "  action==" + action);
        }
    };
    private Boolean flag;

}
