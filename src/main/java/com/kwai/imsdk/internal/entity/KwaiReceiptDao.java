/*
 * Persists KwaiReceipt rows through greenDAO in an SQLite table keyed by an autoincrement row id,
 * while a unique index over target id, target type and sequence id allows at most one row per
 * message. greenDAO uses createTable and dropTable for the schema, the bindValues overloads when
 * writing, and readKey and readEntity when reading cursors. updateKeyAfterInsert copies the
 * generated id into the entity. Every one of these depends on the column order _id, targetId,
 * targetType, seqId, readCount, unreadCount, serverTime at positions 0 to 6.
 */
package com.kwai.imsdk.internal.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps KwaiReceipt to the kwai_receipt table; one row per message (target, type, seq). */
public class KwaiReceiptDao extends AbstractDao<KwaiReceipt, Long> {
    public static final String TABLENAME = "kwai_receipt";

    public KwaiReceiptDao(DaoConfig config) {
        super(config);
    }

    public KwaiReceiptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * The Java field id maps to the column named _id. Only this property is the primary key,
         * and column positions must match createTable, bindValues and readEntity.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property TargetId = new Property(1, String.class, "targetId", false, "targetId");
        public static final Property TargetType = new Property(2, int.class, "targetType", false, "targetType");
        public static final Property SeqId = new Property(3, long.class, "seqId", false, "seqId");
        public static final Property ReadCount = new Property(4, int.class, "readCount", false, "readCount");
        public static final Property UnreadCount = new Property(5, int.class, "unreadCount", false, "unreadCount");
        public static final Property ServerTime = new Property(6, long.class, "serverTime", false, "serverTime");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from _id, targetId is the only nullable column, so it is the only other value
        // bound and read behind a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_receipt\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",\"targetId\" TEXT" +
                ",\"targetType\" INTEGER NOT NULL" +
                ",\"seqId\" INTEGER NOT NULL" +
                ",\"readCount\" INTEGER NOT NULL" +
                ",\"unreadCount\" INTEGER NOT NULL" +
                ",\"serverTime\" INTEGER NOT NULL" +
                ");");
        // The same IF NOT EXISTS prefix is applied to the index, so a repeated call is harmless. A
        // second receipt with the same target, type and seq violates the unique index, but rows
        // with a null targetId do not collide, since SQLite treats NULLs in a unique index as
        // distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_receipt_targetId_targetType_seqId ON \"kwai_receipt\" (\"targetId\" ASC,\"targetType\" ASC,\"seqId\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_receipt\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiReceipt entity) {
        // Clearing first lets a null id stay NULL, so SQLite assigns the next autoincrement value;
        // a null targetId likewise stays NULL instead of carrying over the previous binding.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(2, targetId);
        }
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getSeqId());
        stmt.bindLong(5, entity.getReadCount());
        stmt.bindLong(6, entity.getUnreadCount());
        stmt.bindLong(7, entity.getServerTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiReceipt entity) {
        // Mirrors the DatabaseStatement overload; keep both in step when columns change.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(2, targetId);
        }
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getSeqId());
        stmt.bindLong(5, entity.getReadCount());
        stmt.bindLong(6, entity.getUnreadCount());
        stmt.bindLong(7, entity.getServerTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public KwaiReceipt readEntity(Cursor cursor, int offset) {
        // Builds the entity directly through the all-fields constructor, in column order, instead
        // of filling an empty one.
        return new KwaiReceipt(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, KwaiReceipt entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTargetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setSeqId(cursor.getLong(offset + 3));
        entity.setReadCount(cursor.getInt(offset + 4));
        entity.setUnreadCount(cursor.getInt(offset + 5));
        entity.setServerTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(KwaiReceipt entity, long rowId) {
        // Writes the row id SQLite generated back into the entity so later updates and deletes
        // find the row; a receipt inserted with a null id and given row 42 then returns 42 from
        // getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KwaiReceipt entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KwaiReceipt entity) {
        // A receipt built with the six-argument constructor reports false here until it has been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
