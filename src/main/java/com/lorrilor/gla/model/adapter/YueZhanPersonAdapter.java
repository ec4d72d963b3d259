/*
 * Shows a list of YueZhanListBean rows in a RecyclerView, using item_yuezhan_person views with the
 * nick, the description, the creator's avatar and either a joined label or a join button.
 * setYueZhanListBeanList supplies the rows and redraws the list. onBindViewHolder fetches each
 * avatar asynchronously through HttpDataResultCommunity.getUserSimpleInfo and wires the handlers.
 * Row taps and long presses go to the OnItemClickListener set with setOnItemClickListener. The
 * button either warns that the entry is the user's own or sends yuezhanInviteJoin for the row's
 * yzid and toasts the reply.
 */
package com.lorrilor.gla.model.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.model.bean.YueZhanListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.x;

public class YueZhanPersonAdapter extends RecyclerView.Adapter<YueZhanPersonAdapter.ViewHolder> {

  //条目点击与长按回调
  public interface OnItemClickListener {
    /**
     * postion is the holder's getLayoutPosition at the moment of the tap, not the index the row
     * was bound with.
     */
    void onClick(View view, int postion);

    /**
     * The adapter returns false after this call, so the long press is not consumed and the view
     * may still deliver a normal click when the finger lifts.
     */
    void onLongClick(View view, int postion);
  }

  //条目点击侦听
  public OnItemClickListener clickListener;

  /**
   * getItemCount and onBindViewHolder read this directly, so it must be set through
   * setYueZhanListBeanList before the RecyclerView asks for items; a null list fails on size().
   */
  private List<YueZhanListBean> yueZhanListBeanList;

  public List<YueZhanListBean> getYueZhanListBeanList() {
    return yueZhanListBeanList;
  }

  /**
   * Keeps the caller's list reference as given and redraws every row, so later edits to the same
   * list show only after another notify call.
   */
  public void setYueZhanListBeanList(List<YueZhanListBean> list) {
    this.yueZhanListBeanList = list;
    notifyDataSetChanged();
  }


  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).
        inflate(R.layout.item_yuezhan_person, parent, false);
    ViewHolder holder = new ViewHolder(view);
    return holder;
  }

  /**
   * The lint suppression covers listeners that use the bind-time position: the avatar check and
   * the join button use it, while row taps read getLayoutPosition().
   */
  @Override
  @SuppressLint("RecyclerView")
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int pos = holder.getLayoutPosition();
        // setOnItemClickListener must be called first, as clickListener is used here without a
        // null check.
        clickListener.onClick(holder.itemView, pos);
      }
    });

    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        int pos = holder.getLayoutPosition();
        clickListener.onLongClick(holder.itemView, pos);
        return false;
      }
    });

    //头像
    HttpDataResultCommunity.getUserSimpleInfo(yueZhanListBeanList.get(position).getUuid(), new DataResult<CommonBean<DataBean<UserListBean>>>() {

      @Override
      public void onSuccessData(CommonBean<DataBean<UserListBean>> commonBean) {
        // Uses only the first userlist entry; a failed reply or an empty or missing list is
        // dropped. The reply is asynchronous and is dropped if this holder no longer shows the
        // requested row.
        if (holder.getAdapterPosition() != position || !commonBean.isSuccess()
            || commonBean.getData().getUserlist() == null || commonBean.getData().getUserlist().isEmpty()) {
          return;
        }
        ImageLoader.setImagePhoto(commonBean.getData().getUserlist().get(0).getIcon(), holder.circleImageView);
      }
    });

    //名字
    holder.name.setText(yueZhanListBeanList.get(position).getNick());
    //内容
    holder.content.setText(yueZhanListBeanList.get(position).getDes());
    //是否已成功加入
    boolean isontheway = false;
    // isontheway ends true only when the row has exactly two members; sizes 0, 1 or 3 leave it
    // false, and with 0 the loop body never runs.
    for (int i = 0; i < yueZhanListBeanList.get(position).getMembers().size(); i++) {
      if (yueZhanListBeanList.get(position).getMembers().size() == 2) {//自己+1  成功else 失败
        isontheway = true;
      }
    }
    //已加入  else 未加入
    if (isontheway) {
      holder.ontheway.setVisibility(View.VISIBLE);
      holder.button.setVisibility(View.GONE);
    } else {
      holder.ontheway.setVisibility(View.GONE);
      holder.button.setVisibility(View.VISIBLE);
    }
    //单击事件
    holder.button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Compares the creator uuid with the "uuid" stored in preferences. getUuid() must not be
        // null. Taps on other users' entries send the join request and show its answer.
        boolean isminecreate = false;
        //如果是自己创建
        if (yueZhanListBeanList.get(position).getUuid().equals(UtilSPF.getString(x.app(), "uuid"))) {
          isminecreate = true;
        }
        //自己创建的约战给出提示
        if (isminecreate) {
          Toast toast = Toast.makeText(x.app(), "此约战是您自己创建的", Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
        } else {
          HttpDataResultCommunity.yuezhanInviteJoin(yueZhanListBeanList.get(position).getYzid(), new DataResult<CommonBean<DataBean<YueZhanListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<YueZhanListBean>> result) {
              // The reply's des text is shown without an isSuccess check, so the server's message
              // alone tells the user how the join went; getData() must not be null.
              Toast toast = Toast.makeText(x.app(), result.getData().getDes(), Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.CENTER, 0, 0);
              toast.show();
            }
          });
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return yueZhanListBeanList.size();
  }

  //设置条目点击侦听
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.clickListener = onItemClickListener;
  }

  /**
   * Looks up the five child views once when the holder is created, so each bind only sets their
   * content.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    private CircleImageView circleImageView;//头像
    private TextView name;//名字
    private TextView content;//内容
    private TextView ontheway;//继续关注
    private Button button;//一键加入组队

    public ViewHolder(View itemView) {
      super(itemView);
      circleImageView = (CircleImageView) itemView.findViewById(R.id.img_item_yuezhanperson_photo);
      name = (TextView) itemView.findViewById(R.id.tv_item_yuezhanperson_name);
      content = (TextView) itemView.findViewById(R.id.tv_item_yuezhanperson_content);
      ontheway = (TextView) itemView.findViewById(R.id.tv_item_yuezhanperson_ontheway);
      button = (Button) itemView.findViewById(R.id.btn_yuezhanperson_gocar);
    }
  }
}
