/*
 * Keeps the team list in the xUtils database as SysCorpsBean rows keyed by syscorpsid. Save,
 * update and delete run on the xUtils task pool, while the getters query synchronously on the
 * caller's thread. The member list is flattened to one comma-joined string on save and split back
 * into a list by getMembersByCorpsID. Every method is synchronized on the instance, but for the
 * asynchronous ones that lock covers only scheduling the task, not the database work.
 */
package com.lorrilor.gla.manage.database.dao;

import com.lorrilor.gla.manage.database.DataBaseManager;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.model.bean.SysCorpsListBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SysCorpsListDao {
    private DbManager db = null;

    public SysCorpsListDao() {
        try {
            db = x.getDb(DataBaseManager.getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存所有的战队列表
     *
     * @param sysCorpsListBeanList
     */
    public synchronized void saveAllSysCorpsList(final List<SysCorpsListBean> sysCorpsListBeanList) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // Each team becomes its own row through db.save, with no check for an existing
                // syscorpsid; a failing row is logged and the rest are still saved.
                for (int i = 0; i < sysCorpsListBeanList.size(); i++) {
                    SysCorpsBean sysCorpsBean = new SysCorpsBean();
                    sysCorpsBean.setSyscorpsid(sysCorpsListBeanList.get(i).getSyscorpsid());
                    sysCorpsBean.setNick(sysCorpsListBeanList.get(i).getNick());
                    sysCorpsBean.setIcon(sysCorpsListBeanList.get(i).getIcon());
                    sysCorpsBean.setDes(sysCorpsListBeanList.get(i).getDes());
                    sysCorpsBean.setScore(sysCorpsListBeanList.get(i).getScore());
                    sysCorpsBean.setBaseinfo(sysCorpsListBeanList.get(i).getBaseinfo());
                    sysCorpsBean.setHonorinfo(sysCorpsListBeanList.get(i).getHonorinfo());
                    sysCorpsBean.setTime(sysCorpsListBeanList.get(i).getTime());
                    // A comma is appended after each member, e.g. ["a","b"] gives "a,b,", and the
                    // next step trims the last character to get "a,b"; an empty member list leaves
                    // "" untouched.
                    String members="";
                    for (int j=0;j<sysCorpsListBeanList.get(i).getMembers().size();j++){
                        members+=sysCorpsListBeanList.get(i).getMembers().get(j)+",";
                    }
                    // 去掉末尾的逗号
                    sysCorpsBean.setMembers(members.isEmpty() ? "" : members.substring(0,members.length()-1));

                    try {
                        db.save(sysCorpsBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取所有的战队
     *
     * @return 所有的战队列表
     */
    public synchronized List<SysCorpsBean> getAllSysCorpsList() {
        List<SysCorpsBean> sysCorpsBeanList = new ArrayList<>();
        try {
            sysCorpsBeanList = db.selector(SysCorpsBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sysCorpsBeanList;
    }

    /**
     * 根据战队id获取信息
     *
     * @param syscorpsid
     * @return
     */
    public synchronized SysCorpsBean getSysCorps(String syscorpsid) {
        // The fresh bean is replaced by findFirst's result, so the caller gets an empty bean only
        // when the query throws, and otherwise whatever findFirst returns, even for an unknown id.
        SysCorpsBean sysCorpsBean = new SysCorpsBean();
        try {
            sysCorpsBean = db.selector(SysCorpsBean.class)
                    .where(WhereBuilder.b("syscorpsid", "=", syscorpsid))
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sysCorpsBean;
    }

    /**
     * 修改战队信息
     *
     * @param sysCorpsBean
     */
    public synchronized void updataSysCorpsInfo(final SysCorpsBean sysCorpsBean) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the named columns are written from the given bean; other columns, such
                    // as members and score, keep their stored values.
                    db.update(sysCorpsBean, "syscorpsid", "nick", "des", "icon");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除战队
     *
     * @param syscorpsid
     */
    public synchronized void deleteSysCorpsInfo(final String syscorpsid) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes every row whose syscorpsid matches, not just the first.
                    db.delete(SysCorpsBean.class, WhereBuilder.b("syscorpsid", "=", syscorpsid));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public synchronized List<String> getMembersByCorpsID(String syscorpsid){
        SysCorpsBean sysCorpsBean = new SysCorpsBean();
        List<String> members = new ArrayList<>();
        try {
            sysCorpsBean = db.selector(SysCorpsBean.class)
                    .where(WhereBuilder.b("syscorpsid","=",syscorpsid))
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // 未找到战队或没有成员
        if (sysCorpsBean == null || sysCorpsBean.getMembers() == null || sysCorpsBean.getMembers().isEmpty()) {
            return members;
        }
        // A stored empty string gives an empty list above; "a,b" gives ["a","b"].
        String[] temps = sysCorpsBean.getMembers().split(",");
        for (String temp:temps){
            members.add(temp);
        }
        return members;
    }

    /**
     * 删除所有战队
     */
    public synchronized void deleteAllCorps(){
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears every team row on the pool thread; a getter called right after this
                    // returns may still see the old rows until the task runs.
                    db.delete(SysCorpsBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
