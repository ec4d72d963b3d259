/*
 * Shows one match that has not been played yet and lets a logged-in user put league coins behind
 * the home or away side; it also lets the user top up coins by code, WeChat or Alipay. initData
 * loads the match by the ID passed in the intent and inflates both popup layouts once.
 * loadGameInfo then fills the team views from the local corps and player tables. The support
 * buttons open the tipping popup, and that popup can lead to the recharge popup. Amounts pass
 * between steps as button text, which later handlers parse back into numbers, and payment results
 * return through the handler, after which getUserCoin refreshes the cached balances.
 */
package com.lorrilor.gla.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultAmuse;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.adapter.CropsMemberAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.model.bean.PayResultBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.utils.UtilsCoin;
import com.lorrilor.gla.utils.UtilsInput;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.utils.UtilsPayPwd;
import com.lorrilor.gla.utils.UtilsPhone;
import com.lorrilor.gla.utils.UtilsSCoin;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bocai_details_unplay)
public class DaShangDetailsUnPlayActivity extends BaseActivity {

    /**
     * A new one is built on every showDashangPopWindow call around the same contentView, and later
     * callbacks dismiss whichever was built last.
     */
    private PopupWindow mPopWindow;
    /**
     * Tipping layout, inflated once in initDaShangPopWindow and reused by every popup instance, so
     * its listeners and current selection survive between openings.
     */
    private View contentView;

    @ViewInject(R.id.tv_bocai_details_unplay_realisetime)
    private TextView tvRealiseTime;

    @ViewInject(R.id.tv_bocai_details_unplay_time)
    private TextView tvTime;

    @ViewInject(R.id.btn_bocai_details_unplay_zhudui_support)
    private Button btnZhuduiSupport;
    @ViewInject(R.id.btn_bocai_details_unplay_zhudui_support)
    private Button btnKeduiSupport;

    @ViewInject(R.id.circleImageView_bocai_details_unplay_zhudui)
    private CircleImageView circleImageViewZhudui;
    @ViewInject(R.id.circleImageView_bocai_details_unplay_kedui)
    private CircleImageView circleImageViewKedui;

    @ViewInject(R.id.tv_bocai_details_unplay_zhudui_name)
    private TextView tvZhuduiName;
    @ViewInject(R.id.tv_bocai_details_unplay_kedui_name)
    private TextView tvKeduiName;

    @ViewInject(R.id.tv_bocai_details_unplay_zhudui_odds)
    private TextView tvZhuduiOdds;
    @ViewInject(R.id.tv_bocai_details_unplay_kedui_odds)
    private TextView tvKeduiOdds;

    @ViewInject(R.id.tv_bocai_details_unplay_zhudui_number)
    private TextView tvZhuduiNumber;
    @ViewInject(R.id.tv_bocai_details_unplay_kedui_number)
    private TextView tvKeduiNumber;

    @ViewInject(R.id.tv_bocai_details_unplay_zhudui_members_name)
    private TextView tvZhuduiMembersName;
    @ViewInject(R.id.tv_bocai_details_unplay_kedui_members_name)
    private TextView tvKeduiMembersName;

    @ViewInject(R.id.recycler_bocai_details_unplay_zhudui)
    private RecyclerView recyclerViewZhudui;

    @ViewInject(R.id.recycler_bocai_details_unplay_kedui)
    private RecyclerView recyclerViewKedui;

    private EditText etInputMoney;
    /**
     * Bet button whose label carries the chosen tip amount; the submit handler reads the amount
     * back from this text.
     */
    private Button btnTouzhu;
    private TextView tvDialogCorps;
    private TextView tvDialogMoney;
    private ImageView imgCancel;
    private TextView tvCorps;
    /**
     * Payment-method dialog of the recharge flow; the handler dismisses this field after either
     * payment result, so it is assigned before any payment can be started.
     */
    Dialog dialog;
    private RelativeLayout rlWeixin;
    private RelativeLayout rlZhifubao;
    private TextView tvCurrentCoin;
    /**
     * Three-digit amount grid counted in hundreds of coins, shown in clear text rather than
     * masked.
     */
    private GridPasswordView gridPasswordViewCoinInput;
    private TextView tvCancel;
    private GridPasswordView gridPasswordView;
    private TextView tvChongzhiMoney;
    private TextView tvChongzhiCode;
    /**
     * Pay button whose label "支付N元" carries the recharge amount N for the validation and payment
     * handlers.
     */
    private Button btnChongZhizhifu;
    private TextView tyChongzhiCancel;
    private ImageView imgDialogBack;
    private TextView tvChongZhi;
    /**
     * Code-charge dialog, rebuilt on every tap of the code link.
     */
    Dialog dialogCodeCharge;
    private EditText codeChargeInput;
    private Button codeChargeRecharge;

    private TextView codeChargeCancel;
    private ImageView codeChargeImg;

    private Intent intent;
    /**
     * Stays null until loadGameInfo succeeds; showDashangPopWindow returns early while it is null.
     */
    private GameListBean gameListBean;

    /**
     * index is the tapped preset and currentindex the one currently checked; both start at 0,
     * matching the first preset, and together let the click handler uncheck the old button by
     * hand.
     */
    private int index;
    private int currentindex;
    /**
     * Six preset tip amounts, filled in initDaShangPopWindow in layout order.
     */
    private RadioButton[] radioButtons = new RadioButton[6];

    /**
     * Same pairing as index and currentindex, for the five recharge presets in
     * radioButtonChongzhi.
     */
    private int chongzhiindex;
    private int chongzhicurrentindex;
    private RadioButton[] radioButtonChongzhi = new RadioButton[5];

    private PopupWindow chongzhiPopwindow;
    private View zhifuContentview;

    /**
     * message.what codes that tell the handler which payment produced a message: this one carries
     * the Alipay result map, SDK_WXPAY_FLAG the decrypted WeChat order string.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Match ID read from the intent extra "bocai_to_unplay"; when it is absent the match is never
     * loaded.
     */
    private String sysgameid;
    private SysCorpsListDao sysCorpsListDao;
    private SysPlayerListDao sysPlayerListDao;
    /**
     * One adapter per team, created in initData and filled only once match info has arrived.
     */
    private CropsMemberAdapter cropsMemberAdapterZhudui;
    private CropsMemberAdapter cropsMemberAdapterKedui;

    /**
     * Created on the thread that constructs the activity, so messages sent from payV2's worker
     * thread and from network callbacks are handled there and may touch views and dialogs.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case SDK_PAY_FLAG: {
                    // Alipay branch: the map comes from PayTask.payV2. Only when its result status
                    // equals the string checked here are balances reloaded; any other status shows
                    // the memo. Both the dialog and the recharge popup close either way.
                    PayResultBean payResultBean = new PayResultBean((Map<String, String>) message.obj);
                    if (payResultBean.getResultStatus().equals("9000")) {
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();
                        getUserCoin();
                    } else {
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();
                        Toast.makeText(DaShangDetailsUnPlayActivity.this, payResultBean.getMemo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                // WeChat branch: obj is the decrypted JSON order from the server, and each field
                // is copied into a PayReq and handed to the WeChat app. If getString throws on a
                // missing key, the catch shows the message and both popups stay open.
                case SDK_WXPAY_FLAG:{

                    try {
                        JSONObject jsonObject = new JSONObject((String) message.obj);
                        api = WXAPIFactory.createWXAPI(DaShangDetailsUnPlayActivity.this, "YOUR_WX_APP_ID");
                        api.registerApp("YOUR_WX_APP_ID");
                        PayReq req = new PayReq();
                        req.appId         = jsonObject.getString("appid");
                        req.partnerId     = jsonObject.getString("partnerid");
                        req.prepayId      = jsonObject.getString("prepayid");
                        req.nonceStr      = jsonObject.getString("noncestr");
                        req.timeStamp     = jsonObject.getString("timestamp");
                        req.packageValue  = jsonObject.getString("package");
                        req.sign          = jsonObject.getString("sign");
                        api.sendReq(req);
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();
                    } catch (Exception e) {
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                        Toast.makeText(DaShangDetailsUnPlayActivity.this,  "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }


                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Created anew for each WeChat order inside the handler.
     */
    private IWXAPI api;
    private static final int SDK_WXPAY_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("");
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
        // The DAOs and adapters must exist before loadGameInfo, whose callback uses them, and
        // before any popup is shown.
        sysCorpsListDao = new SysCorpsListDao();
        sysPlayerListDao = new SysPlayerListDao();
        cropsMemberAdapterZhudui = new CropsMemberAdapter();
        cropsMemberAdapterKedui = new CropsMemberAdapter();
        intent = getIntent();
        sysgameid = intent.getStringExtra("bocai_to_unplay");
        if (sysgameid != null) {
            loadGameInfo();
        }
        // Both popups are inflated and wired here once, whatever the outcome of the match load;
        // showing them later only wraps the same views in new PopupWindow objects.
        initDaShangPopWindow();
        initChongZhiPopwindow();
    }

    /**
     * Requests match info by sysgameid and, on success, stores gameListBean and fills the header:
     * a title "home VS away" from corps nicknames, the formatted start time, team icons, names,
     * each side's coin total and the member section labels. Every team detail is a fresh DAO
     * lookup by the team ID in the match. A failed response leaves the views as inflated and
     * gameListBean null. Team icon taps open CommonTeamDetailsActivity with that team's ID under
     * "extra".
     */
    public void loadGameInfo() {
        HttpDataResultAmuse.gameGetmatchinfo(sysgameid, new DataResult<CommonBean<DataBean<GameListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                if (result.isSuccess()) {
                    gameListBean = result.getData().getGameinfo();
                    setAppTitle(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + " VS " + sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick());
                    // getTime is a millisecond epoch string; the countdown below divides the same
                    // value by 1000.
                    tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gameListBean.getTime())));
                    ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getIcon(), circleImageViewZhudui);
                    ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getIcon(), circleImageViewKedui);
                    tvZhuduiName.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick());
                    tvKeduiName.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick());
                    tvZhuduiNumber.setText(gameListBean.getHomecoin());
                    tvKeduiNumber.setText(gameListBean.getAwaycoin());
                    tvZhuduiMembersName.setText(sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + "队参赛队员");
                    tvKeduiMembersName.setText(sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick() + "队参赛队员");


                    circleImageViewZhudui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class,"extra", gameListBean.getHome());
                        }
                    });

                    circleImageViewKedui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UtilsJump.jump2Act(view.getContext(), CommonTeamDetailsActivity.class,"extra", gameListBean.getAway());
                        }
                    });


                    // Match time is compared with the current time in seconds. The notice shows
                    // only when the match starts within the next 3000 s and betting has not closed
                    // yet (at least 600 s left). The minutes shown are the whole minutes left minus
                    // 10: 1800 s left gives 30 - 10 = 20.
                    if (Long.parseLong(gameListBean.getTime()) / 1000 - System.currentTimeMillis()/1000 > 3000) {
                        tvRealiseTime.setVisibility(View.INVISIBLE);
                    } else if (Long.parseLong(gameListBean.getTime()) / 1000 - System.currentTimeMillis()/1000 < 10 * 60) {
                        tvRealiseTime.setVisibility(View.INVISIBLE);
                    } else{
                        tvRealiseTime.setVisibility(View.VISIBLE);
                        tvRealiseTime.setText("*该场比赛还有"+ ((Long.parseLong(gameListBean.getTime()) / 1000 - System.currentTimeMillis()/1000) / 60 - 10) +"分钟将关闭下注通道");
                    }
                    // Member lists are filled only after gameListBean is set, since both read its
                    // team IDs.
                    adapterZhuduiMembers();
                    adapterKeduiMembers();
                }
            }
        });
    }

    /**
     * Maps each member ID of the home team to its player record, in list order, and shows the
     * records in a one-row, horizontally scrolling list. The list is final so the click handler
     * can index it by adapter position; for member IDs ["a", "b"], a tap at position 1 opens the
     * details of the record looked up for "b".
     */
    public void adapterZhuduiMembers() {
        List<String> members = sysCorpsListDao.getMembersByCorpsID(gameListBean.getHome());
        final List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            sysPlayerBeanList.add(sysPlayerListDao.getSysPlayer(members.get(i)));
        }
        cropsMemberAdapterZhudui.setSysPlayerBeanList(sysPlayerBeanList);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerViewZhudui.setLayoutManager(staggeredGridLayoutManager);
        recyclerViewZhudui.setAdapter(cropsMemberAdapterZhudui);
        cropsMemberAdapterZhudui.setOnItemClickListener(new CropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                UtilsJump.jump2Act(v.getContext(), CommonPlayerDetailAvtivity.class, "extra", sysPlayerBeanList.get(position).getSysplayerid());
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        });
    }

    /**
     * Same as adapterZhuduiMembers, but for the away team ID and the second list and adapter.
     */
    public void adapterKeduiMembers() {
        List<String> members = sysCorpsListDao.getMembersByCorpsID(gameListBean.getAway());
        final List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            sysPlayerBeanList.add(sysPlayerListDao.getSysPlayer(members.get(i)));
        }
        cropsMemberAdapterKedui.setSysPlayerBeanList(sysPlayerBeanList);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerViewKedui.setLayoutManager(staggeredGridLayoutManager);
        recyclerViewKedui.setAdapter(cropsMemberAdapterKedui);
        cropsMemberAdapterKedui.setOnItemClickListener(new CropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                UtilsJump.jump2Act(v.getContext(), CommonPlayerDetailAvtivity.class,"extra", sysPlayerBeanList.get(position).getSysplayerid());
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        });
    }
    /**
     * xUtils binds this to both support buttons. The home button passes corp "1" and the away
     * button "2" to showDashangPopWindow, which picks the team by these codes; users who are not
     * logged in get the login dialog instead.
     */
    @Event(type = View.OnClickListener.class,
            value = {R.id.btn_bocai_details_unplay_zhudui_support,
                    R.id.btn_bocai_details_unplay_kedui_support})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bocai_details_unplay_zhudui_support: {
                if (UtilsLogin.isLogin()) {
                    showDashangPopWindow("1", view);
                } else {
                    UtilsLogin.toLoginDialog(view.getContext ());
                }
                break;
            }
            case R.id.btn_bocai_details_unplay_kedui_support: {
                if (UtilsLogin.isLogin()) {
                    showDashangPopWindow("2", view);
                } else {
                    UtilsLogin.toLoginDialog(view.getContext ());
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Inflates the tipping layout, stores its controls in fields and wires the listeners that do
     * not depend on the chosen team. The amount lives in a three-digit grid counted in hundreds of
     * coins and is mirrored into the bet button label, where the submit handler later reads it.
     * The recharge link closes this popup before opening the recharge one, since both dim the same
     * window.
     */
    public void initDaShangPopWindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_amuse_dashangcorp, null);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_popwindow_amuse_cancel);
        radioButtons[0] = (RadioButton) contentView.findViewById(R.id.radiobutton_popwindow_amuse_100);
        radioButtons[1] = (RadioButton) contentView.findViewById(R.id.radiobutton_popwindow_amuse_200);
        radioButtons[2] = (RadioButton) contentView.findViewById(R.id.radiobutton_popwindow_amuse_500);
        radioButtons[3] = (RadioButton) contentView.findViewById(R.id.radiobutton_popwindow_amuse_1000);
        radioButtons[4] = (RadioButton) contentView.findViewById(R.id.radiobutton_popwindow_amuse_5000);
        radioButtons[5] = (RadioButton) contentView.findViewById(R.id.radiobutton_popwindow_amuse_10000);
        gridPasswordViewCoinInput = (GridPasswordView) contentView.findViewById(R.id.gridpassword_popwindow_amuse_coin_input);
        btnTouzhu = (Button) contentView.findViewById(R.id.btn_popwindow_amuse_touzhu);
        tvCurrentCoin = (TextView) contentView.findViewById(R.id.tv_popwindow_amuse_currentcoin);
        tvChongZhi = (TextView) contentView.findViewById(R.id.tv_popwindow_amuse_chongzhi);
        tvCorps = (TextView) contentView.findViewById(R.id.tv_popwindow_amuse_corps);

        // "001" is 100 coins, matching preset 0, which is where currentindex starts.
        gridPasswordViewCoinInput.setPassword("001");
        tvChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                showChongzhiPopWindow(view);
            }
        });

        // Each preset writes its hundreds value to the grid and the matching label to the bet
        // button; preset 2 puts "005" in the grid and "打赏500币" on the button. finalI copies the
        // loop index so each listener keeps its own preset.
        for (int i = 0; i < radioButtons.length; i++) {
            final int finalI = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = finalI;
                    // The previous selection is unchecked by hand through currentindex before the
                    // new one is checked and recorded.
                    radioButtons[currentindex].setChecked(false);
                    radioButtons[index].setChecked(true);
                    currentindex = index;
                    switch (finalI) {
                        case 0: {
                            gridPasswordViewCoinInput.setPassword("001");
                            btnTouzhu.setText("打赏100币");
                            break;
                        }
                        case 1: {
                            gridPasswordViewCoinInput.setPassword("002");
                            btnTouzhu.setText("打赏200币");
                            break;
                        }
                        case 2: {
                            gridPasswordViewCoinInput.setPassword("005");
                            btnTouzhu.setText("打赏500币");
                            break;
                        }
                        case 3: {
                            gridPasswordViewCoinInput.setPassword("010");
                            btnTouzhu.setText("打赏1000币");
                            break;
                        }
                        case 4: {
                            gridPasswordViewCoinInput.setPassword("050");
                            btnTouzhu.setText("打赏5000币");
                            break;
                        }
                        case 5: {
                            gridPasswordViewCoinInput.setPassword("100");
                            btnTouzhu.setText("打赏10000币");
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }

        gridPasswordViewCoinInput.setPasswordVisibility(true);
        // Typing in the grid rebuilds the label in hundreds: "012" parses to 12 and gives
        // "打赏1200币". An empty grid counts as 0 and gives "打赏000币", which the bet button rejects as
        // zero.
        gridPasswordViewCoinInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                int re = Integer.parseInt(psw.equals("") ? "0" : psw);
                btnTouzhu.setText("打赏" + re + "00币");
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    /**
     * Opens the tipping popup for corp "1" (home) or "2" (away), dims the activity window to half
     * opacity until dismissal and shows the balance cached in UtilsCoin. The cancel and bet
     * listeners are reattached on every call so they capture this call's corp. Does nothing before
     * match info has loaded.
     */
    public void showDashangPopWindow(final String corp, final View view) {
        if (gameListBean == null) {
            return;
        }
        // A new PopupWindow on each call; only contentView is reused.
        mPopWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x0b000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores full opacity when the popup closes; without it the window would stay dimmed.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        if (corp.equals("1")) {
            tvCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + "队会获得胜利");
        } else {
            tvCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick() + "队会获得胜利");
        }

        tvCurrentCoin.setText(UtilsCoin.getCurrentCoin() + "联赛币");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        btnTouzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Drops the two-character prefix and one-character suffix of the label to get the
                // coin amount: "打赏500币" gives substring(2, 5) = "500".
                final String money = btnTouzhu.getText().toString().substring(2, btnTouzhu.getText().toString().length() - 1);
                if (Integer.parseInt(money) == 0) {
                    Toast.makeText(v.getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    // Local dialog that shadows the field, so the handler's dismissals never touch
                    // it; its cancel icon or the bet response closes it.
                    final Dialog dialog = new Dialog(v.getContext(), R.style.ShareDialogNoTitle);
                    View viewDialog = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_input_password, null);
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(viewDialog, layoutParams);

                    tvDialogCorps = ((TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_corps));
                    tvDialogMoney = ((TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_money));
                    gridPasswordView = ((GridPasswordView) viewDialog.findViewById(R.id.password_dialog_input_password));
                    imgCancel = ((ImageView) viewDialog.findViewById(R.id.img_dialog_inputpassword_cancel));

                    imgCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // The password dialog shows only if a phone number is bound and a pay password
                    // is set; otherwise the user is sent to set up whichever is missing, and the
                    // dialog is built but stays hidden.
                    if (UtilsPhone.isBindPhoneNumber()) {
                        if (UtilsPayPwd.isSetPayPwd()) {
                            dialog.show();
                        } else {
                            UtilsPayPwd.toSetPayPwd(v.getContext());
                        }
                    } else {
                        UtilsPhone.toBindPhoneNumber(v.getContext());
                    }

                    if (corp.equals("1")) {
                        tvDialogCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBean.getHome()).getNick() + "队");
                    } else {
                        tvDialogCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBean.getAway()).getNick() + "队");
                    }

                    tvDialogMoney.setText(money + "币");

                    // The bet is sent only once the grid is fully entered; the entered digits go
                    // to jingcaiCathecticgame with the match ID, the chosen team ID and the
                    // amount.
                    gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                        @Override
                        public void onTextChanged(String psw) {

                        }

                        @Override
                        public void onInputFinish(String psw) {
                            if (corp.equals("1")) {
                                HttpDataResultAmuse.jingcaiCathecticgame(gameListBean.getSysgameid(), gameListBean.getHome(), money, psw, new DataResult<CommonBean<DataBean<GameListBean>>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                                        if (result.isSuccess()) {
                                            // On success the shown total grows locally instead of
                                            // being reloaded, so "1200" plus "500" shows "1700",
                                            // and the cached balance drops by the same amount. The
                                            // popup and dialog close whatever the result.
                                            tvZhuduiNumber.setText(Integer.parseInt(tvZhuduiNumber.getText().toString()) + Integer.parseInt(money) +"");
                                            UtilsCoin.reduceCoin(money);
                                            Toast.makeText(v.getContext(), "打赏主队成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(v.getContext(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        }
                                        mPopWindow.dismiss();
                                        dialog.dismiss();
                                    }
                                });
                            } else if (corp.equals("2")) {
                                // Away-team counterpart of the branch above, updating the away
                                // total.
                                HttpDataResultAmuse.jingcaiCathecticgame(gameListBean.getSysgameid(), gameListBean.getAway(), money, psw, new DataResult<CommonBean<DataBean<GameListBean>>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                                        if (result.isSuccess()) {
                                            tvKeduiNumber.setText(Integer.parseInt(tvKeduiNumber.getText().toString()) + Integer.parseInt(money) +"");
                                            UtilsCoin.reduceCoin(money);
                                            Toast.makeText(v.getContext(), "打赏客队成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(v.getContext(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        }
                                        mPopWindow.dismiss();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Inflates and wires the recharge layout: five presets and a free-entry field each write
     * "支付N元" on the pay button, the code link opens a code-charge dialog, and the pay button
     * checks N and opens a payment-method dialog whose WeChat and Alipay rows request an order
     * from the server. As with the tipping popup, these views are built once and reused by every
     * showChongzhiPopWindow call.
     */
    public void initChongZhiPopwindow() {
        zhifuContentview = LayoutInflater.from(this).inflate(R.layout.popwindow_amuse_chongzhi, null);
        tyChongzhiCancel = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_cancel);
        radioButtonChongzhi[0] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_10);
        radioButtonChongzhi[1] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_20);
        radioButtonChongzhi[2] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_50);
        radioButtonChongzhi[3] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_100);
        radioButtonChongzhi[4] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_200);
        btnChongZhizhifu = (Button) zhifuContentview.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu);
        tvChongzhiMoney = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_chongzhi_money);
        tvChongzhiCode = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_chongzhi_chongzhi);
        tyChongzhiCancel = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_chongzhi_cancel);
        etInputMoney = (EditText) zhifuContentview.findViewById(R.id.et_popwindow_amuse_chongzhi_self);
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Free entry overrides the preset label: "35" gives "支付35元". Empty text, or text
                // Integer.parseInt rejects (such as a number too large for int), gives "支付0元",
                // which the pay button refuses.
                if (etInputMoney.getText().length() == 0) {
                    btnChongZhizhifu.setText("支付0元");
                } else {
                    try {
                        btnChongZhizhifu.setText("支付" + Integer.parseInt(etInputMoney.getText().toString()) + "元");
                    } catch (NumberFormatException e) {
                        btnChongZhizhifu.setText("支付0元");
                    }
                }
            }
        });

        // Builds a fresh dialog on each tap; its submit sends the entered code through
        // userRecharge with channel "sys" and does nothing when the input is empty.
        tvChongzhiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCodeCharge = new Dialog(DaShangDetailsUnPlayActivity.this, R.style.ShareDialogNoTitle);
                View viewDialog = LayoutInflater.from(DaShangDetailsUnPlayActivity.this).inflate(R.layout.dialog_ticket_code_charge, null);
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
                dialogCodeCharge.setContentView(viewDialog, layoutParams);
                codeChargeImg = (ImageView) viewDialog.findViewById(R.id.img_dialog_ticket_code_charge_back);
                codeChargeCancel = (TextView) viewDialog.findViewById(R.id.tv_dialog_ticket_code_charge_cancel);
                codeChargeInput = (EditText) viewDialog.findViewById(R.id.et_dialog_ticket_code_charge);
                codeChargeRecharge = (Button) viewDialog.findViewById(R.id.btn_dialog_ticket_code_charge);
                codeChargeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogCodeCharge.dismiss();
                    }
                });

                codeChargeCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogCodeCharge.dismiss();
                    }
                });

                codeChargeRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (!codeChargeInput.getText().toString().equals("")) {
                            HttpDataResultMall.userRecharge("sys", codeChargeInput.getText().toString(), new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    // Either response closes the code dialog and the recharge
                                    // popup; only success reloads the balances through
                                    // getUserCoin.
                                    if (result.isSuccess()) {
                                        UtilsInput.HideKeyboard(view);
                                        showToast("充值成功");
                                        getUserCoin();
                                    } else {
                                        showToast(result.getData().getDes());
                                        UtilsInput.HideKeyboard(view);
                                    }
                                    dialogCodeCharge.dismiss();
                                    chongzhiPopwindow.dismiss();
                                }
                            });
                        }
                    }
                });

                // Same phone and pay-password check as the tipping dialog before the code dialog
                // is shown.
                if (UtilsPhone.isBindPhoneNumber()) {
                    if (UtilsPayPwd.isSetPayPwd()) {
                        dialogCodeCharge.show();
                    } else {
                        UtilsPayPwd.toSetPayPwd(view.getContext());
                    }
                } else {
                    UtilsPhone.toBindPhoneNumber(view.getContext());
                }

            }
        });

        tyChongzhiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chongzhiPopwindow.dismiss();
            }
        });
        // Same by-hand single choice as the tipping presets, tracked by chongzhiindex and
        // chongzhicurrentindex; preset 3, for example, sets "支付100元".
        for (int i = 0; i < radioButtonChongzhi.length; i++) {
            final int finalI = i;
            radioButtonChongzhi[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chongzhiindex = finalI;
                    radioButtonChongzhi[chongzhicurrentindex].setChecked(false);
                    radioButtonChongzhi[chongzhiindex].setChecked(true);
                    chongzhicurrentindex = chongzhiindex;
                    switch (finalI) {
                        case 0: {
                            btnChongZhizhifu.setText("支付10元");
                            break;
                        }
                        case 1: {
                            btnChongZhizhifu.setText("支付20元");
                            break;
                        }
                        case 2: {
                            btnChongZhizhifu.setText("支付50元");
                            break;
                        }
                        case 3: {
                            btnChongZhizhifu.setText("支付100元");
                            break;
                        }
                        case 4: {
                            btnChongZhizhifu.setText("支付200元");
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
        btnChongZhizhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // N is cut from the label the same way as the tip amount, so "支付50元" gives "50";
                // "0" is refused with a toast before any dialog is built.
                if (btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1).equals("0")) {
                    Toast.makeText(view.getContext(), "充值金额需要大于0", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1)) < 1 &&
                        Integer.parseInt(btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1)) > 0) {
                    Toast.makeText(view.getContext(), "充值金额最少1元", Toast.LENGTH_SHORT).show();
                } else {
                    // Assigns the shared dialog field, which the handler dismisses after either
                    // payment result.
                    dialog = new Dialog(DaShangDetailsUnPlayActivity.this, R.style.ShareDialogNoTitle);
                    View viewDialog = LayoutInflater.from(DaShangDetailsUnPlayActivity.this).inflate(R.layout.dialog_payment_method, null);
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(viewDialog, layoutParams);

                    rlWeixin = (RelativeLayout) viewDialog.findViewById(R.id.rl_dialog_chosepaytype_weixin);
                    rlZhifubao = (RelativeLayout) viewDialog.findViewById(R.id.rl_dialog_chosepaytype_zhifubao);
                    imgDialogBack = (ImageView) viewDialog.findViewById(R.id.img_dialog_chosepaytype_cancel);

                    imgDialogBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    rlWeixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // WeChat requests send N with "00" appended, so "支付20元" sends "2000",
                            // while the Alipay row sends "20". On success this closes the tipping
                            // popup, decrypts the server description with UtilDES and passes it to
                            // the handler as a WeChat order.
                            HttpDataResultMall.userRecharge("wx", btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1) +
                                    "00", new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    if (result.isSuccess()) {
                                        mPopWindow.dismiss();
                                        String des = UtilDES.ebotongDecrypto(result.getData().getDes());
                                        Message msg = handler.obtainMessage();
                                        msg.what = SDK_WXPAY_FLAG;
                                        msg.obj = des;
                                        handler.sendMessage(msg);
                                    } else {
                                        showToast(result.getData().getDes());
                                    }
                                }
                            });
                        }
                    });

                    rlZhifubao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {

                            // The decrypted description is the order string handed to payV2, whose
                            // result reaches the handler as SDK_PAY_FLAG.
                            HttpDataResultMall.userRecharge("al", btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1), new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    if (result.isSuccess()) {
                                        String des = UtilDES.ebotongDecrypto(result.getData().getDes());
                                        LogUtil.i("===============>>" + des);
                                        payV2(view, des);
                                    } else {
                                        showToast(result.getData().getDes());
                                    }
                                }
                            });
                        }
                    });

                    // The payment-method dialog has the same phone and pay-password check; the
                    // recharge popup stays open behind it.
                    if (UtilsPhone.isBindPhoneNumber()) {
                        if (UtilsPayPwd.isSetPayPwd()) {
                            dialog.show();
                        } else {
                            UtilsPayPwd.toSetPayPwd(view.getContext());
                        }
                    } else {
                        UtilsPhone.toBindPhoneNumber(view.getContext());
                    }
                }
            }
        });
    }

    /**
     * Wraps the shared recharge layout in a new popup at the bottom of the screen, dims the window
     * while it is open and shows the coin balance cached at the moment of opening.
     */
    private void showChongzhiPopWindow(View view) {
        chongzhiPopwindow = new PopupWindow(zhifuContentview, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        chongzhiPopwindow.setContentView(zhifuContentview);
        chongzhiPopwindow.setFocusable(true);
        chongzhiPopwindow.setBackgroundDrawable(new ColorDrawable(0x0b000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        chongzhiPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        chongzhiPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        tvChongzhiMoney.setText(UtilsCoin.getCurrentCoin() + "联赛币");
    }

    /**
     * PayTask.payV2 waits for the Alipay flow to finish, so it runs on a new thread; its result
     * map is posted to the handler and handled on the handler's thread.
     */
    public void payV2(View v, final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(DaShangDetailsUnPlayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Reloads the purse from the server and stores coin and scoin in UtilsCoin and UtilsSCoin. It
     * sets no view itself; the popups read UtilsCoin when they next open.
     */
    public void getUserCoin() {
        HttpDataResultMall.getUserInfo(new DataResult<CommonBean<DataBean<UserPurseBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserPurseBean>> result) {
                if (result.isSuccess()) {
                    UtilsCoin.setCurrentCoin(result.getData().getUserpurse().getCoin());
                    UtilsSCoin.setCurrentSCoin(result.getData().getUserpurse().getScoin());
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });
    }
}
