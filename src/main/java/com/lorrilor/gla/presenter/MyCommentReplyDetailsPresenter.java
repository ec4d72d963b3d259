/*
 * Acts on one comment shown by the view: praising it, replying to it and deleting it. Each public
 * method first reads the current comment bean from the view into the shared field, then calls a
 * network helper with that comment's plid and reports the outcome back through the view inside the
 * DataResult callback. The bean is therefore whatever the view holds when the method is called,
 * not a value captured at construction.
 */
package com.lorrilor.gla.presenter;

import android.text.TextUtils;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.ReplyBean;
import com.lorrilor.gla.view.implview.MyCommentReplyDetailsView;

import org.xutils.x;

public class MyCommentReplyDetailsPresenter {
    private MyCommentReplyDetailsView myCommentReplyDetailsView;
    public MyCommentReplyDetailsPresenter(MyCommentReplyDetailsView myCommentReplyDetailsView){
        this.myCommentReplyDetailsView=myCommentReplyDetailsView;
    }

    //给评论点赞
    private ReplyBean bean;
    public void setPraise(){
        bean=myCommentReplyDetailsView.getBean();
        HttpDataResultInfomation.informationPingLunPraise(bean.getPlid(), new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                // When the server reports failure, nothing is shown.
                if (result.isSuccess()){
                    myCommentReplyDetailsView.praiseSuccess();
                }
            }
        });
    }


    /**
     * 给评论评论
     */
    public void sendPL(){
        bean=myCommentReplyDetailsView.getBean();
        String inPut = myCommentReplyDetailsView.getInput();
        // An empty input shows a toast and sends nothing; TextUtils.isEmpty also treats null as
        // empty.
        if(TextUtils.isEmpty(inPut)){
            UtilsToast.showShort("请输入内容");
        }else{
            // A null or empty icon is replaced by "", so the request never carries null for it.
            String icon;
            if(TextUtils.isEmpty(bean.getIcon())){
                icon="";
            }else{
                icon=bean.getIcon();
            }

            HttpDataResultMy.pinglunToPinglun(bean.getPlid(),inPut, bean.getNick(),icon , new DataResult<CommonBean<DataBean<ReplyBean>>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean<ReplyBean>> result) {
                    // The new reply from the response goes to the view without an isSuccess check.
                    myCommentReplyDetailsView.sendPlSuccess(result.getData().getReply());
                }
            });
        }
    }


    //删除评论
    public void deletePL(){
        bean=myCommentReplyDetailsView.getBean();
        // Deletion is requested only when the comment's uuid equals the uuid stored for the
        // signed-in user; any other comment just gets a toast.
        if (bean.getUuid().equals(UtilSPF.getString(x.app(), "uuid"))){
            HttpDataResultMy.deleteRootPinglun(bean.getPlid(), new DataResult<CommonBean<DataBean>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean> result) {
                    // The screen closes only when the server reports success. Otherwise a toast is shown.
                    if (result.isSuccess()){
                        myCommentReplyDetailsView.finishActivity();
                    }else {
                        UtilsToast.showShort("删除失败");
                    }
                }
            });
        }else {
            UtilsToast.showShort("主评论不是你所建，so....");
        }
    }
}
