/*
 * Shows a team looked up locally by the id passed under "infoteamtodetails", with tabs that swap a
 * news fragment and a video fragment in one container, and a button to follow or unfollow the
 * team. initData fills icon, name and description from SysCorpsListDao, creates both fragments
 * once for that id and shows the news one; onCheckedChanged swaps them on each tab change. The
 * follow button's label holds the follow state and picks the request to send.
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
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.view.fragment.TeamNewsFragment;
import com.lorrilor.gla.view.fragment.TeamVideoFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_info_teamdetails)
public class InfoTeamDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @ViewInject(R.id.circleImageView_info_team_details_photo)
    private CircleImageView circleImageViewPhoto;

    @ViewInject(R.id.tv_info_team_details_name)
    private TextView tvName;
    @ViewInject(R.id.tv_info_team_details_des)
    private TextView tvDes;
    @ViewInject(R.id.radiogroup_info_team)
    private RadioGroup radioGroup;
    @ViewInject(R.id.radiobutton_info_team_news)
    private RadioButton radioButtonnews;
    @ViewInject(R.id.radiobutton_info_team_video)
    private RadioButton radioButtonvideo;
    @ViewInject(R.id.btn_info_team_details_follow)
    private Button btnFollow;

    private Intent intent;
    private SysCorpsListDao sysCorpsListDao;
    private SysCorpsBean sysCorpsBean;
    /**
     * Team id from the intent, used for the local lookup, both fragments and the follow requests.
     */
    private String sysCorpsid;

    //Fragment
    private TeamNewsFragment teamNewsFragment;
    /**
     * Both fragments are created once in initData and reused by each tab switch.
     */
    private TeamVideoFragment teamVideoFragment;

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
        sysCorpsListDao = new SysCorpsListDao();
        sysCorpsid = intent.getStringExtra("infoteamtodetails");
        // A missing id or team gives null here, and the next line then throws.
        sysCorpsBean = sysCorpsListDao.getSysCorps(sysCorpsid);

        ImageLoader.setImagePhoto(sysCorpsBean.getIcon(), circleImageViewPhoto);
        tvName.setText(sysCorpsBean.getNick());
        tvDes.setText(sysCorpsBean.getDes());

        radioGroup.setOnCheckedChangeListener(this);
        teamNewsFragment = TeamNewsFragment.getInstants(sysCorpsid);
        teamVideoFragment = TeamVideoFragment.getInstants(sysCorpsid);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The news fragment is shown first, whichever radio button the layout checks.
        ft.replace(R.id.framelayout_info_team, teamNewsFragment).show(teamNewsFragment);
        ft.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reads the checked id from the group rather than the i argument; both name the newly
        // checked button.
        int radiobutton = radioGroup.getCheckedRadioButtonId();
        switch (radiobutton) {
            case R.id.radiobutton_info_team_news:
                showToast("哈哈");
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // replace removes the fragment now in the container and adds the reused instance;
                // show makes sure it is visible.
                ft.replace(R.id.framelayout_info_team, teamNewsFragment).show(teamNewsFragment);
                ft.commit();
                break;
            case R.id.radiobutton_info_team_video:
                showToast("呵呵");
                FragmentManager fm2 = getSupportFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.framelayout_info_team, teamVideoFragment).show(teamVideoFragment);
                ft2.commit();
                break;
        }
    }

    @Event(type = View.OnClickListener.class, value = {R.id.btn_info_team_details_follow})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_info_team_details_follow:
                // The label set after a successful follow sends "0", any other label sends "1";
                // the label changes only on success, so a failed call leaves it unchanged.
                if (btnFollow.getText().toString().equals("取消关注")) {
                    HttpDataResultMy.userFocuscorps(sysCorpsid, "0", new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                btnFollow.setText("关注");
                                showToast(result.getData().getDes());
                            }
                        }
                    });
                } else {
                    HttpDataResultMy.userFocuscorps(sysCorpsid, "1", new DataResult<CommonBean<DataBean>>() {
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
        }

    }

}
