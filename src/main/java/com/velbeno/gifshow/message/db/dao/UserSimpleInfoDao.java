/*
 * Maps UserSimpleInfo objects to rows of a six-column SQLite table through greenDAO, with the text
 * column M_ID as the primary key. Writes go through the two bindValues overloads, which fill
 * statement parameters in column order and turn the BuyerExtra and WaiterExtra objects into
 * strings with the two converter fields. Reads go through readKey and the readEntity overloads,
 * which turn cursor columns back into fields and decode those strings with the same converters.
 * Every method except the constructors and isEntityUpdateable first asks PatchProxy for a
 * replacement result and returns it when one is supplied.
 */
package com.velbeno.gifshow.message.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.bean.BuyerExtra;
import com.velbeno.gifshow.message.db.bean.WaiterExtra;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.converter.BuyerExtraConverter;
import app.converter.WaiterExtraConverter;
import app.message.db.MessageDaoSession;

/**
 * DAO for table "USER_SIMPLE_INFO".
 */
public class UserSimpleInfoDao extends AbstractDao<UserSimpleInfo, String> {

    /**
     * The SQL strings below spell the table name out separately, so renaming it means changing
     * those strings too.
     */
    public static final String TABLENAME = "USER_SIMPLE_INFO";
    /**
     * Each DAO instance holds its own converter pair; the same pair serves writes
     * (convertToDatabaseValue) and reads (convertToEntityProperty), so the stored text must
     * round-trip through them.
     */
    public final BuyerExtraConverter buyerExtraConverter = new BuyerExtraConverter();
    public final WaiterExtraConverter waiterExtraConverter = new WaiterExtraConverter();

    /**
     * Properties of entity UserSimpleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor column positions that readEntity adds to offset, and each
         * is one less than its bind index in bindValues; MId is the only property flagged as
         * primary key.
         */
        public final static Property MHeadUrl = new Property(0, String.class, "mHeadUrl", false, "M_HEAD_URL");
        public final static Property MId = new Property(1, String.class, "mId", true, "M_ID");
        public final static Property MSubbizExtra = new Property(2, String.class, "mSubbizExtra", false, "M_SUBBIZ_EXTRA");
        public final static Property MName = new Property(3, String.class, "mName", false, "M_NAME");
        public final static Property MBuyerExtra = new Property(4, String.class, "mBuyerExtra", false, "M_BUYER_EXTRA");
        public final static Property MWaiterExtra = new Property(5, String.class, "mWaiterExtra", false, "M_WAITER_EXTRA");
    }

    public UserSimpleInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserSimpleInfoDao(DaoConfig config, MessageDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When PatchProxy supports this class and a patch handles the call, the method returns
        // without creating anything; the string id in the last argument picks which method is
        // patched, and the same guard pattern runs in every method below.
        if (PatchProxy.isSupport(UserSimpleInfoDao.class) && PatchProxy.applyVoidTwoRefs(db, ifNotExists, (Object)null, UserSimpleInfoDao.class, "1")) {
            return;
        }
        // With the prefix, a repeated call does nothing when the table already exists; without it,
        // SQLite reports an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the bind indices; M_ID is the
        // only NOT NULL column, so an entity without mId cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SIMPLE_INFO\" (" +
                "\"M_HEAD_URL\" TEXT," + // 0: mHeadUrl
                "\"M_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: mId
                "\"M_SUBBIZ_EXTRA\" TEXT," + // 2: mSubbizExtra
                "\"M_NAME\" TEXT," + // 3: mName
                "\"M_BUYER_EXTRA\" TEXT," + // 4: mBuyerExtra
                "\"M_WAITER_EXTRA\" TEXT);"); // 5: mWaiterExtra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(UserSimpleInfoDao.class) && PatchProxy.applyVoidTwoRefs(db, ifExists, (Object)null, UserSimpleInfoDao.class, "2")) {
            return;
        }
        // With ifExists true, dropping a missing table is a no-op, e.g. the statement becomes DROP
        // TABLE IF EXISTS "USER_SIMPLE_INFO".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SIMPLE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserSimpleInfo entity) {
        // A true return means a patch has already bound the values, so nothing else is done.
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, UserSimpleInfoDao.class, "3")) {
            return;
        }
        // Statements are reused across entities, so clearing first keeps a field that is null now
        // from keeping the value bound for the previous entity; skipped binds then stay NULL.
        stmt.clearBindings();
 
        String mHeadUrl = entity.getMHeadUrl();
        if (mHeadUrl != null) {
            // Bind indices are 1-based, so column 0 (M_HEAD_URL) goes to parameter 1, and so on up
            // to M_WAITER_EXTRA at parameter 6.
            stmt.bindString(1, mHeadUrl);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(2, mId);
        }
 
        String mSubbizExtra = entity.getMSubbizExtra();
        if (mSubbizExtra != null) {
            stmt.bindString(3, mSubbizExtra);
        }
 
        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(4, mName);
        }
 
        BuyerExtra mBuyerExtra = entity.getMBuyerExtra();
        if (mBuyerExtra != null) {
            // The BuyerExtra object is stored as the converter's text form; a null object leaves
            // the column NULL, and readEntity maps NULL back to null without calling the
            // converter.
            stmt.bindString(5, buyerExtraConverter.convertToDatabaseValue(mBuyerExtra));
        }
 
        WaiterExtra mWaiterExtra = entity.getMWaiterExtra();
        if (mWaiterExtra != null) {
            stmt.bindString(6, waiterExtraConverter.convertToDatabaseValue(mWaiterExtra));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserSimpleInfo entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, UserSimpleInfoDao.class, "4")) {
            return;
        }
        stmt.clearBindings();
 
        String mHeadUrl = entity.getMHeadUrl();
        if (mHeadUrl != null) {
            stmt.bindString(1, mHeadUrl);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(2, mId);
        }
 
        String mSubbizExtra = entity.getMSubbizExtra();
        if (mSubbizExtra != null) {
            stmt.bindString(3, mSubbizExtra);
        }
 
        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(4, mName);
        }
 
        BuyerExtra mBuyerExtra = entity.getMBuyerExtra();
        if (mBuyerExtra != null) {
            stmt.bindString(5, buyerExtraConverter.convertToDatabaseValue(mBuyerExtra));
        }
 
        WaiterExtra mWaiterExtra = entity.getMWaiterExtra();
        if (mWaiterExtra != null) {
            stmt.bindString(6, waiterExtraConverter.convertToDatabaseValue(mWaiterExtra));
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True because the entity exposes setters, which the in-place readEntity overload uses to
        // refill an existing object.
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(UserSimpleInfoDao.class)) {
            Object result = PatchProxy.applyTwoRefs(cursor, offset, this, UserSimpleInfoDao.class, "5");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        // The key is M_ID, which sits at column 1, not 0; e.g. with offset 3 the key is read from
        // cursor column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public UserSimpleInfo readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(UserSimpleInfoDao.class)) {
            Object result = PatchProxy.applyTwoRefs(cursor, offset, this, UserSimpleInfoDao.class, "6");
            if (result != PatchProxyResult.class) {
                return (UserSimpleInfo)result;
            }
        }
        // Each column is null-checked, so a NULL cell becomes a null field; the two extra columns
        // go through their converters only when they hold a value.
        UserSimpleInfo entity = new UserSimpleInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mHeadUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mSubbizExtra
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mName
            cursor.isNull(offset + 4) ? null : buyerExtraConverter.convertToEntityProperty(cursor.getString(offset + 4)), // mBuyerExtra
            cursor.isNull(offset + 5) ? null : waiterExtraConverter.convertToEntityProperty(cursor.getString(offset + 5)) // mWaiterExtra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserSimpleInfo entity, int offset) {
        // Fills an existing object from the same columns as the constructor path and overwrites
        // every field, including the key.
        if (PatchProxy.isSupport(UserSimpleInfoDao.class) && PatchProxy.applyVoidThreeRefs(cursor, entity, offset, this, UserSimpleInfoDao.class, "7")) {
            return;
        }
        entity.setMHeadUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMSubbizExtra(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMBuyerExtra(cursor.isNull(offset + 4) ? null : buyerExtraConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setMWaiterExtra(cursor.isNull(offset + 5) ? null : waiterExtraConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(UserSimpleInfo entity, long rowId) {
        if (PatchProxy.isSupport(UserSimpleInfoDao.class)) {
            Object result = PatchProxy.applyTwoRefs(entity, rowId, this, UserSimpleInfoDao.class, "8");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        // The key is the text id supplied by the caller, so the SQLite rowId is ignored and the
        // entity is left unchanged.
        return entity.getMId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserSimpleInfo entity) {
        Object result = PatchProxy.applyOneRefs(entity, this, UserSimpleInfoDao.class, "9");
        if (result != PatchProxyResult.class) {
            return (String)result;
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
    public boolean hasKey(UserSimpleInfo entity) {
        Object result = PatchProxy.applyOneRefs(entity, this, UserSimpleInfoDao.class, "10");
        if (result != PatchProxyResult.class) {
            return (boolean)result;
        }
        // entity must be non-null here, since getMId is called on it directly; an entity with a
        // null id counts as having no key.
        return entity.getMId() != null;
    }
}
