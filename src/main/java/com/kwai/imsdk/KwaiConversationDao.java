/*
 * Maps KwaiConversation objects to rows of the kwai_conversation table through greenDAO's
 * AbstractDao, keyed by a Long id. createTable lays out 25 columns plus two indexes, bindValues
 * writes an entity's fields into 1-based statement slots, and readEntity reads them back from a
 * cursor at a 0-based offset. The column order must match across the Properties ordinals, the
 * CREATE TABLE statement, both bindValues methods and readEntity: column n is always bind slot n+1
 * and cursor position offset+n. The two nested converters turn the last message summary and the
 * unread remind count map into JSON text for their TEXT columns, and back again.
 */
package com.kwai.imsdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.internal.db.MsgContent;
import com.kwai.imsdk.internal.db.UnreadRemindCountMapConverter;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps KwaiConversation to the kwai_conversation table, one row per chat (target, targetType). */
public class KwaiConversationDao extends AbstractDao<KwaiConversation, Long> {
    /**
     * The SQL in createTable and dropTable spells this name out literally, so a rename has to
     * change those strings too.
     */
    public static final String TABLENAME = "kwai_conversation";

    public KwaiConversationDao(DaoConfig config) {
        super(config);
    }

    public KwaiConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * Ordinal 0 is bind slot 1 and cursor offset+0. The true flag makes id the primary key,
         * the value readKey and getKey return.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property Target = new Property(1, String.class, "target", false, "target");
        public static final Property TargetType = new Property(2, int.class, "targetType", false, "targetType");
        public static final Property Category = new Property(3, int.class, "category", false, "category");
        public static final Property JumpCategory = new Property(4, int.class, "jumpCategory", false, "jumpCategory");
        public static final Property UpdatedTime = new Property(5, long.class, "updatedTime", false, "updatedTime");
        public static final Property UnreadCount = new Property(6, int.class, "unreadCount", false, "unreadCount");
        public static final Property Priority = new Property(7, int.class, "priority", false, "priority");
        public static final Property AccountType = new Property(8, int.class, "accountType", false, "accountType");
        public static final Property Draft = new Property(9, String.class, "draft", false, "draft");
        /**
         * Booleans such as mute are stored as INTEGER 1 or 0, and any nonzero value reads back as
         * true.
         */
        public static final Property Mute = new Property(10, boolean.class, "mute", false, "mute");
        public static final Property MuteType = new Property(11, int.class, "muteType", false, "muteType");
        public static final Property MarkUnread = new Property(12, boolean.class, "markUnread", false, "markUnread");
        /**
         * Extra and serverExtra are raw bytes kept in BLOB columns, and a null array leaves the
         * column NULL.
         */
        public static final Property Extra = new Property(13, byte[].class, "extra", false, "extra");
        public static final Property ServerExtra = new Property(14, byte[].class, "serverExtra", false, "serverExtra");
        public static final Property SubBiz = new Property(15, String.class, "subBiz", false, "subBiz");
        public static final Property TargetReadSeqId = new Property(16, long.class, "targetReadSeqId", false, "targetReadSeqId");
        public static final Property BizReadSeqId = new Property(17, long.class, "bizReadSeqId", false, "bizReadSeqId");
        public static final Property Aggregate = new Property(18, boolean.class, "aggregate", false, "aggregate");
        /**
         * Declared as String because the column holds the JSON text from LastContentConverter,
         * while the entity holds a MsgContent.
         */
        public static final Property LastContent = new Property(19, String.class, "lastContent", false, "lastContent");
        public static final Property BizUnreadCount = new Property(20, int.class, "bizUnreadCount", false, "bizUnreadCount");
        public static final Property MessageReceiveStatus = new Property(21, int.class, "messageReceiveStatus", false, "messageReceiveStatus");
        public static final Property MutedUnreadCount = new Property(22, int.class, "mutedUnreadCount", false, "mutedUnreadCount");
        /**
         * Also JSON text, produced from the entity's map by RemindCountConverter.
         */
        public static final Property UnreadRemindCountMap = new Property(23, String.class, "unreadRemindCountMap", false, "unreadRemindCountMap");
        public static final Property WeightFactor = new Property(24, long.class, "weightFactor", false, "weightFactor");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and both indexes, so with ifNotExists true a
        // second call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns mapped from primitives are NOT NULL, and bindValues always binds them. Only the
        // object-typed columns (target, draft, extra, serverExtra, subBiz, lastContent,
        // unreadRemindCountMap) may stay NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_conversation\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",\"target\" TEXT" +
                ",\"targetType\" INTEGER NOT NULL" +
                ",\"category\" INTEGER NOT NULL" +
                ",\"jumpCategory\" INTEGER NOT NULL" +
                ",\"updatedTime\" INTEGER NOT NULL" +
                ",\"unreadCount\" INTEGER NOT NULL" +
                ",\"priority\" INTEGER NOT NULL" +
                ",\"accountType\" INTEGER NOT NULL" +
                ",\"draft\" TEXT" +
                ",\"mute\" INTEGER NOT NULL" +
                ",\"muteType\" INTEGER NOT NULL" +
                ",\"markUnread\" INTEGER NOT NULL" +
                ",\"extra\" BLOB" +
                ",\"serverExtra\" BLOB" +
                ",\"subBiz\" TEXT" +
                ",\"targetReadSeqId\" INTEGER NOT NULL" +
                ",\"bizReadSeqId\" INTEGER NOT NULL" +
                ",\"aggregate\" INTEGER NOT NULL" +
                ",\"lastContent\" TEXT" +
                ",\"bizUnreadCount\" INTEGER NOT NULL" +
                ",\"messageReceiveStatus\" INTEGER NOT NULL" +
                ",\"mutedUnreadCount\" INTEGER NOT NULL" +
                ",\"unreadRemindCountMap\" TEXT" +
                ",\"weightFactor\" INTEGER NOT NULL" +
                ");");
        // Allows at most one row per (target, targetType) pair, so inserting a second row for the
        // same chat fails on the constraint. In SQLite, rows whose target is NULL do not collide
        // with each other here.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_conversation_target_targetType ON \"kwai_conversation\" (\"target\" ASC,\"targetType\" ASC);");
        // Supports listing the conversations of a category ordered by updatedTime.
        db.execSQL("CREATE INDEX " + constraint + "IDX_kwai_conversation_category_updatedTime ON \"kwai_conversation\" (\"category\" ASC,\"updatedTime\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite reports an error if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_conversation\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiConversation entity) {
        // Fields that are null are skipped rather than bound. Clearing first makes those slots
        // NULL instead of keeping the previous entity's value, which matters because the statement
        // can be reused.
        stmt.clearBindings();
        // A null id leaves slot 1 NULL, so on insert SQLite's AUTOINCREMENT assigns a new rowid,
        // which updateKeyAfterInsert then copies back.
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        String v2 = entity.getTarget();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        // Example: targetType has ordinal 2 and goes into slot 3. Each primitive is bound
        // unconditionally to satisfy its NOT NULL column.
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getCategory());
        stmt.bindLong(5, entity.getJumpCategory());
        stmt.bindLong(6, entity.getUpdatedTime());
        stmt.bindLong(7, entity.getUnreadCount());
        stmt.bindLong(8, entity.getPriority());
        stmt.bindLong(9, entity.getAccountType());
        String v10 = entity.getDraft();
        if (v10 != null) {
            stmt.bindString(10, v10);
        }
        stmt.bindLong(11, entity.isMute() ? 1L : 0L);
        stmt.bindLong(12, entity.getMuteType());
        stmt.bindLong(13, entity.isMarkUnread() ? 1L : 0L);
        byte[] v14 = entity.getExtra();
        if (v14 != null) {
            stmt.bindBlob(14, v14);
        }
        byte[] v15 = entity.getServerExtra();
        if (v15 != null) {
            stmt.bindBlob(15, v15);
        }
        String v16 = entity.getSubBiz();
        if (v16 != null) {
            stmt.bindString(16, v16);
        }
        stmt.bindLong(17, entity.getTargetReadSeqId());
        stmt.bindLong(18, entity.getBizReadSeqId());
        stmt.bindLong(19, entity.isAggregate() ? 1L : 0L);
        // The encoder returns null for a null summary or a JSON failure, and the column is then
        // left NULL.
        String v20 = LastContentConverter.encode(entity.getLastContent());
        if (v20 != null) stmt.bindString(20, v20);
        stmt.bindLong(21, entity.getBizUnreadCount());
        stmt.bindLong(22, entity.getMessageReceiveStatus());
        stmt.bindLong(23, entity.getMutedUnreadCount());
        String v24 = RemindCountConverter.encode(entity.getUnreadRemindCountMap());
        if (v24 != null) stmt.bindString(24, v24);
        // Slot 25 is the last one, matching the 25 columns.
        stmt.bindLong(25, entity.getWeightFactor());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiConversation entity) {
        // Mirrors the DatabaseStatement version slot for slot, so any column change must be made
        // in both methods.
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        String v2 = entity.getTarget();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getCategory());
        stmt.bindLong(5, entity.getJumpCategory());
        stmt.bindLong(6, entity.getUpdatedTime());
        stmt.bindLong(7, entity.getUnreadCount());
        stmt.bindLong(8, entity.getPriority());
        stmt.bindLong(9, entity.getAccountType());
        String v10 = entity.getDraft();
        if (v10 != null) {
            stmt.bindString(10, v10);
        }
        stmt.bindLong(11, entity.isMute() ? 1L : 0L);
        stmt.bindLong(12, entity.getMuteType());
        stmt.bindLong(13, entity.isMarkUnread() ? 1L : 0L);
        byte[] v14 = entity.getExtra();
        if (v14 != null) {
            stmt.bindBlob(14, v14);
        }
        byte[] v15 = entity.getServerExtra();
        if (v15 != null) {
            stmt.bindBlob(15, v15);
        }
        String v16 = entity.getSubBiz();
        if (v16 != null) {
            stmt.bindString(16, v16);
        }
        stmt.bindLong(17, entity.getTargetReadSeqId());
        stmt.bindLong(18, entity.getBizReadSeqId());
        stmt.bindLong(19, entity.isAggregate() ? 1L : 0L);
        String v20 = LastContentConverter.encode(entity.getLastContent());
        if (v20 != null) stmt.bindString(20, v20);
        stmt.bindLong(21, entity.getBizUnreadCount());
        stmt.bindLong(22, entity.getMessageReceiveStatus());
        stmt.bindLong(23, entity.getMutedUnreadCount());
        String v24 = RemindCountConverter.encode(entity.getUnreadRemindCountMap());
        if (v24 != null) stmt.bindString(24, v24);
        stmt.bindLong(25, entity.getWeightFactor());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at offset+0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KwaiConversation readEntity(Cursor cursor, int offset) {
        KwaiConversation entity = new KwaiConversation();
        // Fills a new entity through the overload below, so both read paths share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiConversation entity, int offset) {
        // The offset lets the row start partway into the cursor. Every column is read at offset
        // plus its ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTarget(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive columns are read without a NULL check because the schema declares them NOT
        // NULL.
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setCategory(cursor.getInt(offset + 3));
        entity.setJumpCategory(cursor.getInt(offset + 4));
        entity.setUpdatedTime(cursor.getLong(offset + 5));
        entity.setUnreadCount(cursor.getInt(offset + 6));
        entity.setPriority(cursor.getInt(offset + 7));
        entity.setAccountType(cursor.getInt(offset + 8));
        entity.setDraft(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMute(cursor.getShort(offset + 10) != 0);
        entity.setMuteType(cursor.getInt(offset + 11));
        entity.setMarkUnread(cursor.getShort(offset + 12) != 0);
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
        entity.setServerExtra(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setSubBiz(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTargetReadSeqId(cursor.getLong(offset + 16));
        entity.setBizReadSeqId(cursor.getLong(offset + 17));
        entity.setAggregate(cursor.getShort(offset + 18) != 0);
        // A NULL column decodes to a null MsgContent, and text that is not valid JSON also yields
        // null instead of an exception.
        entity.setLastContent(LastContentConverter.decode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19)));
        entity.setBizUnreadCount(cursor.getInt(offset + 20));
        entity.setMessageReceiveStatus(cursor.getInt(offset + 21));
        entity.setMutedUnreadCount(cursor.getInt(offset + 22));
        // A NULL column gives a null map, and any non-null text goes to
        // UnreadRemindCountMapConverter.fromJson.
        entity.setUnreadRemindCountMap(RemindCountConverter.decode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23)));
        entity.setWeightFactor(cursor.getLong(offset + 24));
    }

    @Override
    protected final Long updateKeyAfterInsert(KwaiConversation entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes by key
        // find the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KwaiConversation entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KwaiConversation entity) {
        // An entity whose id is still null counts as never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows from entity values and refresh entities
        // from rows.
        return true;
    }

    /** The last message summary is stored as a small JSON object. */
    static final class LastContentConverter {
        /**
         * Example: content "hi", msgType 0 and sentTime 1000 encode as
         * {"content":"hi","msgType":0,"sentTime":1000}. With org.json, putting a null content
         * removes the key, so decode later reads content back as null.
         */
        static String encode(MsgContent content) {
            if (content == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("content", content.getContent());
                json.put("msgType", content.getMsgType());
                json.put("sentTime", content.getSentTime());
                return json.toString();
            } catch (JSONException e) {
                // A failure yields null, so the column stays NULL rather than the whole write
                // failing.
                return null;
            }
        }

        static MsgContent decode(String text) {
            if (text == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(text);
                // A missing msgType or sentTime defaults to 0 through optInt and optLong, and a
                // missing content gives null because of the explicit fallback.
                return new MsgContent(json.optString("content", null), json.optInt("msgType"), json.optLong("sentTime"));
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /** Unread mention counts by remind type, as JSON. */
    static final class RemindCountConverter {
        static String encode(Map<Integer, Integer> counts) {
            // A null map is stored as a NULL column. Other maps are handed to
            // UnreadRemindCountMapConverter.
            return counts == null ? null : UnreadRemindCountMapConverter.toJson(counts);
        }

        static Map<Integer, Integer> decode(String text) {
            return text == null ? null : UnreadRemindCountMapConverter.fromJson(text);
        }
    }
}
