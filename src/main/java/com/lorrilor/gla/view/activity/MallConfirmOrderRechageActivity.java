/*
 * Shows the confirm-order screen for a recharge item and takes the user through ordering and
 * paying for it. The GoodsInfoBean from the launching intent fills the title, image, unit price
 * and customer-service text. The plus and minus buttons change goodsNumber, and goodsNumber times
 * goodsPrice drives every total on screen, the order request and the amount in the payment dialog.
 * Submitting checks the account field, phone binding and pay password, then creates an advance
 * order. The returned order number is paid through a password dialog, which closes the screen on
 * success.
 */
package com.lorrilor.gla.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GoodsInfoBean;
import com.lorrilor.gla.model.bean.OrderBean;
import com.lorrilor.gla.utils.UtilsAddress;
import com.lorrilor.gla.utils.UtilsCommon;
import com.lorrilor.gla.utils.UtilsPayPwd;
import com.lorrilor.gla.utils.UtilsPhone;
import com.lorrilor.gla.utils.UtilsSCoin;
import com.jungly.gridpasswordview.GridPasswordView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mall_comfirmorder_recharge)
public class MallConfirmOrderRechageActivity extends BaseActivity {

    @ViewInject(R.id.img_comfirmorder_recharge_goodsimg)
    public ImageView imgGoodsImg;
    @ViewInject(R.id.tv_confirmorder_recharge_company)
    public TextView tvCompany;
    @ViewInject(R.id.btn_confirmorder_recharge_jian)
    public Button btnJian;
    @ViewInject(R.id.btn_confirmorder_recharge_jia)
    public Button btnJia;
    @ViewInject(R.id.tv_confirmorder_recharge_anprice)
    public TextView tvAnPrice;
    @ViewInject(R.id.tv_comfirmorder_recharge_goodstitle)
    public TextView tvGoodsTitle;
    @ViewInject(R.id.tv_confirmorder_recharge_sendinfo)
    public TextView tvSend;
    /**
     * These four views have no annotation and are looked up in initView, so initView must run
     * before initData writes to them.
     */
    public TextView tvGoodsNum; //显示数量
    public TextView tvAllGoodsNum;
    public TextView tvAllPirce;//总计
    public TextView tvAllAllPirce;//总计
    @ViewInject(R.id.btn_confirmorder_recharge_submitorder)
    public Button btnSubmit;

    public GoodsInfoBean goodsInfoBean;

    public Intent intent;
    /**
     * Quantity being ordered. It starts at 1, and the minus and plus handlers keep it between 1
     * and the stock count.
     */
    public int goodsNumber;
    /**
     * Unit price parsed from the bean's price string; a non-integer price makes Integer.parseInt
     * throw.
     */
    public int goodsPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("确认订单");
        // initView comes first because initData sets text on the views that initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        tvGoodsNum = (TextView) findViewById(R.id.tv_confirmorder_recharge_goodsnum);
        tvAllGoodsNum = (TextView) findViewById(R.id.tv_confirmorder_recharge_allgoodsnumber);
        tvAllPirce = (TextView) findViewById(R.id.tv_confirmorder_recharge_allgoodsprice);
        tvAllAllPirce = (TextView) findViewById(R.id.tv_confirmorder_recharge_allallgoodsprice);
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();

        // Expects the full bean under "mall_to_details", which is how MallDetailsActivity sends
        // it.
        goodsInfoBean = (GoodsInfoBean) intent.getSerializableExtra("mall_to_details");

        goodsNumber = 1;
        goodsPrice = Integer.parseInt(goodsInfoBean.getPrice());

        // The goods type decides how the account field behaves. "1" fills it with the stored uuid
        // and locks it. "2" takes digits only, at most 11. "3" only changes the hint, and any
        // other value leaves the field as it is.
        switch (goodsInfoBean.getType()) {
            case "1":
                etInputNumber.setText(UtilSPF.getString(this, "uuid"));//返回用户uuid
                etInputNumber.setEnabled(false);
                break;
            case "2":
                etInputNumber.setHint("请输入手机号");
                etInputNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                etInputNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case "3":
                etInputNumber.setHint("请输入QQ号");
                break;
            default:
        }


        tvGoodsTitle.setText(goodsInfoBean.getGoodsname());
        tvGoodsNum.setText("1");//这里为1，是做限制的
        tvAnPrice.setText("元宝:" + goodsInfoBean.getPrice());
        // Only the first banner image is shown, so the banner list needs at least one entry.
        ImageLoader.setImagePhoto(goodsInfoBean.getBanners().get(0), imgGoodsImg);

        // The totals read the quantity back from tvGoodsNum, which holds "1" here; a price of "30"
        // gives "30元宝" in both total views.
        tvAllGoodsNum.setText("共" + tvGoodsNum.getText() + "件商品");

        tvAllPirce.setText(Integer.parseInt(tvGoodsNum.getText().toString())
                * Integer.parseInt(goodsInfoBean.getPrice()) + "元宝");//合计

        tvAllAllPirce.setText(Integer.parseInt(tvGoodsNum.getText().toString())
                * Integer.parseInt(goodsInfoBean.getPrice()) + "元宝");//总计

        tvCompany.setText(Html.fromHtml(goodsInfoBean.getCustomerservice()));

        btnJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the displayed text rather than goodsNumber; the two stay equal because
                // every change updates both.
                if (tvGoodsNum.getText().toString().equals("1")) {
                    showToast("亲，不能再减了");
                } else {
                    goodsNumber--;
                    tvGoodsNum.setText(goodsNumber + "");

                    tvAllGoodsNum.setText("共" + goodsNumber + "件商品");
                    tvAllPirce.setText(goodsNumber * goodsPrice + "元宝");

                    tvAllAllPirce.setText(goodsNumber * goodsPrice + "元宝");
                }
            }
        });

        btnJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the count with the stock parsed from goodsnum; with stock 3 and count
                // 3, the count stays at 3 and a toast is shown.
                if (Integer.parseInt(tvGoodsNum.getText().toString()) >= Integer.parseInt(goodsInfoBean.getGoodsnum())) {
                    showToast("亲，不能再加了，库存不够了");
                } else {
                    goodsNumber++;
                    tvGoodsNum.setText(goodsNumber + "");

                    tvAllGoodsNum.setText("共" + goodsNumber + "件商品");
                    tvAllPirce.setText(goodsNumber * goodsPrice + "元宝");

                    tvAllAllPirce.setText(goodsNumber * goodsPrice + "元宝");
                }
            }
        });
    }

    /**
     * Annotated like the views above; initData configures it by goods type and the submit handler
     * reads it.
     */
    @ViewInject(R.id.et_mall_comfirmorder_recharge_number)
    private EditText etInputNumber;

    @Event(type = View.OnClickListener.class, value = R.id.btn_confirmorder_recharge_submitorder)
    private void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_confirmorder_recharge_submitorder:
                // Taps that isFastDoubleClick reports are ignored completely, so no request goes
                // out for them.
                if (!UtilsCommon.isFastDoubleClick()) {
                    // Checks run in order: empty account, then phone binding, then pay password.
                    // Each failure shows a toast or redirects, and no order is sent.
                    if (etInputNumber.getText().toString().trim().equals("")) {
                        showToast("请输入充值帐号");
                    } else if (UtilsPhone.isBindPhoneNumber()) {
                        if (UtilsPayPwd.isSetPayPwd()) {
                            // All values are sent as strings; two items at 30 each send quantity
                            // "2" and total "60", along with the default address.
                            HttpDataResultMall.shopAdvanceordersRecharge(etInputNumber.getText().toString().trim(),
                                    goodsInfoBean.getGoodsuuid(), goodsNumber + "", UtilsAddress.getDefaultAddress(),
                                    goodsNumber * goodsPrice + "", new DataResult<CommonBean<DataBean<OrderBean>>>() {
                                        @Override
                                        public void onSuccessData(CommonBean<DataBean<OrderBean>> result) {
                                            // An unsuccessful result shows nothing, and the user
                                            // stays on this screen.
                                            if (result.isSuccess()) {
                                                showPayDialog(result.getData().getOrder().getOrdernumber(), view);
                                            }
                                        }
                                    });
                        } else {
                            UtilsPayPwd.toSetPayPwd(view.getContext());
                        }
                    } else {
                        UtilsPhone.toBindPhoneNumber(view.getContext());
                    }
                }
                break;
        }
    }

    private ImageView imgCancel;
    private TextView tvDialogCorps;
    private TextView tvDialogMoney;

    private GridPasswordView gridPasswordView;

    public void showPayDialog(final String ordernumber, View view) {
        // The dialog is created for each order, and the dialog view fields below are reassigned on
        // every call.
        final Dialog dialog = new Dialog(view.getContext(), R.style.ShareDialogNoTitle);
        View viewDialog = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_input_password, null);

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Width is 60% of the screen, e.g. 648 px on a 1080 px display; height wraps the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, lp);

        tvDialogCorps = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_corps);
        tvDialogMoney = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_money);

        gridPasswordView = (GridPasswordView) viewDialog.findViewById(R.id.password_dialog_input_password);
        imgCancel = (ImageView) viewDialog.findViewById(R.id.img_dialog_inputpassword_cancel);

        dialog.show();

        tvDialogMoney.setText(goodsNumber * goodsPrice + "元宝");
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The line with the identifier tv_dialog_inputpassword_corps is hidden but still takes its
        // space.
        tvDialogCorps.setVisibility(View.INVISIBLE);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {

                HttpDataResultMall.userpay(ordernumber, psw, new DataResult<CommonBean<DataBean>>() {
                    @Override
                    public void onSuccessData(CommonBean<DataBean> result) {
                        if (result.isSuccess()) {
                            showToast(result.getData().getDes());
                            // On success the same total is deducted from the local coin balance,
                            // and both the dialog and the activity close. On failure only the
                            // dialog closes and the server message is shown.
                            UtilsSCoin.reduceSCoin(goodsNumber * goodsPrice + "");
                            dialog.dismiss();

                            finish();
                        } else {
                            dialog.dismiss();
                            showToast(result.getData().getDes());
                        }
                    }
                });
            }
        });
    }
}
