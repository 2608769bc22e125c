/*
 * Sets up the message database for greenDAO: it fixes schema version 9, registers the two DAO
 * classes whose configs every session is built from, and creates or drops their tables. An open
 * helper subclass calls createAllTables when the database is first made, and newSession hands the
 * shared database and config map to MessageDaoSession. Each static or session method first offers
 * the call to a patch hook and runs its own body only when the hook does not handle it.
 */
package app.message.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.dao.UserSimpleInfoDao;
import com.velbeno.gifshow.message.db.dao.VoiceMsgFlagDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MessageDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the master, so the two agree on the schema version.
     */
    public static final int SCHEMA_VERSION = 9;

    /**
     * Declared abstract, so it has to be subclassed to be used; the constructor always supplies
     * SCHEMA_VERSION.
     */
    public static abstract class MessageOpenHelper extends DatabaseOpenHelper {
        public MessageOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public void onCreate(Database db) {
            if (PatchProxy.applyVoidOneRefs(db, this, MessageOpenHelper.class, "1")) {
                return;
            }
            // false means a plain CREATE TABLE, which fails if the table already exists; onCreate
            // only runs for a database that has just been made.
            createAllTables(db, false);
        }
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables are made only when no patch is installed or the hook reports it did not
        // handle the call; both DAOs always go in the same order.
        if (!PatchProxy.isSupport(MessageDaoMaster.class)
                || !PatchProxy.applyVoidTwoRefs(db, Boolean.valueOf(ifNotExists), null, MessageDaoMaster.class, "1")) {
            UserSimpleInfoDao.createTable(db, ifNotExists);
            VoiceMsgFlagDao.createTable(db, ifNotExists);
        }
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        if (!PatchProxy.isSupport(MessageDaoMaster.class)
                || !PatchProxy.applyVoidTwoRefs(db, Boolean.valueOf(ifExists), null, MessageDaoMaster.class, "2")) {
            // Mirrors createAllTables; ifExists is passed on to each DAO's dropTable.
            UserSimpleInfoDao.dropTable(db, ifExists);
            VoiceMsgFlagDao.dropTable(db, ifExists);
        }
    }

    public MessageDaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and defers to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public MessageDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the per-DAO config that MessageDaoSession looks up by class; a DAO
        // left out here would make that session constructor fail.
        registerDaoClass(UserSimpleInfoDao.class);
        registerDaoClass(VoiceMsgFlagDao.class);
    }

    public MessageDaoSession newSession() {
        Object r = PatchProxy.apply(null, this, MessageDaoMaster.class, "4");
        if (r != PatchProxyResult.class) {
            return (MessageDaoSession) r;
        }
        // With the Session scope, entities loaded in one session are cached by key and reused
        // within that session.
        return new MessageDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public MessageDaoSession newSession(IdentityScopeType type) {
        Object r = PatchProxy.applyOneRefs(type, this, MessageDaoMaster.class, "5");
        if (r != PatchProxyResult.class) {
            return (MessageDaoSession) r;
        }
        // Same as newSession() but with the caller's identity scope, for example
        // IdentityScopeType.None to skip caching.
        return new MessageDaoSession(db, type, daoConfigMap);
    }
}
