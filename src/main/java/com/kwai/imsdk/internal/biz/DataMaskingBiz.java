/*
 * Scrubs a stored chat database in place. It opens the named database with its encryption id,
 * empties several auxiliary tables, and overwrites message and conversation content columns with
 * fixed values. It then drops the full-text search table and closes the connection. The steps run
 * in a fixed order on the caller's thread. Each UPDATE has no WHERE clause, so every row in the
 * table is rewritten.
 */
package com.kwai.imsdk.internal.biz;

import android.database.SQLException;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.DaoMaster;
import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.internal.db.IMSQLiteOpenHelper;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.robust.PatchProxy;

import org.greenrobot.greendao.database.Database;

/**
 * 数据脱敏工具类
 */
public class DataMaskingBiz {

    /**
     * value is spliced in as raw SQL text, so a string needs its own quotes, as in "'测试'", while
     * NULL or 0 are passed bare. Callers take the column name from the DAO's Properties, so it
     * follows the entity mapping.
     */
    public static void execMaskSQL(Database database, String tableName, String columnName, String value) {
        if (PatchProxy.applyVoidFourRefs(database, tableName, columnName, value, null, DataMaskingBiz.class, "2")) {
            return;
        }
        database.execSQL("UPDATE " + tableName + " SET " + columnName + " = " + value + ";");
    }

    /**
     * 根据数据库名字，脱敏指定数据库
     *
     * @param databaseName 需要脱敏的数据库名
     */
    public static void masking(String databaseName, String kdbEncryptId) throws SQLException {
        if (PatchProxy.applyVoidTwoRefs(databaseName, kdbEncryptId, null, DataMaskingBiz.class, "1")) {
            return;
        }
        IMSQLiteOpenHelper helper = new IMSQLiteOpenHelper(
                KwaiSignalManager.getInstance().getApplication(),
                databaseName,
                kdbEncryptId);
        // A fresh DaoMaster and session are built on a writable connection just for this run, and
        // the table deletions and raw updates below all use it.
        DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();
        Database database = session.getDatabase();
        // 清空辅助表数据
        session.getRetryDatabaseModelDao().deleteAll();
        session.getKwaiReceiptDao().deleteAll();
        session.getKwaiIMAttachmentDao().deleteAll();
        session.getKwaiConversationFolderDao().deleteAll();
        session.getKwaiIMConversationTagDao().deleteAll();
        session.getKwaiConversationFolderReferenceDao().deleteAll();
        session.getSupplementMsgRangeDao().deleteAll();

        // 对应字段置空或置为无意义的固定值

        execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.Text.columnName, "'测试'");
        execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.ContentBytes.columnName, "NULL");
        execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.UnknownTips.columnName, "''");
        execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.Extra.columnName, "NULL");
        execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.AccountType.columnName, "0");
        execMaskSQL(database, "kwai_message", KwaiMsgDao.Properties.SearchableContent.columnName, "'测试'");

        execMaskSQL(database, "kwai_conversation", KwaiConversationDao.Properties.LastContent.columnName, "NULL");
        execMaskSQL(database, "kwai_conversation", KwaiConversationDao.Properties.ServerExtra.columnName, "NULL");
        // 清空全文检索数据
        database.execSQL("DROP TABLE IF EXISTS \"fts_kwai_message\"");
        database.close();
    }
}
