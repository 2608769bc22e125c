/*
 * Per-session greenDAO holder that clones LogRecordDao's shared config, applies the requested
 * identity scope to the copy, and builds the DAO on it.
 */
package logdao;

import com.kwai.kanas.db.greendao.LogRecordDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class LogDaoSession extends AbstractDaoSession {

  public final DaoConfig logRecordDaoConfig;

  public final LogRecordDao logRecordDao;

  public LogDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
      daoConfigMap) {
    super(db);

    // Cloning keeps this session's identity scope off the master's shared config; a null lookup
    // result throws here.
    logRecordDaoConfig = daoConfigMap.get(LogRecordDao.class).clone();
    logRecordDaoConfig.initIdentityScope(type);

    logRecordDao = new LogRecordDao(logRecordDaoConfig, this);

    // Registered under LogRecord2 as the entity class, so getDao lookups by that class reach this
    // DAO.
    registerDao(LogRecord2.class, logRecordDao);
  }

  public LogRecordDao getLogRecordDao() {
    return logRecordDao;
  }

}
