/*
 * Shows the teams the user follows in a list, or an empty-state panel when there are none. init
 * builds a MyFollowCorpsPresenter and calls its getFollowData. The result comes back through
 * fillFollowData, which this fragment implements for MyFollowCorpsView along with toast. Each row
 * joins a followed entry with the team record that SysCorpsListDao returns for its syscorpsid.
 * Tapping a row opens CommonTeamDetailsActivity with that id.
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
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.presenter.MyFollowCorpsPresenter;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.implview.MyFollowCorpsView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关注的战队
 */
@ContentView(R.layout.fragment_my_follow_corps)
public class MyFollowCorpsFragment extends BaseFragment implements MyFollowCorpsView {

    @ViewInject(R.id.lv_common)
    ListView lv_common;
    @ViewInject(R.id.ll_common_nobody_data)
    LinearLayout ll_common_nobody_data;
    /**
     * Replaced by a new presenter on every init call, so only the most recent one is held here.
     */
    private MyFollowCorpsPresenter myFollowCorpsPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * init runs here as well as in onViewCreated, and Android creates the view before resuming. So
     * the first showing calls getFollowData twice, through two separate presenters. Each later
     * return to the fragment reloads the list.
     */
    @Override
    public void onResume() {
        init();
        super.onResume();
    }

    private void init() {
        // Hides the empty panel before the request goes out. fillFollowData then decides whether
        // the panel or the list is shown.
        ll_common_nobody_data.setVisibility(View.GONE);
        myFollowCorpsPresenter = new MyFollowCorpsPresenter(this);
        myFollowCorpsPresenter.getFollowData();
    }

    /**
     * An empty list shows the panel and hides the ListView; otherwise the reverse. A new adapter
     * and click listener are built over the given list on every call, replacing the previous ones.
     */
    @Override
    public void fillFollowData(final List<SysCorpsListBean> list) {
        if (list.size() != 0) {
            ll_common_nobody_data.setVisibility(View.GONE);
            lv_common.setVisibility(View.VISIBLE);
            CommonListAdapter<SysCorpsListBean> adapter = new CommonListAdapter<SysCorpsListBean>(getActivity(), list, R.layout.common_follow_item) {
                @Override
                public void doWhat(CommonViewHolder holder, SysCorpsListBean sysCorpsListBean, int position) {
                    ImageView iv_common_follow_item_icon = (ImageView) holder.getView(R.id.iv_common_follow_item_icon);
                    TextView tv_common_follow_item_name = (TextView) holder.getView(R.id.tv_common_follow_item_name);
                    TextView tv_common_follow_item_title = (TextView) holder.getView(R.id.tv_common_follow_item_title);
                    // A DAO is created for each row that is bound, and the team is looked up by
                    // the entry's syscorpsid.
                    SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();
                    SysCorpsBean corpsBean = sysCorpsListDao.getSysCorps(sysCorpsListBean.getSyscorpsid());
                    // The name and icon come from the local team record, while the title comes
                    // from the followed entry itself.
                    tv_common_follow_item_name.setText(corpsBean.getNick());
                    ImageLoader.setImagePhoto(corpsBean.getIcon(), iv_common_follow_item_icon);
                    tv_common_follow_item_title.setText(sysCorpsListBean.getTitle());
                }
            };
            lv_common.setAdapter(adapter);
            // The listener reads from the same final list the adapter was built on, so a clicked
            // position maps to the entry shown in that row.
            lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    UtilsNextActivity.toNextActivity(getActivity(), CommonTeamDetailsActivity.class, list.get(position).getSyscorpsid());
                }
            });
        } else {
            ll_common_nobody_data.setVisibility(View.VISIBLE);
            lv_common.setVisibility(View.GONE);
        }
    }


    @Override
    public void toast(String string) {
        showToast(string);
    }

}
