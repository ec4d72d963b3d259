/*
 * Shows JingCaiBean records as RecyclerView rows, each naming the tipped team, the
 * home-versus-away pairing, the coin amount with a leading minus, and the record's date and time.
 * Team ids in each record are turned into nicknames through SysCorpsListDao while a row is bound.
 * A month header appears only where a record's month differs from the previous record's.
 * setJingCaiBean replaces the list and setJingCaiBeanList extends it, and both trigger a full
 * refresh.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.model.bean.JingCaiBean;

import java.util.List;

public class RecordDaShangAdapter extends RecyclerView.Adapter<RecordDaShangAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, and stays null until setJingCaiBean runs.
     */
    private List<JingCaiBean> jingCaiBeanList;
    /**
     * 球队数据查询
     */
    private SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();

    public List<JingCaiBean> getJingCaiBeanList() {
        return jingCaiBeanList;
    }

    /**
     * Stores the given reference and redraws every row; passing null leaves the view empty.
     */
    public void setJingCaiBean(List<JingCaiBean> jingCaiBeanList) {
        this.jingCaiBeanList = jingCaiBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list stored earlier, so setJingCaiBean must first supply a list that supports
     * addAll; the caller's list changes too, since the reference is shared.
     */
    public void setJingCaiBeanList(List<JingCaiBean> jingCaiBeanList) {
        this.jingCaiBeanList.addAll(jingCaiBeanList);
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_dashang, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 同一月份只在第一条记录显示月份标题
        holder.linearLayout.setVisibility(View.VISIBLE);
        // The header is first made VISIBLE because recycled holders may still be GONE from an
        // earlier row. This relies on same-month records being adjacent: if records 0 and 1 share
        // a month, only row 0 shows the header.
        if (position > 0) {
            if (UtilsDate.getMonthFromTImeMill(jingCaiBeanList.get(position).getTime()).
                    equals(UtilsDate.getMonthFromTImeMill(jingCaiBeanList.get(position - 1).getTime()))) {
                holder.linearLayout.setVisibility(View.GONE);
            }
        }
        holder.tvMonth.setText(UtilsDate.getMonthFromTImeMill(jingCaiBeanList.get(position).getTime()));
        // Each id is looked up on its own, and a miss yields null, which shows as an empty
        // nickname. For example, an unknown tipped team displays as just 打赏队.
        SysCorpsBean tippedCorps = sysCorpsListDao.getSysCorps(jingCaiBeanList.get(position).getSyscorpsid());
        SysCorpsBean homeCorps = sysCorpsListDao.getSysCorps(jingCaiBeanList.get(position).getHome());
        SysCorpsBean awayCorps = sysCorpsListDao.getSysCorps(jingCaiBeanList.get(position).getAway());
        holder.tvCorps.setText("打赏" + (tippedCorps == null ? "" : tippedCorps.getNick()) + "队");
        holder.tvCorpsVSCorps.setText((homeCorps == null ? "" : homeCorps.getNick()) + "队 VS " + (awayCorps == null ? "" : awayCorps.getNick()) + "队");
        holder.tvmoney.setText("-" + jingCaiBeanList.get(position).getCoin());
        // The time is a millisecond string, and the next line parses it with Long.parseLong, so a
        // non-numeric value throws NumberFormatException.
        holder.tvNumberMonth.setText(UtilsDate.getMonthAndDayFromTimeMill(jingCaiBeanList.get(position).getTime()));
        // 只显示格式化日期中从第11个字符开始的时间部分
        holder.tvTime.setText(UtilsDate.getformatDateFrommill(Long.parseLong(jingCaiBeanList.get(position).getTime())).substring(11, UtilsDate.getformatDateFrommill(Long.parseLong(jingCaiBeanList.get(position).getTime())).length()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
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
         * 时间
         */
        private TextView tvTime;
        /**
         * 月和日
         */
        private TextView tvNumberMonth;
        /**
         * 队伍
         */
        private TextView tvCorps;
        /**
         * 队伍VS队伍
         */
        private TextView tvCorpsVSCorps;
        /**
         * 金额
         */
        private TextView tvmoney;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_record_dashang_month);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_month);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_time);
            tvNumberMonth = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_numbermonth);
            tvCorps = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_corp);
            tvCorpsVSCorps = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_corpvscorp);
            tvmoney = (TextView) itemView.findViewById(R.id.tv_item_record_dashang_money);
        }
    }
}
