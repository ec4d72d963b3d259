/*
 * Binds a list of players to follow/unfollow rows for a list view built on BaseAdapter. Each row
 * shows the player's nick, the nick of the player's team (looked up through SysCorpsListDao by
 * team id) and an avatar loaded by ImageLoader. The button label comes from isFollow, which checks
 * sysPlayidList. A click sends a follow ("1") or unfollow ("0") request through
 * HttpDataResultMy.userFocusplayer, and on success updates sysPlayidList and redraws. Both lists
 * must be set before the adapter is shown, because getCount, getView and isFollow read them
 * without null checks.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowStarAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Rows to display. getCount and getItem read this list directly, so it must be non-null once
     * the adapter is attached.
     */
    private List<SysPlayerBean> sysPlayerBeanList;
    private SysCorpsListDao sysCorpsListDao;
    /**
     * Ids of followed players, shared with the caller through the getter and setter. The click
     * callbacks add and remove ids in this same list object.
     */
    private List<String>sysPlayidList;
    public  FollowStarAdapter(Context context){
        this.context=context;
        // from is a static method, so calling it through the field, which is still null here, does
        // not dereference the field.
        layoutInflater=layoutInflater.from(context);
        sysCorpsListDao=new SysCorpsListDao();
    }

    public List<String> getSysPlayidList() {
        return sysPlayidList;
    }

    public void setSysPlayidList(List<String> sysPlayidList) {
        this.sysPlayidList = sysPlayidList;
    }

    public List<SysPlayerBean> getSysPlayerBeanList() {
        return sysPlayerBeanList;
    }

    /**
     * Replaces the row list and redraws every row at once.
     */
    public void setSysPlayerBeanList(List<SysPlayerBean> sysPlayerBeanList) {
        this.sysPlayerBeanList = sysPlayerBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sysPlayerBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return sysPlayerBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot rather than a player and changes
        // when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means there is no recycled row. The holder is then built once and stored as
        // the view's tag, so reused rows skip the findViewById lookups.
        if(view==null){
            viewHolder=new ViewHolder();
            view=layoutInflater.inflate(R.layout.item_follow_star,null);
            viewHolder.tvTitle= (TextView) view.findViewById(R.id.tv_item_follow_star_title);
            viewHolder.tvName= (TextView) view.findViewById(R.id.tv_item_follow_star_name);
            viewHolder.tvCorps= (TextView) view.findViewById(R.id.tv_item_follow_star_corps);
            viewHolder.btnFollow= (Button) view.findViewById(R.id.btn_item_follow_star_follow);
            viewHolder.circleImageViewPhoto= (CircleImageView) view.findViewById(R.id.circleImageView_item_follow_star_photo);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        // Every row gets the same fixed title text.
        viewHolder.tvTitle.setText("A");
        viewHolder.tvName.setText(sysPlayerBeanList.get(i).getNick());
        // The team is found by the player's team id; its nick sits between a fixed prefix label
        // and a one-character suffix.
        viewHolder.tvCorps.setText(
                "所属战队："+sysCorpsListDao.getSysCorps(sysPlayerBeanList.get(i).getSyscorpsid()).getNick()+"队"
        );
        // The click handler reads the label back rather than re-checking sysPlayidList. A
        // successful toggle updates that list and redraws every row from it.
        viewHolder.btnFollow.setText(isFollow(sysPlayerBeanList.get(i).getSysplayerid())?"取消关注":"关注");
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row showing the follow label sends "1"; a row with any other label sends "0".
                if(finalViewHolder.btnFollow.getText().toString().equals("关注")){
                    HttpDataResultMy.userFocusplayer(sysPlayerBeanList.get(i).getSysplayerid(), "1", new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            // A failed result changes nothing: no message, and the label and list
                            // stay as they were.
                            if(result.isSuccess()){
                                Toast.makeText(context, result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                finalViewHolder.btnFollow.setText("取消关注");
                                // The id is appended without a duplicate check. On unfollow,
                                // List.remove deletes only the first equal entry.
                                sysPlayidList.add(sysPlayerBeanList.get(i).getSysplayerid());
                                notifyDataSetChanged();
                            }
                        }
                    });
                }else{
                    HttpDataResultMy.userFocusplayer(sysPlayerBeanList.get(i).getSysplayerid(), "0", new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if(result.isSuccess()){
                                Toast.makeText(context, result.getData().getDes(), Toast.LENGTH_SHORT).show();
                                finalViewHolder.btnFollow.setText("关注");
                                sysPlayidList.remove(sysPlayerBeanList.get(i).getSysplayerid());
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
        // The avatar is loaded last, after the button handler has been attached.
        ImageLoader.setImagePhoto(sysPlayerBeanList.get(i).getIcon(),viewHolder.circleImageViewPhoto);
        return view;
    }
    /**
     * A linear scan of sysPlayidList that returns true at the first entry equal to sysPlayerid. An
     * empty list gives false; a null sysPlayerid throws on equals when the list is non-empty.
     */
    public boolean isFollow(String sysPlayerid){
        boolean isFollow=false;
        for(int i=0;i<sysPlayidList.size();i++){
            if(sysPlayerid.equals(sysPlayidList.get(i))){
                isFollow=true;
                break;
            }
        }
        return isFollow;
    }
    class ViewHolder{
        private TextView tvTitle;
        private TextView tvCorps;
        private TextView tvName;
        private Button btnFollow;
        private CircleImageView circleImageViewPhoto;
    }
}
