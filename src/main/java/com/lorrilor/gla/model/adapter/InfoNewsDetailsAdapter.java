/*
 * Lists the comments under a news item. Each row shows an avatar, nick, time, praise count and
 * text, and nests a second RecyclerView that shows the comment's replies through a new
 * InfoNewsDetailsReplyAdapter. Praise state is kept in app SharedPreferences through UtilSPF,
 * keyed per comment id by UtilsSaveStringLocal, and an empty stored string means the comment is
 * not yet praised. Tapping the praise label sends a request through HttpDataResultInfomation, and
 * on success it records the praise and raises the count in the bean. Tapping the row or any of its
 * replies opens InfoNewsReplyActivity with the whole comment bean.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.PllistBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;
import com.lorrilor.gla.utils.UtilsSaveStringLocal;
import com.lorrilor.gla.view.activity.InfoNewsReplyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * 资讯的详细的评论的adapter
 */
public class InfoNewsDetailsAdapter extends RecyclerView.Adapter<InfoNewsDetailsAdapter.ViewHolder> {
    private List<PllistBean<ReplyBean>> pllistBeanList=new ArrayList<>();
    /**
     * Reassigned on every bind, so it only refers to the reply adapter of the most recently bound
     * row.
     */
    private InfoNewsDetailsReplyAdapter infoNewsReplyAdapter;
    public List<PllistBean<ReplyBean>> getPllistBeanList() {
        return pllistBeanList;
    }
    /**
     * Inserts one comment at index 0, so a newly added comment appears at the top.
     */
    public void setPllistBeanListOne(PllistBean<ReplyBean> pllistBeanList) {
        this.pllistBeanList.add(0,pllistBeanList);
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list reference, so later calls to setPllistBeanList or
     * setPllistBeanListOne write into that caller's list.
     */
    public void setPllistBean(List<PllistBean<ReplyBean>> pllistBeanList) {
        this.pllistBeanList=pllistBeanList;
        notifyDataSetChanged();
    }
    public void setPllistBeanList(List<PllistBean<ReplyBean>> pllistBeanList) {
        this.pllistBeanList.addAll(pllistBeanList);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_info_news_details_pinglun_parent,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        // Added here and not in onBindViewHolder because a holder is created once but bound many
        // times, and each addItemDecoration call would stack another divider.
        viewHolder.recyclerView.addItemDecoration(new UtilDividerItemDecoration(x.app(),LinearLayoutManager.VERTICAL));
        return viewHolder;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageLoader.setImagePhoto(pllistBeanList.get(position).getIcon(),holder.circleImageView);
        holder.tvNick.setText(pllistBeanList.get(position).getNick());
        // The time string is parsed as milliseconds, and a non-numeric value throws
        // NumberFormatException.
        holder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(pllistBeanList.get(position).getTime())));
        // Chooses the praised or unpraised icon. The setBounds call is needed because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the drawable's
        // existing bounds and draws nothing if they are empty.
        if(UtilSPF.getString(x.app(), UtilsSaveStringLocal.getPinglunString(pllistBeanList.get(position).getPlid())).equals("")){
            Drawable drawable= x.app().getResources().getDrawable(R.mipmap.info_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvZan.setCompoundDrawables(drawable,null,null,null);
        }else {
            Drawable drawable= x.app().getResources().getDrawable(R.mipmap.info_yizan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvZan.setCompoundDrawables(drawable,null,null,null);
        }
        // A count stored locally for this comment id takes precedence over the bean's praise
        // value, and the bean's count is shown only when nothing is stored.
        if( UtilSPF.getString(x.app(),UtilsSaveStringLocal.getPinglunNumberString(pllistBeanList.get(position).getPlid())).equals("")){
            holder.tvZan.setText(pllistBeanList.get(position).getPraise());
        }else {
            holder.tvZan.setText(UtilSPF.getString(x.app(),UtilsSaveStringLocal.getPinglunNumberString(pllistBeanList.get(position).getPlid())));
        }
        holder.tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i("===============>>>>"+position);
                // Checks the stored flag again at tap time, so a comment praised since binding
                // shows the toast instead of sending another request.
                if(UtilSPF.getString(x.app(),UtilsSaveStringLocal.getPinglunString(pllistBeanList.get(position).getPlid())).equals("")){
                    // Held final so the callback updates this exact bean even if the list changes
                    // before the response arrives.
                    final PllistBean<ReplyBean> bean=pllistBeanList.get(position);
                    HttpDataResultInfomation.informationPingLunPraise(bean.getPlid(), new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if(result.isSuccess()){
                                UtilSPF.put(x.app(), UtilsSaveStringLocal.getPinglunString(bean.getPlid()),"1");
                                // The praise count is a numeric string, so "7" becomes "8", and a
                                // non-numeric value throws NumberFormatException. Nothing is
                                // stored when the request fails, so the user can tap again.
                                // notifyDataSetChanged rebinds the rows, which switches the icon
                                // and shows the new bean count when no local count is stored.
                                bean.setPraise((Integer.parseInt(bean.getPraise())+1)+"");
                                notifyDataSetChanged();
                            }
                        }
                    });
                }else {
                    Toast.makeText(x.app(), "你已经顶过", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.tvContext.setText(pllistBeanList.get(position).getContent());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=
                        new Intent(view.getContext(), InfoNewsReplyActivity.class);
                // The cast requires PllistBean to implement Serializable, or it throws
                // ClassCastException at runtime. The activity reads the comment under the
                // "newsdetails" key.
                intent.putExtra("newsdetails",(Serializable) pllistBeanList.get(position));
                view.getContext().startActivity(intent);
            }
        });

        // A new reply adapter and layout manager are created on every bind, so each row gets its
        // own nested list.
        infoNewsReplyAdapter=new InfoNewsDetailsReplyAdapter();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(x.app(),LinearLayoutManager.VERTICAL,false);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
      // The reply adapter keeps this comment's reply list itself, not a copy.
      infoNewsReplyAdapter.setReplyListBean(pllistBeanList.get(position).getReplylist());
        holder.recyclerView.setAdapter(infoNewsReplyAdapter);
        // Tapping a reply opens the same screen as tapping the comment row, and a long-press on a
        // reply does nothing.
        infoNewsReplyAdapter.setOnItemClickListener(new InfoNewsDetailsReplyAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=
                        new Intent(view.getContext(), InfoNewsReplyActivity.class);
                intent.putExtra("newsdetails",(Serializable) pllistBeanList.get(position));
                view.getContext().startActivity(intent);
            }

            @Override
            public void onLongClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return pllistBeanList.size();
    }
    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView circleImageView;//头像
        private TextView tvNick;//昵称
        private TextView tvTime;//评论时间
        private TextView tvZan;//赞的人数
        private TextView tvContext;//内容
        private RecyclerView recyclerView;//回复列表
        /**
         * The row area whose tap opens the reply screen for this comment.
         */
        private LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            circleImageView=(CircleImageView)itemView.findViewById(R.id.circleImageView_item_info_news_details_photo);
            tvNick=(TextView)itemView.findViewById(R.id.tv_item_info_news_details_nick);
            tvTime=(TextView)itemView.findViewById(R.id.tv_item_info_news_details_time);
            tvZan=(TextView)itemView.findViewById(R.id.tv_item_info_news_details_zan);
            tvContext=(TextView)itemView.findViewById(R.id.tv_item_info_news_details_context);
            recyclerView=(RecyclerView)itemView.findViewById(R.id.recyclerview_item_info_news_details_childpinglun);
            linearLayout=(LinearLayout)itemView.findViewById(R.id.ll_item_info_news_details);

        }
    }

}
