/*
 * Shows the user's own invite code alongside the code that invited this account, and shares a link
 * carrying the user's code to five platforms through the Umeng share SDK. Both codes come from
 * preferences: "uuid" for the user, and "invitecode", which MyYaoqingmaActivity saves after a
 * successful submission. Each share builds its link at call time and reports the outcome through
 * UtilsShareCallBack.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.utils.UtilStatusBar;
import com.lorrilor.gla.utils.UtilsShareCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_yaoqingmahas)
public class MyYaoqingmaHasActivity extends BaseActivity {


    @ViewInject(R.id.tv_my_yaoqingmahas_code)
    private TextView tvCode;
    @ViewInject(R.id.tv_my_yaoqingma_invitecode)
    private TextView tvInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilStatusBar.setWindowStatusBarColor(MyYaoqingmaHasActivity.this,R.color.blue023e7b);
        setToolbar("我的邀请码");
        setToolbarColor(R.color.blue023e7b);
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
        // Reads the inviter's code saved by MyYaoqingmaActivity and wraps it in quotes inside the
        // sentence.
        tvInviteCode.setText("你的帐号已被“"+UtilSPF.getString(this,"invitecode")+"”邀请");
        // The user's own code, the same uuid that share() puts in both the text and the link.
        tvCode.setText(UtilSPF.getString(MyYaoqingmaHasActivity.this,"uuid"));
    }

    @Event(type = View.OnClickListener.class, value = {
            R.id.ll_myyaoqingma_share_weixinpengyou,
            R.id.ll_myyaoqingma_share_pengyouquan,
            R.id.ll_myyaoqingma_share_qqhaoyou,
            R.id.ll_myyaoqingma_share_qqkongjian,
            R.id.ll_myyaoqingma_share_weibo,
            R.id.btn_my_yaoqingma_sure})
    private void onClick(View view) {
        // Each share row toasts its platform label, then opens the share for that platform.
        switch (view.getId()) {
            case R.id.ll_myyaoqingma_share_weixinpengyou:
                showToast("微信分享");
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_myyaoqingma_share_pengyouquan:
                showToast("朋友圈分享");
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_myyaoqingma_share_qqhaoyou:
                showToast("QQ好友分享");
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_myyaoqingma_share_qqkongjian:
                showToast("qq空间分享");
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_myyaoqingma_share_weibo:
                showToast("微博分享");
                share(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Unlike MyYaoqingmaActivity, the link is rebuilt on every call from the "Server_yqm" value
     * passed through ebotongDecrypto, plus "yqNum=" and the current uuid, so a changed preference
     * is picked up on the next share.
     */
    private void share(SHARE_MEDIA share_media) {
        new ShareAction(MyYaoqingmaHasActivity.this).setPlatform(share_media)//传入平台
                .withTitle("GLA邀请码")//分享标题
                .withText(UtilSPF.getString(MyYaoqingmaHasActivity.this,"uuid"))//分享内容
                .withMedia(new UMImage(MyYaoqingmaHasActivity.this,R.mipmap.logo))//分享图片
                .withTargetUrl(UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(),
                        "Server_yqm")) + "yqNum=" + UtilSPF.getString(this,"uuid"))//分享链接
                .setCallback(new UtilsShareCallBack()).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng share SDK so that platform screens it started can report
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
