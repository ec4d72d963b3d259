/*
 * Second step of binding a phone number; the number comes from the view's extra. getSms requests a
 * code for that number. ok checks the password and the code, then calls ptBind with type "phone".
 * On success, the number is saved to preferences under "phone" and the view finishes binding. Any
 * other outcome only toasts the server's description.
 */
package com.lorrilor.gla.presenter;

import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.view.implview.MyAccountBingNumberSetPwView;

import org.xutils.x;

public class MyAccountBingNumberSetPwPresenter {
	MyAccountBingNumberSetPwView myAccountBingNumberSetPwView;

	public MyAccountBingNumberSetPwPresenter(
			MyAccountBingNumberSetPwView myAccountBingNumberSetPwView) {
		this.myAccountBingNumberSetPwView = myAccountBingNumberSetPwView;
	}

	/**
	 * 获取验证码
	 */
	public void getSms() {
		HttpDataResultLogin.getRegistSms(myAccountBingNumberSetPwView.getExtra(),
				new DataResult<CommonBean<DataBean>>() {

					@Override
					public void onSuccessData(CommonBean<DataBean> result) {
						// Both branches show the same description; success changes nothing else
						// here.
						if (result.isSuccess()) {
							Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	public void ok() {
		String pw = myAccountBingNumberSetPwView.getPw();
		// Each failed check toasts and returns before any request is sent, with the password
		// checked before the code.
		if (pw == null || pw.equals("")) {
			UtilsToast.showShort("密码不能为空");
			return;
		} else if (myAccountBingNumberSetPwView.getSms().equals("") || myAccountBingNumberSetPwView.getSms() == null) {
			UtilsToast.showShort("请输入验证码");
			return;
		}
		HttpDataResultMy.ptBind("phone", myAccountBingNumberSetPwView.getExtra(), 
						myAccountBingNumberSetPwView.getPw(), 
						myAccountBingNumberSetPwView.getSms(), 
				new DataResult<CommonBean<DataBean>>() {

					@Override
					public void onSuccessData(CommonBean<DataBean> result) {
						if (result.isSuccess()) {
							UtilsToast.showShort(result.getData().getDes());
							// The number is read from the view again inside the callback, after
							// the request has completed.
							UtilSPF.put(x.app(), "phone", myAccountBingNumberSetPwView.getExtra());
							myAccountBingNumberSetPwView.finishBinding();
						} else {
							Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
