/*
 * Drives a match-list screen in which users back a home or away team with coins and top up their
 * coin balance. A RecyclerView adapter shows a header view at position 0 and one row per match
 * after it. Two popup windows are built once in the constructor and reused: a tipping popup opened
 * from a row's team button, and a recharge popup opened from the tipping popup. Tipping goes
 * through a pay-password dialog and a server request. Recharging goes through a voucher code,
 * WeChat Pay or Alipay, and both SDK results come back through a shared Handler that refreshes the
 * coin balance.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultAmuse;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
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
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

/**
 * Adapter position 0 is always the header and position n maps to gameListBeanList.get(n - 1). That
 * is why every row lookup subtracts one. The instance also holds the views of both popups and
 * their dialogs, and the listeners below read and replace those fields.
 */
public class AmuseDaShangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * index is the tipping radio button just tapped and currentindex is the one checked before it.
     * Both start at 0, so the first tap unchecks button 0.
     */
    private int index;
    private int currentindex;
    /**
     * These do the same job for the five recharge amount buttons as index and currentindex do for
     * the tipping popup.
     */
    private int chongzhiindex;
    private int chongzhicurrentindex;
    private Button btnTouzhu;
    private TextView tvCurrentCoin;
    private TextView tvChongZhi;
    private TextView tvCorps;
    private PopupWindow mPopWindow;
    private View contentView;
    private TextView tvCancel;
    private GridPasswordView gridPasswordView;
    private GridPasswordView gridPasswordViewCoinInput;
    private ImageView imgCancel;
    private TextView tvDialogCorps;
    private TextView tvDialogMoney;
    /**
     * The six tipping presets, in order: 100, 200, 500, 1000, 5000 and 10000 coins. Index i here
     * matches case i in the click switch below.
     */
    private RadioButton[] radioButtons = new RadioButton[6];
    private RadioButton[] radioButtonChongzhi = new RadioButton[5];
    private RelativeLayout rlWeixin;
    private RelativeLayout rlZhifubao;
    private ImageView imgBack;
    private Button btnChongZhizhifu;
    private TextView tvChongzhiMoney;
    private TextView tvChongzhiCode;
    private TextView tyChongzhiCancel;
    private EditText etInputMoney;
    /**
     * dialog is the payment-method dialog of the recharge flow. It stays a field because the
     * Handler dismisses it after an SDK result arrives. The tipping flow's password dialog is a
     * separate local variable that shadows this field.
     */
    Dialog dialog;
    Dialog dialogCodeCharge;
    private ImageView codeChargeImg;
    private View zhifuContentview;
    private PopupWindow chongzhiPopwindow;
    private View viewHead;
    private EditText codeChargeInput;
    private TextView codeChargeCancel;
    private Button codeChargeRecharge;

    /**
     * These are the view-type codes returned by getItemViewType and switched on in
     * onCreateViewHolder and onBindViewHolder.
     */
    private final int BOCAI_HEAD = 0x01;
    private final int BOCAI_SCHEDULE = 0x02;

    private FragmentActivity activity;
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private List<GameListBean> gameListBeanList;
    /**
     * The DAO resolves team ids from a match into team records, which supply the nick, icon and
     * syscorpsid. It is called for each bound row and each popup.
     */
    SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();

    /**
     * api is assigned only when a WeChat payment message is handled. SDK_PAY_FLAG and
     * SDK_WX_PAY_FLAG tag Handler messages from the Alipay thread and from the WeChat order
     * request.
     */
    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_WX_PAY_FLAG = 2;

    /**
     * The passed view must be the PullLoadMoreRecyclerView, because it is cast here. Both popup
     * layouts are inflated and wired once at construction; showPopWindow and showChongzhiPopWindow
     * later wrap those same content views in new PopupWindow instances.
     */
    public AmuseDaShangAdapter(FragmentActivity activity, View view) {
        this.activity = activity;
        this.pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
        initDaShangPopWindow(view);
        initChongZhiPopwindow();
    }

    public List<GameListBean> getGameListBeanList() {
        return gameListBeanList;
    }

    /**
     * Replacing the list triggers a full rebind. A null list leaves only the header row, because
     * getItemCount returns 1 in that case.
     */
    public void setGameListBeanList(List<GameListBean> gameListBeanList) {
        this.gameListBeanList = gameListBeanList;
        notifyDataSetChanged();
    }

    public View getViewHead() {
        return viewHead;
    }

    /**
     * getItemCount already counts the header whether or not it has been set. This notification
     * simply tells the RecyclerView that slot 0 now has content.
     */
    public void setViewHead(View viewHead) {
        this.viewHead = viewHead;
        notifyItemInserted(0);
    }

    /**
     * For the header type, the view stored by setViewHead is wrapped in the row ViewHolder class.
     * That view must be non-null by the first layout, because RecyclerView.ViewHolder rejects a
     * null itemView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case BOCAI_HEAD:
                viewHolder = new ViewHolder(getViewHead());
                break;
            case BOCAI_SCHEDULE:
                View view = layoutInflater.inflate(R.layout.item_amuse_bocai, parent, false);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * position is captured as a final value by every listener below. Each click therefore uses the
     * index from the last bind, and the list updates in the tipping callback call
     * notifyItemChanged so the row rebinds.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case BOCAI_SCHEDULE:
                final ViewHolder viewHolder = (ViewHolder) holder;
                // The match time is a string of epoch milliseconds, parsed to a long and formatted
                // for display.
                viewHolder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(gameListBeanList.get(position - 1).getTime())));
                // The home and away ids are looked up in the DAO, and each team's nick is shown
                // with the "队" suffix.
                viewHolder.tvZhudui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getHome()).getNick() + "队");
                viewHolder.tvKedui.setText(sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getAway()).getNick() + "队");
                // The per-team support totals are shown exactly as they are stored. The tipping
                // success callback later parses them as ints and adds to them.
                viewHolder.tvZhuduiSupport.setText(gameListBeanList.get(position - 1).getHomecoin());
                viewHolder.tvKeduiSupport.setText(gameListBeanList.get(position - 1).getAwaycoin());
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getHome()).getIcon(), viewHolder.imgZhudui);
                ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getAway()).getIcon(), viewHolder.imgKedui);

                //竞猜主队
                viewHolder.btnZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tipping requires a logged-in user. Otherwise the login dialog opens
                        // instead. Corp "1" means home here and "2" means away in the next
                        // listener.
                        if (UtilsLogin.isLogin()) {
                            showPopWindow("1", position, view);
                        } else {
                            UtilsLogin.toLoginDialog(view.getContext());
                        }
                    }
                });
                //竞猜客队
                viewHolder.btnKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UtilsLogin.isLogin()) {
                            showPopWindow("2", position, view);
                        } else {
                            UtilsLogin.toLoginDialog(view.getContext());
                        }
                    }
                });
                //进入详情页
                viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    // Opens the match detail screen, passing the match's sysgameid under the key
                    // "bocai_to_unplay".
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), DaShangDetailsUnPlayActivity.class);
                        intent.putExtra("bocai_to_unplay", gameListBeanList.get(position - 1).getSysgameid());
                        view.getContext().startActivity(intent);
                    }
                });
                //进入球队简介页面
                viewHolder.imgZhudui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(),
                                CommonTeamDetailsActivity.class,
                                "extra",
                                gameListBeanList.get(position - 1).getHome());
                    }
                });

                viewHolder.imgKedui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsJump.jump2Act(view.getContext(),
                                CommonTeamDetailsActivity.class,
                                "extra",
                                gameListBeanList.get(position - 1).getAway());
                    }
                });

                //显示提示
                viewHolder.tvRealseTime.setVisibility(View.VISIBLE);

                // The remaining time is computed in whole seconds. The hint stays hidden when
                // kickoff is more than 50 minutes away or less than 10 minutes away. It is visible
                // by default because the line above resets it on every rebind.
                if ((Long.parseLong(gameListBeanList.get(position - 1).getTime()) / 1000 - System.currentTimeMillis() / 1000) > 50 * 60) {
                    viewHolder.tvRealseTime.setVisibility(View.GONE);
                } else {
                    if ((Long.parseLong(gameListBeanList.get(position - 1).getTime()) / 1000 - System.currentTimeMillis() / 1000) < 10 * 60) {
                        viewHolder.tvRealseTime.setVisibility(View.GONE);
                    } else {
                        // The minutes shown are minutes to kickoff minus 10. For example, kickoff
                        // in 1800 s gives 1800 / 60 - 10 = 20 minutes.
                        viewHolder.tvRealseTime.setText("*该场比赛还有"
                                + (((Long.parseLong(gameListBeanList.get(position - 1).getTime()) / 1000 - System.currentTimeMillis() / 1000) / 60 - 10)
                                + "分钟将关闭下注通道"));
                    }
                }
                break;
            case BOCAI_HEAD:
                break;
        }
    }

    /**
     * With a GridLayoutManager, the header spans the full row and each match takes a single span.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getSpanSize works from the view type rather than the raw position, so it
                    // stays correct wherever BOCAI_HEAD is returned.
                    return (getItemViewType(position) == BOCAI_HEAD) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * This is the StaggeredGridLayoutManager counterpart of the span lookup. The item at layout
     * position 0 is forced to full span when it is attached.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p =
                    (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Only position 0 is the header. Every other position is a match row.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return BOCAI_HEAD;
            default:
                return BOCAI_SCHEDULE;
        }
    }

    @Override
    public int getItemCount() {
        // The count is one header plus one row per match, or just the header when no list has been
        // set.
        return gameListBeanList == null ? 1 : gameListBeanList.size() + 1;
    }

    /**
     * This holder is shared by the header and the match rows. Its fields are read only in the
     * BOCAI_SCHEDULE branch of onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llWay;
        public TextView tvTime;
        public TextView tvZhudui;
        public TextView tvKedui;
        public TextView tvZhuduiSupport;
        public TextView tvKeduiSupport;
        public CircleImageView imgZhudui;
        public CircleImageView imgKedui;
        public Button btnZhudui;
        public Button btnKedui;
        public LinearLayout linearLayout;
        public TextView tvRealseTime;

        public ViewHolder(View itemView) {
            super(itemView);
            llWay = (LinearLayout) itemView.findViewById(R.id.ll_item_bocai_way);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_bocai_time);
            tvZhudui = (TextView) itemView.findViewById(R.id.tv_item_bocai_zhudui);
            tvKedui = (TextView) itemView.findViewById(R.id.tv_item_bocai_kedui);
            tvZhuduiSupport = (TextView) itemView.findViewById(R.id.tv_item_bocai_zhudui_support_number);
            tvKeduiSupport = (TextView) itemView.findViewById(R.id.tv_item_bocai_kedui_support_number);
            imgZhudui = (CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_bocai_zhudui);
            imgKedui = (CircleImageView) itemView.findViewById(R.id.ciraleImageview_item_bocai_kedui);
            btnZhudui = (Button) itemView.findViewById(R.id.btn_item_bocai_zhudui_support);
            btnKedui = (Button) itemView.findViewById(R.id.btn_item_bocai_kedui_support);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_amuse_bocai);
            tvRealseTime = (TextView) itemView.findViewById(R.id.tv_item_amuse_bocai_realse);
        }
    }

    /**
     * Builds the tipping popup once. The amount lives in a three-cell GridPasswordView whose
     * digits count hundreds of coins, and the button label is rebuilt from it. showPopWindow later
     * reads the amount back out of that label.
     */
    public void initDaShangPopWindow(View view) {
        contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popwindow_amuse_dashangcorp, null);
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

        // The default "001" matches the first preset, 100 coins.
        gridPasswordViewCoinInput.setPassword("001");

        // Recharge replaces the tipping popup: it is dismissed first, which restores the window
        // alpha, and then the recharge popup opens.
        tvChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                showChongzhiPopWindow(view);
            }
        });

        // RadioButtons that are not in a RadioGroup do not uncheck each other. These listeners
        // enforce single selection by hand through currentindex.
        for (int i = 0; i < 6; i++) {
            int finalI = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finalI is effectively final, so each listener keeps its own button index.
                    index = finalI;
                    // The previous choice is unchecked before the new one is checked. When the
                    // same button is tapped twice, both steps act on that one button and it ends
                    // up checked.
                    radioButtons[currentindex].setChecked(false);
                    radioButtons[index].setChecked(true);
                    currentindex = index;
                    // Each preset writes its amount divided by 100 into the three cells and sets
                    // the matching label. For example, case 3 writes "010" and "打赏1000币".
                    switch (finalI) {
                        case 0:
                            gridPasswordViewCoinInput.setPassword("001");
                            btnTouzhu.setText("打赏100币");
                            break;
                        case 1:
                            gridPasswordViewCoinInput.setPassword("002");
                            btnTouzhu.setText("打赏200币");
                            break;
                        case 2:
                            gridPasswordViewCoinInput.setPassword("005");
                            btnTouzhu.setText("打赏500币");
                            break;
                        case 3:
                            gridPasswordViewCoinInput.setPassword("010");
                            btnTouzhu.setText("打赏1000币");
                            break;
                        case 4:
                            gridPasswordViewCoinInput.setPassword("050");
                            btnTouzhu.setText("打赏5000币");
                            break;
                        case 5:
                            gridPasswordViewCoinInput.setPassword("100");
                            btnTouzhu.setText("打赏10000币");
                            break;
                    }
                }
            });
        }

        // The cells are shown as plain digits and can be edited directly. Each change rewrites the
        // button label.
        gridPasswordViewCoinInput.setPasswordVisibility(true);
        gridPasswordViewCoinInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // An empty input counts as 0. Leading zeros are dropped by parseInt, so "005"
                // becomes 5 and the label becomes "打赏500币". An empty input produces the label
                // "打赏000币", which the tip button treats as zero.
                int re = Integer.parseInt(psw.equals("") ? "0" : psw);
                btnTouzhu.setText("打赏" + re + "00币");
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });
    }

    /**
     * corp is "1" for the home team or "2" for the away team, and position is the adapter
     * position, so the list index is position - 1. Every listener in the shared content view is
     * reassigned on each call, so the latest match and team are used.
     */
    public void showPopWindow(final String corp, final int position, final View view) {
        //设置contentView
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A new PopupWindow wraps the same contentView on each call, so the chosen amount and
        // label persist between openings.
        mPopWindow.setContentView(contentView);
        mPopWindow.setFocusable(true);
        //点击外部popueWindow消失
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x0B000000));

        // The activity window is dimmed to 50% opacity while the popup is shown. The dismiss
        // listener restores full opacity, and the recharge link and the success callbacks rely on
        // that when they dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // Any corp other than "1" falls into the away-team text here, while the payment callback
        // below acts only on "1" or "2".
        if (corp.equals("1")) {
            tvCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getHome()).getNick() + "队会获得胜利");
        } else {
            tvCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getAway()).getNick() + "队会获得胜利");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        // The balance shown is read from UtilsCoin at open time. The tipping success and
        // getUserCoin update it.
        tvCurrentCoin.setText(UtilsCoin.getCurrentCoin() + "联赛币");
        //打赏支付
        btnTouzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is taken from the label by dropping the two leading characters and
                // the final one. For example, "打赏500币" gives "500" and "打赏000币" gives "000", which
                // parses to 0.
                final String money = btnTouzhu.getText().toString().substring(2, btnTouzhu.getText().toString().length() - 1);
                // A zero amount stops here with a prompt. The amount is never compared with the
                // current coin balance on the client.
                if (Integer.parseInt(money) != 0) {
                    //提示是否输入支付密码框
                    final Dialog dialog = new Dialog(activity, R.style.ShareDialogNoTitle);
                    // The dialog is sized to 60% of the display width with wrap-content height.
                    // The recharge dialogs use the same sizing.
                    View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_input_password, null);
                    WindowManager windowManager = activity.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    int width = display.getWidth();
                    // Integer math is used here. For example, a 1080-pixel-wide display gives 1080
                    // * 60 / 100 = 648.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(viewDialog, layoutParams);

                    // These fields are overwritten on each tip attempt and always point at the
                    // newest password dialog.
                    tvDialogCorps = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_corps);
                    tvDialogMoney = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_money);
                    gridPasswordView = (GridPasswordView) viewDialog.findViewById(R.id.password_dialog_input_password);
                    imgCancel = (ImageView) viewDialog.findViewById(R.id.img_dialog_inputpassword_cancel);

                    imgCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // The password dialog appears only when a phone is bound and a pay password is
                    // set. Otherwise the user is sent to the missing setup step, but the labels
                    // and listener below are still filled in on the unshown dialog.
                    if (UtilsPhone.isBindPhoneNumber()) {
                        if (UtilsPayPwd.isSetPayPwd()) {
                            dialog.show();
                        } else {
                            UtilsPayPwd.toSetPayPwd(view.getContext());
                        }
                    } else {
                        UtilsPhone.toBindPhoneNumber(view.getContext());
                    }


                    // As in the popup, any corp other than "1" is labelled as the away team.
                    if (corp.equals("1")) {
                        tvDialogCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getHome()).getNick() + "队");
                    } else {
                        tvDialogCorps.setText("打赏" + sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getAway()).getNick() + "队");
                    }

                    tvDialogMoney.setText(money + "币");

                    //竞猜主队
                    gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                        // Only onInputFinish acts. It fires once all password cells are filled,
                        // and the request is sent with that password.
                        @Override
                        public void onTextChanged(String psw) {
                        }

                        @Override
                        public void onInputFinish(final String psw) {
                            // The request carries the match's sysgameid, the backed team's
                            // syscorpsid, the amount string and the password. A corp value other
                            // than "1" or "2" sends nothing.
                            if (corp.equals("1")) {
                                HttpDataResultAmuse.jingcaiCathecticgame(gameListBeanList.get(position - 1).getSysgameid(),
                                        sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getHome()).getSyscorpsid(),
                                        money, psw, new DataResult<CommonBean<DataBean<GameListBean>>>() {
                                            @Override
                                            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                                                if (result.isSuccess()) {
                                                    // On success the local home total is raised by the
                                                    // amount without refetching. For example, "1200"
                                                    // plus "500" is stored as "1700", and the row
                                                    // rebinds. UtilsCoin is then reduced by the same
                                                    // amount.
                                                    gameListBeanList.get(position - 1).setHomecoin((Integer.parseInt(gameListBeanList.get(position - 1).getHomecoin()) + Integer.parseInt(money)) + "");
                                                    notifyItemChanged(position);
                                                    UtilsCoin.reduceCoin(money);
                                                    Toast.makeText(view.getContext(), "打赏主队成功", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(view.getContext(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                                }
                                                // Both the popup and the password dialog close
                                                // whether the request succeeded or failed. On
                                                // failure the server's des text is shown first.
                                                mPopWindow.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                            } else if (corp.equals("2")) {
                                //竞猜客队
                                HttpDataResultAmuse.jingcaiCathecticgame(gameListBeanList.get(position - 1).getSysgameid(),
                                        sysCorpsListDao.getSysCorps(gameListBeanList.get(position - 1).getAway()).getSyscorpsid(),
                                        money, psw, new DataResult<CommonBean<DataBean<GameListBean>>>() {
                                            @Override
                                            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                                                if (result.isSuccess()) {
                                                    gameListBeanList.get(position - 1).setAwaycoin((Integer.parseInt(gameListBeanList.get(position - 1).getAwaycoin()) + Integer.parseInt(money)) + "");
                                                    notifyItemChanged(position);
                                                    UtilsCoin.reduceCoin(money);
                                                    Toast.makeText(view.getContext(), "打赏客队成功", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(view.getContext(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                                }

                                                mPopWindow.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }
                    });

                } else {
                    Toast.makeText(view.getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 充值界面
     */
    public void initChongZhiPopwindow() {

        // The recharge popup is inflated once against the activity. Its preset amounts are 10, 20,
        // 50, 100 and 200, and the pay button label carries the amount in the same "two
        // characters, number, one character" shape that the pay handler slices.
        zhifuContentview = LayoutInflater.from(activity).inflate(R.layout.popwindow_amuse_chongzhi, null);

        tyChongzhiCancel = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_cancel);
        radioButtonChongzhi[0] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_10);
        radioButtonChongzhi[1] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_20);
        radioButtonChongzhi[2] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_50);
        radioButtonChongzhi[3] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_100);
        radioButtonChongzhi[4] = (RadioButton) zhifuContentview.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_200);
        btnChongZhizhifu = (Button) zhifuContentview.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu);
        tvChongzhiMoney = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_chongzhi_money);
        tvChongzhiCode = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_chongzhi_chongzhi);
        // This second lookup replaces the view found at the top of the method, so the cancel
        // listener below attaches to the chongzhi-specific cancel view.
        tyChongzhiCancel = (TextView) zhifuContentview.findViewById(R.id.tv_popwindow_amuse_chongzhi_cancel);
        etInputMoney = (EditText) zhifuContentview.findViewById(R.id.et_popwindow_amuse_chongzhi_self);
        // Typing a custom amount rewrites the pay label directly. It does not touch the preset
        // radio selection, so a checked preset can remain visible with a different amount.
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, or text that parseInt cannot read (for example a value beyond int
                // range), falls back to "支付0元". Leading zeros are dropped, so "007" gives "支付7元".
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

        // The voucher-code path builds a fresh dialog on each tap and keeps it in dialogCodeCharge
        // so that the result callback can dismiss it.
        tvChongzhiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCodeCharge = new Dialog(activity, R.style.ShareDialogNoTitle);
                View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_ticket_code_charge, null);
                WindowManager windowManager = activity.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                int width = display.getWidth();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                    public void onClick(View view) {
                        // An empty code is ignored silently and no request is sent.
                        if (!codeChargeInput.getText().toString().equals("")) {

                            // The code is sent as the value with the "sys" channel. On success the
                            // coin balance is refetched, since the response itself is not used for
                            // it.
                            HttpDataResultMall.userRecharge("sys", codeChargeInput.getText().toString(), new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    // The dialog and keyboard close on both outcomes. Only failure
                                    // shows a message, taken from the server's des text.
                                    if (result.isSuccess()) {
                                        dialogCodeCharge.dismiss();
                                        UtilsInput.HideKeyboard(view);
                                        getUserCoin();
                                    } else {
                                        Toast.makeText(activity, result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        dialogCodeCharge.dismiss();
                                        UtilsInput.HideKeyboard(view);
                                    }
                                }
                            });
                        }
                    }
                });

                // The same phone-binding and pay-password gate as the tipping dialog applies
                // before the code dialog is shown.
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

        // Dismissing the popup here also fires the dismiss listener from showChongzhiPopwindow,
        // which restores the window alpha. This listener assumes that method has already run.
        tyChongzhiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chongzhiPopwindow.dismiss();
            }
        });

        // This is manual single selection, as with the tipping presets. Tapping a preset sets only
        // the label; the amount is always read back from the label.
        for (int i = 0; i < 5; i++) {
            int finalI = i;
            radioButtonChongzhi[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    chongzhiindex = finalI;
                    radioButtonChongzhi[chongzhicurrentindex].setChecked(false);
                    radioButtonChongzhi[chongzhiindex].setChecked(true);
                    chongzhicurrentindex = chongzhiindex;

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
                    }
                }
            });
        }

        //充值支付
        btnChongZhizhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label is sliced the same way as the tipping label. For example, "支付50元"
                // gives "50", and "支付0元" gives "0", which stops with a prompt.
                if (btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1).equals("0")) {
                    Toast.makeText(view.getContext(), "充值金额需要大于0", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1)) < 1 && Integer.parseInt((btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1))) > 0) {
                    Toast.makeText(view.getContext(), "充值金额最少1元", Toast.LENGTH_SHORT).show();
                } else {

                    // Assigned to the field, not a local, because the Handler dismisses this
                    // dialog after a WeChat or Alipay result.
                    dialog = new Dialog(activity, R.style.ShareDialogNoTitle);
                    View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_payment_method, null);
                    WindowManager windowManager = activity.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    int width = display.getWidth();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(viewDialog, layoutParams);

                    rlWeixin = (RelativeLayout) viewDialog.findViewById(R.id.rl_dialog_chosepaytype_weixin);
                    rlZhifubao = (RelativeLayout) viewDialog.findViewById(R.id.rl_dialog_chosepaytype_zhifubao);
                    imgBack = (ImageView) viewDialog.findViewById(R.id.img_dialog_chosepaytype_cancel);
                    imgBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    //微信支付
                    rlWeixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // WeChat receives the amount with "00" appended as text, so "支付50元"
                            // sends "5000". The Alipay request below sends the bare "50".
                            HttpDataResultMall.userRecharge("wx", btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1) + "00", new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    if (result.isSuccess()) {
                                        // The server's des field is decrypted into the order
                                        // payload. For WeChat this payload is a JSON string that
                                        // the Handler parses on its thread.
                                        String des = UtilDES.ebotongDecrypto(result.getData().getDes());
                                        Message m = handler.obtainMessage();
                                        m.what = SDK_WX_PAY_FLAG;
                                        m.obj = des;
                                        handler.sendMessage(m);
                                    } else {
                                        Toast.makeText(activity, result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    });

                    rlZhifubao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // For Alipay, the decrypted des is passed to payV2 as the order
                            // string.
                            HttpDataResultMall.userRecharge("al", btnChongZhizhifu.getText().toString().substring(2, btnChongZhizhifu.getText().toString().length() - 1), new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    if (result.isSuccess()) {
                                        String des = UtilDES.ebotongDecrypto(result.getData().getDes());
                                        payV2(view, des);
                                    } else {
                                        Toast.makeText(view.getContext(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });

                    // The payment-method dialog is shown only after the same phone and
                    // pay-password checks. Otherwise the user is redirected and no method can be
                    // chosen.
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
     * Builds a new PopupWindow around the shared recharge view on each call and stores it in
     * chongzhiPopwindow. The Handler and the cancel button dismiss it, so this must run before
     * either is used.
     */
    private void showChongzhiPopWindow(View view) {
        //设置contentView
        chongzhiPopwindow = new PopupWindow(zhifuContentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        chongzhiPopwindow.setContentView(zhifuContentview);
        chongzhiPopwindow.setFocusable(true);
        //点击外部popueWindow消失
        chongzhiPopwindow.setBackgroundDrawable(new ColorDrawable(0x0B000000));

        // The window is dimmed and restored in the same way as the tipping popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        chongzhiPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        chongzhiPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // The label shows the cached coin balance at open time. Payment success refreshes the
        // cache through getUserCoin, not this label.
        tvChongzhiMoney.setText(UtilsCoin.getCurrentCoin() + "联赛币");
    }

    /**
     * 用于调起支付宝app的业务方法
     */
    public void payV2(final View v, final String orderInfo) {
        // PayTask.payV2 is called with true as its second argument and runs on a new background
        // thread. The result map is handed to the Handler, which then acts on it in its own
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The PayTask is bound to the activity passed to the adapter.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // A separate thread is started for each payment, and nothing joins it or keeps a reference
        // to it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The Handler is built with the Looper of the thread that constructs the adapter, so messages
     * from the Alipay thread and the WeChat callback are handled there. Both cases dismiss dialog
     * and chongzhiPopwindow, which assumes the recharge popup and the payment-method dialog were
     * opened first.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unused")
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj holds the Alipay result map for SDK_PAY_FLAG and the decrypted order JSON
            // string for SDK_WX_PAY_FLAG.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResultBean payResultBean = new PayResultBean((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String mResult = payResultBean.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (mResult.equals("9000")) {
                        // On success both recharge layers close and the balance is refetched. Any
                        // other status shows the result memo and leaves them open for a retry.
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();
                        getUserCoin();
                        Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity, payResultBean.getMemo(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                // The order JSON is turned into a PayReq and sent to WeChat. The outcome of that
                // payment is not handled in this Handler.
                case SDK_WX_PAY_FLAG:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        // createWXAPI and registerApp use the same app id string. The api field is
                        // replaced on each WeChat payment.
                        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                        api.registerApp("YOUR_WECHAT_APP_ID");

                        PayReq req = new PayReq();
                        // The keys appid, partnerid, prepayid, noncestr, timestamp, package and
                        // sign must all be in the decrypted JSON. A missing one throws
                        // JSONException before sendReq, and the catch below reports it.
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        api.sendReq(req);

                        // Both recharge layers close only after the request has been handed to
                        // WeChat. On an exception they stay open.
                        dialog.dismiss();
                        chongzhiPopwindow.dismiss();

                    } catch (Exception e) {
                        // Any exception, including a malformed payload, is logged under "PAY_GET"
                        // and its message is shown in a toast.
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                        Toast.makeText(activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which this
            // anonymous Handler does not override.
            return false;
        }
    });

    /**
     * Refetches the user's purse and writes both coin and scoin into the shared holders. It is
     * called after a voucher or Alipay recharge succeeds.
     */
    public void getUserCoin() {
        HttpDataResultMall.getUserInfo(new DataResult<CommonBean<DataBean<UserPurseBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserPurseBean>> result) {
                if (result.isSuccess()) {
                    UtilsCoin.setCurrentCoin(result.getData().getUserpurse().getCoin());
                    UtilsSCoin.setCurrentSCoin(result.getData().getUserpurse().getScoin());
                } else {
                    // The failure toast uses the xUtils application context, not the activity.
                    Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
