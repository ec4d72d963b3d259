/*
 * Robolectric tests cover the collection screen, using a user seeded with video v301 and news item
 * n102. Rows are built straight from the list adapter and clicked through their
 * ll_common_my_info_item view. The right title button enters delete mode, where row clicks mark
 * items and the tv_my_collection_text button deletes them. The list must then reload to match the
 * server.
 */
package com.lorrilor.gla.my;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.activity.MyCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Json;
import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The collection list, opening an item and deleting marked items. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Each call inflates a new row view from the adapter, so its click handler sees position i.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list).findViewById(R.id.ll_common_my_info_item);
    }

    /** The user's collection screen, showing a video and a news item. */
    private static MyCollectionActivity collection(User u) {
        // The video is row 0 and the news item row 1, which the tests below rely on.
        u.collections.add(Json.obj("id", "v301"));
        u.collections.add(Json.obj("id", "n102"));
        MyCollectionActivity a = My.click(My.tab(u), R.id.ll_my_collection);
        ListView list = a.findViewById(R.id.lv_common);
        StandIn.await("collection", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return a;
    }

    @Test
    public void listOpenAndDelete() {
        User u = My.fresh("收藏家");
        MyCollectionActivity a = collection(u);
        ListView list = a.findViewById(R.id.lv_common);
        View video = list.getAdapter().getView(0, null, list);
        assertEquals("北京猎鹰 VS 武汉星辰 比赛回放",
                ((TextView) video.findViewById(R.id.tv_common_my_info_item_video_title)).getText().toString());

        // Outside delete mode a click opens the item; a video opens the record screen with its id
        // under the key record.
        row(list, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(InfoVideoRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("v301", open.getStringExtra("record"));

        StandIn.tap(a.findViewById(R.id.tv_right_title));
        row(list, 0).performClick();
        row(list, 0).performClick(); // marked, then unmarked: 删除 deletes nothing
        StandIn.tap(a.findViewById(R.id.tv_my_collection_text));
        // Marking row 1, the news item, and tapping delete must leave only v301 in both the list
        // and the server.
        row(list, 1).performClick();
        StandIn.tap(a.findViewById(R.id.tv_my_collection_text));
        StandIn.await("reloaded", () -> list.getAdapter().getCount() == 1);
        assertEquals(1, u.collections.size());
        assertEquals("v301", u.collections.get(0).get("id"));
    }

    @Test
    public void deleteAllWithNothingMarked() {
        User u = My.fresh("全删");
        MyCollectionActivity a = collection(u);
        ListView list = a.findViewById(R.id.lv_common);
        StandIn.tap(a.findViewById(R.id.tv_right_title));
        TextView button = a.findViewById(R.id.tv_my_collection_text);
        // With nothing marked the button reads 全部删除, and tapping it must empty both the list and
        // the server collection.
        assertEquals("全部删除", button.getText().toString());
        StandIn.tap(button);
        StandIn.await("emptied", () -> list.getAdapter().getCount() == 0);
        assertTrue(u.collections.isEmpty());
    }
}
