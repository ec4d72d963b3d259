/*
 * Runs the forgot-password screen: requesting an SMS code and resetting the password with it.
 * getSms checks that a phone number was entered, calls ForgetPwdDeal and, on either outcome,
 * starts a 30-second countdown that disables the send button and shows the remaining seconds on
 * it. resetPassword checks phone, code and a minimum password length of 6, then submits and closes
 * the screen on success. The countdown keeps a single Timer in a field and replaces it on each
 * restart, so only one countdown runs at a time.
 */
package com.lorrilor.gla.presenter;

import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.gla.R;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.deal.ForgetPwdDeal;
import com.lorrilor.gla.model.deal.impldeal.ForgetPwdImpl;
import com.lorrilor.gla.utils.UtilToast;
import com.lorrilor.gla.view.implview.ForgetPwdView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.x;

/**
 * @描述：忘记密码presenter
 */

public class FotgetPwdPresenter {
    private ForgetPwdImpl forgetPwdImpl;
    private ForgetPwdView forgetPwdView;
    /**
     * Countdown length in seconds, because the task ticks once every 1000 ms.
     */
    private static final int DELAY_TIME = 30;
    /**
     * Seconds left in the current countdown; the timer thread decrements it and the UI runnables
     * read it.
     */
    private int timeCount = 0;
    /** 计时器 */
    private Timer timer = new Timer();
    /** 任务 */
    private TimerTask task;


    public FotgetPwdPresenter(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
        this.forgetPwdImpl = new ForgetPwdDeal();
    }

    /**
     * textView is the send button; it is captured so that the timer's UI updates can relabel it
     * and re-enable it.
     */
    public void getSms(final TextView textView) {
        //校验参数
        String phone = forgetPwdView.getPhoneNumber();
        if (phone.equals("")) {
            UtilToast.showShort(x.app(), "请输入手机号");
        } else {
            forgetPwdImpl.getSms(phone, new ForgetPwdImpl.OnListener() {
                @Override
                public void onSuccess(CommonBean<DataBean> commonBean) {
                    Toast.makeText(x.app(), "验证发送成功", Toast.LENGTH_SHORT).show();
                    //开始计时
                    countDown(textView);
                }

                @Override
                public void onFailed(CommonBean<DataBean> commonBean) {
                    // The countdown starts on failure as well, so the button stays locked for the
                    // same 30 seconds; the toast shows the description taken from the failure
                    // response.
                    countDown(textView);
                    Toast.makeText(x.app(), commonBean.getData().getDes(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void resetPassword() {

        //校验参数
        String phone = forgetPwdView.getPhoneNumber();
        String sms = forgetPwdView.getSms();
        String password = forgetPwdView.getPassword();
        if (phone.equals("") || phone == null) {
            UtilToast.showShort(x.app(), "请输入手机号码");
        } else if (sms.equals("") || sms == null) {
            UtilToast.showShort(x.app(), "请输入验证码");
        } else if (password.equals("") || password == null) {
            UtilToast.showShort(x.app(), "请输入密码");
        } else {
            // Only a minimum length is checked here; for example, a 5-character password gets the
            // length toast and is never sent.
            if (password.length() < 6) {
                UtilToast.showShort(x.app(), "请输入6-16位英文数字密码");
            } else {

                //调用逻辑层
                forgetPwdImpl.resetPassword(phone, sms, password, new ForgetPwdImpl.OnListener() {
                    @Override
                    public void onSuccess(CommonBean<DataBean> commonBean) {
                        //结束activity
                        forgetPwdView.finishActivity();
                    }

                    @Override
                    public void onFailed(CommonBean<DataBean> commonBean) {
                        // The failure toast shows the server's description from the response data.
                        Toast.makeText(x.app(), commonBean.getData().getDes(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    /**
     * 执行定时
     *
     * @param textView
     */
    private void countDown(final TextView textView) {
        // Each call resets the count to 30 and stops the previous Timer. A new Timer replaces the field.
        timeCount = DELAY_TIME;
        timer.cancel();
        // Kept in a local variable so that the task cancels the Timer it actually runs on, not
        // whatever the field points to by the time it fires.
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        task = new TimerTask() {  //新建一个任务
            @Override
            public void run() {
                // Runs on the Timer's background thread, which is why every view change is posted
                // through runOnUiThread. Trace: starting at 30, the first tick runs at once and
                // shows 29, and the 30th tick, 29 s later, reaches 0 and restores the button.
                timeCount--; //进行倒计时-1

                if (timeCount == 0) {  //如果时间到了0则取消

                    forgetPwdView.getContext().runOnUiThread(new Runnable() {// 更新主UI的显示
                        public void run() {
                            // The 0 case restores the label, the normal color and the enabled
                            // state, so the user can request a new code.
                            textView.setText("获取");
                            textView.setTextColor(x.app().getResources().getColor(R.color.blue6394c3));
                            textView.setEnabled(true);
                        }
                    });
                    // Cancels this task, and cancelling its own Timer ends the Timer thread, so no further
                    // ticks run.
                    cancel();
                    currentTimer.cancel();

                } else { //不到0更新Button上的文字
                    forgetPwdView.getContext().runOnUiThread(new Runnable() {// 更新主UI的显示
                        public void run() {
                            textView.setText("重发" + timeCount + "S");
                            textView.setTextColor(x.app().getResources().getColor(R.color.blackadadad));
                        }
                    });

                }
            }
        };
        // The first run has no delay, so the button text changes to 29 almost as soon as it is
        // disabled on the next line.
        timer.schedule(task, 0, 1000);  //以1000ms(1s)间隔执行此任务
        textView.setEnabled(false);
    }
}
