/*
 * Shows the details of a team challenge the user has already joined, taken from a serialized
 * YueZhanListBean passed under the "yuezhancropchild" extra. onCreate sets the toolbar, then runs
 * initView and initData in that order. initData fills the text and image views straight from the
 * bean. It then asks the server for the members' simple user info and builds the member grid only
 * when that reply arrives. YuezhanCropContentUnJoinedActivity opens this screen after a successful
 * join.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.CropsMemberMyJoinedAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.utils.UtilsGameType;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuezhan_cropcontent)
public class YuezhanCropContentJoinedActivity extends BaseActivity {
    @ViewInject(R.id.img_yuezhan_cropcontent_background)
    private ImageView imageView;
    @ViewInject(R.id.tv_yuezhan_cropcontent_nick)
    private TextView nick;
    @ViewInject(R.id.tv_yuezhan_cropcontent_gamename)
    private TextView gamename;
    @ViewInject(R.id.tv_yuezhan_cropcontent_personnumber)
    private TextView personnumber;
    @ViewInject(R.id.tv_yuezhan_cropcontent_time)
    private TextView time;
    @ViewInject(R.id.tv_yuezhan_cropcontent_area)
    private TextView area;
    @ViewInject(R.id.tv_yuezhan_cropcontent_mode)
    private TextView mode;
    @ViewInject(R.id.tv_yuezhan_cropcontent_sign)
    private TextView sign;
    @ViewInject(R.id.recycler_yuezhan_cropcontent)
    private RecyclerView recyclerView;

    @ViewInject(R.id.rl_yuezhan_cropcontent_sendmessage)
    private RelativeLayout relativeLayout;

    /**
     * Assigned in initData from getIntent() and kept for the life of the activity.
     */
    private Intent intent;

    /**
     * The one record every view on this screen is filled from. The member ids used in the
     * user-info request are also read from it.
     */
    private YueZhanListBean yueZhanListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("约战内容");
        setRightTitle(-1);
        // initView runs before initData. Here it only calls the base implementation.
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
        // The cast assumes the caller stored a YueZhanListBean under exactly this key. Every later
        // line reads from this bean.
        yueZhanListBean = (YueZhanListBean) intent.getSerializableExtra("yuezhancropchild");
        nick.setText(yueZhanListBean.getNick());
        gamename.setText(UtilsGameType.getSimpleNameByGame(yueZhanListBean.getGametype()));
        ImageLoader.setImagePhoto(yueZhanListBean.getIcon(), imageView);
        // The label is the joined count over twice the number getNumberByType gives for the game's
        // simple name. For example, 3 member ids and a value of 5 give "3/10人".
        personnumber.setText(yueZhanListBean.getMembers().size() + "/" +
                UtilsGameType.getNumberByType(UtilsGameType.getSimpleNameByGame(yueZhanListBean.getGametype())) * 2 + "人");
        // The bean keeps the time as a string of milliseconds, so it is parsed to long before
        // being formatted.
        String date = UtilsDate.getformatDateFrommill(Long.parseLong(yueZhanListBean.getTime()));
        time.setText(date);

        area.setText(yueZhanListBean.getGamepart());
        mode.setText(yueZhanListBean.getGamemode());
        sign.setText(yueZhanListBean.getDes());
        // Builds a comma-separated id list. Members a, b and c give "a,b,c,", and the substring in
        // the request drops the trailing comma.
        String str = "";
        for (int i = 0; i < yueZhanListBean.getMembers().size(); i++) {
            str += (String) yueZhanListBean.getMembers().get(i) + ",";
        }
        // The request is asynchronous. The recycler has no adapter until the success callback
        // runs, so the member grid appears only after the reply.
        HttpDataResultCommunity.getUserSimpleInfo(str.substring(0, str.length() - 1), new DataResult<CommonBean<DataBean<UserListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserListBean>> result) {
                // The adapter is built from the user list in the server reply, not from the bean's
                // raw member ids.
                final CropsMemberMyJoinedAdapter cropsMemberMyCreateAdapter = new CropsMemberMyJoinedAdapter(YuezhanCropContentJoinedActivity.this,
                        result.getData().getUserlist());
                cropsMemberMyCreateAdapter.setOnItemClickListener(new CropsMemberMyJoinedAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {

                    }

                    @Override
                    public void onLongClick(View v, int position) {

                    }
                });
                // A span count of 6 with VERTICAL orientation gives six columns of members that
                // scroll downward.
                recyclerView.setLayoutManager(new GridLayoutManager(YuezhanCropContentJoinedActivity.this, 6, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(cropsMemberMyCreateAdapter);
            }
        });

    }

    @Event(type = View.OnClickListener.class, value = {R.id.rl_yuezhan_cropcontent_sendmessage,})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_yuezhan_cropcontent_sendmessage:
                break;
        }
    }

}
