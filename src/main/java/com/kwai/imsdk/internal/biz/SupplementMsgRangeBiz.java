/*
 * Keeps the supplement message ranges of each conversation, identified by target type and target,
 * in the database of one sub-business. The constructor is private, so instances are made only
 * through mDispatcher. getDao resolves the range DAO for mSubBiz on each call. Reads filter on
 * both conversation fields and sort by EndSeq from highest to lowest. Inserts and deletes hand
 * whole lists to BaseBiz transaction helpers.
 */
package com.kwai.imsdk.internal.biz;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.msg.SupplementMsgRangeDao;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import supplement.SupplementMsgRange;

public class SupplementMsgRangeBiz extends BaseBiz<SupplementMsgRange> {
    public static final BizDispatcher<SupplementMsgRangeBiz> mDispatcher = new BizDispatcher<SupplementMsgRangeBiz>() {
        @Override
        public SupplementMsgRangeBiz create(String subBiz) {
            Object applyOneRefs = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (SupplementMsgRangeBiz) applyOneRefs;
            }
            return new SupplementMsgRangeBiz(subBiz);
        }
    };
    public final String mSubBiz;

    /**
     * Private, so get(subBiz), backed by mDispatcher, is the only way to obtain an instance.
     */
    private SupplementMsgRangeBiz(String subBiz) {
        this.mSubBiz = subBiz;
    }

    public static SupplementMsgRangeBiz get() {
        Object apply = PatchProxy.apply(null, null, SupplementMsgRangeBiz.class, "1");
        if (apply != PatchProxyResult.class) {
            return (SupplementMsgRangeBiz) apply;
        }
        return get(null);
    }

    public static SupplementMsgRangeBiz get(String subBiz) {
        Object applyOneRefs = PatchProxy.applyOneRefs(subBiz, null, SupplementMsgRangeBiz.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (SupplementMsgRangeBiz) applyOneRefs;
        }
        return mDispatcher.get(subBiz);
    }

    @Override
    public SupplementMsgRangeDao getDao() {
        Object apply = PatchProxy.apply(null, this, SupplementMsgRangeBiz.class, "3");
        if (apply != PatchProxyResult.class) {
            return (SupplementMsgRangeDao) apply;
        }
        return KwaiIMDatabaseManager.get(this.mSubBiz).getSupplementMsgRangeDao();
    }

    /**
     * Returns every range of the conversation, largest end sequence first: ranges ending at 50,
     * 120 and 80 come back as 120, 80, 50.
     */
    public List<SupplementMsgRange> getSupplementMsgRangeEndSeqDesc(int targetType, String target) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(SupplementMsgRangeBiz.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(targetType), target, this, SupplementMsgRangeBiz.class, "4")) != PatchProxyResult.class) {
            return (List) applyTwoRefs;
        }
        return queryDataList(getDao().queryBuilder().where(SupplementMsgRangeDao.Properties.TargetType.eq(Integer.valueOf(targetType)), SupplementMsgRangeDao.Properties.Target.eq(target)).orderDesc(SupplementMsgRangeDao.Properties.EndSeq));
    }

    /**
     * Uses the same filter and order with limit(1), so the list holds at most the single range
     * with the largest EndSeq, such as the one ending at 120 above.
     */
    public List<SupplementMsgRange> getMaxSupplementMsgRange(int targetType, String target) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(SupplementMsgRangeBiz.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(targetType), target, this, SupplementMsgRangeBiz.class, "5")) != PatchProxyResult.class) {
            return (List) applyTwoRefs;
        }
        return queryDataList(getDao().queryBuilder().where(SupplementMsgRangeDao.Properties.TargetType.eq(Integer.valueOf(targetType)), SupplementMsgRangeDao.Properties.Target.eq(target)).orderDesc(SupplementMsgRangeDao.Properties.EndSeq).limit(1));
    }

    /**
     * Replaces or adds the whole list through insertOrReplaceInTxData. Unlike RetryBiz, no
     * exception is caught here, so failures from that helper reach the caller.
     */
    public void insertOrReplaceSupplementMsgRange(List<SupplementMsgRange> supplementMsgRangeList) {
        if (!PatchProxy.applyVoidOneRefs(supplementMsgRangeList, this, SupplementMsgRangeBiz.class, "6")) {
            insertOrReplaceInTxData(supplementMsgRangeList);
        }
    }

    /**
     * Removes the given entities through deleteInTxData, again without catching exceptions here.
     */
    public void deleteSupplementMsgRanges(List<SupplementMsgRange> supplementMsgRangeList) {
        if (!PatchProxy.applyVoidOneRefs(supplementMsgRangeList, this, SupplementMsgRangeBiz.class, "7")) {
            deleteInTxData(supplementMsgRangeList);
        }
    }
}
