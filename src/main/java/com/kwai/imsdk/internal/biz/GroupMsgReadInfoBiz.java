/*
 * Reads and writes per-group message read records through the synchronous BaseBiz helpers. Each
 * instance is bound to a sub-business key, which chooses the database that getDao() resolves
 * through KwaiIMDatabaseManager. Instances are obtained from the static get methods, which go
 * through the shared BizDispatcher; the no-argument get passes a null key.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfoDao;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 用于操作数据库中的群已读未读信息
 */
public class GroupMsgReadInfoBiz extends BaseBiz<KwaiIMGroupMessageReadInfo> {

    public final String mSubBiz;

    public static GroupMsgReadInfoBiz get() {
        Object result = PatchProxy.apply(null, null, GroupMsgReadInfoBiz.class, "1");
        if (result != PatchProxyResult.class) {
            return (GroupMsgReadInfoBiz) result;
        }
        return get(null);
    }

    public GroupMsgReadInfoBiz(String subBiz) {
        mSubBiz = subBiz;
    }

    /**
     * Factory handed to the dispatcher: create builds one GroupMsgReadInfoBiz for the given key,
     * which may be null.
     */
    public static final BizDispatcher<GroupMsgReadInfoBiz> mDispatcher = new BizDispatcher<GroupMsgReadInfoBiz>() {
        @Override
        public GroupMsgReadInfoBiz create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (GroupMsgReadInfoBiz) result;
            }
            return new GroupMsgReadInfoBiz(subBiz);
        }
    };

    public static GroupMsgReadInfoBiz get(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, GroupMsgReadInfoBiz.class, "2");
        if (result != PatchProxyResult.class) {
            return (GroupMsgReadInfoBiz) result;
        }
        return mDispatcher.get(subBiz);
    }


    @Override
    public AbstractDao<KwaiIMGroupMessageReadInfo, ?> getDao() {
        Object result = PatchProxy.apply(null, this, GroupMsgReadInfoBiz.class, "3");
        if (result != PatchProxyResult.class) {
            return (AbstractDao) result;
        }
        // This is resolved on every call, so each read or write uses whatever
        // KwaiIMDatabaseManager.get returns for mSubBiz at that moment.
        return KwaiIMDatabaseManager.get(mSubBiz).getGroupMsgReadInfoDao();
    }


    public List<KwaiIMGroupMessageReadInfo> getMessageReadInfos(@NonNull List<String> groupIds) {
        Object result = PatchProxy.applyOneRefs(groupIds, this, GroupMsgReadInfoBiz.class, "4");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Builds an IN condition on GroupId and returns every stored record whose group id is in
        // the list. Ids that have no record simply have no entry in the result.
        return queryDataList(getDao().queryBuilder().where(KwaiIMGroupMessageReadInfoDao.Properties.GroupId.in(groupIds)));
    }


    public void updateMessageReadInfo(KwaiIMGroupMessageReadInfo readInfo) {
        if (PatchProxy.applyVoidOneRefs(readInfo, this, GroupMsgReadInfoBiz.class, "5")) {
            return;
        }
        // Uses insert-or-replace, so a record is created when none has its key and overwritten
        // otherwise. The long returned by insertOrReplaceData is dropped.
        insertOrReplaceData(readInfo);
    }


    public void updateMessageReadInfos(@NonNull List<KwaiIMGroupMessageReadInfo> readInfos) {
        if (PatchProxy.applyVoidOneRefs(readInfos, this, GroupMsgReadInfoBiz.class, "6")) {
            return;
        }
        insertOrReplaceInTxData(readInfos);
    }
}
