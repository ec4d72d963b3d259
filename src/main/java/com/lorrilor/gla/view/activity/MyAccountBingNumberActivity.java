/*
 * First step of phone binding: the screen implements CommonView so that
 * MyAccountBindNumberPresenter, created in onCreate with this activity, can reach getName, st and
 * toNext. The next button only calls the presenter's next().
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.MyAccountBindNumberPresenter;
import com.lorrilor.gla.view.implview.CommonView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
* 我的-设置-绑定手机号码

*/
@ContentView(R.layout.activity_my_account_bindnumber)
public class MyAccountBingNumberActivity extends BaseActivity implements CommonView {

    @ViewInject(R.id.et_my_bindnumber_number)
    private EditText et_my_bindnumber_number;
    private MyAccountBindNumberPresenter myBindNumberPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("绑定手机号");
        setLeftArrow(R.drawable.app_back);
        myBindNumberPresenter = new MyAccountBindNumberPresenter(this);
    }

    /**
     * 点击事件监听
     * @param v
     */
    @Event(value = {R.id.btn_my_bindnumber_next})
    private void click(View v){
        switch (v.getId()){
            case R.id.btn_my_bindnumber_next:
                myBindNumberPresenter.next();
                break;
        }
    }

    @Override
    public String getName() {
        // Returns the typed text as is, untrimmed.
        return et_my_bindnumber_number.getText().toString();
    }

    @Override
    public void st(String str) {
        showToast(str);
    }

    /**
     * sl has an empty body on this screen.
     */
    @Override
    public void sl(String str) {

    }


    @Override
    public void toNext(String number) {
        // The number goes to MyAccountBingNumberSetPwActivity, whose getExtra reads the "extra"
        // string; finish drops this screen so back does not return to it.
        UtilsNextActivity.toNextActivity(this,MyAccountBingNumberSetPwActivity.class,number);
        finish();



    }
}
