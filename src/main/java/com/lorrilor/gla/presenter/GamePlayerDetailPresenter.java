/*
 * Shows a player's details and manages following that player. getData reads and stores the player
 * id, requests the player so the view can build its fragments, and at the same time fetches the
 * user's followed players to set the follow flag. setFollow sends the stored id and the current
 * flag, then fetches the followed list again so the flag stays current. It depends on getData
 * having stored sysplayerid first.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysPlayer;
import com.lorrilor.gla.model.bean.SysplayerlistBean;
import com.lorrilor.gla.view.implview.GamePlayerDetailView;

import java.util.List;

/**
 * @描述：  选手详情
 */
public class GamePlayerDetailPresenter {

    private GamePlayerDetailView gamePlayerDetailView;
    private String sysplayerid;
    /**
     * 0 when the stored id appears in the user's followed list and 1 when it does not; an empty
     * list also gives 1.
     */
    private int tagFollow;

    public GamePlayerDetailPresenter(GamePlayerDetailView gamePlayerDetailView) {
        this.gamePlayerDetailView = gamePlayerDetailView;
    }

    public void getData() {
        sysplayerid = gamePlayerDetailView.getSysplayerid();
        HttpDataResultGame.getSysPlayers(sysplayerid, new DataResult<CommonBean<DataBean<SysPlayer>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysPlayer>> result) {
                gamePlayerDetailView.initFragment(result.getData().getSysplayer());
            }
        });
        // Runs without waiting for the player request, so the two responses can reach the view in
        // either order.
        getFollow();
    }

    public void getFollow() {
        HttpDataResultMy.userGetfocusplayer(new DataResult<CommonBean<DataBean<SysplayerlistBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<SysplayerlistBean>> result) {
                List<SysplayerlistBean> list = result.getData().getSysplayerlist();
                // The empty-list branch yields 1, the same value follow would return for a list
                // with no match.
                if (list.size() != 0) {
                    tagFollow = follow(sysplayerid, list);
                } else {
                    tagFollow = 1;
                }
                gamePlayerDetailView.setFollow(tagFollow);
            }
        });
    }


    /**
     * Scans the list in order and returns at the first id match. For example, id "7" against ids
     * ["3","7"] returns 0 at index 1, while against ["3"] it falls through and returns 1.
     */
    private int follow(String id, List<SysplayerlistBean> list) {
        int tag;
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getSysplayerid())) {
                tag = 0;
                return tag;
            }
        }
        tag = 1;
        return tag;
    }

    public void setFollow() {
        // The flag is sent as a string, so the value is "0" or "1", depending on the last
        // followed-list check.
        HttpDataResultMy.userFocusplayer(sysplayerid, "" + tagFollow, new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                gamePlayerDetailView.toast(result.getData().getDes());
                // Fetching the followed list again after the change updates tagFollow and the
                // view, so the next setFollow call sends the new state.
                getFollow();
            }
        });
    }

}
