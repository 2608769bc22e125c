/*
 * Stores, for each conversation identified by targetType and target, rows that each hold a
 * startSeq and an endSeq, and maps them to and from SupplementMsgRange objects for greenDAO.
 * bindValues writes the five columns at ordinal plus one, and readEntity reads them back at offset
 * plus ordinal, so Properties, createTable and both methods must keep the same order. No column is
 * converted; the id is assigned by SQLite and copied back after insert.
 */
package com.kwai.imsdk.msg;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import supplement.SupplementMsgRange;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps SupplementMsgRange to the kwai_supplement_msg_range table. */
public class SupplementMsgRangeDao extends AbstractDao<SupplementMsgRange, Long> {
    public static final String TABLENAME = "kwai_supplement_msg_range";

    public SupplementMsgRangeDao(DaoConfig config) {
        super(config);
    }

    public SupplementMsgRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; StartSeq, with ordinal 3, is bound at index 4 and read
         * from cursor column offset + 3.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property TargetType = new Property(1, int.class, "targetType", false, "targetType");
        public static final Property Target = new Property(2, String.class, "target", false, "target");
        public static final Property StartSeq = new Property(3, long.class, "startSeq", false, "startSeq");
        public static final Property EndSeq = new Property(4, long.class, "endSeq", false, "endSeq");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only target may be NULL; the primitive columns are always bound, so NOT NULL holds.
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_supplement_msg_range\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",\"targetType\" INTEGER NOT NULL" +
                ",\"target\" TEXT" +
                ",\"startSeq\" INTEGER NOT NULL" +
                ",\"endSeq\" INTEGER NOT NULL" +
                ");");
        // The index is not unique, so one conversation may have several ranges. Nothing here
        // enforces startSeq <= endSeq or keeps ranges from overlapping.
        db.execSQL("CREATE INDEX " + constraint + "IDX_kwai_supplement_msg_range_targetType_target ON \"kwai_supplement_msg_range\" (\"targetType\" ASC,\"target\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_supplement_msg_range\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupplementMsgRange entity) {
        // Clearing first keeps a reused statement from carrying over the previous entity's target
        // when this one's is null.
        stmt.clearBindings();
        Long v1 = entity.getId();
        // A null id leaves the parameter NULL, so SQLite assigns a new rowid on insert.
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getTargetType());
        String v3 = entity.getTarget();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        stmt.bindLong(4, entity.getStartSeq());
        stmt.bindLong(5, entity.getEndSeq());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupplementMsgRange entity) {
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getTargetType());
        String v3 = entity.getTarget();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        stmt.bindLong(4, entity.getStartSeq());
        stmt.bindLong(5, entity.getEndSeq());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SupplementMsgRange readEntity(Cursor cursor, int offset) {
        SupplementMsgRange entity = new SupplementMsgRange();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SupplementMsgRange entity, int offset) {
        // Each field is read at offset plus its ordinal; only id and target are checked for NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetType(cursor.getInt(offset + 1));
        entity.setTarget(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartSeq(cursor.getLong(offset + 3));
        entity.setEndSeq(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SupplementMsgRange entity, long rowId) {
        // The inserted rowid becomes the entity's id so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SupplementMsgRange entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SupplementMsgRange entity) {
        // Requires a non-null entity; a null id means the range has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
