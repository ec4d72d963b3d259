/*
 * Reads and clears the locally stored browse history through a BrowseRecordDao created with the
 * presenter. getDate loads every record and passes the list to the view. deleteDate removes all
 * records and then tells the view to clear its data.
 */
package com.lorrilor.gla.presenter;

import com.lorrilor.gla.manage.database.bean.BrowseRecordBean;
import com.lorrilor.gla.manage.database.dao.BrowseRecordDao;
import com.lorrilor.gla.view.implview.MyBrowseRecordView;

import java.util.List;

public class MyBrowseRecordPresenter {
	private MyBrowseRecordView myBrowseRecordView;
	private BrowseRecordDao browseRecordDao;
	private List<BrowseRecordBean> list;

	public MyBrowseRecordPresenter(MyBrowseRecordView myBrowseRecordView) {
		this.myBrowseRecordView = myBrowseRecordView;
		browseRecordDao = new BrowseRecordDao();
	}

	/**
	 * 获取所有浏览记录
	 */
	public void getDate() {
		list = browseRecordDao.getAllBrowseRecord();
		myBrowseRecordView.fillData(list);
	}

	/**
	 * 删除浏览记录所有数据
	 */
	public void deleteDate() {
		browseRecordDao.deleteAllBrowseRecord();
		myBrowseRecordView.deleteData();
	}


}
