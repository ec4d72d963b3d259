/*
 * Backs a ListView of teams, each with a follow or unfollow button. Two lists work together:
 * sysCorpsBeanList supplies the rows, and sysCorpsidList holds the ids of teams already followed,
 * which isFollow searches to choose each button's text. A button tap sends a follow ("1") or
 * unfollow ("0") request through HttpDataResultMy. On success it adds or removes the id in
 * sysCorpsidList and refreshes, so the next getView derives the button from the updated list. Both
 * lists must be set before the list is displayed, since getCount and isFollow use them without
 * null checks.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 关注的战队
 */

public class FollowCorpsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<SysCorpsBean> sysCorpsBeanList;
    /**
     * Changed in place by the button callbacks, so the caller's list object records follows and
     * unfollows made here.
     */
    private List<String> sysCorpsidList; //关注战队的sysCorpsid  是关注用到的


    public FollowCorpsAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<SysCorpsBean> getSysCorpsBeanList() {
        return sysCorpsBeanList;
    }

    /**
     * Only this setter refreshes the view; setting the followed-id list does not.
     */
    public void setSysCorpsBeanList(List<SysCorpsBean> sysCorpsBeanList) {
        this.sysCorpsBeanList = sysCorpsBeanList;
        notifyDataSetChanged();
    }

    public List<String> getSysCorpsidList() {
        return sysCorpsidList;
    }

    public void setSysCorpsidList(List<String> sysCorpsidList) {
        this.sysCorpsidList = sysCorpsidList;
    }

    @Override
    public int getCount() {
        // Throws if setSysCorpsBeanList has not been called yet.
        return sysCorpsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return sysCorpsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across list replacements.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled: a new view and holder are built only when no old row is offered,
        // otherwise the holder is taken back from the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_follow_corps, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_follow_corps_title);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_follow_corps_name);
            viewHolder.tvDes = (TextView) convertView.findViewById(R.id.tv_item_follow_corps_info);
            viewHolder.btnFollow = (Button) convertView.findViewById(R.id.btn_item_follow_corps_follow);
            viewHolder.circleImageViewPhoto = (CircleImageView) convertView.findViewById(R.id.circleImageView_item_follow_corps_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The title is cleared on every bind so a recycled row does not keep old text.
        viewHolder.tvTitle.setText("");
        viewHolder.tvName.setText(sysCorpsBeanList.get(position).getNick());
        viewHolder.tvDes.setText(sysCorpsBeanList.get(position).getDes());
        // The button text is recomputed on each bind from sysCorpsidList, which keeps it correct
        // after the list changes and the rows are redrawn.
        viewHolder.btnFollow.setText(isFollow(sysCorpsBeanList.get(position).getSyscorpsid()) ? "取消关注" : "关注");//根据sysCorpsid来判断是关注还是取消关注
        // The label captured now decides the action on tap: "关注" sends a follow request, any other
        // label an unfollow.
        final String buttonText = viewHolder.btnFollow.getText().toString();
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonText.equals("关注")) {
                    // Second argument "1" follows the team; the unfollow branch sends "0" for the
                    // same id.
                    HttpDataResultMy.userFocuscorps(sysCorpsBeanList.get(position).getSyscorpsid(), "1", new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                finalViewHolder.btnFollow.setText("取消关注");
                                // Recording the id makes isFollow return true for this team, so
                                // the rebind triggered next shows "取消关注".
                                sysCorpsidList.add(sysCorpsBeanList.get(position).getSyscorpsid());
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    HttpDataResultMy.userFocuscorps(sysCorpsBeanList.get(position).getSyscorpsid(), "0", new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                finalViewHolder.btnFollow.setText("关注");
                                // Removes the first matching id string, after which isFollow
                                // returns false and the rebind shows "关注".
                                sysCorpsidList.remove(sysCorpsBeanList.get(position).getSyscorpsid());
                                notifyDataSetChanged();//刷新
                            }
                        }
                    });
                }
            }
        });

        // Icon is loaded on every bind, so recycled rows get the icon of their current team.
        ImageLoader.setImagePhoto(sysCorpsBeanList.get(position).getIcon(), viewHolder.circleImageViewPhoto);

        return convertView;
    }

    //根据sysCorpsid判断是否关注 是返回true 否返回false
    public boolean isFollow(String s) {
        boolean flag = false;
        // Linear search with string equality; an empty list returns false, and the loop stops at
        // the first match.
        for (int i = 0; i < sysCorpsidList.size(); i++) {
            if (s.equals(sysCorpsidList.get(i))) {
                flag = true;
                break;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Caches the row's views in the convertView tag so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvDes;
        private Button btnFollow;
        private CircleImageView circleImageViewPhoto;
    }

}
