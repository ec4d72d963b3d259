/*
 * Checks the replies-to-me list and the comment detail. My.commentWithReply seeds a comment by one
 * fresh user, with one reply from another, directly into server state. The tests read that same
 * comment map afterwards to see what the app sent. The first test answers the reply from the list
 * popup; the second opens the detail and goes through praise, reply, the jump to the news item,
 * and delete.
 */
package com.lorrilor.gla.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.MyCommentReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Replies to me and the comment detail. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

    private static View firstRow(MyCommentReplyActivity a) {
        ListView lv = a.findViewById(R.id.lv_common);
        // The list fills from a server answer, so the adapter is polled until it has a row.
        StandIn.await("replies", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv.getAdapter().getView(0, null, lv);
    }

    private static MyCommentReplyActivity replies(User owner) {
        return My.click(My.tab(owner), R.id.rl_my_reply);
    }

    @Test
    public void replyToAReplyUnderMyOwnName() {
        User owner = My.fresh("楼主");
        User other = My.fresh("路人");
        // "n102" must be an id in the server's seeded informations, since commentWithReply takes
        // the title from that entry.
        Map<String, Object> root = My.commentWithReply(owner, other, "n102", "阵容不错", "同意楼主");
        MyCommentReplyActivity a = replies(owner);
        View row = firstRow(a);
        assertEquals("路人", ((TextView) row.findViewById(R.id.tv_my_commentreply_item_name)).getText().toString());
        assertEquals("同意楼主", ((TextView) row.findViewById(R.id.tv_my_commentreply_item_txt)).getText().toString());

        StandIn.tap(row.findViewById(R.id.tv_my_commentreply_item_reply));
        EditText input = (EditText) My.window(R.id.et_pop_comment_reply_content);
        StandIn.tap(My.window(R.id.btn_pop_comment_reply_send));
        // An empty reply is refused by toast before the real text is entered.
        StandIn.awaitToast("评论内容不能为空");
        input.setText("谢谢支持");
        StandIn.tap(My.window(R.id.btn_pop_comment_reply_send));
        StandIn.awaitToast("发送评论成功");
        List<Map<String, Object>> list = (List<Map<String, Object>>) root.get("replies");
        // A sent reply is appended to the root's replies, so the last entry is the new one; its
        // nick shows it went out under the owner.
        Map<String, Object> sent = list.get(list.size() - 1);
        assertEquals("谢谢支持", sent.get("content"));
        assertEquals("楼主", sent.get("nick"));
    }

    @Test
    public void commentDetailPraiseReplyOriginalAndDelete() {
        User owner = My.fresh("作者");
        Map<String, Object> root = My.commentWithReply(owner, My.fresh("读者"), "n103", "期待决赛", "一起加油");
        MyCommentReplyActivity a = replies(owner);
        firstRow(a).findViewById(R.id.ll_my_commentreply_item).performClick();
        Activity d = StandIn.open(StandIn.awaitStarted(a));
        assertEquals("期待决赛", ((TextView) d.findViewById(R.id.tv_my_reply_detail_context)).getText().toString());
        ListView lv = d.findViewById(R.id.lv_common);
        // The seeded comment has exactly one reply, so the detail list starts with one row.
        assertEquals(1, lv.getAdapter().getCount());

        TextView zan = d.findViewById(R.id.tv_my_reply_detail_zan);
        StandIn.tap(zan);
        StandIn.await("praised", () -> "1".equals(zan.getText().toString()));
        // A praise changes both the label and the server's comment to "1"; a second tap is refused
        // by toast.
        assertEquals("1", root.get("praise"));
        StandIn.tap(zan);
        StandIn.awaitToast("你已经顶过");

        StandIn.tap(d.findViewById(R.id.btn_my_reply_detail_send));
        StandIn.awaitToast("请输入内容");
        ((EditText) d.findViewById(R.id.et_my_reply_detail_input)).setText("谢谢");
        StandIn.tap(d.findViewById(R.id.btn_my_reply_detail_send));
        StandIn.await("reply shown", () -> lv.getAdapter().getCount() == 2);
        // The reply shows as a second row and is stored as the second entry of the root's replies.
        assertEquals(2, ((List<?>) root.get("replies")).size());

        StandIn.tap(d.findViewById(R.id.img_right_titleimage));
        StandIn.tap(My.window(R.id.btn_my_commentreply_details_seetext));
        Intent original = shadowOf(d).getNextStartedActivity();
        assertEquals(InfoNewsDetailsActivity.class.getName(), original.getComponent().getClassName());
        // The menu's see-text entry must open the news item the comment belongs to.
        assertEquals("n103", original.getStringExtra("imgtxt"));

        // The title menu is opened again to reach the delete entry.
        StandIn.tap(d.findViewById(R.id.img_right_titleimage));
        StandIn.tap(My.window(R.id.btn_my_commentreply_details_deletetext));
        StandIn.await("closed", d::isFinishing);
        // Deleting closes the screen and removes the comment map from the server's seeded
        // comments.
        assertFalse(StandIn.server().state().seedList("information", "comments").contains(root));
    }
}
