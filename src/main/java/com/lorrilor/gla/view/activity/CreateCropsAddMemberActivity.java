/*
 * Lets the user choose team members from a user list fetched from the server, then hands the
 * choice back to CreateCropsActivity. The confirm action, the navigation icon and the back key all
 * go through toCreateCropsActivity. It collects the users at the positions recorded in the
 * adapter's states map and starts a new CreateCropsActivity with them as the
 * invitefriendstojointheteam extra. It then sets the addcropsmembers flag, which makes that screen
 * reload, and finishes.
 */
package com.lorrilor.gla.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.adapter.AddCropsMemberNextAdapter;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserListBean;
import com.lorrilor.gla.utils.UtilDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_createcrops_addmember)
public class CreateCropsAddMemberActivity extends BaseActivity {

    @ViewInject(R.id.recycler_createcrops_addmembers)
    private RecyclerView recyclerView;
    private AddCropsMemberNextAdapter addCropsMemberNextAdapter;
    /**
     * The fetched users, copied from the response; keys of the adapter's states map are positions
     * in this list.
     */
    private List<UserListBean> userListBeanList;
    /**
     * The users sent back, filled only in toCreateCropsActivity.
     */
    private List<UserListBean> userListBeanListSelect;
    List<String> usernames;

    String uuids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("添加成员");
        setRightTitle(R.string.confirm_add);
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

        userListBeanList = new ArrayList<>();
        userListBeanListSelect = new ArrayList<>();

        // The emptiness check keeps substring from being called with an end of -1. Otherwise the
        // trailing comma of uuids is dropped before the request.
        HttpDataResultCommunity.getUserSimpleInfo(uuids.isEmpty() ? uuids : uuids.substring(0, uuids.length() - 1), new DataResult<CommonBean<DataBean<UserListBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserListBean>> result) {

                if (result.isSuccess()) {
                    // The adapter gets the response list, and this field holds a copy of its
                    // elements, so adapter positions match this list. The layout manager, divider
                    // and adapter are set only on a successful response.
                    userListBeanList.addAll(result.getData().getUserlist());
                    addCropsMemberNextAdapter = new AddCropsMemberNextAdapter(CreateCropsAddMemberActivity.this, result.getData().getUserlist());
                    recyclerView.setLayoutManager(new LinearLayoutManager(CreateCropsAddMemberActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.addItemDecoration(new UtilDividerItemDecoration(CreateCropsAddMemberActivity.this, LinearLayoutManager.VERTICAL));
                    recyclerView.setAdapter(addCropsMemberNextAdapter);
                }
            }
        });


    }

    @Override
    public void leftOnClick() {
        toCreateCropsActivity();

    }

    @Override
    public void rightOnClick(View view) {
        super.rightOnClick(view);
        toCreateCropsActivity();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The handoff runs before the default back handling, which then deals with the key as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toCreateCropsActivity();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void toCreateCropsActivity() {
        // Before the response arrives there is no adapter, so an empty map gives an empty
        // selection. Each key is used as a position in userListBeanList; for example, keys 0 and 2
        // send the first and third users.
        HashMap<Integer, Boolean> state = addCropsMemberNextAdapter != null ? addCropsMemberNextAdapter.states : new HashMap<Integer, Boolean>();
        for (Map.Entry<Integer, Boolean> entry : state.entrySet()) {
            userListBeanListSelect.add(userListBeanList.get(entry.getKey()));
        }

        Intent intent = new Intent(CreateCropsAddMemberActivity.this, CreateCropsActivity.class);
        intent.putExtra("invitefriendstojointheteam", (Serializable) userListBeanListSelect);

        startActivity(intent);
        // The flag is set before the new screen resumes, because that onResume runs on the main
        // thread only after this method returns.
        UtilSPF.put(CreateCropsAddMemberActivity.this, "addcropsmembers", true);
        finish();
    }


}
