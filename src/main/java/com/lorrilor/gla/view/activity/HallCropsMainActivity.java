/*
 * Team home page opened from the team hall. It reads a serialized team record from the intent and
 * fills the header with background image, name, game type, member count against the type's limit,
 * and signature. It then joins the member ids into one comma-separated string and asks the server
 * for short user profiles. The reply feeds a six-column grid of members. Tapping the join area
 * only shows a centered notice.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.CropsMemberMyJoinedAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CorpsListBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.utils.UtilsGameType;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 战队大厅--战队信息
 */

@ContentView(R.layout.activity_hallcrops_main)
public class HallCropsMainActivity extends BaseActivity {
    @ViewInject(R.id.rl_hallcropmain_join)
    private RelativeLayout rlJoin;
    @ViewInject(R.id.recycler_hallcropmain)
    private RecyclerView recyclerView;
    @ViewInject(R.id.img_hallcropmain_background)
    private ImageView imgBackground;
    @ViewInject(R.id.tv_hallcropmain_cropname)
    private TextView tvCropName;
    @ViewInject(R.id.tv_hallcropmain_cropnumber)
    private TextView tvCropNumber;
    @ViewInject(R.id.tv_hallcropmain_croptype)
    private TextView tvCropType;
    @ViewInject(R.id.tv_hallcropmain_sign)
    private TextView tvSign;
    /**
     * Team passed in by the caller under the key "hallcropsvalues". Every header value and the
     * member request depend on it.
     */
    private CorpsListBean corpsListBean;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("战队主页");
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
        corpsListBean = (CorpsListBean) intent.getSerializableExtra("hallcropsvalues");
        ImageLoader.setImagePhoto(corpsListBean.getIcon(), imgBackground);//背景
        tvCropName.setText(corpsListBean.getNick());//战队名称
        // The game type is first mapped to a short name. The line below maps that short name again
        // to the type's member limit.
        tvCropType.setText(UtilsGameType.getSimpleNameByGame(corpsListBean.getGametype()));//类型
        // Shows current members over the limit. For example, 3 members with a limit of 5 shows
        // "3/5人".
        tvCropNumber.setText(corpsListBean.getMembers().size() + "/" + UtilsGameType.getNumberByType(UtilsGameType.getSimpleNameByGame(corpsListBean.getGametype())) + "人");//数目
        tvSign.setText(corpsListBean.getDes());
        String userids = "";
        // Appends each member id followed by a comma. For members 12 and 34 this builds "12,34,".
        for (int i = 0; i < corpsListBean.getMembers().size(); i++) {
            userids = userids + corpsListBean.getMembers().get(i) + ",";
        }

        // substring drops the trailing comma, so "12,34," is sent as "12,34".
        HttpDataResultCommunity.getUserSimpleInfo(userids.substring(0, userids.length() - 1), new DataResult<CommonBean<DataBean<UserListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserListBean>> result) {

                CropsMemberMyJoinedAdapter cropsMemberMyCreateAdapter = new CropsMemberMyJoinedAdapter(HallCropsMainActivity.this, result.getData().getUserlist());
                // The layout manager and adapter are set only once the profiles arrive, so the
                // grid stays empty until then.
                recyclerView.setLayoutManager(new GridLayoutManager(HallCropsMainActivity.this, 6, GridLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(cropsMemberMyCreateAdapter);
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = {R.id.rl_hallcropmain_join})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hallcropmain_join:
                // The toast is centered on the screen instead of using the default position, and
                // the click sends no request.
                Toast noficationToast = Toast.makeText(HallCropsMainActivity.this, "等待队长同意加入", Toast.LENGTH_SHORT);
                noficationToast.setGravity(Gravity.CENTER, 0, 0);
                noficationToast.show();
                break;
        }
    }
}
