/*
 * Opens the log-record database through the generated LogDaoMaster helper and handles schema
 * version changes: a downgrade wipes and rebuilds all tables, while an upgrade from below version
 * 2 adds the upload-state column.
 */
package app.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.kanas.db.greendao.LogRecordDao;
import com.kwai.robust.PatchProxy;

import logdao.LogDaoMaster;

import org.greenrobot.greendao.database.Database;

public class LogDbHelper extends LogDaoMaster.OpenHelper {
    public LogDbHelper(Context context, String name) {
        super(context, name);
    }

    // A downgrade drops every table and recreates the schema from scratch.
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The PatchProxy hook is consulted only when isSupport reports this class; otherwise the
        // body runs directly.
        if (PatchProxy.isSupport(LogDbHelper.class) && PatchProxy.applyVoidThreeRefs(db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), this, LogDbHelper.class, "1")) {
            return;
        }
        LogDaoMaster.dropAllTables(wrap(db), true);
        onCreate(db);
    }

    // Schema version 2 added the upload state column to LOG_RECORD.
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(LogDbHelper.class) && PatchProxy.applyVoidThreeRefs(db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), this, LogDbHelper.class, "2")) {
            return;
        }
        if (oldVersion < 2) {
            // Existing rows receive 0 in the new column through the DEFAULT clause, and the
            // version check keeps a later upgrade from adding the column twice.
            db.execSQL("ALTER TABLE LOG_RECORD ADD COLUMN " + LogRecordDao.Properties.UploadStat.columnName + " INTEGER DEFAULT 0");
        }
    }
}
