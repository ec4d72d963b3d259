/*
 * Robolectric tests cover the user's own profile screens: the liked-games grid, the account editor
 * and its birthday picker, avatar pick and crop, the signature and liked-game editors, and QQ and
 * WeChat binding. Each test starts from a user made for it and seeds fields with User.set. It
 * reaches the screen through likeGames and account, acts on it, then reads the stored User fields
 * to check what was saved. The avatar test plays both the album picker and the system crop by
 * answering their result intents itself.
 */
package com.lorrilor.gla.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.MyAccountActivity;
import com.lorrilor.gla.view.activity.MyAccountLikeGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own profile, liked games, profile edits, avatar, signature and account binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Waits until the profile header shows the user's nick, so the profile has loaded, before
     * tapping the icon that opens the liked-games screen.
     */
    private static MyAccountLikeGameActivity likeGames(User u) {
        MainActivity main = My.tab(u);
        StandIn.await("profile", () -> u.nick().equals(
                ((TextView) main.findViewById(R.id.tv_common_my_title_name)).getText().toString()));
        return My.click(main, R.id.iv_common_my_title_icon);
    }

    private static MyAccountActivity account(User u) {
        // The account editor opens from the liked-games screen's right title button, so every
        // account test passes through likeGames first.
        return My.click(likeGames(u), R.id.tv_right_title);
    }

    /**
     * Reads the colour of the first state drawable in a selector; comparing this for the game
     * resource and the cell icon shows that the cell uses that game's selected look. It throws
     * ClassCastException if the drawable is not a StateListDrawable holding GradientDrawables.
     */
    private static int selectedColor(Drawable d) {
        StateListDrawable states = (StateListDrawable) d;
        return ((GradientDrawable) states.getStateDrawable(0)).getColor().getDefaultColor();
    }

    @Test
    public void likedGamesShowTheirNamesAndIcons() {
        User u = My.fresh("爱玩");
        // The liked games are stored comma-separated; index 1 is ls, which the grid must name
        // 炉石传说.
        u.set("likegame", "ms,ls");
        GridView grid = likeGames(u).findViewById(R.id.gv_my_like);
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("炉石传说", ((TextView) cell.findViewById(R.id.tv_my_likegame_item_name)).getText().toString());
        assertEquals(selectedColor(RuntimeEnvironment.getApplication().getDrawable(R.drawable.game_ls_selected)),
                selectedColor(cell.findViewById(R.id.iv_my_likegame_item_icon).getBackground()));
    }

    @Test
    public void noLikedGamesAsksToEdit() {
        MyAccountLikeGameActivity a = likeGames(My.fresh("无游戏"));
        // The empty-list prompt is expected word for word, including the raw word likegame.
        assertEquals("还没有likegame，请点击编辑添加",
                ((TextView) a.findViewById(R.id.tv_common_no_data)).getText().toString());
    }

    @Test
    public void editNickAndBirthdayKeepsStoredSex() {
        User u = My.fresh("旧名");
        // Sex is stored before the screen opens, so the test can show that saving the nick and
        // birthday leaves it at 0.
        u.set("sex", "0");
        MyAccountActivity a = account(u);
        ((EditText) a.findViewById(R.id.et_my_account_name)).setText("新名");
        StandIn.tap(a.findViewById(R.id.rl_my_account_birthday));
        View content = a.findViewById(android.R.id.content);
        // The birthday dialog is searched for under the content view, and the first NumberPicker
        // found is taken as the year.
        NumberPicker year = findPicker(content);
        // A year twenty before the current one must be stored as age 20.
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) - 20);
        StandIn.tap(My.text(content, "确定"));
        // The right title button saves; the stored birthday must then equal the text the screen
        // shows.
        StandIn.tap(a.findViewById(R.id.tv_right_title));
        StandIn.awaitToast("更新数据成功");
        assertEquals("新名", u.nick());
        assertEquals("0", u.get("sex"));
        assertEquals("20", u.get("age"));
        assertEquals(((TextView) a.findViewById(R.id.tv_my_account_birthday)).getText().toString(), u.get("birthday"));
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null if there is
     * none; a null would fail the caller with NullPointerException at setValue.
     */
    private static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        User u = My.fresh("换头像");
        u.set("icon", "old_" + u.uuid + ".png");
        // Storage permissions are granted up front so the album pick is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyAccountActivity a = account(u);
        StandIn.tap(a.findViewById(R.id.civ_my_account_icon));
        // The pick button is in the popup opened by the avatar tap.
        StandIn.tap(My.window(R.id.btn_pop_select_pic_pick_photo));
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = jpeg(new File(a.getCacheDir(), "picked.jpg"));
        // The album answers with a file Uri of a real JPEG; the next request the screen starts
        // must be the crop, with request code 2002.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(2002, crop.requestCode);
        // The system crop writes its result where the app asked it to.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        // No data intent is passed, because the cropped image is already in the output file.
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The upload is expected under h_ plus the uuid with a png suffix, replacing the old_ icon
        // set above, and the user's icon must then name it.
        String name = "h_" + u.uuid + ".png";
        StandIn.await("avatar upload", () -> StandIn.server().state().hasObject(name));
        assertEquals(name, u.icon());
    }

    private static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        // Writes a 40x40 single-colour bitmap as a quality-90 JPEG, creating the parent folders
        // first; it serves as both the picked photo and the crop output.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void editSignature() {
        User u = My.fresh("签名");
        Activity edit = My.click(account(u), R.id.rl_my_account_autograph);
        ((EditText) edit.findViewById(R.id.et_autograph_context)).setText("只为胜利");
        StandIn.tap(edit.findViewById(R.id.btn_autorgraph_keep));
        // Saving closes the editor; only after that is the flag field checked for the new
        // signature.
        StandIn.await("closed", edit::isFinishing);
        assertEquals("只为胜利", u.get("flag"));
    }

    @Test
    public void signatureMustBeShortAndNotEmpty() {
        Activity edit = My.click(account(My.fresh("空签名")), R.id.rl_my_account_autograph);
        EditText text = edit.findViewById(R.id.et_autograph_context);
        text.setText("");
        StandIn.tap(edit.findViewById(R.id.btn_autorgraph_keep));
        StandIn.awaitToast("签名不能为空！");
        // Twenty characters fill the limit; appending one more at the end must raise the
        // over-limit toast and leave the length at 20.
        text.setText("一二三四五六七八九十一二三四五六七八九十");
        text.setSelection(20);
        text.append("多");
        StandIn.awaitToast("你输入的字数已经超过了限制！");
        assertEquals(20, text.length());
    }

    @Test
    public void editLikedGames() {
        User u = My.fresh("改游戏");
        u.set("likegame", "sw");
        Activity edit = My.click(account(u), R.id.rl_my_acount_likegame);
        // For a user who liked only sw, these taps on edit icons 1, 4 and 6 must leave ms,ls
        // stored.
        StandIn.tap(edit.findViewById(R.id.iv_my_like_edit_1));
        StandIn.tap(edit.findViewById(R.id.iv_my_like_edit_4));
        StandIn.tap(edit.findViewById(R.id.iv_my_like_edit_6));
        StandIn.tap(edit.findViewById(R.id.tv_right_title));
        StandIn.await("closed", edit::isFinishing);
        assertEquals("ms,ls", u.get("likegame"));
    }

    @Test
    public void bindQq() {
        User u = My.fresh("绑QQ");
        StandIn.tap(account(u).findViewById(R.id.tv_my_account_bind_QQ));
        StandIn.awaitToast("绑定成功");
        // Binding counts as done once the stored qq field is no longer empty.
        assertFalse(u.get("qq").isEmpty());
    }

    @Test
    public void boundAccountSaysAlreadyBound() {
        User u = My.fresh("已绑微信");
        u.set("wx", "wx_" + u.uuid);
        MyAccountActivity a = account(u);
        // A stored wx id makes the WeChat button selected, and tapping it only reports 已绑定.
        assertTrue(a.findViewById(R.id.tv_my_account_bind_WX).isSelected());
        StandIn.tap(a.findViewById(R.id.tv_my_account_bind_WX));
        StandIn.awaitToast("已绑定");
    }
}
