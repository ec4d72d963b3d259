/*
 * Shows the home page of a team the user either created or joined, built from the serialized team
 * passed in by the starting Intent. initData reads the "intohallcropsmain" extra to pick the mode,
 * fetches the members' profiles into a six-column grid, and fills the header from the team object.
 * The mode flag set there is later read by onClick, so the leave button either disbands the team
 * or exits it, and the screen closes once the server reports success.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.CropsMemberMyCreateAdapter;
import com.lorrilor.gla.model.adapter.CropsMemberMyJoinedAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.CorpsListBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.utils.UtilsGameType;
import com.kyleduo.switchbutton.SwitchButton;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//战队主页(我创建,我加入之后)
@ContentView(R.layout.activity_hallcrops_mainmy)
public class HallCropsMainMyActivity extends BaseActivity {

    @ViewInject(R.id.rl_hallcropmainmy_liftyuezhan)
    private RelativeLayout rlLiftYueZhan;
    @ViewInject(R.id.rl_hallcropmainmy_sendmessage)
    private RelativeLayout rlSendMessage;
    @ViewInject(R.id.rl_hallcropmainmy_clearmessagerecord)
    private RelativeLayout rlClearMessage;

    @ViewInject(R.id.switchButton_hallcropmainmy_messageno)
    private SwitchButton switchButton;

    @ViewInject(R.id.tv_hallcropmainmy_liftyuezhan)
    private TextView tvliftyuezhan;


    @ViewInject(R.id.img_hallcropmainmy_background)
    private ImageView imgBackground;
    @ViewInject(R.id.tv_hallcropmainmy_cropname)
    private TextView tvCropName;
    @ViewInject(R.id.tv_hallcropmainmy_croptype)
    private TextView tvCropType;
    @ViewInject(R.id.tv_hallcropmainmy_cropnumber)
    private TextView tvCropNumber;
    @ViewInject(R.id.tv_hallcropmainmy_sign)
    private TextView tvSign;

    @ViewInject(R.id.recycler_hallcropmainmy)
    private RecyclerView recyclerView;


    private Intent intent;

    /**
     * Team received from the Intent; its members, id, icon, name, game type and description feed
     * the whole page and the leave request.
     */
    private CorpsListBean corpsListBean;

    /**
     * Set only in the "created" branch of initData; onClick reads it to choose between disbanding
     * and exiting.
     */
    private boolean isMyCreate = false;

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
        // The caller must supply "intohallcropsmain" with one of the two mode values checked
        // below; with any other value neither branch runs, the label keeps its layout text and no
        // member grid is loaded.
        corpsListBean = (CorpsListBean) intent.getSerializableExtra("hallcropsvalues");

        if (intent.getStringExtra("intohallcropsmain").equals("intohallcropsmainmycreate")) {
            isMyCreate = true;
            // In the creator mode the leave button becomes a disband button.
            tvliftyuezhan.setText("解散战队");

            // Builds a comma-joined id list; the loop leaves a trailing comma that the substring
            // below cuts off, e.g. members 7 and 9 give "7,9," and then "7,9".
            String ids = "";
            for (int i = 0; i < corpsListBean.getMembers().size(); i++) {
                ids += corpsListBean.getMembers().get(i) + ",";
            }

            HttpDataResultCommunity.getUserSimpleInfo(ids.substring(0, ids.length() - 1),
                    new DataResult<CommonBean<DataBean<UserListBean>>>() {
                        @Override
                        public void onSuccessData(final CommonBean<DataBean<UserListBean>> result) {

                            CropsMemberMyCreateAdapter cropsMemberMyCreateAdapter = new CropsMemberMyCreateAdapter(HallCropsMainMyActivity.this, result.getData().getUserlist());
                            // Six avatars per row, scrolling vertically.
                            recyclerView.setLayoutManager(new GridLayoutManager(HallCropsMainMyActivity.this, 6, GridLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(cropsMemberMyCreateAdapter);
                            cropsMemberMyCreateAdapter.setOnItemClickListener(new CropsMemberMyCreateAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // Positions past the last member are extra cells: with 4
                                    // members, position 4 shows the add toast and position 5 the
                                    // delete toast, while 0 to 3 do nothing.
                                    if (position == result.getData().getUserlist().size() + 1) {
                                        showToast("删除");
                                    } else if (position == result.getData().getUserlist().size()) {
                                        showToast("添加");
                                    }

                                }

                                @Override
                                public void onLongClick(View view, int position) {

                                }
                            });

                        }
                    });
        } else if (intent.getStringExtra("intohallcropsmain").equals("intohallcropsmainmyjoined")) {
            // Joined mode uses the same id list and grid, but with the joined-member adapter and
            // no click handling, and leaves isMyCreate false.
            tvliftyuezhan.setText("退出战队");

            String ids = "";
            for (int i = 0; i < corpsListBean.getMembers().size(); i++) {
                ids += corpsListBean.getMembers().get(i) + ",";
            }

            HttpDataResultCommunity.getUserSimpleInfo(ids.substring(0, ids.length() - 1),
                    new DataResult<CommonBean<DataBean<UserListBean>>>() {
                        @Override
                        public void onSuccessData(final CommonBean<DataBean<UserListBean>> result) {

                            CropsMemberMyJoinedAdapter cropsMemberMyCreateAdapter = new CropsMemberMyJoinedAdapter(HallCropsMainMyActivity.this, result.getData().getUserlist());
                            recyclerView.setLayoutManager(new GridLayoutManager(HallCropsMainMyActivity.this, 6, GridLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(cropsMemberMyCreateAdapter);

                        }
                    });
        }

        // Header fields are filled at once from the Intent data, without waiting for the member
        // request.
        ImageLoader.setImagePhoto(corpsListBean.getIcon(), imgBackground);
        tvCropName.setText(corpsListBean.getNick());
        tvCropType.setText(UtilsGameType.getSimpleNameByGame(corpsListBean.getGametype()));
        // Shows current member count over the capacity returned for the team's game type, e.g.
        // "3/" followed by that capacity.
        tvCropNumber.setText(corpsListBean.getMembers().size() + "/" + UtilsGameType.getNumberByType(UtilsGameType.getSimpleNameByGame(corpsListBean.getGametype())));
        tvSign.setText(corpsListBean.getDes());
    }


    /**
     * Of the three bound rows, only the leave row has a case; clicks on send-message and
     * clear-record fall to default.
     */
    @Event(type = View.OnClickListener.class, value = {
            R.id.rl_hallcropmainmy_liftyuezhan,
            R.id.rl_hallcropmainmy_sendmessage,
            R.id.rl_hallcropmainmy_clearmessagerecord
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hallcropmainmy_liftyuezhan:
               // Disband for the creator, exit for a member; both pass the team id and act only on
               // a successful result.
               if (isMyCreate) {

                   HttpDataResultCommunity.plyercorpsDelete(
                           corpsListBean.getZdid(),

                           new DataResult<CommonBean<DataBean>>() {
                               @Override
                               public void onSuccessData(CommonBean<DataBean> result) {
                                   // On success the server's description is shown and the page
                                   // closes; a failed result leaves the page open with no message.
                                   if (result.isSuccess()) {
                                       showToast(result.getData().getDes());
                                       finish();
                                   }

                               }
                           }
                   );

                } else {

                   HttpDataResultCommunity.plyercorpsExitcorps(
                           corpsListBean.getZdid(),

                           new DataResult<CommonBean<DataBean>>() {
                               @Override
                               public void onSuccessData(CommonBean<DataBean> result) {
                                   if (result.isSuccess()) {
                                       showToast(result.getData().getDes());
                                       finish();
                                   }

                               }
                           }
                   );

                }

                break;
            default:
                break;
        }
    }


}
