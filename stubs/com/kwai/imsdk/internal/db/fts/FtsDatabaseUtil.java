// IM SDK storage: SQL text for the full-text search table of messages and whether that table works on this device.
package com.kwai.imsdk.internal.db.fts;

import android.text.TextUtils;

import manager.AccountManager;

/**
 * Builds the statements that create the FTS4 message index and its triggers, and remembers
 * whether creating them succeeded (1) or failed (2) on this device; 0 means not tried yet.
 */
public final class FtsDatabaseUtil {
    public static final int FTS_RESULT_UNKNOWN = 0;
    public static final int FTS_RESULT_OK = 1;
    public static final int FTS_RESULT_FAILED = 2;

    private static volatile int sFtsCompatibilityResult = FTS_RESULT_UNKNOWN;

    private FtsDatabaseUtil() {
    }

    /** CREATE VIRTUAL TABLE ... USING fts4(columns); column specs may carry options. */
    public static String getCreateFts4TableSqlString(String tableName, String... columns) {
        StringBuilder sql = new StringBuilder("CREATE VIRTUAL TABLE IF NOT EXISTS ").append(tableName).append(" USING fts4(");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns[i]);
        }
        return sql.append(")").toString();
    }

    /**
     * CREATE TRIGGER name event [WHEN ...] BEGIN action END; the event is e.g. " AFTER INSERT ON t"
     * and the condition, when not empty, already starts with " WHEN".
     */
    public static String getCreateTriggerSql(String triggerName, String event, String whenCondition, String action) {
        StringBuilder sql = new StringBuilder("CREATE TRIGGER IF NOT EXISTS ").append(triggerName).append(event);
        if (!TextUtils.isEmpty(whenCondition)) {
            sql.append(whenCondition);
        }
        return sql.append(" BEGIN ").append(action).append(" END;").toString();
    }

    public static void setFtsCompatibilityResult(int result) {
        sFtsCompatibilityResult = result;
    }

    /** True once the FTS table and triggers were created without error. */
    public static boolean isFtsAvailable() {
        return sFtsCompatibilityResult == FTS_RESULT_OK;
    }

    /** A preferences key of the signed-in user, so each account keeps its own search state. */
    public static String getSharedPreferencesKey(String key) {
        return "kwai_im_fts_" + AccountManager.getCurrentUserId() + "_" + key;
    }
}
