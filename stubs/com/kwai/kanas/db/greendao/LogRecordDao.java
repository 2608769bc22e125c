// Log SDK's database (outside code): the greenDAO access object of the LOG_RECORD table, one row per stored log entry.
package com.kwai.kanas.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import logdao.LogRecord2;

public class LogRecordDao extends AbstractDao<LogRecord2, Long> {

    public static final String TABLENAME = "LOG_RECORD";

    /** The columns of the table. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Content = new Property(1, byte[].class, "data", false, "CONTENT");
        public static final Property Timestamp = new Property(2, Long.class, "timestamp", false, "TIMESTAMP");
        public static final Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public static final Property UploadStat = new Property(4, Integer.class, "status", false, "UPLOAD_STAT");
    }

    public LogRecordDao(DaoConfig config) {
        super(config);
    }

    public LogRecordDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_RECORD\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"CONTENT\" BLOB,"
                + "\"TIMESTAMP\" INTEGER,"
                + "\"TYPE\" INTEGER,"
                + "\"UPLOAD_STAT\" INTEGER DEFAULT 0);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogRecord2 entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getData() != null) {
            stmt.bindBlob(2, entity.getData());
        }
        if (entity.getTimestamp() != null) {
            stmt.bindLong(3, entity.getTimestamp());
        }
        if (entity.getType() != null) {
            stmt.bindLong(4, entity.getType());
        }
        if (entity.getStatus() != null) {
            stmt.bindLong(5, entity.getStatus());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogRecord2 entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getData() != null) {
            stmt.bindBlob(2, entity.getData());
        }
        if (entity.getTimestamp() != null) {
            stmt.bindLong(3, entity.getTimestamp());
        }
        if (entity.getType() != null) {
            stmt.bindLong(4, entity.getType());
        }
        if (entity.getStatus() != null) {
            stmt.bindLong(5, entity.getStatus());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LogRecord2 readEntity(Cursor cursor, int offset) {
        return new LogRecord2(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, LogRecord2 entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LogRecord2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LogRecord2 entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(LogRecord2 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
