/*
 * Shows one news item: its header fields, its web page, its like and favorite state, and a paged
 * list of comments, plus a popup for sharing it. onCreate sets up the toolbar and share icon, then
 * initData builds the non-scrolling comment list, reads the item id from the "imgtxt" intent
 * extra, sets up the WebView and scroll listener, and calls getData. getData fills
 * informationsBean, the comment list and the paging cursor `time`. loadMore then sends that cursor
 * whenever a drag ends at the bottom of the ScrollView. Like and favorite state is kept locally
 * per item id in UtilSPF, where an empty string means not yet done.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.PopHelp;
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
import com.lorrilor.gla.utils.UtilsShareCallBack;
import com.lorrilor.gla.utils.UtilsWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 资讯 新闻的详情
 */
@ContentView(R.layout.activity_infonews_details)
public class InfoNewsDetailsActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.img_right_titleimage)
    private ImageView imgTitle;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.scrollview_info_news_details)
    private ScrollView scrollView;

    /**
     * Created in initData, which runs inside onCreate, so it already exists when onResume calls
     * notifyDataSetChanged on it.
     */
    private InfoNewsDetailsAdapter infoNewsDetailsAdapter;


    @ViewInject(R.id.tv_info_news_details_title)
    private TextView tvNewsTitle;
    @ViewInject(R.id.tv_info_news_details_time)
    private TextView tvTime;

    @ViewInject(R.id.tv_info_news_details_liulannumber)
    private TextView tvLiuLanNumber;
    @ViewInject(R.id.tv_info_news_details_pinglunnumber)
    private TextView tvPingLunNumber;
    @ViewInject(R.id.tv_info_news_details_zannumber)
    private TextView tvZanNumber;
    @ViewInject(R.id.webView_infonews_details)
    private WebView webView;
    @ViewInject(R.id.progressBar_infonews_details)
    private ProgressBar mProgressBar; // 进度条

    @ViewInject(R.id.img_info_news_details_zan)
    private ImageView imgZan;
    @ViewInject(R.id.recyclerview_info_news_details_pinglun)
    private RecyclerView recyclerViewPingLun;

    @ViewInject(R.id.btn_info_news_details_shoucang)
    private Button btnShouCang;

    @ViewInject(R.id.et_info_news_details_input)
    private EditText etInput;
    @ViewInject(R.id.btn_info_news_details_send)
    private Button btnSend;

    /**
     * Holds the share popup from the latest showPopwindow call; the shared click listener
     * dismisses it, so that listener relies on a popup having been shown first.
     */
    private PopupWindow win;

    /**
     * Read from the "imgtxt" intent extra; it is sent with every request here and is also the key
     * for the local like and favorite flags.
     */
    private String infoid;//资讯id
    /**
     * Paging cursor: the time of the last comment received so far. It is sent by loadMore and
     * moves forward only when a page comes back non-empty.
     */
    private String time=""; // 第一次加载的时候，要为空

    /**
     * The injected views are used straight after super.onCreate, so they must already be bound by
     * then. initData comes last because it starts the network load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("新闻详情");
        setRightTitleImage(R.mipmap.info_share);
        initView();
        initData();
    }

    /**
     * Redraws the comment rows each time the screen returns to the front, and resumes the WebView
     * to pair with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        infoNewsDetailsAdapter.notifyDataSetChanged();

        if (webView != null) {
            webView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The WebView is destroyed here, so nothing may call into it after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.destroy();
        }

    }

    /**
     * Clears the toolbar's own title so that only tvTitle shows the text. The back arrow finishes
     * the activity through leftOnClick, and the right image opens the share popup through
     * rightOnClick.
     */
    @Override
    public void setToolbar(final String title) {
        tvTitle.setText(title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.app_back);
        toolbar.setOnMenuItemClickListener(this);
        //点击左边返回键触发事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnClick();
            }
        });

        imgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightOnClick(view);
            }
        });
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

    /**
     * -1 acts as a sentinel that removes both the logo and the navigation icon; any other value is
     * used as a drawable resource for the icon.
     */
    @Override
    public void setLeftArrow(int left) {
        if (left == -1) {
            toolbar.setLogo(null);
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(left);
        }

    }

    /**
     * Like setLeftArrow, -1 hides the share image; any other value shows it with that resource.
     */
    public void setRightTitleImage(int right) {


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
        showPopwindow();
    }

    /**
     * Inflates a new popup on every tap and replaces win. All six targets share the click
     * listener, which tells them apart by view id.
     */
    private void showPopwindow() {
        View view = PopHelp.getView(this, R.layout.pop_shar);
        win = PopHelp.initPop(this, view, R.id.tv_title);
        view.findViewById(R.id.ll_pop_share_weixinpengyou).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_pengyouquan).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_qqhaoyou).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_qqkongjian).setOnClickListener(click);
        view.findViewById(R.id.ll_pop_share_weibo).setOnClickListener(click);
        view.findViewById(R.id.tv_pop_share_cancel).setOnClickListener(click);
    }

    /**
     * The popup is dismissed before the switch, so every target closes it. The cancel view has no
     * case, so dismissing is all it does.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            win.dismiss();
            switch (v.getId()) {
                case R.id.ll_pop_share_weixinpengyou:
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_pop_share_pengyouquan:
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_pop_share_qqhaoyou:
                    share(SHARE_MEDIA.QQ);
                    break;
                case R.id.ll_pop_share_qqkongjian:
                    share(SHARE_MEDIA.QZONE);
                    break;
                case R.id.ll_pop_share_weibo:
                    share(SHARE_MEDIA.SINA);
                    break;

            }
        }
    };

    /**
     * 分享
     *
     * @param share_media 分享平台
     */
    private void share(SHARE_MEDIA share_media) {
        // Sharing needs the title and URL from the loaded details, so nothing happens until
        // getData has succeeded.
        if (informationsBean == null) {
            return;
        }
        // The title text is fixed and the image is the app logo; the text and the link come from
        // the news item.
        new ShareAction(this).setPlatform(share_media).withTitle("GLA电竞")
                .withText(informationsBean.getTitle())
                .withMedia(new UMImage(this, R.mipmap.logo))
                .withTargetUrl(informationsBean.getUrl())
                .setCallback(new UtilsShareCallBack()).share();
    }

    @Override
    public void initView() {
        super.initView();

    }

    /**
     * plListBeanList must exist before getData runs, because the success callback appends to it.
     */
    @Override
    public void initData() {
        plListBeanList = new ArrayList<PllistBean<ReplyBean>>();
        infoNewsDetailsAdapter = new InfoNewsDetailsAdapter();
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView的滚动
                return false;
            }
        };
        recyclerViewPingLun.setLayoutManager(linearLayoutManager);
        recyclerViewPingLun.addItemDecoration(new UtilDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerViewPingLun.setAdapter(infoNewsDetailsAdapter);


        intent = getIntent();
        infoid = intent.getStringExtra("imgtxt");
        UtilsWebView.setWebView(webView, mProgressBar);

        setScrollView();
        getData();
    }


    // 判断scrollView滑动到了底部
    private int index = 0;

    /**
     * On ACTION_UP after at least one move, the counter is reset and the bottom is checked: the
     * child's height at most scrollY plus the viewport height. For example, a child of 3000 px
     * with a 1200 px viewport at scrollY 1800 gives 3000 <= 3000, so loadMore runs. Returning
     * false lets the ScrollView still handle the touch itself.
     */
    public void setScrollView() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: { // 触摸移动
                        index++;
                        break;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (index > 0) {
                        index = 0;
                        // 表示经过抬起，滑动多次
                        ScrollView scrollView1 = (ScrollView) v;
                        View view = scrollView1.getChildAt(0);
                        if (view.getMeasuredHeight() <= scrollView1.getScrollY() + scrollView1.getHeight()) {
                            // scrollview滑动到底部
                            loadMore();
                        }
                    }
                }
                return false;
            }
        });
    }

    Intent intent;
    /**
     * The first load sends no cursor. It supplies the article and the first page of comments, and
     * the cursor becomes the time of the last comment when the page is not empty.
     */
    public void getData() {
        HttpDataResultInfomation.informationGetinfodetail(infoid,
                new DataResult<CommonBean<DataInfoDetailsBean<InformationsBean, PllistBean<ReplyBean>>>>() {

                    @Override
                    public void onSuccessData(CommonBean<DataInfoDetailsBean<InformationsBean, PllistBean<ReplyBean>>> result) {
                        if (result.isSuccess()) {

                            informationsBean = result.getData().getInformations();
                            // Comments are appended to the shared list, which loadPingLunInfo then
                            // hands to the adapter.
                            plListBeanList.addAll(result.getData().getPllist());

                            if(result.getData().getPllist().size()!=0){
                                time = result.getData().getPllist().get(result.getData().getPllist().size() - 1).getTime();
                            }

                            loadNewsInfo();
                            loadPingLunInfo();

                        } else {
                            // On failure, nothing is loaded and informationsBean stays null, so
                            // share and like remain inert.
                            showToast(result.getData().getDes());
                        }
                    }
                });
    }
    private InformationsBean informationsBean;
    private List<PllistBean<ReplyBean>> plListBeanList;

    /**
     * Passes the accumulated list from getData to the adapter.
     */
    private void loadPingLunInfo() {
        infoNewsDetailsAdapter.setPllistBeanList(plListBeanList);
    }

    /**
     * Fills the header from informationsBean, so it must run only after getData has set that
     * field.
     */
    private void loadNewsInfo() {
        tvNewsTitle.setText(informationsBean.getTitle());
        // The item time is parsed as a millisecond value with Long.parseLong; a non-numeric string
        // throws NumberFormatException here.
        tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(informationsBean.getTime())));
        tvLiuLanNumber.setText(informationsBean.getBrowse() + "次");
        tvPingLunNumber.setText(informationsBean.getPinglun() + "条");
        webView.loadUrl(informationsBean.getUrl());

        // An empty stored flag for this item means it is not liked, so the plain icon is shown;
        // any other value shows the liked icon.
        if (UtilSPF.getString(this, UtilsSaveStringLocal.getnewsZanString(infoid)).equals("")) {
            imgZan.setImageResource(R.mipmap.info_dazan);
        } else {
            imgZan.setImageResource(R.mipmap.info_dayizan);

        }
        tvZanNumber.setText(informationsBean.getPraise() + "人赞过");

        // The favorite button follows the same rule: an empty stored flag means the item is not
        // collected.
        if (UtilSPF.getString(this, UtilsSaveStringLocal.getshoucangString(infoid)).equals("")) {
            btnShouCang.setBackgroundResource(R.mipmap.info_shouchang);
        } else {
            btnShouCang.setBackgroundResource(R.mipmap.info_yishouchang);

        }

    }

    /**
     * Captures the cursor at request time so that replies can be checked against the current
     * cursor. Suppose two drags both send "A": the first reply moves time to "B", and the second
     * then sees "A" differs from "B" and is ignored.
     */
    private void loadMore() {
        final String requestTime = time;
        HttpDataResultInfomation.informationGetinfodetail(infoid, requestTime, new DataResult<CommonBean<DataBean<PllistBean<ReplyBean>>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<PllistBean<ReplyBean>>> result) {
                // A page for a cursor that has already advanced was applied by an earlier request.
                if (!TextUtils.equals(requestTime, time)) {
                    return;
                }
                if (result.isSuccess()) {

                    // A non-empty page moves the cursor to its last comment and gives that page to
                    // the adapter. An empty page leaves the cursor unchanged and shows a "no more"
                    // toast, so the next drag repeats the same request.
                    if(result.getData().getPllist().size()!=0){
                        time = result.getData().getPllist().get(result.getData().getPllist().size() - 1).getTime();
                        infoNewsDetailsAdapter.setPllistBeanList(result.getData().getPllist());

                    }else{
                        showToast("没有更多了");

                    }
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });
    }
    /**
     * xUtils binds this one handler to the like image, the favorite button and the send button;
     * the view id picks the branch.
     */
    @Event(type = View.OnClickListener.class, value = {
            R.id.img_info_news_details_zan,
            R.id.btn_info_news_details_shoucang,
            R.id.btn_info_news_details_send
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_info_news_details_zan: // 点赞
                // The like reply shows the loaded praise count plus one, so it needs informationsBean.
                if (informationsBean == null) {
                    break;
                }
                // Liking needs a login and is sent only once per item on this device, going by the
                // local flag.
                if (UtilsLogin.isLogin()) {
                    if(UtilSPF.getString(this, UtilsSaveStringLocal.getnewsZanString(infoid)).equals("")){
                        HttpDataResultInfomation.informationPraise(infoid, new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    // The flag is stored before the view updates, so later taps
                                    // and later screen loads show the item as liked.
                                    UtilSPF.put(InfoNewsDetailsActivity.this, UtilsSaveStringLocal.getnewsZanString(infoid), "1");
                                    // The count shown is the loaded praise count plus one, not a
                                    // value returned by the server. For example, a loaded "12"
                                    // displays "13人赞过"; a non-numeric count would throw in
                                    // Integer.parseInt.
                                    tvZanNumber.setText((Integer.parseInt(informationsBean.getPraise()) + 1) + "人赞过");

                                    imgZan.setImageResource(R.mipmap.info_dayizan);
                                } else {
                                    showToast(result.getData().getDes());

                                }
                            }
                        });
                    }else{
                        showToast("您已经点过赞");
                    }

                } else {
                    UtilsLogin.toLoginDialog(this);

                }
                break;
            case R.id.btn_info_news_details_send: // 评论
                if (UtilsLogin.isLogin()) {
                    // The input is trimmed, so text made only of spaces counts as empty and is not
                    // sent.
                    if(etInput.getText().toString().trim().equals("")){
                        showToast("评论内容为空");
                    }else{
                        // The trimmed text is posted, and the input is cleared only on success, so
                        // a failed post keeps the text for another try.
                        HttpDataResultInfomation.informationPingLun(infoid, etInput.getText().toString().trim(), new DataResult<CommonBean<DataBean<PingLunBean>>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean<PingLunBean>> result) {
                                if (result.isSuccess()) {
                                    etInput.setText("");
                                    showToast("评论成功");
                                    // 收起键盘
                                    UtilsInput.HideKeyboard(view);
                                    // Copies each field of the returned PingLunBean into a new
                                    // list item with an empty reply list. setPllistBeanListOne
                                    // then adds it without reloading from the server.
                                    PllistBean<ReplyBean> pllistBean = new PllistBean<ReplyBean>();
                                    List<ReplyBean> replyBeanList = new ArrayList<ReplyBean>();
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
                    }

                } else {
                    UtilsLogin.toLoginDialog(this);

                }
                break;
            case R.id.btn_info_news_details_shoucang: // 收藏

                // Works as a toggle driven by the local flag: an empty flag sends "1" to collect
                // the item, and a set flag sends "0" to remove it.
                if (UtilsLogin.isLogin()) {
                    if (UtilSPF.getString(this, UtilsSaveStringLocal.getshoucangString(infoid)).equals("")) {
                        HttpDataResultInfomation.informationShouCang(infoid, "1", new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    showToast(result.getData().getDes());
                                    btnShouCang.setBackgroundResource(R.mipmap.info_yishouchang);
                                    // The flag changes only after the server succeeds, so a failed
                                    // request leaves both the button and the flag as they were.
                                    UtilSPF.put(x.app(), UtilsSaveStringLocal.getshoucangString(infoid), "1");
                                } else {
                                    showToast(result.getData().getDes());

                                }
                            }
                        });

                    } else {
                        HttpDataResultInfomation.informationShouCang(infoid, "0", new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    showToast(result.getData().getDes());
                                    btnShouCang.setBackgroundResource(R.mipmap.info_shouchang);
                                    // Writing an empty string returns the flag to the
                                    // not-collected state that loadNewsInfo and this handler both
                                    // check for.
                                    UtilSPF.put(x.app(), UtilsSaveStringLocal.getshoucangString(infoid), "");

                                } else {
                                    showToast(result.getData().getDes());
                                }
                            }
                        });
                    }

                } else {
                    UtilsLogin.toLoginDialog(this);

                }

                break;
        }
    }


}
