/*
 * Final step of changing the payment password: the user re-enters the new password. If it matches
 * the one passed from the previous step, it is sent to the server with
 * HttpDataResultMall.modifyuserModifedpaypw. On success the server's message is shown, the
 * "pursepw" preference is set to "1" and the screen closes. The Finish button follows the same
 * grey/blue styling, driven by the password view's change and finish callbacks.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.jungly.gridpasswordview.GridPasswordView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_account_modifypassword03)
public class AccountModifyPassword03Activity extends BaseActivity {

    @ViewInject(R.id.password_account_modifypassword03_input)
    private GridPasswordView passwordInput;
    @ViewInject(R.id.btn_account_modifypassword03_finish)
    private Button btnFinish;
    /**
     * Holds the new password from the previous step, read once in initData from the "password"
     * extra. The click handler calls equals on it, so the extra must be present.
     */
    private String onePassword;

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
        // This is read before the listener is attached, and the comparison in onClick depends on
        // it.
        onePassword = getIntent().getStringExtra("password");
        passwordInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                btnFinish.setClickable(false);
                btnFinish.setTextColor(getResources().getColor(R.color.black999999));
                btnFinish.setBackgroundResource(R.mipmap.account_huianniu);
            }

            @Override
            public void onInputFinish(String psw) {
                btnFinish.setClickable(true);
                btnFinish.setTextColor(getResources().getColor(R.color.whiteffffff));
                btnFinish.setBackgroundResource(R.mipmap.account_lananniu);

            }
        });

    }

    @Event(value = {R.id.btn_account_modifypassword03_finish}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account_modifypassword03_finish://完成
                if (passwordInput.getPassWord().length() == 6) {
                    // Example: a first entry of 123456 and a second of 123465 both pass the length
                    // check but fail here, so the mismatch toast is shown and no network call is
                    // made.
                    if (onePassword.equals(passwordInput.getPassWord())) {
                        //修改支付密码
                        HttpDataResultMall.modifyuserModifedpaypw(passwordInput.getPassWord(), new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> data) {
                                if (data.isSuccess()) {
                                    showToast(data.getData().getDes());
                                    // The flag is written through x.app(), the application
                                    // context, rather than through this activity.
                                    UtilSPF.put(x.app(), "pursepw", "1");
                                    finish();
                                }
                            }
                        });

                    } else {
                        showToast("两次输入密码不一致");
                    }
                }
                break;
        }

    }

}
