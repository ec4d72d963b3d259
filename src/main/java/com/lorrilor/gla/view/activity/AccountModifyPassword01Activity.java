/*
 * First step of changing the payment password: the user enters the current six-digit payment
 * password, and the server checks it before the flow moves on. The GridPasswordView drives how the
 * Next button looks, grey while typing and blue once every cell is filled, and the click handler
 * separately requires exactly six characters. After a successful check the activity opens
 * AccountModifyPassword02Activity, stores a derived value of the entered password under the "sms"
 * preference key, shows the server's message and closes.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.utils.UtilsMd5Calculation;
import com.jungly.gridpasswordview.GridPasswordView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_modifypassword01)
public class AccountModifyPassword01Activity extends BaseActivity {

    @ViewInject(R.id.btn_account_modifypassword01_next)
    private Button btnNext;
    @ViewInject(R.id.password_account_modifypassword01_input)
    private GridPasswordView passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("修改支付密码");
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
        // Every text change resets the button to its grey, unclickable style. It only looks active
        // again after onInputFinish fires for a complete entry.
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

    @Event(value = {R.id.btn_account_modifypassword01_next}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account_modifypassword01_next://下一步
                // The length check guards the request whatever the button's clickable state is, so
                // a partial entry sends nothing.
                if (passwordInput.getPassWord().length() == 6) {
                    //验证支付密码是否正确
                    HttpDataResultMall.userValidatepaypw(passwordInput.getPassWord(), new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> data) {
                            // A failed check gives no feedback here. The user stays on this screen
                            // and can retype.
                            if (data.isSuccess()) {
                                UtilsJump.jump2Act(AccountModifyPassword01Activity.this, AccountModifyPassword02Activity.class);
                                // The value stored is UtilsMd5Calculation.encryptString applied to
                                // the entered password, not the raw text. It is read from the
                                // input view when the callback runs.
                                UtilSPF.put(AccountModifyPassword01Activity.this, "sms", UtilsMd5Calculation.encryptString(passwordInput.getPassWord()));
                                showToast(data.getData().getDes());
                                finish();
                            }
                        }
                    });

                }
                break;
        }

    }

}
