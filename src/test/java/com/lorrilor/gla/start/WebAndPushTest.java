/*
 * Checks where the app's web pages and push messages lead. assertPage takes the
 * WebViewCommonActivity that a screen started, through Screens.next. It then compares that
 * activity's title text, and the last URL its WebView loaded, with StandIn.server().pageUrl for a
 * page key. push hands a UMessage to PushAgent, idles the looper and returns the shadow
 * NotificationManager for inspection. The two push tests send the same payload and differ only in
 * whether the message-alert switch in MySettingActivity was clicked first.
 */
package com.lorrilor.gla.start;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.AccountActivity;
import com.lorrilor.gla.view.activity.BocaiGuizeActivity;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;
import com.lorrilor.gla.view.activity.MySettingActivity;
import com.lorrilor.gla.view.activity.WebViewCommonActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Web pages; push message → notification → item. */
@RunWith(RobolectricTestRunner.class)
public class WebAndPushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void assertPage(Activity from, String title, String page) {
        WebViewCommonActivity web = Screens.next(from, WebViewCommonActivity.class);
        assertEquals(title, Screens.text(web, R.id.tv_title));
        WebView view = web.findViewById(R.id.webView_webview_common);
        // Compares the whole URL, so a page with the right title but a different address still
        // fails.
        assertEquals(StandIn.server().pageUrl(page), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void termsPrivacyAndRulesOpenConfiguredPages() {
        MainActivity main = Screens.my(Screens.main());
        Screens.click(main, R.id.btn_common_my_title_regist);
        LoginAndRegisterActivity login = Screens.next(main, LoginAndRegisterActivity.class);
        Screens.click(login, R.id.tv_register_yonghuxieyi);
        // Each assertPage checks the page opened by the click just before it, so each click must
        // stay directly before its own check.
        assertPage(login, "用户协议", "yhxy");
        Screens.click(login, R.id.tv_register_yinsizhengce);
        assertPage(login, "隐私政策", "yszc");

        Screens.click(main, R.id.btn_main_amuse);
        // The rules button is polled for because it need not be in the view tree right after the
        // tab click.
        StandIn.await("rules button", () -> main.findViewById(R.id.btn_layout_bocaiheard_guize) != null);
        Screens.click(main, R.id.btn_layout_bocaiheard_guize);
        assertPage(main, "规则", "dsgz");
    }

    @Test
    public void accountRulesPageFromWalletMenu() {
        MainActivity main = Screens.myAs("13900000151", "pw0151", null);
        Screens.click(main, R.id.btn_my_account);
        AccountActivity account = Screens.next(main, AccountActivity.class);
        Screens.menu(account, R.id.menu_item_account_guize);
        assertPage(account, "账户规则", "zhgz");
    }

    @Test
    public void tippingRulesScreen() {
        // Built directly rather than reached by navigation, so only the title set when the screen
        // is created is checked.
        BocaiGuizeActivity rules = Robolectric.buildActivity(BocaiGuizeActivity.class).setup().get();
        assertEquals("规则", Screens.text(rules, R.id.tv_title));
    }

    private ShadowNotificationManager push(String custom) {
        PushAgent.getInstance(app).deliver(new UMessage("GLA", "新消息", custom));
        // Idles the main looper so that any work queued by deliver runs before the notification
        // manager is read.
        StandIn.idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void newsPushShowsNotificationThatOpensTheNews() {
        StandIn.launch();
        ShadowNotificationManager nm = push("{\"title\":\"赛程公布\",\"type\":\"news\",\"childtype\":\"imgtxt\",\"id\":\"n101\"}");
        // Looked up by notification id 1, so a notification posted under any other id would make
        // this null.
        Notification n = nm.getNotification(1);
        assertNotNull(n);
        assertEquals("赛程公布", n.extras.getString(Notification.EXTRA_TITLE));
        // The Intent kept in the PendingIntent carries the payload's id, n101, under the key named
        // by its childtype, imgtxt.
        Intent item = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("n101", item.getStringExtra("imgtxt"));
        InfoNewsDetailsActivity news = StandIn.open(item);
        StandIn.await("news title", () -> Screens.text(news, R.id.tv_info_news_details_title).startsWith("2026 GLA"));
    }

    @Test
    public void pushIsDroppedWhenMessageAlertsAreOff() {
        StandIn.launch();
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Screens.click(setting, R.id.switchButton_setting_messagealert);
        ShadowNotificationManager nm = push("{\"title\":\"赛程公布\",\"type\":\"news\",\"childtype\":\"imgtxt\",\"id\":\"n101\"}");
        // size() counts every posted notification, so 0 means the push sent after the switch click
        // posted nothing at all.
        assertEquals(0, nm.size());
    }
}
