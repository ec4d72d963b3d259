/*
 * Shows one video item's details: it reads the item id from the "record" intent extra, fetches the
 * detail, fills the title and counters, plays the item's URL in a WebView sized to 16:9, and lists
 * its comments in a non-scrolling RecyclerView inside a ScrollView. onCreate runs initView,
 * initData and then getData, and the first response stores the time of the last comment as the
 * paging cursor. Lifting a finger at the bottom after a drag calls loadMore, which sends that
 * cursor and moves it forward. The favourite, send-comment and like clicks need a login, and
 * favourite and like state is kept as local per-item flags. In landscape, the back key rotates to
 * portrait instead of closing.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InfoNewsDetailsAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.DataInfoDetailsBean;
import com.lorrilor.gla.model.bean.InformationsBean;
import com.lorrilor.gla.model.bean.PingLunBean;
import com.lorrilor.gla.model.bean.PllistBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;
import com.lorrilor.gla.utils.UtilsInput;
import com.lorrilor.gla.utils.UtilsLogin;
import com.lorrilor.gla.utils.UtilsSaveStringLocal;
import com.lorrilor.gla.utils.UtilsWebView;
import com.superplayer.library.utils.SuperPlayerUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_infovideo_record_details)
public class InfoVideoRecordDetailsActivity extends BaseActivity {

    @ViewInject(R.id.recyclerview_info_news_video_record_details_pinglun)
    private RecyclerView recyclerViewPingLun;
    @ViewInject(R.id.tv_info_news_video_record_details_title)
    private TextView tvNewsTitle;
    @ViewInject(R.id.tv_info_news_video_record_details_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_info_news_video_record_details_liulannumber)
    private TextView tvLiuLanNumber;
    @ViewInject(R.id.tv_info_news_video_record_details_pinglunnumber)
    private TextView tvPingLunNumber;
    @ViewInject(R.id.tv_info_news_video_record_details_zannumber)
    private TextView tvZanNumber;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.img_right_titleimage)
    private ImageView imgTitle;
    @ViewInject(R.id.webView_infovideo_record)
    private WebView webView;
    @ViewInject(R.id.progressBar_infonews_details)
    private ProgressBar progressBar;

    @ViewInject(R.id.appbarLayout_record_video)
    private AppBarLayout appBarLayout;
    @ViewInject(R.id.rl_info_news_video_record_details_input)
    private RelativeLayout rlInput;

    @ViewInject(R.id.et_info_news_video_record_details_input)
    private EditText etInput;

    @ViewInject(R.id.btn_info_news_video_record_details_shoucang)
    private Button btnShouCang;

    @ViewInject(R.id.btn_info_news_video_record_details_send)
    private Button btnSend;

    @ViewInject(R.id.scrollview_info_news_video_record_details)
    private ScrollView scrollView;

    @ViewInject(R.id.img_info_news_video_record_details_zan)
    private ImageView imgZan;

    /**
     * The same id is sent with every request and also builds the keys of the local favourite and
     * like flags, so a missing extra leaves it null for all of them.
     */
    private String infoid;//新闻ID
    Intent intent;
    private String shoucang = "";

    private InfoNewsDetailsAdapter infoNewsDetailsAdapter;

    /**
     * Holds only the first page of comments; loadMore passes later pages to the adapter without
     * adding them here.
     */
    private List<PllistBean<ReplyBean>> plListBeanList;
    private InformationsBean informationsBean;
    /**
     * Paging cursor: the time of the last comment in the most recently loaded page, and empty
     * until a page with comments arrives.
     */
    private String time = "";
    /**
     * Counts ACTION_MOVE events since the last ACTION_UP, so a plain tap (no moves) is told apart
     * from a drag.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //按16:9比例设置webView高度
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = this.getWindowManager();
        // 0.5625 is 9/16, e.g. a 1080 px wide screen gives 1080 * 0.5625 = 607.5, cast down to 607
        // px.
        layoutParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.5625f);
        webView.setLayoutParams(layoutParams);


        setToolbar("视频详情");
        setRightTitleImage(R.mipmap.info_share);
        initView();
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists by now because onCreate has already run initData, and this redraws
        // the comment rows when the screen comes back.
        infoNewsDetailsAdapter.notifyDataSetChanged();
        try {
            // WebView.onResume is called by reflection; any failure is only printed, and the page
            // then stays in whatever state it was in.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Suspends the page's work while the activity is hidden, matching the onResume call;
            // failures are only printed.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Frees the WebView after the activity is torn down, and the null check guards against
            // a view that was never bound.
            webView.destroy();
        }
    }

    @Override
    public void setToolbar(String title) {
        tvTitle.setText(title);
        // The toolbar's own title is blanked so that only tvTitle shows the text.
        toolbar.setTitle("");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.app_back);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnClick();
            }
        });
        // The share image starts hidden; onCreate calls setRightTitleImage right after this, which
        // shows it again, so that order matters.
        imgTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTitleHide() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void setTitleShow() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAppTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setLeftArrow(int left) {
        // -1 is the sentinel for "no back arrow" and clears both the logo and the navigation icon;
        // any other value is used as a drawable id.
        if (left == -1) {
            toolbar.setLogo(null);
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(left);
        }
    }

    public void setRightTitleImage(int right) {
        // -1 removes the image from layout with GONE; any other value shows it with that resource.
        if (right == -1) {
            imgTitle.setVisibility(View.GONE);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            imgTitle.setImageResource(right);
        }
    }

    @Override
    public void leftOnClick() {
        finish();
    }

    @Override
    public void rightOnClick(View view) {

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        plListBeanList = new ArrayList<>();
        infoNewsDetailsAdapter = new InfoNewsDetailsAdapter();

        // With vertical scrolling turned off, the list is laid out at full length inside the
        // ScrollView. The outer ScrollView does all scrolling, and setScrollView watches it to
        // find the bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        recyclerViewPingLun.setLayoutManager(linearLayoutManager);
        recyclerViewPingLun.addItemDecoration(new UtilDividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        intent = getIntent();
        infoid = intent.getStringExtra("record");

        //设置videoWebView
        UtilsWebView.setVideoWebView(this, webView, progressBar, appBarLayout, rlInput);

        //设置scrollview滑动到底部加载更多
        setScrollView();

        // Runs last because its callback writes into plListBeanList and the adapter, which were
        // created above.
        getData();
    }

    //设置scrollView滑动监听事件，滑到底部时加载更多
    public void setScrollView() {

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only moves are counted here; the check below reacts to the finger lifting.
                switch (motionEvent.getAction()) {
                    //记录滑动
                    case MotionEvent.ACTION_MOVE:
                        index++;
                        break;
                    default:
                        break;
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {//判断手指抬起
                    // The count is reset on every lift that follows a drag, so each gesture is
                    // judged on its own moves.
                    if (index > 0) {//抬起前有过滑动
                        index = 0;
                        //视图到达底部时要做的事
                        View view1 = ((ScrollView) view).getChildAt(0);
                        // The bottom is reached when the content height is no more than the scroll
                        // offset plus the visible height, e.g. content 3000, viewport 1800 and
                        // scrollY 1200 give 3000 <= 3000, so loadMore runs.
                        if (view1.getMeasuredHeight() <= view.getScrollY() + view.getHeight()) {
                            loadMore();//加载更多
                        }
                    }
                }
                // Returning false lets the ScrollView still handle the event, so scrolling works
                // as usual.
                return false;
            }
        });
    }

    public void getData() {

        HttpDataResultInfomation.informationGetinfodetail(infoid, new DataResult<CommonBean<DataInfoDetailsBean<InformationsBean, PllistBean<ReplyBean>>>>() {
            @Override
            public void onSuccessData(CommonBean<DataInfoDetailsBean<InformationsBean, PllistBean<ReplyBean>>> result) {
                // A null detail closes the screen with a toast, and this check comes before the
                // isSuccess test.
                if (result.getData().getInformations() == null) {
                    finish();
                    showToast("无视频资源");
                    return;
                }
                if (result.isSuccess()) {
                    informationsBean = result.getData().getInformations();
                    // The first page goes into the shared list, and the cursor becomes the time of
                    // its last entry; an empty page leaves the cursor empty.
                    plListBeanList.addAll(result.getData().getPllist());
                    if (result.getData().getPllist().size() != 0) {
                        time = result.getData().getPllist().get(result.getData().getPllist().size() - 1).getTime();
                    }
                    // loadNewsInfo fills the header and starts the video; loadPingLunInfo then
                    // attaches the comment list.
                    loadNewsInfo();
                    loadPingLunInfo();
                }
            }
        });
    }

    private void loadPingLunInfo() {
        // The adapter is given the accumulated list and is attached to the RecyclerView only after
        // data has arrived.
        infoNewsDetailsAdapter.setPllistBeanList(plListBeanList);
        recyclerViewPingLun.setAdapter(infoNewsDetailsAdapter);
    }

    //加载新闻详细信息
    private void loadNewsInfo() {
        tvNewsTitle.setText(informationsBean.getTitle());
        // The detail's time is a string of epoch milliseconds; Long.parseLong throws if it is not
        // numeric.
        tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(informationsBean.getTime())));
        tvLiuLanNumber.setText(informationsBean.getBrowse() + "次");
        tvPingLunNumber.setText(informationsBean.getPinglun() + "次");
        //webview加载url
        webView.loadUrl(informationsBean.getUrl());

        //判断是否已点赞
        if (UtilSPF.getString(InfoVideoRecordDetailsActivity.this, UtilsSaveStringLocal.getnewsZanString(infoid)).equals("")) {
            imgZan.setImageResource(R.mipmap.info_dazan);
        } else {
            imgZan.setImageResource(R.mipmap.info_dayizan);
        }
        tvZanNumber.setText(informationsBean.getPraise() + "人赞过");
        // The favourite flag works the same way, with an empty string meaning not favourited; it
        // is read through the application context, as the click handler also does.
        if (UtilSPF.getString(x.app(), UtilsSaveStringLocal.getshoucangString(infoid)).equals("")) {
            this.btnShouCang.setBackgroundResource(R.mipmap.info_shouchang);
        } else {
            this.btnShouCang.setBackgroundResource(R.mipmap.info_yishouchang);
        }
    }

    //加载更多
    private void loadMore() {

        // The cursor is captured at send time so the callback can tell whether the shared cursor
        // has moved on since.
        final String requestTime = time;
        HttpDataResultInfomation.informationGetinfodetail(infoid, requestTime, new DataResult<CommonBean<DataBean<PllistBean<ReplyBean>>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<PllistBean<ReplyBean>>> result) {
                // A page for a cursor that has already advanced was applied by an earlier request.
                if (!TextUtils.equals(requestTime, time)) {
                    return;
                }
                if (result.isSuccess()) {

                    // An empty page keeps the cursor unchanged, so the next drag to the bottom
                    // repeats the same request and shows the toast again.
                    if (result.getData().getPllist().size() != 0) {
                        time = result.getData().getPllist().get(result.getData().getPllist().size() - 1).getTime();
                        // The cursor moves to this page's last comment, and the page is handed to
                        // the adapter; plListBeanList is not extended.
                        infoNewsDetailsAdapter.setPllistBeanList(result.getData().getPllist());
                    } else {
                        showToast("没有更多了");
                    }
                }
            }
        });
    }

    /**
     * xUtils binds the click listener for these three ids to this method; the switch sends each id
     * to its branch.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.img_info_news_video_record_details_zan, R.id.btn_info_news_video_record_details_send, R.id.btn_info_news_video_record_details_shoucang})
    private void onClick(View view) {
        switch (view.getId()) {

            //收藏
            case R.id.btn_info_news_video_record_details_shoucang:
                //如果是未登录状态的点像提示请登录
                if (UtilsLogin.isLogin()) {

                    // An empty flag sends "1" to add the favourite and otherwise "0" to remove it.
                    // Only on success is the flag written ("1" or empty), the icon swapped and the
                    // server's message shown.
                    if (UtilSPF.getString(x.app(), UtilsSaveStringLocal.getshoucangString(infoid)).equals("")) {
                        HttpDataResultInfomation.informationShouCang(infoid, "1", new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    UtilSPF.put(x.app(), UtilsSaveStringLocal.getshoucangString(infoid), "1");
                                    showToast(result.getData().getDes());
                                    btnShouCang.setBackgroundResource(R.mipmap.info_yishouchang);
                                }
                            }
                        });
                    } else {
                        HttpDataResultInfomation.informationShouCang(infoid, "0", new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    UtilSPF.put(x.app(), UtilsSaveStringLocal.getshoucangString(infoid), "");
                                    showToast(result.getData().getDes());
                                    btnShouCang.setBackgroundResource(R.mipmap.info_shouchang);
                                }
                            }
                        });
                    }

                } else {
                    UtilsLogin.toLoginDialog(InfoVideoRecordDetailsActivity.this);
                }

                break;

            //评论内容发送按钮
            case R.id.btn_info_news_video_record_details_send:

                if (UtilsLogin.isLogin()) {
                    // Only an exactly empty field is rejected; text made only of spaces is still
                    // sent.
                    if (etInput.getText().toString().equals("")) {
                        showToast("评论内容为空");
                        return;
                    }

                    HttpDataResultInfomation.informationPingLun(infoid, etInput.getText().toString(), new DataResult<CommonBean<DataBean<PingLunBean>>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean<PingLunBean>> result) {
                            if (result.isSuccess()) {
                                etInput.setText("");
                                showToast("评论成功");
                                UtilsInput.HideKeyboard(view);
                                // The new comment returned by the server is copied into a list row
                                // with an empty reply list, so it can be shown at once through
                                // setPllistBeanListOne without reloading.
                                PllistBean<ReplyBean> pllistBean = new PllistBean<>();
                                List<ReplyBean> replyBeanList = new ArrayList<>();
                                pllistBean.setPraise(result.getData().getPinglun().getPraise());
                                pllistBean.setContent(result.getData().getPinglun().getContent());
                                pllistBean.setDstnick(result.getData().getPinglun().getDstnick());
                                pllistBean.setDstplid(result.getData().getPinglun().getDstplid());
                                pllistBean.setDstuuid(result.getData().getPinglun().getDstuuid());
                                pllistBean.setIcon(result.getData().getPinglun().getIcon());
                                pllistBean.setNick(result.getData().getPinglun().getNick());
                                pllistBean.setPlid(result.getData().getPinglun().getPlid());
                                pllistBean.setReplylist(replyBeanList);
                                pllistBean.setRootplid(result.getData().getPinglun().getRootplid());
                                pllistBean.setTime(result.getData().getPinglun().getTime());
                                pllistBean.setTitle(result.getData().getPinglun().getTitle());
                                pllistBean.setType(result.getData().getPinglun().getType());
                                pllistBean.setUuid(result.getData().getPinglun().getUuid());
                                pllistBean.setZxid(result.getData().getPinglun().getZxid());

                                infoNewsDetailsAdapter.setPllistBeanListOne(pllistBean);

                            }
                        }
                    });

                } else {
                    UtilsLogin.toLoginDialog(InfoVideoRecordDetailsActivity.this);
                }
                break;

            //点赞按钮
            case R.id.img_info_news_video_record_details_zan:
                if (UtilsLogin.isLogin()) {
                    // A like is sent only when the local flag is empty, and the flag is set only
                    // after success, so each device can like an item once and there is no path to
                    // undo it.
                    if (UtilSPF.getString(this, UtilsSaveStringLocal.getnewsZanString(infoid)).equals("")) {
                        HttpDataResultInfomation.informationPraise(infoid, new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {

                                    UtilSPF.put(InfoVideoRecordDetailsActivity.this, UtilsSaveStringLocal.getnewsZanString(infoid), "1");
                                    // The count shown is the praise value from page load plus one,
                                    // e.g. "12" becomes "13人赞过"; Integer.parseInt throws if that
                                    // value is not numeric.
                                    tvZanNumber.setText((Integer.parseInt(informationsBean.getPraise()) + 1) + "人赞过");
                                    imgZan.setImageResource(R.mipmap.info_dayizan);
                                }
                            }
                        });
                    } else {
                        showToast("您已经点过赞");
                    }
                } else {
                    UtilsLogin.toLoginDialog(InfoVideoRecordDetailsActivity.this);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //如果为屏幕为横屏，点返回键屏幕旋转
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The layout change is posted to run after the orientation request instead of
                    // straight away.
                    final Handler handler = new Handler();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (webView != null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                appBarLayout.setVisibility(View.VISIBLE);
                                rlInput.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                // Taking the smaller of the screen width and the display height
                                // gives the portrait width even if the metrics still report
                                // landscape, e.g. 2340 by 1080 gives 1080 and a height of 1080 * 9
                                // / 16 = 607 in integer math.
                                int screenWidth = Math.min(SuperPlayerUtils.getScreenWidth(InfoVideoRecordDetailsActivity.this),
                                        getResources().getDisplayMetrics().heightPixels);

                                // Clears the full-screen flag so the status bar comes back along
                                // with the app bar and input row shown above.
                                InfoVideoRecordDetailsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                layoutParams.width = screenWidth;
                                layoutParams.height =  screenWidth * 9/ 16;

                                webView.setLayoutParams(layoutParams);
                            }
                        });
                } else finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
