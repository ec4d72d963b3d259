/*
 * Runs the settings screen: three toggle switches, the app version, the cache size, and rows that
 * open other screens or dialogs. onCreate restores the message-alert switch from shared
 * preferences, attaches the switch listener and fills the version and cache labels. It also shows
 * the sign-out row only for a logged-in user. onCheckedChanged saves only the message-alert choice
 * to preferences; the other two choices live in fields. click dispatches row taps: cache cleaning
 * behind a confirm dialog, a server version check that may offer or force a download, navigation
 * to sub-screens, and sign-out.
 */
package com.lorrilor.gla.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.DataCleanManager;
import com.lorrilor.applibrary.util.UtilAppInfo;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.manage.notification.UpDataNotification;
import com.lorrilor.gla.model.bean.CommonBase;
import com.lorrilor.gla.model.bean.ServerListBean;
import com.lorrilor.gla.model.bean.ThirdinfoBean;
import com.lorrilor.gla.model.bean.UpdateBean;
import com.lorrilor.gla.utils.UtilsCommon;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.utils.UtilsVersionControl;
import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
* 设置
* */


@ContentView(R.layout.activity_my_setting)
public class MySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Message-alert switch. Its checked state is the inverse of the stored "flag_messagealert"
     * value: checked means false is stored.
     */
    @ViewInject(R.id.switchButton_setting_messagealert)
    private SwitchButton switchButton_setting_messagealert;
    //切换开关    比赛开始开赛
    @ViewInject(R.id.switchButton_setting_gamebeginalert)
    private SwitchButton switchButton_setting_gamebeginalert;
    @ViewInject(R.id.switchButton_setting_allowvideocache)
    private SwitchButton switchButton_setting_allowvideocache;


    //verison name
    @ViewInject(R.id.tv_setting_version)
    private TextView tv_setting_version;
    @ViewInject(R.id.tv_setting_cache)
    private TextView tv_setting_cache;
    @ViewInject(R.id.tv_setting_signout)
    private TextView tvlogOut;
    /**
     * Holds the stored message-alert value as read in onCreate. onCheckedChanged writes the
     * preference but does not update this field.
     */
    private boolean flag_messagealert;
    //true提示 比赛开始提醒  false 不提示
    private boolean flag_gamebeginalert;
    //true开启WIFI下缓存视频  false 不开启
    private boolean flag_allowvideocache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("设置");
        //拿缓存
        flag_messagealert = (boolean) UtilSPF.get(getApplicationContext(), "flag_messagealert", true);
        if (!flag_messagealert) {
            // The checked state is restored before the listeners are attached below, so this
            // restore does not run onCheckedChanged and rewrite the preference.
            switchButton_setting_messagealert.setChecked(true);
            //设置背景颜色
            switchButton_setting_messagealert.setBackColorRes(R.color.colorBackGroundBlack);

        }

        //监听
        switchButton_setting_messagealert.setOnCheckedChangeListener(this);
        switchButton_setting_gamebeginalert.setOnCheckedChangeListener(this);
        switchButton_setting_allowvideocache.setOnCheckedChangeListener(this);
        tv_setting_version.setText(UtilAppInfo.getVersionName(this));
        //获取缓存
        try {
            // If the size lookup throws, the stack trace is printed and the label keeps its layout
            // text.
            tv_setting_cache.setText(getTotalCacheSize(this) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sign-out row is shown only when UtilsLogin reports a logged-in user.
        if (!UtilsLogin.isLogin()) {
            tvlogOut.setVisibility(View.GONE);
        } else {
            tvlogOut.setVisibility(View.VISIBLE);
        }
    }

    // 获取总缓存
    public static String getTotalCacheSize(Context context) throws Exception {
        // Adds the internal cache folder size and, only when external storage is mounted, the
        // external cache folder size. The sum is returned as a formatted string. Exceptions from
        // DataCleanManager pass up to the caller.
        long cacheSize = DataCleanManager.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += DataCleanManager.getFolderSize(context.getExternalCacheDir());
        }
        return DataCleanManager.getFormatSize(cacheSize);
    }

    /**
     * Dispatches on the switch's view id. Each branch sets the track colour for the new state.
     * Only the message-alert branch persists anything.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {

            // Turning the switch off stores true and turning it on stores false. This matches
            // onCreate, which checks the switch when false is stored.
            case R.id.switchButton_setting_messagealert:
                if (!isChecked) {
                    switchButton_setting_messagealert.setBackColorRes(R.color.colorSwitchButton);
                    UtilSPF.put(getApplicationContext(), "flag_messagealert", true);

                } else {
                    switchButton_setting_messagealert.setBackColorRes(R.color.colorBackGroundBlack);
                    UtilSPF.put(getApplicationContext(), "flag_messagealert", false);

                }

                break;
            case R.id.switchButton_setting_gamebeginalert:
                if (isChecked) {
                    switchButton_setting_gamebeginalert.setBackColorRes(R.color.colorSwitchButton);

                } else {
                    switchButton_setting_gamebeginalert.setBackColorRes(R.color.colorBackGroundBlack);

                }
                // Kept only in memory, so this choice starts again from the layout default
                // whenever the activity is created.
                flag_gamebeginalert = isChecked;
                break;
            case R.id.switchButton_setting_allowvideocache:
                if (isChecked) {
                    switchButton_setting_allowvideocache.setBackColorRes(R.color.colorSwitchButton);

                } else {
                    switchButton_setting_allowvideocache.setBackColorRes(R.color.colorBackGroundBlack);

                }
                // Also kept only in memory, like the game-start flag.
                flag_allowvideocache = isChecked;
                break;
            default:
                break;
        }

    }

    /**
     * xUtils binds these view ids to this method as click handlers. The switches themselves report
     * through onCheckedChanged, not here.
     */
    @Event({R.id.ll_setting_messagealert, R.id.ll_setting_start_alert, R.id.ll_setting_wifi, R.id.ll_setting_pw,
            R.id.ll_setting_clean, R.id.ll_setting_update, R.id.ll_setting_about, R.id.ll_setting_opinion,
            R.id.tv_setting_signout})
    private void click(View v) {
        switch (v.getId()) {
            // These two rows only show a toast; toggling happens on their switches.
            case R.id.ll_setting_start_alert:
                showToast("比赛开始提醒");
                break;
            case R.id.ll_setting_wifi:
                showToast("允许WiFi下缓存视频");
                break;
            case R.id.ll_setting_pw:
                UtilsJump.jump2Act(this, MySettingModifyPassWordActivity.class);
                break;
            case R.id.ll_setting_clean:
                // Nothing is cleared unless the user confirms with the OK button; cancel does
                // nothing.
                UtilsDialog.createDialogYesNoWarming(this, 1, null, "清理缓存", "清理", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                    @Override
                    public void onWarningDialogOK(int id) {

                        // Clears the image loader's memory and disk caches, then the app's
                        // internal cache and, when mounted, the external cache. The label is
                        // set to a fixed zero text rather than recomputed.
                        ImageLoader.getInstance().clearMemoryCache();
                        ImageLoader.getInstance().clearDiskCache();

                        // External cache is cleaned under the same mounted check that
                        // getTotalCacheSize uses, so cleaning and measuring cover the same
                        // folders.
                        DataCleanManager.cleanInternalCache(MySettingActivity.this);
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            DataCleanManager.cleanExternalCache(MySettingActivity.this);
                        }
                        tv_setting_cache.setText("0.0KB");

                    }

                    @Override
                    public void onWarningDialogCancel(int id) {
                    }
                }).show();

                break;
            case R.id.ll_setting_update:
                // When UtilsCommon.isFastDoubleClick() returns true, no request is sent.
                if (!UtilsCommon.isFastDoubleClick()) {
                    // The server reply arrives asynchronously. onSuccessData compares the server's
                    // update version with the locally installed version.
                    HttpDataResultLogin.getBase(new DataResult<CommonBase<UpdateBean, ServerListBean, ThirdinfoBean>>() {
                        @Override
                        public void onSuccessData(CommonBase<UpdateBean, ServerListBean, ThirdinfoBean> result) {
                            //获取服务器上面的版本，与本地进行比较
                            final String serviceVersion = result.getUpdate().getVer();
                            final String url = result.getUpdate().getUrl();
                            //本地
                            String version = UtilsVersionControl.getVersion(x.app());
                            //将本地与服务器进行比较版本
                            boolean hasNewVersion = UtilsVersionControl.isNewVersion(serviceVersion, version);
                            // Below, single characters at indexes 0, 2 and 4 are compared, which
                            // assumes versions shaped like "1.2.5", and both strings need at least
                            // five characters. Example: server "2.0.0" against local "1.9.9"
                            // differs at index 0 and forces an update. Server "1.3.0" against
                            // "1.2.5" differs at index 2 and offers an update dialog. Server
                            // "1.2.6" against "1.2.5" differs only at index 4, giving a toast and
                            // then the same dialog.
                            if (hasNewVersion) {
                                //分割点   版本规则
                                if (serviceVersion.substring(0, 1).equals(version.substring(0, 1))) {
                                    // 点
                                    if (serviceVersion.substring(2, 3).equals(version.substring(2, 3))) {
                                        // 点
                                        if (serviceVersion.substring(4, 5).equals(version.substring(4, 5))) {
                                            //三个点都相等  已经是最新版本了

                                            showToast("已经是最新版了");
                                        } else {
                                            showToast("进行更新");
                                            // Confirming starts the download through
                                            // UpDataNotification; the cancel callback does
                                            // nothing.
                                            UtilsDialog.createDialogYesNoWarmingNoCancel(MySettingActivity.this, 1, null, "检查有更新", "更新", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                                                @Override
                                                public void onWarningDialogOK(int id) {
                                                    UpDataNotification upDataNotification = new UpDataNotification(MySettingActivity.this);
                                                    // With no url in the reply, confirming does nothing.
                                                    if (url != null) {
                                                        upDataNotification.downLoad(MySettingActivity.this, url);
                                                    }
                                                }

                                                @Override
                                                public void onWarningDialogCancel(int id) {
                                                }
                                            }).show();

                                        }
                                    } else {

                                        //提示不需要强制更新
                                        UtilsDialog.createDialogYesNoWarmingNoCancel(MySettingActivity.this, 1, null, "检查有更新", "更新", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                                            @Override
                                            public void onWarningDialogOK(int id) {
                                                UpDataNotification upDataNotification = new UpDataNotification(MySettingActivity.this);
                                                if (url != null) {
                                                    upDataNotification.downLoad(MySettingActivity.this, url);
                                                }
                                            }

                                            @Override
                                            public void onWarningDialogCancel(int id) {
                                            }
                                        }).show();

                                    }
                                } else {
                                    //强制更新
                                    UpDataNotification upDataNotification = new UpDataNotification(MySettingActivity.this);
                                    if (url != null) {
                                        upDataNotification.ForceUpdata(MySettingActivity.this, url);

                                    }

                                }
                            } else {
                                //已经是最新版本
                                showToast("已经是最新版了");
                            }
                        }
                    });
                    break;

                }
                break;
            case R.id.ll_setting_about:
                UtilsJump.jump2Act(this, MySettingAboutGlActivity.class);
                break;
            case R.id.ll_setting_opinion:
                UtilsJump.jump2Act(this, MySettingOpinionActivity.class);
                break;
            case R.id.tv_setting_signout:
                // Confirming clears the login state and then closes the settings screen.
                UtilsDialog.createDialogYesNoWarming(this, 1, null, "是否退出当前帐号", "退出", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                    @Override
                    public void onWarningDialogOK(int id) {
                        //执行会退操作
                        UtilsLogin.setLoginOut();
                        finish();
                    }

                    @Override
                    public void onWarningDialogCancel(int id) {

                    }
                }).show();
                break;
        }
    }
}
