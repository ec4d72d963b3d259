/*
 * Keeps the player list in the xUtils database as SysPlayerBean rows keyed by sysplayerid, split
 * the same way as the team DAO. Writes run later on the xUtils task pool, lookups query at once on
 * the caller's thread, and the instance-level synchronized covers only the scheduling of each
 * write.
 */
package com.lorrilor.gla.manage.database.dao;

import com.lorrilor.gla.manage.database.DataBaseManager;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.model.bean.SysplayerlistBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SysPlayerListDao {
    /**
     * Opened from the shared DaoConfig in the constructor; a DbException there is only logged and
     * leaves this null.
     */
    private DbManager db = null;

    public SysPlayerListDao() {
        try {
            db = x.getDb(DataBaseManager.getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存所有选手信息
     *
     * @param sysplayerlistBeanList
     */
    public synchronized void saveAllSysPlayerList(final List<SysplayerlistBean> sysplayerlistBeanList) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // Each player is passed to db.save with no lookup of an existing sysplayerid; a
                // failing row is logged and the loop continues with the rest.
                for (int i = 0; i < sysplayerlistBeanList.size(); i++) {
                    SysPlayerBean sysPlayerBean = new SysPlayerBean();
                    sysPlayerBean.setSysplayerid(sysplayerlistBeanList.get(i).getSysplayerid());
                    sysPlayerBean.setSyscorpsid(sysplayerlistBeanList.get(i).getSyscorpsid());
                    sysPlayerBean.setType(sysplayerlistBeanList.get(i).getType());
                    sysPlayerBean.setNick(sysplayerlistBeanList.get(i).getNick());
                    sysPlayerBean.setIcon(sysplayerlistBeanList.get(i).getIcon());
                    sysPlayerBean.setPlayerstar(sysplayerlistBeanList.get(i).getPlayerstar());
                    sysPlayerBean.setDes(sysplayerlistBeanList.get(i).getDes());

                    try {
                        db.save(sysPlayerBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取所有选手
     *
     * @return
     */
    public synchronized List<SysPlayerBean> getAllSysPlayerList() {
        // The empty list is returned only when the query throws; otherwise findAll's result is
        // returned as is.
        List<SysPlayerBean> sysPlayerBeanList = new ArrayList<>();
        try {
            sysPlayerBeanList = db.selector(SysPlayerBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return sysPlayerBeanList;
    }

    /**
     * 根据id获取选手信息
     *
     * @param sysplyerid
     * @return
     */
    public synchronized SysPlayerBean getSysPlayer(String sysplyerid) {
        // Replaced by findFirst's result, so this default bean comes back only when the query
        // throws.
        SysPlayerBean sysPlayerBean = new SysPlayerBean();
        try {
            sysPlayerBean = db.selector(SysPlayerBean.class)
                    .where(WhereBuilder.b("sysplayerid", "=", sysplyerid))
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return sysPlayerBean;
    }

    /**
     * 修改选手信息
     *
     * @param sysPlayerBean
     */
    public synchronized void updataSysPlayerInfo(final SysPlayerBean sysPlayerBean) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Writes only the listed columns from the bean, so syscorpsid, type and
                    // playerstar keep their stored values.
                    db.update(sysPlayerBean, "sysplayerid", "nick", "des", "icon");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除选手信息
     *
     * @param sysplyerid
     */
    public synchronized void deleteSysPlayerInfo(final String sysplyerid) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Deletes every row with this sysplayerid on the pool thread; the method
                    // returns before the delete runs.
                    db.delete(SysPlayerBean.class, WhereBuilder.b("sysplayerid", "=", sysplyerid));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除所有选手
     */
    public synchronized void deleteAllPlayer(){
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears all player rows asynchronously, so a getAllSysPlayerList call made
                    // right afterwards can still return the old rows.
                    db.delete(SysPlayerBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
