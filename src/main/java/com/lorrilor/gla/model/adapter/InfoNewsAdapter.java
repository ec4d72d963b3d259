/*
 * Shows news entries as rows with a title, a shortened date, a rounded thumbnail, a browse count,
 * a comment count and the body text. The adapter owns newsBeanList, which starts empty.
 * setNewsBeanList swaps in the caller's list, while setAllNewsBeanList appends to whichever list
 * is current, and both refresh every row with notifyDataSetChanged. Taps and long-presses on a row
 * are passed, with the row's layout position, to the listener from setOnItemClickListener.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * InfoFragment里面的资讯的adapter
 */

public class InfoNewsAdapter extends RecyclerView.Adapter<InfoNewsAdapter.NewsHolder> {
    /**
     * Starts empty, so the list shows no rows and getItemCount returns 0 until data is set.
     */
    private List<NewsBean> newsBeanList=new ArrayList<>();
    public OnItemClickListener onItemClickListener;//监听接口

    public List<NewsBean> getNewsBeanList() {
        return newsBeanList;
    }
    /**
     * Stores the caller's list itself, so a later setAllNewsBeanList appends into that same
     * caller-owned list.
     */
    public void setNewsBeanList(List<NewsBean> newsBeanList) {
        this.newsBeanList=newsBeanList;
        notifyDataSetChanged();
    }
    /**
     * Appends instead of replacing: a page of 10 added after a first page of 10 gives 20 rows.
     */
    public void setAllNewsBeanList(List<NewsBean> newsBeanList) {
        this.newsBeanList.addAll(newsBeanList);
        notifyDataSetChanged();
    }
    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_recomment_news,parent,false);
        NewsHolder viewHolder=new NewsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NewsHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getLayoutPosition();
                // There is no null check, so a listener must be set before rows can be tapped.
                onItemClickListener.onClick(holder.itemView,pos);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = holder.getLayoutPosition();
                onItemClickListener.onLongClick(holder.itemView,pos);
                // False keeps the long-press unconsumed, so the tap handler may also run on
                // release.
                return false;
            }
        });

        holder.title.setText(newsBeanList.get(position).getTitle());
        // The time string is parsed as a millisecond count (a non-numeric value throws
        // NumberFormatException) and formatted by UtilsDate. The last five characters of that
        // formatted text are then cut off. The same value is formatted twice: once for the text
        // and once for its length.
        holder.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(newsBeanList.get(position).getTime())).substring(0,UtilsDate.getformatDateFrommill(Long.parseLong(newsBeanList.get(position).getTime())).length()-5));
        // The 20 is passed to ImageLoader as the rounding value for the thumbnail.
        ImageLoader.setImagePhotoRound(newsBeanList.get(position).getIcon(),holder.newsimg,20);
        holder.liulannum.setText(newsBeanList.get(position).getBrowse());
        holder.pinglunnum.setText(newsBeanList.get(position).getPinglun());
        holder.neirong.setText(newsBeanList.get(position).getContent());
    }

    @Override
    public int getItemCount() {

        return newsBeanList.size();
    }

    // 自定义Item的ViewHolder, 相当于Adapter中的ViewHolder
    class NewsHolder extends RecyclerView.ViewHolder {
        //声明控件
        TextView title,time,neirong,liulannum,pinglunnum;
        ImageView newsimg;
        public NewsHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.tv_item_news_title);
            time=(TextView)itemView.findViewById(R.id.tv_item_news_time);
            neirong=(TextView)itemView.findViewById(R.id.tv_item_news_neirong);
            liulannum=(TextView)itemView.findViewById(R.id.tv_item_news_liulannum);
            pinglunnum=(TextView)itemView.findViewById(R.id.tv_item_news_pinglunnum);
            newsimg=(ImageView)itemView.findViewById(R.id.img_item_news_newsimg);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    //自定义监听接口
    public interface OnItemClickListener{
        void onClick(View view, int position);
        void onLongClick(View view,int position);
    }

}
