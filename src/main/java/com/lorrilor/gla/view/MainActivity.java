/*
 * Hosts the main screen. Four tab buttons switch which fragment is visible in framelayout_main,
 * and the toolbar, status bar colour and title change with the tab. The same integer indexes
 * fragments and mainTabs and is read by rightOnClick. currentTabIndex remembers the visible tab
 * between clicks. Only the first fragment is added in onCreate; the others are added on first
 * selection and afterwards hidden and shown. The back key needs two presses within one second to
 * exit.
 */
package com.lorrilor.gla.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.base.MyApplication;
import com.lorrilor.gla.utils.UtilStatusBar;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.view.activity.MessageNotificationActivity;
import com.lorrilor.gla.view.fragment.MainAmuseFragment;
import com.lorrilor.gla.view.fragment.MainCommunityFragment;
import com.lorrilor.gla.view.fragment.MainGameFragment;
import com.lorrilor.gla.view.fragment.MainInformationFragment;
import com.lorrilor.gla.view.fragment.MainMyFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private MainInformationFragment informationFragment;
    private MainGameFragment gameFragment;
    private MainAmuseFragment amuseFragment;
    private MainCommunityFragment communityFragment;
    private MainMyFragment myFragment;
    private Fragment[] fragments;
    private Button[] mainTabs;
    /**
     * Tab chosen by the latest click, 0 to 3 in the order of mainTabs.
     */
    int index;
    /**
     * Tab shown now; it starts at 0 to match the fragment added in onCreate.
     */
    int currentTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("资讯");
        setLeftArrow(-1);
        setRightTitle(-1);

        // The push alias is the stored uuid, and it is registered only for a logged-in user; the
        // callback ignores the result.
        if (UtilsLogin.isLogin()) {
            mPushAgent.addAlias(UtilSPF.getString(this, "uuid"), "SINA_WEIBO",
                    new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {

                        }
                    });
        }

        informationFragment = new MainInformationFragment();
        gameFragment = new MainGameFragment();
        amuseFragment = new MainAmuseFragment();
        myFragment = new MainMyFragment();

        // The order must match mainTabs and the index values set in onClick.
        fragments = new Fragment[]{informationFragment, gameFragment, amuseFragment, myFragment};

        mainTabs = new Button[4];
        mainTabs[0] = (Button) findViewById(R.id.btn_main_information);
        mainTabs[1] = (Button) findViewById(R.id.btn_main_game);
        mainTabs[2] = (Button) findViewById(R.id.btn_main_amuse);
        mainTabs[3] = (Button) findViewById(R.id.btn_main_my);
        mainTabs[0].setSelected(true);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.framelayout_main, informationFragment)
                .show(informationFragment).commit();

        mainTabs[0].setTextColor(getResources().getColor(R.color.blue1b5c9e));

    }

    @Override
    public void rightOnClick(View view) {
        // With index 3, the my tab, the right title opens the notification list.
        switch (index) {
            case 3:
                UtilsJump.jump2Act(this, MessageNotificationActivity.class);
                break;
            case 4:
                showToast("签到");
                break;
        }
    }

    /**
     * 通俗点就是BACK按钮的点击事件
     * 很常用
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // mExitTime starts at 0, so the first press always shows the hint. Presses at 5000
                // and 5600 ms exit; presses at 5000 and 6200 ms only show the hint again.
                if ((System.currentTimeMillis() - mExitTime) > 1000) {
                    //大于1000ms则认为是误操作，使用Toast进行提示
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    //并记录下本次点击“返回键”的时刻，以便下次进行判断
                    mExitTime = System.currentTimeMillis();
                } else {
                    //小于1000ms则认为是用户确实希望退出程序
                    MyApplication.getInstance().exit();
                }
                // Back is consumed in both branches, so the system does not finish the activity on
                // its own; other keys return false.
                return true;
        }
        return false;
    }

    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // An id outside the four tabs leaves index unchanged, so the rest of the method just
        // reselects the current tab.
        switch (v.getId()) {
            case R.id.btn_main_information:
                UtilStatusBar.setWindowStatusBarColor(this, R.color.blue1b5c9e);
                setToolbarColor(R.color.blue1b5c9e);
                setAppTitle("资讯");
                setRightTitle(-1);
                index = 0;
                break;
            case R.id.btn_main_game:
                UtilStatusBar.setWindowStatusBarColor(this, R.color.blue1b5c9e);
                setToolbarColor(R.color.blue1b5c9e);
                setAppTitle("赛事");
                setRightTitle(-1);
                index = 1;
                break;
            case R.id.btn_main_amuse:
                UtilStatusBar.setWindowStatusBarColor(this, R.color.blue1b5c9e);
                setToolbarColor(R.color.blue1b5c9e);
                setAppTitle("娱乐");
                setRightTitle(-1);
                index = 2;
                break;
            case R.id.btn_main_my:
                UtilStatusBar.setWindowStatusBarColor(this, R.color.blue023e7b);
                setToolbarColor(R.color.blue023e7b);
                setAppTitle("");
                index = 3;
                break;
        }
        // Hides the old fragment and adds the new one only if it was never added, so repeated
        // switches reuse the same fragment instances.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.framelayout_main, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // The old tab goes back to unselected gray before the new one is highlighted. When the
        // same tab is clicked, both steps hit the same button, and it ends selected.
        mainTabs[currentTabIndex].setSelected(false);
        mainTabs[currentTabIndex].setTextColor(getResources().getColor(R.color.black535353));
        // 把当前tab设为选中状态
        mainTabs[index].setSelected(true);
        //切换字体颜色
        mainTabs[index].setTextColor(getResources().getColor(R.color.blue1b5c9e));
        // This must be updated last, since the steps above use it as the previous tab.
        currentTabIndex = index;
    }

    /**
     * 消息推送
     */
    PushAgent mPushAgent = PushAgent.getInstance(this);
    /**
     * 控制退出程序用的时间
     */
    private long mExitTime = 0;
}
