/*
 * Runs the change-password screen and acts as the view side of MySettingModifyPassWordPresenter.
 * The confirm button calls presenter.upPW(), which reads the three inputs through getNumber,
 * getOncePw and getNewPw. The presenter then calls back clean to empty the inputs, or setting to
 * route by the stored "pursepw" value.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.MySettingModifyPassWordPresenter;
import com.lorrilor.gla.view.implview.MySettingModifyPassWordView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码
 */
@ContentView(R.layout.activity_my_setting__modify_pw)
public class MySettingModifyPassWordActivity extends BaseActivity implements MySettingModifyPassWordView {

    @ViewInject(R.id.et_my_setting_modify_pw_number)
    private EditText et_my_setting_modify_pw_number;
    @ViewInject(R.id.et_my_setting_modify_pw_once)
    private EditText et_my_setting_modify_pw_once;
    @ViewInject(R.id.et_my_setting_modify_pw_new)
    private EditText et_my_setting_modify_pw_new;
    /**
     * Created in onCreate, so it exists before the confirm button can be tapped.
     */
    MySettingModifyPassWordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("修改密码");
        setLeftArrow(R.drawable.app_back);
        presenter = new MySettingModifyPassWordPresenter(this);
    }

    @Event({R.id.btn_my_setting_modify_pw_sure})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.btn_my_setting_modify_pw_sure:

                // The presenter pulls field values through the getters below rather than receiving
                // them as arguments.
                presenter.upPW();
                break;
        }
    }

    @Override
    public String getNumber() {
        // Returns the field text as typed, possibly empty; nothing here trims or checks it.
        return et_my_setting_modify_pw_number.getText().toString();
    }

    @Override
    public String getOncePw() {
        return et_my_setting_modify_pw_once.getText().toString();
    }

    @Override
    public String getNewPw() {
        return et_my_setting_modify_pw_new.getText().toString();
    }

    //查看该用户是设置了交易密码
    @Override
    public void setting() {
        // A stored "0" opens AccountSetPasswordActivity and "1" opens AccountPasswordActivity. Any
        // other value just closes this screen.
        if (UtilSPF.getString(MySettingModifyPassWordActivity.this, "pursepw").equals("0")) {//没有设置密码
            UtilsJump.jump2Act(MySettingModifyPassWordActivity.this, AccountSetPasswordActivity.class);
        } else if (UtilSPF.getString(MySettingModifyPassWordActivity.this, "pursepw").equals("1")) {//设置了密码
            UtilsJump.jump2Act(MySettingModifyPassWordActivity.this, AccountPasswordActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void clean() {
        // Empties all three inputs so a retry starts from blank fields.
        et_my_setting_modify_pw_number.setText("");
        et_my_setting_modify_pw_once.setText("");
        et_my_setting_modify_pw_new.setText("");


    }
}
