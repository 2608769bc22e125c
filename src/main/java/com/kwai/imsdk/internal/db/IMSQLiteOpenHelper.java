/*
 * Opens and maintains the IM SDK's SQLite database through a greenDAO open helper. onConfigure
 * turns write-ahead logging on or off for the main business only. onUpgrade walks numbered version
 * steps that add columns or tables, and onDowngrade rebuilds the schema from scratch. Each upgrade
 * step goes through executeUpgradeDatabaseSql, which runs its statements in one transaction and
 * hands over to the parent onUpgrade if any statement fails. On every open, onOpen calls
 * createFtsMsgTableAndTrigger, which, when search is enabled by config, builds a full-text table
 * and three triggers that copy kwai_message rows into it, using small helpers that assemble the
 * SQL fragments.
 */
package com.kwai.imsdk.internal.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.im.config.KwaiIMConfigProvider;

import com.kwai.imsdk.DaoMaster;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.internal.db.fts.FtsDatabaseUtil;
import com.kwai.imsdk.internal.dbhelper.KwaiDatabaseHelper;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.LocaleUSUtil;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import text.StringJoinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;

import manager.AccountManager;

import logging.LogContext;
import logging.Logger2;

public class IMSQLiteOpenHelper extends DaoMaster.DevOpenHelper {
    public static final String TAG = "IMSQLiteOpenHelper";
    /**
     * Filled with the old and new version through LocaleUSUtil.format; the variant below also
     * takes the statement being run, for per-statement logging.
     */
    public static final String UPGRADE_INFO_STRING_FORMAT = "onUpgrade, oldVersion = %d , newVersion = %d";
    public static final String UPGRADE_INFO_WITH_SQL_STRING_FORMAT = "onUpgrade, oldVersion = %d , newVersion = %d, sql = %s";
    /**
     * Business key given at construction; onConfigure passes it to KwaiDatabaseHelper.isMainBiz
     * and skips all WAL handling when that check fails.
     */
    public final String mSubBiz;
    /**
     * SQLite's implicit row id of the full-text table; the triggers fill it from the message's
     * ftsRowId, so a message row and its search row share one id.
     */
    public static final String COLUMN_ROW_ID = "rowid";
    public static final String ORIGIN_MESSAGE_TABLE_NAME = "kwai_message";
    public static final String FTS_KWAI_MESSAGE_TABLE_NAME = "fts_kwai_message";
    /**
     * The leading space lets it be appended straight to a column name, as in "target notindexed",
     * when listing the full-text columns that are stored but not searched.
     */
    public static final String NOT_INDEXED = " notindexed";
    public static final String TRIGGER_WHEN_INSERT_MSG = "insertMsgTrigger";
    public static final String TRIGGER_WHEN_DELETE_MSG = "deleteMsgTrigger";
    public static final String TRIGGER_WHEN_UPDATE_MSG = "updateMsgTrigger";

    /**
     * The name goes to the greenDAO helper as the database name; subBiz is kept only for the WAL
     * decision in onConfigure.
     */
    public IMSQLiteOpenHelper(Context context, String name, String subBiz) {
        super(context, name);
        mSubBiz = subBiz;
    }

    @Override
    public void onConfigure(SQLiteDatabase db)
    {
        // Every method opens with a PatchProxy call; when that call reports it handled the request
        // (true, or a result other than PatchProxyResult.class), the method returns at once and
        // its own body is skipped.
        if (PatchProxy.applyVoidOneRefs(db, this, IMSQLiteOpenHelper.class, "1")) {
            return;
        }
        // The parent configuration runs first for every business; only the main business goes on
        // to adjust the journal mode.
        super.onConfigure(db);
        if (!KwaiDatabaseHelper.isMainBiz(mSubBiz)) {
            return;
        }
        // Config decides the mode each time the database is configured: enabled turns WAL on,
        // disabled turns it off if an earlier open left it on. Failures are only logged and
        // reported to statistics, never rethrown, so the database still opens in whatever mode it
        // ended up in.
        if (KwaiIMConfigProvider.getInstance().isImSdkWalEnabled()) {
            try {
                // enableWriteAheadLogging signals a refusal by returning false rather than
                // throwing, so that case is reported on its own with no message.
                if (!db.enableWriteAheadLogging()) {
                    Logger2.logError("DB WAL 模式开启失败");
                    StatisticsManager.getInstance().reportWalOpenFailed(null);
                }
            } catch (Exception e) {
                Logger2.logException("DB WAL 模式开启失败", e);
                StatisticsManager.getInstance().reportWalOpenFailed(e.getMessage());
            }
        } else if (db.isWriteAheadLoggingEnabled()) {
            try {
                db.disableWriteAheadLogging();
            } catch (Exception e) {
                Logger2.logException("DB WAL 模式关闭失败", e);
                StatisticsManager.getInstance().reportWalCloseFailed(e.getMessage());
            }
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(IMSQLiteOpenHelper.class) && PatchProxy.applyVoidThreeRefs(db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), this, IMSQLiteOpenHelper.class, "2")) {
            return;
        }
        // Databases flagged as migrated and older than version 32 skip the step chain and hand the
        // whole upgrade to the parent helper, without the catch used below for versions under 21.
        if (MigrateDatabaseHelper.isKimDataBaseMigrate() && oldVersion < 32) {
            Logger2.logDebug(TAG, LocaleUSUtil.format(UPGRADE_INFO_STRING_FORMAT, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)));
            super.onUpgrade(db, oldVersion, newVersion);
            return;
        }
        // Versions before 21 are not stepped either; the parent onUpgrade handles them, and any
        // Throwable is logged and swallowed so opening continues.
        if (oldVersion < 21) {
            try {
                Logger2.logDebug(TAG, LocaleUSUtil.format(UPGRADE_INFO_STRING_FORMAT, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)));
                super.onUpgrade(db, oldVersion, newVersion);
                Logger2.logDebug(TAG, "onUpgrade, finish");
            } catch (Throwable e) {
                Logger2.logException(TAG, e);
            }
        } else {
            // From 21 on, tables missing from the current schema are created first (the true flag
            // asks for create-if-missing), then each step adds columns to existing tables. Steps
            // test oldVersion <= N-1 && newVersion >= N, so every step between the two versions
            // runs in ascending order; for example, 33 to 36 runs the steps for 34, 35 and 36.
            DaoMaster.createAllTables(db, true);
            // This first step matches only an old version of exactly 21, since older versions
            // never reach this branch.
            if (oldVersion == 21 && newVersion >= 22) {
                String addMessageReceiveStatus = "ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.MessageReceiveStatus.columnName + " INTEGER DEFAULT 0";
                String addConversationSubBiz = "ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.SubBiz.columnName + " TEXT DEFAULT '0'";
                String addMsgSubBiz = "ALTER TABLE " + "kwai_message" + " ADD COLUMN " + KwaiMsgDao.Properties.SubBiz.columnName + " TEXT DEFAULT '0'";

                // The three columns share one list, so they are added in one transaction; if any
                // ALTER fails, the other two are rolled back with it.
                List<String> upgradeSqlList = new ArrayList<>();
                upgradeSqlList.add(addMessageReceiveStatus);
                upgradeSqlList.add(addConversationSubBiz);
                upgradeSqlList.add(addMsgSubBiz);
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, upgradeSqlList);
            }
            if (oldVersion <= 22 && newVersion >= 23) {
                String markUnRead = "ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.MarkUnread.columnName + " INTEGER NOT NULL DEFAULT 0";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, markUnRead);
            }
            if (oldVersion <= 23 && newVersion >= 24) {
                String realFrom = "ALTER TABLE " + "kwai_message" + " ADD COLUMN " + KwaiMsgDao.Properties.RealFrom.columnName + " TEXT DEFAULT ''";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, realFrom);
            }
            if (oldVersion <= 24 && newVersion >= 25) {
                String inviteNeedUserAgree = "ALTER TABLE " + "kwai_group_info" + " ADD COLUMN " + KwaiGroupInfoDao.Properties.InviteNeedUserAgree.columnName + " BOOLEAN DEFAULT false";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, inviteNeedUserAgree);
            }
            if (oldVersion <= 25 && newVersion >= 26) {
                String invisibleInConversationList = "ALTER TABLE " + "kwai_message" + " ADD COLUMN " + KwaiMsgDao.Properties.InvisibleInConversationList.columnName + " BOOLEAN DEFAULT false";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, invisibleInConversationList);
            }
            // Trace: an upgrade from 25 to 30 passes because 25 <= 27 and 30 >= 28, so the column
            // is added and the aggregate counts are rebuilt; an upgrade from 28 to 30 skips both.
            if (isUpdateMutedUnreadCount(oldVersion, newVersion)) {
                String updateMutedUnreadCount = "ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.MutedUnreadCount.columnName + " INTEGER DEFAULT 0";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, updateMutedUnreadCount);
                try {
                    // This runs once per upgrade, right after the step that adds mutedUnreadCount.
                    // Its errors are logged and swallowed.
                    updateAggregateConversationMutedUnreadCount(db, oldVersion, newVersion);
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
            }
            if (oldVersion <= 30 && newVersion >= 31) {
                String addPreviousReplaceSeq = "ALTER TABLE " + "kwai_message" + " ADD COLUMN " + KwaiMsgDao.Properties.PreviousReplaceSeq.columnName + " INTEGER DEFAULT 0";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, addPreviousReplaceSeq);
            }
            if (oldVersion <= 31 && newVersion >= 32) {
                String addServerExtra = "ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.ServerExtra.columnName + " BLOB DEFAULT NULL";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, Collections.singletonList(addServerExtra));
            }
            if (oldVersion <= 32 && newVersion >= 33) {
                String weightFactor = "ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.WeightFactor.columnName + " INTEGER DEFAULT 0";
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, Collections.singletonList(weightFactor));
            }
            if (oldVersion <= 33 && newVersion >= 34) {
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, Collections.singletonList("ALTER TABLE " + "kwai_group_info" + " ADD COLUMN " + KwaiGroupInfoDao.Properties.MultiForbiddenStates.columnName + " INTEGER DEFAULT 0"));
            }
            if (oldVersion <= 34 && newVersion >= 35) {
                List<String> upgradeSqlList = new ArrayList<>();
                upgradeSqlList.add("ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.BizUnreadCount.columnName + " INTEGER DEFAULT 0");
                upgradeSqlList.add("ALTER TABLE " + "kwai_conversation" + " ADD COLUMN " + KwaiConversationDao.Properties.BizReadSeqId.columnName + " INTEGER DEFAULT 0");
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, upgradeSqlList);
            }
            if (oldVersion <= 35 && newVersion >= 36) {
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, Collections.singletonList("ALTER TABLE " + "kwai_group_info" + " ADD COLUMN " + KwaiGroupInfoDao.Properties.GroupExtraSetting.columnName + " INTEGER DEFAULT 0"));
            }
            if (oldVersion <= 36 && newVersion >= 37) {
                List<String> upgradeSqlList = new ArrayList<>();
                upgradeSqlList.add("ALTER TABLE " + "kwai_message" + " ADD COLUMN " + KwaiMsgDao.Properties.FtsRowId.columnName + " INTEGER DEFAULT 0 ");
                upgradeSqlList.add("ALTER TABLE " + "kwai_message" + " ADD COLUMN " + KwaiMsgDao.Properties.SearchableContent.columnName + " TEXT DEFAULT ''");
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, upgradeSqlList);
            }
            if (oldVersion <= 37 && newVersion >= 38) {
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, Collections.singletonList("ALTER TABLE " + "kwai_message" + " ADD COLUMN " + KwaiMsgDao.Properties.IsLocalMsg.columnName + " INTEGER DEFAULT 0 "));
            }
            if (oldVersion <= 38 && newVersion >= 39) {
                // An anonymous ArrayList subclass fills itself in its initializer, so all nine
                // text columns, across the group info and group member tables, are added in a
                // single transaction.
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, new ArrayList<String>() {{
                    add(addStringColumn("kwai_group_info", KwaiGroupInfoDao.Properties.GroupNameOpt.columnName));
                    add(addStringColumn("kwai_group_info", KwaiGroupInfoDao.Properties.GroupNamePinYinOpt.columnName));
                    add(addStringColumn("kwai_group_info", KwaiGroupInfoDao.Properties.GroupNameAbbrOpt.columnName));
                    add(addStringColumn("kwai_group_info", KwaiGroupInfoDao.Properties.GroupBackNameOpt.columnName));
                    add(addStringColumn("kwai_group_info", KwaiGroupInfoDao.Properties.GroupBackNamePinYinOpt.columnName));
                    add(addStringColumn("kwai_group_info", KwaiGroupInfoDao.Properties.GroupBackNameAbbrOpt.columnName));
                    add(addStringColumn("kwai_group_member", KwaiGroupMemberDao.Properties.NickNameOpt.columnName));
                    add(addStringColumn("kwai_group_member", KwaiGroupMemberDao.Properties.NickNamePinYinOpt.columnName));
                    add(addStringColumn("kwai_group_member", KwaiGroupMemberDao.Properties.NickNameAbbrOpt.columnName));
                }});
            }
            // Both conversation columns are added together: the mute type as an integer defaulting
            // to 0 and the remind-count map as text.
            if (oldVersion <= 40 && newVersion >= 41) {
                executeUpgradeDatabaseSql(db, oldVersion, newVersion, new ArrayList<String>() {{
                    add(addIntColumn("kwai_conversation", KwaiConversationDao.Properties.MuteType.columnName));
                    add(addStringColumn("kwai_conversation", KwaiConversationDao.Properties.UnreadRemindCountMap.columnName));
                }});
            }
            if (oldVersion <= 41 && newVersion >= 42) {
                // 创建 session folder
                KwaiConversationFolderReferenceDao.dropTable(db, true);
                KwaiConversationFolderReferenceDao.createTable(db, true);
            }
            
        }


    }

    // Creates the FTS table and the triggers that keep it in sync with kwai_message
    public final void createFtsMsgTableAndTrigger(@NonNull Database db) {
        if (PatchProxy.applyVoidOneRefs(db, this, IMSQLiteOpenHelper.class, "3")) {
            return;
        }
        // With search disabled by config, nothing is created and no compatibility result is
        // recorded; full-text objects made by an earlier open are left as they are.
        if (!KwaiIMConfigProvider.getInstance().isFtsSearchEnabled()) {
            Logger2.logInfo(TAG, "createFtsMsgTableAndTrigger FtsSearch not enable");
            return;
        }

        Logger2.logInfo(TAG, "createFtsMsgTableAndTrigger start" + AccountManager.getUid());

        List<String> sqlList = new ArrayList<>();

        // Descending index on kwai_message.ftsRowId; IF NOT EXISTS lets it be issued again on
        // every open.
        sqlList.add("CREATE INDEX IF NOT EXISTS " + " IDX_" + ORIGIN_MESSAGE_TABLE_NAME + "_" + "ftsRowId" +
                "_DESC ON \"" + ORIGIN_MESSAGE_TABLE_NAME + "\" (\"" + "ftsRowId" + "\" DESC);");

        // The two arrays line up by position: the first names the full-text table's columns, the
        // second the kwai_message columns whose NEW values fill them, so rowid pairs with ftsRowId
        // and the other four map to themselves. Reordering one without the other would shift
        // values into the wrong columns.
        String[] selectColumnCondition = new String[]{COLUMN_ROW_ID,
                "searchableContent",
                "target",
                "targetType",
                "sentTime"
        };
        String[] insertValuesCondition = new String[]{"ftsRowId",
                "searchableContent",
                "target",
                "targetType",
                "sentTime"
        };

        // searchableContent is the only column passed without the not-indexed suffix; target,
        // targetType and sentTime are stored alongside it.
        String entityStrFts3 = FtsDatabaseUtil.getCreateFts4TableSqlString(FTS_KWAI_MESSAGE_TABLE_NAME, "searchableContent",
                "target" + NOT_INDEXED, "targetType" + NOT_INDEXED, "sentTime" + NOT_INDEXED);

        sqlList.add(entityStrFts3);


        // Inserts are copied only when the new row has non-null, non-empty searchable content, via
        // the WHEN clause from getNotEmptyWhenCondition; INSERT OR REPLACE overwrites any
        // full-text row already holding the same rowid.
        String insertMsgTrigger = FtsDatabaseUtil.getCreateTriggerSql(TRIGGER_WHEN_INSERT_MSG,
                " AFTER INSERT ON " + ORIGIN_MESSAGE_TABLE_NAME, getNotEmptyWhenCondition("NEW." + "searchableContent"), " INSERT OR REPLACE INTO " + FTS_KWAI_MESSAGE_TABLE_NAME +
                        " " + getInCondition(selectColumnCondition) +
                        " VALUES " + getInCondition(getColumnValues(insertValuesCondition, "NEW.")) + ";");

        sqlList.add(insertMsgTrigger);


        // Deleting a message removes the full-text row whose rowid equals the message's old
        // ftsRowId; no condition is passed, so it fires for every delete.
        String deleteMsgTrigger = FtsDatabaseUtil.getCreateTriggerSql(TRIGGER_WHEN_DELETE_MSG,
                " AFTER DELETE ON " + ORIGIN_MESSAGE_TABLE_NAME, "", " DELETE FROM " + FTS_KWAI_MESSAGE_TABLE_NAME +
                        " WHERE " + COLUMN_ROW_ID + " = OLD." + "ftsRowId" + " ;");

        sqlList.add(deleteMsgTrigger);

        // No condition is passed here either, so unlike the insert trigger this one rewrites the
        // full-text row after every update of kwai_message, whatever the content.
        String updateMsgTrigger = FtsDatabaseUtil.getCreateTriggerSql(TRIGGER_WHEN_UPDATE_MSG,
                " AFTER UPDATE ON " + ORIGIN_MESSAGE_TABLE_NAME, "", " INSERT OR REPLACE INTO " + FTS_KWAI_MESSAGE_TABLE_NAME +
                        " " + getInCondition(selectColumnCondition) +
                        " VALUES " + getInCondition(getColumnValues(insertValuesCondition, "NEW.")) + ";");

        sqlList.add(updateMsgTrigger);

        // All statements run in one transaction through the two-argument
        // executeUpgradeDatabaseSql, which lets exceptions through. A failure rolls everything
        // back and records result 2 with FtsDatabaseUtil; success records 1.
        try {
            executeUpgradeDatabaseSql(db, sqlList);
            FtsDatabaseUtil.setFtsCompatibilityResult(1);
            Logger2.logInfo(TAG, "createFtsMsgTableAndTrigger finish" + AccountManager.getUid());
        } catch (Exception e) {
            Logger2.logErrorWithTag(TAG, "createFtsMsgTableAndTrigger failed" + AccountManager.getUid(), e);
            FtsDatabaseUtil.setFtsCompatibilityResult(2);
        }
    }

    /**
     * Unlike the versioned overloads, it neither skips empty input nor catches errors. A failing
     * statement aborts the loop, endTransaction in finally rolls back because
     * setTransactionSuccessful was not reached, and the exception reaches the caller.
     */
    public final void executeUpgradeDatabaseSql(Database db, List<String> upgradeSqlList) {
        if (PatchProxy.applyVoidTwoRefs(db, upgradeSqlList, this, IMSQLiteOpenHelper.class, "7")) {
            return;
        }
        try {
            db.beginTransaction();
            for (String sql : upgradeSqlList) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Returns a copy with the prefix put in front of each name, leaving the input array untouched;
     * for example, {"ftsRowId", "target"} with "NEW." gives {"NEW.ftsRowId", "NEW.target"}, which
     * is how the trigger refers to the new row.
     */
    public final String[] getColumnValues(@NonNull String[] columns, String prefix) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(columns, prefix, this, IMSQLiteOpenHelper.class, "6");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String[]) applyTwoRefs;
        }
        String[] newColumns = columns.clone();
        for (int i = 0; i < newColumns.length; i++) {
            newColumns[i] = prefix + newColumns[i];
        }
        return newColumns;
    }


    /**
     * Joins the names with commas through StringJoinUtil and wraps them in parentheses, giving
     * both the column list and the VALUES list of the trigger's INSERT.
     */
    public final String getInCondition(@NonNull String[] columns) {
        Object applyOneRefs = PatchProxy.applyOneRefs(columns, this, IMSQLiteOpenHelper.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        return "(" + StringJoinUtil.join(columns, ",") + ")";
    }

    /**
     * Builds a trigger WHEN clause with a leading space; for NEW.searchableContent it yields "
     * WHEN NEW.searchableContent IS NOT NULL AND NEW.searchableContent != """, so the trigger body
     * runs only when both tests pass.
     */
    public final String getNotEmptyWhenCondition(String condition) {
        Object applyOneRefs = PatchProxy.applyOneRefs(condition, this, IMSQLiteOpenHelper.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        return " WHEN " + condition + " IS NOT NULL AND " + condition + " != \"\"";
    }


    /**
     * Rebuilds counts for aggregate conversations, those whose jumpCategory is above 0. It reads
     * them all into memory first. For each one, it sums unreadCount over muted conversations (mute
     * = 1) whose category equals that jumpCategory, stores the sum as mutedUnreadCount, and
     * subtracts it from the aggregate's unreadCount. Example: an aggregate with unread 10 whose
     * muted members hold 3 and 4 ends with mutedUnreadCount 7 and unreadCount 3.
     */
    public final void updateAggregateConversationMutedUnreadCount(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(IMSQLiteOpenHelper.class) && PatchProxy.applyVoidThreeRefs(db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), this, IMSQLiteOpenHelper.class, "12")) {
            return;
        }
        LogContext logContext = new LogContext("IMSQLiteOpenHelper#updateAggregateConversationMutedUnreadCount");
        // Same version check as in onUpgrade, so a call for an upgrade that does not cross version
        // 28 does nothing.
        if (isUpdateMutedUnreadCount(oldVersion, newVersion)) {
            List<KwaiConversation> aggregateConversationList = new ArrayList<>();
            String getAggregateConversation = "SELECT "
                    + KwaiConversationDao.Properties.Id.columnName + ", "
                    + KwaiConversationDao.Properties.Target.columnName + ", "
                    + KwaiConversationDao.Properties.TargetType.columnName + ", "
                    + KwaiConversationDao.Properties.JumpCategory.columnName + ", "
                    + KwaiConversationDao.Properties.UnreadCount.columnName
                    + " FROM " + "kwai_conversation"
                    + " WHERE " + KwaiConversationDao.Properties.JumpCategory.columnName + " > 0";
            Logger2.logVerbose(logContext.formatMessage("sql: " + getAggregateConversation));
            // A read error is logged, and the conversations collected before it are still updated
            // below.
            try (Cursor cursor = db.rawQuery(getAggregateConversation, new String[]{})) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String target = cursor.getString(1);
                    int targetType = cursor.getInt(2);
                    int targetCategory = cursor.getInt(3);
                    int unreadCount = cursor.getInt(4);
                    KwaiConversation kwaiConversation = new KwaiConversation(targetType, target);
                    kwaiConversation.setJumpCategory(targetCategory);
                    kwaiConversation.setId(id);
                    kwaiConversation.setUnreadCount(unreadCount);
                    aggregateConversationList.add(kwaiConversation);
                }
            } catch (Exception e) {
                Logger2.logError(logContext.formatException(e));
            }
            // Reading finishes and its cursor closes before any UPDATE runs, so the writes never
            // touch rows that are still being iterated.
            for (KwaiConversation kwaiConversation : aggregateConversationList) {
                String conversationInTargetCategory =
                        "SELECT " + "SUM(" + KwaiConversationDao.Properties.UnreadCount.columnName + ") "
                                + "FROM " + "kwai_conversation"
                                + " WHERE " + KwaiConversationDao.Properties.Category.columnName + " = " + kwaiConversation.getJumpCategory()
                                + " AND " + KwaiConversationDao.Properties.Mute.columnName + " = 1";
                Logger2.logVerbose(logContext.formatMessage("sql: " + conversationInTargetCategory));
                try (Cursor cursor1 = db.rawQuery(conversationInTargetCategory, new String[]{})) {
                    // SUM without GROUP BY yields one row, so this loop runs once per aggregate;
                    // an error for one aggregate is logged and the outer loop moves on to the
                    // next.
                    while (cursor1.moveToNext()) {
                        int mutedUnreadCount = cursor1.getInt(0);
                        int unreadCount = kwaiConversation.getUnreadCount() - mutedUnreadCount;
                        Logger2.logVerbose(logContext.formatMessage("mutedUnreadCount: " + mutedUnreadCount));
                        String updateConversationSql = "UPDATE " + "kwai_conversation" + " SET "
                                + KwaiConversationDao.Properties.MutedUnreadCount.columnName + " = " + mutedUnreadCount + ", "
                                + KwaiConversationDao.Properties.UnreadCount.columnName + " = " + unreadCount
                                + " WHERE " + KwaiConversationDao.Properties.Id.columnName + " = " + kwaiConversation.getId();
                        Logger2.logVerbose(logContext.formatMessage("sql: " + updateConversationSql));
                        db.execSQL(updateConversationSql);
                    }
                } catch (Exception e) {
                    Logger2.logError(logContext.formatException(e));
                }
            }
        }
    }

    /**
     * Builds an ALTER TABLE statement that adds a text column with an empty default; the version
     * 39 step uses it for all nine of its columns.
     */
    public final String addStringColumn(String tableName, String columnName) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(tableName, columnName, this, IMSQLiteOpenHelper.class, "13");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        return "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " TEXT DEFAULT ''";
    }

    /**
     * Example: ("t", "c", 5) gives "ALTER TABLE t ADD COLUMN c INTEGER DEFAULT 5"; all three
     * values are concatenated into the text, not bound as arguments.
     */
    public final String addIntColumn(String tableName, String columnName, int defaultValue) {
        if (PatchProxy.isSupport(IMSQLiteOpenHelper.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(tableName, columnName, Integer.valueOf(defaultValue), this, IMSQLiteOpenHelper.class, "14");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (String) applyThreeRefs;
            }
        }
        return "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " INTEGER DEFAULT " + defaultValue;
    }

    /**
     * Two-argument form that defaults to 0; the version 41 step uses it for the mute type column.
     */
    public final String addIntColumn(String tableName, String columnName) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(tableName, columnName, this, IMSQLiteOpenHelper.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        return addIntColumn(tableName, columnName, 0);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(IMSQLiteOpenHelper.class) && PatchProxy.applyVoidThreeRefs(db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), this, IMSQLiteOpenHelper.class, "8")) {
            return;
        }
        // Any downgrade discards every table and its data, then rebuilds the current schema
        // through onCreate; wrap adapts the platform database to the greenDAO Database type that
        // dropAllTables takes.
        Logger2.logDebug(TAG, "onDowngrade schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        DaoMaster.dropAllTables(wrap(db), true);
        onCreate(db);
    }

    /**
     * This is the single-statement form. An empty string is skipped with a warning.
     */
    public final void executeUpgradeDatabaseSql(Database database, int oldVersion, int newVersion, String upgradeSql) {
        if (PatchProxy.isSupport(IMSQLiteOpenHelper.class) && PatchProxy.applyVoidFourRefs(database, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), upgradeSql, this, IMSQLiteOpenHelper.class, "10")) {
            return;
        }
        if (TextUtils.isEmpty(upgradeSql)) {
            Logger2.logWarn(TAG, "upgradeSql is empty");
            return;
        }
        executeUpgradeDatabaseSql(database, oldVersion, newVersion, Collections.singletonList(upgradeSql));
    }

    /**
     * Runs one upgrade step in its own transaction. A null or empty list is skipped with a
     * warning. Empty entries inside the list are skipped one by one.
     */
    public final void executeUpgradeDatabaseSql(Database database, int oldVersion, int newVersion, List<String> upgradeSqlList) {
        if (PatchProxy.isSupport(IMSQLiteOpenHelper.class) && PatchProxy.applyVoidFourRefs(database, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), upgradeSqlList, this, IMSQLiteOpenHelper.class, "11")) {
            return;
        }
        if (CollectionUtils.isEmpty(upgradeSqlList)) {
            Logger2.logWarn(TAG, "upgradeSqlList is empty");
            return;
        }
        // A failure in any statement rolls back the whole step, is logged, and hands over to the
        // parent onUpgrade. The exception does not propagate, so onUpgrade still runs the later
        // steps afterwards.
        try {
            database.beginTransaction();
            try {
                for (String sql : upgradeSqlList) {
                    if (!TextUtils.isEmpty(sql)) {
                        Logger2.logDebug(TAG, LocaleUSUtil.format(UPGRADE_INFO_WITH_SQL_STRING_FORMAT, Integer.valueOf(oldVersion), Integer.valueOf(newVersion), sql));
                        database.execSQL(sql);
                    }
                }
                database.setTransactionSuccessful();
                Logger2.logDebug(TAG, "onUpgrade, finish");
            } finally {
                database.endTransaction();
            }
        } catch (Throwable e) {
            Logger2.logException(TAG, e);
            super.onUpgrade(database, oldVersion, newVersion);
        }
    }

    @Override
    public void onOpen(Database db) {
        if (PatchProxy.applyVoidOneRefs(db, this, IMSQLiteOpenHelper.class, "9")) {
            return;
        }
        Logger2.logInfo(TAG, "onOpen Database uid:" + AccountManager.getUid());
        // Runs on every open, before the parent onOpen, so the full-text statements are issued
        // each time the database opens, not only when the schema version changes.
        createFtsMsgTableAndTrigger(db);
        super.onOpen(db);
    }

    /**
     * True when the upgrade crosses version 28, the step that adds mutedUnreadCount; onUpgrade and
     * updateAggregateConversationMutedUnreadCount both use it, so the two always agree.
     */
    public final boolean isUpdateMutedUnreadCount(int oldVersion, int newVersion) {
        return oldVersion <= 27 && newVersion >= 28;
    }
}
