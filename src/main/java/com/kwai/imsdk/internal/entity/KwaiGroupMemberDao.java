/*
 * Stores group-member rows in a SQLite table through greenDAO's AbstractDao, keyed by a String id
 * that the entity already carries. createTable and dropTable manage the schema and a
 * groupId/userId index. bindValues writes the sixteen fields into a statement's slots, and
 * readEntity reads them back from a cursor. Four things must stay aligned column by column: the
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets.
 * Adding or reordering a column means editing all four, and both bindValues overloads.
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

/** Maps KwaiGroupMember to the kwai_group_member table; the key is "appId_groupId_uid". */
public class KwaiGroupMemberDao extends AbstractDao<KwaiGroupMember, String> {
    /**
     * createTable and dropTable repeat this name as a literal rather than using the constant, so
     * renaming it here alone leaves the SQL unchanged.
     */
    public static final String TABLENAME = "kwai_group_member";

    /**
     * Both constructors only pass through to AbstractDao; the second also hands the base class the
     * session.
     */
    public KwaiGroupMemberDao(DaoConfig config) {
        super(config);
    }

    public KwaiGroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * only Id has the flag set. Each ordinal equals the column's position in CREATE TABLE and
         * its cursor offset in readEntity.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "id");
        public static final Property GroupId = new Property(1, String.class, "groupId", false, "groupId");
        /**
         * Primitive-typed properties (appId, status, antiDisturbing, role) map to NOT NULL
         * columns. Boxed Long and String properties map to nullable columns, except id.
         */
        public static final Property AppId = new Property(2, int.class, "appId", false, "appId");
        public static final Property UserId = new Property(3, String.class, "userId", false, "userId");
        public static final Property NickName = new Property(4, String.class, "nickName", false, "nickName");
        public static final Property JoinTime = new Property(5, Long.class, "joinTime", false, "joinTime");
        public static final Property Status = new Property(6, int.class, "status", false, "status");
        public static final Property InvitedUserId = new Property(7, String.class, "invitedUserId", false, "invitedUserId");
        public static final Property AntiDisturbing = new Property(8, boolean.class, "antiDisturbing", false, "antiDisturbing");
        public static final Property CreateTime = new Property(9, Long.class, "createTime", false, "createTime");
        public static final Property UpdateTime = new Property(10, Long.class, "updateTime", false, "updateTime");
        public static final Property SilenceDeadline = new Property(11, Long.class, "silenceDeadline", false, "silenceDeadline");
        public static final Property Role = new Property(12, int.class, "role", false, "role");
        public static final Property NickNameOpt = new Property(13, String.class, "nickNameOpt", false, "nickNameOpt");
        public static final Property NickNamePinYinOpt = new Property(14, String.class, "nickNamePinYinOpt", false, "nickNamePinYinOpt");
        public static final Property NickNameAbbrOpt = new Property(15, String.class, "nickNameAbbrOpt", false, "nickNameAbbrOpt");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index. With true, repeated calls do
        // nothing; with false, a second call fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_group_member\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL" +
                ",\"groupId\" TEXT" +
                ",\"appId\" INTEGER NOT NULL" +
                ",\"userId\" TEXT" +
                ",\"nickName\" TEXT" +
                ",\"joinTime\" INTEGER" +
                ",\"status\" INTEGER NOT NULL" +
                ",\"invitedUserId\" TEXT" +
                ",\"antiDisturbing\" INTEGER NOT NULL" +
                ",\"createTime\" INTEGER" +
                ",\"updateTime\" INTEGER" +
                ",\"silenceDeadline\" INTEGER" +
                ",\"role\" INTEGER NOT NULL" +
                ",\"nickNameOpt\" TEXT" +
                ",\"nickNamePinYinOpt\" TEXT" +
                ",\"nickNameAbbrOpt\" TEXT" +
                ");");
        // The index orders by groupId first, so SQLite can use it for queries on groupId alone or
        // on groupId and userId together, but not on userId alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_kwai_group_member_groupId_userId ON \"kwai_group_member\" (\"groupId\" ASC,\"userId\" ASC);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's index along with the table, so no separate DROP INDEX is
        // needed.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_group_member\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiGroupMember entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Without clearing, a null field would silently keep the previous entity's value;
        // after clearing it is written as NULL.
        stmt.clearBindings();
        String v1 = entity.getId();
        if (v1 != null) {
            // If id is null, slot 1 stays NULL and the insert is rejected by the PRIMARY KEY NOT
            // NULL column, so id must be set before saving.
            stmt.bindString(1, v1);
        }
        String v2 = entity.getGroupId();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        // Primitive getters cannot be null, so these fields are bound unconditionally.
        stmt.bindLong(3, entity.getAppId());
        String v4 = entity.getUserId();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getNickName();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        Long v6 = entity.getJoinTime();
        if (v6 != null) {
            stmt.bindLong(6, v6);
        }
        stmt.bindLong(7, entity.getStatus());
        String v8 = entity.getInvitedUserId();
        if (v8 != null) {
            stmt.bindString(8, v8);
        }
        // The boolean is stored as 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(9, entity.getAntiDisturbing() ? 1L : 0L);
        Long v10 = entity.getCreateTime();
        if (v10 != null) {
            stmt.bindLong(10, v10);
        }
        Long v11 = entity.getUpdateTime();
        if (v11 != null) {
            stmt.bindLong(11, v11);
        }
        Long v12 = entity.getSilenceDeadline();
        if (v12 != null) {
            stmt.bindLong(12, v12);
        }
        stmt.bindLong(13, entity.getRole());
        String v14 = entity.getNickNameOpt();
        if (v14 != null) {
            stmt.bindString(14, v14);
        }
        String v15 = entity.getNickNamePinYinOpt();
        if (v15 != null) {
            stmt.bindString(15, v15);
        }
        String v16 = entity.getNickNameAbbrOpt();
        if (v16 != null) {
            stmt.bindString(16, v16);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiGroupMember entity) {
        // This overload mirrors the DatabaseStatement one for Android's own SQLiteStatement, with
        // the same indexes and null handling; edit the two together.
        stmt.clearBindings();
        String v1 = entity.getId();
        if (v1 != null) {
            stmt.bindString(1, v1);
        }
        String v2 = entity.getGroupId();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        stmt.bindLong(3, entity.getAppId());
        String v4 = entity.getUserId();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getNickName();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        Long v6 = entity.getJoinTime();
        if (v6 != null) {
            stmt.bindLong(6, v6);
        }
        stmt.bindLong(7, entity.getStatus());
        String v8 = entity.getInvitedUserId();
        if (v8 != null) {
            stmt.bindString(8, v8);
        }
        stmt.bindLong(9, entity.getAntiDisturbing() ? 1L : 0L);
        Long v10 = entity.getCreateTime();
        if (v10 != null) {
            stmt.bindLong(10, v10);
        }
        Long v11 = entity.getUpdateTime();
        if (v11 != null) {
            stmt.bindLong(11, v11);
        }
        Long v12 = entity.getSilenceDeadline();
        if (v12 != null) {
            stmt.bindLong(12, v12);
        }
        stmt.bindLong(13, entity.getRole());
        String v14 = entity.getNickNameOpt();
        if (v14 != null) {
            stmt.bindString(14, v14);
        }
        String v15 = entity.getNickNamePinYinOpt();
        if (v15 != null) {
            stmt.bindString(15, v15);
        }
        String v16 = entity.getNickNameAbbrOpt();
        if (v16 != null) {
            stmt.bindString(16, v16);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column. offset lets the row start later in the cursor, for example
        // when this entity's columns follow another table's in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public KwaiGroupMember readEntity(Cursor cursor, int offset) {
        KwaiGroupMember entity = new KwaiGroupMember();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiGroupMember entity, int offset) {
        // Cursor positions are 0-based and bind slots 1-based: column k is bound at k+1 and read
        // at offset+k, so nickName is bound at slot 5 and read at offset+4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check here, because the column is NOT NULL; a NULL would read as 0.
        entity.setAppId(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJoinTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setInvitedUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Reading a short and comparing it with 0 reverses the 1/0 encoding written in bindValues.
        entity.setAntiDisturbing(cursor.getShort(offset + 8) != 0);
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSilenceDeadline(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRole(cursor.getInt(offset + 12));
        entity.setNickNameOpt(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNickNamePinYinOpt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNickNameAbbrOpt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(KwaiGroupMember entity, long rowId) {
        // rowId is ignored because the key is the entity's own string id, not SQLite's row id, so
        // inserting never assigns or changes the key.
        return entity.getId();
    }

    @Override
    public String getKey(KwaiGroupMember entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KwaiGroupMember entity) {
        // Any non-null id counts as a key, including an empty string.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run update operations on this entity.
        return true;
    }
}
