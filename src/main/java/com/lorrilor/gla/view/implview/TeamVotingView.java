/*
 * Contract with a single callback that asks a team voting screen to fetch its data again.
 */
package com.lorrilor.gla.view.implview;

public interface TeamVotingView {

    /**
     * 重新获取数据
     */
    void reGetData();
}
