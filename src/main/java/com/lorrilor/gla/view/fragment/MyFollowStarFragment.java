/*
 * Shows the players the user follows in a list, or an empty-state panel when there are none. init
 * fills the panel's two text lines, builds a MyFollowStarPresenter and calls its getFollowData.
 * The data returns through fillFollowData, the MyFollowStarView callback. Each row combines a
 * followed entry with the player record that SysPlayerListDao returns for its sysplayerid. Tapping
 * a row opens CommonPlayerDetailAvtivity with that id.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.presenter.MyFollowStarPresenter;
import com.lorrilor.gla.view.activity.CommonPlayerDetailAvtivity;
import com.lorrilor.gla.view.implview.MyFollowStarView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关注的明星
 */
@ContentView(R.layout.fragment_my_follow_star)
public class MyFollowStarFragment extends BaseFragment implements MyFollowStarView {

    @ViewInject(R.id.lv_common)
    ListView lv_common;
    @ViewInject(R.id.ll_common_nobody_data)
    LinearLayout ll_common_nobody_data;
    /**
     * The first and second lines of the empty-state panel. init sets their text, so the shared
     * layout can carry a player-specific message.
     */
    @ViewInject(R.id.tv_common_nobody_data_txt1)
    TextView tv_common_nobody_data_txt1;
    @ViewInject(R.id.tv_common_nobody_data_txt2)
    TextView tv_common_nobody_data_txt2;
    /**
     * A new presenter is stored here on each init call.
     */
    private MyFollowStarPresenter myFollowStarPresenter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * init runs both here and in onViewCreated, so the first showing calls getFollowData twice,
     * through two presenters. Every later resume requests the list again.
     */
    @Override
    public void onResume() {
        init();
        super.onResume();
    }

    /**
     * Unlike the team fragment, init leaves the panel's visibility alone. It only sets its text,
     * and fillFollowData decides what is visible.
     */
    private void init() {
        tv_common_nobody_data_txt1.setText("关注你喜欢的明星");
        tv_common_nobody_data_txt2.setText("随时随地与明星零距离");
        myFollowStarPresenter = new MyFollowStarPresenter(this);
        myFollowStarPresenter.getFollowData();
    }

    /**
     * A list with zero entries shows the panel and hides the ListView. Any other size hides the
     * panel and binds a fresh adapter and click listener to this list.
     */
    @Override
    public void fillFollowData(final List<SysplayerlistBean> list) {
        if (list.size() == 0) {
            ll_common_nobody_data.setVisibility(View.VISIBLE);
            lv_common.setVisibility(View.GONE);
        } else {
            ll_common_nobody_data.setVisibility(View.GONE);
            lv_common.setVisibility(View.VISIBLE);
            CommonListAdapter<SysplayerlistBean> adapter = new CommonListAdapter<SysplayerlistBean>(getActivity(), list, R.layout.common_follow_item) {
                @Override
                public void doWhat(CommonViewHolder holder, SysplayerlistBean sysplayerlistBean, int position) {
                    ImageView iv_common_follow_item_icon = (ImageView) holder.getView(R.id.iv_common_follow_item_icon);
                    TextView tv_common_follow_item_name = (TextView) holder.getView(R.id.tv_common_follow_item_name);
                    TextView tv_common_follow_item_title = (TextView) holder.getView(R.id.tv_common_follow_item_title);
                    SysPlayerListDao sysPlayerListDao = new SysPlayerListDao();
                    // getSysPlayer is called twice per row with the same sysplayerid: once here
                    // for the nick and once on the next line for the icon.
                    tv_common_follow_item_name.setText(sysPlayerListDao.getSysPlayer(sysplayerlistBean.getSysplayerid()).getNick());
                    ImageLoader.setImagePhoto(sysPlayerListDao.getSysPlayer(sysplayerlistBean.getSysplayerid()).getIcon(), iv_common_follow_item_icon);
                    // The title is taken from the followed entry, not from the player record.
                    tv_common_follow_item_title.setText(sysplayerlistBean.getTitle());
                }
            };
            lv_common.setAdapter(adapter);
            lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the final list captured by the adapter, so the position picks the entry
                    // shown in the tapped row.
                    UtilsNextActivity.toNextActivity(getActivity(), CommonPlayerDetailAvtivity.class, list.get(position).getSysplayerid());
                }
            });
        }

    }
}
