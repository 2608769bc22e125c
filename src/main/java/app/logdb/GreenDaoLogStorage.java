/*
 * Stores client report events in a local SQLite table through a greenDAO LogRecordDao. Each event
 * is kept as its protobuf bytes plus a status, so it can be loaded in batches, marked, retried or
 * removed. The constructor opens the database once; if that fails, dao stays null and the methods
 * return empty results instead of touching it. Events read back carry their row id in
 * clientIncrementId, which markUploaded and insertAll use to find the rows again. Reads that fail
 * with SQLiteBlobTooBigException purge rows whose content exceeds MAX_CONTENT_LENGTH.
 */
package app.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kwai.evmero.EventLogger;
import com.kwai.kanas.db.greendao.LogRecordDao;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.evmero.api.Logger2;
import common.TaskLogger;
import logdao.LogDaoMaster;
import logdao.LogRecord2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 日志暂存本地代码
 */
@WorkerThread
public final class GreenDaoLogStorage implements ReportEventStore {
    /**
     * Tag passed with every failure written to the Azeroth logger.
     */
    public static final String LOG_TAG = "EvmeroLogStorage";
    /**
     * Returned by insertEvent in place of a row id when there is no database or the insert throws.
     */
    public final static int INVALID_ID = -1;

    /**
     * Sink taken from the EventLogger config; each exception caught in this class is sent here
     * after it is logged.
     */
    public final Logger2 errorReporter;

    /** 最大存储上限为 1M */
    public final static long MAX_CONTENT_LENGTH = 1_000_000;
    /**
     * SQL fragment used by deleteOversizedRecords. It is built with Locale.US so the limit is
     * written as plain ASCII digits, giving LENGTH(<content column>) > 1000000.
     */
    public static final String OVERSIZE_CONDITION = String.format(Locale.US, "LENGTH(%s) > %d",
            LogRecordDao.Properties.Content.columnName, MAX_CONTENT_LENGTH);

    /**
     * Null when the database could not be opened; isDatabaseAvailable tests exactly this.
     */
    public final LogRecordDao dao;

    public GreenDaoLogStorage(Context context, String dbName) {
        this.errorReporter = EventLogger.get().getConfig().getErrorSink();
        LogDbHelper helper = new LogDbHelper(context, dbName);
        SQLiteDatabase db = null;
        // getWritableDatabase may throw; catching the exception lets construction finish, leaving
        // dao null.
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero get db failed: ", e);
            errorReporter.logThrowable(e);
        }
        this.dao = db != null ? new LogDaoMaster(db).newSession().getLogRecordDao() : null;
    }

    @Override
    @NonNull
    public synchronized ClientLog.ReportEvent[] loadEvents(int limit) {
        // If the proxy returns anything other than the PatchProxyResult.class sentinel, that value
        // becomes the method's result; the same check opens most methods below.
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            Object result = PatchProxy.applyOneRefs(limit, this, GreenDaoLogStorage.class, "7");
            if (result != PatchProxyResult.class) {
                return (ClientLog.ReportEvent[]) result;
            }
        }
        // With no database this returns an empty array rather than null, keeping the @NonNull
        // contract.
        if (isDatabaseAvailable() == false) {
            return new ClientLog.ReportEvent[0];
        }

        try {
            // Selects up to limit distinct rows with UploadStat 0 or 3; 3 is also the status that
            // deleteEvent writes.
            List<LogRecord2> records = dao.queryBuilder()
                    .whereOr(LogRecordDao.Properties.UploadStat.eq(0),
                            LogRecordDao.Properties.UploadStat.eq(3))
                    .limit(limit)
                    .distinct()
                    .list();

            // Rows whose bytes fail to parse are deleted and dropped inside toReportEvents, so the
            // array can be shorter than the row count.
            return toReportEvents(records);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);

            // A row too large for the cursor window makes the whole query fail. Purging rows over
            // MAX_CONTENT_LENGTH keeps the same rows from blocking later loads.
            if (e instanceof SQLiteBlobTooBigException) {
                deleteOversizedRecords();
            }

            return new ClientLog.ReportEvent[0];
        }
    }

    @Override
    public synchronized long insertEvent(@NonNull ClientLog.ReportEvent event, int status) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            Object result = PatchProxy.applyTwoRefs(event, status, this, GreenDaoLogStorage.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        if (isDatabaseAvailable() == false) {
            return INVALID_ID;
        }

        try {
            // The row id returned by dao.insert later comes back to callers as clientIncrementId.
            LogRecord2 record = new LogRecord2();
            record.setData(MessageNano.toByteArray(event));
            record.setStatus(status);
            return dao.insert(record);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero insert log failed : ", e);
            errorReporter.logThrowable(e);
            return INVALID_ID;
        }
    }

    @Override
    public synchronized void markUploaded(ClientLog.ReportEvent[] events, int status) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            if(PatchProxy.applyVoidTwoRefs(events, status, this, GreenDaoLogStorage.class, "15")) {
                return;
            }
        }
        // A null or empty array is a no-op.
        if (isDatabaseAvailable() == false || events == null || events.length <= 0) {
            return;
        }

        try {
            // Null entries are skipped; each remaining clientIncrementId is the row id that
            // toReportEvent wrote into the event.
            List<Long> ids = new ArrayList<>(events.length);
            for (ClientLog.ReportEvent event : events) {
                if (event != null) {
                    ids.add(event.clientIncrementId);
                }
            }
            WhereCondition cond = LogRecordDao.Properties.Id.in(ids);
            List<LogRecord2> records = dao.queryBuilder()
                    .where(cond)
                    .list();
            // When no id matches a row, nothing is updated.
            if (records == null || records.isEmpty()) {
                return;
            }

            for (LogRecord2 s : records) {
                s.setStatus(status);
            }
            // All changed rows are written in one transaction.
            dao.updateInTx(records);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
        }
    }

    @Override
    public synchronized void deleteEvent(long recordId) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            if(PatchProxy.applyVoidOneRefs(recordId, this, GreenDaoLogStorage.class, "8")) {
                return;
            }
        }
        if (isDatabaseAvailable() == false) {
            return;
        }

        // The row is kept, not removed: a missing timestamp is set to now, the type value goes up
        // by one and the status becomes 3.
        LogRecord2 record = findRecord(recordId);
        if (record == null) {
            return;
        }

        // Only the first call stamps the time; later calls keep the existing timestamp.
        if (record.getTimestamp() == null) {
            record.setTimestamp(System.currentTimeMillis());
        }
        // The type value, read with default 0, grows by one per call (for example, a stored 2
        // becomes 3); countPending reads it back.
        record.setType(TaskLogger.valueOrDefault(record.getType(), 0).intValue() + 1);
        record.setStatus(3);

        try {
            // Only the update is guarded here, because findRecord catches its own failures.
            dao.update(record);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
        }
    }

    @Override
    public synchronized int countPending(long recordId) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            Object result = PatchProxy.applyOneRefs(recordId, this, GreenDaoLogStorage.class, "10");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Returns the type value that deleteEvent increments. It returns 0 when the row is missing
        // or the database is unavailable, since findRecord then gives null.
        LogRecord2 record = findRecord(recordId);
        return record != null ? TaskLogger.valueOrDefault(record.getType(), 0).intValue() : 0;
    }

    @Override
    @Nullable
    public synchronized ClientLog.ReportEvent getEvent(long id) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            Object result = PatchProxy.applyOneRefs(id, this, GreenDaoLogStorage.class, "6");
            if (result != PatchProxyResult.class) {
                return (ClientLog.ReportEvent) result;
            }
        }
        if (isDatabaseAvailable() == false) {
            return null;
        }

        try {
            // A missing row gives null from findRecord, which toReportEvent passes on as null.
            LogRecord2 record = findRecord(id);
            return toReportEvent(record);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);

            if (e instanceof SQLiteBlobTooBigException) {
                deleteOversizedRecords();
            }

            return null;
        }
    }

    @NonNull
    public final ClientLog.ReportEvent[] toReportEvents(List<LogRecord2> records) {
        Object result = PatchProxy.applyOneRefs(records, this, GreenDaoLogStorage.class, "3");
        if (result != PatchProxyResult.class) {
            return (ClientLog.ReportEvent[]) result;
        }
        // A null list yields an empty array.
        if (records == null) {
            return new ClientLog.ReportEvent[0];
        }

        List<ClientLog.ReportEvent> events = new ArrayList<>();
        // Each record is parsed by toReportEvent. Its null results, for unparseable rows that it
        // also deletes, are left out.
        for (LogRecord2 record : records) {
            ClientLog.ReportEvent event = toReportEvent(record);
            if (event != null) {
                events.add(event);
            }
        }
        return events.toArray(new ClientLog.ReportEvent[0]);
    }

    @Override
    public synchronized void updateStat(long id) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            if(PatchProxy.applyVoidOneRefs(id, this, GreenDaoLogStorage.class, "11")) {
                return;
            }
        }
        if (isDatabaseAvailable() == false) {
            return;
        }

        try {
            // Delete the row
            dao.deleteByKey(id);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
        }
    }

    @Nullable
    public final synchronized ClientLog.ReportEvent toReportEvent(LogRecord2 record) {
        Object result = PatchProxy.applyOneRefs(record, this, GreenDaoLogStorage.class, "2");
        if (result != PatchProxyResult.class) {
            return (ClientLog.ReportEvent) result;
        }
        // A null record covers ids that findRecord could not resolve.
        if (isDatabaseAvailable() == false || record == null) {
            return null;
        }

        try {
            // mergeFrom fills a fresh ReportEvent from the stored bytes. The row id is then
            // written into clientIncrementId so callers can address the row again.
            ClientLog.ReportEvent event = MessageNano.mergeFrom(new ClientLog.ReportEvent(), record.getData());
            event.clientIncrementId = record.getId();
            return event;
        } catch (InvalidProtocolBufferNanoException e) {
            // Invalid record, remove it.
            try {
                // A failed delete is only logged; the caller still gets null.
                dao.delete(record);
            } catch (Exception e1) {
                Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e1);
                errorReporter.logThrowable(e1);
            }
            return null;
        }
    }

    public final synchronized void deleteOversizedRecords() {
        if (PatchProxy.applyVoid(null, this, GreenDaoLogStorage.class, "4")) {
            return;
        }
        if (isDatabaseAvailable() == false) {
            return;
        }

        try {
            // Deletes directly in SQL, so the oversized rows are never loaded; entities already
            // held by the session stay attached.
            dao.queryBuilder().where(new WhereCondition.StringCondition(OVERSIZE_CONDITION)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
        }
    }

    public final boolean isDatabaseAvailable() {
        return dao != null;
    }

    @Nullable
    public final synchronized LogRecord2 findRecord(long id) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            Object result = PatchProxy.applyOneRefs(id, this, GreenDaoLogStorage.class, "1");
            if (result != PatchProxyResult.class) {
                return (LogRecord2) result;
            }
        }
        if (isDatabaseAvailable() == false) {
            return null;
        }

        try {
            // The first match for the id is returned, or null if the list is empty.
            List<LogRecord2> result = dao.queryBuilder()
                    .where(LogRecordDao.Properties.Id.eq(id))
                    .list();
            return result == null || result.isEmpty() ? null : result.get(0);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
            // This calls deleteOversizedRecords while holding the same monitor; Java monitors are
            // reentrant, so the call does not block.
            if (e instanceof SQLiteBlobTooBigException) {
                deleteOversizedRecords();
            }
            return null;
        }
    }

    @Override
    public synchronized void trimOldest() {
        if (PatchProxy.applyVoid(null, this, GreenDaoLogStorage.class, "13")) {
            return;
        }
        if (isDatabaseAvailable() == false) {
            return;
        }
        try {
            // Removes every row in the table.
            dao.deleteAll();
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
        }
    }

    @Override
    public synchronized long countEventsSince(long afterIncrementId) {
        if (PatchProxy.isSupport(GreenDaoLogStorage.class)) {
            Object result = PatchProxy.applyOneRefs(afterIncrementId, this, GreenDaoLogStorage.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // Returns the timestamp, read with default 0, of the row with this id, or 0 when the row
        // is missing. deleteEvent sets this timestamp when it is absent.
        LogRecord2 record = findRecord(afterIncrementId);
        return record != null ? TaskLogger.valueOrDefault(record.getTimestamp(), 0L).longValue() : 0L;
    }

    @Override
    public synchronized void insertAll(@NonNull ClientLog.ReportEvent[] events) {
        if (PatchProxy.applyVoidOneRefs(events, this, GreenDaoLogStorage.class, "12")) {
            return;
        }
        if (isDatabaseAvailable() == false) {
            return;
        }
        // Collects the clientIncrementId of each non-null event so the matching rows can be
        // deleted in one transaction.
        List<Long> ids = new ArrayList<>(events.length);
        for (ClientLog.ReportEvent event : events) {
            if (event != null) {
                ids.add(event.clientIncrementId);
            }
        }

        try {
            // Ids with no matching row are ignored by the delete.
            dao.deleteByKeyInTx(ids);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
        }
    }

    @Override
    public synchronized void clear() {
        if (PatchProxy.applyVoid(null, this, GreenDaoLogStorage.class, "14")) {
            return;
        }
        if (isDatabaseAvailable() == false) {
            return;
        }

        try {
            // Every row with UploadStat 1 is set back to status 0, one of the values that
            // loadEvents selects.
            List<LogRecord2> list = dao.queryBuilder()
                    .where(LogRecordDao.Properties.UploadStat.eq(1))
                    .list();
            if (list == null || list.isEmpty()) {
                return;
            }

            for (LogRecord2 record : list) {
                record.setStatus(0);
            }
            dao.updateInTx(list);
        } catch (Exception e) {
            Azeroth2.J.p().e(LOG_TAG, "Evmero-log db operation failed : ", e);
            errorReporter.logThrowable(e);
        }
    }
}
