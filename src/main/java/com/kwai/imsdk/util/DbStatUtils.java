/*
 * Wraps greenDAO DAO, query and raw SQL calls so that each one runs unchanged, and is optionally
 * timed. init sets two static flags, and every wrapper reads them through shouldSkipStat before
 * each call. When timing is on, the wrapper starts a StatTimer labelled with the table name and an
 * operation category, makes the database call, and then stops the timer. Each wrapper first offers
 * the call to PatchProxy, and returns PatchProxy's result whenever it reports that it handled the
 * call.
 */
package com.kwai.imsdk.util;

import android.database.Cursor;
import android.database.SQLException;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import stats.StatTimer;
import stats.StatUtils;
import stats.Timer2;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import logging.Logger2;

public class DbStatUtils {
    public static final String TAG = "DbStatUtils";

    /**
     * Used by init when the caller passes a ratio of zero or below; 0.00001f is one call in
     * 100,000.
     */
    public static final float DEFAULT_SAMPLE_RATIO = 0.00001f;

    /**
     * Both flags start false, so before init runs every wrapper skips timing and calls the
     * database directly.
     */
    public static boolean enableDbOptionCostStat = false;
    /**
     * The sampling draw is made once per init call and not per operation, so either every wrapped
     * call is timed or none is until init runs again.
     */
    public static boolean hitSampleRatio = false;

    /**
     * dbSlowExecThresholdMs is used here only in the log line; it is not stored.
     */
    public static void init(boolean isEnableDbOptionCostStat, float sampleRatio,
            int dbSlowExecThresholdMs) {
        // When PatchProxy reports the call as handled, neither flag is changed, so both keep their
        // previous values.
        if (PatchProxy.isSupport(DbStatUtils.class) && PatchProxy
                .applyVoidThreeRefs(isEnableDbOptionCostStat, sampleRatio, dbSlowExecThresholdMs,
                        null, DbStatUtils.class, "1")) {
            return;
        }
        enableDbOptionCostStat = isEnableDbOptionCostStat;
        // Example: sampleRatio -0.5 or 0 becomes 0.00001, while 0.2 is kept as 0.2; the log below
        // prints the caller's original value, not the substituted one.
        float ratio = sampleRatio <= 0 ? DEFAULT_SAMPLE_RATIO : sampleRatio;
        hitSampleRatio = StatUtils.shouldSample(ratio);
        Logger2.i(TAG, "init isEnableDbOptionCostStat: " + isEnableDbOptionCostStat
                + " sampleRatio: " + sampleRatio + " isHitSampleRatio: " + hitSampleRatio
                + " dbSlowExecThresholdMs: " + dbSlowExecThresholdMs);
    }

    public static boolean shouldSkipStat() {
        // Timing happens only when both flags are true; if either is false, the wrappers call
        // straight through.
        return !enableDbOptionCostStat || !hitSampleRatio;
    }

    /**
     * see {@link AbstractDao#delete}
     */
    public static <T> void delete(AbstractDao<T, ?> dao, T entity) {
        // Every DAO wrapper below follows this shape: PatchProxy first, then a direct call when
        // stats are skipped, otherwise the same call between timer start and stop.
        if (PatchProxy.applyVoidTwoRefs(dao, entity, null, DbStatUtils.class, "4")) return;
        if (shouldSkipStat()) {
            dao.delete(entity);
            return;
        }
        // DAO wrappers pass an empty SQL string and one of four fixed category names: create,
        // retrieve, update or delete.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "delete", "");
        timer2.start();
        // If the DAO call throws, the exception propagates and stop() is never reached for this
        // timer.
        dao.delete(entity);
        timer2.stop();
    }

    /**
     * see {@link AbstractDao#deleteInTx}
     */
    public static <T> void deleteInTx(AbstractDao<T, ?> dao, List<T> entityList) {
        if (PatchProxy.applyVoidTwoRefs(dao, entityList, null, DbStatUtils.class, "5")) return;

        if (shouldSkipStat()) {
            dao.deleteInTx(entityList);
            return;
        }
        // The whole batch is timed as one sample, whatever the list size, and it shares the delete
        // label with single deletes.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "delete", "");
        timer2.start();
        dao.deleteInTx(entityList);
        timer2.stop();
    }

    /**
     * see {@link AbstractDao#deleteAll}
     */
    public static <T> void deleteAll(AbstractDao<T, ?> dao) {
        if (PatchProxy.applyVoidOneRefs(dao, null, DbStatUtils.class, "6")) return;

        if (shouldSkipStat()) {
            dao.deleteAll();
            return;
        }
        // deleteAll is also reported as delete, so only the table name ties this sample to this
        // DAO.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "delete", "");
        timer2.start();
        dao.deleteAll();
        timer2.stop();
    }

    /**
     * see {@link AbstractDao#update}
     */
    public static <T> void updateEntity(AbstractDao<T, ?> dao, T entity) {
        if (PatchProxy.applyVoidTwoRefs(dao, entity, null, DbStatUtils.class, "7")) return;

        if (shouldSkipStat()) {
            dao.update(entity);
            return;
        }
        // Single and batch updates both use the update label.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "update", "");
        timer2.start();
        dao.update(entity);
        timer2.stop();
    }

    /**
     * see {@link AbstractDao#updateInTx}
     */
    public static <T> void updateEntities(AbstractDao<T, ?> dao, List<T> entityList) {
        if (PatchProxy.applyVoidTwoRefs(dao, entityList, null, DbStatUtils.class, "8")) return;

        if (shouldSkipStat()) {
            dao.updateInTx(entityList);
            return;
        }
        Timer2 timer2 = new StatTimer(dao.getTablename(), "update", "");
        timer2.start();
        dao.updateInTx(entityList);
        timer2.stop();
    }

    /**
     * see {@link QueryBuilder#unique()}
     */
    public static <T> T queryUniqueBuilder(AbstractDao<T, ?> dao, @NonNull QueryBuilder<T> builder) {
        // PatchProxy returns PatchProxyResult.class itself as a sentinel that means not handled;
        // any other value is taken as the result, including null.
        Object proxyResult = PatchProxy.applyTwoRefs(dao, builder, null, DbStatUtils.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (T) proxyResult;
        }
        if (shouldSkipStat()) {
            return builder.unique();
        }
        // All reads, whether unique, list or count, are reported under the single retrieve label.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "retrieve", "");
        timer2.start();
        T result = builder.unique();
        timer2.stop();
        return result;
    }

    /**
     * see {@link Query#unique()}
     */
    public static <T> T queryUnique(AbstractDao<T, ?> dao, @NonNull Query<T> query) {
        Object proxyResult = PatchProxy.applyTwoRefs(dao, query, null, DbStatUtils.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (T) proxyResult;
        }
        if (shouldSkipStat()) {
            return query.unique();
        }
        // The dao is used only for its table name; the query already carries its own DAO.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "retrieve", "");
        timer2.start();
        T result = query.unique();
        timer2.stop();
        return result;
    }

    /**
     * see {@link QueryBuilder#list()}
     */
    public static <T> List<T> queryListBuilder(AbstractDao<T, ?> dao, @NonNull QueryBuilder<T> builder) {
        Object proxyResult = PatchProxy.applyTwoRefs(dao, builder, null, DbStatUtils.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (List<T>) proxyResult;
        }
        if (shouldSkipStat()) {
            return builder.list();
        }
        Timer2 timer2 = new StatTimer(dao.getTablename(), "retrieve", "");
        timer2.start();
        // The list is fully built inside the timed window, so the sample includes loading the
        // entities.
        List<T> result = builder.list();
        timer2.stop();
        return result;
    }

    /**
     * see {@link Query#list()}
     */
    public static <T> List<T> queryList(AbstractDao<T, ?> dao, @NonNull Query<T> query) {
        Object proxyResult = PatchProxy.applyTwoRefs(dao, query, null, DbStatUtils.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (List<T>) proxyResult;
        }
        if (shouldSkipStat()) {
            return query.list();
        }
        Timer2 timer2 = new StatTimer(dao.getTablename(), "retrieve", "");
        timer2.start();
        List<T> result = query.list();
        timer2.stop();
        return result;
    }

    /**
     * see {@link QueryBuilder#count()}
     */
    public static <T> long countBuilder(AbstractDao<T, ?> dao, QueryBuilder<T> builder) {
        Object proxyResult = PatchProxy.applyTwoRefs(dao, builder, null, DbStatUtils.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            // Count results come back boxed from PatchProxy, so they are converted through Number
            // rather than cast straight to Long.
            return ((Number) proxyResult).longValue();
        }
        if (shouldSkipStat()) {
            return builder.count();
        }
        Timer2 timer2 = new StatTimer(dao.getTablename(), "retrieve", "");
        timer2.start();
        long result = builder.count();
        timer2.stop();
        return result;
    }

    /**
     * see {@link AbstractDao#count()}
     */
    public static <T> long countAll(AbstractDao<T, ?> dao) {
        Object proxyResult = PatchProxy.applyOneRefs(dao, null, DbStatUtils.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
        }
        if (shouldSkipStat()) {
            return dao.count();
        }
        Timer2 timer2 = new StatTimer(dao.getTablename(), "retrieve", "");
        timer2.start();
        // Reads the DAO's own row count, with no conditions, while countBuilder counts only the
        // rows its builder matches.
        long result = dao.count();
        timer2.stop();
        return result;
    }

    /**
     * see {@link DeleteQuery#executeDeleteWithoutDetachingEntities()}
     */
    public static <T> void executeDeleteQuery(AbstractDao<T, ?> dao, DeleteQuery<T> query) {
        if (PatchProxy.applyVoidTwoRefs(dao, query, null, DbStatUtils.class, "15")) return;

        if (shouldSkipStat()) {
            query.executeDeleteWithoutDetachingEntities();
            return;
        }
        // The dao serves only to label the sample; the deletion itself runs on the query.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "delete", "");
        timer2.start();
        query.executeDeleteWithoutDetachingEntities();
        timer2.stop();
    }

    /**
     * Raw SQL wrappers take the table and operation names from the caller and pass the SQL text to
     * the timer too, unlike the DAO wrappers.
     */
    public static Cursor rawQuery(Database db, String sql, String[] selectionArgs, String tableName,
            String sqlName) throws SQLException {
        if (PatchProxy.isSupport(DbStatUtils.class)) {
            Object result = PatchProxy.apply(new Object[]{db, sql, selectionArgs, tableName, sqlName}, null, DbStatUtils.class, "16");
            if (result != PatchProxyResult.class) {
                return (Cursor) result;
            }
        }
        if (shouldSkipStat()) {
            return db.rawQuery(sql, selectionArgs);
        }
        Timer2 timer2 = new StatTimer(tableName, sqlName, sql);
        timer2.start();
        // Only the rawQuery call falls between start and stop; later reads from the returned
        // cursor are not timed, and the caller must close that cursor.
        Cursor result = db.rawQuery(sql, selectionArgs);
        timer2.stop();
        return result;
    }

    /**
     * see {@link Database#execSQL(String, Object[])}
     */
    public static void execSqlWithArgs(Database db, String sql,@NonNull String[] selectionArgs, String tableName, String sqlName) throws SQLException {
        // PatchProxy is consulted only when isSupport is true; otherwise execution goes straight
        // to the skip check.
        if (PatchProxy.isSupport(DbStatUtils.class) && PatchProxy.applyVoid(new Object[]{db , sql, selectionArgs, tableName, sqlName}, null, DbStatUtils.class, "17")) return;
        if (shouldSkipStat()) {
            db.execSQL(sql, selectionArgs);
            return;
        }
        Timer2 timer2 = new StatTimer(tableName, sqlName, sql);
        timer2.start();
        db.execSQL(sql, selectionArgs);
        timer2.stop();
    }

    /**
     * Like execSqlWithArgs, but without bind arguments, so any values must already be inside the
     * SQL text.
     */
    public static void execSql(Database db, String sql, String tableName, String sqlName) throws SQLException {
        if (PatchProxy.applyVoidFourRefs(db,sql, tableName, sqlName, null, DbStatUtils.class, "18")) return;
        if (shouldSkipStat()) {
            db.execSQL(sql);
            return;
        }
        Timer2 timer2 = new StatTimer(tableName, sqlName, sql);
        timer2.start();
        db.execSQL(sql);
        timer2.stop();
    }

    /**
     * see {@link AbstractDao#insertOrReplace}
     */
    public static <T> long insertOrReplaceEntity(AbstractDao<T, ?> dao, T entity) {
        // Returns the value from dao.insertOrReplace, which in greenDAO is the row id.
        Object proxyResult = PatchProxy.applyTwoRefs(dao, entity, null, DbStatUtils.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
        }
        if (shouldSkipStat()) {
            return dao.insertOrReplace(entity);
        }
        Timer2 timer2 = new StatTimer(dao.getTablename(), "create", "");
        timer2.start();
        long result = dao.insertOrReplace(entity);
        timer2.stop();
        return result;
    }

    /**
     * see {@link AbstractDao#insertOrReplaceInTx}
     */
    public static <T> void insertOrReplaceEntities(AbstractDao<T, ?> dao, List<T> entityList) {
        if (PatchProxy.applyVoidTwoRefs(dao, entityList, null, DbStatUtils.class, "3")) return;

        if (shouldSkipStat()) {
            dao.insertOrReplaceInTx(entityList);
            return;
        }
        // Batch inserts share the create label with single inserts and are timed as one sample.
        Timer2 timer2 = new StatTimer(dao.getTablename(), "create", "");
        timer2.start();
        dao.insertOrReplaceInTx(entityList);
        timer2.stop();
    }
}
