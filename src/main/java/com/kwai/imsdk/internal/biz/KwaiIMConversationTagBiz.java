/*
 * Stores, reads and deletes conversation tag rows in a greenDAO table, one table per sub-business,
 * where a row is matched by tag, target id and target type. Instances are obtained through
 * mDispatcher, whose create binds each one to a sub-business name, and getDao resolves the DAO for
 * that name on every call. Batch writes go through insertOrReplaceInTxData. Batch deletes build
 * one parameterized where clause that joins a per-row condition with OR. fetchTags groups
 * conversations by target type so it needs only one IN query per type.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.model.tag.KwaiIMConversationTagDao;

import it0.StringJoinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

import conversationtag.KwaiIMConversationTag;

import vf0.Logger;
import vf0.LogContext;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KwaiIMConversationTagBiz extends BaseBiz<KwaiIMConversationTag> {
  public static final String DELETE_CONDITION_SEPARATOR = " OR ";
  public static final String DELETE_CONDITION_FORMAT_STRING = "(%s='%d' AND %s='%s' AND %s=%d)";
  /**
   * Per-row delete clause: the three %s take column names, and each ? is later bound to tag,
   * target id and target type, in that order.
   */
  private static final String DELETE_CONDITION_BIND_FORMAT_STRING = "(%s=? AND %s=? AND %s=?)";
  public static final BizDispatcher<KwaiIMConversationTagBiz> mDispatcher = new BizDispatcher<KwaiIMConversationTagBiz>() {
    @Override
    public KwaiIMConversationTagBiz create(String subBiz) {
      return new KwaiIMConversationTagBiz(subBiz);
    }
  };

  public static final String TAG = "KwaiIMConversationTagBiz#";

  /**
   * Sub-business name handed to the database manager; the no-argument get() passes null here
   * unchanged.
   */
  public final String mSubBiz;

  private KwaiIMConversationTagBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public static KwaiIMConversationTagBiz get() {
    return get(null);
  }

  public static KwaiIMConversationTagBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  @Override
  public KwaiIMConversationTagDao getDao() {
    // Looked up on every call rather than cached, so every query runs against the database for
    // mSubBiz.
    return KwaiIMDatabaseManager.get(mSubBiz).getKwaiIMConversationTagDao();
  }

  @VisibleForTesting
  public boolean deleteConversationTags(@NonNull String targetId, int targetType) {
    try {
      // Removes every tag of one conversation regardless of tag value; false comes back only when
      // the delete throws, and that exception is logged.
      executeDeleteDataWithoutDetachingEntities(
          getDao().queryBuilder()
              .where(KwaiIMConversationTagDao.Properties.TargetType.eq(targetType))
              .where(KwaiIMConversationTagDao.Properties.TargetId.eq(targetId))
              .buildDelete());
      return true;
    } catch (Exception e) {
      Logger.exception(e);
    }

    return false;
  }

  public KwaiIMConversationTag getTag(final String targetId, final int targetType, final int tag) {
    // Tag.in with a single value matches the same rows as an equality test; forCurrentThread ties
    // the built query to the calling thread.
    return queryData(getDao().queryBuilder()
        .where(KwaiIMConversationTagDao.Properties.TargetId.eq(targetId))
        .where(KwaiIMConversationTagDao.Properties.TargetType.eq(targetType))
        .where(KwaiIMConversationTagDao.Properties.Tag.in(tag))
        .build()
        .forCurrentThread());
  }

  public boolean updateConversationTags(List<KwaiIMConversationTag> conversationTagList) {
    LogContext logContext =
        new LogContext(TAG + "updateConversationTags");
    // A null or empty list returns false before touching the database, so false means either
    // nothing to write or a failed write.
    if (CollectionUtils.isEmpty(conversationTagList)) {
      return false;
    }
    try {
      insertOrReplaceInTxData(conversationTagList);
      return true;
    } catch (Exception exception) {
      Logger.error(logContext.withException(exception));
    }
    return false;
  }

  public boolean deleteConversationTags(List<KwaiIMConversationTag> conversationTagList) {
    LogContext logContext =
        new LogContext(TAG + "deleteConversationTags");
    if (CollectionUtils.isEmpty(conversationTagList)) {
      return false;
    }
    try {
      List<String> deleteConditionList = new ArrayList<>();
      List<Object> deleteArgs = new ArrayList<>();
      for (KwaiIMConversationTag conversationTag : conversationTagList) {
        // Null entries add neither a clause nor arguments, which keeps clauses and bound values
        // aligned.
        if (conversationTag == null) {
          continue;
        }
        // Every entry adds the same clause, so the argument order below must match the column
        // order Tag, TargetId, TargetType. For example, two tags give "(c1=? AND c2=? AND c3=?) OR
        // (c1=? AND c2=? AND c3=?)" with six bound values.
        deleteConditionList.add(String.format(Locale.US, DELETE_CONDITION_BIND_FORMAT_STRING,
            KwaiIMConversationTagDao.Properties.Tag.columnName,
            KwaiIMConversationTagDao.Properties.TargetId.columnName,
            KwaiIMConversationTagDao.Properties.TargetType.columnName));
        deleteArgs.add(conversationTag.getTag());
        deleteArgs.add(conversationTag.getTargetId());
        deleteArgs.add(conversationTag.getTargetType());
      }
      String deleteSql = StringJoinUtil
          .joinArray(deleteConditionList.toArray(), DELETE_CONDITION_SEPARATOR);
      // Only placeholders appear in the logged SQL; the tag values themselves are not written to
      // the log.
      Logger.info(logContext.withMessage("delete sql: " + deleteSql));
      // The StringCondition carries deleteArgs so the values are bound rather than spliced into
      // the SQL text.
      deleteByQuery(new WhereCondition.StringCondition(deleteSql, deleteArgs.toArray()));
      return true;
    } catch (Exception exception) {
      Logger.error(logContext.withException(exception));
    }
    return false;
  }

  public final void deleteByQuery(WhereCondition whereCondition, WhereCondition... whereConditions) {
    // Extra conditions passed to where are combined with the first one using AND.
    executeDeleteDataWithoutDetachingEntities(
        getDao().queryBuilder().where(whereCondition, whereConditions).buildDelete());
  }

  public List<KwaiIMConversationTag> fetchTags(List<KwaiConversation> conversationList) {
    List<KwaiIMConversationTag> result = new ArrayList<>();
    //根据targetType分类
    Map<Integer, List<String>> targetTypeMap = new HashMap<>();
    // conversationList must not be null. For example, conversations (type 0, "a"), (type 0, "b")
    // and (type 4, "c") yield {0: [a, b], 4: [c]}, which means two queries. Duplicate targets are
    // kept, but an IN list still returns each row once.
    for (KwaiConversation conversation : conversationList) {
      List<String> targetIdList = targetTypeMap.get(conversation.getTargetType());
      if (targetIdList != null) {
        targetIdList.add(conversation.getTarget());
      } else {
        targetIdList = new ArrayList<>();
        targetIdList.add(conversation.getTarget());
        targetTypeMap.put(conversation.getTargetType(), targetIdList);
      }
    }
    for (Map.Entry<Integer, List<String>> entry : targetTypeMap.entrySet()) {
      try {
        // A failing query for one type is logged and skipped, so the result may hold tags for only
        // some types.
        result.addAll(queryDataList(getDao().queryBuilder()
            .where(KwaiIMConversationTagDao.Properties.TargetType.eq(entry.getKey()))
            .where(KwaiIMConversationTagDao.Properties.TargetId.in(entry.getValue()))));
      } catch (Exception e) {
        Logger.exception(e);
      }
    }
    return result;
  }
}
