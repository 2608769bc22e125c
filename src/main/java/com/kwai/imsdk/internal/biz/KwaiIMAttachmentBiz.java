/*
 * Persists and looks up message attachments in the database for one subBiz, keyed by conversation
 * type, conversation target, message id and attachment type. Instances come from mDispatcher,
 * whose create is the only caller of the private constructor, and mSubBiz ties getDao to the
 * matching database. Writes report success as a boolean. Reads build greenDAO queries and pass
 * them to BaseBiz helpers without catching errors.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.model.attachment.KwaiIMAttachmentDao;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

import im.attachment.ImAttachment;

import log.Logger2;
import log.LogContext;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KwaiIMAttachmentBiz extends BaseBiz<ImAttachment> {

  public static final String TAG = "KwaiIMAttachmentBiz#";

  public static final BizDispatcher<KwaiIMAttachmentBiz> mDispatcher =
      new BizDispatcher<KwaiIMAttachmentBiz>() {
        @Override
        public KwaiIMAttachmentBiz create(String subBiz) {
          return new KwaiIMAttachmentBiz(subBiz);
        }
      };

  public final String mSubBiz;

  private KwaiIMAttachmentBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public static KwaiIMAttachmentBiz get() {
    return get(null);
  }

  public static KwaiIMAttachmentBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  @Override
  public KwaiIMAttachmentDao getDao() {
    return KwaiIMDatabaseManager.get(mSubBiz).getKwaiIMAttachmentDao();
  }

  public boolean updateMessageAttachments(List<ImAttachment> attachments) {
    // The log context is built before the empty check, though only the failure path uses it.
    LogContext logContext = new LogContext(TAG + "updateMessageAttachments");

    // Empty input returns false without touching the database, the same result a failed write
    // gives.
    if (CollectionUtils.isEmpty(attachments)) {
      return false;
    }

    try {
      // Writes the whole list in one transaction, replacing rows with matching keys; true only
      // means no exception was thrown.
      insertOrReplaceInTxData(attachments);
      return true;
    } catch (Exception e) {
      Logger2.error(logContext.format(e));
    }
    return false;
  }

  public List<ImAttachment> getAttachmentsByConditions(
      int conversationType,
      String conversationTarget,
      long fromMessageSeq,
      long toMessageSeq,
      Set<Integer> attachmentTypes) {
    // All four conditions are ANDed and the MessageId bounds are inclusive, so 10..20 also returns
    // seqs 10 and 20, while from greater than to returns nothing.
    QueryBuilder<ImAttachment> queryBuilder =
        getDao()
            .queryBuilder()
            .where(KwaiIMAttachmentDao.Properties.TargetType.eq(conversationType))
            .where(KwaiIMAttachmentDao.Properties.Target.eq(conversationTarget))
            .where(KwaiIMAttachmentDao.Properties.MessageId.ge(fromMessageSeq))
            .where(KwaiIMAttachmentDao.Properties.MessageId.le(toMessageSeq));

    // With no attachment types given, every type matches.
    if (!CollectionUtils.isEmpty(attachmentTypes)) {
      queryBuilder.where(KwaiIMAttachmentDao.Properties.Type.in(attachmentTypes));
    }

    // Results come back in ascending MessageId order.
    queryBuilder.orderAsc(KwaiIMAttachmentDao.Properties.MessageId);

    return queryDataList(queryBuilder);
  }

  public ImAttachment getAttachment(
      int conversationType,
      String conversationTarget,
      long messageSeq,
      int type) {
    // All four keys must match exactly, and forCurrentThread binds the built query to the calling
    // thread.
    return queryData(getDao().queryBuilder()
        .where(KwaiIMAttachmentDao.Properties.TargetType.eq(conversationType))
        .where(KwaiIMAttachmentDao.Properties.Target.eq(conversationTarget))
        .where(KwaiIMAttachmentDao.Properties.MessageId.eq(messageSeq))
        .where(KwaiIMAttachmentDao.Properties.Type.eq(type))
        .build().forCurrentThread());
  }
}
