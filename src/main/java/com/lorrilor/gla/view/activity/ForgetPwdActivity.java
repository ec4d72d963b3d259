/*
 * Screen for resetting a forgotten password. It acts as the view for a presenter: the two
 * clickable views send work to the presenter, and the presenter reads the phone number, code and
 * new password back through the getter methods. It can also fill in the code field and close the
 * screen. The presenter is created in initData, which runs during onCreate, so it exists before
 * any click can reach it.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.FotgetPwdPresenter;
import com.lorrilor.gla.view.implview.ForgetPwdView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget)
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView{

    @ViewInject(R.id.et_forget_username)
    private EditText etUsername;
    @ViewInject(R.id.et_forget_sms)
    private EditText etSms;
    @ViewInject(R.id.et_forget_password)
    private EditText etPassword;
    @ViewInject(R.id.tv_forget_sms)
    private TextView tvSMS;
    private FotgetPwdPresenter fotgetPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("忘记密码");
        setRightTitle(-1);
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        fotgetPwdPresenter = new FotgetPwdPresenter(this);
    }

    /**
     * xUtils binds this method to both ids listed in the annotation. The switch then sends each
     * click to the matching presenter call.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.tv_forget_sms, R.id.btn_forget_finish})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_sms:
                // The code-request text view itself is passed in, so the presenter can work on
                // that view directly.
                fotgetPwdPresenter.getSms(tvSMS);
                break;
            case R.id.btn_forget_finish:
                fotgetPwdPresenter.resetPassword();
                break;
        }
    }

    @Override
    public String getPhoneNumber() {
        // Returns the raw field text without trimming, unlike the code and password getters below.
        return etUsername.getText().toString();
    }

    @Override
    public String getSms() {
        return etSms.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setSms(String sms) {
        etSms.setText(sms);
    }

    /**
     * Returns the activity itself, so the presenter can use it wherever a context is needed.
     */
    @Override
    public ForgetPwdActivity getContext() {
        return this;
    }
}
