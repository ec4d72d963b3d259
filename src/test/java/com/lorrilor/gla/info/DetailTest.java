/*
 * Robolectric tests for the news detail screen and its reply screen, run against the server behind
 * StandIn. They check the item shown, comment paging, likes, favourites, comments, sharing and
 * reply threads. Each test starts the app with StandIn.launch or signs in through Screens.main. It
 * then opens the detail screen for one news id through news. Each step that reaches the server is
 * followed by a wait on a view, a toast, the server's seed lists or its log, so assertions run
 * only after the response has been applied.
 */
package com.lorrilor.gla.info;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.model.adapter.InfoNewsDetailsAdapter;
import com.lorrilor.gla.model.adapter.InfoNewsReplyAdapter;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InfoNewsReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** News detail, like, favourite, comment, share, comment like, replies. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Opens the detail screen with the id under the "imgtxt" extra. It blocks until the title is
     * non-empty, taken as the sign that the detail request came back, so callers can read any
     * detail field straight away.
     */
    private static InfoNewsDetailsActivity news(String id) {
        InfoNewsDetailsActivity a = Screens.open(InfoNewsDetailsActivity.class, "imgtxt", id);
        StandIn.await("detail loaded", () -> !text(a, R.id.tv_info_news_details_title).isEmpty());
        return a;
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView comments(InfoNewsDetailsActivity a) {
        return a.findViewById(R.id.recyclerview_info_news_details_pinglun);
    }

    /**
     * Item n112 has 13 comments shown 10 per page. The first layout holds 10 rows, the first drag
     * to the bottom adds the other 3 (10 + 3 = 13), and a second drag finds nothing left and shows
     * a toast instead of rows.
     */
    @Test
    public void newsDetailShowsItemAndPagesCommentsByDrag() {
        StandIn.launch();
        InfoNewsDetailsActivity a = news("n112");
        assertEquals("总决赛门票预售今日开启", text(a, R.id.tv_info_news_details_title));
        // Only the unit suffix is checked, so any view count passes.
        assertTrue(text(a, R.id.tv_info_news_details_liulannumber).endsWith("次"));
        assertEquals("13条", text(a, R.id.tv_info_news_details_pinglunnumber));
        // Screens.laidOut counts the child views after a 480 by 800 layout of the window, not the
        // adapter's item count.
        assertEquals(10, Screens.laidOut(comments(a)));

        ScrollView scroll = a.findViewById(R.id.scrollview_info_news_details);
        Screens.dragToBottom(scroll);
        StandIn.await("second page", () -> Screens.laidOut(comments(a)) == 13);
        Screens.dragToBottom(scroll);
        StandIn.awaitToast("没有更多了");
    }

    /**
     * Checks the nested reply list of the first comment with three or more replies. A second bind
     * must leave one item decoration, each reply row must be as wide as the nested list, and only
     * the third row shows the more-replies view.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void replyRowsFillTheirListAndOnlyTheThirdSaysMore() {
        StandIn.launch();
        InfoNewsDetailsActivity a = news("n112");
        InfoNewsDetailsAdapter adapter = (InfoNewsDetailsAdapter) comments(a).getAdapter();
        int at = 0;
        // If no comment has three replies, get runs past the end and throws
        // IndexOutOfBoundsException.
        while (adapter.getPllistBeanList().get(at).getReplylist().size() < 3) {
            at++;
        }
        RecyclerView inner = Screens.row(comments(a), at).findViewById(R.id.recyclerview_item_info_news_details_childpinglun);
        ((RecyclerView.Adapter) adapter).bindViewHolder(comments(a).findViewHolderForAdapterPosition(at), at);
        assertEquals(1, inner.getItemDecorationCount());
        Screens.layout(inner);
        for (int i = 0; i < 3; i++) {
            View reply = inner.findViewHolderForAdapterPosition(i).itemView;
            // For i = 0 and 1 the more-replies view must be GONE, for i = 2 VISIBLE.
            assertEquals("row " + i, i == 2 ? View.VISIBLE : View.GONE,
                    reply.findViewById(R.id.tv_item_info_morereply).getVisibility());
            assertEquals(inner.getWidth(), reply.getWidth());
        }
    }

    /**
     * With nobody signed in, tapping like, favourite or send must each bring up a dialog.
     */
    @Test
    public void likeFavouriteAndCommentNeedLoginFirst() {
        StandIn.launch();
        InfoNewsDetailsActivity a = news("n104");
        for (int id : new int[]{R.id.img_info_news_details_zan, R.id.btn_info_news_details_shoucang,
                R.id.btn_info_news_details_send}) {
            StandIn.tap(a.findViewById(id));
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            // If a later tap showed no new dialog, getLatestDialog would return this dismissed one
            // and isShowing would fail.
            d.dismiss();
        }
    }

    @Test
    public void likeCountsOnceAndFavouriteToggles() {
        Screens.main("13800000002", "abcdef");
        InfoNewsDetailsActivity a = news("n105");
        // Strips the suffix to get the count, e.g. "7人赞过" gives 7, so the next wait expects
        // "8人赞过".
        int praise = Integer.parseInt(text(a, R.id.tv_info_news_details_zannumber).replace("人赞过", ""));
        StandIn.tap(a.findViewById(R.id.img_info_news_details_zan));
        StandIn.await("liked", () -> text(a, R.id.tv_info_news_details_zannumber).equals((praise + 1) + "人赞过"));
        // A second like must not raise the count again; it only shows a toast.
        StandIn.tap(a.findViewById(R.id.img_info_news_details_zan));
        StandIn.awaitToast("您已经点过赞");

        StandIn.tap(a.findViewById(R.id.btn_info_news_details_shoucang));
        StandIn.awaitToast("收藏成功");
        // The favourite is read from the server's record of user u1002 by matching each collected
        // map's id key.
        assertTrue(Screens.user("u1002").collections.stream().anyMatch(m -> "n105".equals(m.get("id"))));
        StandIn.tap(a.findViewById(R.id.btn_info_news_details_shoucang));
        StandIn.awaitToast("已取消收藏");
        assertTrue(Screens.user("u1002").collections.stream().noneMatch(m -> "n105".equals(m.get("id"))));
    }

    /**
     * A comment of only spaces is refused with a toast. A real comment must clear the input,
     * appear as row 0 and be stored on the server under zxid n102.
     */
    @Test
    public void commentIsRefusedWhenBlankAndOtherwisePutOnTop() {
        Screens.main("13800000002", "abcdef");
        InfoNewsDetailsActivity a = news("n102");
        EditText input = a.findViewById(R.id.et_info_news_details_input);
        input.setText("   ");
        StandIn.tap(a.findViewById(R.id.btn_info_news_details_send));
        StandIn.awaitToast("评论内容为空");

        input.setText("阵容很强");
        StandIn.tap(a.findViewById(R.id.btn_info_news_details_send));
        StandIn.awaitToast("评论成功");
        assertEquals("", input.getText().toString());
        View row = Screens.row(comments(a), 0);
        assertEquals("阵容很强", ((TextView) row.findViewById(R.id.tv_item_info_news_details_context)).getText().toString());
        assertTrue(StandIn.server().state().seedList("information", "comments").stream()
                .anyMatch(c -> "n102".equals(c.get("zxid")) && "阵容很强".equals(c.get("content"))));
    }

    /**
     * The title bar image opens a share popup. Each pick shows an AlertDialog whose positive
     * button gives the success toast and whose negative button gives the cancel toast, tried on
     * two targets.
     */
    @Test
    public void shareSendsTitleAndLinkAndTellsTheOutcome() throws Exception {
        StandIn.launch();
        InfoNewsDetailsActivity a = news("n103");
        a.findViewById(R.id.img_right_titleimage).performClick();
        popup(a).getContentView().findViewById(R.id.ll_pop_share_weixinpengyou).performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.awaitToast("分享成功啦");

        a.findViewById(R.id.img_right_titleimage).performClick();
        popup(a).getContentView().findViewById(R.id.ll_pop_share_qqhaoyou).performClick();
        share = (AlertDialog) ShadowDialog.getLatestDialog();
        share.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.awaitToast("分享取消了");
    }

    /**
     * Reads the screen's private field "win" by reflection and asserts the popup is showing before
     * its content view is clicked.
     */
    private static PopupWindow popup(InfoNewsDetailsActivity a) throws Exception {
        Field f = InfoNewsDetailsActivity.class.getDeclaredField("win");
        f.setAccessible(true);
        PopupWindow win = (PopupWindow) f.get(a);
        assertTrue(win.isShowing());
        return win;
    }

    /**
     * Row 1's counter must grow by one, e.g. 4 to 5, and a second tap shows a toast.
     */
    @Test
    public void commentLikeCountsOnce() {
        StandIn.launch();
        InfoNewsDetailsActivity a = news("n110");
        TextView zan = Screens.row(comments(a), 1).findViewById(R.id.tv_item_info_news_details_zan);
        int before = Integer.parseInt(zan.getText().toString());
        zan.performClick();
        // Row 1 is looked up again on each poll because Screens.row lays out and scrolls the list
        // anew, so the view read before the click is not reused.
        StandIn.await("comment liked", () -> ((TextView) Screens.row(comments(a), 1)
                .findViewById(R.id.tv_item_info_news_details_zan)).getText().toString().equals("" + (before + 1)));
        Screens.row(comments(a), 1).findViewById(R.id.tv_item_info_news_details_zan).performClick();
        StandIn.awaitToast("你已经顶过");
    }

    /**
     * New comments go on top, so after two posts row 0 holds 第2楼 and row 1 holds 第1楼. The like on
     * row 1 must reach the server's record for 第1楼 and set praise to 1.
     */
    @Test
    public void commentLikeAfterPostingGoesToThatComment() {
        Screens.main("13800000002", "abcdef");
        InfoNewsDetailsActivity a = news("n106");
        for (int n = 1; n <= 2; n++) {
            ((EditText) a.findViewById(R.id.et_info_news_details_input)).setText("第" + n + "楼");
            StandIn.tap(a.findViewById(R.id.btn_info_news_details_send));
            // Copied into an effectively final local for the lambda. The count equals n only while
            // n106 starts with no comments.
            int rows = n;
            StandIn.await("comment " + n, () -> comments(a).getAdapter().getItemCount() == rows);
        }
        Screens.row(comments(a), 1).findViewById(R.id.tv_item_info_news_details_zan).performClick();
        StandIn.await("first comment liked", () -> StandIn.server().state().seedList("information", "comments").stream()
                .anyMatch(c -> "n106".equals(c.get("zxid")) && "第1楼".equals(c.get("content")) && "1".equals(c.get("praise"))));
    }

    @Test
    public void replyThreadPagesAndTakesReplies() {
        Screens.main("13800000001", "123456");
        InfoNewsDetailsActivity a = news("n112");
        Screens.dragToBottom(a.findViewById(R.id.scrollview_info_news_details));
        // The drag loads the second page, so all 13 comments, pl5001 among them, are in the
        // adapter.
        StandIn.await("all comments", () -> comments(a).getAdapter().getItemCount() == 13);
        int at = 0;
        // Searches by plid rather than position; if pl5001 is absent, get throws
        // IndexOutOfBoundsException.
        while (!"pl5001".equals(((InfoNewsDetailsAdapter) comments(a).getAdapter()).getPllistBeanList().get(at).getPlid())) {
            at++;
        }
        Screens.row(comments(a), at).findViewById(R.id.ll_item_info_news_details).performClick();
        Intent i = Screens.awaitOpens(a, InfoNewsReplyActivity.class);
        InfoNewsReplyActivity r = StandIn.open(i);
        RecyclerView replies = r.findViewById(R.id.recyclerView_info_newsreply);
        // Replies come 20 per page; the next drag brings the last 2, for 22 in all.
        StandIn.await("replies", () -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 20);
        Screens.dragToBottom(r.findViewById(R.id.scrollView_info_news_reply));
        StandIn.await("more replies", () -> replies.getAdapter().getItemCount() == 22);

        EditText input = r.findViewById(R.id.et_info_news_reply_input);
        StandIn.tap(r.findViewById(R.id.btn_info_news_reply_send));
        StandIn.awaitToast("请输入内容");
        // Tapping reply row 1 makes the input a reply to that row's author: the hint becomes the
        // prefix plus that row's nick.
        Screens.row(replies, 1).performClick();
        assertEquals("回复：" + ((InfoNewsReplyAdapter) replies.getAdapter()).getReplyListBeanList().get(1).getNick(),
                input.getHint().toString());
        input.setText("说得对");
        StandIn.tap(r.findViewById(R.id.btn_info_news_reply_send));
        StandIn.await("reply shown", () -> replies.getAdapter().getItemCount() == 23);
        // After a successful send the hint goes back to its default text.
        assertEquals("来说两句把", input.getHint().toString());
    }

    /**
     * With nobody signed in, the server refuses a reply to row 0 of n101. The list keeps its size
     * and the input keeps its text.
     */
    @Test
    public void refusedReplyAddsNoRow() {
        StandIn.launch();
        InfoNewsDetailsActivity a = news("n101");
        Screens.row(comments(a), 0).findViewById(R.id.ll_item_info_news_details).performClick();
        InfoNewsReplyActivity r = StandIn.open(Screens.awaitOpens(a, InfoNewsReplyActivity.class));
        RecyclerView replies = r.findViewById(R.id.recyclerView_info_newsreply);
        StandIn.await("replies", () -> replies.getAdapter() != null);
        int before = replies.getAdapter().getItemCount();
        // The log size before sending marks where this send's lines begin, so the wait ignores
        // failures logged earlier.
        int sent = StandIn.server().state().log().size();
        ((EditText) r.findViewById(R.id.et_info_news_reply_input)).setText("游客回复");
        StandIn.tap(r.findViewById(R.id.btn_info_news_reply_send));
        StandIn.await("refused", () -> StandIn.server().state().log().subList(sent, StandIn.server().state().log().size())
                .stream().anyMatch(l -> l.contains("information_pinglunreply fail")));
        Screens.layout(replies);
        assertEquals(before, replies.getAdapter().getItemCount());
        assertEquals("游客回复", ((EditText) r.findViewById(R.id.et_info_news_reply_input)).getText().toString());
    }
}
