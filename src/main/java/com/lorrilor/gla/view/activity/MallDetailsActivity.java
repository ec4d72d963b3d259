/*
 * Shows the details of one mall item whose uuid arrives as a String extra. loadGoodsInfo fetches
 * the item, then fills the image banner and the name, stock, parameter, price and service fields.
 * The exchange button checks login and then passes the loaded bean to one of two confirm-order
 * screens, chosen by goodstype. The toolbar methods are overridden to work on this layout's own
 * toolbar, title and right-hand image.
 */
package com.lorrilor.gla.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GoodsInfoBean;
import com.lorrilor.gla.model.bean.GoodsListBean;
import com.lorrilor.gla.utils.UtilsLogin;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mall_details)
public class MallDetailsActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.convenientBanner_mall_details)
    private ConvenientBanner convenientBanner;

    @ViewInject(R.id.tv_mall_details_name)
    private TextView tvName;//商品名称
    @ViewInject(R.id.tv_mall_details_number)
    private TextView tvNumber;//商品库存
    @ViewInject(R.id.tv_mall_details_parameter)
    private TextView tvParameter;//参数
    @ViewInject(R.id.tv_mall_details_price)
    private TextView tvPrice;//现价
    @ViewInject(R.id.tv_mall_details_service)
    private TextView tvService;//客服

    @ViewInject(R.id.img_right_titleimage)
    private ImageView imgTitle;


    private Intent intent;
    private GoodsListBean goodsListBean;
    /**
     * Replaced by the fetched bean in loadGoodsInfo; the exchange handler only proceeds once its
     * goodstype is non-null.
     */
    private GoodsInfoBean goodsInfoBean;

    private String GoodsUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("商品详情");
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
        intent = getIntent();
        goodsInfoBean = new GoodsInfoBean();

        // Here the "mall_to_details" extra is a uuid String, while the confirm screens get a whole
        // GoodsInfoBean under the same key.
        GoodsUuid = (String) intent.getSerializableExtra("mall_to_details");

        loadGoodsInfo();
    }

    /**
     * On success the bean is swapped in before initBanner and setData run, since both read from
     * it. On failure only the server's description is shown.
     */
    private void loadGoodsInfo() {
        HttpDataResultMall.shopGetgoodsinfo(GoodsUuid, new DataResult<CommonBean<DataBean<GoodsInfoBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<GoodsInfoBean>> result) {
                if (result.isSuccess()) {
                    goodsInfoBean = result.getData().getGoodsinfo();

                    initBanner();
                    setData();
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });
    }

    /**
     * Each banner URL string becomes one page, drawn by LocalImageHolderView, with a two-state
     * page indicator centred below.
     */
    public void initBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, goodsInfoBean.getBanners()).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // With a single image, looping is turned off, so the banner does not wrap onto the same
        // picture.
        if (goodsInfoBean.getBanners().size() < 2) {
            convenientBanner.setCanLoop(false);
        } else {
            convenientBanner.setCanLoop(true);
        }
    }

    private void setData() {
        tvName.setText(goodsInfoBean.getGoodsname());
        // The stock is shown as its raw string; setText(CharSequence) takes it as text, not as a
        // resource id.
        tvNumber.setText(goodsInfoBean.getGoodsnum());
        tvParameter.setText(Html.fromHtml(goodsInfoBean.getBaseinfo()));//基本参数
        tvPrice.setText("元宝：" + goodsInfoBean.getPrice());
        tvService.setText(Html.fromHtml(goodsInfoBean.getCustomerservice()));

    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始自动翻页
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止自动翻页
        convenientBanner.stopTurning();
    }

    /**
     * Makes one full-bleed ImageView per page and loads the page's URL into it whenever the banner
     * binds that position.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoader.setImagePhoto(data, imageView);
        }
    }

    /**
     * Works on this layout's toolbar and title view. onCreate calls it before initData, so the
     * injected views must already be present.
     */
    @Override
    public void setToolbar(String title) {
        tvTitle.setText(title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.app_back);//设置默认左退箭头
        // Menu item clicks go to the activity itself as the listener.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnClick();
            }
        });

        imgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightOnClick(view);
            }
        });
    }


    @Override
    public void setTitleHide() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void setTitleShow() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAppTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setLeftArrow(int res) {
        // A res of -1 removes both the logo and the back icon; any other value is used as a
        // drawable resource id.
        if (res == -1) {//隐藏左边按钮
            toolbar.setLogo(null);
            toolbar.setNavigationIcon(null);
        } else {//设置左边按钮图片
            toolbar.setNavigationIcon(res);
        }
    }

    public void setRightTitleImage(int res) {
        // A res of -1 hides the right-hand image; any other value shows it with that resource.
        if (res == -1) {
            imgTitle.setVisibility(View.GONE);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            imgTitle.setImageResource(res);
        }
    }

    @Override
    public void leftOnClick() {
        finish();
    }

    @Override
    public void rightOnClick(View view) {
        showToast("点我干嘛");
    }

    @Event(type = View.OnClickListener.class, value = {
            R.id.btn_mall_details_exchange
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mall_details_exchange://立即兑换
                // A user who is not logged in gets the login dialog. Otherwise goodstype "1" opens
                // the recharge confirm screen and any other type opens the general one. Both pass
                // the bean and finish this screen, so Back does not return here.
                if (!UtilsLogin.isLogin()) {
                    UtilsLogin.toLoginDialog(this);
                } else if (goodsInfoBean.getGoodstype() != null) {
                    if(goodsInfoBean.getGoodstype().equals("1")){

                        Intent intent = new Intent(view.getContext(), MallConfirmOrderRechageActivity.class);
                        intent.putExtra("mall_to_details", goodsInfoBean);

                        startActivity(intent);
                        finish();
                    }else {

                        Intent intent = new Intent(view.getContext(), MallConfirmOrderActivity.class);
                        intent.putExtra("mall_to_details", goodsInfoBean);

                        startActivity(intent);
                        finish();
                    }

                }
                break;
        }
    }
}
