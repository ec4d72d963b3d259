/*
 * First step of setting a payment password: verifying an SMS code. Opening the screen requests a
 * code and shows the stored phone number in masked form. A text watcher toggles the next button
 * between blue and grey depending on whether the code field is empty. Resending fills the field
 * with the code the server returns. Next saves the entered code under "sms" in shared preferences,
 * opens AccountSetPassword01Activity and finishes this screen.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Function:设置支付密码
 *
 *
 */
@ContentView(R.layout.activity_account_set_password)
public class AccountSetPasswordActivity extends BaseActivity {
    @ViewInject(R.id.et_account_setpassword_input)
    private EditText etInput;
    @ViewInject(R.id.btn_account_setpassword_next)
    private Button btnNext;
    @ViewInject(R.id.tv_account_setpassword_phone)
    private TextView tvPhone;
    @ViewInject(R.id.tv_account_setpassword_resend)
    private TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("设置支付密码");
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The code is requested as soon as the screen opens. Both branches only toast the server's
        // description, so the field is not auto-filled here, unlike the resend path.
        HttpDataResultMall.loginSendsms(new DataResult<CommonBean<DataBean>>() {

            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if (result.isSuccess()) {
                    showToast(result.getData().getDes());
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });//请求验证码
        // Keeps the first three and the characters at positions 7 to 10 of the stored "phone"
        // value, so "12345678901" becomes "123****8901". substring(7, 11) needs the stored value
        // to be at least 11 characters long.
        tvPhone.setText(UtilSPF.getString(AccountSetPasswordActivity.this, "phone").substring(0, 3)
                + "****" + UtilSPF.getString(AccountSetPasswordActivity.this, "phone").substring(7, 11));//电话填写

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only changes colours. The next button stays clickable, so onClick repeats
                // the emptiness check itself.
                if (!etInput.getText().toString().equals("")) {
                    btnNext.setTextColor(getResources().getColor(R.color.whiteffffff));
                    btnNext.setBackgroundResource(R.mipmap.account_lananniu);
                } else {
                    btnNext.setTextColor(getResources().getColor(R.color.black999999));
                    btnNext.setBackgroundResource(R.mipmap.account_huianniu);
                }
            }
        });


    }

    @Event(value = {R.id.tv_account_setpassword_resend, R.id.btn_account_setpassword_next},
            type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_setpassword_resend://重发验证码
                HttpDataResultMall.loginSendsms(new DataResult<CommonBean<DataBean>>() {

                    @Override
                    public void onSuccessData(CommonBean<DataBean> result) {
                        if (result.isSuccess()) {
                            // On success the returned code is written straight into the input,
                            // which also fires the text watcher and turns the button blue.
                            etInput.setText(result.getData().getSms());
                        } else {
                            showToast(result.getData().getDes());
                        }
                    }
                });//请求验证码
                break;
            case R.id.btn_account_setpassword_next://下一步
                if (!etInput.getText().toString().equals("")) {
                    // The code is saved under the "sms" key, presumably for the next step, and
                    // this screen finishes so that back navigation skips it. An empty field does
                    // nothing.
                    UtilsJump.jump2Act(this, AccountSetPassword01Activity.class);
                    UtilSPF.put(this, "sms", etInput.getText().toString());
                    finish();
                }


                break;
        }
    }
}
