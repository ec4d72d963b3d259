/*
 * Community page: embeds a ConversationListFragment in the framelayout_community container and
 * offers three entries, each of which opens an activity. initData runs from onViewCreated and
 * places a new list fragment in the container. The xUtils @Event annotation binds clicks on the
 * three rows, which are routed by view id to CommunityYueZhanActivity, CommunityCropsActivity or
 * CommunityFriendsActivity.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.view.activity.CommunityCropsActivity;
import com.lorrilor.gla.view.activity.CommunityFriendsActivity;
import com.lorrilor.gla.view.activity.CommunityYueZhanActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 主页面-休闲                              Fragment-社区
 */
@ContentView(R.layout.fragment_main_community)
public class MainCommunityFragment extends BaseFragment {
    @ViewInject(R.id.rl_community_nomessage)
    private RelativeLayout relativeLayoutNoMessage;
    @ViewInject(R.id.framelayout_community)
    private FrameLayout frameLayout;
    /**
     * Created anew on each initData. replace removes whatever fragment the container held, so
     * recreating the view does not stack conversation lists.
     */
    ConversationListFragment conversationListFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        conversationListFragment = new ConversationListFragment();

        // The transaction uses getChildFragmentManager, the manager for this fragment's children. The
        // container id comes from this fragment's layout. commit only schedules the replace, so the
        // list appears after the transaction runs on the main thread.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framelayout_community, conversationListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    /**
     * Only the three ids in the annotation are routed here. A case is reached only if its id is
     * also in this list.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.rl_community_yuezhan, R.id.rl_community_crops, R.id.rl_community_friends})
    private void onClick(View view) {

        // Each branch starts its activity from the host activity returned by getActivity.
        switch (view.getId()) {

            case R.id.rl_community_yuezhan:
                UtilsJump.jump2Act(getActivity(), CommunityYueZhanActivity.class);
                break;
            case R.id.rl_community_crops:
                UtilsJump.jump2Act(getActivity(), CommunityCropsActivity.class);
                break;
            case R.id.rl_community_friends:
                UtilsJump.jump2Act(getActivity(), CommunityFriendsActivity.class);
                break;
        }
    }
}
