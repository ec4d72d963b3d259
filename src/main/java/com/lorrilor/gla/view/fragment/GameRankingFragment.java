/*
 * Shows a ranking list of teams. onCreateView queues a message on a Handler; when the message is
 * handled, initDate creates a GameRankingPresenter with this fragment as its view and asks it for
 * data. The list is received by getData(List), the GameRankingView method. A null or empty list
 * shows a no-data panel; otherwise a RecyclerView binds each PreseasonBean row, looking up its
 * team through SysCorpsListDao for the icon, name and click target. The first eight rows get a
 * numbered badge image.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonRecycleViewAdapter;
import com.lorrilor.gla.model.adapter.CommonRecycleViewHolder;
import com.lorrilor.gla.model.bean.PreseasonBean;
import com.lorrilor.gla.presenter.GameRankingPresenter;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.implview.GameRankingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 赛事排名
 */
@ContentView(R.layout.fragment_game_raking)
public class GameRankingFragment extends BaseFragment implements GameRankingView{

    /**
     * Argument key under which newInstance stores the title.
     */
    private static final String BUNDLE_TITLE = "title";
    /**
     * Replaced by a new presenter every time initDate runs.
     */
    private GameRankingPresenter presenter;

    @ViewInject(R.id.rv_game_raking)
    private RecyclerView rv_game_raking;
    @ViewInject(R.id.tv_common_no_data)
    private TextView tv_common_no_data;
    @ViewInject(R.id.ll_common_no_data)
    private LinearLayout ll_common_no_data;
    /**
     * Ranking badges indexed by row position. Position 0 gets ranking1 and position 7 gets
     * ranking8. There are eight entries, so rows from the ninth on show no badge.
     */
    final int[] tagScore = new int[] {R.mipmap.ranking1,R.mipmap.ranking2,R.mipmap.ranking3,R.mipmap.ranking4,
            R.mipmap.ranking5,R.mipmap.ranking6,R.mipmap.ranking7,R.mipmap.ranking8};

    /**
     * 初始化数据
     */
    private void initDate(){
        presenter=new GameRankingPresenter(this);
        presenter.getData();

    }

    /**
     * Created when the fragment is constructed, so it runs on the looper of that thread. Message 2
     * is the only one acted on, and it triggers initDate. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    initDate();
                    break;
            }
            return false;
        }
    });

    /**
     * 使用这个方法创建实例
     */
    public static GameRankingFragment newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE,title);
        GameRankingFragment fragment = new GameRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("===================排名===================================");
        // Posting instead of calling initDate directly delays the request until onCreateView has
        // returned the view that getData later fills. Each call to onCreateView, for example when
        // the view is recreated, posts again and fetches again with a fresh presenter.
        Message msg = handler.obtainMessage();
        msg.what=2;
        handler.sendMessage(msg);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 获得数据
     */
    @Override
    public void getData(List<PreseasonBean> list) {
        // Null and empty are treated alike: the no-data panel is shown and the list is hidden.
        if (list==null||list.size()==0){
            ll_common_no_data.setVisibility(View.VISIBLE);
            rv_game_raking.setVisibility(View.GONE);
            tv_common_no_data.setText("当前没有排名赛数据！");

        }else {
            // A new layout manager and adapter replace any earlier ones on every non-empty result.
            rv_game_raking.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_game_raking.setAdapter(new CommonRecycleViewAdapter<PreseasonBean>(getActivity(),list,R.layout.fragment_game_ranking_item) {
                @Override
                public void doWaht(CommonRecycleViewHolder holder, PreseasonBean item,int pos) {

                    final CircleImageView civ_game_ranking_item_icon= (CircleImageView) holder.getView(R.id.civ_game_ranking_item_icon);
                    CircleImageView tv_game_ranking_item_ranking= (CircleImageView) holder.getView(R.id.tv_game_ranking_item_ranking);
                    TextView tv_game_ranking_item_name= (TextView) holder.getView(R.id.tv_game_ranking_item_name);
                    TextView tv_game_ranking_item_win= (TextView) holder.getView(R.id.tv_game_ranking_item_win);
                    TextView tv_game_ranking_item_lose= (TextView) holder.getView(R.id.tv_game_ranking_item_lose);
                    TextView tv_game_ranking_item_score= (TextView) holder.getView(R.id.tv_game_ranking_item_score);
                    // A DAO is created and the team looked up on every bind, so scrolling repeats
                    // the lookup for each row that comes into view.
                    final SysCorpsListDao dao = new SysCorpsListDao();
                    final SysCorpsBean corpsBean = dao.getSysCorps(item.getSyscorpsid());
                    //数据不为空
                    if (corpsBean!=null) {
                        ImageLoader.setImagePhoto(corpsBean.getIcon(),civ_game_ranking_item_icon);
                        //跳转到战队详情
                        civ_game_ranking_item_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click passes the team's syscorpsid to the team detail
                                // screen.
                                UtilsNextActivity.toNextActivity(getActivity(), CommonTeamDetailsActivity.class, corpsBean.getSyscorpsid());
                            }
                        });

                        tv_game_ranking_item_name.setText(corpsBean.getNick());
                        if (pos < tagScore.length) {
                            tv_game_ranking_item_ranking.setImageResource(tagScore[pos]);
                        } else {
                            tv_game_ranking_item_ranking.setImageDrawable(null);
                        }
                        tv_game_ranking_item_win.setText(item.getWin());
                        tv_game_ranking_item_lose.setText(item.getLose());
                        tv_game_ranking_item_score.setText(item.getScore());

                    } else {
                        // RecyclerView reuses rows, so every view and the click listener are reset
                        // here. Otherwise a row with no matching team would show the previous
                        // team's data and open that team's page.
                        civ_game_ranking_item_icon.setImageDrawable(null);
                        civ_game_ranking_item_icon.setOnClickListener(null);
                        tv_game_ranking_item_name.setText("");
                        tv_game_ranking_item_ranking.setImageDrawable(null);
                        tv_game_ranking_item_win.setText("");
                        tv_game_ranking_item_lose.setText("");
                        tv_game_ranking_item_score.setText("");
                    }
                }
            });

        }
    }
}
