/*
 * Drives app startup from the splash screen: checks the network, fetches base info and compares
 * versions, which may force or offer an update, then fetches or refreshes a token and makes sure
 * the corps and player lists are stored locally before the view's toMainActivity runs. List
 * downloads are started by messages posted to a Handler, and their callbacks share the
 * SaveCorpsInfo and SavePlayerInfo flags with the refresh callback, so navigation waits until both
 * are true. Each failure path shows a toast, logs out and jumps to MainActivity instead.
 */
package com.lorrilor.gla.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.constants.Constants;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.manage.notification.UpDataNotification;
import com.lorrilor.gla.model.bean.CommonBase;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.ServerListBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.model.bean.ThirdinfoBean;
import com.lorrilor.gla.model.bean.UpdateBean;
import com.lorrilor.gla.model.deal.SplashDeal;
import com.lorrilor.gla.model.deal.impldeal.SplashImpl;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.utils.UtilsVersionControl;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.implview.SplashView;

import org.xutils.x;

public class SplashPresenter {
    /**
     * Source of the token, refresh and list requests.
     */
    private SplashImpl splashImpl;
    private SplashView splashView;
    /**
     * Receives the server list and third-party info from the base request.
     */
    private UtilsVersionControl utilsVersionControl;
    /**
     * Message codes telling the handler which list to download.
     */
    private final int LOAD_CORPS = 1;
    private final int LOAD_PLAYER = 2;
    /**
     * Set true when the corps list has been saved or its stored version already matches the
     * server; nothing here sets either flag back to false.
     */
    private boolean SaveCorpsInfo = false;//判断本地数据是否更新
    private boolean SavePlayerInfo = false;

    /**
     * The handler field has no explicit Looper, so the presenter must be built on a thread that
     * has one, such as the main thread.
     */
    public SplashPresenter(SplashView splashView) {
        splashImpl = new SplashDeal();
        this.splashView = splashView;
        utilsVersionControl = new UtilsVersionControl(x.app());
    }

    /**
     * Startup entry point; with no connection it skips every request.
     */
    public void toProgress() {
        //判断网络
        if (UtilNet.isConnected(x.app())) {
            nextDo();
        } else {
            Toast.makeText(x.app(), "无网络", Toast.LENGTH_SHORT).show();
            UtilsLogin.setLoginOut();
            UtilsJump.jump2Act(splashView.getContext(), MainActivity.class);
        }
    }

    public void nextDo() {

        HttpDataResultLogin.getBase(new DataResult<CommonBase<UpdateBean, ServerListBean, ThirdinfoBean>>() {
            @Override
            public void onSuccessData(final CommonBase<UpdateBean, ServerListBean, ThirdinfoBean> result) {

                // Stored before the version check so every branch below has it, including the ones
                // that stop for an update.
                utilsVersionControl.setBaseInfo(result.getServerlist(), result.getThirdinfo());
                //判断版本更新
                String serviceVersion = result.getUpdate().getVer();
                // url is final because the dialog listeners capture it; a null url makes the
                // update choices do nothing.
                final String url = result.getUpdate().getUrl();
                final String localVersion = UtilsVersionControl.getVersion(x.app());

                // Versions are compared as "a.b.c" by the characters at indexes 0, 2 and 4.
                // Example: server 2.0.0 against local 1.4.1 forces an update; 1.5.0 against 1.4.1,
                // or 1.4.2 against 1.4.1, shows the optional dialog; a newer version whose three
                // compared characters all match goes on to the token step.
                if (UtilsVersionControl.isNewVersion(serviceVersion, UtilsVersionControl.getVersion(x.app()))) {
                    //是新版本判断是否大版本更新
                    if (serviceVersion.substring(0, 1).equals(localVersion.substring(0, 1))) {
                        //小版本更新，，判断是否升级中级版本
                        if (serviceVersion.substring(2, 3).equals(localVersion.substring(2, 3))) {
                            //判断是否升级低版本
                            if (serviceVersion.substring(4, 5).equals(localVersion.substring(4, 5))) {
                                //获取数据
                                getToken();
                            } else {
                                // Third-digit change: OK starts the download through
                                // UpDataNotification, and only Cancel continues startup via
                                // getToken.
                                UtilsDialog.createDialogYesNoWarmingNoCancel(splashView.getContext(), 1, null, "检查有更新", "更新", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                                    @Override
                                    public void onWarningDialogOK(int position) {
                                        UpDataNotification upDataNotification = new UpDataNotification(splashView.getContext());
                                        if (url != null) {
                                            upDataNotification.downLoad(splashView.getContext(), url);
                                        }
                                    }

                                    @Override
                                    public void onWarningDialogCancel(int position) {
                                        getToken();
                                    }
                                }).show();
                            }
                        } else {
                            // Second-digit change gets the same optional dialog.
                            UtilsDialog.createDialogYesNoWarmingNoCancel(splashView.getContext(), 1, null, "检查有更新", "更新", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                                @Override
                                public void onWarningDialogOK(int position) {
                                    UpDataNotification upDataNotification = new UpDataNotification(splashView.getContext());
                                    if (url != null) {
                                        upDataNotification.downLoad(splashView.getContext(), url);
                                    }
                                }

                                @Override
                                public void onWarningDialogCancel(int position) {
                                    getToken();
                                }
                            }).show();
                        }
                    } else {
                        // First-digit change: the download is forced and no dialog is shown, so
                        // startup does not continue from here.
                        UpDataNotification upDataNotification = new UpDataNotification(splashView.getContext());
                        if (url != null) {
                            upDataNotification.ForceUpdata(splashView.getContext(), url);
                        }
                    }
                } else {
                    // Server version is not newer, so startup continues straight to the token
                    // step.
                    getToken();
                }
            }

            @Override
            public void onFailure(Throwable ex, int Code) {
                // Runs the parent handling before the same logout-and-jump used when offline.
                super.onFailure(ex, Code);
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                UtilsLogin.setLoginOut();
                UtilsJump.jump2Act(splashView.getContext(), MainActivity.class);
            }
        });


    }


    /**
     * Each message starts one list download; returning false lets the Handler's own empty
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_CORPS:
                    // Saves the whole corps list, marks it done, and navigates only if the player
                    // list is already done; the LOAD_PLAYER case mirrors this, so whichever
                    // finishes second opens the main screen.
                    splashImpl.getAllCorps(new SplashImpl.OnGetAllCorpsListener() {
                        @Override
                        public void onSuccess(CommonBean<DataBean<SysCorpsListBean>> result) {
                            SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();
                            sysCorpsListDao.saveAllSysCorpsList(result.getData().getSyscorpslist());
                            //去首页
                            SaveCorpsInfo = true;
                            if (SavePlayerInfo) {
                                splashView.toMainActivity();
                            }
                        }

                        @Override
                        public void onFailed(CommonBean<DataBean<SysCorpsListBean>> result) {
                            // The refresh path saves the new corps version before this download
                            // finishes, so failure blanks the stored version rather than leave it
                            // claiming a list that was not saved.
                            UtilSPF.put(x.app(), Constants.VERSION_SYSCORPS, "");
                            Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                            UtilsLogin.setLoginOut();
                            UtilsJump.jump2Act(splashView.getContext(), MainActivity.class);
                        }
                    });
                    break;
                case LOAD_PLAYER:
                    splashImpl.getAllPlayer(new SplashImpl.OnGetAllPlayerListener() {
                        @Override
                        public void onSuccess(CommonBean<DataBean<SysplayerlistBean>> result) {
                            SysPlayerListDao sysPlayerListDao = new SysPlayerListDao();
                            sysPlayerListDao.saveAllSysPlayerList(result.getData().getSysplayerlist());
                            //去首页
                            SavePlayerInfo = true;
                            if (SaveCorpsInfo) {
                                splashView.toMainActivity();
                            }
                        }

                        @Override
                        public void onFailed(CommonBean<DataBean<SysplayerlistBean>> result) {
                            // Same blanking of the stored player version on failure.
                            UtilSPF.put(x.app(), Constants.VERSION_SYSPLAYER, "");
                            Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                            UtilsLogin.setLoginOut();
                            UtilsJump.jump2Act(splashView.getContext(), MainActivity.class);
                        }
                    });
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * The "is_first" preference, true when absent, selects a full token fetch; otherwise the token
     * is refreshed and only changed lists are reloaded.
     */
    private void getToken() {
        //判断是否第一次获取,first：数据未保存过
        if ((boolean) UtilSPF.get(x.app(), "is_first", true)) {
            //首次，获得数据
            splashImpl.getToken(new SplashImpl.OnRequestListener() {
                @Override
                public void onSuccess(CommonBean<DataBean> result) {

                    // First run: both lists are loaded unconditionally, with the corps message
                    // queued before the player message.
                    Message msg = handler.obtainMessage();
                    msg.what = LOAD_CORPS;
                    handler.sendMessage(msg);

                    Message msg2 = handler.obtainMessage();
                    msg2.what = LOAD_PLAYER;
                    handler.sendMessage(msg2);
                }

                @Override
                public void onFailed(CommonBean<DataBean> result) {
                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                    UtilsLogin.setLoginOut();
                    UtilsJump.jump2Act(splashView.getContext(), MainActivity.class);
                }
            });
        } else {
            //非首次
            splashImpl.refreshToken(new SplashImpl.OnRequestListener() {
                @Override
                public void onSuccess(CommonBean<DataBean> result) {
                    //刷新
                    String corpVersion = UtilSPF.getString(x.app(), Constants.VERSION_SYSCORPS);

                    if (!corpVersion.equals(result.getData().getSyscorps_version())) {
                        //检测到数据更新
                        SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();
                        sysCorpsListDao.deleteAllCorps();

                        Message msg = handler.obtainMessage();
                        msg.what = LOAD_CORPS;
                        handler.sendMessage(msg);
                        UtilSPF.put(x.app(), Constants.VERSION_SYSCORPS, result.getData().getSyscorps_version());//保存
                    } else {
                        SaveCorpsInfo = true;
                    }
                    if (!UtilSPF.getString(x.app(), Constants.VERSION_SYSPLAYER).equals(result.getData().getSysplayer_version())) {
                        //检测到数据更新
                        SysPlayerListDao sysPlayerListDao = new SysPlayerListDao();
                        sysPlayerListDao.deleteAllPlayer();

                        Message msg = handler.obtainMessage();
                        msg.what = LOAD_PLAYER;
                        handler.sendMessage(msg);
                        UtilSPF.put(x.app(), Constants.VERSION_SYSPLAYER, result.getData().getSysplayer_version());//保存
                    } else {
                        SavePlayerInfo = true;
                    }

                    //判断是否都下载好了
                    if (SaveCorpsInfo && SavePlayerInfo) {
                        splashView.toMainActivity();
                    }

                }

                @Override
                public void onFailed(CommonBean<DataBean> result) {
                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                    UtilsLogin.setLoginOut();
                    UtilsJump.jump2Act(splashView.getContext(), MainActivity.class);
                }
            });
        }
    }


}
