/*
 * Shows a user's mall orders in a RecyclerView. It picks one of three row layouts from each
 * order's status string and binds the order number, name, price, quantity, total and photo into
 * it. Row buttons call HttpDataResultMall to delete a completed order, cancel an unpaid one, or
 * pay for it through a password dialog. When a reply reports success, the adapter edits
 * orderBeanList in place and calls notifyDataSetChanged, so the row is removed or redrawn under
 * its new type. Tapping a row opens a detail activity chosen by status group and goods type, and
 * passes the OrderBean as the "orderdetails" extra.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.OrderBean;
import com.lorrilor.gla.utils.UtilsSCoin;
import com.lorrilor.gla.view.activity.OrderMallFinishedActivity;
import com.lorrilor.gla.view.activity.OrderMallUnpayActivity;
import com.lorrilor.gla.view.activity.OrderMallVirtualFinishedActivity;
import com.lorrilor.gla.view.activity.OrderMallVirtualUnpayActivity;
import com.lorrilor.gla.view.activity.OrderMallVirtualWatingDealActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.List;

import org.xutils.x;

public class RecordMallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; statuses with no layout get -1 instead.
     */
    private final int finished = 1;//已完成
    private final int unpay = 2;//进行中
    private final int watingdeal = 3;//等待处理

    /**
     * Backing list shared by all rows and all callbacks. Network replies change it directly, so it
     * holds the adapter's live state. It stays null until setOrderBean runs.
     */
    private List<OrderBean> orderBeanList;
    /**
     * Supplies the inflater and the screen width used when building the payment dialog.
     */
    private FragmentActivity activity;

    /**
     * Views of the most recently opened payment dialog; they are looked up again each time a pay
     * button is tapped.
     */
    private TextView tvDialogCorps;
    private TextView tvDialogMoney;
    private GridPasswordView gridPasswordView;
    private ImageView imgCancel;

    public RecordMallAdapter(FragmentActivity activity) {
        this.activity = activity;
    }


    public List<OrderBean> getOrderBeanList() {
        return orderBeanList;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setOrderBean(List<OrderBean> orderBeanList) {
        this.orderBeanList = orderBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends another batch to the current list, so setOrderBean must have supplied a list first;
     * the items are added into that list rather than the passed list being kept.
     */
    public void setOrderBeanList(List<OrderBean> orderBeanList) {
        this.orderBeanList.addAll(orderBeanList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case finished:
                View viewFinish = layoutInflater.inflate(R.layout.item_record_mall_finish, null);
                viewHolder = new PayedViewHolder(viewFinish);
                break;
            case unpay:
                View viewUnpay = layoutInflater.inflate(R.layout.item_record_mall_unpay, null);
                viewHolder = new UnPayViewHolder(viewUnpay);
                break;
            case watingdeal:
                View viewWatingDeal = layoutInflater.inflate(R.layout.item_record_mall_watingdeal, null);
                viewHolder = new WatingDealViewHolder(viewWatingDeal);
                break;
            default:
                viewHolder = new PayedViewHolder(new View(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case finished:
                PayedViewHolder holderpayed = (PayedViewHolder) holder;
                holderpayed.tvOrder.setText("订单号：" + orderBeanList.get(position).getOrdernumber());
                holderpayed.tvName.setText(orderBeanList.get(position).getGoodsname());
                holderpayed.tvprice.setText(orderBeanList.get(position).getPrice() + "元宝");
                holderpayed.tvnumber.setText("x" + orderBeanList.get(position).getBuynum());
                holderpayed.tvallnumber.setText("共" + orderBeanList.get(position).getBuynum() + "件");
                holderpayed.tvMoney.setText(orderBeanList.get(position).getTotalfee() + "元宝");
                ImageLoader.setImagePhoto(orderBeanList.get(position).getBanners(), holderpayed.imgPhoto);
                // Status "4" also lands in this layout and takes the else branch: for example,
                // status "1" shows 交易完成 while status "4" shows 交易失败.
                if (orderBeanList.get(position).getOrderstatus().equals("1")) {
                    holderpayed.tvstate.setText("交易完成");
                } else {
                    holderpayed.tvstate.setText("交易失败");
                }

                holderpayed.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Shows a confirmation dialog first; the delete request is sent only when
                        // the user picks the OK button.
                        UtilsDialog.createDialogYesNoWarming(view.getContext(), 1, null, "确认删除订单？", "删除", "取消", new UtilsDialog.EnterOrBackDialogListener() {
                            @Override
                            public void onWarningDialogOK(int id) {
                                // The row is removed only after the server reports success. A
                                // failed result leaves the list unchanged and shows a message.
                                final OrderBean orderBean = orderBeanList.get(position);
                                // The bean is fetched once when OK is pressed and later removed
                                // with remove(Object), so the reply targets this order rather than
                                // whatever then sits at that index.
                                HttpDataResultMall.shopDelorder(orderBean.getOrdernumber(), new DataResult<CommonBean<DataBean>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean> result) {
                                        if (result.isSuccess()) {
                                            orderBeanList.remove(orderBean);
                                            notifyDataSetChanged();
                                        }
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

                holderpayed.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goods type "1" opens the virtual-goods detail screen and any other value
                        // opens the regular one. The bean travels as an Intent extra, so OrderBean
                        // has to be Serializable or Parcelable.
                        if (orderBeanList.get(position).getGoodstype().equals("1")) {
                            Intent intent = new Intent(view.getContext(), OrderMallVirtualFinishedActivity.class);
                            intent.putExtra("orderdetails", orderBeanList.get(position));
                            view.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), OrderMallFinishedActivity.class);
                            intent.putExtra("orderdetails", orderBeanList.get(position));
                            view.getContext().startActivity(intent);
                        }
                    }
                });

                break;
            case unpay:
                final UnPayViewHolder unPayViewHolder = (UnPayViewHolder) holder;
                unPayViewHolder.tvOrder.setText("订单号" + orderBeanList.get(position).getOrdernumber());
                unPayViewHolder.tvName.setText(orderBeanList.get(position).getGoodsname());
                unPayViewHolder.tvprice.setText(orderBeanList.get(position).getPrice() + "元宝");
                unPayViewHolder.tvnumber.setText("x" + orderBeanList.get(position).getBuynum());
                unPayViewHolder.tvallnumber.setText("共" + orderBeanList.get(position).getBuynum() + "件");
                unPayViewHolder.tvMoney.setText(orderBeanList.get(position).getTotalfee() + "元宝");
                ImageLoader.setImagePhoto(orderBeanList.get(position).getBanners(), unPayViewHolder.imgPhoto);

                unPayViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Cancelling goes through shopCancelorder. The row is dropped and the
                        // server's message shown only when the reply reports success; otherwise
                        // the list and the screen stay as they were.
                        UtilsDialog.createDialogYesNoWarming(view.getContext(), 1, null, "确认取消订单？", "是", "否", new UtilsDialog.EnterOrBackDialogListener() {
                            @Override
                            public void onWarningDialogOK(int id) {
                                final OrderBean orderBean = orderBeanList.get(position);
                                HttpDataResultMall.shopCancelorder(orderBean.getOrdernumber(), new DataResult<CommonBean<DataBean>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean> result) {
                                        if (result.isSuccess()) {
                                            orderBeanList.remove(orderBean);
                                            notifyDataSetChanged();
                                            Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onWarningDialogCancel(int id) {

                            }
                        }).show();
                    }
                });

                unPayViewHolder.btnDuihuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the payment dialog by hand and sizes its content to 60% of the
                        // screen width with wrapped height; for example, a 1080 px wide display
                        // gives 1080 * 60 / 100 = 648 px.
                        final Dialog dialog = new Dialog(view.getContext(), R.style.ShareDialogNoTitle);
                        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_input_password, null);
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        int width = display.getWidth(); //获取屏幕分辨率宽度
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width * 60 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.setContentView(viewDialog, layoutParams);

                        tvDialogCorps = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_corps);
                        tvDialogMoney = (TextView) viewDialog.findViewById(R.id.tv_dialog_inputpassword_money);
                        gridPasswordView = (GridPasswordView) viewDialog.findViewById(R.id.password_dialog_input_password);
                        imgCancel = (ImageView) viewDialog.findViewById(R.id.img_dialog_inputpassword_cancel);
                        dialog.show();
                        // Shows the order's total fee as the amount to be paid.
                        tvDialogMoney.setText(orderBeanList.get(position).getTotalfee() + "元宝");
                        imgCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        // Payment starts only from onInputFinish, which the grid calls once every
                        // password cell is filled; changes on each keystroke are ignored.
                        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            @Override
                            public void onTextChanged(String psw) {

                            }

                            @Override
                            public void onInputFinish(String psw) {
                                final OrderBean orderBean = orderBeanList.get(position);
                                // Sends the order number together with the entered password; the
                                // dialog is dismissed whichever way the reply goes.
                                HttpDataResultMall.userpay(orderBean.getOrdernumber(), psw, new DataResult<CommonBean<DataBean>>() {
                                    @Override
                                    public void onSuccessData(CommonBean<DataBean> result) {
                                        if (result.isSuccess()) {
                                            // Setting status "1" makes getItemViewType return
                                            // finished. notifyDataSetChanged then redraws this row
                                            // with the completed layout and its delete button in
                                            // place of the pay and cancel buttons.
                                            orderBean.setOrderstatus("1");
                                            notifyDataSetChanged();
                                            // Passes the paid total to UtilsSCoin.reduceSCoin only
                                            // after the server has accepted the payment.
                                            UtilsSCoin.reduceSCoin(orderBean.getTotalfee());
                                            Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                            Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

                unPayViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same goods-type routing as completed orders, but opens the
                        // unpaid detail screens.
                        if (orderBeanList.get(position).getGoodstype().equals("1")) {
                            Intent intent = new Intent(view.getContext(), OrderMallVirtualUnpayActivity.class);
                            intent.putExtra("orderdetails", orderBeanList.get(position));
                            view.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), OrderMallUnpayActivity.class);
                            intent.putExtra("orderdetails", orderBeanList.get(position));
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                break;
            case watingdeal:
                WatingDealViewHolder watingDealViewHolder = (WatingDealViewHolder) holder;
                watingDealViewHolder.tvOrder.setText("订单号：" + orderBeanList.get(position).getOrdernumber());
                watingDealViewHolder.tvName.setText(orderBeanList.get(position).getGoodsname());
                watingDealViewHolder.tvprice.setText(orderBeanList.get(position).getPrice() + "元宝");
                watingDealViewHolder.tvnumber.setText("x" + orderBeanList.get(position).getBuynum());
                watingDealViewHolder.tvallnumber.setText("共" + orderBeanList.get(position).getBuynum() + "件");
                watingDealViewHolder.tvMoney.setText(orderBeanList.get(position).getTotalfee() + "元宝");
                ImageLoader.setImagePhoto(orderBeanList.get(position).getBanners(), watingDealViewHolder.imgPhoto);

                watingDealViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only goods type "1" has a detail screen for orders waiting to be
                        // processed; tapping any other order in this state does nothing.
                        if (orderBeanList.get(position).getGoodstype().equals("1")) {
                            Intent intent = new Intent(view.getContext(), OrderMallVirtualWatingDealActivity.class);
                            intent.putExtra("orderdetails", orderBeanList.get(position));
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list is supplied, so the RecyclerView can be attached before
        // any data arrives.
        return orderBeanList == null ? 0 : orderBeanList.size();
    }

    /**
     * Example: status "0" yields unpay (2) and the unpaid layout with its pay and cancel buttons;
     * status "3" yields watingdeal (3); status "4" yields finished (1), the same as "1".
     */
    @Override
    public int getItemViewType(int position) {
        // Only statuses "0", "1", "3" and "4" map to a layout. Every other value returns -1, which
        // onCreateViewHolder gives a blank row.
        return orderBeanList.get(position).getOrderstatus().equals("0") ? unpay :
                orderBeanList.get(position).getOrderstatus().equals("1") ? finished :
                        orderBeanList.get(position).getOrderstatus().equals("3") ? watingdeal :
                                orderBeanList.get(position).getOrderstatus().equals("4") ? finished : -1;
    }

    /**
     * Holder for rows with status "1" or "4", and also for the bare view given to unknown
     * statuses. It looks up each child view once, so binding avoids repeated findViewById calls.
     */
    class PayedViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView tvOrder;
        private ImageView imgPhoto;
        private TextView tvName;
        private TextView tvprice;
        private TextView tvnumber;
        private TextView tvallnumber;
        private TextView tvMoney;
        private Button btnDelete;
        private TextView tvstate;


        public PayedViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_record_mall_finished);
            tvOrder = (TextView) itemView.findViewById(R.id.tv_item_record_mall_finished_ordernumber);
            imgPhoto = (ImageView) itemView.findViewById(R.id.img_item_record_mall_finished_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_record_mall_finished_name);
            tvprice = (TextView) itemView.findViewById(R.id.tv_item_record_mall_finished_price);
            tvnumber = (TextView) itemView.findViewById(R.id.tv_item_record_mall_finished_number);
            tvallnumber = (TextView) itemView.findViewById(R.id.tv_item_record_mall_finished_allnumber);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_record_mall_finished_allmoney);
            btnDelete = (Button) itemView.findViewById(R.id.btn_item_record_mall_finished_delete_order);
            tvstate = (TextView) itemView.findViewById(R.id.tv_item_record_mall_finished_state);

        }
    }

    /**
     * Holder for unpaid rows; besides the fields the layouts share, it carries the cancel and pay
     * buttons.
     */
    class UnPayViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView tvOrder;
        private ImageView imgPhoto;
        private TextView tvName;
        private TextView tvprice;
        private TextView tvnumber;
        private TextView tvallnumber;
        private TextView tvMoney;
        private Button btnDelete;
        private Button btnDuihuan;

        public UnPayViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_record_mall_unpay);
            tvOrder = (TextView) itemView.findViewById(R.id.tv_item_record_mall_unpay_ordernumber);
            imgPhoto = (ImageView) itemView.findViewById(R.id.img_item_record_mall_unpay_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_record_mall_unpay_name);
            tvprice = (TextView) itemView.findViewById(R.id.tv_item_record_mall_unpay_price);
            tvnumber = (TextView) itemView.findViewById(R.id.tv_item_record_mall_unpay_number);
            tvallnumber = (TextView) itemView.findViewById(R.id.tv_item_record_mall_unpay_allnumber);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_record_mall_unpay_allmoney);
            btnDelete = (Button) itemView.findViewById(R.id.btn_item_record_mall_unpay_delete_order);
            btnDuihuan = (Button) itemView.findViewById(R.id.btn_item_record_mall_unpay_duihuan);
        }
    }

    /**
     * Holder for rows waiting to be processed; it has no action buttons, only the tappable row.
     */
    class WatingDealViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView tvOrder;
        private ImageView imgPhoto;
        private TextView tvName;
        private TextView tvprice;
        private TextView tvnumber;
        private TextView tvallnumber;
        private TextView tvMoney;

        public WatingDealViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_record_mall_watingdeal);
            tvOrder = (TextView) itemView.findViewById(R.id.tv_item_record_mall_watingdeal_ordernumber);
            imgPhoto = (ImageView) itemView.findViewById(R.id.img_item_record_mall_watingdeal_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_record_mall_watingdeal_name);
            tvprice = (TextView) itemView.findViewById(R.id.tv_item_record_mall_watingdeal_price);
            tvnumber = (TextView) itemView.findViewById(R.id.tv_item_record_mall_watingdeal_number);
            tvallnumber = (TextView) itemView.findViewById(R.id.tv_item_record_mall_watingdeal_allnumber);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_record_mall_watingdeal_allmoney);
        }
    }
}
