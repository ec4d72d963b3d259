/*
 * Runs account login, phone registration and the registration SMS request through the login HTTP
 * helper. On success, login and registration cache profile, status and purse values in shared
 * preferences through UtilSPF, using the application context from x.app(). Both parse the same
 * four-part DataLoginBean and write mostly the same keys, so code that later reads keys such as
 * uuid, nick or coin sees these values only after one of them has succeeded. Every listener call
 * comes from the DataResult callback after the preference writes.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.DataLoginBean;
import com.lorrilor.gla.model.bean.UserAddressBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.model.bean.UserstatusBean;
import com.lorrilor.gla.model.deal.impldeal.LoginAndRegisterImpl;
import com.lorrilor.gla.utils.UtilsAddress;
import com.lorrilor.gla.utils.UtilsLogin;

import org.xutils.x;

public class LoginAndRegisterDeal implements LoginAndRegisterImpl {
    // 账号密码登录
    @Override
    public void accountLogin(final String username, final String password, final String pttype, final OnLoginListener onLoginListener) {
        HttpDataResultLogin.login(username, password, pttype, new DataResult<CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> result) {
                if (result.isSuccess()) {

                    // pttype picks the stored login type: phone, qq, wx and wb map to phone_login,
                    // qq_login, wx_login and xlwb_login. Any other value makes no setLoginType
                    // call, so a pttype such as email leaves the login type as it was.
                    switch (pttype) {
                        case "phone":
                            UtilsLogin.setLoginType("phone_login");     // 记录登录类型
                            break;
                        case "qq":
                            UtilsLogin.setLoginType("qq_login");
                            break;
                        case "wx":
                            UtilsLogin.setLoginType("wx_login");
                            break;
                        case "wb":
                            UtilsLogin.setLoginType("xlwb_login");
                            break;
                    }

                    // The values come from different parts of the reply. uuid, nick, phone, sex,
                    // invitecode and icon come from userpro, zdid comes from userstatus, and coin,
                    // scoin and pursepw come from userpurse. The chained getters assume each part
                    // is non-null.
                    UtilSPF.put(x.app(), "uuid", result.getData().getUserpro().getUuid());      // 用户唯一号
                    UtilSPF.put(x.app(), "nick", result.getData().getUserpro().getNick());      // 用户昵称
                    UtilSPF.put(x.app(), "phone", result.getData().getUserpro().getPhone());    // 用户账号
                    UtilSPF.put(x.app(), "zdid", result.getData().getUserstatus().getZdid());
                    UtilSPF.put(x.app(), "sex", result.getData().getUserpro().getSex());        // 用户性别
                    // username and password are the values passed in by the caller, not server
                    // data, and they are saved exactly as given.
                    UtilSPF.put(x.app(), "username", username);                                 // 电话号
                    UtilSPF.put(x.app(), "password", password);                                 // 用户密码
                    // Only the login path reads useraddress and invitecode; registration stores
                    // neither.
                    UtilsAddress.setDefaultAddress(result.getData().getUseraddress().getAddefault());// 设置默认收货地址
                    UtilSPF.put(x.app(), "invitecode", result.getData().getUserpro().getInvitecode());
                    UtilSPF.put(x.app(), "coin", result.getData().getUserpurse().getCoin());       // 分币
                    UtilSPF.put(x.app(), "scoin", result.getData().getUserpurse().getScoin());          // 甲币
                    UtilSPF.put(x.app(), "pursepw", result.getData().getUserpurse().getPursepw());
                    UtilSPF.put(x.app(), "icon", result.getData().getUserpro().getIcon());

                    // The listener runs after every put call has returned, so its handler can read
                    // the new values at once.
                    onLoginListener.onSuccess(result);

                } else {
                    // On failure only the des text from the reply data goes to the listener, not
                    // the whole reply.
                    onLoginListener.onFailed(result.getData().getDes());
                }
            }
        });
    }

    // 手机账号注册
    @Override
    public void accountRegister(final String username, final String password, String sms, final String pttype, final OnRegisterListener onRegisterListener) {
        // The third argument is sent as an empty string. pttype goes to the server, but on success
        // the login type is always stored as phone_login, whatever pttype was.
        HttpDataResultLogin.regist(username, password, "", sms, pttype, new DataResult<CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean,UserAddressBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean,UserAddressBean>> result) {
                if (result.isSuccess()) {
                    UtilsLogin.setLoginType("phone_login");         // 保存登录类型
                    UtilSPF.put(x.app(), "uuid", result.getData().getUserpro().getUuid());
                    UtilSPF.put(x.app(), "nick", result.getData().getUserpro().getNick());
                    UtilSPF.put(x.app(), "phone", result.getData().getUserpro().getPhone());
                    UtilSPF.put(x.app(), "zdid", result.getData().getUserstatus().getZdid());
                    UtilSPF.put(x.app(), "sex", result.getData().getUserpro().getSex());
                    UtilSPF.put(x.app(), "username", username);
                    UtilSPF.put(x.app(), "password", password);
                    UtilSPF.put(x.app(), "coin", result.getData().getUserpurse().getCoin());       // 分币
                    UtilSPF.put(x.app(), "scoin", result.getData().getUserpurse().getScoin());          // 甲币
                    UtilSPF.put(x.app(), "pursepw", result.getData().getUserpurse().getPursepw());
                    UtilSPF.put(x.app(), "icon", result.getData().getUserpro().getIcon());

                    onRegisterListener.onSuccess(result);
                } else {
                    onRegisterListener.onFailed(result.getData().getDes());
                }
            }
        });
    }

    // 获得注册短信验证码
    @Override
    public void getRegisterSms(String phone, final OnGetSmsListener onGetSmsListener) {
        // Nothing is stored here. On failure only des from the reply data is forwarded, the same
        // way login and registration report failure.
        HttpDataResultLogin.getRegistSms(phone, new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if (result.isSuccess()) {
                    onGetSmsListener.onSuccess(result);
                } else {
                    onGetSmsListener.onFailed(result.getData().getDes());
                }
            }
        });
    }

}
