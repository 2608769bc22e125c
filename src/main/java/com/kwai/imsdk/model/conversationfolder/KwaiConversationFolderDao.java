/*
 * Stores ConversationFolder entities in an SQLite table through greenDAO, keyed by the text
 * folderId. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's eight fields into statement parameters 1 to 8, and readEntity reads them back from
 * cursor columns offset+0 to offset+7. Both follow the Properties ordinals and the CREATE TABLE
 * column order, so adding or reordering a field means changing all four places together. Text and
 * blob values are bound only when non-null. Booleans are stored as INTEGER 0 or 1.
 */
package com.kwai.imsdk.model.conversationfolder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import im.folder.ConversationFolder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps ConversationFolder to the kwai_conversation_folder table, one row per folder id. */
public class KwaiConversationFolderDao extends AbstractDao<ConversationFolder, String> {
    public static final String TABLENAME = "kwai_conversation_folder";

    public KwaiConversationFolderDao(DaoConfig config) {
        super(config);
    }

    public KwaiConversationFolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * Each ordinal is the column's position. bindValues binds it at ordinal+1, and readEntity
         * reads it at offset+ordinal.
         */
        public static final Property FolderId = new Property(0, String.class, "folderId", true, "folderId");
        public static final Property Name = new Property(1, String.class, "name", false, "name");
        public static final Property Extra = new Property(2, byte[].class, "extra", false, "extra");
        public static final Property SystemFolder = new Property(3, boolean.class, "systemFolder", false, "systemFolder");
        public static final Property IconUrl = new Property(4, String.class, "iconUrl", false, "iconUrl");
        public static final Property FolderPriority = new Property(5, int.class, "folderPriority", false, "folderPriority");
        public static final Property Deleted = new Property(6, boolean.class, "deleted", false, "deleted");
        public static final Property ConversationType = new Property(7, int.class, "conversationType", false, "conversationType");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "kwai_conversation_folder" and does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_conversation_folder\" (" +
                "\"folderId\" TEXT PRIMARY KEY NOT NULL" +
                ",\"name\" TEXT" +
                ",\"extra\" BLOB" +
                ",\"systemFolder\" INTEGER NOT NULL" +
                ",\"iconUrl\" TEXT" +
                ",\"folderPriority\" INTEGER NOT NULL" +
                ",\"deleted\" INTEGER NOT NULL" +
                ",\"conversationType\" INTEGER NOT NULL" +
                ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_conversation_folder\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationFolder entity) {
        // Null name, extra or iconUrl values are skipped rather than bound. Clearing first makes
        // those parameters NULL instead of keeping values from the last entity bound to a reused
        // statement.
        stmt.clearBindings();
        String v1 = entity.getFolderId();
        if (v1 != null) {
            stmt.bindString(1, v1);
        }
        String v2 = entity.getName();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        byte[] v3 = entity.getExtra();
        if (v3 != null) {
            stmt.bindBlob(3, v3);
        }
        // The NOT NULL INTEGER columns get a bound value on every call. For example, systemFolder
        // true is bound as 1L and false as 0L.
        stmt.bindLong(4, entity.isSystemFolder() ? 1L : 0L);
        String v5 = entity.getIconUrl();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        stmt.bindLong(6, entity.getFolderPriority());
        stmt.bindLong(7, entity.isDeleted() ? 1L : 0L);
        stmt.bindLong(8, entity.getConversationType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationFolder entity) {
        // Must stay identical to the DatabaseStatement overload above, since either one can be
        // used to write the same table.
        stmt.clearBindings();
        String v1 = entity.getFolderId();
        if (v1 != null) {
            stmt.bindString(1, v1);
        }
        String v2 = entity.getName();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        byte[] v3 = entity.getExtra();
        if (v3 != null) {
            stmt.bindBlob(3, v3);
        }
        stmt.bindLong(4, entity.isSystemFolder() ? 1L : 0L);
        String v5 = entity.getIconUrl();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        stmt.bindLong(6, entity.getFolderPriority());
        stmt.bindLong(7, entity.isDeleted() ? 1L : 0L);
        stmt.bindLong(8, entity.getConversationType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 (folderId), read from the given offset so that joined queries can
        // place this table's columns later in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ConversationFolder readEntity(Cursor cursor, int offset) {
        ConversationFolder entity = new ConversationFolder();
        // Builds an empty entity and fills it through the three-argument readEntity, so the column
        // mapping lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationFolder entity, int offset) {
        entity.setFolderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtra(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        // A stored 1 reads back as true and a stored 0 as false. The NOT NULL columns are read
        // without a null check.
        entity.setSystemFolder(cursor.getShort(offset + 3) != 0);
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFolderPriority(cursor.getInt(offset + 5));
        entity.setDeleted(cursor.getShort(offset + 6) != 0);
        entity.setConversationType(cursor.getInt(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(ConversationFolder entity, long rowId) {
        // The key is the text folderId and not the SQLite rowid, so the rowId is ignored and the
        // entity's own id is returned.
        return entity.getFolderId();
    }

    @Override
    public String getKey(ConversationFolder entity) {
        // A null entity yields a null key instead of being dereferenced.
        return entity != null ? entity.getFolderId() : null;
    }

    @Override
    public boolean hasKey(ConversationFolder entity) {
        // An entity without a folderId has no key yet.
        return entity.getFolderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Loaded entities can be written back in place by their folderId key.
        return true;
    }
}
