/*
 * Hosts three order-history fragments in one container and switches between them using three
 * titles in the toolbar. onCreate builds the custom toolbar first, then creates the fragments and
 * adds only the first; each of the others is added the first time its title is tapped. Switching
 * hides the current fragment and shows the chosen one, so each keeps its state instead of being
 * recreated.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.view.fragment.OrderBocaiFragment;
import com.lorrilor.gla.view.fragment.OrderGLstoreFragment;
import com.lorrilor.gla.view.fragment.OrderMallFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order)
public class OrderActivity extends BaseActivity {


    private Toolbar toolbar;
    private TextView tvTitleLeft;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private TextView tvRightTitle;

    @ViewInject(R.id.framelayout_order)
    private FrameLayout frameLayout;

    private OrderBocaiFragment orderBocaiFragment;
    private OrderMallFragment orderMallFragment;
    private OrderGLstoreFragment orderGLstoreFragment;
    private Fragment[] fragments;
    /**
     * Tab picked by the latest click: 0 left, 1 middle, 2 right; it indexes fragments.
     */
    int index;
    /**
     * Tab currently shown; starts at 0, matching the only fragment added in initData, and the next
     * click hides the fragment at this index.
     */
    int currentTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three-title overload assigns tvTitleLeft, so it has to run before setSelected on the
        // next line.
        setToolbar("打赏记录","商城记录","GLstore");
        tvTitleLeft.setSelected(true);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        orderBocaiFragment = new OrderBocaiFragment();
        orderMallFragment = new OrderMallFragment();
        orderGLstoreFragment = new OrderGLstoreFragment();
        // Array order fixes the tab indexes used in onClick.
        fragments = new Fragment[]{orderBocaiFragment,orderMallFragment,orderGLstoreFragment};
        //添加
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_order,fragments[0]).commit();
    }


    /**
     * Overload of the base toolbar setup that fills three clickable titles and hides the
     * right-hand title view; the navigation icon runs leftOnClick.
     */
    public void setToolbar(String titleLeft, String title, String titleRight) {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitleLeft = (TextView) toolbar.findViewById(R.id.tv_title_left);
        tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvRightTitle = (TextView) toolbar.findViewById(R.id.tv_right_title);

        tvTitleLeft.setText(titleLeft);
        tvTitle.setText(title);
        tvTitleRight.setText(titleRight);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);//将Toolbar设为ActionBar
        toolbar.setNavigationIcon(R.drawable.app_back);
        toolbar.setOnMenuItemClickListener(this);//菜单点击监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnClick();
            }
        });
        tvRightTitle.setVisibility(View.GONE);

    }

    /**
     * fragment切换
     */
    @Event(type = View.OnClickListener.class, value = {R.id.tv_title, R.id.tv_title_right, R.id.tv_title_left})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                index = 1;
                tvTitleLeft.setSelected(false);
                tvTitle.setSelected(true);
                tvTitleRight.setSelected(false);
                break;
            case R.id.tv_title_right:
                index = 2;
                tvTitleLeft.setSelected(false);
                tvTitle.setSelected(false);
                tvTitleRight.setSelected(true);
                break;
            case R.id.tv_title_left:
                index = 0;
                tvTitleLeft.setSelected(true);
                tvTitle.setSelected(false);
                tvTitleRight.setSelected(false);
                break;
        }
        // Example: while tab 0 is shown, tapping the right title sets index 2, hides fragments[0],
        // adds fragments[2] on first use, shows it and records 2 as current. Tapping the title
        // already shown hides and then shows the same fragment in one transaction, leaving it
        // visible.
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            trx.add(R.id.framelayout_order, fragments[index]);
        }
        trx.show(fragments[index]).commit();

        currentTabIndex = index;
    }

}
