/*
 * Checks a phone number entered for account binding and requests an SMS code for it. The number
 * must be non-empty and exactly 11 characters before the request is made. The view advances with
 * the number only when the server reports success. The server's description is toasted in either
 * case.
 */
package com.lorrilor.gla.presenter;

import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.view.implview.CommonView;

import org.xutils.x;

public class MyAccountBindNumberPresenter {
	private CommonView commonView;

	public MyAccountBindNumberPresenter(CommonView commonView) {
		this.commonView = commonView;
	}

	public void next() {
		final String number = commonView.getName();
		if (number.equals("") || number == null) {
			commonView.st("号码不能为空");
		} else if (number.length() != 11) {
			commonView.st("请输入手机号码");
		} else {
			HttpDataResultLogin.getRegistSms(number,
					new DataResult<CommonBean<DataBean>>() {

						@Override
						public void onSuccessData(CommonBean<DataBean> result) {
							if (result.isSuccess()) {
								commonView.toNext(number);
								Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

}
