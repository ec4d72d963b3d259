/*
 * Shows the mall shopping cart screen, whose layout comes from the ContentView annotation; it only
 * sets the toolbar title.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 商城购物车：商城直接兑换，购物车中没有商品
 */
@ContentView(R.layout.activity_mall_shoping_cart)
public class MallShopingCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is set after super.onCreate, once the base activity has done its own set-up.
        setToolbar("购物车");
    }
}
