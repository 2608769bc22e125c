/*
 * Reads and writes message read-receipt rows for one sub-business, where a row is keyed by target
 * id, target type and seq id. getTargetBuilder narrows the query to a conversation and
 * getUniqueBuilder narrows it further to one seq, and all lookups are built from these two. Writes
 * can tell listeners about the change by posting events on the default EventBus, each tagged with
 * mSubBiz. The time-checked update keeps whichever receipt has the larger server time.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.internal.entity.KwaiReceiptDao;
import com.kwai.imsdk.internal.event.DatabaseChangedEvent;
import com.kwai.imsdk.internal.event.MessageReceiptEvent;
import com.kwai.imsdk.internal.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import vf0.Logger;

public class KwaiMsgReceiptBiz extends BaseBiz<KwaiReceipt> {

  public final String mSubBiz;
  public static final String TAG = "KwaiMsgReceiptBiz";

  public KwaiMsgReceiptBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public static final BizDispatcher<KwaiMsgReceiptBiz> mDispatcher = new BizDispatcher<KwaiMsgReceiptBiz>() {
    @Override
    public KwaiMsgReceiptBiz create(String subBiz) {
      return new KwaiMsgReceiptBiz(subBiz);
    }
  };

  public static KwaiMsgReceiptBiz get() {
    return get(null);
  }

  public static KwaiMsgReceiptBiz get(String subBiz) {

    return mDispatcher.get(subBiz);
  }

  @Override
  public KwaiReceiptDao getDao() {
    return KwaiIMDatabaseManager.get(mSubBiz).getReceiptDao();
  }

  public boolean updateReceiptStatus(KwaiReceipt kwaiReceipt, boolean needNotifyChange) {
    // Success is a positive return from insertOrReplaceData, and notification happens only on
    // success and only when requested.
    boolean result = insertOrReplaceData(kwaiReceipt) > 0;
    if (result && needNotifyChange) {
      // 2: update
      notifyChange(Collections.singletonList(kwaiReceipt), 2);
    }
    return result;
  }

  public @Nullable
  KwaiReceipt getMessageReceiptStatus(String targetId, int targetType, long seqId) {
    // limit(1) keeps the first matching row; no match yields null rather than an empty result.
    List<KwaiReceipt> kwaiReceipts = getUniqueBuilder(targetId, targetType, seqId).limit(1).list();
    return CollectionUtils.isEmpty(kwaiReceipts) ? null : kwaiReceipts.get(0);
  }

  //如果有覆盖，serverTime大的为准
  public KwaiReceipt updateReceiptStatusWithTime(KwaiReceipt kwaiReceipt, boolean needNotifyChange) {
    // Returns whichever receipt wins. For example, with a stored serverTime of 100, an incoming
    // receipt at 100 loses because the test is strictly less-than, so the stored one is returned
    // and nothing is posted. An incoming receipt at 150 is written and returned.
    KwaiReceipt oldReceipt = getMessageReceiptStatus(kwaiReceipt.getTargetId(), kwaiReceipt.getTargetType(),
        kwaiReceipt.getSeqId());
    if (oldReceipt == null || oldReceipt.getServerTime() < kwaiReceipt.getServerTime()) {
      // 如果本地不存在已读时间或者有更新的已读时间，则认为是最新的已读回执
      insertOrReplaceData(kwaiReceipt);
      // MessageReceiptEvent is posted before DatabaseChangedEvent. The operation code depends on
      // whether a row existed before the write.
      if (needNotifyChange) {
        EventBus.getDefault().post(new MessageReceiptEvent(Collections.singletonList(kwaiReceipt)).setSubBiz(mSubBiz));
        // 1: insert, 2: update
        notifyChange(Collections.singletonList(kwaiReceipt),
            oldReceipt == null ? 1 : 2);
      }
      return kwaiReceipt;
    }
    return oldReceipt;
  }

  public @NonNull
  List<KwaiReceipt> getMessageReceiptStatusBySeq(String targetId, int targetType, List<Long> seqIds) {
    // Null or empty input is logged and answered with an immutable empty list, which keeps the
    // @NonNull promise.
    if (CollectionUtils.isEmpty(seqIds)) {
      Logger.warn(TAG, "getMessageReceiptStatusBySeq empty input...");
      return Collections.emptyList();
    }
    // A single seq uses the equality query and several seqs use one IN query; both are scoped to
    // the same conversation.
    if (seqIds.size() == 1) {
      return getReceiptBySingleSeq(targetId, targetType, seqIds.get(0));
    } else {
      return getReceiptByMultiSeq(targetId, targetType, seqIds);
    }
  }

  public final List<KwaiReceipt> getReceiptByMultiSeq(String targetId, int targetType, List<Long> seqIds) {
    return queryDataList(getTargetBuilder(targetId, targetType)
        .where(KwaiReceiptDao.Properties.SeqId.in(seqIds)));
  }

  public final List<KwaiReceipt> getReceiptBySingleSeq(String targetId, int targetType, Long seqId) {
    return queryDataList(getUniqueBuilder(targetId, targetType, seqId));
  }

  public final QueryBuilder<KwaiReceipt> getTargetBuilder(String targetId, int targetType) {
    // Both conditions must hold, since the two are combined with AND.
    return getDao().queryBuilder().where(
        KwaiReceiptDao.Properties.TargetId.eq(targetId),
        KwaiReceiptDao.Properties.TargetType.eq(targetType));
  }

  public final QueryBuilder<KwaiReceipt> getUniqueBuilder(String targetId, int targetType, long seqId) {
    return getTargetBuilder(targetId, targetType)
        .where(KwaiReceiptDao.Properties.SeqId.eq(seqId));
  }


  public final void notifyChange(List<KwaiReceipt> kwaiReceiptList, int dataOperationType) {
    // The table literal and the sub-business database name tell listeners which table in which
    // database changed.
    DatabaseChangedEvent<KwaiReceipt> databaseChangedEvent = new DatabaseChangedEvent<KwaiReceipt>(
        "kwai_receipt",
        KwaiIMDatabaseManager.get(mSubBiz).getDatabaseName());
    databaseChangedEvent.setChangedDataList(dataOperationType,
        kwaiReceiptList);
    databaseChangedEvent.setSubBiz(mSubBiz);
    EventBus.getDefault().post(databaseChangedEvent);
  }
}
