/*
 * Base screen for the app's activities. On creation it binds annotated views through xUtils and
 * registers itself with MyApplication, and it unregisters in onDestroy. setToolbar wires a toolbar
 * whose back arrow calls leftOnClick, which finishes by default, and whose right-hand text calls
 * rightOnClick, which is empty by default, so subclasses override those hooks. The toolbar helpers
 * and setAppTitle use fields that only setToolbar assigns, so setToolbar must run first, once a
 * layout holding R.id.toolbar is set. The class also pins the font scale to defaults, shows toasts
 * and a loading dialog, and reads the login state from stored preferences.
 */
package com.lorrilor.gla.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.constants.Constants;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * 我的公共activity
 */
public class BaseActivity extends AppCompatActivity implements BaseImpl, Toolbar.OnMenuItemClickListener {

    private TextView tvTitle, tvRightTitle;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call super.onCreate first have their annotated views bound before their
        // own code runs.
        x.view().inject(this);

        // The screen is added here and removed in onDestroy, so the application's list holds only
        // screens that have not been destroyed.
        MyApplication.getInstance().addActivity(this);



    }



    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //不受字体放大影响
        android.content.res.Configuration config = new android.content.res.Configuration();
        // Each call resets a fresh Configuration to defaults, font scale 1.0 included, so text
        // ignores the system font size setting.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 标题
     */
    public void setToolbar(String title) {

        // The layout must contain R.id.toolbar with tv_title and tv_right_title children, because
        // these lookups are used without null checks.
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvRightTitle = (TextView) toolbar.findViewById(R.id.tv_right_title);
        tvTitle.setText(title);

        // Blanks the built-in title so that only tvTitle shows text once the toolbar becomes the
        // action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.app_back);

        // Menu item clicks go to onMenuItemClick, which returns false here unless a subclass
        // overrides it.
        toolbar.setOnMenuItemClickListener(this);

        /** click **/
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnClick();
            }
        });

        //other
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightOnClick(v);
            }
        });
    }


    /**
     * 设置toolbar消失
     */
    public void setTitleHide() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 设置toolbar显示
     */
    public void setTitleShow() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     */
    public void setAppTitle(String title) {
        // Also clears the right-hand text, so call setRightTitle again after changing the title if
        // that text should stay.
        tvTitle.setText(title);
        if (tvRightTitle != null) {
            tvRightTitle.setText("");
        }
    }

    /**
     * 设置左边的图标
     */
    public void setLeftArrow(int res) {
        // -1 means no icon and clears both the logo and the navigation icon; any other value is
        // used as a drawable resource id.
        if (res == -1) {
            toolbar.setLogo(null);
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(res);
        }
    }

    /**
     * 右边文字按钮。
     */
    public void setRightTitle(int res) {
        // -1 hides the right-hand text; any other value is read as a string resource id through
        // getResources, which resets the font scale as above.
        if (res == -1) {
            tvRightTitle.setVisibility(View.GONE);
        } else {
            tvRightTitle.setVisibility(View.VISIBLE);
            tvRightTitle.setText(getResources().getText(res));
        }
    }


    /**
     * 设置是否显示
     */
    public void setHideOrShow(int res) {
        // Only 0 hides the toolbar; any other value, negatives included, shows it.
        if (res == 0) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 返回按钮点击
     */
    public void leftOnClick() {
        finish();
    }


    /**
     * 其他按钮点击
     */
    public void rightOnClick(View v) {

    }

    /**
     * 设置Toolbar背景颜色
     */
    public void setToolbarColor(int color) {
        // color must be a resource id rather than an ARGB value, because it is passed to
        // setBackgroundResource.
        toolbar.setBackgroundResource(color);
    }

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void showLog(String message) {
		LogUtil.i(message);
	}

	@Override
	public void showToast(String message) {
		// Uses the application context from x.app(), so the toast does not hold a reference to
		// this activity.
		Toast.makeText(x.app(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoading() {
		UtilsDialog.showDialog(BaseActivity.this);
	}

	@Override
	public void hideLoading() {
		UtilsDialog.hintDialog();
	}

	@Override
	public boolean isInternetConnected() {
		// The network check and the online check both return false here; subclasses must override
		// them to get real values.
		return false;
	}

	@Override
	public boolean getUserOnlineState() {
		return false;
	}

	@Override
	public void setUserOnlineState(boolean isOnline) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		return false;
	}

    /***
     * 判断是否登录状态
     */
    public boolean isLogin() {
        // The user counts as logged in when the value stored under Constants.IS_LOGIN is anything
        // other than the empty string.
        return !UtilSPF.getString(x.app(), Constants.IS_LOGIN).equals("");
    }

    /***
     * 跳转到登录界面
     */
    public void toLoginDialog(final Context context) {
        // Dialog id 1 is passed back as rlag to both callbacks. OK opens LoginAndRegisterActivity
        // from the given context, and cancel does nothing here.
        UtilsDialog.createDialogYesNoWarming(context, 1, "是否登录",
                "您未登录", "登录", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                    @Override
                    public void onWarningDialogOK(int rlag) {
                        UtilsJump.jump2Act(context, LoginAndRegisterActivity.class);
                    }

                    @Override
                    public void onWarningDialogCancel(int rlag) {

                    }
                }).show();
    }


}
