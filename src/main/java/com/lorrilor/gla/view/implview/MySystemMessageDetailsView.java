/*
 * Contract with one call that fills a message detail page from the intent's data.
 */
package com.lorrilor.gla.view.implview;

public interface MySystemMessageDetailsView {

    /**
     * 根据传递过来的intent数据填充页面
     */
    void initDate();
}
