/*
 * Feeds a ViewPager with one page per SysCorpsBean, showing the team's icon, nick and description.
 * instantiateItem inflates and fills a page, attaches it to the container and returns the view
 * itself as the page key. isViewFromObject matches that key by identity, and destroyItem detaches
 * it. Tapping the page body or its button opens CommonTeamDetailsActivity with the team's
 * syscorpsid.
 */
package com.lorrilor.gla.model.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamIntroduceAdapter extends PagerAdapter {

    /**
     * List supplied at construction; the adapter never modifies it, and a null list gives zero
     * pages.
     */
    private List<SysCorpsBean> sysCorpsBeanList;

    public TeamIntroduceAdapter(List<SysCorpsBean> sysCorpsBeanList) {
        this.sysCorpsBeanList = sysCorpsBeanList;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_game_team_detail_item, null);
        CircleImageView iv_game_team_item_icon = (CircleImageView) view.findViewById(R.id.iv_game_team_item_icon);
        TextView tv_game_team_item_name = (TextView) view.findViewById(R.id.tv_game_team_item_name);
        TextView tv_game_team_item_txt = (TextView) view.findViewById(R.id.tv_game_team_item_txt);
        LinearLayout ll_game_team_item = (LinearLayout) view.findViewById(R.id.ll_game_team_item);
        Button btn_game_team_item = (Button) view.findViewById(R.id.btn_game_team_item);
        tv_game_team_item_name.setText(sysCorpsBeanList.get(position).getNick());
        tv_game_team_item_txt.setText(sysCorpsBeanList.get(position).getDes());
        ImageLoader.setImagePhoto(sysCorpsBeanList.get(position).getIcon(), iv_game_team_item_icon);
        //设置监听事件
        ll_game_team_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page body and the button lead to the same screen; each reads the bean for
                // this page's position at click time.
                UtilsNextActivity.toNextActivity(container.getContext(), CommonTeamDetailsActivity.class, sysCorpsBeanList.get(position).getSyscorpsid());
            }
        });
        btn_game_team_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一个界面
                UtilsNextActivity.toNextActivity(container.getContext(), CommonTeamDetailsActivity.class, sysCorpsBeanList.get(position).getSyscorpsid());
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return sysCorpsBeanList == null ? 0 : sysCorpsBeanList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches a page the pager no longer keeps; the object passed in is the view that
        // instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
