/*
 * Shows every team from the local database in two linked views: a ViewPager of large pages with a
 * scaling transformer and a Gallery strip below it. A drag on the pager sets fromTop, so page
 * changes then move the Gallery selection; a Gallery click clears it and moves the pager. When a
 * drag comes to rest on the first or last page, the pager jumps to the other end, so the list
 * seems to wrap around.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.model.adapter.TeamIntroduceAdapter;
import com.lorrilor.gla.model.adapter.TeamIntroductSimpleAdapter;
import com.lorrilor.gla.view.widget.vploophelp.ScaleInTransformer;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_game_team)
public class GameTeamFragment extends BaseFragment {
    private static final String BUNDLE_TITLE = "title";
    @ViewInject(R.id.id_viewpager)
    private ViewPager viewPagerIntroduce;
    @ViewInject(R.id.gallery)
    private Gallery gallery;

    public static GameTeamFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        GameTeamFragment fragment = new GameTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
    }

    private TeamIntroductSimpleAdapter teamIntroductSimpleAdapter;

    private void initDate() {
        SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();
        final List<SysCorpsBean> sysCorpsBeanList = sysCorpsListDao.getAllSysCorpsList();
        // The margin between pages is given in pixels, not dp.
        viewPagerIntroduce.setPageMargin(43);
        // Keeps two pages on each side of the current one alive, so the scaling transformer has
        // neighbours to draw.
        viewPagerIntroduce.setOffscreenPageLimit(2);

        viewPagerIntroduce.setAdapter(new TeamIntroduceAdapter(sysCorpsBeanList));
        viewPagerIntroduce.setPageTransformer(true, new ScaleInTransformer());
        teamIntroductSimpleAdapter = new TeamIntroductSimpleAdapter(getActivity(), sysCorpsBeanList, viewPagerIntroduce);
        gallery.setAdapter(teamIntroductSimpleAdapter);

        viewPagerIntroduce.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The Gallery follows the pager only when a drag started the change; after a
                // Gallery click fromTop is false, so the change does not loop back to the Gallery.
                if (fromTop) {
                    gallery.setSelection(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("","------->"+state);
                // State 1 is dragging and 0 is idle; any drag turns on syncing to the Gallery.
                if (state==1){
                    fromTop=true;
                }

                // A drag that settles on the first page jumps to the last; for example, with 5
                // teams, ending on item 0 moves to item 4, and ending on item 4 moves to item 0.
                if (preState==1&&state==0 &&viewPagerIntroduce.getCurrentItem()==0){
                    viewPagerIntroduce.setCurrentItem(sysCorpsBeanList.size()-1);
                }else if (preState==1&&state==0 &&viewPagerIntroduce.getCurrentItem()==sysCorpsBeanList.size()-1){
                    viewPagerIntroduce.setCurrentItem(0);
                }
                // Keeps this state so that the next call can tell when a drag has just come to
                // rest.
                preState=state;
            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fromTop = false;
                // The modulo maps a Gallery position onto a page index; for example, position 7
                // with 5 teams gives page 2.
                viewPagerIntroduce.setCurrentItem(position % sysCorpsBeanList.size());
            }
        });
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection moves the pager to the raw position without the modulo and without
                // changing fromTop.
                viewPagerIntroduce.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Starts false, is set by a pager drag and is cleared by a Gallery click.
     */
    boolean fromTop;
    /**
     * The pager's previous scroll state, starting at 0 (idle).
     */
    int preState;

}
