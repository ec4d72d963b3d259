/*
 * Caches comment replies in the xUtils database. saveReply copies each ReplyBean into a
 * CommentReplyBean row on the task pool, and getReply reads back every stored row synchronously.
 */
package com.lorrilor.gla.manage.database.dao;

import com.lorrilor.gla.manage.database.DataBaseManager;
import com.lorrilor.gla.manage.database.bean.CommentReplyBean;
import com.lorrilor.gla.model.bean.ReplyBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CommentReplyDao {
    /**
     * Opened from the shared DaoConfig in the constructor; a DbException there is only logged.
     */
    private DbManager db = null;

    public CommentReplyDao() {
        try {
            db = x.getDb(DataBaseManager.getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存评论回复
     *
     * @param list
     */
    public void saveReply(final List<ReplyBean> list) {
        // The caller's list is captured and iterated later on the pool thread, so changes made to
        // it before the task runs are what get saved. Rows are written one by one with no
        // duplicate check, so saving the same replies twice stores them twice.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                for (int i =0;i<list.size();i++){
                    CommentReplyBean bean = new CommentReplyBean();
                    ReplyBean replyBean = list.get(i);
                    bean.setPlid(replyBean.getPlid());
                    bean.setZxid(replyBean.getZxid());
                    bean.setRootplid(replyBean.getRootplid());
                    bean.setTitle(replyBean.getTitle());
                    bean.setType(replyBean.getType());
                    bean.setDstplid(replyBean.getDstplid());
                    bean.setDstuuid(replyBean.getDstuuid());
                    bean.setDstnick(replyBean.getDstnick());
                    bean.setContent(replyBean.getContent());
                    bean.setUuid(replyBean.getUuid());
                    bean.setIcon(replyBean.getIcon());
                    bean.setNick(replyBean.getNick());
                    bean.setPraise(replyBean.getPraise());
                    bean.setTime(replyBean.getTime());
                    try {
                        // A failed save is logged and the loop moves on, so one bad row does not
                        // stop the rest.
                        db.save(bean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取评论回复
     * @return 评论列表
     */
    public List<CommentReplyBean> getReply() {
        // The empty list is returned only when the query throws; otherwise findAll's result is
        // returned as is.
        List<CommentReplyBean> list = new ArrayList<>();
        try {
            list = db.selector(CommentReplyBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return list;
    }
}
