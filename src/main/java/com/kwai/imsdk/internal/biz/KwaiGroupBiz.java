/*
 * Keeps group records (KwaiGroupInfo) for one sub-business in that sub-business's IM database, and
 * turns group-creation responses into these entities. Instances come from a BizDispatcher keyed by
 * the sub-business name. Each DAO, raw query and KwaiGroupDisposer lookup uses the stored mSubBiz.
 * Inserts tell the KwaiGroupDisposer about each changed group before writing. Updates read a row
 * by group id, change fields and write it back. Counting and the active-group search use raw SQL.
 * A non-marker PatchProxy result replaces each method's own work.
 */
package com.kwai.imsdk.internal.biz;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupUtils;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import manager.AccountManager;

import logging.Logger2;
import logging.LogContext;

public class KwaiGroupBiz extends BaseBiz<KwaiGroupInfo> {

  public static final String TAG = "KwaiGroupBiz";

  /**
   * Same words as the subquery aliases written literally into getActionGroupList's SQL; that SQL
   * does not reference these constants.
   */
  public static final String MESSAGE = "message";
  public static final String CONVERSATION = "conversation";

  /**
   * get(subBiz) delegates here, and create builds an instance bound to the given sub-business name
   * whenever the dispatcher asks for one.
   */
  public static final BizDispatcher<KwaiGroupBiz> mDispatcher =
      new BizDispatcher<KwaiGroupBiz>() {
        @Override
        public KwaiGroupBiz create(String subBiz) {
          Object obj = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
          if (obj != PatchProxyResult.class) {
            return (KwaiGroupBiz) obj;
          }
          return new KwaiGroupBiz(subBiz);
        }
      };

  public static KwaiGroupBiz get(String subBiz) {
    Object obj = PatchProxy.applyOneRefs(subBiz, null, KwaiGroupBiz.class, "1");
    if (obj != PatchProxyResult.class) {
      return (KwaiGroupBiz) obj;
    }
    return mDispatcher.get(subBiz);
  }

  /**
   * Mute column value that getActionGroupList requires of each conversation.
   */
  public static final int GROUP_NOT_MUTE = 0;

  /**
   * Fixed at construction; it selects the database for getDao and the raw queries, and the
   * KwaiGroupDisposer to notify.
   */
  public final String mSubBiz;

  public KwaiGroupBiz(String subBiz) {
    this.mSubBiz = subBiz;
  }

  @Override
  public KwaiGroupInfoDao getDao() {
    Object obj = PatchProxy.apply(null, this, KwaiGroupBiz.class, "2");
    if (obj != PatchProxyResult.class) {
      return (KwaiGroupInfoDao) obj;
    }
    return KwaiIMDatabaseManager.get(mSubBiz).getGroupInfoDao();
  }

  public void insertGroupInfo(KwaiGroupInfo kwaiGroupInfo) {
    if (PatchProxy.applyVoidOneRefs(kwaiGroupInfo, this, KwaiGroupBiz.class, "5")) {
      return;
    }
    if (kwaiGroupInfo == null) {
      return;
    }
    try {
      // Listeners hear about the change before the row is written. Both steps share this try, so a
      // failed write is only logged after the notice has gone out.
      KwaiGroupDisposer.getInstanceFor(mSubBiz).notifyGroupInfoChanged(kwaiGroupInfo);

      insertOrReplaceData(kwaiGroupInfo);
    } catch (Throwable e) {
      Logger2.logError(TAG + e);
    }
  }

  public void insertGroupInfoList(List<KwaiGroupInfo> kwaiGroupInfoList) {
    if (PatchProxy.applyVoidOneRefs(kwaiGroupInfoList, this, KwaiGroupBiz.class, "6")) {
      return;
    }
    // Null or empty lists do nothing. Otherwise each group is notified one by one, then all are
    // written in one batch. Unlike insertGroupInfo there is no catch, so a write error reaches the
    // caller.
    if (kwaiGroupInfoList != null && kwaiGroupInfoList.size() != 0) {
      for (KwaiGroupInfo kwaiGroupInfo : kwaiGroupInfoList) {
        KwaiGroupDisposer.getInstanceFor(mSubBiz).notifyGroupInfoChanged(kwaiGroupInfo);
      }
      insertOrReplaceInTxData(kwaiGroupInfoList);
    }
  }

  /**
   * Copies one member's fields onto the group in place, with inviterId turned into a string.
   * Nothing is written to the database.
   */
  public static void updateGroupInfoFromGroupMember(
      KwaiGroupInfo kwaiGroupInfo, final ImGroup.GroupMember member) {
    if (PatchProxy.applyVoidTwoRefs(
        kwaiGroupInfo, member, null, KwaiGroupBiz.class, "8")) {
      return;
    }
    kwaiGroupInfo.setInviterUid(String.valueOf(member.inviterId));
    kwaiGroupInfo.setJoinTime(member.joinTime);
    kwaiGroupInfo.setLastUpdateTime(member.updateTime);
    kwaiGroupInfo.setMemberStatus(member.status);
    kwaiGroupInfo.setNickName(member.nickname);
    kwaiGroupInfo.setRole(member.role);
    kwaiGroupInfo.setAntiDisturbing(member.antiDisturbing);
  }

  public KwaiGroupInfo getGroupInfoFromGroupCreateResponse(
      ImGroup.GroupCreateResponse groupCreateResponse) {
    Object obj =
        PatchProxy.applyOneRefs(groupCreateResponse, this, KwaiGroupBiz.class, "7");
    if (obj != PatchProxyResult.class) {
      return (KwaiGroupInfo) obj;
    }
    // The result exists only in memory; callers must store it themselves, for example with
    // insertGroupInfo.
    KwaiGroupInfo kwaiGroupInfo = GroupUtils.transformGroupInfo(groupCreateResponse.groupInfo);

    ImGroup.GroupMember[] groupMembers = groupCreateResponse.members;

    if (groupMembers != null && groupMembers.length > 0) {
      // Members are matched to the signed-in user by comparing uid, as a string, with
      // AccountManager's current user id. If none matches, the fields from transformGroupInfo stay
      // unchanged; if several match, the last one wins.
      for (ImGroup.GroupMember await : groupMembers) {
        if (AccountManager.getCurrentUserIdString().equals(String.valueOf(await.user.uid))) {
          updateGroupInfoFromGroupMember(kwaiGroupInfo, await);
        }
      }
    }
    return kwaiGroupInfo;
  }

  public List<KwaiGroupMember> getGroupMembersFromGroupCreateResponse(
      String groupId, ImGroup.GroupMember[] groupMembers) {
    Object obj =
        PatchProxy.applyTwoRefs(
            groupId, groupMembers, this, KwaiGroupBiz.class, "9");
    if (obj != PatchProxyResult.class) {
      return (List<KwaiGroupMember>) obj;
    }
    // Returns null, not an empty list, for an empty group id or no members. Otherwise it returns
    // one KwaiGroupMember per array entry, in array order.
    if (TextUtils.isEmpty(groupId) || groupMembers == null || groupMembers.length == 0) {
      return null;
    }
    List<KwaiGroupMember> result = new ArrayList<>();
    for (ImGroup.GroupMember groupMember : groupMembers) {
      result.add(GroupUtils.transformGroupMember(groupId, groupMember));
    }
    return result;
  }


  public KwaiGroupInfo getGroupInfoById(String groupId) {
    Object obj =
        PatchProxy.applyOneRefs(groupId, this, KwaiGroupBiz.class, "17");
    if (obj != PatchProxyResult.class) {
      return (KwaiGroupInfo) obj;
    }
    // No try here, so query errors reach the caller.
    return queryData(
        getDao().queryBuilder().where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId)));
  }

  public void deleteAllGroupInfo() {
    if (PatchProxy.applyVoid(null, this, KwaiGroupBiz.class, "16")) {
      return;
    }
    try {
      // Removes every group row in this sub-business's table; failures are only logged.
      deleteAllData();
    } catch (Throwable e) {
      Logger2.logError(TAG + e);
    }
  }

  public void updateKwaiGroupInfo(KwaiGroupInfo kwaiGroupInfo) {
    if (PatchProxy.applyVoidOneRefs(kwaiGroupInfo, this, KwaiGroupBiz.class, "18")) {
      return;
    }
    // No catch; the entity is written back as given.
    updateData(kwaiGroupInfo);
  }

  public void deleteGroupInfo(String groupId) {
    if (PatchProxy.applyVoidOneRefs(groupId, this, KwaiGroupBiz.class, "15")) {
      return;
    }
    try {
      KwaiGroupInfo kwaiGroupInfo =
          queryData(
              getDao()
                  .queryBuilder()
                  .where(KwaiGroupInfoDao.Properties.GroupId.eq(TextUtils.emptyIfNull(groupId)))
                  .limit(1));
      if (kwaiGroupInfo != null) {
        deleteData(kwaiGroupInfo);
      }
    } catch (Throwable e) {
      Logger2.logError(TAG + e);
    }
  }

  /**
   * 获取所有群总数
   *
   * @return int
   */
  public int getAllGroupsCount() {
    Object obj = PatchProxy.apply(null, this, KwaiGroupBiz.class, "11");
    if (obj != PatchProxyResult.class) {
      return ((Number) obj).intValue();
    }

    LogContext logContext = new LogContext("KwaiGroupBiz#getAllGroupsCount");
    // COUNT over the group id column skips rows whose group id is NULL, so the result can be lower
    // than the number of rows. Any exception is logged and yields 0.
    String sql = "SELECT COUNT(" + KwaiGroupInfoDao.Properties.GroupId.columnName + ")" +
        " FROM kwai_group_info";
    Logger2.logInfo(logContext.withMessage("sql " + sql));

    try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz)
        .rawQuery(sql, new String[]{}, "kwai_group_info", "retrieve")) {
      // An aggregate without GROUP BY yields exactly one row, read from column 0.
      cursor.moveToFirst();
      int groupCount = cursor.getInt(0);
      Logger2.logInfo(logContext.withMessage("groupCount: " + groupCount));
      return groupCount;
    } catch (Exception e) {
      Logger2.logException(logContext.withError(e), e);
    }

    return 0;
  }

  /**
   * 查询当前用户发过消息、未静音且有效的群
   *
   * @return 群的列表
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public List<KwaiGroupInfo> getActionGroupList(
      @NonNull List<Integer> groupCategoryList, int maxMemberCount, int limit) {
    if (PatchProxy.isSupport(KwaiGroupBiz.class)) {
      Object obj =
          PatchProxy.applyThreeRefs(
              groupCategoryList, Integer.valueOf(maxMemberCount), Integer.valueOf(limit), this, KwaiGroupBiz.class, "13");
      if (obj != PatchProxyResult.class) {
        return (List<KwaiGroupInfo>) obj;
      }
    }

    // The query joins three sources: unmuted conversations in the chosen categories,
    // kwai_group_info, and a subquery of targets of type 4 that the current user has sent messages
    // to, grouped by target with each target's latest sent time. A group is kept only if its id
    // equals the conversation target, and that target appears in the message subquery. Its member
    // count must also be at most maxMemberCount, and its status column must equal 1. At most limit
    // rows come back.
    List<KwaiGroupInfo> groupList = new ArrayList<>();
    // 只选出归属于Category列表中的会话，且群的静音状态为不静音的会话
    final String muteColumnName = KwaiConversationDao.Properties.Mute.columnName;
    final String activeGroupQueryString = getActiveGroupQueryString(groupCategoryList);
    final String messageTarget = KwaiMsgDao.Properties.Target.columnName;
    final String messageTime = KwaiMsgDao.Properties.SentTime.columnName;

    // Example: with categories [0, 1], maxMemberCount 500 and limit 20, the conversation subquery
    // ends in "IN ( 0,1) )" and the outer query ends in "<= 500 AND <status> = 1 AND
    // conversation.target = message.<target> LIMIT 20".
    final String sql = new StringBuilder()
            .append("SELECT kwai_group_info.*")
            .append(" FROM")
            .append(" (SELECT * FROM kwai_conversation WHERE ").append(muteColumnName).append(" = ").append(GROUP_NOT_MUTE).append(activeGroupQueryString).append(") AS conversation")
            .append(" , ").append("kwai_group_info")
            .append(" , (SELECT ").append(messageTarget).append(", max(")
            .append(messageTime)
            .append(")  FROM ").append("kwai_message").append(" WHERE ").append(KwaiMsgDao.Properties.TargetType.columnName)
            .append(" = ").append(4)
            .append(" AND ").append(KwaiMsgDao.Properties.Sender.columnName).append(" = ") .append(AccountManager.getCurrentUserId())
            .append(" GROUP BY ").append(KwaiMsgDao.Properties.Target.columnName)
            .append(" ORDER BY ").append(messageTime).append(" DESC) AS message")
            .append(" WHERE ").append(KwaiGroupInfoDao.Properties.GroupId.columnName).append(" = conversation.target")
            .append(" AND ").append(KwaiGroupInfoDao.Properties.MemberCount.columnName).append(" <= ").append(maxMemberCount)
            .append(" AND ").append(KwaiGroupInfoDao.Properties.GroupStatus.columnName).append(" = ").append(1)
            .append(" AND conversation.target = message.").append(messageTarget)
            .append(" LIMIT ").append(limit)
            .toString();

    try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz)
            .rawQuery(sql, null, "kwai_group_info", "retrieve")) {
      while (cursor.moveToNext()) {
        // Only kwai_group_info.* is selected, so the entity's columns start at index 0 of each
        // row.
        KwaiGroupInfo info = getDao().readEntity(cursor, 0);
        groupList.add(info);
      }
    } catch (Exception e) {
      Logger2.logTaggedError(TAG, "getActionGroupList", e);
      // Any failure discards the rows read so far and returns an empty list.
      return Collections.emptyList();
    }

    return groupList;
  }

  public final String getActiveGroupQueryString(List<Integer> groupCategoryList) {
    Object obj =
        PatchProxy.applyOneRefs( groupCategoryList, this, KwaiGroupBiz.class, "14");
    if (obj != PatchProxyResult.class) {
      return (String) obj;
    }
    // Builds the category filter placed inside the conversation subquery. Listed categories become
    // an IN clause joined with commas; for example, [2, 5] gives " AND
    // (kwai_conversation.<category> IN ( 2,5) )". A null or empty list instead keeps every
    // conversation whose category is 0 or more.
    if (!CollectionUtils.isEmpty(groupCategoryList)) {
      return " AND (kwai_conversation."
              + KwaiConversationDao.Properties.Category.columnName
              + " IN ( " + android.text.TextUtils.join(",", groupCategoryList) + ") )";
    } else {
      return " AND kwai_conversation."
              + KwaiConversationDao.Properties.Category.columnName + " >= 0";
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void updateGroupInvitePermissionInfo(@NonNull String groupId, int invitePermission) {
    if (PatchProxy.isSupport(KwaiGroupBiz.class) && PatchProxy.applyVoidTwoRefs(groupId, Integer.valueOf(invitePermission), this, KwaiGroupBiz.class, "10")) {
      return;
    }
    try {
      // Read-modify-write of the first matching row. If no row exists nothing is created, and
      // errors are only logged.
      KwaiGroupInfo kwaiGroupInfo =
          queryData(
              getDao()
                  .queryBuilder()
                  .where(KwaiGroupInfoDao.Properties.GroupId.eq(TextUtils.emptyIfNull(groupId)))
                  .limit(1));

      if (kwaiGroupInfo != null) {
        kwaiGroupInfo.setInvitePermission(invitePermission);
        updateData(kwaiGroupInfo);
      }
    } catch (Throwable e) {
      Logger2.logThrowable(e);
    }
  }

  public void updateMuteGroupInfo(@NonNull String groupId, boolean isMuteAll, List<String> list) {
    if (PatchProxy.isSupport(KwaiGroupBiz.class) && PatchProxy.applyVoidThreeRefs(groupId, Boolean.valueOf(isMuteAll), list, this, KwaiGroupBiz.class, "3")) {
      return;
    }
    try {
      KwaiGroupInfo kwaiGroupInfo = queryData(getDao()
              .queryBuilder()
              .where(KwaiGroupInfoDao.Properties.GroupId.eq(groupId))
              .limit(1));
      if (kwaiGroupInfo != null) {
        kwaiGroupInfo.setIsMuteAll(isMuteAll);
        // When everyone is muted, the list is stored as the users still allowed to talk; otherwise
        // it is stored as the users kept silent. Only the field for the chosen mode is replaced,
        // and a null list becomes an empty one.
        if (isMuteAll) {
          kwaiGroupInfo.setCanTalkUsers(list != null ? list : Collections.emptyList());
        } else {
          kwaiGroupInfo.setKeepSilenceUsers(list != null ? list : Collections.emptyList());
        }
        updateData(kwaiGroupInfo);
      }
    } catch (Throwable e) {
      Logger2.logThrowable(e);
    }
  }

  public List<KwaiGroupInfo> queryGroupListByIds(List<String> ids) {
    Object obj = PatchProxy.applyOneRefs(ids, this, KwaiGroupBiz.class, "4");
    if (obj != PatchProxyResult.class) {
      return (List<KwaiGroupInfo>) obj;
    }
    try {
      // Rows with a null group id are excluded, and results are ordered newest LastUpdateTime
      // first; errors give an empty list.
      return queryDataList(
          getDao()
              .queryBuilder()
              .where(KwaiGroupInfoDao.Properties.GroupId.isNotNull(), KwaiGroupInfoDao.Properties.GroupId.in(ids))
              .orderDesc(KwaiGroupInfoDao.Properties.LastUpdateTime));
    } catch (Exception e) {
      Logger2.logTaggedError(TAG, "queryGroupListByIds", e);
      return Collections.emptyList();
    }
  }

  public List<KwaiGroupInfo> getAllGroupInfoList() {
    Object obj = PatchProxy.apply(null, this, KwaiGroupBiz.class, "20");
    if (obj != PatchProxyResult.class) {
      return (List<KwaiGroupInfo>) obj;
    }
    // Returns every row that has a group id, in DAO order; there is no catch.
    return queryDataList(getDao().queryBuilder()
            .where(KwaiGroupInfoDao.Properties.GroupId.isNotNull()));
  }

  public List<KwaiGroupInfo> getGroupInfoList(List<String> ids) {
    Object obj = PatchProxy.applyOneRefs(ids, this, KwaiGroupBiz.class, "19");
    if (obj != PatchProxyResult.class) {
      return (List<KwaiGroupInfo>) obj;
    }
    // Unlike queryGroupListByIds there is no null filter, no ordering and no catch.
    return queryDataList(getDao().queryBuilder()
            .where(KwaiGroupInfoDao.Properties.GroupId.in(ids)));
  }

  @WorkerThread
  public boolean isPublicGroup(String groupId, int groupType) {
    if (PatchProxy.isSupport(KwaiGroupBiz.class)) {
      Object obj =
          PatchProxy.applyTwoRefs(groupId, Integer.valueOf(groupType), this, KwaiGroupBiz.class, "12");
      if (obj != PatchProxyResult.class) {
        return ((Boolean) obj).booleanValue();
      }
    }
    // Any groupType other than 4 returns false without a query.
    boolean isExpectedGroupType = groupType == 4;
    if (!isExpectedGroupType) {
      return false;
    }
    // Also needs a stored row with this group id and the client's own app id, and that row's
    // stored group type must be 4. With no such row the answer is false.
    final List<KwaiGroupInfo> kwaiGroupInfoList =
        queryDataList(
            getDao()
                .queryBuilder()
                .where(
                    KwaiGroupInfoDao.Properties.GroupId.eq(groupId),
                    KwaiGroupInfoDao.Properties.AppId.eq(
                        KwaiSignalManager.getInstance().getClientAppInfo().getAppId()))
                .limit(1));
    return !CollectionUtils.isEmpty(kwaiGroupInfoList)
        && kwaiGroupInfoList.get(0).getGroupType() == 4;
  }
}
