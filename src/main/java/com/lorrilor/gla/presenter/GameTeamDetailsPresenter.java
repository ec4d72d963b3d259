/*
 * Shows one corps' details and whether the current user follows it, and lets the user change that.
 * getData fetches the corps record, then fetches the user's followed-corps list. The follow flag
 * is worked out from that list and pushed to the view. setFollow sends the flag with the corps id
 * and then re-reads the list, so the view shows the server's resulting state. getData must run
 * before setFollow, because it is what sets sysCorpsId.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.SysCorpsBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;
import com.lorrilor.gla.view.implview.GameTeamDetailsView;

import java.util.List;

public class GameTeamDetailsPresenter {
	private GameTeamDetailsView gameTeamDetailsView;

	private String sysCorpsId;
	private int tagFollow = 1; // 0 已关注 1 未关注
	
	public GameTeamDetailsPresenter(GameTeamDetailsView gameTeamDetailsView) {
		this.gameTeamDetailsView = gameTeamDetailsView;
	}

	public void getData() {
		sysCorpsId = gameTeamDetailsView.getSysCorpsId();
		
		HttpDataResultGame.getSysCorps(sysCorpsId,
				new DataResult<CommonBean<DataBean<SysCorpsBean>>>() {
					@Override
					public void onSuccessData(CommonBean<DataBean<SysCorpsBean>> result) {
						gameTeamDetailsView.fillData(result.getData().getSyscorps());
					}
				});
		getFoolow();
	}
	
	public void getFoolow(){
		HttpDataResultMy.userGetfocuscorps(
				new DataResult<CommonBean<DataBean<SysCorpsListBean>>>() {
					@Override
					public void onSuccessData(CommonBean<DataBean<SysCorpsListBean>> result) {
						List<SysCorpsListBean> list = result.getData().getSyscorpslist();
						// An empty list means nothing is followed, so the flag is set to 1 without
						// scanning.
						if(list.size() !=0){ 
							tagFollow = follow(sysCorpsId, list);
						}else {
							tagFollow = 1;
						}
						gameTeamDetailsView.getFoolow(tagFollow);
					}
				});
	}
	
	/**
	 * Compares the id with each entry's syscorpsid in order. For example, id "7" against entries
	 * "3" and "7" returns 0 on the second entry, and no match returns 1.
	 */
	private int follow(String sysCorpsId, List<SysCorpsListBean> list) {
		for (int i = 0; i < list.size(); i++) {
			if (sysCorpsId.equals(list.get(i).getSyscorpsid())) {
				return 0; // 0：已关注
			}
		}
		return 1;
	}
	
	public void setFollow(){
		HttpDataResultMy.userFocuscorps(sysCorpsId, tagFollow+"",
				new DataResult<CommonBean<DataBean>>() {
					@Override
					public void onSuccessData(CommonBean<DataBean> result) {
						gameTeamDetailsView.toast(result.getData().getDes());
						// The flag is re-derived from the server's list here rather than flipped
						// locally.
						getFoolow();
					}
				});
	}
}
