/*
 * Collects a team's game type, name, signature and members, and passes creation to
 * CreateCropsPresenter, which is given this activity as its CreateCropsView. Members come from
 * CreateCropsAddMemberActivity. When the picker opens, this screen finishes; the picker then
 * starts a new instance with the chosen users as an intent extra and sets the shared-preference
 * flag addcropsmembers. onResume sees the flag and posts RELOAD_ADD_FRIEND. Its handler clears the
 * flag, restores the typed fields that onPause and the game-type picker saved to shared
 * preferences, and rebuilds the member grid from the extra.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.model.adapter.AddCropsMemberAdapter;
import com.lorrilor.gla.model.bean.GameTypeBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.presenter.CreateCropsPresenter;
import com.lorrilor.gla.view.implview.CreateCropsView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_create_crops)
public class CreateCropsActivity extends BaseActivity implements CreateCropsView {

    @ViewInject(R.id.recycler_create_crops_addfriends)
    private RecyclerView recyclerView;
    @ViewInject(R.id.tv_create_crops_gametype)
    private TextView tvGameType;
    @ViewInject(R.id.et_create_crops_cropsname)
    private EditText etGameName;
    @ViewInject(R.id.et_create_crops_sign)
    private EditText etGameSign;
    @ViewInject(R.id.btn_create_crops_create)
    private Button btnCreate;
    @ViewInject(R.id.tv_create_crops_invitefriends)
    private TextView tvInviteFriends;

    private AddCropsMemberAdapter addCropsMemberAdapter;
    private List<UserListBean> userListBeanList;
    /**
     * Filled by showPickView; the picker reports its selection as an index into this list.
     */
    private ArrayList<GameTypeBean> gameTypeBeanArrayList = new ArrayList<>();

    /**
     * Message code for restoring the form and members after the member picker hands back.
     */
    private static final int RELOAD_ADD_FRIEND = 0x1;
    private OptionsPickerView optionsPickerView;
    /**
     * Kept from initData so the handler can later read the picker's member extra from the intent
     * that started this instance.
     */
    private Intent intent;
    //MVP的Presenter层实例
    private CreateCropsPresenter createCropsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("创建战队");
        setRightTitle(-1);
        initView();
        initData();

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        userListBeanList = new ArrayList<>();
        addCropsMemberAdapter = new AddCropsMemberAdapter(this, userListBeanList);
        // Six members per row. The adapter starts with an empty list; the handler later swaps in a
        // new list and adapter instead of updating this one.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(addCropsMemberAdapter);
        addCropsMemberAdapter.setOnItemClickListener(new AddCropsMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A position equal to the list size is one past the last member. It opens the
                // member picker. This instance finishes because the picker starts a fresh
                // CreateCropsActivity when it returns; onPause keeps what was typed for it.
                if (position == userListBeanList.size()) {
                    UtilsJump.jump2Act(CreateCropsActivity.this, CreateCropsAddMemberActivity.class);
                    finish();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });

        createCropsPresenter = new CreateCropsPresenter(this);
        showPickView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only after the member picker has handed back; otherwise onResume leaves
        // the form as it is.
        boolean flag = (boolean) UtilSPF.get(this, "addcropsmembers", false);
        if (flag) {
            // Posting defers the reload until after onResume returns. The handler was created with
            // the activity on the main thread, so the callback may touch views.
            Message message = handler.obtainMessage();
            message.what = RELOAD_ADD_FRIEND;
            handler.sendMessage(message);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read back by RELOAD_ADD_FRIEND in the screen the member picker starts.
        UtilSPF.put(this, "chose_game_type", getGameType());
        UtilSPF.put(this, "chose_crops_name", getGameName());
        UtilSPF.put(this, "chose_crops_sign", getCropsSign());
    }

    @Event(type = View.OnClickListener.class, value = {R.id.tv_create_crops_gametype, R.id.btn_create_crops_create})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_create_crops_gametype:
                optionsPickerView.show();
                break;
            case R.id.btn_create_crops_create:
                // Joins member uuids with commas and drops the trailing comma: uuids a and b give
                // "a,b," and then "a,b". The emptiness check skips substring when there are no
                // members, where substring(0, -1) would throw.
                String members = "";
                for (int i = 0; i < userListBeanList.size(); i++) {
                    members += userListBeanList.get(i).getUuid() + ",";
                }
                createCropsPresenter.createCrop(members.isEmpty() ? members : members.substring(0, members.length() - 1));
                break;

        }

    }

    /**
     * Runs the restore for RELOAD_ADD_FRIEND. Returning false lets Handler.handleMessage run as
     * well, and that method does nothing for a plain Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case RELOAD_ADD_FRIEND:
                    // The flag is cleared first so that later resumes, such as coming back from
                    // the background, do not reload the form again.
                    UtilSPF.put(CreateCropsActivity.this, "addcropsmembers", false);
                    tvGameType.setText(UtilSPF.getString(CreateCropsActivity.this, "chose_game_type"));
                    etGameName.setText(UtilSPF.getString(CreateCropsActivity.this, "chose_crops_name"));
                    etGameSign.setText(UtilSPF.getString(CreateCropsActivity.this, "chose_crops_sign"));
                    // A fresh list and adapter replace the old ones, so the click listener has to
                    // be attached again. It reads the userListBeanList field, which now points to
                    // the new list, so the add slot stays one past the last member.
                    userListBeanList = new ArrayList<>();
                    // This is the list CreateCropsAddMemberActivity put under
                    // invitefriendstojointheteam.
                    userListBeanList.addAll((List<UserListBean>) intent.getSerializableExtra("invitefriendstojointheteam"));
                    addCropsMemberAdapter = new AddCropsMemberAdapter(CreateCropsActivity.this, userListBeanList);
                    recyclerView.setAdapter(addCropsMemberAdapter);
                    addCropsMemberAdapter.setOnItemClickListener(new AddCropsMemberAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            if (position == userListBeanList.size()) {
                                UtilsJump.jump2Act(CreateCropsActivity.this, CreateCropsAddMemberActivity.class);
                                finish();
                            }
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    });

                    // The invite hint is hidden once at least one member is present; nothing here
                    // makes it visible again.
                    if (userListBeanList.size() != 0) {
                        tvInviteFriends.setVisibility(View.GONE);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * These CreateCropsView getters return trimmed view text. onPause uses the same getters to
     * save the form before the picker opens.
     */
    @Override
    public String getGameType() {
        return tvGameType.getText().toString().trim();
    }

    @Override
    public String getGameName() {
        return etGameName.getText().toString().trim();
    }

    @Override
    public String getCropsSign() {
        return etGameSign.getText().toString().trim();
    }

    @Override
    public void choseFriend() {

        // Opens the picker without finishing this screen, unlike a tap on the grid's add slot.
        UtilsJump.jump2Act(this, CreateCropsAddMemberActivity.class);

    }

    @Override
    public List<UserListBean> getUserListBean() {
        return null;
    }

    @Override
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call appends the five game names to gameTypeBeanArrayList, and initData calls it once.
     * The picker has one level, so only options1 is used. It indexes that list, and the chosen
     * name is both saved under chose_game_type and shown.
     */
    public void showPickView() {
        //选项选择器
        optionsPickerView = new OptionsPickerView(this);

        gameTypeBeanArrayList.add(new GameTypeBean("CSGO"));
        gameTypeBeanArrayList.add(new GameTypeBean("DATO2"));
        gameTypeBeanArrayList.add(new GameTypeBean("魔兽世界"));
        gameTypeBeanArrayList.add(new GameTypeBean("守望先锋"));
        gameTypeBeanArrayList.add(new GameTypeBean("英雄联盟"));

        //设置数据
        optionsPickerView.setPicker(gameTypeBeanArrayList);
        optionsPickerView.setTitle("");
        // Cyclic lets the single wheel wrap from the last game back to the first.
        optionsPickerView.setCyclic(true);
        //监听确定选择按钮
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                UtilSPF.put(CreateCropsActivity.this, "chose_game_type", ((GameTypeBean) gameTypeBeanArrayList.get(options1)).getPickerViewText());
                tvGameType.setText(((GameTypeBean) gameTypeBeanArrayList.get(options1)).getPickerViewText());
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the picker is open, back closes it and consumes the key. Otherwise the key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && optionsPickerView.isShowing()) {
            optionsPickerView.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finished() {
        finish();
    }
}
