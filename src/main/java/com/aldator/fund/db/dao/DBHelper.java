/*
 * Keeps one shared DaoMaster and DaoSession bound to the database most recently asked for, opening
 * "fund_tlc.db" writable through DevOpenHelper or "city.db" read-only from the app's files
 * directory. getDaoSession goes through getDaoMaster, which calls initMaster when the requested
 * name differs from currDbName or no master exists yet. initMaster drops the cached session, so
 * the next getDaoSession builds a new one from the new master.
 */
package com.aldator.fund.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.aldator.fund.db.gen.DaoMaster;
import com.aldator.fund.db.gen.DaoSession;

import java.io.File;

public class DBHelper {
    private static String currDbName = "fund_tlc.db";
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static String PATH;

    public static DaoMaster getDaoMaster(Context context, String databaseName) {
        if (currDbName != databaseName) {
            initMaster(context, databaseName);
        } else {
            if(daoMaster == null) {
                initMaster(context, currDbName);
            }
        }
        return daoMaster;
    }

    private static void initMaster(Context context, String databaseName) {
        //重新加載DaoSession
        if (currDbName != databaseName || daoMaster == null) {
            // Clearing the session forces getDaoSession to create a new one; without it callers
            // would keep a session tied to the previous database.
            daoSession = null;
            // For any other name neither branch runs, so daoMaster stays as it was while
            // currDbName still takes the new name.
            if(databaseName == "fund_tlc.db") {
                DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "fund_tlc.db", null);
                daoMaster = new DaoMaster(helper.getWritableDatabase());
            } else if(databaseName == "city.db") {
                //非加密、外连城市数据库
                PATH = context.getFilesDir().getPath()+ File.separator+databaseName;
                SQLiteDatabase db= SQLiteDatabase.openDatabase(PATH, null,SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                daoMaster = new DaoMaster(db);
            }
            //更新数据库名称
            currDbName = databaseName;
        }
    }

    public static DaoSession getDaoSession(Context context, String databaseName) {
        daoMaster = getDaoMaster(context, databaseName);
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
