/*
 * Contract that fills a system message list from intent data and opens its details.
 */
package com.lorrilor.gla.view.implview;

public interface MySystemMessageView {

    /**
     * 根据传递过来的intent数据填充界面
     */
    void initDate();

    void toDetailsActivity();
}
