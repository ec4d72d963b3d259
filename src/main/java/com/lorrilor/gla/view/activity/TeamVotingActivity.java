/*
 * Current team-vote screen: eight city radio buttons each load that city's vote list through
 * HttpDataResultVote.voteVotelist into a two-column TeamVotingAdapter grid, starting with
 * "beijing". A successful response records the city in currentCity and passes both the isvote
 * state and the votelist to the adapter; a failure shows the response's des text. The adapter gets
 * this activity as its TeamVotingView, and reGetData reloads currentCity. The rules button opens
 * WebViewCommonActivity with a decrypted stored preference value.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultVote;
import com.lorrilor.gla.model.adapter.TeamVotingAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.VotelistBean;
import com.lorrilor.gla.utils.UtilDES;
import com.lorrilor.gla.view.implview.TeamVotingView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 战队评选 - 当前
 */
@ContentView(R.layout.activity_team_voting)
public class TeamVotingActivity extends BaseActivity implements TeamVotingView {

    @ViewInject(R.id.recyclerview_team_voting)
    private RecyclerView recyclerView;

    private TeamVotingAdapter teamVotingAdapter;

    @ViewInject(R.id.btn_team_voting_guize)
    private Button btnGuize;

    //当前界面的城市
    private String currentCity;

    //城市的radiobutton
    private RadioButton[] radioButton = new RadioButton[8];
    /**
     * Index of the tapped city and of the button currently shown checked. Both start at 0,
     * matching the beijing load in initData.
     */
    private int chongzhiindex, chongzhicurrentindex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("战队评选");
        // Buttons and adapter are set up before initData, so the first getData response has an
        // adapter to fill.
        initRadioButton();
        initRecyclerview();
        initView();
        initData();
    }

    private void initRecyclerview() {
        teamVotingAdapter = new TeamVotingAdapter(this);
        recyclerView.setAdapter(teamVotingAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
    }

    public void initRadioButton() {
        radioButton[0] = (RadioButton) findViewById(R.id.radioButton_team_voting_beijing);
        radioButton[1] = (RadioButton) findViewById(R.id.radioButton_team_voting_changsha);
        radioButton[2] = (RadioButton) findViewById(R.id.radioButton_team_voting_chongqing);
        radioButton[3] = (RadioButton) findViewById(R.id.radioButton_team_voting_fuzhou);
        radioButton[4] = (RadioButton) findViewById(R.id.radioButton_team_voting_guangzhou);
        radioButton[5] = (RadioButton) findViewById(R.id.radioButton_team_voting_wuhan);
        radioButton[6] = (RadioButton) findViewById(R.id.radioButton_team_voting_shanghai);
        radioButton[7] = (RadioButton) findViewById(R.id.radioButton_team_voting_zhengzhou);

        // Eight iterations match the array size and the eight switch cases.
        for (int i = 0; i < 8; i++) {
            // The loop index is copied into a final local so each anonymous listener captures its
            // own value.
            final int finalI = i;
            radioButton[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chongzhiindex = finalI;
                    // Checked state is switched by hand. Example: with chongqing (2) current and
                    // wuhan (5) tapped, button 2 is unchecked, button 5 checked, current becomes
                    // 5, and getData("wuhan") runs. Tapping the current city rechecks and reloads
                    // it.
                    radioButton[chongzhicurrentindex].setChecked(false);
                    radioButton[chongzhiindex].setChecked(true);
                    //将index赋值给currentindex
                    chongzhicurrentindex = chongzhiindex;
                    // Cases follow the findViewById order above, mapping each index to the city
                    // key passed to voteVotelist.
                    switch (finalI) {
                        case 0:
                            getData("beijing");
                            break;
                        case 1:
                            getData("changsha");
                            break;
                        case 2:
                            getData("chongqing");
                            break;
                        case 3:
                            getData("fuzhou");
                            break;
                        case 4:
                            getData("guangzhou");
                            break;
                        case 5:
                            getData("wuhan");
                            break;
                        case 6:
                            getData("shanghai");
                            break;
                        case 7:
                            getData("zhengzhou");
                            break;
                        default:

                            break;
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Beijing loads first, matching index 0 and the initial chongzhicurrentindex.
        getData("beijing");
    }

    private void getData(final String city) {
        HttpDataResultVote.voteVotelist(city, new DataResult<CommonBean<DataBean<VotelistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<VotelistBean>> result) {
                if (result.isSuccess()) {
                    //赋值当前城市
                    currentCity = city;
                    //设置是否已经投票
                    teamVotingAdapter.setIsvote(result.getData().getIsvote());
                    //设置当前数据
                    teamVotingAdapter.setVotelistBeenList(result.getData().getVotelist());
                } else {
                    showToast(result.getData().getDes());
                }
            }
        });
    }

    @Override
    public void reGetData() {
        //重新获取数据
        getData(currentCity);
    }

    @Event(value = {R.id.btn_team_voting_guize}, type = View.OnClickListener.class)
    private void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            //规则
            case R.id.btn_team_voting_guize:
                intent = new Intent(v.getContext(), WebViewCommonActivity.class);
                intent.putExtra("title", "规则");
                // The "webview" extra is the "Server_vote" preference value after
                // UtilDES.ebotongDecrypto, sent with the title "规则".
                intent.putExtra("webview", UtilDES.ebotongDecrypto(UtilSPF.getString(x.app(), "Server_vote")));
                v.getContext().startActivity(intent);
                break;
        }
    }
}
