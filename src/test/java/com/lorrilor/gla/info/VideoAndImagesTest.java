/*
 * Robolectric tests open the recorded-video, live-match and image-viewer screens straight from
 * intents, after StandIn.launch, and check what each one shows or whether it closes. Screens.open
 * gets the extra key and a video id: v307 is a record, v308 a live match and v999 a record with no
 * video. The image test builds a bare Activity and asks ShowImages to open page 2 of three paths.
 * It then opens the intent that activity recorded as started.
 */
package com.lorrilor.gla.info;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.imageloader.ShowImages;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.activity.LookImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recorded video, live match, full-screen images. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndImagesTest {

    @Test
    public void recordShowsItemCommentsAndAnUnsetFavourite() {
        StandIn.launch();
        InfoVideoRecordDetailsActivity a = Screens.open(InfoVideoRecordDetailsActivity.class, "record", "v307");
        TextView title = a.findViewById(R.id.tv_info_news_video_record_details_title);
        // The title is empty until the record loads, so a non-empty title is the signal to go on.
        StandIn.await("record loaded", () -> !title.getText().toString().isEmpty());
        assertEquals("北京猎鹰 VS 武汉星辰 比赛回放", title.getText().toString());
        RecyclerView comments = a.findViewById(R.id.recyclerview_info_news_video_record_details_pinglun);
        // Screens.laidOut counts the comment rows of the list; five are expected for v307.
        assertEquals(5, Screens.laidOut(comments));
        // The collect button must keep the unset favourite icon; this is checked through the
        // resource id its background was created from.
        assertEquals(R.mipmap.info_shouchang, shadowOf(a.findViewById(R.id.btn_info_news_video_record_details_shoucang)
                .getBackground()).getCreatedFromResId());
    }

    @Test
    public void recordWithoutVideoClosesSayingSo() {
        StandIn.launch();
        InfoVideoRecordDetailsActivity a = Screens.open(InfoVideoRecordDetailsActivity.class, "record", "v999");
        // v999 has no video, so the screen must show the toast and already be finishing.
        StandIn.awaitToast("无视频资源");
        assertTrue(a.isFinishing());
    }

    @Test
    public void liveShowsTeamsFromLocalTablesAndClosesWithoutId() {
        StandIn.launch();
        InfoVideoLiveDetailsActivity a = Screens.open(InfoVideoLiveDetailsActivity.class, "live", "v308");
        TextView home = a.findViewById(R.id.tv_infovideo_live_zhudui_name);
        StandIn.await("live loaded", () -> !home.getText().toString().isEmpty());
        assertEquals("上海龙腾", home.getText().toString());
        RecyclerView members = a.findViewById(R.id.recyclerview_infovideo_live_zhudui_corp);
        assertTrue(members.getAdapter().getItemCount() > 0);

        // With the id under the key other instead of live, the screen gets no id and must finish
        // at once.
        assertTrue(Screens.open(InfoVideoLiveDetailsActivity.class, "other", "v308").isFinishing());
    }

    @Test
    public void imagesOpenFullScreenAtTheGivenPage() {
        StandIn.launch();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new ShowImages(from, new String[]{"a.png", "b.png", "c.png"}).lookImages(2);
        // The intent ShowImages started from the host activity is read back from that activity's
        // shadow and opened.
        LookImagesActivity a = StandIn.open(shadowOf(from).getNextStartedActivity());
        ViewPager pager = a.findViewById(R.id.lookimg_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the third image, c.png, out of the three pages.
        assertEquals(2, pager.getCurrentItem());
    }
}
