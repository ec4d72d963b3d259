/*
 * Runs the message-detail screen, whose right title button opens a share popup. onCreate creates
 * MySystemMessageDetailsPresenter, which calls back initDate. showPopwindow inflates the share
 * layout through PopHelp, stores the popup in win and attaches one shared listener to the five
 * share rows. That listener dismisses the popup and shows a toast for the row tapped.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.lorrilor.applibrary.test.PopHelp;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.presenter.MySystemMessageDetailsPresenter;
import com.lorrilor.gla.view.implview.MySystemMessageDetailsView;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_my_systemmessage_details)
public class MySystemMessageDetailsActivity extends BaseActivity implements MySystemMessageDetailsView{

    private MySystemMessageDetailsPresenter mySystemMessageDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("详情");
        setLeftArrow(R.drawable.app_back);
        setRightTitle(R.string.share);
        mySystemMessageDetailsPresenter = new MySystemMessageDetailsPresenter(this);
        mySystemMessageDetailsPresenter.initDate();
    }

    @Override
    public void initDate() {
        showToast("初始化数据");
    }

    @Override
    public void rightOnClick(View v) {
        showPopwindow();
    }


    /**
     * Uses win, which showPopwindow assigns before any row gets this listener, so win is set
     * whenever onClick runs.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            win.dismiss();
            switch (view.getId()) {
                case R.id.ll_pop_share_weixinpengyou:
                    showToast("微信朋友点击监听");
                    break;
                case R.id.ll_pop_share_pengyouquan:
                    showToast("微信朋友圈点击监听");
                    break;
                case R.id.ll_pop_share_qqhaoyou:
                    showToast("QQ好友点击监听");
                    break;
                case R.id.ll_pop_share_qqkongjian:
                    showToast("QQ空间点击监听");
                    break;
                case R.id.ll_pop_share_weibo:
                    showToast("微博点击监听");
                    break;

            }
        }
    };
    /**
     * Replaced on each showPopwindow call, so only the most recent popup is kept and dismissed.
     */
    private PopupWindow win;

    private void showPopwindow() {


        View view = PopHelp.getView(this, R.layout.pop_shar);
        win = PopHelp.initPop(this, view, R.id.tv_title);
        //点击事件
        view.findViewById(R.id.ll_pop_share_weixinpengyou).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_pengyouquan).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_qqhaoyou).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_qqkongjian).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_weibo).setOnClickListener(click);



    }
}
