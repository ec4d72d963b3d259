/*
 * Shows the user's own challenges in one RecyclerView with two row layouts. Personal entries show
 * an avatar, nick, description and game name; team entries show a background, nick, member count
 * and game name. getItemViewType picks the layout from each item's yztype, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts the holder back by the same type before
 * filling it. Row taps and long taps go to an OnItemClickListener, together with the holder's
 * current layout position at the moment of the tap.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.utils.UtilsGameType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 约战页面我的约战
 */
public class YueZhanMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible and held by reference; getItemCount calls size() on it, so it must not be
     * null.
     */
    List<YueZhanListBean> yueZhanListBeanList;

    /**
     * View type constants. onBindViewHolder's switch repeats their values 0 and 1 as literals, so
     * the constants and that switch have to be changed together.
     */
    private final int layoutperson = 0;
    private final int layoutcrop = 1;

    public YueZhanMyAdapter(List<YueZhanListBean> yueZhanListBeanList) {
        this.yueZhanListBeanList = yueZhanListBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two cases below gets a blank row.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case layoutperson:
                View view1 = inflater.inflate(R.layout.item_yuezhan_wodeperson, parent, false);
                viewHolder = new ViewHolderPerson(view1);
                break;
            case layoutcrop:
                View view2 = inflater.inflate(R.layout.item_yuezhan_wodecrop, parent, false);
                viewHolder = new ViewHolderCrop(view2);
                break;
            default:
                // The fallback holder wraps a bare View that has no children, so every
                // findViewById call in ViewHolderPerson returns null and all its view fields stay
                // null.
                viewHolder = new ViewHolderPerson(new View(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                // holder.itemView is passed instead of v; for these listeners both refer to the
                // same row view.
                clickListener.onClick(holder.itemView, layoutPosition);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                clickListener.onLongClick(holder.itemView, layoutPosition);
                return false;
            }
        });
        // The switch derives the type again from the data instead of checking the holder's class.
        // Type -1 matches neither case, so the blank fallback row keeps its null fields untouched.
        switch (getItemViewType(position)) {
            case 0:
                ViewHolderPerson viewHolderPerson = (ViewHolderPerson) holder;
                ImageLoader.setImagePhoto(yueZhanListBeanList.get(position).getIcon(), viewHolderPerson.circleImageView);
                viewHolderPerson.nick.setText(yueZhanListBeanList.get(position).getNick());
                viewHolderPerson.sign.setText(yueZhanListBeanList.get(position).getDes());
                // Both layouts show the game type as a short display name produced by
                // UtilsGameType.
                viewHolderPerson.gamename.setText(UtilsGameType.getSimpleNameByGame(yueZhanListBeanList.get(position).getGametype()));
                break;
            case 1:
                ViewHolderCrop viewHolderCrop = (ViewHolderCrop) holder;
                ImageLoader.setImagePhoto(yueZhanListBeanList.get(position).getIcon(), viewHolderCrop.background);
                viewHolderCrop.cropname.setText(yueZhanListBeanList.get(position).getNick());
                // For example, a team with 4 members shows "4人"; team rows need a non-null members
                // list.
                viewHolderCrop.cropnumber.setText(yueZhanListBeanList.get(position).getMembers().size() + "人");
                viewHolderCrop.gamename.setText(UtilsGameType.getSimpleNameByGame(yueZhanListBeanList.get(position).getGametype()));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // "gr" maps to the person layout and "zd" to the team layout. Anything else gives -1,
        // which onCreateViewHolder shows as a blank row. yztype must not be null.
        return yueZhanListBeanList.get(position).getYztype().equals("gr") ? layoutperson : yueZhanListBeanList.get(position).getYztype().equals("zd") ? layoutcrop : -1;
    }

    @Override
    public int getItemCount() {
        return yueZhanListBeanList.size();
    }


    /**
     * 个人的约战
     */
    class ViewHolderPerson extends RecyclerView.ViewHolder {

        private CircleImageView circleImageView;
        private TextView nick;
        private TextView sign;
        private TextView gamename;


        /**
         * Looks up the four person-row views once, when the holder is built, so binding needs no
         * further lookups.
         */
        public ViewHolderPerson(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.img_item_yuezhanwode_photo);
            nick = (TextView) itemView.findViewById(R.id.tv_item_yuezhanwode_name);
            sign = (TextView) itemView.findViewById(R.id.tv_item_yuezhanwode_sign);
            gamename = (TextView) itemView.findViewById(R.id.tv_item_yuezhanwode_gamename);
        }
    }

    /**
     * 战队约战
     */
    class ViewHolderCrop extends RecyclerView.ViewHolder {
        private ImageView background;
        private TextView cropname;
        private TextView cropnumber;
        private TextView gamename;

        /**
         * Looks up the four team-row views, whose ids differ from the person layout's, once per
         * inflated row.
         */
        public ViewHolderCrop(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.img_item_yuezhanwodecrop_background);
            cropname = (TextView) itemView.findViewById(R.id.tv_item_yuezhanwodecrop_name);
            cropnumber = (TextView) itemView.findViewById(R.id.tv_item_yuezhanwodecrop_number);
            gamename = (TextView) itemView.findViewById(R.id.tv_item_yuezhanwodecrop_gamename);
        }
    }


    /**
     * 点击跟长点击
     */

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Read on every tap or long tap, so the listener set most recently is the one used for all
     * rows.
     */
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
