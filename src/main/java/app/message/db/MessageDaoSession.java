/*
 * Builds the per-session DAOs for user info and voice message flags. For each one it copies the
 * config registered by the master, sets that copy's identity scope, creates the DAO on it, and
 * registers the DAO by entity class so the session's generic calls can find it.
 */
package app.message.db;

import com.velbeno.gifshow.message.db.dao.UserSimpleInfoDao;
import com.velbeno.gifshow.message.db.dao.VoiceMsgFlagDao;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.db.entity.VoiceMsgFlag;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageDaoSession extends AbstractDaoSession {
    public final UserSimpleInfoDao userSimpleInfoDao;
    public final DaoConfig userSimpleInfoConfig;
    public final VoiceMsgFlagDao voiceMsgFlagDao;
    public final DaoConfig voiceMsgFlagConfig;

    public MessageDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        // Cloned so this session's identity scope stays its own and is not shared through the
        // master's config map; the map must hold both DAO classes.
        userSimpleInfoConfig = configs.get(UserSimpleInfoDao.class).clone();
        userSimpleInfoConfig.initIdentityScope(type);
        voiceMsgFlagConfig = configs.get(VoiceMsgFlagDao.class).clone();
        voiceMsgFlagConfig.initIdentityScope(type);
        // The configs must be ready before the DAOs are built on them.
        userSimpleInfoDao = new UserSimpleInfoDao(userSimpleInfoConfig, this);
        voiceMsgFlagDao = new VoiceMsgFlagDao(voiceMsgFlagConfig, this);
        // Maps each entity class to its DAO, which the base session's generic insert, load and
        // delete calls rely on.
        registerDao(UserSimpleInfo.class, userSimpleInfoDao);
        registerDao(VoiceMsgFlag.class, voiceMsgFlagDao);
    }

    public UserSimpleInfoDao getUserSimpleInfoDao() { return userSimpleInfoDao; }

    public VoiceMsgFlagDao getVoiceMsgFlagDao() { return voiceMsgFlagDao; }
}
