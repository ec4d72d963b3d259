/*
 * Shows a player's base, game and honor text from the SysPlayer stored under "extra" in the
 * arguments. After the view is created, init reads the player and fills each of the three
 * TextViews with either a fixed placeholder or the URL-decoded field rendered as HTML; with no
 * player, the views stay as the layout set them.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.model.bean.SysPlayer;

import java.net.URLDecoder;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 基本信息页面
 */
@ContentView(R.layout.fragment_game_player_detail_info)
public class GamePlayerDetailInfoFragment extends BaseFragment {

    @ViewInject(R.id.tv_common_personal_detail_base_baseinfo)
    private TextView tv_common_personal_detail_base_baseinfo;
    @ViewInject(R.id.tv_common_personal_detail_base_gameinfo)
    private TextView tv_common_personal_detail_base_gameinfo;
    @ViewInject(R.id.tv_common_personal_detail_base_homorinfo)
    private TextView tv_common_personal_detail_base_homorinfo;


    /**
     * The arguments get only "txt", while init looks for the player under "extra", so the caller
     * must add it before the view is created.
     */
    public static GamePlayerDetailInfoFragment newInstance(String txt){
        Bundle bundle=new Bundle();
        bundle.putString("txt",txt);
         GamePlayerDetailInfoFragment fragment=new GamePlayerDetailInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){

        SysPlayer sysPlayer= (SysPlayer) getArguments().getSerializable("extra"); //对象
        // A missing player is tolerated: all three views then keep their layout text.
        if (sysPlayer!=null)
        {
            // Null and "" both count as empty and show the placeholder. Other text is URL-decoded
            // and then parsed as HTML, so "%3Cb%3Ex%3C%2Fb%3E" becomes "<b>x</b>" and shows a bold
            // x, while a literal '+' becomes a space. The game and honor fields below follow the
            // same rule.
            if (TextUtils.isEmpty(sysPlayer.getBaseinfo())){
                tv_common_personal_detail_base_baseinfo.setText("暂无资料");
            }else
                tv_common_personal_detail_base_baseinfo.setText(Html.fromHtml(URLDecoder.decode(sysPlayer.getBaseinfo())));

            if (TextUtils.isEmpty(sysPlayer.getGameinfo())){
                tv_common_personal_detail_base_gameinfo.setText("暂无资料");
            }else
                tv_common_personal_detail_base_gameinfo.setText(Html.fromHtml(URLDecoder.decode(sysPlayer.getGameinfo())));
            if (TextUtils.isEmpty(sysPlayer.getHonorinfo())){
                tv_common_personal_detail_base_homorinfo.setText("暂无资料");
            }else
                tv_common_personal_detail_base_homorinfo.setText(Html.fromHtml(URLDecoder.decode(sysPlayer.getHonorinfo())));
        }


    }
}
