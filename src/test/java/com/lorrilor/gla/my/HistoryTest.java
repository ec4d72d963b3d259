/*
 * Runs the browse-history flow under Robolectric: reading a news card must put it at the top of
 * the history list, tapping that row must reopen the same item by its "imgtxt" id, and cleaning
 * must empty both the list and the stored records. readFirstNews supplies the title and the start
 * intent that the first test compares against; the second test checks the no-data text when
 * nothing was read.
 */
package com.lorrilor.gla.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.database.dao.BrowseRecordDao;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Browse history filled by reading news, opened again, and cleared. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Taps the first news card of the recommend list and returns its title. */
    private static String readFirstNews(MainActivity main) {
        RecyclerView rv = ((PullLoadMoreRecyclerView) main.findViewById(R.id.recycler_info_recomment)).getRecyclerView();
        // The adapter must exist and hold more than the header at position 0; before that the loop
        // below would find no news row.
        StandIn.await("recommend list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int p = 1; p < adapter.getItemCount(); p++) { // 0 is the header
            // Holders are created and bound directly, so any position can be checked without
            // laying out or scrolling the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            View card = holder.itemView.findViewById(R.id.cardview_item_info_recomment_news);
            // Rows of other view types lack the news card and are skipped; the first position that
            // has one is used.
            if (card != null) {
                card.performClick();
                return ((TextView) holder.itemView.findViewById(R.id.tv_item_news_title)).getText().toString();
            }
        }
        throw new AssertionError("no news in the recommend list");
    }

    @Test
    public void readNewsShowsInHistoryThenClears() {
        StandIn.launch();
        MainActivity main = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String title = readFirstNews(main);
        // getNextStartedActivity takes the intent that the card click started; its "imgtxt" extra
        // is the item's id, compared later with the intent from the history row.
        String zxid = shadowOf(main).getNextStartedActivity().getStringExtra("imgtxt");
        StandIn.tap(main.findViewById(R.id.btn_main_my));
        Activity history = My.click(main, R.id.rl_my_record);
        ListView lv = history.findViewById(R.id.lv_common);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_mybrowserecord_title)).getText().toString());
        lv.performItemClick(row, 0, 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(InfoNewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(zxid, open.getStringExtra("imgtxt"));

        StandIn.tap(history.findViewById(R.id.tv_right_title));
        StandIn.tap(My.window(R.id.btn_my_browserecord_clean));
        // The adapter empties at once, while the database delete may land later, so it is polled;
        // a null result counts as empty.
        assertEquals(0, lv.getAdapter().getCount());
        StandIn.await("records deleted", () -> {
            List<?> left = new BrowseRecordDao().getAllBrowseRecord();
            return left == null || left.isEmpty();
        });
    }

    @Test
    public void emptyHistorySaysSo() {
        Activity history = My.click(My.tab(null, null), R.id.rl_my_record);
        assertEquals("您还没浏览过任何内容！", ((TextView) history.findViewById(R.id.tv_common_no_data)).getText().toString());
    }
}
