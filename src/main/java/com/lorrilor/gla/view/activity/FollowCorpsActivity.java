/*
 * Shows the teams the user follows. On creation it reads every cached team record from the local
 * database, then asks the server for the ids of the followed teams. When the reply succeeds, the
 * ids are collected in reply order and handed, together with the cached records, to the adapter,
 * and only then is the adapter attached to the list view. A failed reply shows the server's
 * description as a toast instead, so the list stays empty until a successful reply arrives.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.customView.azlistview.PinyinUtils;
import com.lorrilor.applibrary.test.customView.azlistview.SideBar;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.adapter.FollowCorpsAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_follow_corps)
public class FollowCorpsActivity extends BaseActivity {

    @ViewInject(R.id.lv_follow_corps)
    private ListView lvFollowCorps;
    @ViewInject(R.id.sidebar_follow_corps)
    private SideBar sidebar;
    @ViewInject(R.id.tv_follow_corps_dialog)
    private TextView tvDialog;
    /**
     * Ids of followed teams, appended inside the success callback. It is created empty in initData
     * before the request goes out, so the callback always has a list to append to.
     */
    private List<String> followCorpsidList;
    private SysCorpsListDao sysCorpsListDao;
    /**
     * Every team cached in the local database, read synchronously before the request so the
     * records are ready when the callback runs.
     */
    private List<SysCorpsBean> sysCorpsBeanList;
    private FollowCorpsAdapter followCorpsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("关注战队");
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
        followCorpsidList = new ArrayList<>();
        sysCorpsListDao = new SysCorpsListDao();
        followCorpsAdapter = new FollowCorpsAdapter(this);
        // The cached records are loaded before the network call, so the adapter can pair each
        // followed id with local team data without another query.
        sysCorpsBeanList = sysCorpsListDao.getAllSysCorpsList();
        //获取关注战队id
        HttpDataResultMy.userGetfocuscorps(new DataResult<CommonBean<DataBean<SysCorpsListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysCorpsListBean>> result) {
                // isSuccess picks the branch. Both branches read getData(), because the failure
                // text also comes from the data object.
                if (result.isSuccess()) {
                    for (int i = 0; i < result.getData().getSyscorpslist().size(); i++) {
                        followCorpsidList.add(result.getData().getSyscorpslist().get(i).getSyscorpsid());
                    }
                    // Both lists are given to the adapter before setAdapter, so the list view has
                    // data the first time it asks for rows.
                    followCorpsAdapter.setSysCorpsidList(followCorpsidList);
                    followCorpsAdapter.setSysCorpsBeanList(sysCorpsBeanList);
                    lvFollowCorps.setAdapter(followCorpsAdapter);
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });
    }

    public List<SysCorpsBean> sortList(List<SysCorpsBean> sysCorpsBeanList) {
        List<SysCorpsBean> sysCorpsBeanList1 = new ArrayList<>();
        for (int i = 0; i < sysCorpsBeanList.size(); i++) {
            SysCorpsBean sysCorpsBean = sysCorpsBeanList.get(i);
            String sortLetter = PinyinUtils.getPingYin(sysCorpsBean.getSyscorpsid()).substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {

            }
        }
        return sysCorpsBeanList1;
    }

}
