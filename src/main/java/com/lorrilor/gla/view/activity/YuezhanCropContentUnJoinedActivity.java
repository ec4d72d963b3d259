/*
 * Shows a team challenge the user has not joined and lets them join it. initData reads the
 * YueZhanListBean from the "yuezhancropchild" extra and fills the views. It then fetches member
 * info and builds the member grid in the response callback, the same way the joined screen does.
 * Tapping the join row sends a join request for the challenge's yzid. On success, the returned
 * record is passed under the same key to YuezhanCropContentJoinedActivity and this screen
 * finishes, so the joined screen takes its place.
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

@ContentView(R.layout.activity_yuezhan_cropcontent_unjoin)
public class YuezhanCropContentUnJoinedActivity extends BaseActivity {
    @ViewInject(R.id.img_yuezhan_cropcontent_unjoin_background)
    private ImageView imageView;
    @ViewInject(R.id.tv_yuezhan_cropcontent_unjoin_nick)
    private TextView nick;
    @ViewInject(R.id.tv_yuezhan_cropcontent_unjoin_gamename)
    private TextView gamename;
    @ViewInject(R.id.tv_yuezhan_cropcontent_unjoin_lunchnumber)
    private TextView lunchnumber;
    @ViewInject(R.id.tv_yuezhan_cropcontent_unjoin_time)
    private TextView time;
    @ViewInject(R.id.tv_yuezhan_cropcontent_unjoin_area)
    private TextView area;
    @ViewInject(R.id.tv_yuezhan_cropcontent_unjoin_mode)
    private TextView mode;
    @ViewInject(R.id.tv_yuezhan_cropcontent_unjoin_des)
    private TextView des;
    @ViewInject(R.id.recycler_yuezhan_cropcontent_unjoin)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rl_yuezhan_cropcontent_unjoin_gocar)
    private RelativeLayout gocar;
    /**
     * Set in initData. It is only used to read the challenge extra.
     */
    private Intent intent;

    /**
     * Read by initData to fill the screen and by onClick for the yzid sent with the join request.
     */
    private YueZhanListBean yueZhanListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("约战内容");
        setRightTitle(-1);
        // initView must run before initData. Here it only calls the base implementation.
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
        // The bean arrives as a Serializable extra under the same key that
        // YuezhanCropContentJoinedActivity reads.
        yueZhanListBean = (YueZhanListBean) intent.getSerializableExtra("yuezhancropchild");
        nick.setText(yueZhanListBean.getNick());
        gamename.setText(UtilsGameType.getSimpleNameByGame(yueZhanListBean.getGametype()));
        ImageLoader.setImagePhoto(yueZhanListBean.getIcon(), imageView);
        // The label is the current member count over twice getNumberByType for the game's simple
        // name. For example, 2 ids and a value of 5 show "2/10人".
        lunchnumber.setText(yueZhanListBean.getMembers().size() + "/"
                + UtilsGameType.getNumberByType(UtilsGameType.getSimpleNameByGame(yueZhanListBean.getGametype())) * 2 + "人");
        // The time is stored as a millisecond string and is parsed to long before formatting.
        String dates = yueZhanListBean.getTime();
        String date = UtilsDate.getformatDateFrommill(Long.parseLong(dates));
        time.setText(date);
        area.setText(yueZhanListBean.getGamepart());
        mode.setText(yueZhanListBean.getGamemode());
        des.setText(yueZhanListBean.getDes());
        // Joins the member ids with commas. Ids x and y become "x,y," and the substring below cuts
        // the final comma.
        String str = "";
        for (int i = 0; i < yueZhanListBean.getMembers().size(); i++) {
            str += (String) yueZhanListBean.getMembers().get(i) + ",";
        }
        // The member grid is attached only inside the success callback. Until then the recycler is
        // left without an adapter.
        HttpDataResultCommunity.getUserSimpleInfo(str.substring(0, str.length() - 1), new DataResult<CommonBean<DataBean<UserListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserListBean>> result) {
                final CropsMemberMyJoinedAdapter cropsMemberMyCreateAdapter = new CropsMemberMyJoinedAdapter(YuezhanCropContentUnJoinedActivity.this,
                        result.getData().getUserlist());
                cropsMemberMyCreateAdapter.setOnItemClickListener(new CropsMemberMyJoinedAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {

                    }

                    @Override
                    public void onLongClick(View v, int position) {

                    }
                });
                // HORIZONTAL orientation with a span of 6 lays the members out in six rows that
                // scroll sideways, unlike the vertical grid on the joined screen.
                recyclerView.setLayoutManager(new GridLayoutManager(YuezhanCropContentUnJoinedActivity.this, 6, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(cropsMemberMyCreateAdapter);
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = R.id.rl_yuezhan_cropcontent_unjoin_gocar)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_yuezhan_cropcontent_unjoin_gocar:
                // The join request is issued from a new thread started here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpDataResultCommunity.yuezhanInviteJoin(yueZhanListBean.getYzid(), new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean<YueZhanListBean>> result) {
                                // The server's description is shown whether or not the join
                                // succeeded. Only a success result moves on to the joined screen.
                                showToast(result.getData().getDes());
                                if (result.isSuccess()) {
                                    Intent joined = new Intent(YuezhanCropContentUnJoinedActivity.this, YuezhanCropContentJoinedActivity.class);
                                    // Passes the record the server returned rather than the
                                    // original bean, so the joined screen reflects the updated
                                    // member list.
                                    joined.putExtra("yuezhancropchild", result.getData().getYuezhan());
                                    startActivity(joined);
                                    // Finishing removes this screen, so going back from the joined
                                    // screen does not return to the unjoined view.
                                    finish();
                                }
                            }
                        });
                    }
                }).start();
                break;
        }
    }
}
