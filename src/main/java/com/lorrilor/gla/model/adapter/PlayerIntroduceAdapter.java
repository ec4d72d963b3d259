/*
 * Pages through system players in a ViewPager, one page per SysplayerlistBean, showing avatar,
 * nick and description. The team icon and team name come from a SysCorpsListDao lookup on the
 * player's syscorpsid. When that lookup returns null, only the id is logged and the team views
 * keep their layout defaults. Tapping the card area or the more button opens
 * CommonPlayerDetailAvtivity with the player's sysplayerid.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.view.activity.CommonPlayerDetailAvtivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 游戏选手页面选手介绍适配器
 */

public class PlayerIntroduceAdapter extends PagerAdapter {


    private List<SysplayerlistBean> sysplayerlistBeanList;
    /**
     * The list must be non-null, since it is logged here and getCount calls size() on it.
     */
    public PlayerIntroduceAdapter(List<SysplayerlistBean> sysplayerlistBeanList){
        this.sysplayerlistBeanList=sysplayerlistBeanList;
        LogUtil.i("====>>>"+sysplayerlistBeanList.toString());
        // One DAO serves every page this adapter builds.
        sysCorpsListDao=new SysCorpsListDao();
    }

    private SysCorpsListDao sysCorpsListDao;

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent; the page is attached by addView just before it is returned.
        View view=LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_game_player_vp_item,null);
        CircleImageView civ_game_player_vp_item_icon = (CircleImageView) view.findViewById(R.id.civ_game_player_vp_item_icon);
        TextView tv_game_player_vp_item_name = (TextView) view.findViewById(R.id.tv_game_player_vp_item_name);
        CircleImageView iv_game_player_vp_item_tag_icon = (CircleImageView) view.findViewById(R.id.iv_game_player_vp_item_tag_icon);
        TextView tv_game_player_vp_item_nameteam = (TextView) view.findViewById(R.id.tv_game_player_vp_item_nameteam);
        TextView tv_game_player_vp_item_nameteam_introduce = (TextView) view.findViewById(R.id.tv_game_player_vp_item_nameteam_introduce_a);
        RelativeLayout rl_item_game_player_vp = (RelativeLayout) view.findViewById(R.id.rl_item_game_player_vp);
        Button btn_item_game_player_vp_more = (Button) view.findViewById(R.id.btn_item_game_player_vp_more);
        ImageLoader.setImagePhoto(sysplayerlistBeanList.get(position).getIcon(),civ_game_player_vp_item_icon);
        tv_game_player_vp_item_name.setText(sysplayerlistBeanList.get(position).getNick());
        // getSysCorps is called with the same syscorpsid up to three times per page: once to test
        // for null and once for each team field.
        if (sysCorpsListDao.getSysCorps(sysplayerlistBeanList.get(position).getSyscorpsid())==null) {
            LogUtil.i("=====>>>>"+sysplayerlistBeanList.get(position).getSyscorpsid());
        }else {
            ImageLoader.setImagePhoto(sysCorpsListDao.getSysCorps(sysplayerlistBeanList.get(position).getSyscorpsid()).getIcon(), iv_game_player_vp_item_tag_icon);
            tv_game_player_vp_item_nameteam.setText(sysCorpsListDao.getSysCorps(sysplayerlistBeanList.get(position).getSyscorpsid()).getNick());
        }
        tv_game_player_vp_item_nameteam_introduce.setText(sysplayerlistBeanList.get(position).getDes());
        // The card area and the more button below open the same detail page for the same player.
        rl_item_game_player_vp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the container's context and the position captured when the page was built.
                UtilsNextActivity.toNextActivity(container.getContext(), CommonPlayerDetailAvtivity.class, sysplayerlistBeanList.get(position).getSysplayerid());
            }
        });
        btn_item_game_player_vp_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsNextActivity.toNextActivity(container.getContext(),CommonPlayerDetailAvtivity.class,sysplayerlistBeanList.get(position).getSysplayerid());
            }
        });
        container.addView(view);
        // The page view itself is returned as the key that isViewFromObject compares.
        return view;
    }

    @Override
    public int getCount() {
        // The page count is the size of the list given to the constructor.
        return sysplayerlistBeanList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because each page view is its own key.
        return view==object;
    }
}
