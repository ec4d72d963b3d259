/*
 * Payment-password menu screen with two rows: one starts the change flow at
 * AccountModifyPassword01Activity, and the other opens AccountFindPasswordActivity for a forgotten
 * password. Both rows share one xUtils-bound click handler that dispatches on the view id.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_password)
public class AccountPasswordActivity extends BaseActivity {

    @ViewInject(R.id.rl_account_password_modify_password)
    private RelativeLayout rlModify;
    @ViewInject(R.id.rl_account_password_forget_password)
    private RelativeLayout rlForget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("手机支付密码");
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
    }

    /**
     * The annotation registers this private method for both rows. Adding a row means adding its id
     * here and a matching case below.
     */
    @Event(value = {R.id.rl_account_password_modify_password, R.id.rl_account_password_forget_password}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account_password_modify_password://修改支付密码
                // No check is done here. The change flow itself verifies the current password in
                // its first step.
                UtilsJump.jump2Act(this, AccountModifyPassword01Activity.class);
                break;
            case R.id.rl_account_password_forget_password://忘记支付密码

                UtilsJump.jump2Act(this, AccountFindPasswordActivity.class);
                break;
        }
    }

}
