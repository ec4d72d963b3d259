/*
 * Contract that shows stored browse records through fillData and handles a deleteData request.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.manage.database.bean.BrowseRecordBean;

import java.util.List;

public interface MyBrowseRecordView {

    void fillData(List<BrowseRecordBean> list);

    void deleteData();
}
