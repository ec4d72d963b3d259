/*
 * Contract that receives the followed corps list and shows messages through toast.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.SysCorpsListBean;

import java.util.List;

public interface MyFollowCorpsView {

    void fillFollowData(List<SysCorpsListBean> sysCorpsList);

    void toast(String string);
}
