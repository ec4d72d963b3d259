/*
 * Contract for a collections list: receives InformationBean items, reports the id of the
 * collection to delete, and can be told to refresh.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.InformationBean;

import java.util.List;

public interface MyCollectionView {

    /**
     * 数据填充
     *
     * @param informationList
     */
    void fillData(List<InformationBean> informationList);

    /**
     * 获取删除收藏的id值
     *
     * @return
     */
    String getDelData();

    /**
     * 刷新
     */
    void refresh();
}
