/*
 * Draws the replies under one comment as single styled lines: the replier's nick, a colon, "@" and
 * the addressed nick, then the reply text, each part in its own colour. The list is either
 * replaced by the caller's list (setReplyListBean) or appended to (setReplyListBeanList). Taps and
 * long-presses on a reply are passed to the listener without a position. Only the third row shows
 * the "more replies" label.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.model.bean.ReplyBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 资讯的详细的回复的adapter
 */

public class InfoNewsDetailsReplyAdapter extends RecyclerView.Adapter<InfoNewsDetailsReplyAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    List<ReplyBean> replyListBeanList =new ArrayList<>();
    public OnItemClickListener onItemClickListener;//监听接口
DisplayMetrics dm=new DisplayMetrics();
    public List<ReplyBean> getReplyListBeanList() {
        return replyListBeanList;
    }
    public void setReplyListBeanList(List<ReplyBean> replyListBeanList) {
        this.replyListBeanList.addAll(replyListBeanList);
        notifyDataSetChanged();
    }
/**
 * Stores the caller's list itself, so a later setReplyListBeanList appends into that list.
 */
public void setReplyListBean(List<ReplyBean> replyListBeanList) {
    this.replyListBeanList=replyListBeanList;
    notifyDataSetChanged();
}
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_newsreply,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setOnItemClickListener must run before a reply
                // is tapped; InfoNewsDetailsAdapter sets it on every bind.
                onItemClickListener.onClick(holder.itemView);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickListener.onLongClick(holder.itemView);
                // False leaves the long-press unconsumed, so the tap callback may follow on
                // release.
                return false;
            }
        });
        // Index 2 is the third reply, and only that row shows the "更多回复..." label. Every other row
        // sets it to GONE, which also hides the label when a recycled holder is bound to another
        // position.
        if(position==2){
            holder.tvmoreReplay.setVisibility(View.VISIBLE);
            holder.tvmoreReplay.setText("更多回复...");
        }else{
            holder.tvmoreReplay.setVisibility(View.GONE);
        }
        // 用户文本先转义，避免被当作HTML解析
        String html = "<font color='#1b5c9e'>" + TextUtils.htmlEncode(String.valueOf(replyListBeanList.get(position).getNick())) + "</font>";
        html += "<font color='#6b6b6b'>: </font>";
        html += "<font color='#1b5c9e'>@</font>";
        // String.valueOf turns a null nick, target nick or content into the text "null" instead of
        // throwing.
        html += "<font color='#1b5c9e'>" + TextUtils.htmlEncode(String.valueOf(replyListBeanList.get(position).getDstnick())) + "</font>";
        // Html.fromHtml turns the font tags into colour spans. For example, nick A, target B and
        // content hi give "A: @Bhi", with A, @ and B in blue.
        CharSequence replyChar = Html.fromHtml(html + "<font color='#6b6b6b'>"
                + TextUtils.htmlEncode(String.valueOf(replyListBeanList.get(position).getContent())) + "</font>");
        holder.tvReply.setText(replyChar);
        // Lets any clickable spans in the text respond to touches.
        holder.tvReply.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return replyListBeanList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvmoreReplay;
        private TextView tvReply;
        private LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            tvReply=(TextView)itemView.findViewById(R.id.tv_item_info_newsreply);
            tvmoreReplay=(TextView)itemView.findViewById(R.id.tv_item_info_morereply);
        }
    }
    /**
     * Converts dp to pixels using the app's screen density. For example, 10dp at density 1.5 gives
     * (int)(15.0 + 0.5) = 15.
     */
    int dip2px(float dpValue) {
        final float scale = x.app().getResources().getDisplayMetrics().density;
        //结尾加0.5是为了四舍五入，比如实际值是83.2 则返回值是83 如果是83.5 则返回84
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    //自定义监听接口
    public interface OnItemClickListener{
        void onClick(View view);
        void onLongClick(View view);
    }

}
