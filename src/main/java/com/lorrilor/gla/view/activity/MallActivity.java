/*
 * Shop screen with one child fragment per title in mTitles, shown in a ViewPager and linked to a
 * TextViewIndicatorMall tab strip. The BaseActivity toolbar methods are overridden to drive this
 * layout's own toolbar, its title TextView and a right-hand image area that opens the shopping
 * cart. onCreate calls setToolbar before initData, so the click handlers are wired before the
 * pages are built.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.adapter.ViewPagerAdapter;
import com.lorrilor.gla.view.fragment.MallChildFragment;
import com.lorrilor.gla.view.widget.TextViewIndicatorMall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mall)
public class MallActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.img_right_titleimage)
    private ImageView imgTitle;
    @ViewInject(R.id.img_right_title_number)
    private TextView tvNumber;
    @ViewInject(R.id.rl_right_title)
    private RelativeLayout relativeLayout;
    @ViewInject(R.id.textViewIndicator_mall)
    private TextViewIndicatorMall textViewIndicator;
    @ViewInject(R.id.viewPager_mall)
    private ViewPager viewPager;
    private MallChildFragment mallChildFragment;
    /**
     * Each title both labels a tab and is passed to MallChildFragment.newInstance, so the list
     * order fixes the page order.
     */
    private List<String> mTitles = Arrays.asList("点卡充值", "数码产品", "游戏周边", "生活周边");
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("元宝商城");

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
        // mallChildFragment is overwritten on every pass and ends up holding the last page's
        // fragment.
        for (int i = 0; i < mTitles.size(); i++) {
            mallChildFragment = MallChildFragment.newInstance(mTitles.get(i));
            mFragments.add(mallChildFragment);
        }
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // Four visible tabs matches the four titles; adding a title would not change this count.
        textViewIndicator.setVisibleTabCount(4);
        textViewIndicator.setTabItemTitles(mTitles);
        // The second argument selects tab 0 as the starting page.
        textViewIndicator.setViewPager(viewPager, 0);
    }

    @Override
    public void setToolbar(String title) {
        tvTitle.setText(title);
        // The toolbar's own title is set empty, leaving tvTitle as the visible title once the
        // toolbar becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.app_back);
        // Passing this compiles only because BaseActivity implements
        // Toolbar.OnMenuItemClickListener.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnClick();
            }
        });
        // The click is registered on the whole right-hand RelativeLayout, so a tap anywhere in
        // that area calls rightOnClick.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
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
    public void setLeftArrow(int left) {
        // -1 removes both the logo and the navigation icon; any other value is used as a drawable
        // resource id.
        if (left == -1) {
            toolbar.setLogo(null);
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(left);
        }
    }

    public void setRightTitleImage(int right) {
        // -1 hides only the image; tvNumber is left as it is.
        if (right == -1) {
            imgTitle.setVisibility(View.GONE);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            imgTitle.setImageResource(right);
        }
    }

    @Override
    public void leftOnClick() {
        finish();
    }


    @Override
    public void rightOnClick(View view) {
        // Shows a toast and then opens MallShopingCartActivity without finishing this screen, so
        // back returns to the shop.
        showToast("点我干嘛");
        UtilsJump.jump2Act(this, MallShopingCartActivity.class);

    }
}
