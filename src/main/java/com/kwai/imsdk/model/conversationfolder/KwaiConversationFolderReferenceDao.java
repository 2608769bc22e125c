/*
 * Maps ConversationFolderReference entities to rows of the conversation_folder_reference SQLite
 * table for greenDAO's AbstractDao, which calls these methods. createTable and dropTable manage
 * the schema, bindValues fills insert and update statements, readKey and readEntity rebuild
 * objects from cursor rows, and updateKeyAfterInsert copies the generated row id back into the
 * entity. One column order is shared by all of them: Properties ordinals 0–7, the CREATE TABLE
 * order, bind indexes 1–8 (ordinal plus one) and cursor positions offset+0 to offset+7, so a new
 * column must go in the same position everywhere. Most methods first hand their arguments to
 * PatchProxy and skip their own body when it reports a result.
 */
package com.kwai.imsdk.model.conversationfolder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import im.folder.ConversationFolderReference;

public class KwaiConversationFolderReferenceDao extends AbstractDao<ConversationFolderReference, Long> {

    /**
     * Must match the table name written literally in the SQL below; renaming one without the other
     * makes greenDAO's generated statements target a different table.
     */
    public static final String TABLENAME = "conversation_folder_reference";

    public KwaiConversationFolderReferenceDao(DaoConfig config) {
        super(config);
    }
    
    public KwaiConversationFolderReferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Property is basically an identifier of a persistent property in an entity. Used with query
     * conditions.
     **/
    public static class Properties {
        /**
         * The only primary key (the true flag), stored in _id; it is a boxed Long so that null can
         * mean the row has no id yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FolderId = new Property(1, String.class, "folderId", false, "folder_id");
        public final static Property ConversationId = new Property(2, String.class, "conversationId", false, "conversation_id");
        /**
         * Primitive types here match NOT NULL columns, so reads never produce null for them.
         */
        public final static Property ConversationType = new Property(3, int.class, "conversationType", false, "conversation_type");
        public final static Property Priority =
                new Property(4, long.class, "priority", false, "priority");
        /**
         * Stored as an INTEGER 0 or 1, since SQLite has no boolean type.
         */
        public final static Property Deleted = new Property(5, boolean.class, "deleted", false, "deleted");
        public final static Property Extra = new Property(6, byte[].class, "extra", false, "extra");
        public final static Property Tag = new Property(7, String.class, "tag", false, "tag");
    }

    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The class is passed with a null instance because the method is static; when the proxy
        // reports the call handled, no SQL runs here.
        if (PatchProxy.isSupport(KwaiConversationFolderReferenceDao.class) && PatchProxy.applyVoidTwoRefs(db, ifNotExists, null, KwaiConversationFolderReferenceDao.class, "1")) return;
         // The same prefix goes on the table and both indexes, so with ifNotExists true the whole
         // call can safely run against an existing schema.
         String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"conversation_folder_reference\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"folder_id\" TEXT NOT NULL ," + // 1: folderId
                "\"conversation_id\" TEXT NOT NULL ," + // 2: conversationId
                "\"conversation_type\" INTEGER NOT NULL ," + // 3: conversationType
                "\"priority\" INTEGER NOT NULL ," + // 4: priority
                "\"deleted\" INTEGER NOT NULL ," + // 5: deleted
                "\"extra\" BLOB," + // 6: extra
                "\"tag\" TEXT);"); // 7: tag
        // Non-unique index for lookups by tag; many rows may share one tag.
        db.execSQL("CREATE INDEX " + constraint + "IDX_conversation_folder_reference_tag" +
                " ON \"conversation_folder_reference\"" +
                " (\"tag\" ASC);");
        // A conversation (id plus type) can appear in a given folder only once; a plain insert of
        // a duplicate triple fails on this constraint, while the same conversation id with a
        // different type, or in another folder, is allowed.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_conversation_folder_reference_folder_id_conversation_id_conversation_type" +
                " ON \"conversation_folder_reference\"" +
                " (\"folder_id\" ASC,\"conversation_id\" ASC,\"conversation_type\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(KwaiConversationFolderReferenceDao.class) && PatchProxy.applyVoidTwoRefs(db, ifExists, null, KwaiConversationFolderReferenceDao.class, "2")) return;
        // SQLite drops the table's indexes with it, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation_folder_reference\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ConversationFolderReference entity) {
        // When the proxy reports the call handled, the statement is left untouched.
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiConversationFolderReferenceDao.class, "3")) return;
        // greenDAO reuses compiled statements, so clearing first resets every slot to NULL;
        // without it a null extra or tag would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL, so AUTOINCREMENT assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // folderId and conversationId are bound without a null check, so they must be set: their
        // columns are NOT NULL.
        stmt.bindString(2, entity.getFolderId());
        stmt.bindString(3, entity.getConversationId());
        stmt.bindLong(4, entity.getConversationType());
        stmt.bindLong(5, entity.getPriority());
        // true binds 1 and false binds 0; the read side turns any non-zero value back into true.
        stmt.bindLong(6, entity.isDeleted() ? 1L: 0L);
 
        byte[] extra = entity.getExtra();
        if (extra != null) {
            stmt.bindBlob(7, extra);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(8, tag);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay identical or rows differ by code path.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ConversationFolderReference entity) {
        if(PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiConversationFolderReferenceDao.class, "4")) return;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getFolderId());
        stmt.bindString(3, entity.getConversationId());
        stmt.bindLong(4, entity.getConversationType());
        stmt.bindLong(5, entity.getPriority());
        stmt.bindLong(6, entity.isDeleted() ? 1L: 0L);
 
        byte[] extra = entity.getExtra();
        if (extra != null) {
            stmt.bindBlob(7, extra);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(8, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // PatchProxyResult.class is the sentinel for "not handled"; any other value is returned as
        // the key.
        if (PatchProxy.isSupport(KwaiConversationFolderReferenceDao.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiConversationFolderReferenceDao.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (Long) proxyResult;
            }
        }
        // The key is in the first column of this entity's slice; SQL NULL gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConversationFolderReference readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(KwaiConversationFolderReferenceDao.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiConversationFolderReferenceDao.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ConversationFolderReference) proxyResult;
            }
        }
        // offset is where this entity's columns start in the cursor, for example after a joined
        // entity; with offset 3, folderId is read from column 4 and tag from column 10.
        ConversationFolderReference entity = new ConversationFolderReference( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // folderId
            cursor.getString(offset + 2), // conversationId
            cursor.getInt(offset + 3), // conversationType
            cursor.getLong(offset + 4), // priority
            cursor.getShort(offset + 5) != 0, // deleted
            cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // extra
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // tag
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same column mapping as the constructor-based
     * overload above.
     */
    @Override
    public void readEntity(Cursor cursor, ConversationFolderReference entity, int offset) {
        if(PatchProxy.isSupport(KwaiConversationFolderReferenceDao.class) && PatchProxy.applyVoidThreeRefs(cursor, entity, offset, this, KwaiConversationFolderReferenceDao.class, "7")) return;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderId(cursor.getString(offset + 1));
        entity.setConversationId(cursor.getString(offset + 2));
        entity.setConversationType(cursor.getInt(offset + 3));
        entity.setPriority(cursor.getLong(offset + 4));
        // Reads the 0/1 written by bindValues; any non-zero value counts as deleted.
        entity.setDeleted(cursor.getShort(offset + 5) != 0);
        entity.setExtra(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }
    
    @Override
    public final Long updateKeyAfterInsert(ConversationFolderReference entity, long rowId) {
        if (PatchProxy.isSupport(KwaiConversationFolderReferenceDao.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(entity, rowId, this, KwaiConversationFolderReferenceDao.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Long) proxyResult;
            }
        }
        // rowId is the id SQLite gave the new row, so later updates and deletes by key find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationFolderReference entity) {
        Object proxyResult = PatchProxy.applyOneRefs(entity, this, KwaiConversationFolderReferenceDao.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (Long) proxyResult;
        }
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationFolderReference entity) {
        Object proxyResult = PatchProxy.applyOneRefs(entity, this, KwaiConversationFolderReferenceDao.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // True once the entity has been inserted or given an id; unlike getKey, this needs a
        // non-null entity.
        return entity.getId() != null;
    }

    /**
     * Lets greenDAO refill cached entities through the three-argument readEntity instead of always
     * creating new ones.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
