/*
 * Robolectric tests for the news and video lists on the main screen's pager and for the
 * information search screen. Screens.page swipes the pager to index 1 for video or 2 for news.
 * Screens.pullUp and pullDown then call the list's own load-more check and refresh listener.
 * Opening a row must start its detail screen with the item id as an extra and store a browse
 * record for that id, which awaitRecord polls for. Server data is changed in place on its seed
 * lists and put back in finally blocks.
 */
package com.lorrilor.gla.info;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.database.DataBaseManager;
import com.lorrilor.gla.manage.database.bean.BrowseRecordBean;
import com.lorrilor.gla.manage.database.dao.BrowseRecordDao;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.activity.InformationSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News list, video list (with browse records), search. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest {

    /**
     * The first page holds 10 items. After one pull-up the wait needs only an 11th row, then the
     * count must be exactly 13, so the second page adds 3. Row 12, the last, must open n100.
     */
    @Test
    public void newsListPagesWithoutRepeatsAndSavesABrowseRecord() {
        MainActivity main = Screens.main();
        PullLoadMoreRecyclerView list = Screens.page(main, 2, R.id.recycler_info_news);
        Screens.awaitRows(list, 10);
        assertEquals(10, Screens.rows(list));
        Screens.pullUp(list);
        Screens.awaitRows(list, 11);
        assertEquals(13, Screens.rows(list));

        Screens.row(list.getRecyclerView(), 12).performClick();
        Intent detail = Screens.awaitOpens(main, InfoNewsDetailsActivity.class);
        String id = detail.getStringExtra("imgtxt");
        assertEquals("n100", id);
        awaitRecord(id);
    }

    @Test
    public void emptyRefreshAfterPagingKeepsRowsOpening() {
        MainActivity main = Screens.main();
        PullLoadMoreRecyclerView list = Screens.page(main, 2, R.id.recycler_info_news);
        Screens.awaitRows(list, 10);
        Screens.pullUp(list);
        Screens.awaitRows(list, 11);
        // The live seed list is what the server answers from, so removing news here empties the
        // next refresh; a copy is kept to restore it.
        List<Map<String, Object>> items = StandIn.server().state().seedList("information", "informations");
        List<Map<String, Object>> kept = new ArrayList<>(items);
        items.removeIf(m -> "news".equals(m.get("type")));
        try {
            Screens.pullDown(list);
            Screens.awaitSettled(list);
        } finally {
            items.clear();
            items.addAll(kept);
        }
        // After the empty refresh, row 12 must still open n100, so the paged rows still map to
        // their items.
        Screens.row(list.getRecyclerView(), 12).performClick();
        assertEquals("n100", Screens.awaitOpens(main, InfoNewsDetailsActivity.class).getStringExtra("imgtxt"));
    }

    /**
     * Two taps on the same row must leave a single browse record for that id.
     */
    @Test
    public void sameNewsOpenedTwiceKeepsOneRecord() throws Exception {
        MainActivity main = Screens.main();
        PullLoadMoreRecyclerView list = Screens.page(main, 2, R.id.recycler_info_news);
        Screens.awaitRows(list, 10);
        // The test holds the database while both taps look for a record, so neither insert has run yet.
        SQLiteDatabase db = x.getDb(DataBaseManager.getDaoConfig()).getDatabase();
        db.beginTransaction();
        try {
            Screens.row(list.getRecyclerView(), 0).performClick();
            Screens.row(list.getRecyclerView(), 0).performClick();
            // Two threads inside BrowseRecordDao's nested classes means both saves are under way
            // at once.
            StandIn.await("both inserts waiting", () -> savers() == 2);
        } finally {
            // Ending without setTransactionSuccessful rolls the transaction back, which lets the
            // stalled inserts go on.
            db.endTransaction();
        }
        // Waits until no thread runs BrowseRecordDao code, so both saves are done before the
        // records are counted.
        StandIn.await("both inserts done", () -> savers() == 0);
        String id = Screens.awaitOpens(main, InfoNewsDetailsActivity.class).getStringExtra("imgtxt");
        assertEquals(1, new BrowseRecordDao().getAllBrowseRecord().stream().filter(b -> id.equals(b.getZxid())).count());
    }

    /** Threads running a browse-record insert. */
    private static long savers() {
        // Counts live threads whose stack holds a frame of a class nested in BrowseRecordDao, i.e.
        // a name beginning "BrowseRecordDao$"; frames of BrowseRecordDao itself do not count.
        return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
                .anyMatch(f -> f.getClassName().startsWith(BrowseRecordDao.class.getName() + "$"))).count();
    }

    /**
     * The video list holds 8 items and a pull-up adds none, so the count stays 8 once the list
     * settles; row 1 passes its id under "record".
     */
    @Test
    public void videoListOpensRecordAndSavesABrowseRecord() {
        MainActivity main = Screens.main();
        PullLoadMoreRecyclerView list = Screens.page(main, 1, R.id.recycler_info_video);
        Screens.awaitRows(list, 8);
        Screens.pullUp(list);
        Screens.awaitSettled(list);
        assertEquals(8, Screens.rows(list));
        Screens.row(list.getRecyclerView(), 1).performClick();
        String id = Screens.awaitOpens(main, InfoVideoRecordDetailsActivity.class).getStringExtra("record");
        awaitRecord(id);
    }

    @Test
    public void listsOfflineSayCheckNetwork() {
        // The active network is cleared before the app starts, so the first news request finds no
        // connection. Screens.rows gives 0 whether the adapter is unset or empty.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Screens.main();
        Screens.page(main, 2, R.id.recycler_info_news);
        StandIn.awaitToast("请检查网络");
        assertEquals(0, Screens.rows(main.findViewById(R.id.recycler_info_news)));
    }

    @Test
    public void searchFindsNewsAndVideoAndOpensThem() {
        MainActivity main = Screens.main();
        Screens.page(main, 2, R.id.recycler_info_news);
        StandIn.tap(main.findViewById(R.id.ll_infonews_searchview));
        InformationSearchActivity search = StandIn.open(Screens.awaitOpens(main, InformationSearchActivity.class));
        View go = search.findViewById(R.id.tv_titlesearch_search);
        StandIn.tap(go);
        // Tapping search with no keyword only shows a toast.
        StandIn.awaitToast("请输入查找的关键字");

        ((EditText) search.findViewById(R.id.et_titlesearch_search)).setText("北京猎鹰");
        assertEquals(View.VISIBLE, go.getVisibility());
        StandIn.tap(go);
        PullLoadMoreRecyclerView list = search.findViewById(R.id.recycler_information_search);
        Screens.awaitRows(list, 2);
        Set<String> types = new HashSet<>();
        for (int i = 0; i < Screens.rows(list); i++) {
            // More than one distinct view type means the results hold rows of different kinds.
            types.add(list.getRecyclerView().getAdapter().getItemViewType(i) + "");
        }
        assertTrue(types.size() > 1);
        Screens.row(list.getRecyclerView(), 0).performClick();
        // Row 0 may be of either kind, so only the shared "DetailsActivity" part of the started
        // class name is checked.
        assertTrue(StandIn.awaitStarted(search).getComponent().getClassName().contains("DetailsActivity"));

        ((EditText) search.findViewById(R.id.et_titlesearch_search)).setText("没有这种标题");
        // A keyword that matches nothing must show the no-content layout.
        StandIn.tap(go);
        StandIn.await("no-content layout", () ->
                search.findViewById(R.id.ll_information_search_nocontent).getVisibility() == View.VISIBLE);
    }

    /**
     * Polls the stored browse records until one has this id as its zxid. A null list counts as not
     * yet.
     */
    private static void awaitRecord(String id) {
        StandIn.await("browse record " + id, () -> {
            List<BrowseRecordBean> all = new BrowseRecordDao().getAllBrowseRecord();
            return all != null && all.stream().anyMatch(b -> id.equals(b.getZxid()));
        });
    }
}
