/*
 * Shows a one-to-one challenge the user takes part in, read from the "yuezhanpersonchild" extra,
 * and lets the creator cancel it. onCreate stores the intent before calling initView and initData,
 * because initData reads the bean from that field. initData decides whether the cancel row is
 * visible, fills the detail views, and requests the creator's profile by uuid. The network
 * callback hands the reply to a Handler, whose callback writes the creator's nickname and photo.
 * The cancel click asks the server to delete the challenge only when no opponent uuid is set.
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
import com.lorrilor.applibrary.util.UtilSPF;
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

@ContentView(R.layout.activity_yuezhan_personcontent)
public class YuezhanPersonContentJoinedActivity extends BaseActivity {

    @ViewInject(R.id.tv_yuezhan_personcontent_launchname)
    private TextView tvLaunchname;
    @ViewInject(R.id.circleimageview_yuezhan_personcontent_launchphoto)
    private CircleImageView circleImageView;

    @ViewInject(R.id.img_yuezhan_personcontent_background)
    private ImageView imgBackGround;
    @ViewInject(R.id.tv_yuezhan_personcontent_nick)
    private TextView tvNick;
    @ViewInject(R.id.tv_yuezhan_personcontent_gamename)
    private TextView tvName;
    @ViewInject(R.id.tv_yuezhan_personcontent_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_yuezhan_personcontent_area)
    private TextView tvArea;
    @ViewInject(R.id.tv_yuezhan_personcontent_mode)
    private TextView tvMode;
    @ViewInject(R.id.tv_yuezhan_personcontent_sign)
    private TextView tvSign;


    @ViewInject(R.id.rl_yuezhan_personcontent_relieve)
    private RelativeLayout rlRelieve;
    @ViewInject(R.id.rl_yuezhan_personcontent_sendmessage)
    private RelativeLayout rlSendMesssage;

    /**
     * Filled once in initData. The cancel click reads its dstuuid and yzid.
     */
    YueZhanListBean yueZhanListBean;
    /**
     * Starts false and is set to true only by the check in initData. It controls whether the
     * cancel row is shown.
     */
    boolean isShowRealise = false;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("约战内容");
        setRightTitle(-1);
        // Must be assigned before initData runs, because initData reads the extra from this field
        // rather than calling getIntent itself.
        intent = getIntent();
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
        yueZhanListBean = (YueZhanListBean) intent.getSerializableExtra("yuezhanpersonchild");


        // The cancel row is shown only to the creator, meaning the bean's uuid matches the "uuid"
        // saved in shared preferences. The member list must also not hold exactly two entries. For
        // example, a one-id list with the creator logged in shows the row, while a two-id list
        // hides it.
        if (yueZhanListBean.getMembers().size() != 2 && yueZhanListBean.getUuid().equals(UtilSPF.getString(this, "uuid"))) {
            isShowRealise = true;
        }
        if (isShowRealise) {
            rlRelieve.setVisibility(View.VISIBLE);
        } else {
            rlRelieve.setVisibility(View.GONE);
        }


        ImageLoader.setImagePhoto(yueZhanListBean.getIcon(), imgBackGround);
        tvNick.setText(yueZhanListBean.getNick());
        tvName.setText(UtilsGameType.getSimpleNameByGame(yueZhanListBean.getGametype()));
        // The time string holds milliseconds and is parsed to long before formatting.
        String date = UtilsDate.getformatDateFrommill(Long.parseLong(yueZhanListBean.getTime()));
        tvTime.setText(date);
        tvArea.setText(yueZhanListBean.getGamepart());
        tvMode.setText(yueZhanListBean.getGamemode());
        tvSign.setText(yueZhanListBean.getDes());
        // Only the creator's uuid is sent, so the reply describes the launcher alone.
        HttpDataResultCommunity.getUserSimpleInfo(yueZhanListBean.getUuid(), new DataResult<CommonBean<DataBean<UserListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserListBean>> result) {
                // The reply is not applied here. It is wrapped in a Message and sent to the
                // handler, which does the view updates.
                Message msg = handler.obtainMessage();
                msg.what = LOAD_LOUNCH_INFO;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = {R.id.rl_yuezhan_personcontent_sendmessage, R.id.rl_yuezhan_personcontent_relieve})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_yuezhan_personcontent_relieve:
                // 判断是否已经有人应战
                if (yueZhanListBean.getDstuuid().trim().equals("")){
                    // Reached only when dstuuid is empty after trimming, so a value of only spaces
                    // also counts as no opponent. The delete call sends the challenge's yzid.
                    HttpDataResultCommunity.yuezhanDelete(yueZhanListBean.getYzid(), new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            // On a failed result nothing is shown and the screen stays open. On
                            // success the server's message is shown and the screen closes.
                            if (result.isSuccess()) {
                                showToast(result.getData().getDes());
                                finish();
                            }
                        }
                    });
                }else{
                    showToast("已经有人应战，该约战无法解除");
                }

                break;
            case R.id.rl_yuezhan_personcontent_sendmessage:
                break;
        }
    }


    /**
     * The message code shared by the sender in initData and the receiving switch below.
     */
    private final int LOAD_LOUNCH_INFO = 1;
    /**
     * Created in a field initializer, so it binds to the looper of the thread building the
     * activity, which is the main thread. Its callback therefore runs there.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_LOUNCH_INFO:
                    // msg.obj carries the whole response object. The unchecked cast holds because
                    // the initData callback is the only sender of this code.
                    CommonBean<DataBean<UserListBean>> result = (CommonBean<DataBean<UserListBean>>) msg.obj;
                    // Only the first entry is used, and nothing is shown when the list is empty.
                    if (!result.isSuccess() || result.getData().getUserlist() == null
                            || result.getData().getUserlist().isEmpty()) {
                        break;
                    }
                    tvLaunchname.setText(result.getData().getUserlist().get(0).getNick());
                    ImageLoader.setImagePhoto(result.getData().getUserlist().get(0).getIcon(), circleImageView);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

}
