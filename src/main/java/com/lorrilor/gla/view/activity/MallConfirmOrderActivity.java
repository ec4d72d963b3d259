/*
 * Lets the user confirm an order for one goods item, choose a quantity, and pay with 元宝 after
 * entering a payment password. onCreate fills the views from the goods passed in the launching
 * intent. onResume reloads the default delivery address each time the screen returns, so address
 * changes made in the address screens appear here. Submitting checks the phone binding, then the
 * payment password, then the address; it creates an order on the server and, on success, opens a
 * password dialog whose completion sends the pay request. goodsNumber and goodsPrice are shared by
 * the quantity buttons, the order request, the dialog amount and the local balance deduction.
 */
package com.lorrilor.gla.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.AddressBean;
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

/**
 * 确认订单页面
 */
@ContentView(R.layout.activity_mall_comfirmorder)
public class MallConfirmOrderActivity extends BaseActivity
{
    /**
     * Holds the launching intent read in initData; the local Intent variables in onClick shadow it
     * and leave it unchanged.
     */
    public Intent intent;
    @ViewInject(R.id.ll_comfirmorder_addressinfo)
    public LinearLayout lladdressInfo;
    @ViewInject(R.id.tv_comfirmorder_name)
    public TextView tvName;
    @ViewInject(R.id.tv_comfirmorder_phone)
    public TextView tvPhone;
    @ViewInject(R.id.tv_comfirmorder_address)
    public TextView tvAddress;
    @ViewInject(R.id.tv_confirmorder_sendinfo)
    public TextView tvSend;
    @ViewInject(R.id.tv_confirmorder_company)
    public TextView tvCompany;
    @ViewInject(R.id.tv_confirmorder_anprice)
    public TextView tvAnPrice;
    @ViewInject(R.id.img_comfirmorder_goodsimg)
    public ImageView imgGoodsImg;
    @ViewInject(R.id.tv_comfirmorder_goodstitle)
    public TextView tvGoodsTitle;
    public TextView tvGoodsNum, tvAllGoodsNum, tvAllPirce, tvAllAllPirce;
    @ViewInject(R.id.btn_confirmorder_jian)
    public Button btnJian;
    @ViewInject(R.id.btn_confirmorder_jia)
    public Button btnJia;
    @ViewInject(R.id.btn_confirmorder_submitorder)
    public Button btnSubmit;
    public GoodsInfoBean goodsInfoBean;

    /**
     * Selected quantity, starting at 1. The minus button never takes it below 1, and the plus
     * button raises it only while it is below the stock count.
     */
    public int goodsNumber;
    /**
     * Unit price parsed once from the goods; every total is goodsNumber * goodsPrice, e.g. 3 * 50
     * = 150.
     */
    public int goodsPrice;

    /**
     * Dialog views, found again each time showPayDialog builds a new dialog.
     */
    private GridPasswordView gridPasswordView;
    private TextView tvDialogCorps, tvDialogMoney;
    private ImageView imgCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbar("确认订单");
        // initView must run before initData, because initData writes to tvGoodsNum and the other
        // looked-up views, which are null until found.
        initView();
        initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to this screen, so an address picked or added elsewhere replaces
        // the shown one.
        loadAddress();
    }

    @Override
    public void initView()
    {
        super.initView();
        tvGoodsNum = (TextView) findViewById(R.id.tv_confirmorder_goodsnum);
        tvAllGoodsNum = (TextView) findViewById(R.id.tv_confirmorder_allgoodsnumber);
        tvAllPirce = (TextView) findViewById(R.id.tv_confirmorder_allgoodsprice);
        tvAllAllPirce = (TextView) findViewById(R.id.tv_confirmorder_allallgoodsprice);
    }

    @Override
    public void initData()
    {
        super.initData();
        intent = getIntent();
        // The rest of initData expects a non-null bean, a whole-number price and stock string
        // (otherwise parseInt throws), and at least one banner URL.
        goodsInfoBean = (GoodsInfoBean) intent.getSerializableExtra("mall_to_details");
        goodsNumber = 1;
        goodsPrice = Integer.parseInt(goodsInfoBean.getPrice());
        tvGoodsTitle.setText(goodsInfoBean.getGoodsname());
        tvGoodsNum.setText("1");
        tvAnPrice.setText("元宝:" + goodsInfoBean.getPrice());
        // The first banner serves as the goods image.
        ImageLoader.setImagePhoto(goodsInfoBean.getBanners().get(0), imgGoodsImg);
        tvAllGoodsNum.setText("共" + tvGoodsNum.getText() + "件商品");
        // Computed from the displayed count "1", so both totals start equal to the unit price,
        // e.g. price 50 shows "50元宝". The subtotal and grand total always show the same figure.
        tvAllPirce.setText(Integer.parseInt(tvGoodsNum.getText().toString()) * Integer.parseInt(goodsInfoBean.getPrice()) + "元宝");
        tvAllAllPirce.setText(Integer.parseInt(tvGoodsNum.getText().toString()) * Integer.parseInt(goodsInfoBean.getPrice()) + "元宝");
        // The customer service text is rendered as HTML.
        tvCompany.setText(Html.fromHtml(goodsInfoBean.getCustomerservice()));
        btnJian.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Tests the displayed text, which every handler keeps equal to goodsNumber.
                if (tvGoodsNum.getText().toString().equals("1"))
                {
                    showToast("亲，不能再减了");
                }
                else
                {
                    // Both totals are recomputed from the new count, e.g. going from 3 to 2 at
                    // price 50 shows "100元宝".
                    goodsNumber--;
                    tvGoodsNum.setText("" + goodsNumber);
                    tvAllGoodsNum.setText("共" + goodsNumber + "件商品");
                    tvAllPirce.setText(goodsNumber * goodsPrice + "元宝");
                    tvAllAllPirce.setText(goodsNumber * goodsPrice + "元宝");
                }
            }
        });
        btnJia.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Stock is parsed on each click. With a stock of 5 and a count of 5 the add is
                // refused; below that the count grows by one.
                if ((Integer.parseInt(tvGoodsNum.getText().toString()) >= Integer.parseInt(goodsInfoBean.getGoodsnum())))
                {
                    showToast("亲，不能再加了，库存不够了");
                }
                else
                {
                    goodsNumber++;
                    tvGoodsNum.setText("" + goodsNumber);
                    tvAllGoodsNum.setText("共" + goodsNumber + "件商品");
                    tvAllPirce.setText(goodsNumber * goodsPrice + "元宝");
                    tvAllAllPirce.setText(goodsNumber * goodsPrice + "元宝");
                }
            }
        });
    }

    private void loadAddress()
    {
        // An empty default address means none is set; the request is skipped and the address views
        // keep their earlier text.
        if (!UtilsAddress.getDefaultAddress().equals(""))
        {
            HttpDataResultMall.userGetaddress(UtilsAddress.getDefaultAddress(), new DataResult<CommonBean<DataBean<AddressBean>>>()
            {
                @Override
                public void onSuccessData(CommonBean<DataBean<AddressBean>> result)
                {
                    // A result that is not successful is ignored. The address is shown as
                    // province, city, district and detail joined with no separators.
                    if (result.isSuccess())
                    {
                        tvName.setText(result.getData().getAddress().getContacts());
                        tvPhone.setText(result.getData().getAddress().getTel());
                        tvAddress.setText(result.getData().getAddress().getProvince() + result.getData().getAddress().getCity() +
                                result.getData().getAddress().getDistrict() + result.getData().getAddress().getDetail());
                    }
                }
            });
        }
    }

    /**
     * xUtils routes clicks on the address row and the submit button to this private method.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.ll_comfirmorder_addressinfo, R.id.btn_confirmorder_submitorder})
    private void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_comfirmorder_addressinfo:
                // With no default address the user goes to the add-address screen; otherwise to
                // the address manager, with the "mallorder" extra telling it where the call came
                // from.
                if (UtilsAddress.getDefaultAddress().equals(""))
                {

                    Intent intent = new Intent(this, AccountAddAddressActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(this, AccountManageAddressActivity.class);
                    intent.putExtra("mallorder", "mallorder");
                    startActivity(intent);
                }
                break;
            case R.id.btn_confirmorder_submitorder:
                // Clicks that UtilsCommon.isFastDoubleClick reports are dropped, so a quick double
                // tap does not send two order requests.
                if (!UtilsCommon.isFastDoubleClick())
                {
                    // Each missing precondition sends the user to fix it and no order is created;
                    // the address is checked last, only once phone and payment password are in
                    // place.
                    if (UtilsPhone.isBindPhoneNumber())
                    {
                        if (UtilsPayPwd.isSetPayPwd())
                        {
                            if (UtilsAddress.getDefaultAddress().equals(""))
                            {
                                showToast("请填写收货地址");
                            }
                            else
                            {
                                // Sends the goods id, quantity, address id and total as strings,
                                // e.g. 2 units at 50 sends "2" and "100". The order exists before
                                // payment; an unsuccessful result gives no feedback.
                                HttpDataResultMall.shopAdvanceorders(goodsInfoBean.getGoodsuuid(), "" + goodsNumber, UtilsAddress.getDefaultAddress(), "" + goodsNumber * goodsPrice, new DataResult<CommonBean<DataBean<OrderBean>>>()
                                {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean<OrderBean>> result)
                                    {
                                        if (result.isSuccess())
                                        {
                                            // The clicked view is passed only to supply a Context
                                            // for the dialog.
                                            showPayDialog(result.getData().getOrder().getOrdernumber(), view);

                                        }
                                    }
                                });
                            }

                        }
                        else
                        {
                            UtilsPayPwd.toSetPayPwd(view.getContext());
                        }
                    }
                    else
                    {
                        UtilsPhone.toBindPhoneNumber(view.getContext());
                    }
                }
                break;
            default:
                break;
        }
    }

    public void showPayDialog(final String ordernumber, final View view)
    {
        // The dialog is 60% of the screen width, e.g. 648 px on a 1080 px display, with its height
        // wrapping the content.
        final Dialog dialog = new Dialog(view.getContext(), R.style.ShareDialogNoTitle);
        View viewDialog = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_input_password, null);
        WindowManager windowManager = MallConfirmOrderActivity.this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewDialog, layoutParams);

        tvDialogCorps = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_corps);
        tvDialogMoney = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_money);
        gridPasswordView = (GridPasswordView) viewDialog.findViewById(R.id.password_dialog_input_password);
        imgCancel = (ImageView) viewDialog.findViewById(R.id.img_dialog_inputpassword_cancel);
        dialog.show();
        // The amount uses the quantity at the moment the dialog opens.
        tvDialogMoney.setText(goodsNumber * goodsPrice + "元宝");
        imgCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        tvDialogCorps.setVisibility(View.INVISIBLE);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener()
        {

            @Override
            public void onTextChanged(String psw)
            {

            }

            @Override
            public void onInputFinish(String psw)
            {
                // Called once every password cell is filled; the entered password and the order
                // number from the order request are sent together.
                HttpDataResultMall.userpay(ordernumber, psw, new DataResult<CommonBean<DataBean>>()
                {
                    @Override
                    public void onSuccessData(CommonBean<DataBean> result)
                    {
                        if (result.isSuccess())
                        {
                            showToast(result.getData().getDes());
                            // On success the locally kept 元宝 balance is reduced by the same total
                            // the order sent. The dialog is then closed and the activity finishes,
                            // returning to the previous screen.
                            UtilsSCoin.reduceSCoin("" + goodsNumber * goodsPrice);
                            dialog.dismiss();
                            finish();
                        }
                        else
                        {
                            // On failure only the dialog closes and the server message is shown;
                            // the order already created is left as is, and submitting again sends
                            // a fresh order request.
                            dialog.dismiss();
                            showToast(result.getData().getDes());
                        }
                    }
                });
            }
        });
    }
}
