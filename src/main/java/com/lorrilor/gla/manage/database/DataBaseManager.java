package com.lorrilor.gla.manage.database;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * The one configuration of the local database that every DAO opens with x.getDb. The tables only
 * cache server data (teams, players, browse records, replies), so an upgrade drops them and they
 * are created again on their next use.
 */
public class DataBaseManager {
    private static final String DB_NAME = "gla.db";
    private static final int DB_VERSION = 1;

    private static DbManager.DaoConfig daoConfig;

    public static synchronized DbManager.DaoConfig getDaoConfig() {
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true)
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            try {
                                db.dropDb();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        return daoConfig;
    }
}
