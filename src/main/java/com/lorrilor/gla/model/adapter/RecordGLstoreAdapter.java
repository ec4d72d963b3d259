/*
 * Binds JingCaiBean records to item_record_glstore rows and sets each row's coin amount with a
 * leading minus sign. The list is handled as in RecordDaShangAdapter: setJingCaiBean replaces the
 * stored reference, setJingCaiBeanList appends to it, and each triggers a full refresh.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.model.bean.JingCaiBean;

import java.util.List;

public class RecordGLstoreAdapter extends RecyclerView.Adapter<RecordGLstoreAdapter.ViewHolder> {
    /**
     * Shared with the caller rather than copied, and null until setJingCaiBean is called.
     */
    private List<JingCaiBean> jingCaiBeanList;


    public List<JingCaiBean> getJingCaiBeanList() {
        return jingCaiBeanList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up after
     * the next refresh.
     */
    public void setJingCaiBean(List<JingCaiBean> jingCaiBeanList) {
        this.jingCaiBeanList = jingCaiBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the previously stored list, so setJingCaiBean must run first with a list that
     * supports addAll.
     */
    public void setJingCaiBeanList(List<JingCaiBean> jingCaiBeanList) {
        this.jingCaiBeanList.addAll(jingCaiBeanList);
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_glstore, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the amount text is set for each row, so a coin value of 20 displays as -20.
        holder.tvmoney.setText("-" + jingCaiBeanList.get(position).getCoin());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before any data is set.
        return jingCaiBeanList == null ? 0 : jingCaiBeanList.size();
    }

    /**
     * ViewHolder对象
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 月份布局
         */
        private LinearLayout linearLayout;
        /**
         * 月份
         */
        private TextView tvMonth;
        /**
         * 星期
         */
        private TextView tvWeek;
        /**
         * 地址
         */
        private TextView tvAddress;
        /**
         * 月和日
         */
        private TextView tvNumberMonth;
        /**
         * 金额
         */
        private TextView tvmoney;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_record_dashang_month);
            tvmoney = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_month);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_week);
            tvNumberMonth = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_numbermonth);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_address);
            tvmoney = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_money);
        }
    }
}
