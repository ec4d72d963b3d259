/*
 * Binds recharge records into a RecyclerView. Each row shows the weekday and a trimmed date from
 * the record's millisecond timestamp, a label for the fee type and the amount with a plus sign,
 * and a tap opens AccountRechargeDetailsActivity with the record. One setter replaces the list and
 * the other appends a page to it; both redraw all rows.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.model.bean.RechargeListBean;
import com.lorrilor.gla.view.activity.AccountRechargeDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的-充值记录
 */

public class AccountRechargeAdapter extends RecyclerView.Adapter<AccountRechargeAdapter.ViewHolder> {
    private List<RechargeListBean> rechargeListBeenList;

    public List<RechargeListBean> getRechargeListBeenList() {
        return rechargeListBeenList;
    }

    /**
     * Replaces the list; call this one first, because the appending setter needs a list to add to.
     */
    public void setRechargeListBeen(List<RechargeListBean> rechargeListBeenList) {
        this.rechargeListBeenList = rechargeListBeenList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list rather than replacing it, so the list must already be set and
     * must allow addAll.
     */
    public void setRechargeListBeenList(List<RechargeListBean> rechargeListBeenList) {
        this.rechargeListBeenList.addAll(rechargeListBeenList);
        notifyDataSetChanged();
    }

    @Override
    public AccountRechargeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_recharge, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(AccountRechargeAdapter.ViewHolder holder, final int position) {
        holder.tvWeek.setText(UtilsDate.getWeekFromTimeMill(rechargeListBeenList.get(position).getTime()));
        // The time string is parsed as milliseconds, so a non-numeric value throws. The formatted
        // date is built twice and its first five and last five characters are cut off, so it must
        // be at least ten characters long.
        holder.tvMonth.setText(UtilsDate.getformatDateFrommill(Long.parseLong(rechargeListBeenList.get(position).getTime())).substring(5, UtilsDate.getformatDateFrommill(Long.parseLong(rechargeListBeenList.get(position).getTime())).length() - 5));
        // Only "coin" and "scoin" set a label; any other fee type clears tvType.
        if (rechargeListBeenList.get(position).getFeetype().equals("coin")) {
            holder.tvType.setText("联赛币充值");
        } else if (rechargeListBeenList.get(position).getFeetype().equals("scoin")) {
            holder.tvType.setText("元宝充值");
        } else {
            holder.tvType.setText("");
        }
        // The cash fee is shown as stored, prefixed with a plus sign.
        holder.tvMoney.setText("+" + rechargeListBeenList.get(position).getCashfee());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), AccountRechargeDetailsActivity.class);
                // Passes the record at the position captured when the row was bound; the cast
                // needs RechargeListBean to be Serializable.
                intent.putExtra("rechargedetails", (Serializable) rechargeListBeenList.get(position));
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if no list has been set.
        return rechargeListBeenList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWeek;
        private TextView tvMonth;
        private TextView tvType;
        private TextView tvMoney;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_item_account_recharge_week);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_item_account_recharge_numbermonth);
            tvType = (TextView) itemView.findViewById(R.id.tv_item_account_recharge_address);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_account_recharge_money);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_account_recharge);
        }
    }
}
