/*
 * Drives login, third-party login, registration and SMS-code requests for either a login/register
 * view or a splash view. A null login view means the splash screen is the caller. Input fields are
 * checked in order, and the first missing one produces a toast. Otherwise the request goes through
 * a LoginAndRegisterDeal, whose listener routes success or failure to whichever host is present. A
 * third-party login that is not yet authorized first copies the provider's profile: it downloads
 * the icon, uploads it, stores nick, icon and sex locally, updates the user record, and only then
 * navigates.
 */
package com.lorrilor.gla.presenter;

import android.widget.EditText;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsGson;
import com.lorrilor.applibrary.test.xUtils.http.MyCallBack;
import com.lorrilor.applibrary.test.xUtils.http.MyHttpUtil;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.imageloader.ImageUpLoader;
import com.lorrilor.gla.manage.imageloader.ImageUploaderResult;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.DataLoginBean;
import com.lorrilor.gla.model.bean.ThiredPartInfoBean;
import com.lorrilor.gla.model.bean.UserAddressBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.model.bean.UserstatusBean;
import com.lorrilor.gla.model.deal.LoginAndRegisterDeal;
import com.lorrilor.gla.model.deal.impldeal.LoginAndRegisterImpl;
import com.lorrilor.gla.utils.UtilIamge;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.view.implview.LoginAndRegisterView;
import com.lorrilor.gla.view.implview.SplashView;

import java.io.File;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class LoginAndRegisterPresenter1 {
	private LoginAndRegisterView loginAndRegisterView;
	/**
	 * Created in the constructor; the login, registration and SMS-code requests all go through it.
	 */
	private LoginAndRegisterImpl loginAndRegisterImpl;
	/**
	 * Used in place of the login view when that view is null, in login, thirdPartyLogin, upIcon
	 * and upData.
	 */
	private SplashView splashView;

	public LoginAndRegisterPresenter1(LoginAndRegisterView loginAndRegisterView,
									  SplashView splashView) {
		this.loginAndRegisterView = loginAndRegisterView;
		this.splashView=splashView;
		loginAndRegisterImpl = new LoginAndRegisterDeal();
	}

	public void toFotgetpwdActivity() {
		loginAndRegisterView.toForgetPwd();
	}

	//登录接口
	public void login(final String pttype, String username,
			String password) {
		// Username is checked before password, so when both are empty only the username prompt
		// appears.
		if (username == null || username.equals("")) {
			loginAndRegisterView.showToast("请输入用户名");
		} else if (password == null || password.equals("")) {
			loginAndRegisterView.showToast("请输入密码");
		} else {
			loginAndRegisterImpl.accountLogin(username, password,pttype,
					new LoginAndRegisterImpl.OnLoginListener() {

						@Override
						public void onSuccess(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> result) {
							// When the caller is the splash screen, it is closed instead of the
							// main screen being opened.
							if (loginAndRegisterView==null){
								splashView.finishThisActivity();
							}else{
								loginAndRegisterView.toMainActivity();
							}
						}

						@Override
						public void onFailed(String remind) {
							// On the splash path, a failed login calls UtilsLogin.setLoginOut
							// before moving to the main screen and showing the reason.
							if (loginAndRegisterView==null){
								UtilsLogin.setLoginOut();
								splashView.errorToMainActivity();
								splashView.showToast(remind);
							}else {
								loginAndRegisterView.showToast(remind);
							}
						}
	                });
		}

	}
	//第三方登录
	public void thirdPartyLogin(final String pttype, final String openid, final ThiredPartInfoBean bean, final Boolean authorized) {
		// The openid is passed as both username and password, so the provider's id serves as the
		// account credential.
		loginAndRegisterImpl.accountLogin(openid, openid, pttype, new LoginAndRegisterImpl.OnLoginListener() {
			@Override
			public void onSuccess(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> result) {
				LogUtil.i("==========result============" + result.toString());
				LogUtil.i("=========授权状态====================" + String.valueOf(authorized));
					// In the unauthorized case, navigation waits until the profile update in
					// upData succeeds; this class never navigates from a failed download, upload
					// or update.
					if (!authorized){
					//未授权时同步第三方头像和资料
					dwomIcon(bean);
				}else {
					if (loginAndRegisterView == null) {
						splashView.finishThisActivity();
					} else {
						loginAndRegisterView.toMainActivity();
					}
				}

			}

			@Override
			public void onFailed(String remind) {
				if (loginAndRegisterView==null){
					splashView.showToast(remind);
				}else {
					loginAndRegisterView.showToast(remind);
				}
			}
		});
	}

	/**
	 * Downloads the provider's icon into the file from UtilIamge.getFill, then uploads the saved
	 * file. Only the success callback is handled.
	 */
	private void dwomIcon(final ThiredPartInfoBean bean) {
		final File file = UtilIamge.getFill();
		MyHttpUtil.DownLoadFile(bean.getIcon(), file
				.getPath(), new MyCallBack<File>() {

			@Override
			public void onSuccess(File result) {
				super.onSuccess(result);
				upIcon(result, bean);
			}

		});

	}

	/**
	 * Both branches upload the same file and differ only in which host supplies the Context.
	 */
	private void upIcon(final File result, final ThiredPartInfoBean bean) {
		if (loginAndRegisterView==null){
			ImageUpLoader.upFileComplete(splashView.getContext(), result.getName(),
					result.getPath(), new ImageUploaderResult() {
						@Override
						public void onSuccess() {
							super.onSuccess();
							upData(bean, result.getName());
						}
					});
		}else{
			ImageUpLoader.upFileComplete(loginAndRegisterView.getContext(), result.getName(),
					result.getPath(), new ImageUploaderResult() {
						@Override
						public void onSuccess() {
							super.onSuccess();
							upData(bean, result.getName());
						}
					});

		}

	}

	/**
	 * The bean's icon is replaced with the uploaded file name before it is stored and serialized,
	 * so the update carries that name rather than the provider's icon address. Nick, icon and sex
	 * are written to preferences before the request is sent.
	 */
	private void upData(ThiredPartInfoBean bean, String name) {
		bean.setIcon(name);
		UtilSPF.put(x.app(), "nick", bean.getNick());
		UtilSPF.put(x.app(), "icon", bean.getIcon());
		UtilSPF.put(x.app(), "sex", bean.getSex());
		String data = UtilsGson.GsonString(bean);
		LogUtil.i("===========data=================" + data);
		HttpDataResultMy.userUpdate(data, new DataResult<CommonBean<DataBean<UserproBean>>>() {

			@Override
			public void onSuccessData(CommonBean<DataBean<UserproBean>> result) {
				if (loginAndRegisterView==null){
					splashView.finishThisActivity();
				}else {
					loginAndRegisterView.toMainActivity();
				}
			}
		});
	}

	/**
	 * Fields are checked in this order: phone, code, password, then length. For example, "abc12"
	 * (5 characters) gets the length prompt, while "abc123" goes on to the request.
	 */
	public void register(final String pttype, String username,
			String password, String sms) {
		if (username.equals("") || username == null) {
			loginAndRegisterView.showToast("请输入手机号");
		} else if (sms.equals("") || sms == null) {
			loginAndRegisterView.showToast("请输入验证码");
		} else if (password.equals("") || password == null) {
			loginAndRegisterView.showToast("请输入密码");
		} else if (password.length() < 6) {
			loginAndRegisterView.showToast("请输入6-16位英文数字密码");
		} else {
			loginAndRegisterImpl.accountRegister(username, password, sms,pttype,
					new LoginAndRegisterImpl.OnRegisterListener() {

						// Unlike login, registration always reports to the login view and has no
						// splash fallback.
						@Override
						public void onSuccess(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> result) {
							loginAndRegisterView.showToast("注册成功");
							loginAndRegisterView.toNextStep();
						}

						@Override
						public void onFailed(String remind) {
							loginAndRegisterView.showToast(remind);
						}
	                });
		}

	}

	/**
	 * The phone number comes from the EditText passed in. Both outcomes are shown with Toast
	 * directly rather than through the view.
	 */
	public void getSms(EditText etSms) {
		String phone = etSms.getText().toString();
		if (phone.equals("") || phone == null) {
			loginAndRegisterView.showToast("请输入手机号");
		} else {
			loginAndRegisterImpl.getRegisterSms(phone,
					new LoginAndRegisterImpl.OnGetSmsListener() {

						@Override
						public void onSuccess(CommonBean<DataBean> result) {
							Toast.makeText(x.app(), "发送验证码成功",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFailed(String remind) {
							Toast.makeText(x.app(), remind,
									Toast.LENGTH_SHORT).show();
						}
					});
		}

	}
}
