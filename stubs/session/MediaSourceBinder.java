// Emotion SDK (outside code): the greenDAO session of its emotion database, holding the emotion-package DAO.
package session;

import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.emotionsdk.db.dao.EmotionPackageDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** One session over the emotion database; entities are cached per session. */
public class MediaSourceBinder extends AbstractDaoSession {

    private final EmotionPackageDao emotionPackageDao;

    public MediaSourceBinder(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, EmotionPackageDao.class);
        config.initIdentityScope(IdentityScopeType.Session);
        emotionPackageDao = new EmotionPackageDao(config, this);
        registerDao(EmotionPackage.class, emotionPackageDao);
    }
}
