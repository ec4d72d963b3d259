/*
 * Builds the two pages of the login/register ViewPager: page 0 is the login form with saved
 * credentials and third-party sign-in, page 1 the phone registration form with an SMS-code button
 * and two agreement links. Form input goes to one LoginAndRegisterPresenter1 that all handlers
 * share. Third-party sign-in goes through mShareAPI. A button first stores the platform's current
 * authorization state in authorized, then asks for profile info through umAuthListener, which
 * builds a ThiredPartInfoBean and calls thirdPartyLogin. If that request fails with "oauthed",
 * authListener runs an OAuth verify and repeats the profile request. countDown drives the SMS
 * resend label.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.model.bean.ThiredPartInfoBean;
import com.lorrilor.gla.presenter.LoginAndRegisterPresenter1;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.utils.UtilsProgram;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;
import com.lorrilor.gla.view.activity.WebViewCommonActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * 登录注册页面viewpager的adapter
 */
public class LoginAndRegisterAdapter extends PagerAdapter {
    /**
     * Created once in the constructor with a null second argument and shared by the click handlers
     * of both pages and by umAuthListener.
     */
    private LoginAndRegisterPresenter1 loginAndRegisterPresenter;
    private LoginAndRegisterActivity context;
    /**
     * Seconds left in the SMS resend countdown. countDown sets it to 30, the timer thread
     * decrements it once per tick, and the UI runnables read it to build the label.
     */
    private int timeCount = 0;
    /**
     * Replaced by a fresh Timer on every countDown call, because a cancelled Timer cannot schedule
     * again.
     */
    private Timer timer = new Timer();
    private static final int DELAY_TIME = 30;
    private TimerTask task;

    /**
     * The activity is used as the context for the presenter, for the share API calls and for
     * runOnUiThread in countDown.
     */
    public LoginAndRegisterAdapter(LoginAndRegisterActivity context) {
        super();
        this.context = context;
        this.loginAndRegisterPresenter = new LoginAndRegisterPresenter1(context, null);
        // mShareAPI is declared further down and is returned by getmShareAPI.
        mShareAPI = UMShareAPI.get(context);

    }

    @Override
    public int getCount() {
        // Always two pages; instantiateItem builds only positions 0 and 1.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == 0) {
            // Inflated without a parent, so the page is attached by the addView call at the end of
            // this branch.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_loginandreigister_login, null);
            final EditText etLoginUsername = (EditText) view.findViewById(R.id.et_login_username);                        //用户名
            final EditText etLoginPassword = (EditText) view.findViewById(R.id.et_login_password);                        //密码
            Button btnLoginLogin = (Button) view.findViewById(R.id.btn_login_login);                                    //登录按钮
            TextView tvLoginForgotPwd = (TextView) view.findViewById(R.id.tv_login_forgetpwd);                            //忘记密码

            LinearLayout llLoginWeixin = (LinearLayout) view.findViewById(R.id.ll_login_weixin);                        //微信登录
            LinearLayout llLoginQQ = (LinearLayout) view.findViewById(R.id.ll_login_qq);                                //QQ登录
            LinearLayout llLoginWeiBo = (LinearLayout) view.findViewById(R.id.ll_login_weibo);                            //微博登录

            /**
             * 给控件填默认值
             */
            etLoginUsername.setText(UtilSPF.getString(x.app(),"username"));
            etLoginPassword.setText(UtilSPF.getString(x.app(),"password"));

            /**
             * 忘记密码
             */
            tvLoginForgotPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginAndRegisterPresenter.toFotgetpwdActivity();        //跳转到忘记密码页
                }
            });
            /**
             * 点击登录
             */
            btnLoginLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both values are trimmed and sent with login type "phone".
                    loginAndRegisterPresenter.login("phone", etLoginUsername.getText().toString().trim(), etLoginPassword.getText().toString().trim());    //点击登录
                }
            });
            /**
             * 微信登录
             */
            llLoginWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // WeChat and QQ first check that the client app is installed; otherwise only a
                    // short toast is shown and no request is made.
                    if (UtilsProgram.isWeixinAvilible(context)) {
                        // authorized is read before the profile request so that umAuthListener can
                        // pass it to thirdPartyLogin. It is one shared field, so it holds the
                        // state of the last platform tapped.
                        authorized = mShareAPI.isAuthorize(context, SHARE_MEDIA.WEIXIN);
                        mShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, umAuthListener);
                    } else {
                        UtilsToast.showShort("请先安装客户端");
                    }
                }
            });
            /**
             * 点击QQ
             */
            llLoginQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UtilsProgram.isQQClientAvailable(context)) {
                        authorized = mShareAPI.isAuthorize(context, SHARE_MEDIA.QQ);
                        mShareAPI.getPlatformInfo(context, SHARE_MEDIA.QQ, umAuthListener);
                    } else {
                        UtilsToast.showShort("请先安装客户端");
                    }
                }
            });
            /**
             * 点击微博
             */
            llLoginWeiBo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Weibo has no install check, unlike the WeChat and QQ buttons.
                    authorized = mShareAPI.isAuthorize(context, SHARE_MEDIA.SINA);
                    mShareAPI.getPlatformInfo(context, SHARE_MEDIA.SINA, umAuthListener);
                }
            });
            container.addView(view);
        } else if (position == 1) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_loginandregister_register, null);
            final EditText etRegisterUsername = (EditText) view.findViewById(R.id.et_register_username);            //phone number
            final EditText etRegisterPassword = (EditText) view.findViewById(R.id.et_register_password);            //password
            final EditText etRegisterSms = (EditText) view.findViewById(R.id.et_register_sms);                            //sms
            Button btnRegisterNext = (Button) view.findViewById(R.id.btn_register_nextstep);                            //next step
            TextView tvRegisterYonghuxieyi = (TextView) view.findViewById(R.id.tv_register_yonghuxieyi);                //用户协议
            TextView tvRegisterYinsizhengce = (TextView) view.findViewById(R.id.tv_register_yinsizhengce);                //隐私政策
            final TextView tvRegisterGetSms = (TextView) view.findViewById(R.id.tv_reigster_getsms);                    //get sms

            btnRegisterNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike login, the registration values are passed untrimmed.
                    loginAndRegisterPresenter.register("phone", etRegisterUsername.getText().toString(), etRegisterPassword.getText().toString(), etRegisterSms.getText().toString());
                }
            });
            /**
             * 获取验证码
             */
            tvRegisterGetSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty phone field shows a toast and neither requests an SMS nor starts
                    // the countdown.
                    if (etRegisterUsername.getText().toString().equals("") || etRegisterUsername.getText().toString() == null) {
                        Toast.makeText(x.app(), "请输入手机帐号", Toast.LENGTH_SHORT).show();
                    } else {
                        // The presenter receives the EditText itself rather than its text.
                        loginAndRegisterPresenter.getSms(etRegisterUsername);
                        // The countdown starts as soon as getSms returns, whatever the outcome of
                        // the request.
                        countDown(tvRegisterGetSms);
                    }
                }
            });
            /**
             * 点击用户协议
             */
            tvRegisterYonghuxieyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WebViewCommonActivity.class);
                    intent.putExtra("title", "用户协议");
                    // The value stored under "Server_yhxy" goes through UtilDES.ebotongDecrypto
                    // and is passed as the "webview" extra to WebViewCommonActivity.
                    intent.putExtra("webview", UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_yhxy")));
                    view.getContext().startActivity(intent);
                }
            });
            /**
             * 点击隐私政策
             */
            tvRegisterYinsizhengce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WebViewCommonActivity.class);
                    intent.putExtra("title", "隐私政策");
                    // Same as the user-agreement link, but reads the stored "Server_yszc" value.
                    intent.putExtra("webview", UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_yszc")));
                    view.getContext().startActivity(intent);
                }
            });
            container.addView(view);
        }
        // For any position other than 0 or 1, nothing is added to the container and null is
        // returned.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem uses the page view itself as
        // the key.
        return view ==
                object;
    }

    /**
     * Receives the profile data for all three platforms. For example, QQ data with openid "A" and
     * gender "男" becomes pttype "qq", openid "A" and sex "1". With null data, nothing is sent to
     * the presenter.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                for (String key : data.keySet()) {
                    Log.e("xxxxxx  key = " + key);
                }
            }
            if (data != null) {
                // These stay empty strings if the platform is not QQ, WEIXIN or SINA.
                String pttype = "";
                String openid = "";
                ThiredPartInfoBean bean = new ThiredPartInfoBean();

                if (platform == SHARE_MEDIA.QQ) {
                    openid = data.get("openid");
                    pttype = "qq";
                    // For QQ and WeChat, gender "男" maps to sex "1" and any other value maps to
                    // "0".
                    if (data.get("gender").equals("男"))
                        bean.setSex("1");
                    else
                        bean.setSex("0");
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    openid = data.get("openid");
                    pttype = "wx";
                    if (data.get("gender").equals("男"))
                        bean.setSex("1");
                    else
                        bean.setSex("0");
                } else if (platform == SHARE_MEDIA.SINA) {
                    // Weibo identifies the user by "uid" instead of "openid".
                    openid = data.get("uid");
                    pttype = "wb";
                    // Weibo's gender value is stored as received, without the "1"/"0" mapping.
                    bean.setSex(data.get("gender"));
                }
                // Nick and icon are read from the same keys on every platform.
                bean.setNick(data.get("screen_name"));
                bean.setIcon(data.get("profile_image_url"));
                LogUtil.i("======bean1=========bean==========" + bean.toString());
                loginAndRegisterPresenter.thirdPartyLogin(pttype, openid, bean, authorized);
                LogUtil.i("========data=======pytype===" + pttype);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only an error whose message contains "oauthed" leads to an OAuth verify. Any other
            // error is ignored.
            if (t.getMessage().contains("oauthed")) {
                mShareAPI.doOauthVerify(context, platform, authListener);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            android.util.Log.e("TAG", "onCancel   " + platform + "  action==" + action);
        }
    };

    /**
     * Handles the OAuth verify started from umAuthListener.onError. On success it repeats the
     * profile request through umAuthListener, so sign-in continues from there. Each outcome shows
     * a toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                for (String key : data.keySet()) {
                    Log.e("xxxxxx key = " + key);
                }
            }
            mShareAPI.getPlatformInfo(context, platform, umAuthListener);
            Toast.makeText(context, "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(context, "Authorize fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(context, "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 重新获取验证码
     *
     * @param textView
     */
    private void countDown(final TextView textView) {
        // Each call restarts the count at 30 and replaces the running timer. The first tick runs
        // at once, so the label shows "重发29S" immediately and reaches zero after 29 more
        // one-second ticks. At zero the label returns to "获取" and the view is enabled again.
        timeCount = 30;
        // Stops any earlier countdown before a new Timer is created and scheduled.
        timer.cancel();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread. Every view change is posted through runOnUiThread.
                timeCount--;
                if (timeCount == 0) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText("获取");
                            textView.setTextColor(context.getResources().getColor(R.color.blue6394c3));
                            textView.setEnabled(true);
                        }
                    });
                    // Cancelling both the task and its timer ends the timer thread once the count
                    // reaches zero.
                    cancel();
                    timer.cancel();
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText("重发" + timeCount + "S");
                            textView.setTextColor(context.getResources().getColor(R.color.blackadadad));
                        }
                    });
                }
            }
        };
        timer.schedule(task, 0, 1000);
        // The view stays disabled until the zero tick enables it again, so taps during the
        // countdown do nothing.
        textView.setEnabled(false);
    }

    private UMShareAPI mShareAPI;

    /**
     * Boxed Boolean that stays null until a third-party button is tapped.
     */
    private Boolean authorized;

    public UMShareAPI getmShareAPI() {
        return mShareAPI;
    }

}
