/*
 * Builds one set of DAOs over a single database with a chosen identity scope. For each of the
 * thirteen entity types, the constructor clones the master's template config, gives the copy its
 * own identity cache, constructs the DAO on that copy with this session, and registers the DAO
 * under its entity class. DaoMaster.newSession supplies the map and the scope. Because configs are
 * cloned, one session's caches are not shared with other sessions over the same database, and
 * clear empties only this session's caches.
 */
package com.kwai.imsdk;

import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.data.RetryDatabaseModelDao;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.entity.KeyValueDao;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfoDao;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.internal.entity.KwaiReceiptDao;
import com.kwai.imsdk.model.attachment.KwaiIMAttachmentDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.imsdk.model.tag.KwaiIMConversationTagDao;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.SupplementMsgRangeDao;
import com.kwai.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import im.attachment.ImAttachment;

import im.folder.ConversationFolder;
import im.folder.ConversationFolderReference;

import conversationtag.KwaiIMConversationTag;

import supplement.SupplementMsgRange;

public class DaoSession extends AbstractDaoSession {
    /**
     * Each DAO field pairs with the config field next to it. The DAO was built on that config, and
     * the config owns the identity cache that clear empties, so a new entity needs both fields
     * plus its steps in the constructor and in clear.
     */
    public final KeyValueDao keyValueDao;
    public final DaoConfig keyValueConfig;
    public final KwaiConversationDao kwaiConversationDao;
    public final DaoConfig kwaiConversationConfig;
    public final KwaiConversationFolderDao kwaiConversationFolderDao;
    public final DaoConfig kwaiConversationFolderConfig;
    public final KwaiConversationFolderReferenceDao kwaiConversationFolderReferenceDao;
    public final DaoConfig kwaiConversationFolderReferenceConfig;
    public final KwaiGroupInfoDao kwaiGroupInfoDao;
    public final DaoConfig kwaiGroupInfoConfig;
    public final KwaiGroupMemberDao kwaiGroupMemberDao;
    public final DaoConfig kwaiGroupMemberConfig;
    public final KwaiIMAttachmentDao kwaiIMAttachmentDao;
    public final DaoConfig kwaiIMAttachmentConfig;
    public final KwaiIMConversationTagDao kwaiIMConversationTagDao;
    public final DaoConfig kwaiIMConversationTagConfig;
    public final KwaiIMGroupMessageReadInfoDao kwaiIMGroupMessageReadInfoDao;
    public final DaoConfig kwaiIMGroupMessageReadInfoConfig;
    public final KwaiMsgDao kwaiMsgDao;
    public final DaoConfig kwaiMsgConfig;
    public final KwaiReceiptDao kwaiReceiptDao;
    public final DaoConfig kwaiReceiptConfig;
    public final RetryDatabaseModelDao retryDatabaseModelDao;
    public final DaoConfig retryDatabaseModelConfig;
    public final SupplementMsgRangeDao supplementMsgRangeDao;
    public final DaoConfig supplementMsgRangeConfig;

    /**
     * map must contain every DAO class read below, as DaoMaster's constructor registers them. If
     * one is missing, map.get returns null and clone throws NullPointerException before any DAO
     * exists.
     */
    public DaoSession(Database database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(database);
        // The template is cloned rather than used directly, so initIdentityScope and
        // clearIdentityScope touch only this session's copy. The master's map then stays intact
        // for the next newSession.
        DaoConfig clone = map.get(KwaiConversationDao.class).clone();
        this.kwaiConversationConfig = clone;
        // With IdentityScopeType.Session, loading the same key twice through this DAO returns the
        // cached object. With None, every load builds a new object.
        clone.initIdentityScope(identityScopeType);
        // Each lookup is by key, so the order of these blocks does not change the result. It
        // simply mirrors DaoMaster's registration order.
        DaoConfig clone2 = map.get(RetryDatabaseModelDao.class).clone();
        this.retryDatabaseModelConfig = clone2;
        clone2.initIdentityScope(identityScopeType);
        DaoConfig clone3 = map.get(KeyValueDao.class).clone();
        this.keyValueConfig = clone3;
        clone3.initIdentityScope(identityScopeType);
        DaoConfig clone4 = map.get(KwaiGroupInfoDao.class).clone();
        this.kwaiGroupInfoConfig = clone4;
        clone4.initIdentityScope(identityScopeType);
        DaoConfig clone5 = map.get(KwaiGroupMemberDao.class).clone();
        this.kwaiGroupMemberConfig = clone5;
        clone5.initIdentityScope(identityScopeType);
        DaoConfig clone6 = map.get(KwaiIMGroupMessageReadInfoDao.class).clone();
        this.kwaiIMGroupMessageReadInfoConfig = clone6;
        clone6.initIdentityScope(identityScopeType);
        DaoConfig clone7 = map.get(KwaiReceiptDao.class).clone();
        this.kwaiReceiptConfig = clone7;
        clone7.initIdentityScope(identityScopeType);
        DaoConfig clone8 = map.get(KwaiIMAttachmentDao.class).clone();
        this.kwaiIMAttachmentConfig = clone8;
        clone8.initIdentityScope(identityScopeType);
        DaoConfig clone9 = map.get(KwaiConversationFolderDao.class).clone();
        this.kwaiConversationFolderConfig = clone9;
        clone9.initIdentityScope(identityScopeType);
        DaoConfig clone10 = map.get(KwaiConversationFolderReferenceDao.class).clone();
        this.kwaiConversationFolderReferenceConfig = clone10;
        clone10.initIdentityScope(identityScopeType);
        DaoConfig clone11 = map.get(KwaiIMConversationTagDao.class).clone();
        this.kwaiIMConversationTagConfig = clone11;
        clone11.initIdentityScope(identityScopeType);
        DaoConfig clone12 = map.get(KwaiMsgDao.class).clone();
        this.kwaiMsgConfig = clone12;
        clone12.initIdentityScope(identityScopeType);
        // This is the last clone. The master's map and this constructor must agree on the DAO set,
        // so an entity added to DaoMaster also needs a clone, a DAO and a registerDao call here.
        DaoConfig clone13 = map.get(SupplementMsgRangeDao.class).clone();
        this.supplementMsgRangeConfig = clone13;
        clone13.initIdentityScope(identityScopeType);
        // DAOs are created only after all thirteen configs are cloned and scoped. Each DAO
        // receives its own config and this session as its owner.
        KwaiConversationDao kwaiConversationDao = new KwaiConversationDao(clone, this);
        this.kwaiConversationDao = kwaiConversationDao;
        RetryDatabaseModelDao retryDatabaseModelDao = new RetryDatabaseModelDao(clone2, this);
        this.retryDatabaseModelDao = retryDatabaseModelDao;
        KeyValueDao keyValueDao = new KeyValueDao(clone3, this);
        this.keyValueDao = keyValueDao;
        KwaiGroupInfoDao kwaiGroupInfoDao = new KwaiGroupInfoDao(clone4, this);
        this.kwaiGroupInfoDao = kwaiGroupInfoDao;
        KwaiGroupMemberDao kwaiGroupMemberDao = new KwaiGroupMemberDao(clone5, this);
        this.kwaiGroupMemberDao = kwaiGroupMemberDao;
        KwaiIMGroupMessageReadInfoDao kwaiIMGroupMessageReadInfoDao = new KwaiIMGroupMessageReadInfoDao(clone6, this);
        this.kwaiIMGroupMessageReadInfoDao = kwaiIMGroupMessageReadInfoDao;
        KwaiReceiptDao kwaiReceiptDao = new KwaiReceiptDao(clone7, this);
        this.kwaiReceiptDao = kwaiReceiptDao;
        KwaiIMAttachmentDao kwaiIMAttachmentDao = new KwaiIMAttachmentDao(clone8, this);
        this.kwaiIMAttachmentDao = kwaiIMAttachmentDao;
        KwaiConversationFolderDao kwaiConversationFolderDao = new KwaiConversationFolderDao(clone9, this);
        this.kwaiConversationFolderDao = kwaiConversationFolderDao;
        KwaiConversationFolderReferenceDao kwaiConversationFolderReferenceDao = new KwaiConversationFolderReferenceDao(clone10, this);
        this.kwaiConversationFolderReferenceDao = kwaiConversationFolderReferenceDao;
        KwaiIMConversationTagDao kwaiIMConversationTagDao = new KwaiIMConversationTagDao(clone11, this);
        this.kwaiIMConversationTagDao = kwaiIMConversationTagDao;
        KwaiMsgDao kwaiMsgDao = new KwaiMsgDao(clone12, this);
        this.kwaiMsgDao = kwaiMsgDao;
        SupplementMsgRangeDao supplementMsgRangeDao = new SupplementMsgRangeDao(clone13, this);
        this.supplementMsgRangeDao = supplementMsgRangeDao;
        // The keys here are entity classes, not DAO classes. AbstractDaoSession's generic methods,
        // such as insert(entity) or load(Class, key), find the DAO through this registration, so
        // an unregistered entity type fails there even though its getter works.
        registerDao(KwaiConversation.class, kwaiConversationDao);
        registerDao(RetryDatabaseModel.class, retryDatabaseModelDao);
        registerDao(KeyValue.class, keyValueDao);
        registerDao(KwaiGroupInfo.class, kwaiGroupInfoDao);
        registerDao(KwaiGroupMember.class, kwaiGroupMemberDao);
        registerDao(KwaiIMGroupMessageReadInfo.class, kwaiIMGroupMessageReadInfoDao);
        registerDao(KwaiReceipt.class, kwaiReceiptDao);
        // These four entity types live in packages separate from their DAOs. The class registered
        // must be the one the matching DAO actually stores, or generic calls reach the wrong DAO.
        registerDao(ImAttachment.class, kwaiIMAttachmentDao);
        registerDao(ConversationFolder.class, kwaiConversationFolderDao);
        registerDao(ConversationFolderReference.class, kwaiConversationFolderReferenceDao);
        registerDao(KwaiIMConversationTag.class, kwaiIMConversationTagDao);
        registerDao(KwaiMsg.class, kwaiMsgDao);
        registerDao(SupplementMsgRange.class, supplementMsgRangeDao);
    }

    public void clear() {
        // When a patch handles the call, none of the caches are cleared.
        if (PatchProxy.applyVoid(null, this, DaoSession.class, "1")) {
            return;
        }
        // Empties the identity cache of each of the thirteen configs; database rows are untouched.
        // After this, later loads read fresh copies instead of returning objects cached earlier.
        this.kwaiConversationConfig.clearIdentityScope();
        this.retryDatabaseModelConfig.clearIdentityScope();
        this.keyValueConfig.clearIdentityScope();
        this.kwaiGroupInfoConfig.clearIdentityScope();
        this.kwaiGroupMemberConfig.clearIdentityScope();
        this.kwaiIMGroupMessageReadInfoConfig.clearIdentityScope();
        this.kwaiReceiptConfig.clearIdentityScope();
        this.kwaiIMAttachmentConfig.clearIdentityScope();
        this.kwaiConversationFolderConfig.clearIdentityScope();
        this.kwaiConversationFolderReferenceConfig.clearIdentityScope();
        this.kwaiIMConversationTagConfig.clearIdentityScope();
        this.kwaiMsgConfig.clearIdentityScope();
        this.supplementMsgRangeConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor. Nothing is created lazily, so repeated
     * calls on one session return the same instance.
     */
    public KeyValueDao getKeyValueDao() {
        return this.keyValueDao;
    }

    public KwaiConversationDao getKwaiConversationDao() {
        return this.kwaiConversationDao;
    }

    public KwaiConversationFolderDao getKwaiConversationFolderDao() {
        return this.kwaiConversationFolderDao;
    }

    public KwaiConversationFolderReferenceDao getKwaiConversationFolderReferenceDao() {
        return this.kwaiConversationFolderReferenceDao;
    }

    public KwaiGroupInfoDao getKwaiGroupInfoDao() {
        return this.kwaiGroupInfoDao;
    }

    public KwaiGroupMemberDao getKwaiGroupMemberDao() {
        return this.kwaiGroupMemberDao;
    }

    public KwaiIMAttachmentDao getKwaiIMAttachmentDao() {
        return this.kwaiIMAttachmentDao;
    }

    public KwaiIMConversationTagDao getKwaiIMConversationTagDao() {
        return this.kwaiIMConversationTagDao;
    }

    public KwaiIMGroupMessageReadInfoDao getKwaiIMGroupMessageReadInfoDao() {
        return this.kwaiIMGroupMessageReadInfoDao;
    }

    /**
     * The message DAO shares this session's scope type but, like each DAO here, has a cache of its
     * own.
     */
    public KwaiMsgDao getKwaiMsgDao() {
        return this.kwaiMsgDao;
    }

    public KwaiReceiptDao getKwaiReceiptDao() {
        return this.kwaiReceiptDao;
    }

    public RetryDatabaseModelDao getRetryDatabaseModelDao() {
        return this.retryDatabaseModelDao;
    }

    public SupplementMsgRangeDao getSupplementMsgRangeDao() {
        return this.supplementMsgRangeDao;
    }
}
