/*
 * Drives a screen of comment replies: getData loads the user's replies, sendReply posts a reply to
 * a comment, and toDetail fetches a root comment's detail and opens the next screen. Every input
 * is read from view getters at call time, and every result goes back through view methods inside
 * DataResult callbacks.
 */
package com.lorrilor.gla.presenter;

import android.text.TextUtils;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.PingLunDetailBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.view.implview.MyCommentReplyView;

import java.util.List;

import org.xutils.x;

public class MyCommentReplyPresenter {
    MyCommentReplyView view;

    public MyCommentReplyPresenter(MyCommentReplyView View) {
        this.view = View;
    }

    public void getData(){
        HttpDataResultMy.userGetReply(new DataResult<CommonBean<DataBean<ReplyBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<ReplyBean>> result) {
                // The reply list is handed to the view as is, without checking isSuccess.
                List<ReplyBean> list=result.getData().getReplylist();
                view.fillData(list);
            }
        });
    }

    public void sendReply(){
        String replyName = view.getReplyName();
        String replyTxt = view.getReplyTxt();
        String commentId = view.getCommentId();
        ReplyBean bean=view.getBean();
        // Checks run in order and the first empty field wins; with both name and text empty, only
        // the name message is shown.
        if(TextUtils.isEmpty(replyName)){
            UtilsToast.showShort("评论对象不能为空");
        }else if (TextUtils.isEmpty(replyTxt)){
            UtilsToast.showShort("评论内容不能为空");
        }else if (TextUtils.isEmpty(commentId)){
            UtilsToast.showShort("出错了");
        }else{
            //评论给评论
            HttpDataResultMy.pinglunToPinglun(commentId,replyTxt, UtilSPF.getString(x.app(),"nick"),UtilSPF.getString(x.app(),"icon") , new DataResult<CommonBean<DataBean<ReplyBean>>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean<ReplyBean>> result) {
                    // Any delivered response counts as success here, and the reply is sent with
                    // the nick and icon stored in preferences.
                    view.sendSuccess();
                }
            });
        }
    }

    //访问评论详情
    public void toDetail(){
        String rootId = view.getRootId();
        HttpDataResultMy.informationGetPingLunDetail(rootId, new DataResult<CommonBean<DataBean<PingLunDetailBean<ReplyBean>>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<PingLunDetailBean<ReplyBean>>> result) {
                if (result.isSuccess()){
                    PingLunDetailBean<ReplyBean> bean = result.getData().getPinglundetail();
                    view.toNextActivity(bean);
                }else {
                    // On failure the server's description is shown with a duration argument of 0
                    // instead of opening the next screen.
                    UtilsToast.show(result.getData().getDes(),0);
                }
            }
        });
    }
}
