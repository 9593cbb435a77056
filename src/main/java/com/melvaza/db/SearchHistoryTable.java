/*
 * Keeps recent search keywords in the SearchRecord table of an xUtils database, one row per
 * keyword. Saving a keyword that already exists only refreshes its timestamp, and reading returns
 * the 20 newest by time. Every method opens the database through x.getDb with the shared config,
 * so xUtils must be initialised first. Database errors are printed and swallowed.
 */
package com.melvaza.db;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 搜索历史 表
 */
public class SearchHistoryTable {

    //loadDB
    static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("sjes.db")
            .setDbVersion(1)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL, 对写入加速提升巨大
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });

    /**
     * 获取前20条
     */
    public static List<SearchRecord> findAllRecords() {
        // Returned as null when the query throws, so callers must check for null.
        List<SearchRecord> findAll = null;
        try {
            DbManager db = x.getDb(daoConfig);
            //loadData
            findAll = (List<SearchRecord>) db.selector(SearchRecord.class).orderBy("time", true).limit(20).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return findAll;
    }

    /**
     * 删除所有记录
     */
    public static void deleteAllRecords() {
        try {
            DbManager db = x.getDb(daoConfig);
            // Removes every SearchRecord row.
            db.delete(SearchRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储or更新一条历史记录
     */
    public static void saveSearchRecord(String item) {
        try {
            DbManager db = x.getDb(daoConfig);
            // keyWord is the primary key, so at most one row can match.
            SearchRecord second = (SearchRecord) db.selector(SearchRecord.class).where("keyWord", "=", item).findFirst();
            if (second == null) {
                SearchRecord searchRecord = new SearchRecord(item, new Date().getTime());
                // New keyword: insert it with the current time in epoch milliseconds.
                db.save(searchRecord);
            } else {
                // Existing keyword: bump its time so it moves to the top of findAllRecords.
                second.setTime(new Date().getTime());
                db.update(second);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
