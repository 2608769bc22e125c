/*
 * Translates KwaiMsg objects to and from rows of one SQLite table for greenDAO, which calls
 * bindValues to write an entity, readEntity to build one from a query row and updateKeyAfterInsert
 * once SQLite assigns the id. The Properties ordinals, the column order in createTable, the bind
 * indexes (ordinal plus one) and the cursor reads (offset plus ordinal) must all stay aligned, so
 * adding or moving a column means changing all four together. Primitive fields are always written,
 * while nullable strings and blobs are left unbound to store NULL. The PlaceHolder and
 * KwaiReminder fields pass through the nested converters as text.
 */
package com.kwai.imsdk.msg;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.internal.data.PlaceHolder;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps KwaiMsg to the kwai_message table. A message is unique per chat by (seq, clientSeq, sender); the placeholder and reminders columns hold JSON text. */
public class KwaiMsgDao extends AbstractDao<KwaiMsg, Long> {
    /**
     * The table name is also written out literally in createTable and dropTable, so renaming it
     * means changing those strings too.
     */
    public static final String TABLENAME = "kwai_message";

    public KwaiMsgDao(DaoConfig config) {
        super(config);
    }

    public KwaiMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * Each ordinal is the column's position: ClientSeq, with ordinal 1, is bound at index 2
         * and read from cursor column offset + 1. The true flag marks Id as the primary key.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property ClientSeq = new Property(1, long.class, "clientSeq", false, "clientSeq");
        public static final Property Seq = new Property(2, long.class, "seq", false, "seq");
        public static final Property Sender = new Property(3, String.class, "sender", false, "sender");
        public static final Property Target = new Property(4, String.class, "target", false, "target");
        public static final Property TargetType = new Property(5, int.class, "targetType", false, "targetType");
        public static final Property MsgType = new Property(6, int.class, "msgType", false, "msgType");
        public static final Property ReadStatus = new Property(7, int.class, "readStatus", false, "readStatus");
        public static final Property OutboundStatus = new Property(8, int.class, "outboundStatus", false, "outboundStatus");
        public static final Property Text = new Property(9, String.class, "text", false, "text");
        public static final Property UnknownTips = new Property(10, String.class, "unknownTips", false, "unknownTips");
        /**
         * Typed as String because the column holds the converter's text, not the PlaceHolder
         * object, so query conditions on this property compare against that text.
         */
        public static final Property PlaceHolder = new Property(11, String.class, "placeHolder", false, "placeHolder");
        public static final Property ContentBytes = new Property(12, byte[].class, "contentBytes", false, "contentBytes");
        public static final Property ImpactUnread = new Property(13, int.class, "impactUnread", false, "impactUnread");
        public static final Property Priority = new Property(14, int.class, "priority", false, "priority");
        public static final Property CategoryId = new Property(15, int.class, "categoryId", false, "categoryId");
        public static final Property LocalSortSeq = new Property(16, long.class, "localSortSeq", false, "localSortSeq");
        public static final Property Extra = new Property(17, byte[].class, "extra", false, "extra");
        public static final Property LocalExtra = new Property(18, byte[].class, "localExtra", false, "localExtra");
        public static final Property Reminders = new Property(19, String.class, "reminders", false, "reminders");
        public static final Property ReceiptRequired = new Property(20, int.class, "receiptRequired", false, "receiptRequired");
        /**
         * Stored as INTEGER 1 or 0; readEntity turns any nonzero value back into true.
         */
        public static final Property Forward = new Property(21, boolean.class, "forward", false, "forward");
        public static final Property SentTime = new Property(22, long.class, "sentTime", false, "sentTime");
        public static final Property CreateTime = new Property(23, long.class, "createTime", false, "createTime");
        public static final Property RealFrom = new Property(24, String.class, "realFrom", false, "realFrom");
        public static final Property AccountType = new Property(25, int.class, "accountType", false, "accountType");
        public static final Property NotCreateSession = new Property(26, int.class, "notCreateSession", false, "notCreateSession");
        public static final Property SubBiz = new Property(27, String.class, "subBiz", false, "subBiz");
        public static final Property PreviousReplaceSeq = new Property(28, long.class, "previousReplaceSeq", false, "previousReplaceSeq");
        public static final Property InvisibleInConversationList = new Property(29, boolean.class, "invisibleInConversationList", false, "invisibleInConversationList");
        public static final Property SearchableContent = new Property(30, String.class, "searchableContent", false, "searchableContent");
        public static final Property FtsRowId = new Property(31, long.class, "ftsRowId", false, "ftsRowId");
        public static final Property IsLocalMsg = new Property(32, int.class, "isLocalMsg", false, "isLocalMsg");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on all three indexes, so calling this again with
        // true on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every primitive field gets NOT NULL because bindValues always binds it; TEXT and BLOB
        // columns may be NULL because their null values are left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_message\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",\"clientSeq\" INTEGER NOT NULL" +
                ",\"seq\" INTEGER NOT NULL" +
                ",\"sender\" TEXT" +
                ",\"target\" TEXT" +
                ",\"targetType\" INTEGER NOT NULL" +
                ",\"msgType\" INTEGER NOT NULL" +
                ",\"readStatus\" INTEGER NOT NULL" +
                ",\"outboundStatus\" INTEGER NOT NULL" +
                ",\"text\" TEXT" +
                ",\"unknownTips\" TEXT" +
                ",\"placeHolder\" TEXT" +
                ",\"contentBytes\" BLOB" +
                ",\"impactUnread\" INTEGER NOT NULL" +
                ",\"priority\" INTEGER NOT NULL" +
                ",\"categoryId\" INTEGER NOT NULL" +
                ",\"localSortSeq\" INTEGER NOT NULL" +
                ",\"extra\" BLOB" +
                ",\"localExtra\" BLOB" +
                ",\"reminders\" TEXT" +
                ",\"receiptRequired\" INTEGER NOT NULL" +
                ",\"forward\" INTEGER NOT NULL" +
                ",\"sentTime\" INTEGER NOT NULL" +
                ",\"createTime\" INTEGER NOT NULL" +
                ",\"realFrom\" TEXT" +
                ",\"accountType\" INTEGER NOT NULL" +
                ",\"notCreateSession\" INTEGER NOT NULL" +
                ",\"subBiz\" TEXT" +
                ",\"previousReplaceSeq\" INTEGER NOT NULL" +
                ",\"invisibleInConversationList\" INTEGER NOT NULL" +
                ",\"searchableContent\" TEXT" +
                ",\"ftsRowId\" INTEGER NOT NULL" +
                ",\"isLocalMsg\" INTEGER NOT NULL" +
                ");");
        // With this unique index, inserting a second row with the same target, targetType, seq,
        // clientSeq and sender fails with a constraint error. Under SQLite rules NULLs count as
        // distinct here, so two rows whose sender or target is NULL never conflict.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_message_target_targetType_seq_clientSeq_sender ON \"kwai_message\" (\"target\" ASC,\"targetType\" ASC,\"seq\" ASC,\"clientSeq\" ASC,\"sender\" ASC);");
        // Lets queries that filter or order messages by sentTime use an index instead of scanning
        // the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_kwai_message_sentTime ON \"kwai_message\" (\"sentTime\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_kwai_message_ftsRowId ON \"kwai_message\" (\"ftsRowId\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it, so no separate index drops are needed.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_message\"");
    }

    /**
     * The statement can be reused across entities, so clearBindings runs first; any nullable field
     * that is null here would otherwise keep the previous entity's value instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiMsg entity) {
        stmt.clearBindings();
        Long v1 = entity.getId();
        // With a null id, parameter 1 stays NULL and SQLite assigns a new AUTOINCREMENT rowid on
        // insert.
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getClientSeq());
        stmt.bindLong(3, entity.getSeq());
        String v4 = entity.getSender();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getTarget();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        stmt.bindLong(6, entity.getTargetType());
        stmt.bindLong(7, entity.getMsgType());
        stmt.bindLong(8, entity.getReadStatus());
        stmt.bindLong(9, entity.getOutboundStatus());
        String v10 = entity.getText();
        if (v10 != null) {
            stmt.bindString(10, v10);
        }
        String v11 = entity.getUnknownTips();
        if (v11 != null) {
            stmt.bindString(11, v11);
        }
        // The converter maps a null PlaceHolder to null, so the column stays NULL and decodes back
        // to null on read.
        String v12 = PlaceHolderConverter.encode(entity.getPlaceHolder());
        if (v12 != null) stmt.bindString(12, v12);
        byte[] v13 = entity.getContentBytes();
        if (v13 != null) {
            stmt.bindBlob(13, v13);
        }
        stmt.bindLong(14, entity.getImpactUnread());
        stmt.bindLong(15, entity.getPriority());
        stmt.bindLong(16, entity.getCategoryId());
        stmt.bindLong(17, entity.getLocalSortSeq());
        byte[] v18 = entity.getExtra();
        if (v18 != null) {
            stmt.bindBlob(18, v18);
        }
        byte[] v19 = entity.getLocalExtra();
        if (v19 != null) {
            stmt.bindBlob(19, v19);
        }
        String v20 = ReminderConverter.encode(entity.getReminders());
        if (v20 != null) stmt.bindString(20, v20);
        stmt.bindLong(21, entity.getReceiptRequired());
        // Booleans are written as 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(22, entity.getForward() ? 1L : 0L);
        stmt.bindLong(23, entity.getSentTime());
        stmt.bindLong(24, entity.getCreateTime());
        String v25 = entity.getRealFrom();
        if (v25 != null) {
            stmt.bindString(25, v25);
        }
        stmt.bindLong(26, entity.getAccountType());
        stmt.bindLong(27, entity.getNotCreateSession());
        String v28 = entity.getSubBiz();
        if (v28 != null) {
            stmt.bindString(28, v28);
        }
        stmt.bindLong(29, entity.getPreviousReplaceSeq());
        stmt.bindLong(30, entity.getInvisibleInConversationList() ? 1L : 0L);
        String v31 = entity.getSearchableContent();
        if (v31 != null) {
            stmt.bindString(31, v31);
        }
        stmt.bindLong(32, entity.getFtsRowId());
        stmt.bindLong(33, entity.getIsLocalMsg());
    }

    /**
     * Same bindings in the same order as the DatabaseStatement overload; any change to one must
     * also be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiMsg entity) {
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getClientSeq());
        stmt.bindLong(3, entity.getSeq());
        String v4 = entity.getSender();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getTarget();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        stmt.bindLong(6, entity.getTargetType());
        stmt.bindLong(7, entity.getMsgType());
        stmt.bindLong(8, entity.getReadStatus());
        stmt.bindLong(9, entity.getOutboundStatus());
        String v10 = entity.getText();
        if (v10 != null) {
            stmt.bindString(10, v10);
        }
        String v11 = entity.getUnknownTips();
        if (v11 != null) {
            stmt.bindString(11, v11);
        }
        String v12 = PlaceHolderConverter.encode(entity.getPlaceHolder());
        if (v12 != null) stmt.bindString(12, v12);
        byte[] v13 = entity.getContentBytes();
        if (v13 != null) {
            stmt.bindBlob(13, v13);
        }
        stmt.bindLong(14, entity.getImpactUnread());
        stmt.bindLong(15, entity.getPriority());
        stmt.bindLong(16, entity.getCategoryId());
        stmt.bindLong(17, entity.getLocalSortSeq());
        byte[] v18 = entity.getExtra();
        if (v18 != null) {
            stmt.bindBlob(18, v18);
        }
        byte[] v19 = entity.getLocalExtra();
        if (v19 != null) {
            stmt.bindBlob(19, v19);
        }
        String v20 = ReminderConverter.encode(entity.getReminders());
        if (v20 != null) stmt.bindString(20, v20);
        stmt.bindLong(21, entity.getReceiptRequired());
        stmt.bindLong(22, entity.getForward() ? 1L : 0L);
        stmt.bindLong(23, entity.getSentTime());
        stmt.bindLong(24, entity.getCreateTime());
        String v25 = entity.getRealFrom();
        if (v25 != null) {
            stmt.bindString(25, v25);
        }
        stmt.bindLong(26, entity.getAccountType());
        stmt.bindLong(27, entity.getNotCreateSession());
        String v28 = entity.getSubBiz();
        if (v28 != null) {
            stmt.bindString(28, v28);
        }
        stmt.bindLong(29, entity.getPreviousReplaceSeq());
        stmt.bindLong(30, entity.getInvisibleInConversationList() ? 1L : 0L);
        String v31 = entity.getSearchableContent();
        if (v31 != null) {
            stmt.bindString(31, v31);
        }
        stmt.bindLong(32, entity.getFtsRowId());
        stmt.bindLong(33, entity.getIsLocalMsg());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column at the offset; a NULL id gives a null key instead
        // of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KwaiMsg readEntity(Cursor cursor, int offset) {
        KwaiMsg entity = new KwaiMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiMsg entity, int offset) {
        // Offset is the index of this entity's first column in the cursor, which is nonzero when
        // the row also holds other columns before it; every field is read at offset plus its
        // ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive columns are read without a null check, which relies on their NOT NULL
        // constraint.
        entity.setClientSeq(cursor.getLong(offset + 1));
        entity.setSeq(cursor.getLong(offset + 2));
        entity.setSender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTarget(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetType(cursor.getInt(offset + 5));
        entity.setMsgType(cursor.getInt(offset + 6));
        entity.setReadStatus(cursor.getInt(offset + 7));
        entity.setOutboundStatus(cursor.getInt(offset + 8));
        entity.setText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnknownTips(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The null check comes before decoding, so a NULL column gives a null PlaceHolder and only
        // non-null text is parsed.
        entity.setPlaceHolder(PlaceHolderConverter.decode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)));
        entity.setContentBytes(cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12));
        entity.setImpactUnread(cursor.getInt(offset + 13));
        entity.setPriority(cursor.getInt(offset + 14));
        entity.setCategoryId(cursor.getInt(offset + 15));
        entity.setLocalSortSeq(cursor.getLong(offset + 16));
        entity.setExtra(cursor.isNull(offset + 17) ? null : cursor.getBlob(offset + 17));
        entity.setLocalExtra(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
        entity.setReminders(ReminderConverter.decode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19)));
        entity.setReceiptRequired(cursor.getInt(offset + 20));
        // Booleans come back as true for any nonzero stored value, matching the 1/0 written by
        // bindValues.
        entity.setForward(cursor.getShort(offset + 21) != 0);
        entity.setSentTime(cursor.getLong(offset + 22));
        entity.setCreateTime(cursor.getLong(offset + 23));
        entity.setRealFrom(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAccountType(cursor.getInt(offset + 25));
        entity.setNotCreateSession(cursor.getInt(offset + 26));
        entity.setSubBiz(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPreviousReplaceSeq(cursor.getLong(offset + 28));
        entity.setInvisibleInConversationList(cursor.getShort(offset + 29) != 0);
        entity.setSearchableContent(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFtsRowId(cursor.getLong(offset + 31));
        entity.setIsLocalMsg(cursor.getInt(offset + 32));
    }

    @Override
    protected final Long updateKeyAfterInsert(KwaiMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KwaiMsg entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KwaiMsg entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument; a false
        // result means the row has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this type may be updated in place by key.
        return true;
    }

    /** The placeholder seq range is stored as its JSON text. */
    static final class PlaceHolderConverter {
        static String encode(PlaceHolder placeHolder) {
            return placeHolder == null ? null : placeHolder.toJSONString();
        }

        static PlaceHolder decode(String text) {
            return text == null ? null : new PlaceHolder(text);
        }
    }

    /** The reminders (who is mentioned) are stored as their JSON text. */
    static final class ReminderConverter {
        static String encode(KwaiReminder reminder) {
            return reminder == null ? null : reminder.toJSONString();
        }

        static KwaiReminder decode(String text) {
            return text == null ? null : new KwaiReminder(text);
        }
    }
}
