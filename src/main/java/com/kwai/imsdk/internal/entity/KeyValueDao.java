/*
 * Binds KeyValue objects to SQL statements and reads them back from cursors for greenDAO, using
 * one fixed column order: _id, key, value and type at cursor offsets 0 to 3 and bind indexes 1 to
 * 4. The Properties ordinals, the CREATE TABLE column order, both bindValues overloads and both
 * readEntity methods must keep that order, so a new column has to be added in all of them at the
 * same position. The row id is a SQLite autoincrement integer that is copied back into the entity
 * after each insert.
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

/** Maps KeyValue to the kwai_key_value table; a key is unique within its type. */
public class KeyValueDao extends AbstractDao<KeyValue, Long> {
    public static final String TABLENAME = "kwai_key_value";

    public KeyValueDao(DaoConfig config) {
        super(config);
    }

    public KeyValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Key = new Property(1, String.class, "key", false, "key");
        public static final Property Value = new Property(2, String.class, "value", false, "value");
        public static final Property Type = new Property(3, int.class, "type", false, "type");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_key_value\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",\"key\" TEXT" +
                ",\"value\" TEXT" +
                ",\"type\" INTEGER NOT NULL" +
                ");");
        // The unique index makes a plain insert of a second row with the same key and type fail.
        // SQLite treats NULL keys as distinct, so rows with a null key never collide on this
        // index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_key_value_key_type ON \"kwai_key_value\" (\"key\" ASC,\"type\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_key_value\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyValue entity) {
        // Clearing first matters when the statement is reused. A null id, key or value is then
        // left unbound and written as NULL, instead of keeping the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // Type is always bound because its column is NOT NULL.
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyValue entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public KeyValue readEntity(Cursor cursor, int offset) {
        // Reads the same four columns starting at offset. The type column is read with getInt and
        // has no null check, since the schema does not allow NULL there.
        return new KeyValue(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, KeyValue entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyValue entity, long rowId) {
        // Copies SQLite's new row id into the entity, so a later save updates this row instead of
        // inserting a second one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeyValue entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KeyValue entity) {
        // greenDAO's save treats an entity with a non-null id as an existing row and updates it;
        // with a null id it inserts.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
