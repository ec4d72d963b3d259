/*
 * Past team-vote screen: initData binds a TeamVotedAdapter to a vertical RecyclerView, then
 * requests the ended vote list through HttpDataResultVote.voteVoteendlist. A successful response
 * hands its votelist to the adapter, and a failure shows the response's des text as a toast.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultVote;
import com.lorrilor.gla.model.adapter.TeamVotedAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.VotelistBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 战队评选 - 往期
 */
@ContentView(R.layout.activity_team_voted)
public class TeamVotedActivity extends BaseActivity {

    @ViewInject(R.id.recyclerview_team_voted)
    private RecyclerView recyclerView;

    private TeamVotedAdapter teamVotedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("战队评选");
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
        teamVotedAdapter = new TeamVotedAdapter();
        recyclerView.setAdapter(teamVotedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter is attached before this asynchronous request, so the list shows empty until
        // onSuccessData supplies data.
        HttpDataResultVote.voteVoteendlist(new DataResult<CommonBean<DataBean<VotelistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VotelistBean>> result) {
                if (result.isSuccess()) {
                    teamVotedAdapter.setVotelistBeenList(result.getData().getVotelist());
                } else {
                    // On failure the message is still read from the data payload of the same
                    // response.
                    showToast(result.getData().getDes());
                }
            }
        });
    }
}
