/*
 * greenDAO master for a log database whose only table is the one LogRecordDao manages.
 * Constructing it registers LogRecordDao, which fills the shared config map that every
 * LogDaoSession clones from. newSession without arguments uses session-scoped identity caching,
 * and the other overload takes the scope as given. OpenHelper creates the table on first open
 * through createAllTables.
 */
package logdao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kwai.kanas.db.greendao.LogRecordDao;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class LogDaoMaster extends AbstractDaoMaster {
  /**
   * Passed both to the open helper and to AbstractDaoMaster; raising it is what makes SQLite treat
   * an older database file as needing an upgrade.
   */
  public static final int SCHEMA_VERSION = 2;

  /**
   * Calls {@link LogDaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
   */
  public static abstract class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name) {
      super(context, name, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
      if (PatchProxy.applyVoidOneRefs(db, this, OpenHelper.class, "1")) {
        return;
      }
      Azeroth2.INSTANCE.getLogger().i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      // false means the table is created without IF NOT EXISTS, which holds up here because
      // onCreate only runs for a new database.
      createAllTables(db, false);
    }
  }

  public LogDaoMaster(SQLiteDatabase db) {
    // Wraps the plain SQLiteDatabase in greenDAO's Database interface and then takes the same path
    // as the other constructor.
    this(new StandardDatabase(db));
  }

  public LogDaoMaster(Database db) {
    super(db, SCHEMA_VERSION);
    // LogDaoSession looks this class up in daoConfigMap, so without this registration building a
    // session fails with a NullPointerException.
    registerDaoClass(LogRecordDao.class);
  }

  @Override
  public LogDaoSession newSession() {
    Object result = PatchProxy.apply(null, this, LogDaoMaster.class, "4");
    if (result != PatchProxyResult.class) {
      return (LogDaoSession) result;
    }
    // Session scope caches loaded entities by key for the life of that session.
    return new LogDaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  @Override
  public LogDaoSession newSession(IdentityScopeType type) {
    Object result = PatchProxy.applyOneRefs(type, this, LogDaoMaster.class, "5");
    if (result != PatchProxyResult.class) {
      return (LogDaoSession) result;
    }
    return new LogDaoSession(db, type, daoConfigMap);
  }

  public static void createAllTables(Database db, boolean ifNotExists) {
    if (PatchProxy.isSupport(LogDaoMaster.class) && PatchProxy.applyVoidTwoRefs(db, ifNotExists, null, LogDaoMaster.class, "1")) {
      return;
    }
    LogRecordDao.createTable(db, ifNotExists);
  }

  /**
   * Drops only LogRecordDao's table; passing true for ifExists avoids an error when the table is
   * absent.
   */
  public static void dropAllTables(Database db, boolean ifExists) {
    if (PatchProxy.isSupport(LogDaoMaster.class) && PatchProxy.applyVoidTwoRefs(db, ifExists, null, LogDaoMaster.class, "2")) {
      return;
    }
    LogRecordDao.dropTable(db, ifExists);
  }
}
