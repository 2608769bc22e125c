/*
 * Moves KwaiGroupInfo records between memory and SQLite for greenDAO. Each record is one row keyed
 * by its group id text. bindValues writes the 46 columns by position (bind indexes 1 to 46), and
 * readEntity reads them back by offset plus ordinal (0 to 45). The four nested converters turn the
 * label list, the location and the integer and string lists into JSON text and back. The
 * Properties ordinals, the CREATE TABLE column order, both bindValues overloads and readEntity
 * must list the columns in the same order, so a new column has to be added in all five places at
 * the same position.
 */
package com.kwai.imsdk.internal.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.internal.db.GroupLocation;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps KwaiGroupInfo to the kwai_group_info table, one row per group id. List and location columns hold JSON text. */
public class KwaiGroupInfoDao extends AbstractDao<KwaiGroupInfo, String> {
    public static final String TABLENAME = "kwai_group_info";

    public KwaiGroupInfoDao(DaoConfig config) {
        super(config);
    }

    public KwaiGroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The columns, for query conditions. */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal below equals the cursor offset readEntity
         * uses for that column, and is one less than its bind index.
         */
        public static final Property GroupId = new Property(0, String.class, "groupId", true, "groupId");
        public static final Property GroupName = new Property(1, String.class, "groupName", false, "groupName");
        public static final Property GroupBackName = new Property(2, String.class, "groupBackName", false, "groupBackName");
        /**
         * Property and column names carry PinYinOpt and AbbrOpt, while the entity fields are
         * mGroupNamePY and mGroupNameAbbr. Query conditions must use these properties, not the
         * field names.
         */
        public static final Property GroupNamePinYinOpt = new Property(3, String.class, "groupNamePinYinOpt", false, "groupNamePinYinOpt");
        public static final Property GroupNameAbbrOpt = new Property(4, String.class, "groupNameAbbrOpt", false, "groupNameAbbrOpt");
        public static final Property GroupBackNamePinYinOpt = new Property(5, String.class, "groupBackNamePinYinOpt", false, "groupBackNamePinYinOpt");
        public static final Property GroupBackNameAbbrOpt = new Property(6, String.class, "groupBackNameAbbrOpt", false, "groupBackNameAbbrOpt");
        public static final Property GroupNameOpt = new Property(7, String.class, "groupNameOpt", false, "groupNameOpt");
        public static final Property GroupBackNameOpt = new Property(8, String.class, "groupBackNameOpt", false, "groupBackNameOpt");
        public static final Property Description = new Property(9, String.class, "description", false, "description");
        public static final Property JoinPermission = new Property(10, int.class, "joinPermission", false, "joinPermission");
        public static final Property InvitePermission = new Property(11, int.class, "invitePermission", false, "invitePermission");
        public static final Property MasterId = new Property(12, String.class, "masterId", false, "masterId");
        public static final Property AppId = new Property(13, int.class, "appId", false, "appId");
        public static final Property GroupType = new Property(14, int.class, "groupType", false, "groupType");
        public static final Property CreateTime = new Property(15, long.class, "createTime", false, "createTime");
        public static final Property ForbiddenState = new Property(16, int.class, "forbiddenState", false, "forbiddenState");
        public static final Property GroupStatus = new Property(17, int.class, "groupStatus", false, "groupStatus");
        public static final Property LastUpdateTime = new Property(18, long.class, "lastUpdateTime", false, "lastUpdateTime");
        /**
         * Boolean properties are stored in INTEGER columns as 0 or 1.
         */
        public static final Property IsMuteAll = new Property(19, boolean.class, "isMuteAll", false, "isMuteAll");
        public static final Property MaxMemberCount = new Property(20, int.class, "maxMemberCount", false, "maxMemberCount");
        public static final Property OnlyAdminRemindAll = new Property(21, boolean.class, "onlyAdminRemindAll", false, "onlyAdminRemindAll");
        public static final Property OnlyAdminUpdateSetting = new Property(22, boolean.class, "onlyAdminUpdateSetting", false, "onlyAdminUpdateSetting");
        public static final Property MaxManagerCount = new Property(23, int.class, "maxManagerCount", false, "maxManagerCount");
        public static final Property Tag = new Property(24, String.class, "tag", false, "tag");
        public static final Property GroupNo = new Property(25, String.class, "groupNo", false, "groupNo");
        public static final Property Introduction = new Property(26, String.class, "introduction", false, "introduction");
        public static final Property GroupHeadUrl = new Property(27, String.class, "groupHeadUrl", false, "groupHeadUrl");
        public static final Property Extra = new Property(28, String.class, "extra", false, "extra");
        public static final Property InviteNeedUserAgree = new Property(29, boolean.class, "inviteNeedUserAgree", false, "inviteNeedUserAgree");
        public static final Property MultiForbiddenStates = new Property(30, long.class, "multiForbiddenStates", false, "multiForbiddenStates");
        public static final Property GroupExtraSetting = new Property(31, String.class, "groupExtraSetting", false, "groupExtraSetting");
        public static final Property MemberCount = new Property(32, int.class, "memberCount", false, "memberCount");
        public static final Property InviterUid = new Property(33, String.class, "inviterUid", false, "inviterUid");
        public static final Property JoinTime = new Property(34, long.class, "joinTime", false, "joinTime");
        public static final Property MemberStatus = new Property(35, int.class, "memberStatus", false, "memberStatus");
        public static final Property NickName = new Property(36, String.class, "nickName", false, "nickName");
        public static final Property Role = new Property(37, int.class, "role", false, "role");
        public static final Property AntiDisturbing = new Property(38, boolean.class, "antiDisturbing", false, "antiDisturbing");
        /**
         * Properties 39 to 45 are typed String because their columns hold JSON text, not the
         * entity's list or location. A query condition on them compares against that text.
         */
        public static final Property GroupLabelList = new Property(39, String.class, "groupLabelList", false, "groupLabelList");
        public static final Property Location = new Property(40, String.class, "location", false, "location");
        public static final Property MultiForbiddenState = new Property(41, String.class, "multiForbiddenState", false, "multiForbiddenState");
        public static final Property CanTalkUsers = new Property(42, String.class, "canTalkUsers", false, "canTalkUsers");
        public static final Property KeepSilenceUsers = new Property(43, String.class, "keepSilenceUsers", false, "keepSilenceUsers");
        public static final Property TopMembers = new Property(44, String.class, "topMembers", false, "topMembers");
        public static final Property ManagerId = new Property(45, String.class, "managerId", false, "managerId");
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists the statement does nothing when the table already exists; without it a
        // second call fails. The group id text is the primary key and may not be NULL, so
        // inserting a record with a null id fails. Inserting a second row with the same id also
        // fails unless the insert replaces the row.
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_group_info\" (" +
                "\"groupId\" TEXT PRIMARY KEY NOT NULL" +
                ",\"groupName\" TEXT" +
                ",\"groupBackName\" TEXT" +
                ",\"groupNamePinYinOpt\" TEXT" +
                ",\"groupNameAbbrOpt\" TEXT" +
                ",\"groupBackNamePinYinOpt\" TEXT" +
                ",\"groupBackNameAbbrOpt\" TEXT" +
                ",\"groupNameOpt\" TEXT" +
                ",\"groupBackNameOpt\" TEXT" +
                ",\"description\" TEXT" +
                ",\"joinPermission\" INTEGER NOT NULL" +
                ",\"invitePermission\" INTEGER NOT NULL" +
                ",\"masterId\" TEXT" +
                ",\"appId\" INTEGER NOT NULL" +
                ",\"groupType\" INTEGER NOT NULL" +
                ",\"createTime\" INTEGER NOT NULL" +
                ",\"forbiddenState\" INTEGER NOT NULL" +
                ",\"groupStatus\" INTEGER NOT NULL" +
                ",\"lastUpdateTime\" INTEGER NOT NULL" +
                ",\"isMuteAll\" INTEGER NOT NULL" +
                ",\"maxMemberCount\" INTEGER NOT NULL" +
                ",\"onlyAdminRemindAll\" INTEGER NOT NULL" +
                ",\"onlyAdminUpdateSetting\" INTEGER NOT NULL" +
                ",\"maxManagerCount\" INTEGER NOT NULL" +
                ",\"tag\" TEXT" +
                ",\"groupNo\" TEXT" +
                ",\"introduction\" TEXT" +
                ",\"groupHeadUrl\" TEXT" +
                ",\"extra\" TEXT" +
                ",\"inviteNeedUserAgree\" INTEGER NOT NULL" +
                ",\"multiForbiddenStates\" INTEGER NOT NULL" +
                ",\"groupExtraSetting\" TEXT" +
                ",\"memberCount\" INTEGER NOT NULL" +
                ",\"inviterUid\" TEXT" +
                ",\"joinTime\" INTEGER NOT NULL" +
                ",\"memberStatus\" INTEGER NOT NULL" +
                ",\"nickName\" TEXT" +
                ",\"role\" INTEGER NOT NULL" +
                ",\"antiDisturbing\" INTEGER NOT NULL" +
                ",\"groupLabelList\" TEXT" +
                ",\"location\" TEXT" +
                ",\"multiForbiddenState\" TEXT" +
                ",\"canTalkUsers\" TEXT" +
                ",\"keepSilenceUsers\" TEXT" +
                ",\"topMembers\" TEXT" +
                ",\"managerId\" TEXT" +
                ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes all stored groups. With ifExists, a missing table is not an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_group_info\"");
    }

    /**
     * Used with greenDAO's Database wrapper. The overload below does the same for a raw
     * SQLiteStatement, and the two must bind identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiGroupInfo entity) {
        // Clearing first is needed because null strings are skipped rather than bound. Without it,
        // a reused statement would carry the previous record's value into that column.
        stmt.clearBindings();
        // Each bind index is the column ordinal plus one: groupId is ordinal 0 and bind index 1.
        String v1 = entity.getGroupId();
        if (v1 != null) {
            stmt.bindString(1, v1);
        }
        String v2 = entity.getGroupName();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        String v3 = entity.getGroupBackName();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        // getGroupNamePY is bound at index 4, which is column groupNamePinYinOpt.
        String v4 = entity.getGroupNamePY();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getGroupNameAbbr();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        String v6 = entity.getGroupBackNamePY();
        if (v6 != null) {
            stmt.bindString(6, v6);
        }
        String v7 = entity.getGroupBackNameAbbr();
        if (v7 != null) {
            stmt.bindString(7, v7);
        }
        String v8 = entity.getGroupNameOpt();
        if (v8 != null) {
            stmt.bindString(8, v8);
        }
        String v9 = entity.getGroupBackNameOpt();
        if (v9 != null) {
            stmt.bindString(9, v9);
        }
        String v10 = entity.getDescription();
        if (v10 != null) {
            stmt.bindString(10, v10);
        }
        // Numeric fields are always bound, so the NOT NULL columns never receive NULL.
        stmt.bindLong(11, entity.getJoinPermission());
        stmt.bindLong(12, entity.getInvitePermission());
        // masterId sits between the two permission ints and appId, at bind index 13, matching
        // column ordinal 12.
        String v13 = entity.getMasterId();
        if (v13 != null) {
            stmt.bindString(13, v13);
        }
        stmt.bindLong(14, entity.getAppId());
        stmt.bindLong(15, entity.getGroupType());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getForbiddenState());
        stmt.bindLong(18, entity.getGroupStatus());
        stmt.bindLong(19, entity.getLastUpdateTime());
        // Booleans become 1 or 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(20, entity.getIsMuteAll() ? 1L : 0L);
        stmt.bindLong(21, entity.getMaxMemberCount());
        stmt.bindLong(22, entity.getOnlyAdminRemindAll() ? 1L : 0L);
        stmt.bindLong(23, entity.getOnlyAdminUpdateSetting() ? 1L : 0L);
        stmt.bindLong(24, entity.getMaxManagerCount());
        String v25 = entity.getTag();
        if (v25 != null) {
            stmt.bindString(25, v25);
        }
        String v26 = entity.getGroupNo();
        if (v26 != null) {
            stmt.bindString(26, v26);
        }
        String v27 = entity.getIntroduction();
        if (v27 != null) {
            stmt.bindString(27, v27);
        }
        String v28 = entity.getGroupHeadUrl();
        if (v28 != null) {
            stmt.bindString(28, v28);
        }
        String v29 = entity.getExtra();
        if (v29 != null) {
            stmt.bindString(29, v29);
        }
        // inviteNeedUserAgree and multiForbiddenStates take indexes 30 and 31. The long is bound
        // whole, without narrowing.
        stmt.bindLong(30, entity.getInviteNeedUserAgree() ? 1L : 0L);
        stmt.bindLong(31, entity.getMultiForbiddenStates());
        String v32 = entity.getGroupExtraSetting();
        if (v32 != null) {
            stmt.bindString(32, v32);
        }
        stmt.bindLong(33, entity.getMemberCount());
        String v34 = entity.getInviterUid();
        if (v34 != null) {
            stmt.bindString(34, v34);
        }
        stmt.bindLong(35, entity.getJoinTime());
        stmt.bindLong(36, entity.getMemberStatus());
        String v37 = entity.getNickName();
        if (v37 != null) {
            stmt.bindString(37, v37);
        }
        stmt.bindLong(38, entity.getRole());
        stmt.bindLong(39, entity.getAntiDisturbing() ? 1L : 0L);
        // Each converter returns null for a null value, which leaves the column unbound and so
        // NULL. An empty list becomes "[]" and stays distinguishable from null.
        String v40 = LabelListConverter.encode(entity.getGroupLabelList());
        if (v40 != null) stmt.bindString(40, v40);
        // Null for a null location, and also null when JSON encoding of the coordinates fails.
        // Either way the column is NULL and the location reads back as null.
        String v41 = LocationConverter.encode(entity.getLocation());
        if (v41 != null) stmt.bindString(41, v41);
        // Example: multiForbiddenState [3, null, 5] is written as "[3,0,5]" and read back as [3,
        // 0, 5].
        String v42 = IntListConverter.encode(entity.getMultiForbiddenState());
        if (v42 != null) stmt.bindString(42, v42);
        String v43 = StringListConverter.encode(entity.getCanTalkUsers());
        if (v43 != null) stmt.bindString(43, v43);
        String v44 = StringListConverter.encode(entity.getKeepSilenceUsers());
        if (v44 != null) stmt.bindString(44, v44);
        String v45 = StringListConverter.encode(entity.getTopMembers());
        if (v45 != null) stmt.bindString(45, v45);
        // Bind index 46 is the last column, managerId at ordinal 45.
        String v46 = StringListConverter.encode(entity.getManagerId());
        if (v46 != null) stmt.bindString(46, v46);
    }

    /**
     * Same bindings as the DatabaseStatement overload above. A change to either overload has to be
     * made in the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiGroupInfo entity) {
        stmt.clearBindings();
        String v1 = entity.getGroupId();
        if (v1 != null) {
            stmt.bindString(1, v1);
        }
        String v2 = entity.getGroupName();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        String v3 = entity.getGroupBackName();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        String v4 = entity.getGroupNamePY();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getGroupNameAbbr();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        String v6 = entity.getGroupBackNamePY();
        if (v6 != null) {
            stmt.bindString(6, v6);
        }
        String v7 = entity.getGroupBackNameAbbr();
        if (v7 != null) {
            stmt.bindString(7, v7);
        }
        String v8 = entity.getGroupNameOpt();
        if (v8 != null) {
            stmt.bindString(8, v8);
        }
        String v9 = entity.getGroupBackNameOpt();
        if (v9 != null) {
            stmt.bindString(9, v9);
        }
        String v10 = entity.getDescription();
        if (v10 != null) {
            stmt.bindString(10, v10);
        }
        stmt.bindLong(11, entity.getJoinPermission());
        stmt.bindLong(12, entity.getInvitePermission());
        String v13 = entity.getMasterId();
        if (v13 != null) {
            stmt.bindString(13, v13);
        }
        stmt.bindLong(14, entity.getAppId());
        stmt.bindLong(15, entity.getGroupType());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getForbiddenState());
        stmt.bindLong(18, entity.getGroupStatus());
        stmt.bindLong(19, entity.getLastUpdateTime());
        stmt.bindLong(20, entity.getIsMuteAll() ? 1L : 0L);
        stmt.bindLong(21, entity.getMaxMemberCount());
        stmt.bindLong(22, entity.getOnlyAdminRemindAll() ? 1L : 0L);
        stmt.bindLong(23, entity.getOnlyAdminUpdateSetting() ? 1L : 0L);
        stmt.bindLong(24, entity.getMaxManagerCount());
        String v25 = entity.getTag();
        if (v25 != null) {
            stmt.bindString(25, v25);
        }
        String v26 = entity.getGroupNo();
        if (v26 != null) {
            stmt.bindString(26, v26);
        }
        String v27 = entity.getIntroduction();
        if (v27 != null) {
            stmt.bindString(27, v27);
        }
        String v28 = entity.getGroupHeadUrl();
        if (v28 != null) {
            stmt.bindString(28, v28);
        }
        String v29 = entity.getExtra();
        if (v29 != null) {
            stmt.bindString(29, v29);
        }
        stmt.bindLong(30, entity.getInviteNeedUserAgree() ? 1L : 0L);
        stmt.bindLong(31, entity.getMultiForbiddenStates());
        String v32 = entity.getGroupExtraSetting();
        if (v32 != null) {
            stmt.bindString(32, v32);
        }
        stmt.bindLong(33, entity.getMemberCount());
        String v34 = entity.getInviterUid();
        if (v34 != null) {
            stmt.bindString(34, v34);
        }
        stmt.bindLong(35, entity.getJoinTime());
        stmt.bindLong(36, entity.getMemberStatus());
        String v37 = entity.getNickName();
        if (v37 != null) {
            stmt.bindString(37, v37);
        }
        stmt.bindLong(38, entity.getRole());
        stmt.bindLong(39, entity.getAntiDisturbing() ? 1L : 0L);
        String v40 = LabelListConverter.encode(entity.getGroupLabelList());
        if (v40 != null) stmt.bindString(40, v40);
        String v41 = LocationConverter.encode(entity.getLocation());
        if (v41 != null) stmt.bindString(41, v41);
        String v42 = IntListConverter.encode(entity.getMultiForbiddenState());
        if (v42 != null) stmt.bindString(42, v42);
        String v43 = StringListConverter.encode(entity.getCanTalkUsers());
        if (v43 != null) stmt.bindString(43, v43);
        String v44 = StringListConverter.encode(entity.getKeepSilenceUsers());
        if (v44 != null) stmt.bindString(44, v44);
        String v45 = StringListConverter.encode(entity.getTopMembers());
        if (v45 != null) stmt.bindString(45, v45);
        String v46 = StringListConverter.encode(entity.getManagerId());
        if (v46 != null) stmt.bindString(46, v46);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the groupId text at offset. A NULL there reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public KwaiGroupInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty record and fills it through the reuse overload below, so both readEntity
        // paths share one column mapping.
        KwaiGroupInfo entity = new KwaiGroupInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiGroupInfo entity, int offset) {
        // Each column is read at offset plus its property ordinal. The cursor must therefore hold
        // all 46 columns in Properties order, starting at offset.
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupBackName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupNamePY(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupNameAbbr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupBackNamePY(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupBackNameAbbr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupNameOpt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupBackNameOpt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Numeric columns are NOT NULL in the schema, so they are read without a null check.
        entity.setJoinPermission(cursor.getInt(offset + 10));
        entity.setInvitePermission(cursor.getInt(offset + 11));
        entity.setMasterId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAppId(cursor.getInt(offset + 13));
        entity.setGroupType(cursor.getInt(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setForbiddenState(cursor.getInt(offset + 16));
        entity.setGroupStatus(cursor.getInt(offset + 17));
        entity.setLastUpdateTime(cursor.getLong(offset + 18));
        // getShort != 0 turns the stored 1 or 0 back into a boolean, and any non-zero value reads
        // as true.
        entity.setIsMuteAll(cursor.getShort(offset + 19) != 0);
        entity.setMaxMemberCount(cursor.getInt(offset + 20));
        entity.setOnlyAdminRemindAll(cursor.getShort(offset + 21) != 0);
        entity.setOnlyAdminUpdateSetting(cursor.getShort(offset + 22) != 0);
        entity.setMaxManagerCount(cursor.getInt(offset + 23));
        entity.setTag(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGroupNo(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIntroduction(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGroupHeadUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setExtra(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setInviteNeedUserAgree(cursor.getShort(offset + 29) != 0);
        entity.setMultiForbiddenStates(cursor.getLong(offset + 30));
        entity.setGroupExtraSetting(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMemberCount(cursor.getInt(offset + 32));
        entity.setInviterUid(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setJoinTime(cursor.getLong(offset + 34));
        entity.setMemberStatus(cursor.getInt(offset + 35));
        entity.setNickName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRole(cursor.getInt(offset + 37));
        entity.setAntiDisturbing(cursor.getShort(offset + 38) != 0);
        // JSON columns are read as text first, null for NULL, and then decoded. A NULL column
        // gives a null list or location, not an empty one.
        entity.setGroupLabelList(LabelListConverter.decode(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39)));
        entity.setLocation(LocationConverter.decode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40)));
        entity.setMultiForbiddenState(IntListConverter.decode(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41)));
        entity.setCanTalkUsers(StringListConverter.decode(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42)));
        entity.setKeepSilenceUsers(StringListConverter.decode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43)));
        entity.setTopMembers(StringListConverter.decode(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44)));
        // managerId is read last at offset plus 45, matching bind index 46.
        entity.setManagerId(StringListConverter.decode(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45)));
    }

    @Override
    protected final String updateKeyAfterInsert(KwaiGroupInfo entity, long rowId) {
        // The key is the group id text, not SQLite's row id, so rowId is ignored and the entity is
        // left unchanged.
        return entity.getGroupId();
    }

    @Override
    public String getKey(KwaiGroupInfo entity) {
        return entity != null ? entity.getGroupId() : null;
    }

    @Override
    public boolean hasKey(KwaiGroupInfo entity) {
        // A record with a null group id counts as unsaved, so greenDAO's save inserts it. That
        // insert then fails on the NOT NULL key column.
        return entity.getGroupId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Lists of strings are stored as a JSON array. */
    static final class StringListConverter {
        /**
         * Returns null for a null list, so bindValues leaves the column NULL. This is how a null
         * list survives a save and load.
         */
        static String encode(List<String> list) {
            if (list == null) {
                return null;
            }
            // Builds the array in list order. A null element is stored as JSON null, so the list
            // "a", null becomes ["a",null].
            JSONArray array = new JSONArray();
            for (String s : list) {
                array.put(s);
            }
            return array.toString();
        }

        static List<String> decode(String text) {
            if (text == null) {
                return null;
            }
            // A list is created only for non-null text, so a NULL column stays null while "[]"
            // gives an empty list.
            List<String> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    // The isNull check keeps a JSON null as a null element. Other values, such as
                    // numbers, come back as their string form through optString.
                    list.add(array.isNull(i) ? null : array.optString(i));
                }
            } catch (JSONException e) {
                // a damaged column reads back as an empty list
            }
            return list;
        }
    }

    static final class IntListConverter {
        /**
         * A null list gives null text, keeping the column NULL as for string lists.
         */
        static String encode(List<Integer> list) {
            if (list == null) {
                return null;
            }
            JSONArray array = new JSONArray();
            for (Integer i : list) {
                // Null elements are written as 0, so the stored array holds only numbers. After
                // reading, a null element cannot be told apart from a real 0.
                array.put(i == null ? 0 : i);
            }
            return array.toString();
        }

        static List<Integer> decode(String text) {
            if (text == null) {
                return null;
            }
            List<Integer> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    // optInt gives 0 for an element that is not a number and truncates a
                    // fractional one, for example 2.7 becomes 2. Decoding therefore never throws
                    // inside the loop.
                    list.add(array.optInt(i));
                }
            } catch (JSONException e) {
                // a damaged column reads back as an empty list
            }
            return list;
        }
    }

    /** Labels are stored as a JSON array of their ids. */
    static final class LabelListConverter {
        static String encode(List<GroupLabel> list) {
            if (list == null) {
                return null;
            }
            // Only each label's id is kept. A null label adds a null id.
            List<String> ids = new ArrayList<>();
            for (GroupLabel label : list) {
                ids.add(label == null ? null : label.getId());
            }
            // Reuses the string-list format, so the column is a JSON array of ids such as
            // ["x","y"].
            return StringListConverter.encode(ids);
        }

        static List<GroupLabel> decode(String text) {
            // A NULL column gives null. Otherwise every id, including a null one, becomes a new
            // GroupLabel, so a null label that was written out comes back as a label object rather
            // than null.
            List<String> ids = StringListConverter.decode(text);
            if (ids == null) {
                return null;
            }
            List<GroupLabel> list = new ArrayList<>();
            for (String id : ids) {
                list.add(new GroupLabel(id));
            }
            return list;
        }
    }

    /** The location is stored as a JSON object. */
    static final class LocationConverter {
        /**
         * Null in, null out: a record without a location keeps a NULL column.
         */
        static String encode(GroupLocation location) {
            if (location == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject();
                // A null mPoi leaves the poi key out, since JSONObject.put with a null value
                // removes the name. decode then reads the missing key back as null.
                json.put("poi", location.mPoi);
                json.put("poiId", location.mPoiId);
                // put with a double throws JSONException for NaN or infinity, and the catch below
                // turns that into a NULL column.
                json.put("latitude", location.mLatitude);
                json.put("longitude", location.mLongitude);
                return json.toString();
            } catch (JSONException e) {
                // Returning null here stores the whole location as NULL, so it reads back as null
                // rather than as a partial object.
                return null;
            }
        }

        static GroupLocation decode(String text) {
            if (text == null) {
                return null;
            }
            GroupLocation location = new GroupLocation();
            try {
                JSONObject json = new JSONObject(text);
                // Each key is optional: a missing poi gives null, a missing or non-numeric poiId
                // gives 0, and missing or non-numeric coordinates give 0.0.
                location.mPoi = json.optString("poi", null);
                // Example: {"poi":"P","poiId":7,"latitude":1.5,"longitude":2.5} decodes to mPoi P,
                // mPoiId 7, mLatitude 1.5 and mLongitude 2.5; {} decodes to null, 0, 0.0 and 0.0.
                location.mPoiId = json.optLong("poiId");
                location.mLatitude = json.optDouble("latitude", 0);
                location.mLongitude = json.optDouble("longitude", 0);
            } catch (JSONException e) {
                // a damaged column reads back as an empty location
            }
            return location;
        }
    }
}
