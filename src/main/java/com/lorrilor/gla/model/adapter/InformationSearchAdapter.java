/*
 * Shows search results that mix news articles and videos in one RecyclerView, choosing each row's
 * layout from the item's type string. getItemViewType maps "news" and "video" to two view types,
 * and onCreateViewHolder inflates the matching card layout. onBindViewHolder asks getItemViewType
 * again to decide which holder to cast and fill. Video cards open the live or recorded detail
 * screen according to childtype, and news cards open the article screen, each passing the item id
 * as an extra. Items of any other type get an empty, unbound row.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.InformationsBean;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;

import java.util.List;

/**
 * 资讯搜索数据处理
 */
public class InformationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null list yields zero rows, but once rows exist, getItemViewType and onBindViewHolder
     * index this list directly.
     */
    private List<InformationsBean> informationBeanList;

    public List<InformationsBean> getInformationBeanList() {
        return informationBeanList;
    }

    public void setInformationBeanList(List<InformationsBean> informationBeanList) {
        this.informationBeanList = informationBeanList;
        notifyDataSetChanged();
    }

    /**
     * These are the view-type codes, and -1 from getItemViewType stands for any unrecognized type.
     */
    private final int ITEM_VIDEO = 1;
    private final int ITEM_NEWS = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two known view types get a layout; any other type gets an empty placeholder
        // row.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View viewNews, viewVideo;
        switch (viewType) {
            case ITEM_VIDEO:
                viewVideo = inflater.inflate(R.layout.item_info_recomment_video, parent, false);
                viewHolder = new VideoHolder(viewVideo);
                break;
            case ITEM_NEWS:
                viewNews = inflater.inflate(R.layout.item_info_recomment_news, parent, false);
                viewHolder = new NewsHolder(viewNews);
                break;
            default:
                // The placeholder is a bare View wrapped as a VideoHolder, so every child view it
                // looks up is null; onBindViewHolder has no case for -1 and never touches them.
                viewHolder = new VideoHolder(new View(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recomputing the type here keeps the cast in step with the holder chosen in
        // onCreateViewHolder, as long as the item's type string has not changed in between.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_VIDEO:
                VideoHolder videoHolder = (VideoHolder) holder;

                videoHolder.title.setText(informationBeanList.get(position).getTitle());
                // The time is formatted twice and all but the last five characters are kept, so a
                // 19-character formatted string shows its first 14. A non-numeric getTime value
                // makes Long.parseLong throw.
                videoHolder.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position).getTime())).substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position).getTime())).length() - 5));
                // 加载icon图标
                ImageLoader.setImagePhotoRound(informationBeanList.get(position).getIcon(), videoHolder.videoimg, 20);
                videoHolder.liulannum.setText(informationBeanList.get(position).getBrowse());
                videoHolder.pinglunnum.setText(informationBeanList.get(position).getPinglun());
                // The listener captures the bind-time position, which is what the suppressed lint
                // check above concerns.
                videoHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The routing matches InfoVideoAdapter except that no browse record is
                        // saved: "live" and "record" pick the screen and the extra key, and other
                        // childtypes do nothing.
                        if (informationBeanList.get(position).getChildtype().equals("live")) {
                            Intent intent = new Intent(v.getContext(), InfoVideoLiveDetailsActivity.class);
                            intent.putExtra("live", informationBeanList.get(position).getId());
                            v.getContext().startActivity(intent);
                        } else if (informationBeanList.get(position).getChildtype().equals("record")) {
                            Intent intent = new Intent(v.getContext(), InfoVideoRecordDetailsActivity.class);
                            intent.putExtra("record", informationBeanList.get(position).getId());
                            v.getContext().startActivity(intent);
                        }
                    }
                });
                break;
            case ITEM_NEWS:
                NewsHolder newsHolder = (NewsHolder) holder;
                newsHolder.title.setText(informationBeanList.get(position).getTitle());
                // The news row trims the time the same way as the video row, showing the formatted
                // date minus its last five characters.
                newsHolder.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position).getTime())).substring(0, UtilsDate.getformatDateFrommill(Long.parseLong(informationBeanList.get(position).getTime())).length() - 5));
                ImageLoader.setImagePhotoRound(informationBeanList.get(position).getIcon(), newsHolder.newsimg, 20);
                newsHolder.liulannum.setText(informationBeanList.get(position).getBrowse());
                newsHolder.pinglunnum.setText(informationBeanList.get(position).getPinglun());
                // Only news rows show a content excerpt, since video rows have no such view.
                newsHolder.neirong.setText(informationBeanList.get(position).getContent());
                newsHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // News items always open the article screen with the id under extra key
                        // "imgtxt", and childtype is not checked.
                        Intent intent = new Intent(v.getContext(), InfoNewsDetailsActivity.class);
                        intent.putExtra("imgtxt", informationBeanList.get(position).getId());
                        v.getContext().startActivity(intent);
                    }
                });
                // There is no default branch, so placeholder rows of type -1 are left exactly as
                // created.
                break;
        }
    }

    @Override
    public int getItemCount() {
        return informationBeanList == null ? 0 : informationBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type strings are compared exactly. Anything other than "news" or "video" yields -1,
        // which onCreateViewHolder turns into an empty placeholder row.
        return informationBeanList.get(position).getType().equals("news") ? ITEM_NEWS :
                informationBeanList.get(position).getType().equals("video") ? ITEM_VIDEO :
                        -1;
    }

    /**
     * This holder uses the same view ids as InfoVideoAdapter's holder because both inflate
     * item_info_recomment_video.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        TextView title, time, liulannum, pinglunnum;
        ImageView videoimg;
        CardView cardView;

        public VideoHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_video_title);
            time = (TextView) itemView.findViewById(R.id.tv_item_video_time);
            liulannum = (TextView) itemView.findViewById(R.id.tv_item_video_liulannum);
            pinglunnum = (TextView) itemView.findViewById(R.id.tv_item_video_pinglunnum);
            videoimg = (ImageView) itemView.findViewById(R.id.img_item_video_videoimg);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_info_recomment_video);
        }
    }

    /**
     * It holds the views of the news card, including the content text that video cards lack.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        TextView title, time, neirong, liulannum, pinglunnum;
        ImageView newsimg;
        CardView cardView;

        public NewsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_news_title);
            time = (TextView) itemView.findViewById(R.id.tv_item_news_time);
            neirong = (TextView) itemView.findViewById(R.id.tv_item_news_neirong);
            liulannum = (TextView) itemView.findViewById(R.id.tv_item_news_liulannum);
            pinglunnum = (TextView) itemView.findViewById(R.id.tv_item_news_pinglunnum);
            newsimg = (ImageView) itemView.findViewById(R.id.img_item_news_newsimg);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_info_recomment_news);
        }
    }
}
