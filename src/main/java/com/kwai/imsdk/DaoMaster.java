/*
 * Defines the greenDAO schema for thirteen IM entity tables. It registers their DAO classes,
 * creates or drops all tables together, and opens sessions. OpenHelper creates every table on a
 * new database at SCHEMA_VERSION. DevOpenHelper handles an upgrade by dropping and recreating
 * every table. newDevSession chains these steps: it opens a writable database, wraps it in a
 * DaoMaster and returns a session. A new entity has to be added to the constructor,
 * createAllTables, dropAllTables and DaoSession alike.
 */
package com.kwai.imsdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.imsdk.data.RetryDatabaseModelDao;
import com.kwai.imsdk.internal.entity.KeyValueDao;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfoDao;
import com.kwai.imsdk.internal.entity.KwaiReceiptDao;
import com.kwai.imsdk.model.attachment.KwaiIMAttachmentDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.imsdk.model.tag.KwaiIMConversationTagDao;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.SupplementMsgRangeDao;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the superclass constructors below. Raising the version runs onUpgrade on existing
     * databases.
     */
    public static final int SCHEMA_VERSION = 42;

    /**
     * An upgrade through this helper discards all stored rows, because every table is dropped and
     * then recreated empty.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String str) {
            super(context, str);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onUpgrade(Database database, int i, int i2) {
            // isSupport is checked first, so a patch can take over the whole upgrade, including
            // skipping the drop.
            if (PatchProxy.isSupport(DevOpenHelper.class) && PatchProxy.applyVoidThreeRefs(database, Integer.valueOf(i), Integer.valueOf(i2), this, DevOpenHelper.class, "1")) {
                return;
            }
            new StringBuilder().append("Upgrading schema from version ").append(i).append(" to ").append(i2).append(" by dropping all tables");
            // Dropping with the if-exists flag set to true lets the upgrade finish even when a
            // table was absent in the old schema. onCreate then rebuilds every table. For example,
            // a file stored at version 41 and opened with 42 ends up here with thirteen empty
            // tables.
            DaoMaster.dropAllTables(database, true);
            onCreate(database);
        }

        public DevOpenHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, str, cursorFactory);
        }
    }

    /**
     * Passes SCHEMA_VERSION to the framework. The framework compares it with the version stored in
     * the file and calls onCreate for a new file or onUpgrade for an older one.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String str) {
            super(context, str, SCHEMA_VERSION);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onCreate(Database database) {
            if (PatchProxy.applyVoidOneRefs(database, this, OpenHelper.class, "1")) {
                return;
            }
            // This runs on a database with no stored version, so tables are created with the
            // if-not-exists flag set to false. If a table already existed, its creation would
            // fail.
            DaoMaster.createAllTables(database, false);
        }

        public OpenHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, str, cursorFactory, SCHEMA_VERSION);
        }
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface, then delegates to the
     * registering constructor.
     */
    public DaoMaster(SQLiteDatabase sQLiteDatabase) {
        this(new StandardDatabase(sQLiteDatabase));
    }

    /**
     * The flag is forwarded unchanged to each DAO as its if-not-exists option. This table list
     * must match the constructor's registrations.
     */
    public static void createAllTables(Database database, boolean z) {
        if (PatchProxy.isSupport(DaoMaster.class) && PatchProxy.applyVoidTwoRefs(database, Boolean.valueOf(z), null, DaoMaster.class, "1")) {
            return;
        }
        KwaiConversationDao.createTable(database, z);
        RetryDatabaseModelDao.createTable(database, z);
        KeyValueDao.createTable(database, z);
        KwaiGroupInfoDao.createTable(database, z);
        KwaiGroupMemberDao.createTable(database, z);
        KwaiIMGroupMessageReadInfoDao.createTable(database, z);
        KwaiReceiptDao.createTable(database, z);
        KwaiIMAttachmentDao.createTable(database, z);
        KwaiConversationFolderDao.createTable(database, z);
        KwaiConversationFolderReferenceDao.createTable(database, z);
        KwaiIMConversationTagDao.createTable(database, z);
        KwaiMsgDao.createTable(database, z);
        SupplementMsgRangeDao.createTable(database, z);
    }

    /**
     * The flag is forwarded to each DAO as its if-exists option. With false, dropping a table that
     * does not exist throws.
     */
    public static void dropAllTables(Database database, boolean z) {
        if (PatchProxy.isSupport(DaoMaster.class) && PatchProxy.applyVoidTwoRefs(database, Boolean.valueOf(z), null, DaoMaster.class, "2")) {
            return;
        }
        KwaiConversationDao.dropTable(database, z);
        RetryDatabaseModelDao.dropTable(database, z);
        KeyValueDao.dropTable(database, z);
        KwaiGroupInfoDao.dropTable(database, z);
        KwaiGroupMemberDao.dropTable(database, z);
        KwaiIMGroupMessageReadInfoDao.dropTable(database, z);
        KwaiReceiptDao.dropTable(database, z);
        KwaiIMAttachmentDao.dropTable(database, z);
        KwaiConversationFolderDao.dropTable(database, z);
        KwaiConversationFolderReferenceDao.dropTable(database, z);
        KwaiIMConversationTagDao.dropTable(database, z);
        KwaiMsgDao.dropTable(database, z);
        SupplementMsgRangeDao.dropTable(database, z);
    }

    /**
     * getWritableDb opens or creates the named file and runs onCreate or onUpgrade first, so the
     * returned session sees the current schema. Each call builds a new helper, master and session.
     */
    public static DaoSession newDevSession(Context context, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(context, str, null, DaoMaster.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (DaoSession) applyTwoRefs;
        }
        Database writableDb = new DevOpenHelper(context, str).getWritableDb();
        return new DaoMaster(writableDb).newSession();
    }

    @Override // org.greenrobot.greendao.AbstractDaoMaster
    public DaoSession newSession() {
        Object apply = PatchProxy.apply(null, this, DaoMaster.class, "4");
        // The default scope is Session, so an entity loaded twice by the same key in one session
        // is the same object until DaoSession.clear.
        return apply != PatchProxyResult.class ? (DaoSession) apply : new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override // org.greenrobot.greendao.AbstractDaoMaster
    public DaoSession newSession(IdentityScopeType identityScopeType) {
        Object applyOneRefs = PatchProxy.applyOneRefs(identityScopeType, this, DaoMaster.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (DaoSession) applyOneRefs;
        }
        // Works like newSession() but uses the caller's scope; with None, nothing is cached.
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }

    /**
     * Each registration adds a template config to daoConfigMap, keyed by DAO class. DaoSession
     * clones from that map, so a DAO left out here makes session creation throw.
     */
    public DaoMaster(Database database) {
        super(database, SCHEMA_VERSION);
        registerDaoClass(KwaiConversationDao.class);
        registerDaoClass(RetryDatabaseModelDao.class);
        registerDaoClass(KeyValueDao.class);
        registerDaoClass(KwaiGroupInfoDao.class);
        registerDaoClass(KwaiGroupMemberDao.class);
        registerDaoClass(KwaiIMGroupMessageReadInfoDao.class);
        registerDaoClass(KwaiReceiptDao.class);
        registerDaoClass(KwaiIMAttachmentDao.class);
        registerDaoClass(KwaiConversationFolderDao.class);
        registerDaoClass(KwaiConversationFolderReferenceDao.class);
        registerDaoClass(KwaiIMConversationTagDao.class);
        registerDaoClass(KwaiMsgDao.class);
        registerDaoClass(SupplementMsgRangeDao.class);
    }
}
