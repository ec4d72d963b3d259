/*
 * Second step of phone binding, where the user enters an SMS code and a password. Both clicks
 * forward to MyAccountBingNumberSetPwPresenter, for which this view offers getExtra, getSms and
 * getPw. finishBinding ends the flow by notifying "userInfo" observers, opening MyAccountActivity
 * and finishing.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.MyAccountBingNumberSetPwPresenter;
import com.lorrilor.gla.utils.ObserverManager;
import com.lorrilor.gla.utils.TimeUtils;
import com.lorrilor.gla.view.implview.MyAccountBingNumberSetPwView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
* 我的-设置-绑定手机号码-设置密码

*/
@ContentView(R.layout.activity_my_account_bindnumber_setpw)
public class MyAccountBingNumberSetPwActivity extends BaseActivity implements MyAccountBingNumberSetPwView{

    @ViewInject(R.id.et_setpw_sms)
    private EditText et_setpw_sms;
    @ViewInject(R.id.tv_setpw_getsms)
    private TextView tv_setpw_getsms;
    @ViewInject(R.id.et_setpw_password)
    private EditText et_setpw_password;
    @ViewInject(R.id.btn_setpw_ok)
    private Button btn_setpw_ok;
    MyAccountBingNumberSetPwPresenter pwPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("绑定手机号码");
        setLeftArrow(R.drawable.app_back);
        pwPresenter=new MyAccountBingNumberSetPwPresenter(this);
        // The timer is bound to the get-code text with the label "获取", and RunTimer is called once
        // here at creation rather than from the tap handler; the instance is not kept in a field.
        TimeUtils timeUtils=new TimeUtils(tv_setpw_getsms,"获取");
        timeUtils.RunTimer();
    }



    @Event(value = {R.id.tv_setpw_getsms,R.id.btn_setpw_ok})
    private void click(View view){
        switch (view.getId()){
            case R.id.tv_setpw_getsms:
                pwPresenter.getSms();
                break;
            case R.id.btn_setpw_ok:
                pwPresenter.ok();
                break;
        }
    }

    /**
     * Empty body: the code field is filled only by the user.
     */
    @Override
    public void setSms(String sms) {
    }

    @Override
    public String getExtra() {
        // Reads the "extra" string from the launching intent; Intent.getStringExtra returns null
        // when it is absent.
        return getIntent().getStringExtra("extra");
    }

    @Override
    public String getSms() {
        return et_setpw_sms.getText().toString();
    }

    @Override
    public String getPw() {
        return et_setpw_password.getText().toString();
    }

    @Override
    public void finishBinding() {
        // Observers registered under "userInfo" are told first, then MyAccountActivity is opened
        // and this screen finished.
        ObserverManager.getInstance().notifyObserver("userInfo");
        UtilsJump.jump2Act(MyAccountBingNumberSetPwActivity.this,MyAccountActivity.class);
        finish();
    }
}
