/*
 * Shows one comment from a news item with its replies, and lets the user praise the comment and
 * post replies to it or to one of its replies. initData reads the comment from the launching
 * intent, fills the header through loadNewsInfo, then loadReply sets up the list and requetReply
 * fetches the first page. The time of the last loaded reply is kept in time and serves as the
 * cursor for loadMore, which setScrollView triggers from drags that end at the bottom. replyid
 * holds the target of the next reply: the comment itself unless a reply row was tapped.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.adapter.InfoNewsReplyAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.PllistBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;
import com.lorrilor.gla.utils.UtilsInput;
import com.lorrilor.gla.utils.UtilsSaveStringLocal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_info_news_reply)
public class InfoNewsReplyActivity extends BaseActivity {

    @ViewInject(R.id.circleImageView_info_newsreply_photo)
    private CircleImageView circleImageViewPhoto;
    @ViewInject(R.id.tv_info_newsreply_nick)
    private TextView tvNick;
    @ViewInject(R.id.tv_info_newsreply_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_info_newsreply_context)
    private TextView tvContext;
    @ViewInject(R.id.tv_info_newsreply_zan)
    private TextView tvZan;

    @ViewInject(R.id.btn_info_news_reply_send)
    private Button btnSend;
    @ViewInject(R.id.et_info_news_reply_input)
    private EditText etInput;

    @ViewInject(R.id.recyclerView_info_newsreply)
    private RecyclerView recyclerView;

    @ViewInject(R.id.scrollView_info_news_reply)
    private ScrollView scrollView;

    Intent intent;
    /**
     * The comment being viewed, passed in under the "newsdetails" extra; its plid keys the reply
     * requests and the locally stored praise values.
     */
    PllistBean<ReplyBean> pllistBean;


    /**
     * Mirror of the replies shown, used to map a tapped row position back to its ReplyBean; it is
     * replaced by the first page, then grown by later pages and by sent replies.
     */
    private List<ReplyBean> replayBeanList;
    private InfoNewsReplyAdapter infoNewsReplyAdapter;

    /**
     * Time of the last reply received, sent as the paging cursor; it stays empty until a non-empty
     * page arrives.
     */
    private String time = "";

    /**
     * Id sent as the parent of the next posted reply; it starts as the comment's plid and is
     * switched by tapping a row.
     */
    private String replyid = "";

    private int isload = 0;
    /**
     * Counts ACTION_MOVE events since the last ACTION_UP, so a plain tap with no moves never
     * triggers paging.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("更多回复");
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
        replayBeanList = new ArrayList<>();
        // Unchecked cast: the extra must be a PllistBean of ReplyBean, and without it getPlid on
        // the next line throws.
        pllistBean = (PllistBean<ReplyBean>) intent.getSerializableExtra("newsdetails");
        replyid = pllistBean.getPlid();
        infoNewsReplyAdapter = new InfoNewsReplyAdapter();

        infoNewsReplyAdapter.setOnItemClickListener(new InfoNewsReplyAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position indexes replayBeanList, so that list must stay in the same order as the
                // adapter's rows for the right nick and plid to be picked.
                etInput.setHint("回复：" + replayBeanList.get(position).getNick());
                // Replies sent next go under this reply instead of the comment, until a send
                // succeeds.
                replyid = replayBeanList.get(position).getPlid();
                // Focus comes before showing the keyboard so it opens for etInput.
                UtilsInput.ShowKeyboard(etInput);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        // Header first, then the list; both read pllistBean, which must already be set.
        loadNewsInfo();
        loadReply();
    }

    public void setScrollView() {
        // Installed only once the first page is full (see requetReply); returning false lets the
        // ScrollView still handle the touch and scroll normally.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        index++;
                        break;
                    }
                }
                // After a drag ends at the bottom of the content, load the next page
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (index > 0) {
                        // Reset before the check so each drag is counted once.
                        index = 0;
                        ScrollView scrollView = (ScrollView) v;
                        View view = scrollView.getChildAt(0);
                        // Example: child height 3000, scrollY 2200 and viewport 800 give 3000 <=
                        // 3000, so the next page loads; at scrollY 2100 it does not.
                        if (view.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                            loadMore();
                        }
                    }
                }
                return false;
            }
        });
    }

    private void loadMore() {
        // Captured so the callback can tell whether time moved on while this request was in
        // flight, as when two drags reach the bottom before the first answer.
        final String requestTime = time;
        HttpDataResultInfomation.informationGetpinglunreplyupLoad(pllistBean.getPlid(), requestTime, new DataResult<CommonBean<DataBean<ReplyBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<ReplyBean>> result) {
                // A page for a cursor that has already advanced was applied by an earlier request.
                if (!TextUtils.equals(requestTime, time)) {
                    return;
                }
                // An empty page leaves time unchanged, so a later drag asks for the same cursor
                // again and shows the toast again.
                if (result.getData().getReplylist().size() != 0) {
                    replayBeanList.addAll(result.getData().getReplylist());
                    // The new cursor is the time of the last reply in this page.
                    time = result.getData().getReplylist().get(result.getData().getReplylist().size() - 1).getTime();
                    // Only the new page goes to the adapter, while requetReply passes the whole
                    // first page.
                    infoNewsReplyAdapter.setReplyListBeanList(result.getData().getReplylist());
                } else {
                    showToast("没有更多了");
                }
            }
        });
    }


    private void loadNewsInfo() {
        ImageLoader.setImagePhoto(pllistBean.getIcon(), circleImageViewPhoto);
        tvNick.setText(pllistBean.getNick());
        // getTime must be a decimal millisecond count; Long.parseLong throws NumberFormatException
        // otherwise.
        tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(pllistBean.getTime())));
        tvContext.setText(pllistBean.getContent());
        tvZan.setText(pllistBean.getPraise());

        // An empty stored value under this comment's key means it has not been praised here; any
        // other value selects the praised icon.
        if (UtilSPF.getString(x.app(), UtilsSaveStringLocal.getPinglunString(pllistBean.getPlid())).equals("")) {
            Drawable drawable = x.app().getResources().getDrawable(R.mipmap.info_zan);
            // setCompoundDrawables draws nothing for a drawable without bounds, hence the explicit
            // size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = x.app().getResources().getDrawable(R.mipmap.info_yizan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZan.setCompoundDrawables(drawable, null, null, null);
        }
    }


    private void loadReply() {

        // Vertical scrolling is turned off so the list lays out all rows inside the outer
        // ScrollView, which scrolls header and replies together and is where paging is detected.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new UtilDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        requetReply();
    }


    private void requetReply() {
        HttpDataResultInfomation.informationGetpinglunreply(pllistBean.getPlid(), new DataResult<CommonBean<DataBean<ReplyBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<ReplyBean>> result) {
                // A failed result leaves the list empty and no adapter attached.
                if (result.isSuccess()) {
                    if (result.getData().getReplylist().size() != 0) {
                        // An empty first page leaves time empty.
                        time = result.getData().getReplylist().get(result.getData().getReplylist().size() - 1).getTime();
                    }
                    // The response list replaces the empty one from initData, keeping positions in
                    // step with the adapter.
                    replayBeanList = result.getData().getReplylist();
                    infoNewsReplyAdapter.setReplyListBeanList(result.getData().getReplylist());
                    recyclerView.setAdapter(infoNewsReplyAdapter);
                    // Twenty or more replies counts as a full first page, so more may exist; a
                    // shorter first page never installs the paging listener.
                    if (result.getData().getReplylist().size() >= 20) {
                        setScrollView();
                    }
                }
            }
        });
    }


    @Event(type = View.OnClickListener.class, value = {R.id.tv_info_newsreply_zan, R.id.btn_info_news_reply_send})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_info_newsreply_zan:
                // Praise is sent only when nothing is stored for this comment; the value is
                // written only on success, so a failed request can be tried again.
                if (UtilSPF.getString(x.app(), UtilsSaveStringLocal.getPinglunString(pllistBean.getPlid())).equals("")) {

                    HttpDataResultInfomation.informationPingLunPraise(
                            pllistBean.getPlid(),
                            new DataResult<CommonBean<DataBean>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean> result) {
                                    if (result.isSuccess()) {
                                        UtilSPF.put(x.app(), UtilsSaveStringLocal.getPinglunString(pllistBean.getPlid()), "1");
                                        // The count comes from the value passed in, not from
                                        // tvZan: with praise "7" both the label and the stored
                                        // count become "8".
                                        tvZan.setText("" + (Integer.parseInt(pllistBean.getPraise()) + 1));
                                        Drawable drawable = x.app().getResources().getDrawable(R.mipmap.info_yizan);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tvZan.setCompoundDrawables(drawable, null, null, null);
                                        UtilSPF.put(x.app(), UtilsSaveStringLocal.getPinglunNumberString(pllistBean.getPlid()), "" + (Integer.parseInt(pllistBean.getPraise()) + 1));
                                    }
                                }
                            });
                } else {
                    Toast.makeText(x.app(), "你已经顶过", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_info_news_reply_send:
                // Only an empty string is rejected; whitespace-only input is sent.
                if (etInput.getText().toString().equals("")) {
                    showToast("请输入内容");
                } else {
                    // replyid decides whether the reply goes under the comment or under a tapped
                    // reply.
                    HttpDataResultInfomation.informationPinglunreply(replyid,
                            etInput.getText().toString(), new DataResult<CommonBean<DataBean<ReplyBean>>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean<ReplyBean>> result) {
                                    if (result.isSuccess()) {
                                        etInput.setText("");
                                    UtilsInput.HideKeyboard(view);
                                    // The returned reply is appended to the mirror list and given
                                    // to the adapter as a one-item list, so no reload is needed.
                                    replayBeanList.add(result.getData().getReply());
                                    List<ReplyBean> replyBeanList1 = new ArrayList<ReplyBean>();
                                    replyBeanList1.add(result.getData().getReply());
                                    infoNewsReplyAdapter.setReplyListBeanList(replyBeanList1);
                                    etInput.setHint("来说两句把");
                                    // Target and hint go back to the comment after each successful
                                    // send.
                                    replyid = pllistBean.getPlid();
                                    }
                                }
                            });
                }
                break;
        }
    }
}
