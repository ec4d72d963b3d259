/*
 * Binds the user's saved shipping addresses into a RecyclerView and handles the row actions. Each
 * row shows contact, phone and address, and offers edit, delete and set-as-default actions. Edit
 * opens AccountAddAddressActivity, delete asks for confirmation and then goes through the server,
 * and a checkbox picks the default address. defaultAddress holds the id of the current default;
 * the checkbox listener changes it before its request, and the rebind triggered by
 * notifyDataSetChanged redraws every checkbox from it. Row taps and long presses are passed, with
 * the position at click time, to the OnItemClickListener set by the caller.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.AdlistBean;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.utils.UtilsAddress;
import com.lorrilor.gla.view.activity.AccountAddAddressActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.x;

/**
 * 我的-收货管理
 */

public class AccountManageAddressAdapter extends RecyclerView.Adapter<AccountManageAddressAdapter.ViewHolder> {
    /**
     * Id of the default address; it must be non-null before rows are bound, since binding calls
     * equals on it.
     */
    private String defaultAddress;
    /**
     * Backs both display and deletion; a row disappears when its item is removed here after a
     * successful delete.
     */
    private List<AdlistBean> adlistBeanList;

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public List<AdlistBean> getAdlistBeanList() {
        return adlistBeanList;
    }

    /**
     * Replaces the list and redraws all rows; it must be set before the RecyclerView asks for
     * getItemCount.
     */
    public void setAdlistBeanList(List<AdlistBean> adlistBeanList) {
        this.adlistBeanList = adlistBeanList;
        notifyDataSetChanged();
    }

    @Override
    public AccountManageAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_manage_address, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, so it reflects moves since the row
                // was bound. The listener must be set before the first click.
                int layoutposition = holder.getLayoutPosition();
                onItemClickListener.onClick(holder.itemView, layoutposition);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutposition = holder.getLayoutPosition();
                onItemClickListener.onLongClick(holder.itemView, layoutposition);
                // Returning false leaves the long press unconsumed, so the same touch can also be
                // delivered as a normal click.
                return false;
            }
        });

        holder.tvName.setText(adlistBeanList.get(position).getContacts());
        holder.tvPhone.setText(adlistBeanList.get(position).getTel());
        // The four parts are joined with no separator between them.
        holder.tvAddress.setText(adlistBeanList.get(position).getProvince() + adlistBeanList.get(position).getCity() + adlistBeanList.get(position).getDistrict() + adlistBeanList.get(position).getDetail());

        //编辑
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), AccountAddAddressActivity.class);
                // Hands the whole bean to the edit screen; the cast needs AdlistBean to be
                // Serializable. The position used here is the one captured at bind time.
                intent.putExtra("address", (Serializable) adlistBeanList.get(position));
                view.getContext().startActivity(intent);
            }
        });

        //删除
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The bean is captured before the dialog opens, and the removal below is by
                // object, not by index, so it still finds the right item if positions shift while
                // the request runs.
                final AdlistBean address = adlistBeanList.get(position);
                UtilsDialog.createDialogYesNoWarming(view.getContext(), 1, "确定删除", "删除地址", "确定", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                    @Override
                    public void onWarningDialogOK(int id) {
                        HttpDataResultMall.userDeluseraddress(address.getAddressid(), new DataResult<CommonBean<DataBean>>() {
                            @Override
                            public void onSuccessData(CommonBean<DataBean> result) {
                                if (result.isSuccess()) {
                                    adlistBeanList.remove(address);
                                    notifyDataSetChanged();
                                }
                                // The server's message is shown whether the delete succeeded or
                                // not; the row is removed only on success.
                                Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onWarningDialogCancel(int id) {

                    }
                }).show();
            }
        });

        //设置默认地址
        // 先移除复用视图上的旧监听，避免 setChecked 触发上一个位置的回调
        holder.chkboxDefalult.setOnCheckedChangeListener(null);
        // Example: with defaultAddress "7", the row whose id is "7" shows checked with 默认地址, and
        // every other row shows unchecked with 设为默认.
        if (defaultAddress.equals(adlistBeanList.get(position).getAddressid())) {
            holder.chkboxDefalult.setChecked(true);
            holder.chkboxDefalult.setText("  默认地址");
        } else {
            holder.chkboxDefalult.setChecked(false);
            holder.chkboxDefalult.setText("  设为默认");
        }
        holder.chkboxDefalult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check sends a request; unchecking leaves defaultAddress unchanged.
                if (b) {
                    // Set locally before the request and restored if the server rejects it. The rows
                    // are rebound afterwards, and that rebind unchecks the non-default rows.
                    final String previousDefault = defaultAddress;
                    final String addressid = adlistBeanList.get(position).getAddressid();
                    defaultAddress = addressid;
                    HttpDataResultMall.userSetdefaultaddress(addressid, new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                notifyDataSetChanged();
                                // After the server confirms, the new id is also passed to
                                // UtilsAddress.
                                UtilsAddress.setDefaultAddress(addressid);
                            } else {
                                // Restoring the previous id and rebinding puts the check back on
                                // the old default row.
                                defaultAddress = previousDefault;
                                notifyDataSetChanged();
                                Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list was never set.
        return adlistBeanList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Must be set before any row is tapped or long-pressed, since the click handlers call it
     * directly.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;
        private TextView tvEdit;
        private TextView tvDelete;
        private CheckBox chkboxDefalult;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_account_address_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_item_account_address_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_item_account_address_addressname);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_item_account_address_edit);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_item_account_address_delete);
            chkboxDefalult = (CheckBox) itemView.findViewById(R.id.checkbox_item_account_address_default);
        }
    }
}
