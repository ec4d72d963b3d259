/*
 * Shows the user's account page: the cached profile, two balances, a pull-to-refresh list of
 * recharge records paged by a time cursor, and a bottom recharge sheet. The sheet writes the
 * chosen amount into the pay button's label, and the pay button parses it back from there.
 * Choosing a channel sends that amount to HttpDataResultMall.userRecharge. The reply either feeds
 * a PayTask run on a worker thread or is decoded into an IWXAPI PayReq, and both paths go through
 * the main-thread handler. A redeem-code dialog uses the "sys" channel instead. Every successful
 * payment path ends in getUserCoin, which updates the balances and reloads the first page of
 * records.
 */
package com.lorrilor.gla.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.adapter.AccountRechargeAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.PayResultBean;
import com.lorrilor.gla.model.bean.RechargeListBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;
import com.lorrilor.gla.utils.UtilStatusBar;
import com.lorrilor.gla.utils.UtilsCoin;
import com.lorrilor.gla.utils.UtilsInput;
import com.lorrilor.gla.utils.UtilsSCoin;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 账户页面
 */
@ContentView(R.layout.activity_account)
public class AccountActivity extends BaseActivity {

    @ViewInject(R.id.tv_account_more)
    private TextView tvMore;

    @ViewInject(R.id.img_account_back)
    private ImageView imgBack;

    @ViewInject(R.id.tv_account_name)
    private TextView tvName;

    @ViewInject(R.id.circleImageView_account_photo)
    private CircleImageView cirPhoto;

    @ViewInject(R.id.img_account_sex)
    private ImageView imgSex;

    /**
     * Balance labels are first filled from the UtilsCoin and UtilsSCoin caches, then overwritten
     * by getUserCoin once the server answers.
     */
    @ViewInject(R.id.tv_account_money)
    private TextView tvMoney;

    @ViewInject(R.id.tv_account_money_yuanbao)
    private TextView tvMoneyYuanbao;

    @ViewInject(R.id.btn_account_recharge)
    private Button btnRecharge;

    @ViewInject(R.id.recyclerview_account)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;


    /**
     * Created once in setPullLoadMoreRecyclerViewConfig and reused afterwards;
     * rechargeListBeanList mirrors every row loaded so far, so refreshes replace its contents and
     * load-mores append to it.
     */
    private AccountRechargeAdapter accountRechargeAdapter;
    private List<RechargeListBean> rechargeListBeanList;

    /**
     * Rebuilt on every showChongzhiPopWindow around the same zhifuContentview, so the listeners
     * set in initChongZhiPopwindow carry over; it stays null until the recharge button is first
     * tapped, and the dialogs and handler dismiss it.
     */
    private PopupWindow chongzhiPopwindow;
    //自定义充值弹出窗相关
    private View zhifuContentview;
    private TextView tyChongzhiCancel;
    /**
     * Preset amounts by index: 0 is 10, 1 is 20, 2 is 50, 3 is 100 and 4 is 200 yuan, matching the
     * labels the click handlers write.
     */
    private RadioButton[] radioButtonChongzhi = new RadioButton[5];
    /**
     * chongzhiindex is the last tapped preset and chongzhicurrentindex is the one currently
     * checked; the latter starts at 0, so the first tap unchecks index 0.
     */
    private int chongzhiindex;
    private int chongzhicurrentindex;
    private Button btnChongZhizhifu;
    private TextView tvChongzhiMoney, tvChongzhiCode;
    private EditText etInputMoney;
    private RelativeLayout rlWeixin, rlZhifubao;
    private ImageView imgDialogBack;

    //弹出窗
    private ImageView codeChargeImg;
    private TextView codeChargeCancel;
    private EditText codeChargeInput;
    private Button codeChargeRecharge;
    /**
     * Payment-method dialog, recreated on each pay tap; the handler dismisses it after either
     * payment path returns, so it must exist before a handler message arrives.
     */
    Dialog dialog;
    Dialog dialogCodeCharge;


    /**
     * Paging cursor: the time of the last row of the latest non-empty page; it starts empty and is
     * what onDownload sends.
     */
    private String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilStatusBar.setWindowStatusBarColor(this, R.color.blue023e7b);
        setToolbar("");
        setToolbarColor(R.color.blue023e7b);
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cached balances are shown at once while getUserCoin asks the server; its success
        // overwrites these labels and reloads the records, so returning from a payment screen
        // refreshes both.
        getUserCoin();
        tvMoney.setText(UtilsCoin.getCurrentCoin());
        tvMoneyYuanbao.setText(UtilsSCoin.getCurrentSCoin());

        // Also reloads the first page directly, whether or not the balance request succeeds.
        onRefreshed();


    }


    @Override
    public void initView() {
        super.initView();
    }

    /**
     * initChongZhiPopwindow must run before any tap on the recharge button, because
     * showChongzhiPopWindow wraps the view it builds; the list is configured last and starts the
     * first page load.
     */
    @Override
    public void initData() {
        super.initData();


        // Created here, then created and registered again in the handler right before a payment
        // request is sent.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        rechargeListBeanList = new ArrayList<>();
        initChongZhiPopwindow();
        // The title comes from the stored "nick" preference.
        setAppTitle(UtilSPF.getString(this, "nick"));
        loadBaseInfo();
        setPullLoadMoreRecyclerViewConfig();

    }

    /**
     * Fills the header from stored preferences: both balances, the photo from "icon", and the sex
     * icon, where "0" picks system_sex_nv and any other value picks system_sex_nan.
     */
    private void loadBaseInfo() {
        tvMoney.setText(UtilsCoin.getCurrentCoin());
        tvMoneyYuanbao.setText(UtilsSCoin.getCurrentSCoin());
        ImageLoader.setImagePhoto(UtilSPF.getString(this, "icon"), cirPhoto);
        if (UtilSPF.getString(this, "sex").equals("0")) {
            imgSex.setImageResource(R.mipmap.system_sex_nv);
        } else {
            imgSex.setImageResource(R.mipmap.system_sex_nan);
        }

    }

    /**
     * xUtils binds this method to the three listed ids: back finishes the activity, more only
     * toasts, and recharge opens the bottom sheet anchored to the tapped button.
     */
    @Event(type = View.OnClickListener.class,
            value = {R.id.img_account_back, R.id.tv_account_more, R.id.btn_account_recharge}
    )
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_account_back:
                finish();
                break;
            case R.id.tv_account_more:
                showToast("more");
                break;
            case R.id.btn_account_recharge:
                showChongzhiPopWindow(v);
                break;
        }
    }



    //选项菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Turns on icons for overflow items before the account menu is inflated into it; returning
        // true lets the menu show.
        setIconsVisible(menu, true);
        getMenuInflater().inflate(R.menu.menu_account, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_account_address:
                UtilsJump.jump2Act(AccountActivity.this, AccountManageAddressActivity.class);
                break;
            case R.id.menu_item_account_password:
                // With no stored "phone", a dialog offers the phone-binding screen; otherwise
                // "pursepw" "0" opens the set-password screen, "1" opens the change-password
                // screen, and any other value does nothing.
                if (UtilSPF.getString(AccountActivity.this, "phone").equals("")) {
                    UtilsDialog.createDialogYesNoWarming(AccountActivity.this, 1, "您的账户未绑定手机号", "提示", "去绑定", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                        @Override
                        public void onWarningDialogOK(int clickId) {
                            UtilsJump.jump2Act(AccountActivity.this, MyAccountBingNumberActivity.class);
                        }

                        @Override
                        public void onWarningDialogCancel(int clickId) {

                        }
                    }).show();
                } else {
                    if (UtilSPF.getString(AccountActivity.this, "pursepw").equals("0")) {
                        UtilsJump.jump2Act(AccountActivity.this, AccountSetPasswordActivity.class);
                    } else if (UtilSPF.getString(AccountActivity.this, "pursepw").equals("1")) {
                        UtilsJump.jump2Act(AccountActivity.this, AccountPasswordActivity.class);
                    }
                }

                break;
            case R.id.menu_item_account_guize:

                Intent intent = new Intent(this, WebViewCommonActivity.class);
                intent.putExtra("title", "账户规则");
                // The value passed as "webview" is kept encrypted in the "Server_zhgz" preference
                // and decrypted with UtilDES only at this point.
                intent.putExtra("webview", UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_zhgz")));
                startActivity(intent);
                break;

        }
        // Every item falls through to the base handler, including the ones handled above.
        return super.onMenuItemClick(item);
    }

    /**
     * Calls setOptionalIconsVisible through reflection. getDeclaredMethod only finds it if the
     * menu's own class declares it, and any failure is printed and ignored, which leaves the menu
     * without icons.
     */
    private void setIconsVisible(Menu menu, boolean flag) {
        if (menu != null) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPullLoadMoreRecyclerViewConfig() {
        // Shows the refresh spinner until the first page callback calls setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        pullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(new UtilDividerItemDecoration(
                AccountActivity.this, LinearLayoutManager.VERTICAL));
        pullLoadMoreRecyclerView.setEmptyView(LayoutInflater.from(AccountActivity.this).inflate(R.layout.layout_nocontent_recharge_record, null));
        // The adapter must exist before getData, because the callback fills it and attaches it.
        accountRechargeAdapter = new AccountRechargeAdapter();
        getData();
    }

    public void getData() {
        // First page only. The adapter is attached here and in onRefreshed, and load-mores reuse
        // it.
        HttpDataResultMall.getRecharges(new DataResult<CommonBean<DataBean<RechargeListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<RechargeListBean>> result) {
                if (result.isSuccess()) {
                    // Cursor example: a page whose rows end with time T leaves time = T; an empty
                    // page keeps the old cursor. A non-success result changes neither the rows nor
                    // the cursor.
                    if (result.getData().getRechargelist().size() != 0) {
                        time = result.getData().getRechargelist().get(result.getData().getRechargelist().size() - 1).getTime();
                    }
                    rechargeListBeanList.clear();
                    rechargeListBeanList.addAll(result.getData().getRechargelist());
                    accountRechargeAdapter.setRechargeListBeen(result.getData().getRechargelist());
                    pullLoadMoreRecyclerView.setAdapter(accountRechargeAdapter);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void onRefreshed() {
        // Loaded rows are dropped when the first page arrives again, and the cursor is then
        // taken from that page's last row.

        HttpDataResultMall.getRecharges(new DataResult<CommonBean<DataBean<RechargeListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<RechargeListBean>> result) {
                if (result.isSuccess()) {
                    if (result.getData().getRechargelist().size() != 0) {
                        time = result.getData().getRechargelist().get(result.getData().getRechargelist().size() - 1).getTime();
                    }
                    rechargeListBeanList.clear();
                    rechargeListBeanList.addAll(result.getData().getRechargelist());
                    // setRechargeListBeen receives only this first page, whereas load-mores hand
                    // their pages over through setRechargeListBeenList.
                    accountRechargeAdapter.setRechargeListBeen(result.getData().getRechargelist());
                    pullLoadMoreRecyclerView.setAdapter(accountRechargeAdapter);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void onDownload() {
        // Passes the cursor to getRechargesLoad; if no page has loaded yet, time is still empty
        // and is sent as it is.
        HttpDataResultMall.getRechargesLoad(time, new DataResult<CommonBean<DataBean<RechargeListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<RechargeListBean>> result) {
                if (result.isSuccess()) {
                    if (result.getData().getRechargelist().size() != 0) {
                        // An empty page leaves the cursor unchanged, so the next load-more sends
                        // the same time again.
                        time = result.getData().getRechargelist().get(result.getData().getRechargelist().size() - 1).getTime();
                    }
                    // Appends instead of clearing. Only the new page is passed to the adapter,
                    // which stays attached.
                    rechargeListBeanList.addAll(result.getData().getRechargelist());
                    accountRechargeAdapter.setRechargeListBeenList(result.getData().getRechargelist());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Maps the list's gestures: pulling down reloads the first page via onRefreshed, and reaching
     * the end fetches the next page via onDownload.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            onRefreshed();
        }

        @Override
        public void onLoadMore() {
            onDownload();
        }
    }

    /**
     * Builds the recharge sheet once; its views and listeners are kept in fields and reused by
     * each PopupWindow that showChongzhiPopWindow creates.
     */
    public void initChongZhiPopwindow() {
        zhifuContentview = LayoutInflater.from(AccountActivity.this).inflate(R.layout.popwindow_amuse_chongzhi, null);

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

        // Custom amount path: the typed amount goes straight into the pay button's label, which is
        // where the pay handler reads the amount from.
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input and any text Integer.parseInt rejects, such as a number past
                // 2147483647, both show 0; typing "007" shows "支付7元".
                if ((etInputMoney.getText().length() == 0)) {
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

        // The redeem-code dialog is built anew on every tap, with fresh views and listeners.
        tvChongzhiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCodeCharge = new Dialog(AccountActivity.this, R.style.ShareDialogNoTitle);
                View viewDialog = LayoutInflater.from(AccountActivity.this).inflate(R.layout.dialog_ticket_code_charge, null);
                Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                int width = display.getWidth();
                // The dialog is 60% of the display width in pixels, e.g. 1080 gives 648, and its
                // height wraps the content.
                WindowManager.LayoutParams pm = new WindowManager.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogCodeCharge.setContentView(viewDialog, pm);

                codeChargeImg = (ImageView) viewDialog.findViewById(R.id.img_dialog_ticket_code_charge_back);
                codeChargeCancel = (TextView) viewDialog.findViewById(R.id.tv_dialog_ticket_code_charge_cancel);
                codeChargeInput = (EditText) viewDialog.findViewById(R.id.et_dialog_ticket_code_charge);
                codeChargeRecharge = (Button) viewDialog.findViewById(R.id.btn_dialog_ticket_code_charge);
                codeChargeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCodeCharge.dismiss();
                    }
                });


                codeChargeCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCodeCharge.dismiss();
                    }
                });

                codeChargeRecharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // An empty code sends nothing; any other code goes out on the "sys"
                        // channel.
                        if (!codeChargeInput.getText().toString().equals("")) {
                            HttpDataResultMall.userRecharge("sys", codeChargeInput.getText().toString(), new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    // Both outcomes close the dialog and the sheet and hide the
                                    // keyboard; only success refreshes the balances, while failure
                                    // toasts the server's des text.
                                    if (result.isSuccess()) {
                                        dialogCodeCharge.dismiss();
                                        chongzhiPopwindow.dismiss();
                                        UtilsInput.HideKeyboard(v);
                                        getUserCoin();
                                    } else {
                                        showToast(result.getData().getDes());
                                        dialogCodeCharge.dismiss();
                                        chongzhiPopwindow.dismiss();
                                        UtilsInput.HideKeyboard(v);
                                    }
                                }
                            });
                        }
                    }
                });
                dialogCodeCharge.show();

            }
        });

        // Cancel only dismisses the sheet; the dismiss listener set in showChongzhiPopWindow
        // restores the window brightness.
        tyChongzhiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chongzhiPopwindow.dismiss();
            }
        });


        // Exclusive selection is handled here rather than by a group: each tap unchecks the
        // previously checked index, checks the tapped one and remembers it.
        for (int i = 0; i < 5; i++) {
            final int finalI = i;
            radioButtonChongzhi[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chongzhiindex = finalI;
                    radioButtonChongzhi[chongzhicurrentindex].setChecked(false);
                    radioButtonChongzhi[chongzhiindex].setChecked(true);
                    chongzhicurrentindex = chongzhiindex;
                    // Each preset writes its amount into the pay label, e.g. index 2 gives
                    // "支付50元". It replaces any typed amount until the next keystroke rewrites the
                    // label.
                    switch (finalI) {
                        case 0:
                            btnChongZhizhifu.setText("支付10元");
                            break;
                        case 1:
                            btnChongZhizhifu.setText("支付20元");
                            break;
                        case 2:
                            btnChongZhizhifu.setText("支付50元");
                            break;
                        case 3:
                            btnChongZhizhifu.setText("支付100元");
                            break;
                        case 4:
                            btnChongZhizhifu.setText("支付200元");
                            break;

                        default:
                            break;
                    }
                }
            });
        }

        btnChongZhizhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is parsed back from the label: substring(2, length - 1) drops the
                // two-character prefix and the trailing 元, so "支付50元" (length 5) yields "50". A
                // "0" amount only shows a toast.
                if (btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1).equals("0")) {
                    Toast.makeText(v.getContext(), "充值金额需要大于0", Toast.LENGTH_SHORT).show();
                } else if ((Integer.parseInt(btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1)) < 1 && (Integer.parseInt(btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1)) > 0))) {
                    Toast.makeText(v.getContext(), "充值金额最少1元", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other amount opens the payment-method dialog, sized like the code dialog
                    // at 60% of the display width.
                    dialog = new Dialog(AccountActivity.this, R.style.ShareDialogNoTitle);
                    View viewDialog = LayoutInflater.from(AccountActivity.this).inflate(R.layout.dialog_payment_method, null);
                    Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                    int width = display.getWidth();
                    WindowManager.LayoutParams pm = new WindowManager.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(viewDialog, pm);

                    rlWeixin = (RelativeLayout) viewDialog.findViewById(R.id.rl_dialog_chosepaytype_weixin);
                    rlZhifubao = (RelativeLayout) viewDialog.findViewById(R.id.rl_dialog_chosepaytype_zhifubao);
                    imgDialogBack = (ImageView) viewDialog.findViewById(R.id.img_dialog_chosepaytype_cancel);
                    imgDialogBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    //微信
                    rlWeixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This channel sends the label amount with "00" appended, so 50 goes
                            // out as "5000"; on success the decrypted des is posted to the handler
                            // as message 2.
                            HttpDataResultMall.userRecharge("wx", btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1) + "00", new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    if (result.isSuccess()) {
                                        dialog.dismiss();
                                        chongzhiPopwindow.dismiss();
                                        String strRep = UtilDES.ebotongDecrypto(result.getData().getDes());
                                        //通知handler微信支付
                                        Message message = handler.obtainMessage();
                                        message.what = 2;
                                        message.obj = strRep;
                                        handler.sendMessage(message);
                                    } else {
                                        dialog.dismiss();
                                        chongzhiPopwindow.dismiss();
                                        showToast(result.getData().getDes());
                                    }

                                }
                            });
                        }
                    });
                    //支付宝
                    rlZhifubao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // This channel sends the bare amount, e.g. "50", and the decrypted des
                            // becomes the order string for payV2. On success the dialog and sheet
                            // stay open until the handler receives the PayTask result.
                            HttpDataResultMall.userRecharge("al", btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1), new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    if (result.isSuccess()) {
                                        String strRep = UtilDES.ebotongDecrypto(result.getData().getDes());
                                        LogUtil.i("===============>>" + strRep);
                                        payV2(v, strRep);
                                    } else {
                                        dialog.dismiss();
                                        chongzhiPopwindow.dismiss();
                                        showToast(result.getData().getDes());
                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                }


            }
        });
    }

    /**
     * A new PopupWindow wraps the shared content view each time; it is focusable, so outside taps
     * and Back dismiss it.
     */
    private void showChongzhiPopWindow(View v) {
        //初始化popwindow弹窗
        chongzhiPopwindow = new PopupWindow(zhifuContentview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        chongzhiPopwindow.setContentView(zhifuContentview);//设置主体布局
        chongzhiPopwindow.setFocusable(true);
//设置了这个之后弹出的popWindow才能点击外边和按返回键消失
        chongzhiPopwindow.setBackgroundDrawable(new ColorDrawable(0x0b000000));
        //背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity while the sheet is up; the dismiss listener
        // sets it back to 1, so every way of closing the sheet restores the brightness.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        chongzhiPopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        chongzhiPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Shows the cached balance and clears the custom amount; the TextWatcher reacts to the
        // cleared text by resetting the pay label to "支付0元".
        tvChongzhiMoney.setText(UtilsCoin.getCurrentCoin() + "联赛币");
        etInputMoney.setText("");
    }

    // 微信支付接口
    private IWXAPI api;
    /**
     * The what code for PayTask results; IWXAPI requests use the literal 2.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built in a field initializer, so it binds to the thread that creates the activity, the main
     * thread, which lets the PayTask worker thread post results back to the UI. Returning false
     * lets Handler's own handleMessage run as well.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 处理msg
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map that payV2 returned. Both outcomes close the dialog and
                    // the sheet; only success refreshes the balances, while failure toasts the
                    // memo.
                    PayResultBean payResult = new PayResultBean((Map<String, String>) msg.obj);
                    // 判断resultStatus 为9000则代表支付成功
                    if (payResult.getResultStatus().equals("9000")) {
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();
                        getUserCoin();
                    } else {
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();
                        Toast.makeText(AccountActivity.this, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                //微信支付
                case 2:
                    try {
                        // msg.obj is the decrypted des from the recharge reply, read as JSON, and
                        // each PayReq field is copied from its key. A missing key or bad JSON
                        // lands in the catch, which toasts the message and leaves the dialog and
                        // sheet open.
                        JSONObject json = new JSONObject((String) msg.obj);
                        api = WXAPIFactory.createWXAPI(AccountActivity.this, "WX_APP_ID_PLACEHOLDER");
                        api.registerApp("WX_APP_ID_PLACEHOLDER");
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        api.sendReq(req);
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();
                    } catch (Exception e) {
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                        Toast.makeText(AccountActivity.this, "异常：" + e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * PayTask.payV2 blocks until the payment flow finishes, so each call runs it on a new thread
     * and sends the result map to the handler, which processes it on the main thread.
     */
    public void payV2(final View v, String strRep) {
        final String orderInfo = strRep;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AccountActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //获取当前用户联赛币、元宝
    public void getUserCoin() {
        // Success updates both caches and labels from userpurse, then reloads the first page of
        // records; failure only toasts des.
        HttpDataResultMall.getUserInfo(new DataResult<CommonBean<DataBean<UserPurseBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserPurseBean>> result) {
                if (result.isSuccess()) {

                    UtilsCoin.setCurrentCoin(result.getData().getUserpurse().getCoin());
                    UtilsSCoin.setCurrentSCoin(result.getData().getUserpurse().getScoin());
                    tvMoney.setText(result.getData().getUserpurse().getCoin());
                    tvMoneyYuanbao.setText(result.getData().getUserpurse().getScoin());
                    onRefreshed();
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });
    }
}
