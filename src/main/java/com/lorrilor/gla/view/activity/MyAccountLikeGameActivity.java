/*
 * Shows the user's profile header and favourite games, both read from SharedPreferences. init
 * fills the nickname, avatar, gender icon and signature ("flag"), and builds the grid from the
 * comma-separated "likegame" value. onResume clears the signature lines and the grid and runs init
 * again, so values saved by the editing screens show on return; since onResume follows onCreate,
 * init runs twice on first show. The title text and the right toolbar action both open
 * MyAccountActivity, and the back area finishes.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.utils.UtilLikeGame;
import com.lorrilor.gla.utils.UtilStatusBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我喜欢的
 */
@ContentView(R.layout.activity_my_like)
public class MyAccountLikeGameActivity extends BaseActivity {
    @ViewInject(R.id.iv_common_my_title_icon)
    private CircleImageView iv_common_my_title_icon;
    @ViewInject(R.id.iv_common_my_title_sex)
    private ImageView iv_common_my_title_sex;
    @ViewInject(R.id.tv_common_my_title_name)
    private TextView tv_common_my_title_name;
    @ViewInject(R.id.tv_common_my_title_edit)
    private TextView tv_common_my_title_edit;
    @ViewInject(R.id.tv_common_my_title_edit2)
    private TextView tv_common_my_title_edit2;
    @ViewInject(R.id.btn_common_my_title_login)
    private Button btn_common_my_title_login;
    @ViewInject(R.id.btn_common_my_title_regist)
    private Button btn_common_my_title_regist;
    @ViewInject(R.id.tv_common_my_title_txt)
    private TextView tv_common_my_title_txt;
    @ViewInject(R.id.ll_common_no_data)
    private LinearLayout ll_common_no_data;
    @ViewInject(R.id.tv_common_no_data)
    private TextView tv_common_no_data;

    @ViewInject(R.id.gv_my_like)
    private GridView gv_my_like;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilStatusBar.setWindowStatusBarColor(this,R.color.blue023e7b);
        // The shared header's login and register buttons are hidden on this screen.
        btn_common_my_title_login.setVisibility(View.GONE);
        btn_common_my_title_regist.setVisibility(View.GONE);
        setToolbar("");
        setToolbarColor(R.color.blue023e7b);
        setRightTitle(R.string.edit);

        init();

    }

    /*
    * 重新初始化
    * */
    @Override
    protected void onResume() {
        super.onResume();
        // Needed because init sets tv_common_my_title_edit2 only for signatures longer than 14
        // characters; a shorter one would otherwise leave the previous second line in place.
        tv_common_my_title_edit.setText("");
        tv_common_my_title_edit2.setText("");
        // init leaves the adapter untouched when "likegame" is empty, so clearing it here keeps a
        // stale grid from showing under the no-data message.
        gv_my_like.setAdapter(null);
        init();
    }

    private void init(){
        //---------------------mine
        tv_common_my_title_name.setText(UtilSPF.getString(x.app(),"nick"));//昵称
        ImageLoader.setImagePhoto(UtilSPF.getString(x.app(),"icon"),iv_common_my_title_icon);//图像
        String sex = UtilSPF.getString(x.app(), "sex");//性别
        if(!TextUtils.isEmpty(sex)){
            // "1" picks the male icon and any other non-empty value the female icon; an empty
            // value leaves the icon as it is.
            if(sex .equals("1")){//男生
                iv_common_my_title_sex.setImageResource(R.mipmap.system_sex_nan);
            }else{//女生
                iv_common_my_title_sex.setImageResource(R.mipmap.system_sex_nv);
            }
        }
        String flag =UtilSPF.getString(this, "flag");//个性签名
        if(TextUtils.isEmpty(flag)){
            tv_common_my_title_edit.setText("");
            tv_common_my_title_edit2.setText("");
        }else if(flag.length()>14){
            tv_common_my_title_edit.setText(flag.substring(0,14));
            tv_common_my_title_edit2.setText(flag.substring(14));
        }else{
            tv_common_my_title_edit.setText(flag);
        }

        //---------------------like
        final String likeGame = UtilSPF.getString(this, "likegame");//喜欢的游戏
        if(TextUtils.isEmpty(likeGame)){
            ll_common_no_data.setVisibility(View.VISIBLE);
            tv_common_no_data.setText("还没有likegame，请点击编辑添加");
        }else{
            ll_common_no_data.setVisibility(View.GONE);
            final List<String> list = new ArrayList<String>();
            // Each code is trimmed, so "sw, yx" gives ["sw", "yx"].
            String[] st = likeGame.split(",");
            for (String s : st) {
                list.add(s.trim());
            }
            // For each cell the code is looked up in UtilLikeGame.str, and the icon and label are
            // taken from bm and str2 at the same index; a code with no match leaves the cell's
            // views unset by this loop.
            gv_my_like.setAdapter(new CommonListAdapter<String>(this,list,R.layout.fragmen_my_likegame_item){
                @Override
                public void doWhat(CommonViewHolder holder, String bean, int position) {
                    TextView tv_my_likegame_item_name = (TextView) holder.getView(R.id.tv_my_likegame_item_name);
                    Button iv_my_likegame_item_icon = (Button) holder.getView(R.id.iv_my_likegame_item_icon);
                    String s = list.get(position);
                    for (int i = 0; i < UtilLikeGame.str.length; i++) {
                        if(s.equals(UtilLikeGame.str[i])){
                            iv_my_likegame_item_icon.setBackgroundResource(UtilLikeGame.bm[i]);
                            tv_my_likegame_item_name.setText(UtilLikeGame.str2[i]);
                        }
                    }
                }
            });
        }


    }

    /*
    *点击事件监听
    * */
    @Event(value = {R.id.tv_common_my_title_txt,R.id.ll_common_my_title_back})
    private void click(View v){
        // Back finishes; the title text opens MyAccountActivity, the same target as rightOnClick.
        switch (v.getId()){
            case R.id.ll_common_my_title_back:
                finish();
                break;
            case R.id.tv_common_my_title_txt:
                //点击到资料修改界面
                UtilsJump.jump2Act(MyAccountLikeGameActivity.this,MyAccountActivity.class);
                break;
        }
    }

    /**
     * 右键
     * 编辑
     * @param v
     */
    @Override
    public void rightOnClick(View v) {
        //点击到资料修改界面
        UtilsJump.jump2Act(MyAccountLikeGameActivity.this,MyAccountActivity.class);
    }



}
