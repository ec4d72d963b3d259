/*
 * Contract for a reply detail screen. It supplies the ReplyBean being answered and the typed text.
 * It is notified when a reply is sent, with the new bean, or when a like succeeds, and it handles
 * moving to the full text and finishing.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.ReplyBean;

public interface MyCommentReplyDetailsView {

    /**
     * 获取被回复的评论
     *
     * @return
     */
    ReplyBean getBean();

    /**
     * 获取输入框内容
     *
     * @return
     */
    String getInput();

    /**
     * 发送评论成功
     *
     * @param bean
     */
    void sendPlSuccess(ReplyBean bean);

    /**
     * 点赞成功
     */
    void praiseSuccess();

    /**
     * 跳转到咨询全文
     */
    void toFullText();

    /**
     * 完成后的结束动作
     */
    void finishActivity();
}
