/*
 * Shows the players the user follows. It works like the team screen: it reads every cached player
 * from the local database, then requests the followed player ids from the server. On success the
 * ids are gathered and passed, with a player list from the database, to the adapter, which is then
 * attached to the list view. On failure the server's description is shown as a toast and no
 * adapter is set.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.customView.azlistview.SideBar;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.adapter.FollowStarAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_follow_star)
public class FollowStarActivity extends BaseActivity {

    @ViewInject(R.id.lv_follow_star)
    private ListView lvStar;
    @ViewInject(R.id.sidebar_follow_star)
    private SideBar sideBarStar;
    @ViewInject(R.id.tv_follow_star_dialog)
    private TextView tvDialog;
    /**
     * Ids of followed players in the order the server returns them. It is filled only by the
     * success callback.
     */
    private List<String> followPlayeridList;
    private SysPlayerListDao sysPlayerListDao;
    private FollowStarAdapter followStarAdapter;
    private List<SysPlayerBean> sysPlayerBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("关注选手");
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        followPlayeridList = new ArrayList<>();
        sysPlayerListDao = new SysPlayerListDao();
        followStarAdapter = new FollowStarAdapter(this);
        // Reads the whole player table synchronously on the UI thread before the network request
        // starts.
        sysPlayerBeanList = sysPlayerListDao.getAllSysPlayerList();
        //获取关注选手id
        HttpDataResultMy.userGetfocusplayer(new DataResult<CommonBean<DataBean<SysplayerlistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysplayerlistBean>> result) {
                if (result.isSuccess()) {
                    // Copies just the player id out of each entry in the reply. For a reply with
                    // three entries, the list gets three ids in the same order.
                    for (int i = 0; i < result.getData().getSysplayerlist().size(); i++) {
                        followPlayeridList.add(result.getData().getSysplayerlist().get(i).getSysplayerid());
                    }
                    // The adapter gets a new read of the player table made at callback time, not
                    // the list stored in initData.
                    followStarAdapter.setSysPlayerBeanList(sysPlayerListDao.getAllSysPlayerList());
                    followStarAdapter.setSysPlayidList(followPlayeridList);
                    // The adapter is attached only after both lists are set, so rows are built
                    // from complete data.
                    lvStar.setAdapter(followStarAdapter);
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });
    }
}
