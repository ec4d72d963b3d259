/*
 * Stores browse history rows in the xUtils database. Each public save method copies a news, video
 * or information bean into a BrowseRecordBean and writes it on the xUtils task pool, skipping ids
 * that are already recorded. getAllBrowseRecord feeds both the caller-side check and the locked
 * re-check in saveOnce, and deleteAllBrowseRecord removes whatever rows it returns.
 */
package com.lorrilor.gla.manage.database.dao;

import com.lorrilor.gla.manage.database.DataBaseManager;
import com.lorrilor.gla.manage.database.bean.BrowseRecordBean;
import com.lorrilor.gla.model.bean.InformationBean;
import com.lorrilor.gla.model.bean.NewsBean;
import com.lorrilor.gla.model.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Keeps at most one browse record per content id (stored as zxid) for news, video and game
 * information; each insert repeats the duplicate lookup under a lock, as noted on saveNew.
 */
public class BrowseRecordDao {
    /**
     * Opened once per instance from the shared DaoConfig; a DbException in the constructor is only
     * logged and leaves this null.
     */
    private DbManager db = null;

    public BrowseRecordDao() {
        try {
            db = x.getDb(DataBaseManager.getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加新闻动态浏览记录
     *
     * @param bean
     */
    public void saveNew(NewsBean bean) {
        // Set when any stored record's zxid equals the bean id; the loop keeps scanning after a
        // match, so every check costs one pass over all records.
        boolean ishas = false;
        // The lookup runs on the caller's thread while the insert runs later on the task pool, so
        // the insert repeats the lookup under a lock before it stores the row.
        List<BrowseRecordBean> list = getAllBrowseRecord();
        // A null or empty list leaves nothing to compare against, so the insert is scheduled at
        // once; the locked check in saveOnce still runs before the write.
        if (list == null) {
            save(bean);
        } else if (list.size() == 0) {
            save(bean);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (bean.getId().equals(list.get(i).getZxid())) {
                    // 存在记录
                    ishas = true;
                }
            }
            if (!ishas) {
                save(bean);
            }
        }
    }

    /**
     * Copies the news bean's fields into a new row, storing the bean id as zxid, which is the key
     * both duplicate checks compare.
     */
    private void save(final NewsBean bean) {
        x.task().run(new Runnable() {

            @Override
            public void run() {
                BrowseRecordBean browseRecordBean = new BrowseRecordBean();
                browseRecordBean.setResname(bean.getResname());
                browseRecordBean.setContent(bean.getContent());
                browseRecordBean.setUrl(bean.getUrl());
                browseRecordBean.setTitle(bean.getTitle());
                browseRecordBean.setType(bean.getType());
                browseRecordBean.setPinglun(bean.getPinglun());
                browseRecordBean.setMtime(bean.getMtime());
                browseRecordBean.setPraise(bean.getPraise());
                browseRecordBean.setIcon(bean.getIcon());
                browseRecordBean.setChildtype(bean.getChildtype());
                browseRecordBean.setAuthor(bean.getAuthor());
                browseRecordBean.setFlag(bean.getFlag());
                browseRecordBean.setZxid(bean.getId());
                browseRecordBean.setResname(bean.getResname());
                browseRecordBean.setBrowse(bean.getBrowse());

                try {
                    saveOnce(browseRecordBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 视频浏览记录
     *
     * @param bean
     */
    public void saveVideo(VideoBean bean) {
        // Same duplicate check as saveNew, repeated under the lock before the insert, keyed on the
        // video id.
        boolean ishas  = false;
        List<BrowseRecordBean> list = getAllBrowseRecord();
        if (list==null){
            save(bean);
        }else {
           if (list.size()==0){
               save(bean);
           }else {
               for (int i = 0;i<list.size();i++){
                   if (bean.getId().equals(list.get(i).getZxid())){
                       // 存在记录
                       ishas = true;
                   }
               }
               if (!ishas){
                   save(bean);
               }
           }
        }
    }

    /**
     * Same copy as the news overload; the bean is read on the pool thread, so field changes the
     * caller makes before the task runs end up in the row.
     */
    private void save(final VideoBean bean) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                BrowseRecordBean browseRecordBean = new BrowseRecordBean();
                browseRecordBean.setResname(bean.getResname());
                browseRecordBean.setContent(bean.getContent());
                browseRecordBean.setUrl(bean.getUrl());
                browseRecordBean.setTitle(bean.getTitle());
                browseRecordBean.setType(bean.getType());
                browseRecordBean.setPinglun(bean.getPinglun());
                browseRecordBean.setMtime(bean.getMtime());
                browseRecordBean.setPraise(bean.getPraise());
                browseRecordBean.setIcon(bean.getIcon());
                browseRecordBean.setChildtype(bean.getChildtype());
                browseRecordBean.setAuthor(bean.getAuthor());
                browseRecordBean.setFlag(bean.getFlag());
                browseRecordBean.setZxid(bean.getId());
                browseRecordBean.setResname(bean.getResname());
                browseRecordBean.setBrowse(bean.getBrowse());

                try {
                    saveOnce(browseRecordBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 游戏资讯
     *
     * @param bean
     */
    public void saveInformation(InformationBean bean) {
        // Same duplicate check as saveNew, repeated under the lock before the insert, keyed on the
        // information id.
        boolean ishas  = false;
        List<BrowseRecordBean> list = getAllBrowseRecord();
        if (list==null){
            save(bean);
        }else {
            if (list.size()==0){
                save(bean);
            }else {
                for (int i = 0;i<list.size();i++){
                    if (bean.getId().equals(list.get(i).getZxid())){
                        // 存在记录
                        ishas = true;
                    }
                }
                if (!ishas){
                    save(bean);
                }
            }
        }
    }

    private void save(final InformationBean bean) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                BrowseRecordBean browseRecordBean = new BrowseRecordBean();
                browseRecordBean.setResname(bean.getResname());
                browseRecordBean.setContent(bean.getContent());
                browseRecordBean.setUrl(bean.getUrl());
                browseRecordBean.setTitle(bean.getTitle());
                browseRecordBean.setType(bean.getType());
                browseRecordBean.setPinglun(bean.getPinglun());
                // InformationBean supplies its time through getTime, which fills the same mtime
                // column the other overloads fill from getMtime.
                browseRecordBean.setMtime(bean.getTime());
                browseRecordBean.setPraise(bean.getPraise());
                browseRecordBean.setIcon(bean.getIcon());
                browseRecordBean.setChildtype(bean.getChildtype());
                browseRecordBean.setAuthor(bean.getAuthor());
                browseRecordBean.setFlag(bean.getFlag());
                browseRecordBean.setZxid(bean.getId());
                browseRecordBean.setResname(bean.getResname());
                browseRecordBean.setBrowse(bean.getBrowse());

                try {
                    saveOnce(browseRecordBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The empty list is returned only when the query throws; otherwise findAll's result is passed
     * through unchanged, which is why callers test for both null and empty.
     */
    public List<BrowseRecordBean> getAllBrowseRecord(){
        List<BrowseRecordBean> list = new ArrayList<>();
        try {
            list = db.selector(BrowseRecordBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 删除所有浏览记录
     */
    public void deleteAllBrowseRecord(){
        // Both the fetch and the delete run on the pool thread, and rows are deleted as the
        // entities the fetch returned; a failure is only logged.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    db.delete(getAllBrowseRecord());
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Repeats the duplicate lookup under a lock and stores the record only when no record has its
     * zxid yet.
     */
    private void saveOnce(BrowseRecordBean browseRecordBean) throws DbException {
        // Locking on the class object rather than the instance makes all BrowseRecordDao instances
        // share one lock, so two pending inserts with the same zxid cannot both pass the check.
        synchronized (BrowseRecordDao.class) {
            List<BrowseRecordBean> saved = getAllBrowseRecord();
            if (saved != null) {
                for (BrowseRecordBean record : saved) {
                    if (browseRecordBean.getZxid().equals(record.getZxid())) {
                        return;
                    }
                }
            }
            // Reached only when no stored zxid matched; a DbException here propagates to the
            // calling save task, which logs it.
            db.save(browseRecordBean);
        }
    }
}
