package com.lorrilor.gla.my;

import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** M1: the 我的 tab header and its login gates. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void signedInHeaderComesFromTheServer() {
        MainActivity main = My.tab("13800000001", "123456");
        TextView name = main.findViewById(R.id.tv_common_my_title_name);
        StandIn.await("nick", () -> "小明".equals(name.getText().toString()));
        assertFalse((boolean) UtilSPF.get(RuntimeEnvironment.getApplication(), "tag_refresh_data_user", true));
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        MainActivity main = My.tab(null, null);
        My.tap(main.findViewById(R.id.ll_my_collection));
        StandIn.idle();
        assertEquals("您未登录", String.valueOf(My.dialogMessage()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
