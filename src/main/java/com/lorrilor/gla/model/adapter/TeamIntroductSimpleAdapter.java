/*
 * Supplies a list-style widget with one row per team bean, showing the team's nick and its icon
 * loaded through ImageLoader. The constructor keeps the caller's list by reference and builds the
 * inflater from the given context. getView reuses recycled rows through a ViewHolder stored as the
 * view's tag, so each inflated row has its child views looked up only once.
 */
package com.lorrilor.gla.model.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.imageloader.ImageLoader;

import java.util.List;

/**
 * team部落简介
 */
public class TeamIntroductSimpleAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes to the list appear on the next getCount or
     * getView; it must not be null, because getCount calls size() on it.
     */
    private List<SysCorpsBean> sysCorpsBeanList;
    private ViewPager viewPager;
    private LayoutInflater layoutInflater;

    public TeamIntroductSimpleAdapter(Context context, List<SysCorpsBean> sysCorpsBeanList, ViewPager viewPager) {
        this.sysCorpsBeanList = sysCorpsBeanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return sysCorpsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return sysCorpsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is returned as the id, so an id follows the slot rather than the
        // team if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its two
        // child views are cached in a ViewHolder tag; otherwise the holder saved in that tag is
        // reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.fragment_game_team_indexes_item, parent, false);
            viewHolder.tv_game_team_indexes_item_name = (TextView) convertView.findViewById(R.id.tv_game_team_indexes_item_name);
            viewHolder.iv_game_team_indexes_item_icon = (ImageView) convertView.findViewById(R.id.iv_game_team_indexes_item_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The modulo keeps the index inside the list even if a position runs past its size; for
        // example, position 7 with 5 teams picks index 2. getCount reports the plain size, so
        // ordinary positions map to themselves.
        final SysCorpsBean sysCorpsListBean = sysCorpsBeanList.get(position % sysCorpsBeanList.size());
        viewHolder.tv_game_team_indexes_item_name.setText(sysCorpsListBean.getNick());
        ImageLoader.setImagePhoto(sysCorpsListBean.getIcon(), viewHolder.iv_game_team_indexes_item_icon);
        return convertView;
    }

    class ViewHolder {
        TextView tv_game_team_indexes_item_name;
        ImageView iv_game_team_indexes_item_icon;
    }
}
