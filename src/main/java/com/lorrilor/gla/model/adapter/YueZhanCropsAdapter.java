/*
 * Lists challenge teams in a RecyclerView, where each row shows a background image, the team nick,
 * a member count, and either an on-the-way label or a join button. Row taps and long taps are
 * forwarded, with the holder's current layout position, to an OnItemClickListener given through
 * setOnItemClickListener. That listener has to be set before the first tap. The join button reads
 * the locally saved "zdid" preference; if it is not blank, it sends a join request for the row's
 * yzid and toasts the description the server returns.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;

import java.util.List;

import org.xutils.x;

/**
 * 约战的战队
 */
public class YueZhanCropsAdapter extends RecyclerView.Adapter<YueZhanCropsAdapter.ViewHolder> {


    /**
     * Held by reference from the constructor; it must not be null, because getItemCount calls
     * size() on it.
     */
    private List<YueZhanListBean> yueZhanListBeanList;

    public YueZhanCropsAdapter(List<YueZhanListBean> yueZhanListBeanList) {
        this.yueZhanListBeanList = yueZhanListBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yuezhan_crops, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time instead of using the bound position,
                // so the listener reports where the row sits now, even if items have shifted
                // without a rebind.
                int layoutPosition = holder.getLayoutPosition();
                clickListener.onClick(v, layoutPosition);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                clickListener.onLongClick(v, layoutPosition);
                // Returning false tells the view that the long press was not consumed by this
                // handler.
                return false;
            }
        });
        ImageLoader.setImagePhoto(yueZhanListBeanList.get(position).getIcon(), holder.imgBackGround);
        holder.tvname.setText(yueZhanListBeanList.get(position).getNick());
        // The member count is the size of the members list plus a person suffix; for example, 3
        // members give "3人". Members must not be null.
        holder.tvnumber.setText(yueZhanListBeanList.get(position).getMembers().size() + "人");
        // A dstuuid that is blank after trimming shows the join button and hides the on-the-way
        // label, and any other value does the reverse. Both visibilities are set in each branch
        // because holders are recycled and may carry the other state.
        if (yueZhanListBeanList.get(position).getDstuuid().trim().equals("")) {
            holder.tvOntheWay.setVisibility(View.GONE);
            holder.btnGoCar.setVisibility(View.VISIBLE);

        } else {
            holder.tvOntheWay.setVisibility(View.VISIBLE);
            holder.btnGoCar.setVisibility(View.GONE);
        }

        holder.btnGoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean ismycreate = false;
                if (ismycreate) {
                    Toast toast = Toast.makeText(x.app(), "该约战是由您自己创建的，无法上车", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // A blank saved "zdid" value is taken to mean the user has no team, so only a
                    // centered toast appears and no request is sent.
                    if (UtilSPF.getString(x.app(), "zdid").trim().equals("")) {
                        Toast toast = Toast.makeText(x.app(), "您还未创建战队", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // The request uses the position captured at bind time, not the layout
                        // position that the row tap reports.
                        HttpDataResultCommunity.yuezhanInviteJoin(yueZhanListBeanList.get(position).getYzid(), new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean<YueZhanListBean>> result) {
                                Toast toast = Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        });
                    }

                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return yueZhanListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgBackGround;
        private TextView tvname;
        private TextView tvnumber;
        private TextView tvOntheWay;
        private Button btnGoCar;


        public ViewHolder(View itemView) {
            super(itemView);
            imgBackGround = (ImageView) itemView.findViewById(R.id.img_item_yuezhancrop_background);
            tvname = (TextView) itemView.findViewById(R.id.tv_item_yuezhancrop_name);
            tvnumber = (TextView) itemView.findViewById(R.id.tv_item_yuezhancrop_number);
            tvOntheWay = (TextView) itemView.findViewById(R.id.tv_item_yuezhancrop_ontheway);
            btnGoCar = (Button) itemView.findViewById(R.id.btn_item_yuezhancrop_gocar);

        }
    }


    /**
     * 点击跟长点击
     */

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Read by both row listeners each time they fire, so a later call to setOnItemClickListener
     * also takes effect for rows that are already bound.
     */
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
