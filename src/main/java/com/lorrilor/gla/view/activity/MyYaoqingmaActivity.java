/*
 * Shows the signed-in user's own invite code, lets the user submit someone else's code, and shares
 * a link carrying the user's code to five social platforms through the Umeng share SDK. onCreate
 * reads the code from preferences in initData and only then builds the share link from it, so the
 * link depends on that order. Submitting a non-empty code sends it to the server; on success the
 * code is stored under "invitecode" and the screen closes. The share SDK's activity results are
 * routed back to it through onActivityResult.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.utils.UtilStatusBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_yaoqingma)
public class MyYaoqingmaActivity extends BaseActivity {
    @ViewInject(R.id.tv_my_yaoqingma_code)
    private TextView tvCode;
    /**
     * The user's own code, loaded from the "uuid" preference in initData; it is both displayed and
     * appended to the share link.
     */
    private String yqNum;
    /**
     * Share link, built once in onCreate and read by every share() call, so a preference change
     * made while this screen is open is not picked up.
     */
    private String URL;
    @ViewInject(R.id.et_my_yaoqingma_input)
    private EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilStatusBar.setWindowStatusBarColor(MyYaoqingmaActivity.this,
                R.color.blue023e7b);
        setToolbar("我的邀请码");
        setToolbarColor(R.color.blue023e7b);
        initView();
        // initData must run before the link is built because it assigns yqNum; without it the link
        // would end in "yqNum=null", since string concatenation prints a null reference as "null".
        initData();
        // The link is the ebotongDecrypto result of the stored "Server_yqm" value followed
        // directly by "yqNum=" and the code, with no separator added, so any "?" or "&" must
        // already be in the stored prefix.
        URL = UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(),
                "Server_yqm")) + "yqNum=" + yqNum;
        LogUtil.i(URL);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        yqNum = UtilSPF.getString(MyYaoqingmaActivity.this, "uuid");
        tvCode.setText(yqNum);
    }

    /**
     * xUtils binds this to the listed views; the confirm button submits an entered code, and each
     * share row first toasts its platform label, then calls share().
     */
    @Event(type = View.OnClickListener.class, value = {R.id.btn_my_yaoqingma_sure,
            R.id.ll_myyaoqingma_share_weixinpengyou,
            R.id.ll_myyaoqingma_share_pengyouquan,
            R.id.ll_myyaoqingma_share_qqhaoyou,
            R.id.ll_myyaoqingma_share_qqkongjian,
            R.id.ll_myyaoqingma_share_weibo})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_my_yaoqingma_sure:
                String yaoqingma = etInput.getText().toString();
                // An empty field only toasts a prompt; no request is sent.
                if (!TextUtils.isEmpty(yaoqingma)) {
                    HttpDataResultMy.userSetinvited(yaoqingma, new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                showToast(result.getData().getDes());
                                // Saved so MyYaoqingmaHasActivity can show which code invited this
                                // account.
                                UtilSPF.put(x.app(), "invitecode", yaoqingma);
                                finish();
                            } else {
                                // On failure the server's description is shown and the screen
                                // stays open for another try.
                                showToast(result.getData().getDes());
                            }
                        }
                    });
                } else {
                    showToast("请输入邀请码");
                }
                break;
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

    private void share(SHARE_MEDIA share_media) {

        LogUtil.i("=========================================" + URL);
        LogUtil.i("=========================================" + UtilDES.ebotongDecrypto(URL));
        // Title, the raw uuid as text, the app logo and the link built in onCreate go to the
        // chosen platform; the callback only toasts the outcome.
        new ShareAction(MyYaoqingmaActivity.this).setPlatform(share_media)//传入平台
                .withTitle("GLA邀请码")//分享标题
                .withText(UtilSPF.getString(MyYaoqingmaActivity.this, "uuid"))//分享内容
                .withMedia(new UMImage(MyYaoqingmaActivity.this, R.mipmap.logo))//分享图片
                .withTargetUrl(URL)//分享链接
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(MyYaoqingmaActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(MyYaoqingmaActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(MyYaoqingmaActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                }).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng share SDK so that platform screens it started can report
        // back to it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
