/*
 * Robolectric tests of the friend search and chat screens. The search tests log in before building
 * a screen and then drive it through view ids. A tap on the right title either starts the
 * add-friends screen or runs a search. Results are read from the list adapter, or a toast is
 * awaited when the box is empty. The chat test only starts the server and builds the chat screen
 * with a user id extra.
 */
package com.lorrilor.gla.community;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.activity.AddFriendsActivity;
import com.lorrilor.gla.view.activity.ChatActivity;
import com.lorrilor.gla.view.activity.CommunityFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lorrilor.gla.community.Community.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Find users, friends and chat screens. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void findUsersByNickFromFriendsScreen() {
        StandIn.login("13800000001", "123456");
        CommunityFriendsActivity friends = Robolectric.buildActivity(CommunityFriendsActivity.class).setup().get();
        click(friends.findViewById(R.id.tv_right_title));
        // The tap starts the add-friends screen as an intent, which is awaited and then built, so
        // the search runs in its own activity.
        AddFriendsActivity add = StandIn.open(StandIn.awaitStarted(friends));
        ((EditText) add.findViewById(R.id.et_add_friends)).setText("小红");
        click(add.findViewById(R.id.tv_right_title));
        ListView list = add.findViewById(R.id.lv_addfriends);
        // Results arrive asynchronously, so the test waits for an adapter before counting rows.
        StandIn.await("search results", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // Asking the adapter for row 0 with no view to reuse gives a row whose fields can be read
        // without laying out the list.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_item_addfriends_nick)).getText().toString());
        assertEquals("13800000002", ((TextView) row.findViewById(R.id.tv_item_addfriends_phone)).getText().toString());
    }

    @Test
    public void emptySearchAsksForNickOrPhone() {
        StandIn.login("13800000001", "123456");
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        click(add.findViewById(R.id.tv_right_title));
        StandIn.awaitToast("请输入昵称或者是手机号");
    }

    @Test
    public void chatScreenOpens() {
        // The server is started only for its effect before the chat screen is built; there is no
        // login here.
        StandIn.server();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "u1002")).setup().get();
        assertEquals("聊天界面", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(chat.findViewById(R.id.tv_right_title));
    }
}
