/*
 * Shows one comment from the user's activity with its replies, and lets the user praise it, reply
 * to it, delete it or open the full news article. onCreate sets up the toolbar and overflow popup,
 * creates the presenter, then calls init. init reads the PingLunDetailBean passed as the "extra"
 * intent extra and fills the header views and reply list. getInput and getBean expose the typed
 * reply and the current ReplyBean through MyCommentReplyDetailsView; praiseSuccess, sendPlSuccess
 * and finishActivity update the screen. Whether this comment was praised is kept in UtilSPF under
 * a key built from its plid: init and the praise button read it, and praiseSuccess writes it.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.test.PopHelp;
import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.PingLunDetailBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.presenter.MyCommentReplyDetailsPresenter;
import com.lorrilor.gla.utils.UtilString;
import com.lorrilor.gla.utils.UtilsSaveStringLocal;
import com.lorrilor.gla.view.implview.MyCommentReplyDetailsView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我参与的，
 * 资讯评论 详情界面
 */
@ContentView(R.layout.activity_my_commentreply_details)
public class MyCommentReplyDetailsActivity extends BaseActivity implements MyCommentReplyDetailsView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.img_right_titleimage)
    private ImageView imgTitle;

    //头像
    @ViewInject(R.id.iv_my_reply_detail_icon)
    private CircleImageView iv_my_reply_detail_icon;
    //姓名
    @ViewInject(R.id.tv_my_reply_detail_nick)
    private TextView tv_my_reply_detail_nick;
    //赞
    @ViewInject(R.id.tv_my_reply_detail_zan)
    private TextView tv_my_reply_detail_zan;
    //内容
    @ViewInject(R.id.tv_my_reply_detail_context)
    private TextView tv_my_reply_detail_context;
    //时间
    @ViewInject(R.id.tv_my_reply_detail_time)
    private TextView tv_my_reply_detail_time;
    //ListView
    @ViewInject(R.id.lv_common)
    private ListView lv_common;

    @ViewInject(R.id.et_my_reply_detail_input)
    private EditText et_my_reply_detail_input;
    @ViewInject(R.id.btn_my_reply_detail_send)
    private Button btn_my_reply_detail_send;

    private MyCommentReplyDetailsPresenter presenter;
    /**
     * Holds the popup built on the latest tap of the right title image; the shared click listener
     * dismisses it, and it is only attached to popup buttons, so it is set before that listener
     * runs.
     */
    private PopupWindow win;
    /**
     * The comment shown in the header, taken from the intent in init; the praise key, getBean and
     * toFullText all read it.
     */
    private ReplyBean replyBean;//当前评论的bean
    /**
     * Backs the reply list adapter; sendPlSuccess appends new replies to this same list.
     */
    List<ReplyBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        //设置标题
        tvTitle.setText("评论详情");
        //返回
        toolbar.setNavigationIcon(R.drawable.app_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //右侧菜单弹窗
        imgTitle.setImageResource(R.mipmap.diandian);
        imgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup view is inflated and wrapped on every tap, replacing win, and its
                // three buttons share the click listener.
                View view = PopHelp.getView(MyCommentReplyDetailsActivity.this, R.layout.pop_my_commentreply_details);
                win = PopHelp.initPop(MyCommentReplyDetailsActivity.this, view, R.id.tv_title);
                view.findViewById(R.id.btn_my_commentreply_details_seetext).setOnClickListener(click);
                view.findViewById(R.id.btn_my_commentreply_details_deletetext).setOnClickListener(click);
                view.findViewById(R.id.btn_my_commentreply_details_cancaltext).setOnClickListener(click);
            }
        });

        // The presenter is created before init so it exists before the user can press praise, send
        // or delete.
        presenter = new MyCommentReplyDetailsPresenter(this);
        init();
    }

    /**
     * Dismisses the popup first for any of the three buttons, so cancel needs no code of its own
     * beyond that.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            win.dismiss();
            switch (v.getId()) {

                case R.id.btn_my_commentreply_details_seetext:
                    toFullText();
                    break;

                case R.id.btn_my_commentreply_details_deletetext:
                    presenter.deletePL();
                    break;
                case R.id.btn_my_commentreply_details_cancaltext:
                    break;
            }
        }
    };

    /**
     * 点击事件
     *
     * @param view
     */
    @Event({R.id.tv_my_reply_detail_zan, R.id.btn_my_reply_detail_send})
    private void clcik(View view) {
        switch (view.getId()) {
            case R.id.tv_my_reply_detail_zan://赞
                // An empty stored value under this comment's key means it has not been praised on
                // this device; praiseSuccess stores "1" there, so a second tap shows the toast
                // instead of calling the presenter.
                if (UtilSPF.getString(x.app(), UtilsSaveStringLocal.getPinglunString(replyBean.getPlid())).equals("")) {
                    presenter.setPraise();
                } else {
                    Toast.makeText(x.app(), "你已经顶过", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_my_reply_detail_send://发送
                presenter.sendPL();
                break;
        }

    }

    private void init() {
        // Depends on the opener putting a PingLunDetailBean under "extra"; its getPinglun result
        // is cast to ReplyBean.
        PingLunDetailBean detailBean = ((PingLunDetailBean) getIntent().getSerializableExtra("extra"));
        replyBean = ((ReplyBean) detailBean.getPinglun());

        // The icon is loaded only for a non-empty URL; otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(replyBean.getIcon()))
            ImageLoader.setImagePhoto(replyBean.getIcon(), iv_my_reply_detail_icon);

        tv_my_reply_detail_nick.setText(replyBean.getNick());
        // The praise count arrives as a String and is shown as is; praiseSuccess parses it as an
        // int.
        tv_my_reply_detail_zan.setText(replyBean.getPraise());
        // Picks info_zan when not yet praised and info_yizan when praised; setBounds is needed
        // because setCompoundDrawables draws nothing for a drawable without bounds.
        if (UtilSPF.getString(x.app(), UtilsSaveStringLocal.getPinglunString(replyBean.getPlid())).equals("")) {
            Drawable drawable = x.app().getResources().getDrawable(R.mipmap.info_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_my_reply_detail_zan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = x.app().getResources().getDrawable(R.mipmap.info_yizan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_my_reply_detail_zan.setCompoundDrawables(drawable, null, null, null);
        }

        tv_my_reply_detail_context.setText(replyBean.getContent());
        // The timestamp is formatted with the pattern "yyyy-MM-dd  HH-mm", which has two spaces
        // and a dash between hour and minute.
        tv_my_reply_detail_time.setText(UtilsData.getDataFromtimeStamp(replyBean.getTime(), "yyyy-MM-dd  HH-mm"));

        //动态评论list
        list = detailBean.getReplylist();
        /**
         * 适配器
         */
        lv_common.setAdapter(new CommonListAdapter<ReplyBean>(this, list, R.layout.activity_my_commentreply_details_item) {
            @Override
            public void doWhat(CommonViewHolder holder, ReplyBean bean, int position) {
                TextView tv_my_commentreply_details_item_text = (TextView) holder.getView(R.id.tv_my_commentreply_details_item_text);
                // Each row is built as HTML: the nick, ": ", then the target nick directly
                // followed by the content, rendered through Html.fromHtml.
                String s = UtilString.getColorText(bean.getNick()) + ": " + UtilString.getColorText(bean.getDstnick()) + bean.getContent();
                tv_my_commentreply_details_item_text.setText(Html.fromHtml(s));
            }
        });
    }

    @Override
    public String getInput() {
        return et_my_reply_detail_input.getText().toString();
    }

    @Override
    public ReplyBean getBean() {
        return replyBean;
    }

    @Override
    public void praiseSuccess() {
        // Marks the comment praised locally, then shows the stored count plus one, e.g. "12"
        // becomes "13"; a non-numeric count makes parseInt throw NumberFormatException.
        UtilSPF.put(x.app(), UtilsSaveStringLocal.getPinglunString(replyBean.getPlid()), "1");
        //更新赞数量
        tv_my_reply_detail_zan.setText(Integer.parseInt(replyBean.getPraise()) + 1 + "");
        Drawable drawable = x.app().getResources().getDrawable(R.mipmap.info_yizan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_my_reply_detail_zan.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void sendPlSuccess(ReplyBean bean) {
        //成功
        et_my_reply_detail_input.setText("");
        // The new reply is added to the shared list, then a new adapter with the same row binding
        // is set so the list is redrawn with it at the end.
        list.add(bean);
        lv_common.setAdapter(new CommonListAdapter<ReplyBean>(this, list, R.layout.activity_my_commentreply_details_item) {
            @Override
            public void doWhat(CommonViewHolder holder, ReplyBean bean, int position) {
                TextView tv_my_commentreply_details_item_text = (TextView) holder.getView(R.id.tv_my_commentreply_details_item_text);
                String s = UtilString.getColorText(bean.getNick()) + ": " + UtilString.getColorText(bean.getDstnick()) + bean.getContent();
                tv_my_commentreply_details_item_text.setText(Html.fromHtml(s));
            }
        });
    }

    /**
     * 去全文界面
     */
    @Override
    public void toFullText() {
        // Opens InfoNewsDetailsActivity with the comment's zxid under "imgtxt".
        Intent fullcontextIntent = new Intent(MyCommentReplyDetailsActivity.this, InfoNewsDetailsActivity.class);
        fullcontextIntent.putExtra("imgtxt", replyBean.getZxid());//资讯id
        startActivity(fullcontextIntent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

}
