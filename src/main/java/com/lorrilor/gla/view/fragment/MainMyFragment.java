/*
 * Builds the profile tab: a header with the logged-in user's nickname, avatar, sex icon and
 * signature, plus a set of entries that open other screens. Each time the view is created or
 * resumed, init picks a header state from connectivity and login state. When logged in, it either
 * fetches the profile from the server or redraws it from preferences. getData hands its reply to
 * saveInfo, which writes each field to preferences, clears the refresh flag and calls fillInfo, so
 * the network path and the cached path end in the same drawing code. Clicks go through one
 * xUtils-bound handler that puts most entries behind a login check.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.constants.Constants;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.view.activity.AccountActivity;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;
import com.lorrilor.gla.view.activity.MallActivity;
import com.lorrilor.gla.view.activity.MyAccountLikeGameActivity;
import com.lorrilor.gla.view.activity.MyBrowseRecordActivity;
import com.lorrilor.gla.view.activity.MyCollectionActivity;
import com.lorrilor.gla.view.activity.MyCommentReplyActivity;
import com.lorrilor.gla.view.activity.MyDaShangRecordActivity;
import com.lorrilor.gla.view.activity.MyFollowActivity;
import com.lorrilor.gla.view.activity.MySettingActivity;
import com.lorrilor.gla.view.activity.MySystemMessageActivity;
import com.lorrilor.gla.view.activity.MyYaoqingmaActivity;
import com.lorrilor.gla.view.activity.MyYaoqingmaHasActivity;
import com.lorrilor.gla.view.activity.OrderActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * "My" tab. The header is drawn from profile values cached in preferences. The server is asked
 * again only while Constants.TAG_REFRSH_DATA_USER is true. Most entries below ask for login first.
 */
@ContentView(R.layout.fragment_main_my)
public class MainMyFragment extends BaseFragment {

    /**
     * Header widgets. When logged in, the name and first signature line are shown and the login
     * and register buttons are hidden; otherwise the reverse.
     */
    @ViewInject(R.id.iv_common_my_title_icon)
    private CircleImageView iv_common_my_title_icon;
    @ViewInject(R.id.btn_common_my_title_login)
    private Button btn_common_my_title_login;
    @ViewInject(R.id.btn_common_my_title_regist)
    private Button btn_common_my_title_regist;
    @ViewInject(R.id.tv_common_my_title_name)
    private TextView tv_common_my_title_name;
    @ViewInject(R.id.iv_common_my_title_sex)
    private ImageView iv_common_my_title_sex;
    @ViewInject(R.id.tv_common_my_title_edit)
    private TextView tv_common_my_title_edit;
    /**
     * Second signature line. It holds the text past the fourteenth character of a long signature.
     */
    @ViewInject(R.id.tv_common_my_title_edit2)
    private TextView tv_common_my_title_edit2;


    /**
     * Entry rows. Their clicks are handled by view id in onClick rather than through these fields.
     */
    @ViewInject(R.id.ll_my_dashang)
    private LinearLayout llMydashang;
    @ViewInject(R.id.ll_my_collection)//我的收藏
    private LinearLayout ll_my_collection;
    @ViewInject(R.id.rl_my_follow)
    private LinearLayout rlMyFollow;
    @ViewInject(R.id.rl_my_record)
    private LinearLayout rlMyReply;
    @ViewInject(R.id.rl_my_message)
    private LinearLayout rlMyMessage;
    @ViewInject(R.id.rl_my_share)
    private LinearLayout rlMyShare;
    @ViewInject(R.id.rl_my_setting)
    private LinearLayout rlMySetting;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtil.i("--------------------------------"+ UtilSPF.getString(getActivity(), "nick"));

        // init runs here and again in onResume. On first display both run, so while the refresh
        // flag is still true a second profile request can be sent before the first reply clears
        // it.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both signature lines are cleared first because fillInfo writes the second line only for
        // signatures longer than 14 characters. Without this, a shorter new signature would leave
        // the old second line on screen.
        tv_common_my_title_edit.setText("");//签名置空
        tv_common_my_title_edit2.setText("");
        init();
    }

    private void init() {

        // Offline, the header falls back to the login buttons and the default avatar, and the name
        // and signature visibility are left as they were.
        if (UtilNet.isConnected(getActivity())) { //网络通畅
            if (ifLogin()) {//登陆才显示呢称,签名
                //获取个人信息
                if ((boolean) UtilSPF.get(getActivity(), Constants.TAG_REFRSH_DATA_USER, true)) {
                    // The reply is asynchronous, so the visibility changes below take effect
                    // before fillInfo has written the fetched values.
                    getData();
                } else {
                    fillInfo();
                }

                tv_common_my_title_name.setVisibility(View.VISIBLE);
                tv_common_my_title_edit.setVisibility(View.VISIBLE);
                btn_common_my_title_login.setVisibility(View.INVISIBLE);
                btn_common_my_title_regist.setVisibility(View.INVISIBLE);
            } else {
                tv_common_my_title_name.setVisibility(View.INVISIBLE);
                tv_common_my_title_edit.setVisibility(View.INVISIBLE);
                btn_common_my_title_login.setVisibility(View.VISIBLE);
                btn_common_my_title_regist.setVisibility(View.VISIBLE);
                // Only the avatar is reset when logged out; the sex icon and the signature text
                // keep whatever they last showed.
                iv_common_my_title_icon.setImageResource(R.mipmap.default_crops_image);
            }
        } else {
            btn_common_my_title_login.setVisibility(View.VISIBLE);
            btn_common_my_title_regist.setVisibility(View.VISIBLE);
            iv_common_my_title_icon.setImageResource(R.mipmap.default_crops_image);
        }


    }


    /**
     * 获取个人信息
     */
    private void getData() {

        // Fields requested from the server. saveInfo stores each one under its own preference key,
        // with sinawb stored as "wb".
        String fields="nick,sex,icon,flag,qq,wx,sinawb,likegame,birthday";
        HttpDataResultMy.getUserInfo(fields,new DataResult<CommonBean<DataBean<UserproBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserproBean>> data) {
                // On failure the reply's description is toasted and nothing is saved, so the flag
                // stays true and the next init asks again.
                if (data.isSuccess()) {
                    saveInfo(data.getData().getUserpro());
                } else {
                    UtilsToast.showShort(data.getData().getDes());
                }

            }
        });
    }

    /**
     * 保存个人信息
     */
    private void saveInfo(UserproBean info) {
        // Written through the application context; fillInfo reads the same keys back through
        // x.app(). The header uses nick, icon, sex and flag.
        UtilSPF.put(x.app(), "nick", info.getNick());
        UtilSPF.put(x.app(), "sex", info.getSex());
        UtilSPF.put(x.app(), "icon", info.getIcon());
        UtilSPF.put(x.app(), "flag", info.getFlag());//签名
        UtilSPF.put(x.app(), "qq", info.getQq());
        UtilSPF.put(x.app(), "wx", info.getWx());
        UtilSPF.put(x.app(), "wb", info.getSinawb());
        UtilSPF.put(x.app(), "likegame", info.getLikegame());
        UtilSPF.put(x.app(), "birthday", info.getBirthday());

        // The flag is cleared only after every field has been written, so the cached path is taken
        // only once a full profile is stored.
        UtilSPF.put(x.app(), Constants.TAG_REFRSH_DATA_USER, false);

        fillInfo();
    }

    /**
     * 展示个人信息
     */
    private void fillInfo() {
        tv_common_my_title_name.setText(UtilSPF.getString(x.app(), "nick"));
        ImageLoader.setImagePhoto(UtilSPF.getString(x.app(), "icon"), iv_common_my_title_icon);
        //1男 2女
        String sex = UtilSPF.getString(x.app(), "sex");
        // An empty sex value leaves the current icon unchanged. "1" shows the male icon, and any
        // other non-empty value shows the female one.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                iv_common_my_title_sex.setImageResource(R.mipmap.system_sex_nan);
            } else {
                iv_common_my_title_sex.setImageResource(R.mipmap.system_sex_nv);
            }
        }

        String qianming = UtilSPF.getString(x.app(), "flag");
        if (TextUtils.isEmpty(qianming)) {
            tv_common_my_title_edit.setText("");
            tv_common_my_title_edit2.setText("");
        } else {
            // Signatures longer than 14 characters are split. A 20-character signature shows
            // characters 0 to 13 on the first line and the remaining 6 on the second. Signatures
            // of 14 or fewer characters go on the first line alone, and the second line keeps what
            // onResume cleared it to.
            if (qianming.length() > 14) {//换行
                tv_common_my_title_edit.setText(qianming.substring(0, 14));
                tv_common_my_title_edit2.setText(qianming.substring(14));
            } else {
                tv_common_my_title_edit.setText(qianming);
            }
        }
    }

    /**
     * 点击事件
     */
    @Event(type = View.OnClickListener.class, value = {R.id.iv_common_my_title_icon,
            R.id.btn_common_my_title_login, R.id.btn_common_my_title_regist, R.id.btn_my_account,
            R.id.btn_my_mall, R.id.btn_my_order, R.id.ll_my_dashang, R.id.ll_my_collection,
            R.id.rl_my_follow, R.id.rl_my_record, R.id.rl_my_reply, R.id.rl_my_message,
            R.id.rl_my_message, R.id.rl_my_share, R.id.rl_my_setting, R.id.btn_my_order_mini_game})
    private void onClick(View view) {
        // Icon, account, order, reward, collection, follow, reply, message and share each check
        // UtilsLogin.isLogin() and show the login dialog when it is false. Mall, browse record and
        // setting open directly. Login and register both open LoginAndRegisterActivity. Unlike the
        // header, these checks ignore connectivity.
        switch (view.getId()) {
            case R.id.iv_common_my_title_icon:
                if (UtilsLogin.isLogin()) {
                    UtilsNextActivity.toNextActivity(getActivity(), MyAccountLikeGameActivity.class);
                } else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.btn_common_my_title_login:
                UtilsJump.jump2Act(getActivity(), LoginAndRegisterActivity.class);
                break;
            case R.id.btn_common_my_title_regist:
                UtilsJump.jump2Act(getActivity(), LoginAndRegisterActivity.class);
                break;
            case R.id.btn_my_account:
                if (UtilsLogin.isLogin()){
                    UtilsJump.jump2Act(getContext(),AccountActivity.class);
                }else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.btn_my_mall:
                toIntegrationMall();
                break;
            case R.id.btn_my_order:
                if (UtilsLogin.isLogin()){
                    toMyOrder();
                }else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.ll_my_dashang:
                if (UtilsLogin.isLogin()) {
                    UtilsJump.jump2Act(getActivity(), MyDaShangRecordActivity.class);
                } else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.ll_my_collection:
                if (UtilsLogin.isLogin()){
                    toMyCollection();
                }else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.rl_my_follow:
                if (UtilsLogin.isLogin()){
                    toMyFollow();
                }else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.rl_my_record:
                toBrowseRecord();
                break;
            case R.id.rl_my_reply:
                if (UtilsLogin.isLogin()){
                    toCommentReply();
                }else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.rl_my_message:
                if (UtilsLogin.isLogin()){
                    toSystemMessage();
                }else {
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.rl_my_share:
                if (UtilsLogin.isLogin()){
                    // The stored "invitecode" picks the screen: an empty code opens
                    // MyYaoqingmaActivity, and any other value opens MyYaoqingmaHasActivity.
                    if (UtilSPF.getString(getActivity(), "invitecode").equals("")){
                        UtilsJump.jump2Act(getActivity(), MyYaoqingmaActivity.class);
                    }else{
                        UtilsJump.jump2Act(getActivity(), MyYaoqingmaHasActivity.class);
                    }
                }else{
                    UtilsLogin.toLoginDialog(getContext());
                }
                break;
            case R.id.rl_my_setting:
                toSetting();
                break;
        }

    }

    /**
     * 商城中心
     */
    public void toIntegrationMall(){
        // Each of these public helpers opens one screen with no login check of its own. Where a
        // check is needed, onClick makes it before calling the helper.
        UtilsJump.jump2Act(getActivity(), MallActivity.class);
    }
    /**
     * 我的订单
     */
    public void toMyOrder(){
        UtilsJump.jump2Act(getActivity(), OrderActivity.class);
    }
    /**
     * 我的收藏
     */
    public void toMyCollection(){
        UtilsJump.jump2Act(getActivity(), MyCollectionActivity.class);
    }
    /**
     * 我的关注
     */
    public void toMyFollow(){
        UtilsJump.jump2Act(getActivity(), MyFollowActivity.class);
    }
    /**
     * 浏览记录
     */
    public void toBrowseRecord(){
        UtilsJump.jump2Act(getActivity(), MyBrowseRecordActivity.class);
    }
    /**
     * 评论与回复
     */
    public void toCommentReply(){
        UtilsJump.jump2Act(getActivity(), MyCommentReplyActivity.class);
    }
    /**
     * 系统消息
     */
    public void toSystemMessage(){
        UtilsJump.jump2Act(getActivity(), MySystemMessageActivity.class);
    }
    /**
     * 我的设置
     */
    public void toSetting(){
        UtilsJump.jump2Act(getActivity(), MySettingActivity.class);
    }
    /**
     * 获取登陆信息
     */
    public String getMyInfo(){
        return null;
    }
    /**
     * 修改登录信息
     */
    public void setMyInfo(){

    }

    /**
     * Returns true only when the device is online and UtilsLogin reports a login. init calls this
     * after its own connectivity check, so there the network test runs twice.
     */
    public boolean ifLogin() {
        //网络通畅并且登陆过，否则显示为注册登陆按钮
        if (UtilNet.isConnected(getContext())) {
            if (UtilsLogin.isLogin()) {
                return true;
            }
        }
        return false;
    }
}
