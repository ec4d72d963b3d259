/*
 * Loads the game list for one corps for a detail screen. initView reads the corps id from the view
 * and requests that corps' data. When the request succeeds, it passes the response's gamelist
 * field to the view. Only the success callback is handled here.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultGame;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.view.implview.GameTeamDetailDataView;

public class GameTeamDetailDataPresenter {
	private GameTeamDetailDataView gameTeamDetailDataView;

	private String sysCorpsId;

	public GameTeamDetailDataPresenter(GameTeamDetailDataView gameTeamDetailDataView) {
		this.gameTeamDetailDataView = gameTeamDetailDataView;
	}

	public void initView() {
		this.sysCorpsId = gameTeamDetailDataView.sysCorpsId();
		HttpDataResultGame.getSysCorpsData(sysCorpsId,
				new DataResult<CommonBean<DataBean<GameListBean>>>() {
					@Override
					public void onSuccessData(
							CommonBean<DataBean<GameListBean>> result) {
						gameTeamDetailDataView.getData(result.getData().gamelist);
					}
				});
	}
}
