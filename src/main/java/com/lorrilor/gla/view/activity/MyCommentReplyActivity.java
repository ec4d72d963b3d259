/*
 * Lists replies that other users made to the user's comments. Each row offers a reply popup and a
 * tap-through to the comment's details. onCreate builds the presenter and requests the data, and
 * the presenter answers through fillData. Row handlers store the chosen reply's root comment id
 * and bean in fields just before the presenter's sendReply or toDetail is called, and the view
 * getters expose those fields. sendSuccess closes the popup and reloads the list, and
 * toNextActivity opens the detail screen with the given bean.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrilor.applibrary.test.PopHelp;
import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.PingLunDetailBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.presenter.MyCommentReplyPresenter;
import com.lorrilor.gla.utils.UtilString;
import com.lorrilor.gla.utils.UtilsInput;
import com.lorrilor.gla.view.implview.MyCommentReplyView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的-----评论回复
 */
@ContentView(R.layout.activity_my_commentreply)
public class MyCommentReplyActivity extends BaseActivity implements MyCommentReplyView {
    @ViewInject(R.id.lv_common)
    private ListView lv_common;
    @ViewInject(R.id.ll_my_commentreply_noreply)
    private LinearLayout ll_my_commentreply_noreply;


    /**
     * Created in onCreate before getData; the row handlers and the send button also call it.
     */
    private MyCommentReplyPresenter myCommentReplyPresenter;
    /**
     * Root comment id of the reply being answered, set by a reply-button tap; getCommentId returns
     * null before any tap.
     */
    private String plId;
    /**
     * Set by a row tap just before toDetail, so getRootId names that row's root comment.
     */
    private String rootId;
    ReplyBean chosenReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("评论回复");

        myCommentReplyPresenter = new MyCommentReplyPresenter(this);
        myCommentReplyPresenter.getData();
    }

    /**
     * Assigned each time a reply popup opens. Calling getReplyName or getReplyTxt before any popup
     * has opened throws NullPointerException.
     */
    TextView tv_pop_comment_reply_name;
    EditText et_pop_comment_reply_content;

    @Override
    public String getReplyName() {
        // The label was set to "@" plus the nickname, so the returned name includes the leading
        // "@".
        return tv_pop_comment_reply_name.getText().toString();
    }

    @Override
    public String getReplyTxt() {
        return et_pop_comment_reply_content.getText().toString();
    }

    @Override
    public String getCommentId() {
        return plId;
    }

    @Override
    public String getRootId() {
        return rootId;
    }

    @Override
    public ReplyBean getBean() {
        return chosenReply;
    }

    /**
     * The most recent reply popup; sendSuccess dismisses it.
     */
    PopupWindow win;

    @Override
    public void fillData(List<ReplyBean> list) {
        // An empty or null result hides the list and shows the no-reply view, leaving the adapter
        // as it was.
        if (list == null || list.size() == 0) {
            //这里显示暂无评论回复
            lv_common.setVisibility(View.INVISIBLE);
            ll_my_commentreply_noreply.setVisibility(View.VISIBLE);
        } else {
            ll_my_commentreply_noreply.setVisibility(View.INVISIBLE);
            lv_common.setAdapter(new CommonListAdapter<ReplyBean>(MyCommentReplyActivity.this,list,R.layout.activity_my_commentreply_item) {
                @Override
                public void doWhat(CommonViewHolder holder, final ReplyBean bean ,int pos) {
                    /*
                     * 父控件
                     */
                    LinearLayout ll_my_commentreply_item = holder.getView(R.id.ll_my_commentreply_item);

                    /*
                     *头像 昵称 时间
                     */
                    CircleImageView iv_my_commentreply_item_icon = holder.getView(R.id.iv_my_commentreply_item_icon);
                    TextView tv_my_commentreply_item_name = holder.getView(R.id.tv_my_commentreply_item_name);
                    TextView tv_my_commentreply_item_time = holder.getView(R.id.tv_my_commentreply_item_time);

                    /*
                     * 回复
                     */
                    TextView tv_my_commentreply_item_reply = holder.getView(R.id.tv_my_commentreply_item_reply);

                    /*
                     * 标题
                     */
                    TextView tv_my_commentreply_item_title = holder.getView(R.id.tv_my_commentreply_item_title);

                    /*
                     * 回复人的昵称
                     */
                    TextView tv_my_commentreply_item_othername = holder.getView(R.id.tv_my_commentreply_item_othername);

                    /*
                     * 回复人的内容
                     */
                    TextView tv_my_commentreply_item_txt = holder.getView(R.id.tv_my_commentreply_item_txt);


                    ImageLoader.setImagePhoto(bean.getIcon(), iv_my_commentreply_item_icon);
                    tv_my_commentreply_item_name.setText(bean.getNick());
                    tv_my_commentreply_item_time.setText(UtilsData.getDataFromtimeStamp(bean.getTime(), "yyyy-MM-dd  HH-mm"));

                    // The whole sentence is parsed by Html.fromHtml on the next line, so markup in
                    // the title or from getColorText is rendered instead of shown as text.
                    String title = "你在" + UtilString.getColorText("《" + bean.getTitle() + "》") + "的评论中收到一条网友的评论信息";
                    tv_my_commentreply_item_title.setText(Html.fromHtml(title));

                    tv_my_commentreply_item_othername.setText("@" + bean.getDstnick());
                    tv_my_commentreply_item_txt.setText(bean.getContent());

                    tv_my_commentreply_item_reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // plId and chosenReply are both set before the popup opens so the getters
                            // return this reply when sendReply runs.
                            plId = bean.getRootplid();

                            chosenReply = bean;

                            // A new popup is inflated on each tap and replaces win; its send
                            // button shares the click listener defined below.
                            View view = PopHelp.getView(MyCommentReplyActivity.this, R.layout.pop_comment_reply);
                            win = PopHelp.initPop(MyCommentReplyActivity.this, view, R.id.tv_title);
                            view.findViewById(R.id.btn_pop_comment_reply_send).setOnClickListener(click);


                            tv_pop_comment_reply_name = (TextView) view.findViewById(R.id.tv_pop_comment_reply_name);
                            et_pop_comment_reply_content = (EditText) view.findViewById(R.id.et_pop_comment_reply_content);

                            // Prefixes the nickname with "@"; getReplyName hands this label text
                            // back unchanged.
                            tv_pop_comment_reply_name.setText("@" + bean.getNick());


                        }
                    });
                    ll_my_commentreply_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //----------弹出评论详情，这里去跳转新的页面----评论详情
                            rootId = bean.getRootplid();
                            // Runs after rootId is set so the presenter can read this row's id
                            // through getRootId.
                            myCommentReplyPresenter.toDetail();



                        }
                    });
                }
            });
        }

    }

    @Override
    public void sendSuccess() {
        // Closes the popup opened by the reply button, then reloads the list so the sent reply
        // appears.
        win.dismiss();
        myCommentReplyPresenter.getData();
        UtilsToast.showShort("发送评论成功");
    }

    @Override
    public void toNextActivity(PingLunDetailBean bean) {
        // UtilsNextActivity starts the detail screen and passes the bean to it.
        UtilsNextActivity.toNextActivity(this, MyCommentReplyDetailsActivity.class,bean);
    }

    //---------------------------------点击事件
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_pop_comment_reply_send:
                    // The popup stays open here; only sendSuccess closes it, and the keyboard is
                    // hidden right after the send request.
                    myCommentReplyPresenter.sendReply();//发送评论
                    UtilsInput.HideKeyboard(v);
                    break;
            }

        }
    };
}
