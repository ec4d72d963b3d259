/*
 * Sends user feedback typed into the view: an empty text shows a toast, otherwise the input is
 * cleared, the text is sent, and a successful reply shows the server's description and closes the
 * screen.
 */
package com.lorrilor.gla.presenter;

import android.text.TextUtils;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.view.implview.MySettingOpinionView;

public class MySettingOpinionPresenter {

    private MySettingOpinionView view;
    public MySettingOpinionPresenter(MySettingOpinionView view){
        this.view=view;
    }

    /**
     * 意见反馈发送
     */
    public void sendOpinion(){
        String opononon = view.getOpinion();
        if(TextUtils.isEmpty(opononon)){
            UtilsToast.showShort("意见不能为空");
        }else{
            // The field is cleared before the request, so the text is gone from the screen even if
            // sending fails; the local variable still holds it for the call.
            view.cleanEdit();
            HttpDataResultMy.userFeedBack(opononon, new DataResult<CommonBean<DataBean>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean> result) {
                    // On failure no toast appears and the screen stays open.
                    if(result.isSuccess()){
                        UtilsToast.showShort(result.getData().getDes());
                        view.finishActivity();
                    }
                }
            });
        }

    }
}
