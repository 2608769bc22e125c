/*
 * Maps KwaiIMConversationTag entities to rows of the kwai_conversation_tag SQLite table for
 * greenDAO's AbstractDao. Each row links a target (targetId and targetType) to an integer tag,
 * with optional extra bytes and an update time. Schema setup, statement binding, cursor reading
 * and key handling work as in the folder reference DAO: Properties ordinals 0–5, bind indexes 1–6
 * and cursor positions offset+0 to offset+5 must stay aligned. Unlike that table, targetId may be
 * NULL, and the column names match the property names.
 */
package com.kwai.imsdk.model.tag;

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

import conversationtag.KwaiIMConversationTag;

public class KwaiIMConversationTagDao extends AbstractDao<KwaiIMConversationTag, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "kwai_conversation_tag";

    public KwaiIMConversationTagDao(DaoConfig config) {
        super(config);
    }
    
    public KwaiIMConversationTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Property is basically an identifier of a persistent property in an entity. Used with query
     * conditions.
     **/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nullable String, so the targetId column has no NOT NULL constraint.
         */
        public final static Property TargetId = new Property(1, String.class, "targetId", false, "targetId");
        public final static Property TargetType = new Property(2, int.class, "targetType", false, "targetType");
        /**
         * The tag is an int here, stored as a NOT NULL INTEGER.
         */
        public final static Property Tag = new Property(3, int.class, "tag", false, "tag");
        public final static Property Extra = new Property(4, byte[].class, "extra", false, "extra");
        /**
         * Primitive long, stored NOT NULL; there is no null check when it is bound or read.
         */
        public final static Property LastUpdateTime = new Property(5, long.class, "lastUpdateTime", false, "lastUpdateTime");
    }

    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the proxy reports the call handled, neither the table nor its index is created.
        if (PatchProxy.isSupport(KwaiIMConversationTagDao.class) && PatchProxy.applyVoidTwoRefs(db, ifNotExists, null, KwaiIMConversationTagDao.class, "1")) return;
         String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_conversation_tag\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"targetId\" TEXT," + // 1: targetId
                "\"targetType\" INTEGER NOT NULL ," + // 2: targetType
                "\"tag\" INTEGER NOT NULL ," + // 3: tag
                "\"extra\" BLOB," + // 4: extra
                "\"lastUpdateTime\" INTEGER NOT NULL );"); // 5: lastUpdateTime
        // Allows one row per (targetId, targetType, tag). SQLite treats NULLs as distinct in
        // unique indexes, so two rows with a null targetId and the same type and tag do not
        // conflict.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_conversation_tag_targetId_targetType_tag" +
                " ON \"kwai_conversation_tag\"" +
                " (\"targetId\" ASC,\"targetType\" ASC,\"tag\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(KwaiIMConversationTagDao.class) && PatchProxy.applyVoidTwoRefs(db, ifExists, null, KwaiIMConversationTagDao.class, "2")) return;
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_conversation_tag\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, KwaiIMConversationTag entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiIMConversationTagDao.class, "3")) return;
        // Resets every slot to NULL, so a null targetId or extra does not keep the value bound for
        // the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String targetId = entity.getTargetId();
        // A null targetId is left as NULL rather than bound; its column allows this.
        if (targetId != null) {
            stmt.bindString(2, targetId);
        }
        // targetType and tag are ints widened to long for binding.
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getTag());
 
        byte[] extra = entity.getExtra();
        if (extra != null) {
            stmt.bindBlob(5, extra);
        }
        // Always bound, matching the NOT NULL column.
        stmt.bindLong(6, entity.getLastUpdateTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, KwaiIMConversationTag entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay in step.
        if(PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiIMConversationTagDao.class, "4")) return;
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
        stmt.bindLong(4, entity.getTag());
 
        byte[] extra = entity.getExtra();
        if (extra != null) {
            stmt.bindBlob(5, extra);
        }
        stmt.bindLong(6, entity.getLastUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(KwaiIMConversationTagDao.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiIMConversationTagDao.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (Long) proxyResult;
            }
        }
        // SQL NULL in _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KwaiIMConversationTag readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(KwaiIMConversationTagDao.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiIMConversationTagDao.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (KwaiIMConversationTag) proxyResult;
            }
        }
        // With offset 2, targetId is read from column 3 and lastUpdateTime from column 7; nullable
        // columns are checked with isNull first.
        KwaiIMConversationTag entity = new KwaiIMConversationTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // targetId
            cursor.getInt(offset + 2), // targetType
            cursor.getInt(offset + 3), // tag
            cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4), // extra
            cursor.getLong(offset + 5) // lastUpdateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KwaiIMConversationTag entity, int offset) {
        // Refills an existing entity in place, using the same mapping as the constructor-based
        // overload.
        if(PatchProxy.isSupport(KwaiIMConversationTagDao.class) && PatchProxy.applyVoidThreeRefs(cursor, entity, offset, this, KwaiIMConversationTagDao.class, "7")) return;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setTag(cursor.getInt(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
        entity.setLastUpdateTime(cursor.getLong(offset + 5));
    }
    
    @Override
    public final Long updateKeyAfterInsert(KwaiIMConversationTag entity, long rowId) {
        if (PatchProxy.isSupport(KwaiIMConversationTagDao.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(entity, rowId, this, KwaiIMConversationTagDao.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Long) proxyResult;
            }
        }
        // Copies SQLite's new row id into the entity so key-based updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KwaiIMConversationTag entity) {
        Object proxyResult = PatchProxy.applyOneRefs(entity, this, KwaiIMConversationTagDao.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (Long) proxyResult;
        }
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KwaiIMConversationTag entity) {
        Object proxyResult = PatchProxy.applyOneRefs(entity, this, KwaiIMConversationTagDao.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Needs a non-null entity; true once an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refill existing entities through the three-argument readEntity.
        return true;
    }
}
