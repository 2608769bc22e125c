/*
 * Stores and reads group member rows in the database for one subBiz. It builds greenDAO queries
 * keyed on group id and user id and hands them to BaseBiz helpers. Instances come from
 * mDispatcher, whose create is the only caller of the private constructor, and each keeps its
 * subBiz so getDao and KwaiGroupDisposer reach the same account's data. The insert methods notify
 * KwaiGroupDisposer before writing, while updates, deletes and reads go straight to the DAO. Some
 * readers catch failures and return an empty list or null; others let exceptions reach the caller.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupUtils;
import com.velbeno.utility.TextUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import manager.AccountManager;

import log.Logger2;

public class KwaiGroupMemberBiz extends BaseBiz<KwaiGroupMember> {

  public static final String TAG = "KwaiGroupMemberBiz";

  /**
   * Factory whose create builds an instance for a subBiz name; both getInstance overloads go
   * through its get.
   */
  public static final BizDispatcher<KwaiGroupMemberBiz> mDispatcher =
      new BizDispatcher<KwaiGroupMemberBiz>() {
        @Override
        public KwaiGroupMemberBiz create(String subBiz) {
          return new KwaiGroupMemberBiz(subBiz);
        }
      };

  public final String mSubBiz;

  private KwaiGroupMemberBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public static final KwaiGroupMemberBiz getInstance() {
    return getInstance(null);
  }

  public static final KwaiGroupMemberBiz getInstance(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  @Override
  public AbstractDao<KwaiGroupMember, ?> getDao() {
    // The DAO is looked up on every call rather than cached, so each operation uses whatever
    // KwaiIMDatabaseManager returns for mSubBiz at that moment.
    return KwaiIMDatabaseManager.get(mSubBiz).getGroupMemberDao();
  }

  public void deleteAllGroupMembers() {
    try {
      // Failures are logged and swallowed, so callers cannot tell whether the table was actually
      // cleared.
      deleteAllData();
    } catch (Throwable e) {
      Logger2.error(TAG + e);
    }
  }

  public void deleteGroupMembers(final String targetId) {
    try {
      // Loads every member of the group first, then deletes those entities in one transaction;
      // deleteGroupMemberByGroupId instead runs a delete query without loading rows.
      QueryBuilder<KwaiGroupMember> queryBuilder =
          getDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.eq(targetId));
      List<KwaiGroupMember> seeList = queryDataList(queryBuilder);
      deleteInTxData(seeList);
    } catch (Throwable e) {
      Logger2.error(TAG + e);
    }
  }

  @WorkerThread
  public List<KwaiGroupMember> getUserGroupMemberList(String targetId) {
    // greenDAO ANDs both conditions, so only rows for the signed-in account in group targetId come
    // back; nothing is caught here.
    QueryBuilder<KwaiGroupMember> queryBuilder =
        getDao()
            .queryBuilder()
            .where(
                KwaiGroupMemberDao.Properties.GroupId.eq(targetId),
                KwaiGroupMemberDao.Properties.UserId.eq(AccountManager.getCurrentUserId()));
    return queryDataList(queryBuilder);
  }

  /**
   * 保存群成员信息
   */
  public void insertGroupMemberList(List<KwaiGroupMember> members) {
    // Empty input returns early, so no change notice is sent for it.
    if (CollectionUtils.isEmpty(members)) {
      return;
    }
    // Listeners are told before the rows are written, so if the notification throws, nothing is
    // stored.
    KwaiGroupDisposer.getInstanceFor(mSubBiz).notifyGroupMemberChanged(members);
    insertOrReplaceInTxData(members);
  }

  public void insertGroupMember(@NonNull KwaiGroupMember member) {
    // member is not null-checked, and as with the list version the notice precedes the write.
    KwaiGroupDisposer.getInstanceFor(mSubBiz)
        .notifyGroupMemberChanged(Collections.singletonList(member));

    insertOrReplaceData(member);
  }

  public void updateGroupMemberList(List<KwaiGroupMember> member) {
    // Unlike the insert paths, updates send no change notice to KwaiGroupDisposer.
    updateInTxData(member);
  }

  public void updateGroupMember(KwaiGroupMember member) {
    updateData(member);
  }

  public List<KwaiGroupMember> getGroupMemberListByUidList(
      String groupId, List<String> userIdList) {
    // No catch here: a database error reaches the caller, unlike in getMemberListByGroupId.
    return queryDataList(
        getDao()
            .queryBuilder()
            .where(
                KwaiGroupMemberDao.Properties.GroupId.eq(groupId),
                KwaiGroupMemberDao.Properties.UserId.in(userIdList)));
  }

  public List<KwaiGroupMember> fetchLocalGroupMembers(
      String groupId, @NonNull List<String> userIdList, int status, int role) {
    try {
      QueryBuilder<KwaiGroupMember> queryBuilder = getDao().queryBuilder();
      // Each later where call adds an AND condition, so the optional filters below narrow this
      // group query step by step.
      queryBuilder.where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId));

      // An empty userIdList adds no user filter; if status and role are also rejected, the call
      // returns the whole group.
      if (!CollectionUtils.isEmpty(userIdList)) {
        queryBuilder.where(KwaiGroupMemberDao.Properties.UserId.in(userIdList));
      }

      // status and role filter only when GroupUtils accepts them; otherwise that column is not
      // checked at all.
      if (GroupUtils.isValidStatus(status)) {
        queryBuilder.where(KwaiGroupMemberDao.Properties.Status.eq(status));
      }

      if (GroupUtils.isValidRole(role)) {
        queryBuilder.where(KwaiGroupMemberDao.Properties.Role.eq(role));
      }

      Query<KwaiGroupMember> query = queryBuilder.build();
      // forCurrentThread gives a query instance for the calling thread, and any exception becomes
      // an empty list.
      return queryDataList(query.forCurrentThread());
    } catch (Exception e) {
      Logger2.error(e.getMessage());
      return Collections.emptyList();
    }
  }

  /**
   * 根据群组id获取群成员列表
   *
   * @param groupId 群组Id
   * @return 该群的所有群成员列表
   */
  public List<KwaiGroupMember> getMemberListByGroupId(@NonNull String groupId) {
    try {
      return queryDataList(
          getDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId)));
    } catch (Exception e) {
      Logger2.error(TAG, "getMemberListByGroupId", e);
      return Collections.emptyList();
    }
  }

  /**
   * 根据群组id列表批量获取群成员列表
   *
   * @param groupIdList 群组id列表
   * @return 这些群的所有群成员列表
   */
  public List<KwaiGroupMember> getMemberListByGroupIdList(@NonNull List<String> groupIdList) {
    // Members of all listed groups come back from a single IN query, and failures are not caught.
    return queryDataList(
        getDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.in(groupIdList)));
  }

  /**
   * 获取数据库中全部群成员的数量
   */
  public long getAllMemberCount() {
    // Counts rows across every group in this subBiz's database, not just one group.
    return queryDataCount();
  }

  public void deleteGroupMemberByGroupId(String megGroupId) {
    QueryBuilder<KwaiGroupMember> queryBuilder =
        getDao().queryBuilder().where(KwaiGroupMemberDao.Properties.GroupId.eq(megGroupId));

    // Deletes by query without loading the rows first; exceptions propagate to the caller.
    executeDeleteDataWithoutDetachingEntities(queryBuilder.buildDelete());
  }

  /**
   * 更新成员禁言时间戳
   */
  public void updateMuteGroupMemberInfo(
      @NonNull String groupId, @NonNull String userId, boolean isMute, long silenceDeadline) {
    try {
      // limit(1) takes a single matching row, and both ids pass through TextUtils.e before
      // comparison.
      KwaiGroupMember groupMember =
          queryData(
              getDao()
                  .queryBuilder()
                  .where(
                      KwaiGroupMemberDao.Properties.GroupId.eq(TextUtils.e(groupId)),
                      KwaiGroupMemberDao.Properties.UserId.eq(TextUtils.e(userId)))
                  .limit(1));
      // With no matching row nothing is written; a missing member is not inserted.
      if (groupMember != null) {
        // When unmuting, silenceDeadline is ignored and 0 is stored; for example, isMute=false
        // with 5000 still saves 0.
        if (isMute) {
          groupMember.setSilenceDeadline(silenceDeadline);
        } else {
          groupMember.setSilenceDeadline(0L);
        }
        updateData(groupMember);
      }
    } catch (Throwable e) {
      Logger2.error(e);
    }
  }

  public KwaiGroupMember getGroupMemberByTargetId(String groupId, String userId) {
    try {
      // Any exception is logged and turned into null, so a null result may also come from a
      // failure.
      return queryData(
          getDao()
              .queryBuilder()
              .where(
                  KwaiGroupMemberDao.Properties.GroupId.eq(groupId),
                  KwaiGroupMemberDao.Properties.UserId.eq(userId))
              .build()
              .forCurrentThread());
    } catch (Exception e) {
      Logger2.error(TAG, "getGroupMemberByTargetId failed", e);
      return null;
    }
  }
}
