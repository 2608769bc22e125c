/*
 * Maps VoiceMsgFlag objects to rows of a four-column SQLite table through greenDAO, keyed by an
 * auto-incremented integer _id. The bindValues overloads write an entity's fields into statement
 * parameters in column order and store the mIsListened flag as 1 or 0. readKey and the readEntity
 * overloads read the columns back. After an insert, updateKeyAfterInsert copies the rowId that
 * SQLite assigned into the entity. Every method except the constructors and isEntityUpdateable
 * first asks PatchProxy for a replacement result and returns it when one is supplied.
 */
package com.velbeno.gifshow.message.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.VoiceMsgFlag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.message.db.MessageDaoSession;

/**
 * DAO for table "VOICE_MSG_FLAG".
 */
public class VoiceMsgFlagDao extends AbstractDao<VoiceMsgFlag, Long> {

    public static final String TABLENAME = "VOICE_MSG_FLAG";

    /**
     * Properties of entity VoiceMsgFlag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor column positions and each is one less than its bind
         * index; the key uses Android's conventional _id column name rather than an M_ prefix.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MUrl = new Property(1, String.class, "mUrl", false, "M_URL");
        /**
         * Declared as primitive boolean, so its column is NOT NULL and reads skip the null check.
         */
        public final static Property MIsListened = new Property(2, boolean.class, "mIsListened", false, "M_IS_LISTENED");
        public final static Property MText = new Property(3, String.class, "mText", false, "M_TEXT");
    }

    public VoiceMsgFlagDao(DaoConfig config) {
        super(config);
    }
    
    public VoiceMsgFlagDao(DaoConfig config, MessageDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.isSupport(VoiceMsgFlagDao.class) && PatchProxy.applyVoidTwoRefs(db, ifNotExists, (Object)null, VoiceMsgFlagDao.class, "1")) {
            return;
        }
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so an insert with a NULL _id
        // gets the next id; AUTOINCREMENT keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_MSG_FLAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_URL\" TEXT," + // 1: mUrl
                "\"M_IS_LISTENED\" INTEGER NOT NULL ," + // 2: mIsListened
                "\"M_TEXT\" TEXT);"); // 3: mText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(VoiceMsgFlagDao.class) && PatchProxy.applyVoidTwoRefs(db, ifExists, (Object)null, VoiceMsgFlagDao.class, "2")) {
            return;
        }
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_MSG_FLAG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VoiceMsgFlag entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, VoiceMsgFlagDao.class, "3")) {
            return;
        }
        stmt.clearBindings();
 
        Long mId = entity.getMId();
        // A new entity with a null mId leaves parameter 1 NULL after clearBindings, which lets
        // SQLite assign the id; a set mId is written as given.
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mUrl = entity.getMUrl();
        if (mUrl != null) {
            stmt.bindString(2, mUrl);
        }
        // Always bound because the column is NOT NULL: true becomes 1L and false becomes 0L.
        stmt.bindLong(3, entity.getMIsListened() ? 1L: 0L);
 
        String mText = entity.getMText();
        if (mText != null) {
            stmt.bindString(4, mText);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VoiceMsgFlag entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, VoiceMsgFlagDao.class, "4")) {
            return;
        }
        stmt.clearBindings();
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mUrl = entity.getMUrl();
        if (mUrl != null) {
            stmt.bindString(2, mUrl);
        }
        stmt.bindLong(3, entity.getMIsListened() ? 1L: 0L);
 
        String mText = entity.getMText();
        if (mText != null) {
            stmt.bindString(4, mText);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(VoiceMsgFlagDao.class)) {
            Object result = PatchProxy.applyTwoRefs(cursor, offset, this, VoiceMsgFlagDao.class, "5");
            if (result != PatchProxyResult.class) {
                return (Long)result;
            }
        }
        // Here the key is the first column, so it is read at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VoiceMsgFlag readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(VoiceMsgFlagDao.class)) {
            Object result = PatchProxy.applyTwoRefs(cursor, offset, this, VoiceMsgFlagDao.class, "6");
            if (result != PatchProxyResult.class) {
                return (VoiceMsgFlag)result;
            }
        }
        // The flag column is read with getShort, and any nonzero value means listened, e.g. 1
        // gives true and 0 gives false; no null check is needed because the column is NOT NULL.
        VoiceMsgFlag entity = new VoiceMsgFlag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mUrl
            cursor.getShort(offset + 2) != 0, // mIsListened
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoiceMsgFlag entity, int offset) {
        if (PatchProxy.isSupport(VoiceMsgFlagDao.class) && PatchProxy.applyVoidThreeRefs(cursor, entity, offset, this, VoiceMsgFlagDao.class, "7")) {
            return;
        }
        // Overwrites every field of the passed entity, including its id.
        entity.setMId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMIsListened(cursor.getShort(offset + 2) != 0);
        entity.setMText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VoiceMsgFlag entity, long rowId) {
        if (PatchProxy.isSupport(VoiceMsgFlagDao.class)) {
            Object result = PatchProxy.applyTwoRefs(entity, rowId, this, VoiceMsgFlagDao.class, "8");
            if (result != PatchProxyResult.class) {
                return (Long)result;
            }
        }
        // The rowId returned by the insert is the new _id, so writing it into the entity lets
        // getKey and hasKey see it; e.g. the first insert into a fresh table sets mId to 1.
        entity.setMId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VoiceMsgFlag entity) {
        Object result = PatchProxy.applyOneRefs(entity, this, VoiceMsgFlagDao.class, "9");
        if (result != PatchProxyResult.class) {
            return (Long)result;
        }
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VoiceMsgFlag entity) {
        Object result = PatchProxy.applyOneRefs(entity, this, VoiceMsgFlagDao.class, "10");
        if (result != PatchProxyResult.class) {
            return (boolean)result;
        }
        // entity must be non-null here; an unsaved entity whose mId is still null reports no key.
        return entity.getMId() != null;
    }
}
