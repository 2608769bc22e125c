/*
 * Keeps a greenDAO master and session for one sub-business and points them at the current
 * account's database file. Instances come from get(biz) through the shared static BizDispatcher.
 * Every DAO getter and raw SQL helper calls getDaoSession with the current user id. getDaoSession
 * recomputes the file name and opens a new database when the name changes, so work after an
 * account switch lands in the new user's file. mDaoMaster, mDaoSession and mDataBaseName are the
 * shared state, replaced together under the instance monitor and ACCOUNT_LOCK. Raw SQL goes
 * through DbStatUtils along with table and action labels.
 */
package com.kwai.imsdk.internal.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.DaoMaster;
import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.data.RetryDatabaseModelDao;
import com.kwai.imsdk.internal.db.IMSQLiteOpenHelper;
import com.kwai.imsdk.internal.entity.KeyValueDao;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfoDao;
import com.kwai.imsdk.internal.entity.KwaiReceiptDao;
import com.kwai.imsdk.model.attachment.KwaiIMAttachmentDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.imsdk.model.tag.KwaiIMConversationTagDao;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.SupplementMsgRangeDao;
import com.kwai.imsdk.util.DbStatUtils;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.config.GlobalConfig;

import io.reactivex.Observable;

import text.StringJoinUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

import manager.AccountManager;

import log.Logger;

public class KwaiIMDatabaseManager {

    public static final String TAG = "KwaiIMDatabaseManager";

    public static final int ONE_MAX_QUERY_COUNT = 100;

    /**
     * Master and session for the database named by mDataBaseName; getDaoSession replaces both
     * whenever the computed name differs.
     */
    public DaoMaster mDaoMaster;
    public DaoSession mDaoSession;
    /**
     * Shared by all sub-businesses; its create hook builds a new manager for the given
     * sub-business, and dropDatabase clears it.
     */
    public static final BizDispatcher<KwaiIMDatabaseManager> sDispatcher = new BizDispatcher<KwaiIMDatabaseManager>() {
        @Override
        public KwaiIMDatabaseManager create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiIMDatabaseManager) result;
            }
            return new KwaiIMDatabaseManager(subBiz);
        }
    };

    /**
     * Set only in getDaoSession, after a master has opened successfully; dropDatabase derives the
     * main file and its -shm and -wal companions from it.
     */
    public String mDataBaseName;
    public final String mSubBiz;
    /**
     * Guards the compare-and-replace of master, session and name in getDaoSession, in addition to
     * that method's own synchronized monitor.
     */
    public final Object ACCOUNT_LOCK = new Object();

    /**
     * Opens or creates the current user's database during construction, so building a manager does
     * disk I/O and leaves the session fields populated.
     */
    public KwaiIMDatabaseManager(String subBiz) {
        mSubBiz = subBiz;
        mDaoSession = getDaoSession(getUser());
    }

    public static KwaiIMDatabaseManager get(String biz) {
        Object result = PatchProxy.applyOneRefs(biz, null, KwaiIMDatabaseManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiIMDatabaseManager) result;
        }
        return sDispatcher.get(biz);
    }

    /**
     * Current account id passed through TextUtils.emptyIfNull; used as the uid for every
     * getDaoSession call in this class except getMessageDao(String).
     */
    public static String getUser() {
        Object result = PatchProxy.apply(null, null, KwaiIMDatabaseManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return TextUtils.emptyIfNull(AccountManager.getUserId());
    }

    /**
     * Clears the key-value, attachment, conversation, message, retry, group info, group member and
     * receipt DAOs. Each getter resolves the session first, so these are the current user's DAOs.
     */
    public void clearCache() {
        if (PatchProxy.applyVoid(null, this, KwaiIMDatabaseManager.class, "27")) {
            return;
        }
        // detach all entities from this session (so that the next load operation for any entity will actually perform a load and not return a potentially cached entity object).
        getKeyValueDao().detachAll();
        getKwaiIMAttachmentDao().detachAll();
        getConversationDao().detachAll();
        getMessageDao().detachAll();
        getRetryDao().detachAll();

        getGroupInfoDao().detachAll();
        getGroupMemberDao().detachAll();
        getReceiptDao().detachAll();
    }

    /**
     * Drops every table of the current user's database, clears the shared dispatcher, then deletes
     * that database's files as reported by the application context.
     */
    @WorkerThread
    public void dropDatabase() {
        if (PatchProxy.applyVoid(null, this, KwaiIMDatabaseManager.class, "25")) {
            return;
        }
        // getDaoSession runs first, so mDataBaseName below names the same database whose tables
        // are dropped; the true flag makes each DROP tolerate a missing table.
        DaoMaster.dropAllTables(getDaoSession(getUser()).getDatabase(), true);
        // The dispatcher is static, so this clears it for every sub-business, not only mSubBiz.
        sDispatcher.clear();
        // SQLite in write-ahead-log mode keeps -shm and -wal files beside the main file; only
        // names that also appear in databaseList() are deleted.
        List<String> databaseNameList = Arrays.asList(
                mDataBaseName,
                mDataBaseName + "-shm",
                mDataBaseName + "-wal");
        String[] databaseList = Azeroth.get().getContext().databaseList();
        for (String name : databaseList) {
            if (databaseNameList.contains(name)) {
                File file = Azeroth.get().getContext().getDatabasePath(name);
                file.getAbsolutePath();
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Derives the name from mSubBiz, the fixed suffix "imsdk.db" and uid. The cached session is
     * reused while the name is unchanged. For example, on the main business with an empty
     * environment prefix, switching uid from "1" to "2" changes "1imsdk.db" to "2imsdk.db", so a
     * new master and session are opened.
     */
    public final synchronized DaoSession getDaoSession(String uid) {
        Object result = PatchProxy.applyOneRefs(uid, this, KwaiIMDatabaseManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (DaoSession) result;
        }
        String databaseName = KwaiDatabaseHelper.getDatabaseName(mSubBiz, "imsdk.db", uid);
        // 这里每次调用都看一下用户信息是否变化的，一旦变化就需要重新获取和更新
        synchronized (ACCOUNT_LOCK) {
            // Reuse needs both objects to exist and the name to match; a first call or a changed
            // user or environment falls to the else branch.
            if (mDaoMaster != null && mDaoSession != null && TextUtils.equals(databaseName, mDataBaseName)) {
                if (mDaoSession == null) {
                    mDaoSession = mDaoMaster.newSession();
                }
            } else {
                // 需要重新创建一下数据库
                mDaoMaster = obtainMaster(databaseName);
                // The name is stored only after obtainMaster has returned. If opening throws, the
                // previous name, master and session stay as they were.
                mDataBaseName = databaseName;
                mDaoSession = mDaoMaster.newSession();
            }
            return mDaoSession;
        }
    }

    /**
     * Uses the signal manager's application context, or GlobalConfig.CONTEXT when that is null. It
     * builds a new IMSQLiteOpenHelper on each call and opens a writable database wrapped in a
     * fresh DaoMaster.
     */
    public final DaoMaster obtainMaster(String databaseName) {
        Object result = PatchProxy.applyOneRefs(databaseName, this, KwaiIMDatabaseManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (DaoMaster) result;
        }
        Context context = KwaiSignalManager.getInstance().getApplication();
        if (context == null) {
            context = GlobalConfig.CONTEXT;
        }
        IMSQLiteOpenHelper helper = new IMSQLiteOpenHelper(context, databaseName, mSubBiz);
        SQLiteDatabase db = helper.getWritableDatabase();

        return new DaoMaster(db);
    }

    /**
     * Reads mDaoSession directly instead of calling getDaoSession. After an account switch with no
     * DAO access since, the file returned is the previous user's. Returns null when there is no
     * session or the file is not on disk.
     */
    @Nullable
    public File getDatabaseFile() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "26");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        if (mDaoSession == null) {
            return null;
        }
        File file = new File(((SQLiteDatabase) mDaoSession.getDatabase().getRawDatabase()).getPath());
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Returns the cached name without recomputing it, so it reflects the last getDaoSession call,
     * not necessarily the current account.
     */
    public String getDatabaseName() {
        return mDataBaseName;
    }

    /**
     * Like every DAO getter below, resolves the session for the current user on each call. A DAO a
     * caller keeps stays bound to the database that was current when it was fetched.
     */
    public KeyValueDao getKeyValueDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "12");
        if (result != PatchProxyResult.class) {
            return (KeyValueDao) result;
        }
        return getDaoSession(getUser()).getKeyValueDao();
    }

    public RetryDatabaseModelDao getRetryDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (RetryDatabaseModelDao) result;
        }
        return getDaoSession(getUser()).getRetryDatabaseModelDao();
    }

    public KwaiMsgDao getMessageDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (KwaiMsgDao) result;
        }
        return getDaoSession(getUser()).getKwaiMsgDao();
    }

    /**
     * Compares targetUid with the raw AccountManager id instead of getUser(). A mismatch throws
     * MessageSDKException with code 1001 rather than opening another user's database.
     */
    public KwaiMsgDao getMessageDao(String targetUid) throws MessageSDKException {
        Object result = PatchProxy.applyOneRefs(targetUid, this, KwaiIMDatabaseManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (KwaiMsgDao) result;
        }
        String user = AccountManager.getUserId();
        if (TextUtils.equals(targetUid, user)) {
            return getDaoSession(user).getKwaiMsgDao();
        } else {
            throw new MessageSDKException(1001, "target uid is not current user: " + targetUid);
        }
    }

    public KwaiConversationDao getConversationDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (KwaiConversationDao) result;
        }
        return getDaoSession(getUser()).getKwaiConversationDao();
    }

    public KwaiGroupInfoDao getGroupInfoDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "10");
        if (result != PatchProxyResult.class) {
            return (KwaiGroupInfoDao) result;
        }
        return getDaoSession(getUser()).getKwaiGroupInfoDao();
    }

    public KwaiGroupMemberDao getGroupMemberDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "11");
        if (result != PatchProxyResult.class) {
            return (KwaiGroupMemberDao) result;

        }
        return getDaoSession(getUser()).getKwaiGroupMemberDao();
    }

    public KwaiReceiptDao getReceiptDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (KwaiReceiptDao) result;

        }
        return getDaoSession(getUser()).getKwaiReceiptDao();
    }

    public KwaiIMAttachmentDao getKwaiIMAttachmentDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "13");
        if (result != PatchProxyResult.class) {
            return (KwaiIMAttachmentDao) result;

        }
        return getDaoSession(getUser()).getKwaiIMAttachmentDao();
    }

    public KwaiIMConversationTagDao getKwaiIMConversationTagDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "14");
        if (result != PatchProxyResult.class) {
            return (KwaiIMConversationTagDao) result;
        }
        return getDaoSession(getUser()).getKwaiIMConversationTagDao();
    }

    public KwaiConversationFolderDao getKwaiIMConversationFolderDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "15");
        if (result != PatchProxyResult.class) {
            return (KwaiConversationFolderDao) result;
        }
        return getDaoSession(getUser()).getKwaiConversationFolderDao();
    }

    public KwaiConversationFolderReferenceDao getKwaiIMConversationFolderReferenceDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "16");
        if (result != PatchProxyResult.class) {
            return (KwaiConversationFolderReferenceDao) result;
        }
        return getDaoSession(getUser()).getKwaiConversationFolderReferenceDao();
    }

    public SupplementMsgRangeDao getSupplementMsgRangeDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "17");
        if (result != PatchProxyResult.class) {
            return (SupplementMsgRangeDao) result;
        }
        return getDaoSession(getUser()).getSupplementMsgRangeDao();
    }

    public KwaiIMGroupMessageReadInfoDao getGroupMsgReadInfoDao() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "18");
        if (result != PatchProxyResult.class) {
            return (KwaiIMGroupMessageReadInfoDao) result;
        }
        return getDaoSession(getUser()).getKwaiIMGroupMessageReadInfoDao();
    }

    /**
     * Builds "UPDATE table SET k1=?,k2=? WHERE where". The bind arguments are the map values
     * followed by conditions, so where must hold exactly conditions.length placeholders. For
     * example, params {a:"1"}, where "id=?" and conditions {"7"} give "UPDATE t SET a=? WHERE
     * id=?" with args ["1","7"]. params must not be empty, since SQLite rejects an empty SET
     * clause.
     */
    public void updateRaw(String table, Map<String, String> params, String where, @NonNull String[] conditions) throws SQLException {
        if (PatchProxy.applyVoidFourRefs(table, params, where, conditions, this, KwaiIMDatabaseManager.class, "19")) {
            return;
        }
        // 构造sql并执行
        List<String> joinsList = new ArrayList<>();
        List<String> bindArgs = new ArrayList<>();
        // Keys and values come from the same iteration, so each placeholder pairs with its value
        // whatever the map's order. A null value becomes the text "null" through String.valueOf.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            joinsList.add(entry.getKey() + "=?");
            bindArgs.add(String.valueOf(entry.getValue()));
        }
        bindArgs.addAll(Arrays.asList(conditions));
        String updateValueStr = StringJoinUtil.join(joinsList, ",");
        String sql = "UPDATE " + table + " SET " + updateValueStr + " WHERE " + where;
        execSQL(sql, bindArgs.toArray(new String[0]), table, "update");
    }

    /**
     * Runs an unparameterised statement on the current user's database; tableName and action are
     * only labels handed to DbStatUtils.
     */
    public void execSQL(String sql, String tableName, String action) throws SQLException {
        if (PatchProxy.applyVoidThreeRefs(sql, tableName, action, this, KwaiIMDatabaseManager.class, "22")) {
            return;
        }
        DbStatUtils.execSql(
                getDaoSession(getUser()).getDatabase(), sql, tableName, action
        );
    }

    /**
     * Same as the overload above but with bound arguments; params is declared non-null.
     */
    public void execSQL(String sql, @NonNull String[] params, String tableName, String action) throws SQLException {
        if (PatchProxy.applyVoidFourRefs(sql, params, tableName, action, this, KwaiIMDatabaseManager.class, "21")) {
            return;
        }
        DbStatUtils.execSqlWithArgs(
                getDaoSession(getUser()).getDatabase(), sql, params, tableName, action
        );
    }

    /**
     * Returns an open cursor on the current user's database; the caller owns it and must close it,
     * as getSqliteVersion does with try-with-resources.
     */
    public Cursor rawQuery(String sql, String[] params, String tableName, String action) throws SQLException {
        Object result = PatchProxy.applyFourRefs(sql, params, tableName, action, this, KwaiIMDatabaseManager.class, "20");
        if (result != PatchProxyResult.class) {
            return (Cursor) result;
        }
        return DbStatUtils.rawQuery(
                getDaoSession(getUser()).getDatabase(), sql, params, tableName, action
        );
    }

    /**
     * Any failure is logged and turned into a null return, including an empty result, where
     * getString throws. The cursor is closed on every path.
     */
    public String getSqliteVersion() {
        Object result = PatchProxy.apply(null, this, KwaiIMDatabaseManager.class, "23");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        try (Cursor cursor = rawQuery(
                "select sqlite_version()",
                null,
                "",
                "retrieve"
                )
        ) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } catch (Exception e) {
            Logger.error(TAG, "getSqliteVersion failed", e);
        }
        return null;
    }

    /**
     * Runs all statements in one transaction, skipping empty strings. Any Throwable is logged and
     * swallowed, so setTransactionSuccessful is skipped and endTransaction rolls back every
     * statement; callers get no error signal. Failures before the try, while resolving the
     * session, still propagate.
     */
    public void execSqlList(List<String> sqlList) {
        if (PatchProxy.applyVoidOneRefs(sqlList, this, KwaiIMDatabaseManager.class, "24")) {
            return;
        }
        Database database = getDaoSession(getUser()).getDatabase();

        try {
            Logger.info(TAG, "execSqlList begin");
            database.beginTransaction();
            for (String sql : sqlList) {
                if (TextUtils.isEmpty(sql)) {
                    continue;
                }
                DbStatUtils.execSql(database, sql, "", "");
            }
            database.setTransactionSuccessful();
            Logger.info(TAG, "execSqlList finish");
        } catch (Throwable e) {
            Logger.error(TAG, "execSqlList failed", e);
        } finally {
            database.endTransaction();
        }
    }
}
