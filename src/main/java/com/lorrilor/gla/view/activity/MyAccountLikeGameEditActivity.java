/*
 * Edits the favourite-games set with six toggle buttons. fillData marks the buttons whose code,
 * taken from UtilLikeGame.str by button position, appears in the "likegame" preference, and seeds
 * list with those codes. Each tap toggles one code through UtilLikeGame.noAdd. Saving from the
 * right toolbar action calls getLikeGame, which joins the codes and sets pendingLikeGame; upData
 * then sends the JSON and, only when the server reports success, writes the plain joined string to
 * "likegame" and closes.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsGson;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.LikeGameBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.utils.UtilLikeGame;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的-编辑-我喜欢的游戏
 */
@ContentView(R.layout.activity_my_like_edit)
public class MyAccountLikeGameEditActivity extends BaseActivity {

    @ViewInject(R.id.iv_my_like_edit_1)
    private Button iv_my_like_edit_1;
    @ViewInject(R.id.iv_my_like_edit_2)
    private Button iv_my_like_edit_2;
    @ViewInject(R.id.iv_my_like_edit_3)
    private Button iv_my_like_edit_3;
    @ViewInject(R.id.iv_my_like_edit_4)
    private Button iv_my_like_edit_4;
    @ViewInject(R.id.iv_my_like_edit_5)
    private Button iv_my_like_edit_5;
    @ViewInject(R.id.iv_my_like_edit_6)
    private Button iv_my_like_edit_6;
    /**
     * Selected codes, plus the "tag" entry added in onCreate that getLikeGame removes before
     * joining.
     */
    List<String> list = new ArrayList<>();
    /**
     * Plain joined codes from the last getLikeGame call; upData writes this to the preference
     * rather than the JSON it sends.
     */
    private String pendingLikeGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("我喜欢的");
        setLeftArrow(R.drawable.app_back);//返回按钮
        setRightTitle(R.string.save);//确定按钮

        // Added before fillData, so "tag" sits ahead of any loaded code.
        list.add("tag");//够表示标识已有数据
        fillData();
    }

    /**
     * 填充已知喜欢数据
     */
    private void fillData() {
        // Button index i is matched to UtilLikeGame.str[i], and the loop runs over these six
        // buttons, so str needs at least six entries.
        Button[] icon_like = {iv_my_like_edit_1, iv_my_like_edit_2, iv_my_like_edit_3, iv_my_like_edit_4, iv_my_like_edit_5, iv_my_like_edit_6};
        final String likeGame = UtilSPF.getString(this, "likegame");
        LogUtil.i("===========likeGame=============" + likeGame);
        String[] s3 = likeGame.split(",");
        for (String s : s3) {
            for (int i = 0; i < icon_like.length; i++) {

                // A code repeated in the stored string is added to list once per repeat.
                if(s.trim().equals(UtilLikeGame.str[i])){
                    icon_like[i].setSelected(true);
                    list.add(UtilLikeGame.str[i]);
                }
            }
        }
    }


    /**
     * 保存按钮点击
     *
     * @param v
     */
    @Override
    public void rightOnClick(View v) {
        // getLikeGame must run first: it removes "tag" and sets pendingLikeGame, which upData
        // reads.
        final String likeGame = getLikeGame();
        upData(likeGame);
    }

    /**
     *上传到服务器
     * @param likeGame
     */
    private void upData(final String likeGame) {
        // Copied into a final local when the request starts, so the callback stores the string
        // that was sent even if pendingLikeGame changes later.
        final String plainLikeGame = pendingLikeGame;
        HttpDataResultMy.userUpdate(likeGame,new DataResult<CommonBean<DataBean<UserproBean>>>(){
            @Override
            public void onSuccessData(CommonBean<DataBean<UserproBean>> resultBean) {
                if(resultBean.isSuccess()){
                    //上传成功
                    UtilSPF.put(MyAccountLikeGameEditActivity.this, "likegame", plainLikeGame);
                    finish();
                }else{
                    //上传失败
                    UtilsToast.showShort(resultBean.getData().getDes());
                }
                LogUtil.i("========likeGame2==========" + likeGame);
            }
        });
    }

    @Override
    public void leftOnClick() {
        finish();
    }

    /**
     * 修改选中
     * @param view
     */
    @Event(value = {R.id.iv_my_like_edit_1, R.id.iv_my_like_edit_2, R.id.iv_my_like_edit_3, R.id.iv_my_like_edit_5, R.id.iv_my_like_edit_6, R.id.iv_my_like_edit_4})
    private void click(View view) {
        // In each case one noAdd result sets both the button's selected state and whether the code
        // is added to or removed from list, so the two stay in step.
        Boolean sum = false;
        switch (view.getId()) {
            case R.id.iv_my_like_edit_1: //sw
                sum = UtilLikeGame.noAdd("sw", list);
                iv_my_like_edit_1.setSelected(sum);
                if (sum) {
                    list.add("sw");
                } else {
                    list.remove("sw");
                }
                break;
            case R.id.iv_my_like_edit_2://yx
                sum = UtilLikeGame.noAdd("yx", list);
                iv_my_like_edit_2.setSelected(sum);
                if (sum) {
                    list.add("yx");
                } else {
                    list.remove("yx");
                }
                break;
            case R.id.iv_my_like_edit_3://dt
                sum = UtilLikeGame.noAdd("dt", list);
                iv_my_like_edit_3.setSelected(sum);
                if (sum) {
                    list.add("dt");
                } else {
                    list.remove("dt");
                }
                break;
            case R.id.iv_my_like_edit_5://cs
                sum = UtilLikeGame.noAdd("cs", list);
                iv_my_like_edit_5.setSelected(sum);
                if (sum) {
                    list.add("cs");
                } else {
                    list.remove("cs");
                }
                break;
            case R.id.iv_my_like_edit_6://ls
                sum = UtilLikeGame.noAdd("ls", list);
                iv_my_like_edit_6.setSelected(sum);
                if (sum) {
                    list.add("ls");
                } else {
                    list.remove("ls");
                }
                break;
            case R.id.iv_my_like_edit_4://ms
                sum = UtilLikeGame.noAdd("ms", list);
                iv_my_like_edit_4.setSelected(sum);
                if (sum) {
                    list.add("ms");
                } else {
                    list.remove("ms");
                }
                break;

        }
    }

    /**
     * 获取要发送到服务器的喜欢游戏
     *
     * @return
     */
    public String getLikeGame() {
        // remove(Object) drops only the first "tag"; a later save on the same screen finds none
        // and leaves the list unchanged.
        list.remove("tag");

        // List.toString gives "[sw, yx]", which becomes "sw,yx" once brackets and spaces are
        // stripped; an empty list yields an empty string.
        String likeGame = list.toString().replace("[", "").replace("]", "").replace(" ", "");
        // Prefs are written only after the server accepts the update. MyAccountLikeGameActivity reads this
        // key in init() on resume.
        pendingLikeGame = likeGame;
        LogUtil.i("========likeGame==========" + likeGame);
        LikeGameBean likeGameBean = new LikeGameBean(likeGame);
        // The bean is serialized with Gson, and every space is removed from the JSON before it is
        // returned for upload.
        return UtilsGson.GsonString(likeGameBean).replace(" ",
                "");
    }
}
