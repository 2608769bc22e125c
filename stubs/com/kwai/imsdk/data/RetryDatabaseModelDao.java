// IM SDK storage: the greenDAO table of queued retries.
package com.kwai.imsdk.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps RetryDatabaseModel to the kwai_retry table. */
public class RetryDatabaseModelDao extends AbstractDao<RetryDatabaseModel, Long> {
    public static final String TABLENAME = "kwai_retry";

    public RetryDatabaseModelDao(DaoConfig config) {
        super(config);
    }

    public RetryDatabaseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property RetryType = new Property(1, int.class, "retryType", false, "retryType");
        public static final Property RetryJsonString = new Property(2, String.class, "retryJsonString", false, "retryJsonString");
        public static final Property RetryCount = new Property(3, int.class, "retryCount", false, "retryCount");
        public static final Property CreateTime = new Property(4, long.class, "createTime", false, "createTime");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_retry\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",\"retryType\" INTEGER NOT NULL" +
                ",\"retryJsonString\" TEXT" +
                ",\"retryCount\" INTEGER NOT NULL" +
                ",\"createTime\" INTEGER NOT NULL" +
                ");");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_retry_retryType_retryJsonString ON \"kwai_retry\" (\"retryType\" ASC,\"retryJsonString\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_retry\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RetryDatabaseModel entity) {
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getRetryType());
        String v3 = entity.getRetryJsonString();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        stmt.bindLong(4, entity.getRetryCount());
        stmt.bindLong(5, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RetryDatabaseModel entity) {
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getRetryType());
        String v3 = entity.getRetryJsonString();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        stmt.bindLong(4, entity.getRetryCount());
        stmt.bindLong(5, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RetryDatabaseModel readEntity(Cursor cursor, int offset) {
        RetryDatabaseModel entity = new RetryDatabaseModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RetryDatabaseModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRetryType(cursor.getInt(offset + 1));
        entity.setRetryJsonString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRetryCount(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(RetryDatabaseModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RetryDatabaseModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RetryDatabaseModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
