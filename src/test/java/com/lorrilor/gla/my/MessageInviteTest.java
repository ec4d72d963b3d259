/*
 * Covers three screens reached from the 我的 tab: a system message opening its detail and sharing to
 * Weibo, the message-notice tabs, and the invitation code. The invite test uses two fresh server
 * users and enters one's uuid as the other's inviter code. It then checks the server record, the
 * "invitecode" preference and the text shown when the share screen is opened again.
 */
package com.lorrilor.gla.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.MessageNotificationActivity;
import com.lorrilor.gla.view.activity.MySystemMessageDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System messages, message notices, invitation code and share. */
@RunWith(RobolectricTestRunner.class)
public class MessageInviteTest {

    @Test
    public void systemMessageOpensItsDetailAndShares() {
        Activity list = My.click(My.tab(My.fresh("看消息")), R.id.rl_my_message);
        ListView lv = list.findViewById(R.id.lv_my_systemmessage);
        // The row view is clicked directly, and the detail screen must start from that click.
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MySystemMessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = StandIn.open(next);
        StandIn.tap(detail.findViewById(R.id.tv_right_title));
        StandIn.tap(My.window(R.id.ll_pop_share_weibo));
        StandIn.awaitToast("微博点击监听");
    }

    @Test
    public void messageNoticesSwitchTabs() {
        StandIn.launch();
        Activity a = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), MessageNotificationActivity.class));
        // My.text finds the tab label by its text under the indicator; the 好友 tab must move the
        // pager to page 2.
        StandIn.tap(My.text(a.findViewById(R.id.tv_messagenotification_indicator), "好友"));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager_message_infomation)).getCurrentItem());
    }

    @Test
    public void enterInviterCodeShareAndSeeIt() {
        User inviter = My.fresh("邀请人");
        User u = My.fresh("新人");
        MainActivity main = My.tab(u);
        Activity a = My.click(main, R.id.rl_my_share);
        // A user's own invitation code is its uuid.
        assertEquals(u.uuid, ((TextView) a.findViewById(R.id.tv_my_yaoqingma_code)).getText().toString());

        StandIn.tap(a.findViewById(R.id.ll_myyaoqingma_share_weixinpengyou));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The share sheet's message must embed the code as yqNum=<uuid>, and confirming the sheet
        // must report success by toast.
        assertTrue(shadowOf(sheet).getMessage().toString().contains("yqNum=" + u.uuid));
        sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.awaitToast("WEIXIN 分享成功啦");

        StandIn.tap(a.findViewById(R.id.btn_my_yaoqingma_sure));
        // An empty code is refused with a toast; the same screen is then reused for the real code.
        StandIn.awaitToast("请输入邀请码");
        ((EditText) a.findViewById(R.id.et_my_yaoqingma_input)).setText(inviter.uuid);
        StandIn.tap(a.findViewById(R.id.btn_my_yaoqingma_sure));
        // A closing screen marks acceptance; the server then holds the inviter on the user and the
        // code is kept in preferences.
        StandIn.await("closed", a::isFinishing);
        assertEquals(inviter.uuid, u.invitedBy);
        assertEquals(inviter.uuid, UtilSPF.getString(a, "invitecode"));

        // Opened again from the same main screen, the share screen must show that the account was
        // already invited, naming the code.
        Activity has = My.click(main, R.id.rl_my_share);
        assertEquals("你的帐号已被“" + inviter.uuid + "”邀请",
                ((TextView) has.findViewById(R.id.tv_my_yaoqingma_invitecode)).getText().toString());
    }
}
