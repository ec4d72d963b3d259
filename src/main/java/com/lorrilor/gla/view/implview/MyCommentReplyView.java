/*
 * Contract for a reply thread screen. A presenter reads the comment id, root id, replied-to name
 * and text from it, fills it with the ReplyBean list, and calls sendSuccess after a reply is sent.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.PingLunDetailBean;
import com.lorrilor.gla.model.bean.ReplyBean;

import java.util.List;

public interface MyCommentReplyView {

    /**
     * Returns the ReplyBean this screen holds.
     */
    ReplyBean getBean();

    /**
     * 获取评论id
     *
     * @return
     */
    String getCommentId();

    /**
     * 回复内容填充
     *
     * @param replyBeanList
     */
    void fillData(List<ReplyBean> replyBeanList);

    /**
     * Opens the next screen with the given PingLunDetailBean.
     */
    void toNextActivity(PingLunDetailBean pingLunDetailBean);

    /**
     * 获取被评论人姓名
     *
     * @return
     */
    String getReplyName();

    /**
     * 获取被评论内容ID
     *
     * @return
     */
    String getRootId();

    /**
     * 获取被评论内容
     *
     * @return
     */
    String getReplyTxt();

    /**
     * 返回结果
     */
    void sendSuccess();
}
