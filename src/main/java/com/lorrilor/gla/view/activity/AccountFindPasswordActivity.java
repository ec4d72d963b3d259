/*
 * Runs the SMS step of recovering the payment password. A code request is sent as soon as the
 * screen opens, and again from the resend link; each successful response writes the returned code
 * straight into the input. A TextWatcher restyles the next button whenever the input is empty or
 * non-empty. Next saves the code to preferences under "sms", opens AccountReSetPassword01Activity
 * and closes this screen.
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

/**找回支付密码*/
@ContentView(R.layout.activity_account_findpassword)
public class AccountFindPasswordActivity extends BaseActivity {

    @ViewInject(R.id.tv_account_findpassword_phone)
    private TextView tvPhone;//手机号
    @ViewInject(R.id.et_account_findpassword_input)
    private EditText etInput;//输入验证码
    @ViewInject(R.id.tv_account_findpassword_resend)
    private TextView tvSend;//重新发送
    @ViewInject(R.id.btn_account_findpassword_next)
    private Button btnNext;//下一步
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("找回支付密码");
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
        //发送验证码
        HttpDataResultMall.loginSendsms(new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if (result.isSuccess()) {
                    // The response carries the code itself, so it is filled in directly, and the
                    // watcher below then restyles the button.
                    etInput.setText(result.getData().getSms());
                }
            }
        });

        // The stored phone is masked by keeping characters 0-2 and 7-10, so "12345678901" shows as
        // "123****8901"; substring needs at least 11 characters.
        tvPhone.setText(UtilSPF.getString(this,"phone").substring(0,3)+"****"+UtilSPF.getString(this,"phone").substring(7,11));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the look of the button changes here; the click handler checks separately
                // whether the input is empty.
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

    @Event(type = View.OnClickListener.class, value =
            {R.id.btn_account_findpassword_next, R.id.tv_account_findpassword_resend})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_findpassword_resend:
                // Resending repeats the same request and replaces whatever is in the input with
                // the new code.
                HttpDataResultMall.loginSendsms(new DataResult<CommonBean<DataBean>>() {
                    @Override
                    public void onSuccessData(CommonBean<DataBean> result) {
                        if (result.isSuccess()) {
                            etInput.setText(result.getData().getSms());
                        }
                    }
                });
                break;
            case R.id.btn_account_findpassword_next:
                // An empty input makes the click do nothing, matching the grey button style.
                if (!etInput.getText().toString().equals("")) {
                    UtilsJump.jump2Act(this, AccountReSetPassword01Activity.class);
                    // The code is saved under the key "sms" in preferences before this screen
                    // finishes.
                    UtilSPF.put(this,"sms", etInput.getText().toString());
                    finish();
                }
                break;
        }
    }
}
