/*
 * Contract exposing the ListView an adapter needs, with setAdapter called to attach it.
 */
package com.lorrilor.gla.view.implview;

import android.widget.ListView;

public interface MessageNotiView {

    /**
     * 设置适配器
     */
    void setAdapter();

    /**
     * 获取适配器所需的 listView
     *
     * @return
     */
    ListView getListView();
}
