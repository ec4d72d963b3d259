/*
 * Robolectric tests for the recommended feed on the main screen and its banner. The feed list is
 * read straight from MainActivity, refreshed and paged through Screens, and compared with the
 * server's informations seed list. Banner tests turn the ConvenientBanner's ViewPager to a page
 * and click the page in view. They then check which screen starts and with which extra. Seed lists
 * are changed in place and restored in finally blocks.
 */
package com.lorrilor.gla.info;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.activity.MallDetailsActivity;
import com.lorrilor.gla.view.activity.TeamVotingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recommended feed, banners. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Test
    public void feedLoadsRefreshesAndPagesByTime() {
        MainActivity main = Screens.main();
        PullLoadMoreRecyclerView list = main.findViewById(R.id.recycler_info_recomment);
        Screens.awaitRows(list, 2);
        int first = Screens.rows(list);
        assertTrue(bannerPages(main).getAdapter().getCount() > 0);

        Screens.pullDown(list);
        Screens.awaitSettled(list);
        // A refresh must not change the count, so it replaces rows rather than adding to them.
        assertEquals(first, Screens.rows(list));
        // Pulls up until a pull adds nothing. With 5 rows, shown becomes 5 and the pull gives 9; 5
        // < 9 loops, shown becomes 9, the pull leaves 9, and 9 < 9 ends the loop.
        for (int shown = 0; shown < Screens.rows(list); ) {
            shown = Screens.rows(list);
            Screens.pullUp(list);
            Screens.awaitSettled(list);
        }
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < Screens.rows(list); i++) {
            // A row holds a news title or a video title; rows with neither add nothing.
            for (int id : new int[]{R.id.tv_item_news_title, R.id.tv_item_video_title}) {
                TextView title = Screens.row(list.getRecyclerView(), i).findViewById(id);
                if (title != null) {
                    cards.add(title.getText().toString());
                }
            }
        }
        List<String> seeded = new ArrayList<>();
        StandIn.server().state().seedList("information", "informations").forEach(m -> seeded.add((String) m.get("title")));
        Collections.sort(cards);
        Collections.sort(seeded);
        // Sorting ignores order but keeps counts, so each seeded title must appear exactly once in
        // the feed.
        assertEquals(seeded, cards);
    }

    @Test
    public void moreBeforeAnyItemSaysNoMore() {
        List<Map<String, Object>> items = StandIn.server().state().seedList("information", "informations");
        List<Map<String, Object>> kept = new ArrayList<>(items);
        items.clear();
        try {
            MainActivity main = Screens.main();
            PullLoadMoreRecyclerView list = main.findViewById(R.id.recycler_info_recomment);
            // Two rows appear even with no items, so those rows do not come from the items. A
            // pull-up then shows the no-more toast.
            Screens.awaitRows(list, 2);
            Screens.pullUp(list);
            StandIn.awaitToast("没有了，亲");
        } finally {
            items.addAll(kept);
        }
    }

    @Test
    public void bannersOpenTheirScreenByType() {
        MainActivity main = Screens.main();
        Screens.awaitRows(main.findViewById(R.id.recycler_info_recomment), 2);
        Class<?>[] expected = {InfoNewsDetailsActivity.class, InfoVideoLiveDetailsActivity.class,
                InfoVideoRecordDetailsActivity.class, MallDetailsActivity.class, DaShangDetailsUnPlayActivity.class,
                TeamVotingActivity.class};
        String[] keys = {"imgtxt", "live", "record", "mall_to_details", "bocai_to_unplay", "vote"};
        String[] ids = {"n112", "v308", "v307", "gd1001", "g202612191", "vote2026"};
        // Index i must start expected[i] with ids[i] under keys[i]. For example, index 4 opens
        // DaShangDetailsUnPlayActivity with g202612191 under bocai_to_unplay.
        assertEquals(6, bannerPages(main).getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            clickBanner(main, i);
            assertEquals(ids[i], Screens.awaitOpens(main, expected[i]).getStringExtra(keys[i]));
        }
    }

    @Test
    public void bannerAfterARefreshOpensThePageTapped() {
        MainActivity main = Screens.main();
        PullLoadMoreRecyclerView list = main.findViewById(R.id.recycler_info_recomment);
        Screens.awaitRows(list, 2);
        List<Map<String, Object>> banners = StandIn.server().state().seedList("information", "banners");
        // The banners are reversed only for the refresh's request and put back in finally. The tap
        // on page 0 must then still open n112.
        Collections.reverse(banners);
        try {
            Screens.pullDown(list);
            Screens.awaitSettled(list);
        } finally {
            Collections.reverse(banners);
        }
        clickBanner(main, 0);
        assertEquals("n112", Screens.awaitOpens(main, InfoNewsDetailsActivity.class).getStringExtra("imgtxt"));
    }

    @Test
    public void bannerOfAVanishedMatchToastsDes() {
        MainActivity main = Screens.main();
        Screens.awaitRows(main.findViewById(R.id.recycler_info_recomment), 2);
        List<Map<String, Object>> matches = StandIn.server().state().seedList("game", "matches");
        List<Map<String, Object>> kept = new ArrayList<>(matches);
        // Removes the match that banner 4 points to, so opening it must end in the toast.
        matches.removeIf(m -> "g202612191".equals(m.get("sysgameid")));
        try {
            clickBanner(main, 4);
            StandIn.awaitToast("比赛不存在");
        } finally {
            matches.clear();
            matches.addAll(kept);
        }
    }

    private static ViewPager bannerPages(MainActivity main) {
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner_info_recomment_banner);
        // Takes the banner's first child as its ViewPager; the cast fails if another view comes
        // first.
        return (ViewPager) banner.getChildAt(0);
    }

    /** Turns the banner to a page and taps the page shown. */
    private static void clickBanner(MainActivity main, int position) {
        ViewPager pages = bannerPages(main);
        // Without smooth scrolling, the scroll offset lands on the page at once, before the layout
        // below.
        pages.setCurrentItem(position, false);
        Screens.layout(pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // ViewPager keeps neighbouring pages as children, so child order does not follow page
            // order. The page whose left edge equals the scroll offset is the one in view, e.g.
            // page 2 sits at left 960 when pages are 480 wide and scrollX is 960.
            if (page.getLeft() == pages.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached when no child lines up with the scroll offset.
        throw new AssertionError("no banner page " + position);
    }
}
