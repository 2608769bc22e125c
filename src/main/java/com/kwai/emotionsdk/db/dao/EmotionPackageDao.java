/*
 * Maps EmotionPackage objects to rows of the EMOTION_PACKAGE SQLite table through greenDAO's
 * AbstractDao, keyed by the text column M_ID. Writes go through bindValues, which binds plain
 * fields directly and turns list and object fields into strings, with one converter field per
 * column. Reads go through readEntity, which runs the same column's converter in reverse. Column
 * order is shared by Properties, the CREATE TABLE statement, the 1-based bind indices and the
 * cursor offsets, so all four must change together. Most methods first hand the call to PatchProxy
 * and return early, or return its value, when the proxy reports a result.
 */
package com.kwai.emotionsdk.db.dao;

import converter.DimenRes2;
import converter.EmotionExtraInfoConverter;
import converter.MediaSourceManager;
import converter.PictureController;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.emotionsdk.bean.EmotionAuthor;
import com.kwai.emotionsdk.bean.EmotionExtraInfo;
import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.model.CDNUrl;

import session.MediaSourceBinder;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String type argument is the primary-key type, matching the text column M_ID that getKey,
 * readKey and updateKeyAfterInsert work with.
 */
public class EmotionPackageDao extends AbstractDao<EmotionPackage, String> {

    /**
     * createTable and dropTable spell this table name out literally instead of using this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "EMOTION_PACKAGE";

    /**
     * Properties of entity EmotionPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the only primary-key property; its ordinal is also
         * the cursor offset added in readKey and readEntity.
         */
        public final static Property MId = new Property(0, String.class, "mId", true, "M_ID");
        public final static Property MName = new Property(1, String.class, "mName", false, "M_NAME");
        public final static Property MIntroduction = new Property(2, String.class, "mIntroduction", false, "M_INTRODUCTION");
        public final static Property MDescription = new Property(3, String.class, "mDescription", false, "M_DESCRIPTION");
        /**
         * The only property declared with int.class, matching the INTEGER NOT NULL column, so it
         * is always bound and always read without a null check.
         */
        public final static Property MType = new Property(4, int.class, "mType", false, "M_TYPE");
        public final static Property MStyle = new Property(5, String.class, "mStyle", false, "M_STYLE");
        /**
         * The declared String type is the stored column type; the entity itself holds a List of
         * CDNUrl, which smallUrlConverter turns into this text and back.
         */
        public final static Property MPackageImageSmallUrl = new Property(6, String.class, "mPackageImageSmallUrl", false, "M_PACKAGE_IMAGE_SMALL_URL");
        public final static Property MPackageImageSmallUrlDarkMode = new Property(7, String.class, "mPackageImageSmallUrlDarkMode", false, "M_PACKAGE_IMAGE_SMALL_URL_DARK_MODE");
        public final static Property MPackageImageMiddleUrl = new Property(8, String.class, "mPackageImageMiddleUrl", false, "M_PACKAGE_IMAGE_MIDDLE_URL");
        public final static Property MPackageBannerUrl = new Property(9, String.class, "mPackageBannerUrl", false, "M_PACKAGE_BANNER_URL");
        public final static Property MPackageImageBigUrl = new Property(10, String.class, "mPackageImageBigUrl", false, "M_PACKAGE_IMAGE_BIG_URL");
        public final static Property MPackageDownloadUrl = new Property(11, String.class, "mPackageDownloadUrl", false, "M_PACKAGE_DOWNLOAD_URL");
        public final static Property MEmotionAuthor = new Property(12, String.class, "mEmotionAuthor", false, "M_EMOTION_AUTHOR");
        public final static Property MEmotions = new Property(13, String.class, "mEmotions", false, "M_EMOTIONS");
        public final static Property MExtraInfo = new Property(14, String.class, "mExtraInfo", false, "M_EXTRA_INFO");
    }

    /**
     * Each converted column has its own instance, and the same instance is used by both bindValues
     * overloads and both readEntity overloads. That way the text written for a column is parsed by
     * the same converter that produced it.
     */
    public final MediaSourceManager smallUrlConverter = new MediaSourceManager();
    public final MediaSourceManager darkModeSmallUrlConverter = new MediaSourceManager();
    public final MediaSourceManager middleUrlConverter = new MediaSourceManager();
    public final MediaSourceManager bannerUrlConverter = new MediaSourceManager();
    public final MediaSourceManager bigUrlConverter = new MediaSourceManager();
    public final MediaSourceManager downloadUrlConverter = new MediaSourceManager();
    /**
     * Converts the EmotionAuthor field to and from the text stored in M_EMOTION_AUTHOR.
     */
    public final PictureController emotionAuthorConverter = new PictureController();
    /**
     * Converts the List of EmotionInfo to and from the text stored in M_EMOTIONS.
     */
    public final DimenRes2 emotionsConverter = new DimenRes2();
    /**
     * Converts the EmotionExtraInfo field to and from the text stored in M_EXTRA_INFO.
     */
    public final EmotionExtraInfoConverter extraInfoConverter = new EmotionExtraInfoConverter();

    public EmotionPackageDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes a session object, typed as MediaSourceBinder, to AbstractDao along with the config.
     */
    public EmotionPackageDao(DaoConfig config, MediaSourceBinder daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When PatchProxy supports this class and applyVoidTwoRefs returns true, the table is not
        // created here at all; otherwise the normal body runs.
        if (PatchProxy.isSupport(EmotionPackageDao.class)) {
            if (PatchProxy.applyVoidTwoRefs(db, ifNotExists, null, EmotionPackageDao.class, "1")) return;
        }
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order 0 to 14, and that order fixes the positions that
        // bindValues binds to and readEntity reads from.
        db.execSQL("CREATE TABLE " + constraint + "\"EMOTION_PACKAGE\" (" +
                "\"M_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: mId
                "\"M_NAME\" TEXT," + // 1: mName
                "\"M_INTRODUCTION\" TEXT," + // 2: mIntroduction
                "\"M_DESCRIPTION\" TEXT," + // 3: mDescription
                "\"M_TYPE\" INTEGER NOT NULL ," + // 4: mType
                "\"M_STYLE\" TEXT," + // 5: mStyle
                "\"M_PACKAGE_IMAGE_SMALL_URL\" TEXT," + // 6: mPackageImageSmallUrl
                "\"M_PACKAGE_IMAGE_SMALL_URL_DARK_MODE\" TEXT," + // 7: mPackageImageSmallUrlDarkMode
                "\"M_PACKAGE_IMAGE_MIDDLE_URL\" TEXT," + // 8: mPackageImageMiddleUrl
                "\"M_PACKAGE_BANNER_URL\" TEXT," + // 9: mPackageBannerUrl
                "\"M_PACKAGE_IMAGE_BIG_URL\" TEXT," + // 10: mPackageImageBigUrl
                "\"M_PACKAGE_DOWNLOAD_URL\" TEXT," + // 11: mPackageDownloadUrl
                "\"M_EMOTION_AUTHOR\" TEXT," + // 12: mEmotionAuthor
                "\"M_EMOTIONS\" TEXT," + // 13: mEmotions
                "\"M_EXTRA_INFO\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(EmotionPackageDao.class)) {
            if (PatchProxy.applyVoidTwoRefs(db, ifExists, null, EmotionPackageDao.class, "2")) return;
        }
        // With ifExists false, dropping a missing table raises an SQL error; with true, the
        // statement becomes DROP TABLE IF EXISTS and does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOTION_PACKAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, EmotionPackage entity) {
        // Unlike the static methods, this overload calls applyVoidTwoRefs without an isSupport
        // check and skips all binding when it returns true.
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, EmotionPackageDao.class, "4")) return;
        // The statement can be reused across entities, so old bindings are cleared first; a null
        // field then stays unbound and is stored as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        String mId = entity.getMId();
        // A null id is left unbound and so becomes NULL, which the TEXT PRIMARY KEY NOT NULL
        // column rejects when the row is written.
        if (mId != null) {
            stmt.bindString(1, mId);
        }

        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(2, mName);
        }

        String mIntroduction = entity.getMIntroduction();
        if (mIntroduction != null) {
            stmt.bindString(3, mIntroduction);
        }

        String mDescription = entity.getMDescription();
        if (mDescription != null) {
            stmt.bindString(4, mDescription);
        }
        // Bound without a null check because getMType returns a primitive, which satisfies the NOT
        // NULL constraint on M_TYPE.
        stmt.bindLong(5, entity.getMType());

        String mStyle = entity.getMStyle();
        if (mStyle != null) {
            stmt.bindString(6, mStyle);
        }

        List<CDNUrl> mPackageImageSmallUrl = entity.getMPackageImageSmallUrl();
        if (mPackageImageSmallUrl != null) {
            // Bind index 7 is ordinal 6 plus one, since SQLite statement parameters start at 1
            // while Property ordinals start at 0.
            stmt.bindString(7, smallUrlConverter.convertToDatabaseValue(mPackageImageSmallUrl));
        }

        List<CDNUrl> mPackageImageSmallUrlDarkMode = entity.getMPackageImageSmallUrlDarkMode();
        if (mPackageImageSmallUrlDarkMode != null) {
            stmt.bindString(8, darkModeSmallUrlConverter.convertToDatabaseValue(mPackageImageSmallUrlDarkMode));
        }

        List<CDNUrl> mPackageImageMiddleUrl = entity.getMPackageImageMiddleUrl();
        if (mPackageImageMiddleUrl != null) {
            stmt.bindString(9, middleUrlConverter.convertToDatabaseValue(mPackageImageMiddleUrl));
        }

        List<CDNUrl> mPackageBannerUrl = entity.getMPackageBannerUrl();
        if (mPackageBannerUrl != null) {
            stmt.bindString(10, bannerUrlConverter.convertToDatabaseValue(mPackageBannerUrl));
        }

        List<CDNUrl> mPackageImageBigUrl = entity.getMPackageImageBigUrl();
        if (mPackageImageBigUrl != null) {
            stmt.bindString(11, bigUrlConverter.convertToDatabaseValue(mPackageImageBigUrl));
        }

        List<CDNUrl> mPackageDownloadUrl = entity.getMPackageDownloadUrl();
        if (mPackageDownloadUrl != null) {
            stmt.bindString(12, downloadUrlConverter.convertToDatabaseValue(mPackageDownloadUrl));
        }

        EmotionAuthor mEmotionAuthor = entity.getMEmotionAuthor();
        if (mEmotionAuthor != null) {
            // The author object is stored as the single string returned by its converter, not as
            // separate columns.
            stmt.bindString(13, emotionAuthorConverter.convertToDatabaseValue(mEmotionAuthor));
        }

        List<EmotionInfo> mEmotions = entity.getMEmotions();
        if (mEmotions != null) {
            stmt.bindString(14, emotionsConverter.convertToDatabaseValue(mEmotions));
        }

        EmotionExtraInfo mExtraInfo = entity.getMExtraInfo();
        if (mExtraInfo != null) {
            // The last parameter, index 15, matches M_EXTRA_INFO at ordinal 14; a null extra info
            // leaves the column NULL.
            stmt.bindString(15, extraInfoConverter.convertToDatabaseValue(mExtraInfo));
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, EmotionPackage entity) {
        // Same binding as the SQLiteStatement overload, but for greenDAO's DatabaseStatement and
        // under patch id "3"; both must be kept in step when a column changes.
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, EmotionPackageDao.class, "3")) return;
        // Cleared for the same reason as in the other overload: a null field must not inherit a
        // value left from an earlier bind.
        stmt.clearBindings();

        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(1, mId);
        }

        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(2, mName);
        }

        String mIntroduction = entity.getMIntroduction();
        if (mIntroduction != null) {
            stmt.bindString(3, mIntroduction);
        }

        String mDescription = entity.getMDescription();
        if (mDescription != null) {
            stmt.bindString(4, mDescription);
        }
        stmt.bindLong(5, entity.getMType());

        String mStyle = entity.getMStyle();
        if (mStyle != null) {
            stmt.bindString(6, mStyle);
        }

        List<CDNUrl> mPackageImageSmallUrl = entity.getMPackageImageSmallUrl();
        if (mPackageImageSmallUrl != null) {
            stmt.bindString(7, smallUrlConverter.convertToDatabaseValue(mPackageImageSmallUrl));
        }
        List<CDNUrl> mPackageImageSmallUrlDarkMode = entity.getMPackageImageSmallUrlDarkMode();
        if (mPackageImageSmallUrlDarkMode != null) {
            stmt.bindString(8, darkModeSmallUrlConverter.convertToDatabaseValue(mPackageImageSmallUrlDarkMode));
        }

        List<CDNUrl> mPackageImageMiddleUrl = entity.getMPackageImageMiddleUrl();
        if (mPackageImageMiddleUrl != null) {
            stmt.bindString(9, middleUrlConverter.convertToDatabaseValue(mPackageImageMiddleUrl));
        }

        List<CDNUrl> mPackageBannerUrl = entity.getMPackageBannerUrl();
        if (mPackageBannerUrl != null) {
            stmt.bindString(10, bannerUrlConverter.convertToDatabaseValue(mPackageBannerUrl));
        }

        List<CDNUrl> mPackageImageBigUrl = entity.getMPackageImageBigUrl();
        if (mPackageImageBigUrl != null) {
            stmt.bindString(11, bigUrlConverter.convertToDatabaseValue(mPackageImageBigUrl));
        }

        List<CDNUrl> mPackageDownloadUrl = entity.getMPackageDownloadUrl();
        if (mPackageDownloadUrl != null) {
            stmt.bindString(12, downloadUrlConverter.convertToDatabaseValue(mPackageDownloadUrl));
        }

        EmotionAuthor mEmotionAuthor = entity.getMEmotionAuthor();
        if (mEmotionAuthor != null) {
            stmt.bindString(13, emotionAuthorConverter.convertToDatabaseValue(mEmotionAuthor));
        }

        List<EmotionInfo> mEmotions = entity.getMEmotions();
        if (mEmotions != null) {
            stmt.bindString(14, emotionsConverter.convertToDatabaseValue(mEmotions));
        }

        EmotionExtraInfo mExtraInfo = entity.getMExtraInfo();
        if (mExtraInfo != null) {
            stmt.bindString(15, extraInfoConverter.convertToDatabaseValue(mExtraInfo));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(EmotionPackageDao.class)) {
            // A returned value other than the PatchProxyResult class is taken as the key; the
            // class itself means no result, so the normal read follows.
            Object proxy = PatchProxy.applyTwoRefs(cursor, offset, this, EmotionPackageDao.class, "5");
            if (proxy != PatchProxyResult.class) return (String) proxy;
        }
        // The key sits in the first column of the row, at offset plus zero; a NULL there yields a
        // null key instead of an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EmotionPackage readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(EmotionPackageDao.class)) {
            Object proxy = PatchProxy.applyTwoRefs(cursor, offset, this, EmotionPackageDao.class, "6");
            if (proxy != PatchProxyResult.class) return (EmotionPackage) proxy;
        }
        // Each column is read at offset plus its ordinal. For example, with offset 3, when three
        // other columns come first in a joined query, mId comes from column 3 and mExtraInfo from
        // column 17. A NULL column gives null without calling its converter, while mType uses
        // getInt because its column is NOT NULL.
        EmotionPackage entity = new EmotionPackage(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mIntroduction
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mDescription
                cursor.getInt(offset + 4), // mType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mStyle
                cursor.isNull(offset + 6) ? null : smallUrlConverter.convertToEntityProperty(cursor.getString(offset + 6)), // mPackageImageSmallUrl
                cursor.isNull(offset + 7) ? null : darkModeSmallUrlConverter.convertToEntityProperty(cursor.getString(offset + 7)), // mPackageImageSmallUrlDarkMode
                cursor.isNull(offset + 8) ? null : middleUrlConverter.convertToEntityProperty(cursor.getString(offset + 8)), // mPackageImageMiddleUrl
                cursor.isNull(offset + 9) ? null : bannerUrlConverter.convertToEntityProperty(cursor.getString(offset + 9)), // mPackageBannerUrl
                cursor.isNull(offset + 10) ? null : bigUrlConverter.convertToEntityProperty(cursor.getString(offset + 10)), // mPackageImageBigUrl
                cursor.isNull(offset + 11) ? null : downloadUrlConverter.convertToEntityProperty(cursor.getString(offset + 11)), // mPackageDownloadUrl
                cursor.isNull(offset + 12) ? null : emotionAuthorConverter.convertToEntityProperty(cursor.getString(offset + 12)), // mEmotionAuthor
                cursor.isNull(offset + 13) ? null : emotionsConverter.convertToEntityProperty(cursor.getString(offset + 13)), // mEmotions
                cursor.isNull(offset + 14) ? null : extraInfoConverter.convertToEntityProperty(cursor.getString(offset + 14)) // mExtraInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EmotionPackage entity, int offset) {
        if (PatchProxy.isSupport(EmotionPackageDao.class) &&
                PatchProxy.applyVoidThreeRefs(cursor, entity, offset, this, EmotionPackageDao.class, "7")) return;
        // Refreshes an existing instance in place with the same column mapping as the constructing
        // readEntity, so the two methods must read identical offsets.
        entity.setMId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMIntroduction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMType(cursor.getInt(offset + 4));
        entity.setMStyle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL column sets the field to null, overwriting whatever list the entity held before.
        entity.setMPackageImageSmallUrl(cursor.isNull(offset + 6) ? null : smallUrlConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setMPackageImageSmallUrlDarkMode(cursor.isNull(offset + 7) ? null : darkModeSmallUrlConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setMPackageImageMiddleUrl(cursor.isNull(offset + 8) ? null : middleUrlConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setMPackageBannerUrl(cursor.isNull(offset + 9) ? null : bannerUrlConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setMPackageImageBigUrl(cursor.isNull(offset + 10) ? null : bigUrlConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setMPackageDownloadUrl(cursor.isNull(offset + 11) ? null : downloadUrlConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setMEmotionAuthor(cursor.isNull(offset + 12) ? null : emotionAuthorConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setMEmotions(cursor.isNull(offset + 13) ? null : emotionsConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setMExtraInfo(cursor.isNull(offset + 14) ? null : extraInfoConverter.convertToEntityProperty(cursor.getString(offset + 14)));
    }

    @Override
    public final String updateKeyAfterInsert(EmotionPackage entity, long rowId) {
        if (PatchProxy.isSupport(EmotionPackageDao.class)) {
            // The rowId from the insert is passed on to the patch, but the normal path never uses
            // it.
            Object proxy = PatchProxy.applyTwoRefs(entity, rowId, this, EmotionPackageDao.class, "8");
            if (proxy != PatchProxyResult.class) return (String) proxy;
        }
        // Since the key is the text M_ID and not the SQLite row id, the entity's own id is
        // returned unchanged as its key after insert.
        return entity.getMId();
    }

    @Override
    public String getKey(EmotionPackage entity) {
        // This call has no isSupport check in front of it; any result other than the
        // PatchProxyResult class is used as the key.
        Object proxy = PatchProxy.applyOneRefs(entity, this, EmotionPackageDao.class, "9");
        if (proxy != PatchProxyResult.class) return (String) proxy;
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getMId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing instances through the three-argument
        // readEntity instead of only building new ones.
        return true;
    }

    @Override
    public boolean hasKey(EmotionPackage entity) {
        // A non-sentinel result is cast to Boolean and returned as the answer.
        Object proxy = PatchProxy.applyOneRefs(entity, this, EmotionPackageDao.class, "10");
        if (proxy != PatchProxyResult.class) return (Boolean) proxy;
        // Unlike getKey, the entity is dereferenced directly, so callers must pass a non-null
        // entity; the answer depends only on whether mId is set.
        return entity.getMId() != null;
    }

}
