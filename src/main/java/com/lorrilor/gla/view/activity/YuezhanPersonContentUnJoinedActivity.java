/*
 * Shows a one-to-one challenge the user has not joined and lets them accept it. initData reads the
 * bean from the "yuezhanpersonchild" extra and fills the views. It then requests the creator's
 * profile, and the reply is posted to a Handler that sets the creator's name and photo. Tapping
 * the join row sends a join request from a new thread. On success, the returned record goes under
 * the same key to YuezhanPersonContentJoinedActivity and this screen finishes.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.utils.UtilsGameType;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuezhan_personcontent_unjoin)
public class YuezhanPersonContentUnJoinedActivity extends BaseActivity {

    @ViewInject(R.id.img_yuezhan_personcontentunjoin_background)
    private ImageView imgBackground;
    @ViewInject(R.id.circleimg_yuezhan_personcontentunjoin_launchphoto)
    private CircleImageView imgPhoto;
    @ViewInject(R.id.tv_yuezhan_personcontentunjoin_nick)
    private TextView tvNick;
    @ViewInject(R.id.tv_yuezhan_personcontentunjoin_launchname)
    private TextView tvLaunchName;
    @ViewInject(R.id.tv_yuezhan_personcontentunjoin_gamename)
    private TextView tvName;
    @ViewInject(R.id.tv_yuezhan_personcontentunjoin_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_yuezhan_personcontentunjoin_area)
    private TextView tvArea;
    @ViewInject(R.id.tv_yuezhan_personcontentunjoin_mode)
    private TextView tvMode;
    @ViewInject(R.id.tv_yuezhan_personcontentunjoin_sign)
    private TextView tvSign;
    @ViewInject(R.id.rl_yuezhan_personcontentunjoin_gocar)
    private RelativeLayout rlGocar;


    /**
     * Assigned at the start of initData. It is only used to read the challenge extra.
     */
    private Intent intent;
    /**
     * Source for every view and for the yzid sent when joining.
     */
    private YueZhanListBean yueZhanListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("约战内容");
        setRightTitle(-1);
        initView();
        // initView runs first and only calls the base class. initData then fills the screen.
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
        // Uses the same key that YuezhanPersonContentJoinedActivity reads, which is why the join
        // flow can pass the server's record straight through.
        yueZhanListBean = (YueZhanListBean) intent.getSerializableExtra("yuezhanpersonchild");
        ImageLoader.setImagePhoto(yueZhanListBean.getIcon(), imgBackground);
        tvNick.setText(yueZhanListBean.getNick());
        tvName.setText(UtilsGameType.getSimpleNameByGame(yueZhanListBean.getGametype()));
        // Formats begintime, while the joined screen formats time. Both are millisecond strings
        // parsed to long.
        String date = UtilsDate.getformatDateFrommill(Long.parseLong(yueZhanListBean.getBegintime()));
        tvTime.setText(date);
        tvArea.setText(yueZhanListBean.getGamepart());
        tvMode.setText(yueZhanListBean.getGamemode());
        tvSign.setText(yueZhanListBean.getDes());
        // Requests the creator's simple info by the bean's uuid. Nothing about the creator is
        // shown until the reply reaches the handler.
        HttpDataResultCommunity.getUserSimpleInfo(yueZhanListBean.getUuid(), new DataResult<CommonBean<DataBean<UserListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserListBean>> result) {
                // The callback only packages the reply into a Message. All view work for it
                // happens in handleMessage.
                Message msg = handler.obtainMessage();
                msg.what = LOAD_LOUNCH_INFO;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });

    }

    @Event(type = View.OnClickListener.class, value = R.id.rl_yuezhan_personcontentunjoin_gocar)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_yuezhan_personcontentunjoin_gocar:
                // The join request is started from a separately created thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpDataResultCommunity.yuezhanInviteJoin(yueZhanListBean.getYzid(), new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean<YueZhanListBean>> result) {
                                // The server's description is shown for both outcomes. Only a
                                // success result opens the joined screen.
                                showToast(result.getData().getDes());
                                if (result.isSuccess()) {
                                    Intent joined = new Intent(YuezhanPersonContentUnJoinedActivity.this, YuezhanPersonContentJoinedActivity.class);
                                    // Sends the record returned by the join call, so the joined
                                    // screen sees the updated member list when deciding whether to
                                    // show its cancel row.
                                    joined.putExtra("yuezhanpersonchild", result.getData().getYuezhan());
                                    startActivity(joined);
                                    // Finishing drops this screen, so back navigation skips the
                                    // unjoined view.
                                    finish();
                                }
                            }
                        });
                    }
                }).start();
                break;
        }
    }

    /**
     * Message code used both when sending in initData and when matching in handleMessage.
     */
    private final int LOAD_LOUNCH_INFO = 1;
    /**
     * Built during activity construction on the main thread, so messages are handled there and the
     * views can be updated directly.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_LOUNCH_INFO:
                    // The unchecked cast is valid because the initData callback is the only place
                    // that sends this code.
                    CommonBean<DataBean<UserListBean>> result = (CommonBean<DataBean<UserListBean>>) msg.obj;
                    // Only the first user in the list is shown, and nothing is shown when the list is empty.
                    if (!result.isSuccess() || result.getData().getUserlist() == null
                            || result.getData().getUserlist().isEmpty()) {
                        break;
                    }
                    tvLaunchName.setText(result.getData().getUserlist().get(0).getNick());
                    ImageLoader.setImagePhoto(result.getData().getUserlist().get(0).getIcon(), imgPhoto);
                    break;
            }
            // Returning false also passes the message to the Handler's own handleMessage, which is
            // empty for a plain Handler.
            return false;
        }
    });

}
