/*
 * Loads and edits the user's profile and binds third-party accounts. getUserInfo requests a fixed
 * comma-separated list of profile fields and passes the userpro record to the view. upDate gathers
 * nick, age, birthday and sex from the view and sends them as JSON. On success, it caches them,
 * sets a refresh flag and closes the view. ptBind links an account and then reloads the profile.
 */
package com.lorrilor.gla.presenter;

import android.text.TextUtils;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsGson;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.constants.Constants;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserAccoountInfoBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.view.implview.MyAccountView;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class MyAccountPresenter {
	private MyAccountView view;
	public MyAccountPresenter(MyAccountView view) {
		this.view = view;
	}
	/**
	 * These are fields rather than locals because the upDate success callback reads them after the
	 * request returns.
	 */
	String nick,age,birthday,sex;

	/**
	 * 获取用户信息
	 */
	public void getUserInfo() {
		HttpDataResultMy.getUserInfo("nick,icon,sex,birthday,flag,likegame,wx,qq,sinawb,phone",
				new DataResult<CommonBean<DataBean<UserproBean>>>() {

					@Override
					public void onSuccessData(
							CommonBean<DataBean<UserproBean>> result) {
						view.setDate(result.getData().getUserpro());
					}
				});
	}
 
	/**
	 * 更新
	 */
	public void upDate() {
		LogUtil.i("myAccountView.getNick()==========" + view.getNick());
		// Empty or null values become "", so the JSON carries empty strings instead of nulls. Sex
		// is taken from the view as it is.
		if (TextUtils.isEmpty(view.getNick())){
			nick="";
		}else{
			nick=view.getNick();
		}
		if (TextUtils.isEmpty(view.getAge())){
			age="";
		}else{
			age=view.getAge();
		}
		if (TextUtils.isEmpty(view.getBirthday())){
			birthday="";
		}else{
			birthday=view.getBirthday();
		}
		sex=view.getSex();
		// This JSON is only logged; the request serializes a fresh bean built from the same four
		// values.
		String json = UtilsGson.GsonString
				(new UserAccoountInfoBean(age,birthday,nick,sex));
		LogUtil.i("S=========="+json);
		HttpDataResultMy.userUpdate(
				UtilsGson.GsonString(new UserAccoountInfoBean(
						age,
						birthday,
						nick,
						sex)),
				new DataResult<CommonBean<DataBean<UserproBean>>>() {

					@Override
					public void onSuccessData(
							CommonBean<DataBean<UserproBean>> result) {
						UtilSPF.put(x.app(), "nick", nick);
						UtilSPF.put(x.app(), "birthday", birthday);
						UtilSPF.put(x.app(),"sex",sex);
						// Stores true under Constants.TAG_REFRSH_DATA_USER along with the cached
						// fields. Age is sent to the server but is not cached.
						UtilSPF.put(x.app(), Constants.TAG_REFRSH_DATA_USER, true);
						view.finsh();
					}
				});
	}

	/**
	 * 绑定第三方账号
	 */
	public void ptBind() {
		String ptType = view.getPtType();
		String openid = view.getOpenId();
		// The openid fills both the id and password positions and the code is empty. The phone
		// binding presenter fills the same positions with the number, the password and the SMS
		// code.
		HttpDataResultMy.ptBind(ptType, openid ,openid,"", 
				new DataResult<CommonBean<DataBean>>() {

					@Override
					public void onSuccessData(CommonBean<DataBean> result) {
						UtilsToast.showShort(result.getData().getDes());
						// Reloading after the bind lets the view show the updated account fields.
						getUserInfo();
					}

				});
	}

}
