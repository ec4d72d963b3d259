/*
 * Shows a player looked up locally by the id passed under "infostartodetails", with two tabs that
 * swap a news fragment and a video fragment into one container, and buttons to follow or unfollow
 * the player and to vote for it. initData fills the header from SysPlayerListDao, builds both
 * fragments once for that id and shows the news one; onCheckedChanged swaps them on each tab
 * change. Follow state is kept in no field: the follow button's label decides which request is
 * sent and is switched when the server reports success.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.view.fragment.StarNewsFragment;
import com.lorrilor.gla.view.fragment.StarVideoFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_info_stardetails)
public class InfoStarDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.circleImageView_info_star_details_photo)
    private CircleImageView circleImageViewPhoto;

    @ViewInject(R.id.tv_info_star_details_name)
    private TextView tvName;
    @ViewInject(R.id.tv_info_star_details_number)
    private TextView tvNumber;
    @ViewInject(R.id.radiogroup_info_star)
    private RadioGroup radioGroup;
    @ViewInject(R.id.radiobutton_info_star_news)
    private RadioButton radioButtonnews;
    @ViewInject(R.id.radiobutton_info_star_video)
    private RadioButton radioButtonvideo;
    @ViewInject(R.id.btn_info_star_details_follow)
    private Button btnFollow;
    @ViewInject(R.id.btn_info_star_details_support)
    private Button btnSupport;

    private Intent intent;
    private SysPlayerListDao sysPlayerListDao;
    private SysPlayerBean sysPlayerBean;
    /**
     * Player id from the intent, used for the local lookup, both fragments and every request.
     */
    private String sysPlayerid;

    //Fragment
    private StarNewsFragment starNewsFragment;
    /**
     * Both fragments are created once in initData and reused by each tab switch.
     */
    private StarVideoFragment starVideoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("");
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
        sysPlayerListDao = new SysPlayerListDao();
        sysPlayerid = intent.getStringExtra("infostartodetails");
        // A missing id or player gives null here, and the next line then throws.
        sysPlayerBean = sysPlayerListDao.getSysPlayer(sysPlayerid);

        tvName.setText(sysPlayerBean.getNick());
        // The vote count comes from the local record read when the screen opens.
        tvNumber.setText("投票数：" + sysPlayerBean.getPlayerstar());
        ImageLoader.setImagePhoto(sysPlayerBean.getIcon(), circleImageViewPhoto);

        radioGroup.setOnCheckedChangeListener(this);
        starNewsFragment = StarNewsFragment.getInstants(sysPlayerid);
        starVideoFragment = StarVideoFragment.getInstants(sysPlayerid);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The news fragment is shown first, whichever radio button the layout checks.
        ft.replace(R.id.framelayout_info_star, starNewsFragment).show(starNewsFragment);
        ft.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reads the checked id from the group rather than the i argument; both name the newly
        // checked button.
        int radiobutton = radioGroup.getCheckedRadioButtonId();
        switch (radiobutton) {
            case R.id.radiobutton_info_star_news:
                showToast("哈哈");
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // replace removes the fragment now in the container and adds the reused instance;
                // show makes sure it is visible.
                ft.replace(R.id.framelayout_info_star, starNewsFragment).show(starNewsFragment);
                ft.commit();
                break;
            case R.id.radiobutton_info_star_video:
                showToast("呵呵");
                FragmentManager fm2 = getSupportFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.framelayout_info_star, starVideoFragment).show(starVideoFragment);
                ft2.commit();
                break;
        }
    }

    @Event(type = View.OnClickListener.class, value = {R.id.btn_info_star_details_follow, R.id.btn_info_star_details_support})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_info_star_details_follow:
                // The label is the follow state: the label set after a successful follow sends
                // "0", any other label sends "1"; it changes only on success, so a failed call
                // leaves it as it was.
                if (btnFollow.getText().toString().equals("取消关注")) {
                    HttpDataResultMy.userFocusplayer(sysPlayerid, "0", new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                btnFollow.setText("关注");
                                showToast(result.getData().getDes());
                            }
                        }
                    });
                } else {
                    HttpDataResultMy.userFocusplayer(sysPlayerid, "1", new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                btnFollow.setText("取消关注");
                                showToast(result.getData().getDes());
                            }
                        }
                    });
                }
                break;
            case R.id.btn_info_star_details_support:
                // Vote request; only the server's description is shown, and nothing else on screen
                // changes.
                HttpDataResultMy.userVotesysplayer(sysPlayerid, new DataResult<CommonBean<DataBean>>() {
                    @Override
                    public void onSuccessData(CommonBean<DataBean> result) {
                        if (result.isSuccess()) {
                            showToast(result.getData().getDes());
                        }
                    }
                });
                break;
        }

    }
}
