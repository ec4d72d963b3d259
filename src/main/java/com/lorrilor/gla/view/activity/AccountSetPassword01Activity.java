/*
 * First step of setting a payment password: the user types six digits, and they are passed to
 * AccountSetPassword02Activity as the "password" extra. The password view's callbacks grey the
 * Next button while typing and turn it blue once every cell is filled. The click itself still
 * demands six characters.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_setpassword01)
public class AccountSetPassword01Activity extends BaseActivity {

    @ViewInject(R.id.btn_account_setpassword01_next)
    private Button btnNext;
    @ViewInject(R.id.password_account_setpassword01_input)
    private GridPasswordView passwordInput;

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
        // The listener state and the length check are independent. The button's clickable flag
        // reflects only the most recent callback.
        passwordInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                btnNext.setClickable(false);
                btnNext.setTextColor(getResources().getColor(R.color.black999999));
                btnNext.setBackgroundResource(R.mipmap.account_huianniu);
            }

            @Override
            public void onInputFinish(String psw) {
                btnNext.setClickable(true);
                btnNext.setTextColor(getResources().getColor(R.color.whiteffffff));
                btnNext.setBackgroundResource(R.mipmap.account_lananniu);
            }
        });
    }

    @Event(value = {R.id.btn_account_setpassword01_next}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account_setpassword01_next://下一步
                if (passwordInput.getPassWord().length() == 6) {
                    Intent intent = new Intent(this, AccountSetPassword02Activity.class);
                    // The raw digits travel in the intent extra, so this key must match what the
                    // next step reads.
                    intent.putExtra("password", passwordInput.getPassWord());
                    startActivity(intent);
                    // finish() drops this step from the back stack once the next activity has been
                    // started.
                    finish();
                }
                break;
        }

    }

}
