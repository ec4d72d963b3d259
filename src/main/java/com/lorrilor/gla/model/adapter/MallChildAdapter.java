/*
 * Shows mall goods in a RecyclerView as cards with a decoded name, a price and an icon; tapping a
 * card opens MallDetailsActivity with that item's goodsuuid. setGoodsListBeanList replaces the
 * list and setAllGoogsUuidBeanList appends to it, and each then triggers a full
 * notifyDataSetChanged.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.GoodsListBean;
import com.lorrilor.gla.view.activity.MallDetailsActivity;

import java.net.URLDecoder;
import java.util.List;

/**
 * 商城子布局适配器
 */

public class MallChildAdapter extends RecyclerView.Adapter<MallChildAdapter.ViewHolder> {

    /**
     * Null until setGoodsListBeanList is called. getItemCount reports 0 while it is null.
     */
    List<GoodsListBean> goodsListBeanList;

    public List<GoodsListBean> getGoodsListBeanList() {
        return goodsListBeanList;
    }

    /**
     * Keeps the caller's list itself, so later appends change that same list.
     */
    public void setGoodsListBeanList(List<GoodsListBean> goodsListBeanList) {
        this.goodsListBeanList = goodsListBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so a non-null list must have been set first.
     */
    public void setAllGoogsUuidBeanList(List<GoodsListBean> goodsListBeanList) {
        this.goodsListBeanList.addAll(goodsListBeanList);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPhoto;
        public TextView tvName;
        public TextView tvPrice;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = (ImageView) itemView.findViewById(R.id.img_item_mall_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_mall_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_mall_price);
            cardView = (CardView) itemView.findViewById(R.id.cardview_item_mall);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall, parent, false);
        MallChildAdapter.ViewHolder viewHolder = new MallChildAdapter.ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The name is URL-decoded and then parsed as HTML. For example, "%3Cb%3EA%3C%2Fb%3E"
        // decodes to "<b>A</b>" and is shown as a bold A.
        holder.tvName.setText(Html.fromHtml(URLDecoder.decode(goodsListBeanList.get(position).getGoodsname())));
        holder.tvPrice.setText("元宝：" + goodsListBeanList.get(position).getPrice());
        ImageLoader.setImagePhoto(goodsListBeanList.get(position).getIcon(), holder.imgPhoto);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), MallDetailsActivity.class);
                // The listener captures the position from bind time to choose which goodsuuid to
                // send under "mall_to_details".
                intent.putExtra("mall_to_details", goodsListBeanList.get(position).getGoodsuuid());
                view.getContext().startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsListBeanList == null ? 0 : goodsListBeanList.size();
    }
}
