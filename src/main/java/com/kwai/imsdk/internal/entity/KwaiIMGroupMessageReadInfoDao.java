/*
 * Stores one KwaiIMGroupMessageReadInfo per group in an SQLite table through greenDAO, keyed by
 * the group id string rather than by a row id. greenDAO calls createTable and dropTable while
 * setting up the schema. It calls the bindValues pair to fill insert and update statements, and
 * readKey and readEntity to turn cursor rows back into entities. All of these rely on the same
 * column order (groupId, allRead, readCount, strategyStatus, latestMessageSeq, updateTimestampMs)
 * at positions 0 to 5.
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

/** Maps KwaiIMGroupMessageReadInfo to the kwai_group_message_read_info table, one row per group. */
public class KwaiIMGroupMessageReadInfoDao extends AbstractDao<KwaiIMGroupMessageReadInfo, String> {
    public static final String TABLENAME = "kwai_group_message_read_info";

    public KwaiIMGroupMessageReadInfoDao(DaoConfig config) {
        super(config);
    }

    public KwaiIMGroupMessageReadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * The first argument of each Property is its column position and must match the order used
         * in createTable, bindValues and readEntity; only GroupId is flagged as the primary key.
         */
        public static final Property GroupId = new Property(0, String.class, "groupId", true, "groupId");
        public static final Property AllRead = new Property(1, boolean.class, "allRead", false, "allRead");
        public static final Property ReadCount = new Property(2, int.class, "readCount", false, "readCount");
        public static final Property StrategyStatus = new Property(3, int.class, "strategyStatus", false, "strategyStatus");
        public static final Property LatestMessageSeq = new Property(4, long.class, "latestMessageSeq", false, "latestMessageSeq");
        public static final Property UpdateTimestampMs = new Property(5, long.class, "updateTimestampMs", false, "updateTimestampMs");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_group_message_read_info\" (" +
                "\"groupId\" TEXT PRIMARY KEY NOT NULL" +
                ",\"allRead\" INTEGER NOT NULL" +
                ",\"readCount\" INTEGER NOT NULL" +
                ",\"strategyStatus\" INTEGER NOT NULL" +
                ",\"latestMessageSeq\" INTEGER NOT NULL" +
                ",\"updateTimestampMs\" INTEGER NOT NULL" +
                ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_group_message_read_info\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiIMGroupMessageReadInfo entity) {
        // Clearing first matters because greenDAO reuses the statement. A null group id then
        // leaves parameter 1 as NULL rather than keeping the previous entity's id, and the NOT
        // NULL primary key makes SQLite reject that row.
        stmt.clearBindings();
        String v1 = entity.getGroupId();
        if (v1 != null) {
            stmt.bindString(1, v1);
        }
        // Statement parameters are 1-based, one above the Property index; the boolean is stored as
        // 1 or 0, and readEntity maps any nonzero value back to true.
        stmt.bindLong(2, entity.getAllRead() ? 1L : 0L);
        stmt.bindLong(3, entity.getReadCount());
        stmt.bindLong(4, entity.getStrategyStatus());
        stmt.bindLong(5, entity.getLatestMessageSeq());
        stmt.bindLong(6, entity.getUpdateTimestampMs());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiIMGroupMessageReadInfo entity) {
        // Same bindings as the DatabaseStatement overload above; both must be changed together
        // when a column is added.
        stmt.clearBindings();
        String v1 = entity.getGroupId();
        if (v1 != null) {
            stmt.bindString(1, v1);
        }
        stmt.bindLong(2, entity.getAllRead() ? 1L : 0L);
        stmt.bindLong(3, entity.getReadCount());
        stmt.bindLong(4, entity.getStrategyStatus());
        stmt.bindLong(5, entity.getLatestMessageSeq());
        stmt.bindLong(6, entity.getUpdateTimestampMs());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is nonzero when the row
        // sits inside a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public KwaiIMGroupMessageReadInfo readEntity(Cursor cursor, int offset) {
        KwaiIMGroupMessageReadInfo entity = new KwaiIMGroupMessageReadInfo();
        // Delegates to the filling overload so that creating and refreshing an entity map columns
        // the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiIMGroupMessageReadInfo entity, int offset) {
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAllRead(cursor.getShort(offset + 1) != 0);
        entity.setReadCount(cursor.getInt(offset + 2));
        entity.setStrategyStatus(cursor.getInt(offset + 3));
        entity.setLatestMessageSeq(cursor.getLong(offset + 4));
        entity.setUpdateTimestampMs(cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(KwaiIMGroupMessageReadInfo entity, long rowId) {
        // The key is the group id the entity already carries, so the SQLite row id is ignored and
        // the entity is left unchanged.
        return entity.getGroupId();
    }

    @Override
    public String getKey(KwaiIMGroupMessageReadInfo entity) {
        return entity != null ? entity.getGroupId() : null;
    }

    @Override
    public boolean hasKey(KwaiIMGroupMessageReadInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws
        // NullPointerException.
        return entity.getGroupId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
