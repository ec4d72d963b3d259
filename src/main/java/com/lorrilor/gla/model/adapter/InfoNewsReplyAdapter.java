/*
 * Draws replies on the full reply screen with the same row layout as the detail replies. Each
 * ReplyBean becomes one coloured line of nick, "@target" and content, and the "more replies" label
 * is always hidden. The adapter keeps its own list, which setReplyListBean replaces and
 * setReplyListBeanList appends to, and each call is followed by a full refresh. Taps and
 * long-presses report the row's layout position to the listener set through
 * setOnItemClickListener.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.model.bean.ReplyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯的详细的回复的adapter
 */

public class InfoNewsReplyAdapter extends RecyclerView.Adapter<InfoNewsReplyAdapter.ViewHolder> {
    /**
     * Starts empty, so no rows appear until one of the setters runs.
     */
    List<ReplyBean> replyListBeanList=new ArrayList<>();
    public OnItemClickListener clickListener;//监听接口

    public List<ReplyBean> getReplyListBeanList() {
        return replyListBeanList;
    }
    /**
     * Appends to the current list: 5 loaded replies plus a page of 5 gives 10 rows. If
     * setReplyListBean ran earlier, this writes into the caller's list.
     */
    public void setReplyListBeanList(List<ReplyBean> replyListBeanList) {
        this.replyListBeanList.addAll(replyListBeanList);
        notifyDataSetChanged();
    }
   /**
    * Replaces the list with the caller's own reference, not a copy.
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
                int pos = holder.getLayoutPosition();
                // Uses the position at tap time, and because there is no null check a listener
                // must be set before any tap.
                clickListener.onClick(holder.itemView,pos);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = holder.getLayoutPosition();
                clickListener.onLongClick(holder.itemView,pos);
                // False keeps the long-press unconsumed, so the tap handler may also run on
                // release.
                return false;
            }
        });
        // 用户文本先转义，避免被当作HTML解析
        String html = "<font color='#1b5c9e'>" + TextUtils.htmlEncode(String.valueOf(replyListBeanList.get(position).getNick())) + "</font>";
        html += "<font color='#6b6b6b'>: </font>";
        html += "<font color='#1b5c9e'>@</font>";
        // String.valueOf turns a null field into the text "null", and htmlEncode escapes each part
        // before it is placed between the tags.
        html += "<font color='#1b5c9e'>" + TextUtils.htmlEncode(String.valueOf(replyListBeanList.get(position).getDstnick())) + "</font>";
        // Html.fromHtml turns the font tags into colour spans, so nick A, target B and content hi
        // show as "A: @Bhi".
        CharSequence replyChar = Html.fromHtml(html + "<font color='#6b6b6b'>"
                + TextUtils.htmlEncode(String.valueOf(replyListBeanList.get(position).getContent())) + "</font>");
        holder.tvReply.setText(replyChar);
        holder.tvReply.setMovementMethod(LinkMovementMethod.getInstance());
        // Set to GONE on every bind, so recycled holders never show the label here.
        holder.tvmoreReplay.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {

        return replyListBeanList.size();
    }
    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvReply;
        private TextView tvmoreReplay;
        private LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            tvReply=(TextView)itemView.findViewById(R.id.tv_item_info_newsreply);
            tvmoreReplay=(TextView)itemView.findViewById(R.id.tv_item_info_morereply);
        }
    }
    /**
     * 监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.clickListener = onItemClickListener;
    }
    //自定义监听接口
    public interface OnItemClickListener{
        void onClick(View view, int position);
        void onLongClick(View view,int position);
    }

}
