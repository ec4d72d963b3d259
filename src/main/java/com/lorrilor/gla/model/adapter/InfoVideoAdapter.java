/*
 * Shows recorded and live video items as card rows with a title, a formatted time, a rounded
 * thumbnail, a browse count and a comment count. A card tap first saves the item to the browse
 * history through BrowseRecordDao. It then opens the live or the recorded detail screen, chosen by
 * the item's childtype, and passes the item id as an extra. setVideoBeanList replaces the list and
 * setAllVideoBeanList extends it, and both redraw all rows.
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
import com.lorrilor.gla.manage.database.dao.BrowseRecordDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.VideoBean;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;

import java.util.List;

/**
 * 资讯录播和直播数据处理fragment_info_video
 */
public class InfoVideoAdapter extends RecyclerView.Adapter<InfoVideoAdapter.VideoHolder> {
    private List<VideoBean> videoBeanList;

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    public void setVideoBeanList(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
        notifyDataSetChanged();
    }

    /**
     * This appends to the list already held, so setVideoBeanList must have supplied a list first;
     * a null field makes addAll fail.
     */
    public void setAllVideoBeanList(List<VideoBean> videoBeanList1) {
        this.videoBeanList.addAll(videoBeanList1);
        notifyDataSetChanged();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item_info_recomment_video = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_recomment_video, parent, false);
        VideoHolder viewHolder = new VideoHolder(item_info_recomment_video);
        return viewHolder;
    }

    /**
     * The suppressed lint check flags use of the bind-time position inside a listener; the click
     * handler below reads that captured position rather than the holder's current one.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(VideoHolder holder, final int position) {
        holder.title.setText(videoBeanList.get(position).getTitle());
        // getTime holds epoch milliseconds as a string, and a non-numeric value makes
        // Long.parseLong throw NumberFormatException during bind.
        holder.time.setText(UtilsDate.getformatDateFrommill(Long.parseLong(videoBeanList.get(position).getTime())));
        // 加载icon图标
        ImageLoader.setImagePhotoRound(videoBeanList.get(position).getIcon(), holder.videoimg, 20);
        holder.liulannum.setText(videoBeanList.get(position).getBrowse());
        holder.pinglunnum.setText(videoBeanList.get(position).getPinglun());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new DAO is created on each tap, and the visit is recorded before navigation
                // even when childtype matches neither branch.
                BrowseRecordDao recordDao = new BrowseRecordDao();
                recordDao.saveVideo(videoBeanList.get(position));
                // childtype is compared exactly: "live" opens the live screen with the id under
                // extra key "live", "record" opens the replay screen under key "record", and any
                // other value opens nothing.
                if (videoBeanList.get(position).getChildtype().equals("live")) {
                    Intent intent = new Intent(v.getContext(), InfoVideoLiveDetailsActivity.class);
                    intent.putExtra("live", videoBeanList.get(position).getId());
                    v.getContext().startActivity(intent);
                } else if (videoBeanList.get(position).getChildtype().equals("record")) {
                    Intent intent = new Intent(v.getContext(), InfoVideoRecordDetailsActivity.class);
                    intent.putExtra("record", videoBeanList.get(position).getId());
                    v.getContext().startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return videoBeanList == null ? 0 : videoBeanList.size();
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row and reused across later binds.
         */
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
}
