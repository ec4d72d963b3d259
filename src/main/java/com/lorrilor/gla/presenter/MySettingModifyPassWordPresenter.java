/*
 * Validates a password change entered in the view and sends it to the server. upPW reads the phone
 * number, old password and new password, shows a toast for the first rule that fails, and only
 * sends the request when all pass.
 */
package com.lorrilor.gla.presenter;

import android.text.TextUtils;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.view.implview.MySettingModifyPassWordView;

public class MySettingModifyPassWordPresenter {
    MySettingModifyPassWordView view;
    public MySettingModifyPassWordPresenter(MySettingModifyPassWordView view){
        this.view=view;
    }

    public void upPW(){
        String number = view.getNumber();
        String oncePW = view.getOncePw();
        String newPw = view.getNewPw();
        // The checks run in order (number, old password, new password, then sameness), so only one
        // message is shown per call.
        if (TextUtils.isEmpty(number)){
            UtilsToast.showShort("手机号不能为空");
        }else if (TextUtils.isEmpty(oncePW)){
            UtilsToast.showShort("原密码不能为空");
        }else if (TextUtils.isEmpty(newPw)){
            UtilsToast.showShort("新密码不能为空");
        }else if(oncePW.equals(newPw)){
            UtilsToast.showShort("新密码不能为原密码");
        }else {
            HttpDataResultMy.upPW(number, oncePW, newPw, new DataResult<CommonBean<DataBean>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean> result) {
                    // The server's description is shown; view.setting() is called only when
                    // isSuccess is true.
                    UtilsToast.showShort(result.getData().getDes());
                    if (result.isSuccess()) {
                        view.setting();
                    }
                }
            });
        }
    }
}
