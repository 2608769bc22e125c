/*
 * Per-account facade for group chat operations. Each public method builds an RxJava chain that
 * calls the server, either through GroupClient directly or through the KwaiGroupObservables for
 * the same imId. Changes the server accepts are mirrored into the local group and member tables
 * via KwaiGroupBiz and KwaiGroupMemberBiz, and the outcome goes to a callback on the MAIN
 * scheduler. Direct GroupClient calls pass through callWithTimeout, which adds a 10 second timeout
 * and drops any result failing Utils.validProtoResult after reporting it to the same callback's
 * onError; local writes in doOnNext therefore only see accepted results. Sync and fetch paths also
 * time themselves and report cost or error to the StatisticsManager for imId, and interceptors set
 * here are stored and forwarded to the matching KwaiGroupObservables.
 */
package com.kwai.imsdk.group;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;

import imgroup.GroupCreateOptions;
import imgroup.GroupInfoInterceptor;
import imgroup.GroupJoinRequestInfo;
import imgroup.GroupMemberInterceptor;
import groupapi.KwaiGroupApi;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.FunctionOperationObservable;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupMemberBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupOffsetUtils;
import com.kwai.imsdk.internal.util.GroupUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import manager.AccountManager;

import stats.StatUtils;

import imcallback.ConversationListCallback;

import log.Logger2;

import thread.ThreadUtils2;

/**
 * Instance state is only the imId and the two interceptors, so one disposer can serve many
 * concurrent requests for its account.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class KwaiGroupDisposer extends FunctionOperationObservable implements KwaiGroupApi {
    public static final String TAG = "KwaiGroupDisposer";
    /**
     * Factory handed to BizDispatcher; getInstanceFor and getDefaultInstance obtain instances
     * through DISPATCHER.get, and this create method builds a new disposer bound to the given
     * imId.
     */
    public static final BizDispatcher<KwaiGroupDisposer> DISPATCHER = new BizDispatcher<KwaiGroupDisposer>() {
        @Override
        public KwaiGroupDisposer create(String imId) {
            return new KwaiGroupDisposer(imId);
        }
    };
    /**
     * Account key passed to every GroupClient, KwaiGroupObservables, biz and statistics lookup, so
     * all work done by one instance stays within that account's data.
     */
    public final String imId;

    /**
     * Passes a null imId to getInstanceFor; which account that selects is left to BizDispatcher.
     */
    public static KwaiGroupDisposer getDefaultInstance() {
        return getInstanceFor(null);
    }

    public static KwaiGroupDisposer getInstanceFor(String imId) {
        return DISPATCHER.get(imId);
    }

    /**
     * Set only through the two set...Interceptor methods and read by notifyGroupInfoChanged and
     * notifyGroupMemberChanged; null means no interception.
     */
    public GroupInfoInterceptor groupInfoInterceptor;
    public GroupMemberInterceptor groupMemberInterceptor;

    public KwaiGroupDisposer(String imId) {
        this.imId = imId;
    }

    /**
     * 群聊
     */
    @Override
    public void createGroupWithUids(List<String> uids, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        // Convenience overload that creates the group with an empty name rather than a null one.
        createGroupWithUids(uids, "", callback);
    }

    /**
     * Each CheckResult suppression marks a subscribe whose Disposable is dropped, so the caller
     * cannot cancel the chain; it runs until it succeeds or fails and then calls back.
     */
    @SuppressLint("CheckResult")
    @Override
    public void createGroupWithUids(List<String> uids, String groupName,
                                    KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        // Creation is done by KwaiGroupObservables; this chain only moves the result to MAIN and
        // routes success and failure to the same callback.
        KwaiGroupObservables.getByBiz(imId).createGroup(uids, groupName)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(groupCreateResponse -> notifyGroupCreated(callback, groupCreateResponse),
                        buildErrorConsumer(callback));
    }

    /**
     * Static helper shaped for the subscribe lambda; it declares throws Exception to match
     * RxJava's Consumer.accept, and a null callback silently drops the response.
     */
    public static void notifyGroupCreated(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                          KwaiGroupCreateResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void createGroupWithUids(List<String> uids, String groupName, String iconUri,
                                    GroupLocation location, String description, int maxMemberCount,
                                    String extra, List<GroupLabel> labels,
                                    KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        KwaiGroupObservables.getByBiz(imId).createGroupWithLabels(uids, null, groupName, iconUri, location, description,
                maxMemberCount, extra, labels)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(groupInfo -> notifyGroupCreatedWithInfo(callback, groupInfo),
                        buildErrorConsumer(callback));
    }

    public static void notifyGroupCreatedWithInfo(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                                  KwaiGroupCreateResponse groupInfo) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupInfo);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void createGroupWithUids(List<String> uids, String groupName, String iconUri, String sourceId,
                                    GroupLocation location, String category, int maxMemberCount, String extra,
                                    List<GroupLabel> labels, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        KwaiGroupObservables.getByBiz(imId).createGroupWithLabels(uids, groupName, iconUri, sourceId, location,
                category,
                maxMemberCount, extra, labels)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(groupInfo -> notifyGroupCreatedWithLabels(callback, groupInfo), buildErrorConsumer(callback));
    }

    /**
     * Creation driven by one GroupCreateOptions object instead of positional arguments; the
     * response reaches the callback unchanged on MAIN.
     */
    @SuppressLint("CheckResult")
    public void createGroupWithInterceptor(
            @NonNull List<String> uids, GroupCreateOptions groupCreateOptions,
            KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        KwaiGroupObservables.getByBiz(imId).createGroupByRequest(uids, groupCreateOptions)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(groupInfo -> notifyGroupCreatedWithOptions(callback, groupInfo), buildErrorConsumer(callback));
    }

    public static void notifyGroupCreatedWithOptions(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                                     KwaiGroupCreateResponse groupInfo) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupInfo);
        }
    }

    public static void notifyGroupCreatedWithLabels(KwaiValueCallback<KwaiGroupCreateResponse> callback,
                                                    KwaiGroupCreateResponse groupInfo) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupInfo);
        }
    }

    /**
     * 同步用户的群列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void syncUserGroup(KwaiCallback callback) {
        // The public entry marks the sync as async for statistics only; the flag does not change
        // what is fetched.
        syncUserGroupInternal(callback, true);
    }

    /**
     * Called from doOnComplete, so it fires only after syncUserGroups finished without error;
     * elapsed time is measured from startTimeMs.
     */
    private void reportSyncSuccess(boolean isAsync, long startTimeMs) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupSyncAsync(isAsync, startTimeMs);
    }

    private void reportSyncFailure(boolean isAsync, Throwable throwable) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupSyncErrorAsync(isAsync, throwable);
    }

    /**
     * The ImInternalResult is ignored; receiving any value is enough to log and then call
     * onSuccess.
     */
    public static void completeSyncUserGroup(KwaiCallback callback, ImInternalResult result) throws Exception {
        Logger2.info(TAG, "syncUserGroup end");
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * isAsync feeds only the two statistics reports; syncUserGroups is always called with true
     * here.
     */
    @SuppressLint("CheckResult")
    public void syncUserGroupInternal(KwaiCallback callback, boolean isAsync) {
        // Taken when the method is called, not when the stream starts, so the reported duration
        // includes any delay before the request begins.
        long startTimeMs = StatUtils.elapsedRealtime();
        // doOnError and doOnComplete sit after observeOn, so both reports run on MAIN: the failure
        // report before the error consumer, the success report after completeSyncUserGroup has
        // handled the value.
        KwaiGroupObservables.getByBiz(imId)
                .syncUserGroups(true)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(throwable -> reportSyncFailure(isAsync, throwable))
                .doOnComplete(() -> reportSyncSuccess(isAsync, startTimeMs))
                .subscribe(result -> completeSyncUserGroup(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Reads only the local tables and makes no server request, so the list reflects whatever the
     * last sync stored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getDBGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        // The DB read and the per-group member queries both run on the IM scheduler; only the
        // callback moves to MAIN.
        Observable.fromCallable(this::loadAllGroupInfos)
                .flatMap(this::buildGroupGeneralInfos)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(generalInfos -> notifyGroupGeneralInfos(callback, generalInfos), buildErrorConsumer(callback));
    }

    /**
     * Returns a raw List, so the element cast happens in buildGroupGeneralInfos.
     */
    private List loadAllGroupInfos() throws Exception {
        return KwaiGroupBiz.get(imId).getAllGroupInfoList();
    }

    /**
     * Wraps each stored group in a KwaiGroupGeneralInfo and attaches its members, one member query
     * per group. Null rows are skipped, and a null or empty input yields an empty list, not an
     * error. Example: three stored groups cost three member queries and give a three-element list.
     */
    private ObservableSource<List<KwaiGroupGeneralInfo>> buildGroupGeneralInfos(List groupInfos) throws Exception {
        List<KwaiGroupGeneralInfo> generalInfos = new ArrayList<>();
        if (groupInfos != null && groupInfos.size() > 0) {
            for (Object groupInfo : groupInfos) {
                if (groupInfo == null) {
                    continue;
                }
                KwaiGroupInfo info = (KwaiGroupInfo) groupInfo;
                KwaiGroupGeneralInfo generalInfo = new KwaiGroupGeneralInfo(info);
                generalInfo.setGroupMembers(KwaiGroupMemberBiz.getInstance(imId).getMemberListByGroupId(info.getGroupId()));
                generalInfos.add(generalInfo);
            }
        }
        // Returned as an ObservableSource so the method plugs straight into flatMap.
        return Observable.just(generalInfos);
    }

    public static void notifyGroupGeneralInfos(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback,
                                               List<KwaiGroupGeneralInfo> generalInfos) throws Exception {
        if (callback != null) {
            callback.onSuccess(generalInfos);
        }
    }

    /**
     * 10 * 1000 = 10000 ms; used as the timeout for every server call in this class, not only the
     * group sync.
     */
    private static final int SYNC_USER_GROUP_TIMEOUT = 10 * 1000;

    @SuppressLint("CheckResult")
    @Override
    public void getUserGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        // The public path never forces a server sync; getUserGroupListInternal with true is the
        // way to force one.
        getUserGroupListInternal(false, callback);
    }

    public void getUserGroupListInternal(boolean forceSync, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        // The timeout sits before flatMap, so it limits the wait for the server response rather
        // than the saving and reloading that follow.
        Observable.fromCallable(() -> requestUserGroupList(forceSync))
                .timeout(SYNC_USER_GROUP_TIMEOUT, TimeUnit.MILLISECONDS)
                .flatMap(this::saveUserGroupList)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(generalInfos -> notifyUserGroupList(callback, generalInfos), buildErrorConsumer(callback));
    }

    /**
     * Unlike the callWithTimeout paths, this result is not filtered, so saveUserGroupList also
     * receives failed results.
     */
    private ImInternalResult requestUserGroupList(boolean forceSync) throws Exception {
        return GroupClient.get(imId).getUserGroupList(forceSync);
    }

    /**
     * On a valid response, stores the server's groups, members and sync offset, then always
     * rebuilds the list from the local table. A failed or empty response therefore still yields
     * the cached groups instead of an error.
     */
    private ObservableSource<List<KwaiGroupGeneralInfo>> saveUserGroupList(ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result) && result.getResponse() != null) {
            List<KwaiGroupGeneralInfo> generalInfos =
                    GroupUtils.transformKwaiGroupGeneralInfo(
                            ((ImGroup.UserGroupListResponse) result.getResponse()).userGroupInfo);

            // Splits each general info into its group row and its member rows so each table is
            // written with one batch call; null entries and null parts are skipped.
            List<KwaiGroupInfo> groupInfos = new ArrayList<>();
            List<KwaiGroupMember> groupMembers = new ArrayList<>();

            for (KwaiGroupGeneralInfo generalInfo : generalInfos) {
                if (generalInfo == null) {
                    continue;
                }
                KwaiGroupInfo info = generalInfo.getGroupInfo();
                if (info != null) {
                    groupInfos.add(info);
                }
                List<KwaiGroupMember> members = generalInfo.getGroupMembers();
                if (members != null) {
                    groupMembers.addAll(members);
                }
            }
            // Persistence errors are logged and swallowed, so the callback still gets whatever the
            // table holds afterwards. If an insert throws, the later steps in this block,
            // including saving the offset, do not run.
            try {
                KwaiGroupBiz.get(imId).insertGroupInfoList(groupInfos);
                KwaiGroupMemberBiz.getInstance(imId).insertGroupMemberList(groupMembers);
                // Saved only after both inserts returned, so a failed insert does not advance the
                // stored sync position.
                GroupOffsetUtils.setGroupInfoListOffset(imId,
                        ((ImGroup.UserGroupListResponse) result.getResponse()).syncCookie.syncOffset);
            } catch (Throwable throwable) {
                Logger2.error(TAG, throwable);
            }
        }
        // Rereads the table instead of returning the server list, so the result also includes
        // groups stored earlier that this response did not carry.
        List<KwaiGroupInfo> groupInfoList = KwaiGroupBiz.get(imId).getAllGroupInfoList();
        List<KwaiGroupGeneralInfo> infos = new ArrayList<>();
        if (groupInfoList != null && groupInfoList.size() > 0) {
            for (KwaiGroupInfo kwaiGroupInfo : groupInfoList) {
                if (kwaiGroupInfo == null) {
                    continue;
                }
                KwaiGroupGeneralInfo kwaiGroupGeneralInfo = new KwaiGroupGeneralInfo(kwaiGroupInfo);
                kwaiGroupGeneralInfo.setGroupMembers(KwaiGroupMemberBiz.getInstance(imId).getMemberListByGroupId(kwaiGroupInfo.getGroupId()));
                infos.add(kwaiGroupGeneralInfo);
            }
        }
        return Observable.just(infos);
    }

    public static void notifyUserGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback,
                                           List<KwaiGroupGeneralInfo> generalInfos) throws Exception {
        if (callback != null) {
            callback.onSuccess(generalInfos);
        }
    }

    /**
     * 根据群id 获取群基本信息 存在本地，则从本地获取
     *
     * @param groupIds
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGroupGeneralInfoById(List<String> groupIds, boolean isFromServer,
                                        KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        // Only null is rejected, synchronously on the caller's thread with code 1004; an empty
        // list is passed on to getGroupGeneralInfos.
        if (groupIds == null) {
            if (callback != null) {
                callback.onError(1004, "groupIds is empty");
            }
            return;
        }
        // Start time for the cost that reportGroupIdsSuccess reports.
        long startTime = StatUtils.elapsedRealtime();
        // isFromServer is forwarded unchanged; on failure the statistics report runs before the
        // error consumer, both on MAIN.
        KwaiGroupObservables.getByBiz(imId).getGroupGeneralInfos(groupIds, isFromServer)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(throwable -> reportGroupIdsFailure(groupIds, throwable))
                .subscribe(generalInfos ->
                                reportGroupIdsSuccess(groupIds, startTime, callback, generalInfos),
                        buildErrorConsumer(callback));
    }

    /**
     * Reports cost keyed by how many ids were requested, not how many infos came back, and only
     * then delivers the list.
     */
    private void reportGroupIdsSuccess(List<String> groupIds, long startTime
            , KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback,
                                       List<KwaiGroupGeneralInfo> generalInfos) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupFetchCost(groupIds.size(), startTime);
        if (callback != null) {
            callback.onSuccess(generalInfos);
        }
    }

    private void reportGroupIdsFailure(List<String> groupIds, Throwable throwable) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupFetchError(groupIds.size(), throwable);
    }

    /**
     * 根据群id 获取群信息 存在本地，则从本地获取
     *
     * @param groupIds
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGroupInfoById(List<String> groupIds, boolean isFromServer,
                                 KwaiValueCallback<List<KwaiGroupInfo>> callback) {
        // Same null guard and statistics pattern as getGroupGeneralInfoById, but the result holds
        // bare group rows without members.
        if (groupIds == null) {
            if (callback != null) {
                callback.onError(1004, "groupIds is empty");
            }
            return;
        }
        long startTime = StatUtils.elapsedRealtime();
        KwaiGroupObservables.getByBiz(imId).getGroupInfos(groupIds, isFromServer)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(throwable -> reportGroupInfoFailure(groupIds, throwable))
                .subscribe(generalInfos ->
                                reportGroupInfoSuccess(groupIds, startTime, callback, generalInfos),
                        buildErrorConsumer(callback));
    }

    private void reportGroupInfoSuccess(List<String> groupIds, long startTime,
                                        KwaiValueCallback<List<KwaiGroupInfo>> callback,
                                        List<KwaiGroupInfo> groupInfos) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupFetchCost(groupIds.size(), startTime);
        if (callback != null) {
            callback.onSuccess(groupInfos);
        }
    }

    private void reportGroupInfoFailure(List<String> groupIds, Throwable throwable) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupFetchError(groupIds.size(), throwable);
    }

    /**
     * 申请踢人
     *
     * @param groupId
     * @param uids
     * @param isClear
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void kickMembers(@NonNull String groupId, @Size(min = 1) List<String> uids, boolean isClear,
                            KwaiCallback callback) {
        // doOnNext runs on the IM scheduler after the server accepted the kick, so local rows are
        // already marked when the callback hears of success.
        callWithTimeout(() -> requestKickMembers(groupId, uids, isClear), callback)
                .doOnNext(result -> markKickedMembersLocal(groupId, uids, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeKickMembers(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestKickMembers(String groupId, List<String> uids, boolean isClear) throws Exception {
        return GroupClient.get(imId).kickMembers(groupId, uids, isClear);
    }

    /**
     * Only members already stored locally change; uids with no local row are ignored. Every member
     * found gets status 3, then the list is saved with one update.
     */
    private void markKickedMembersLocal(String groupId, List<String> uids,
                                        ImInternalResult result) throws Exception {
        // callWithTimeout's filter has already required a valid result, so this check passes for
        // every result that reaches doOnNext.
        if (Utils.validProtoResult(result)) {
            List<KwaiGroupMember> members = KwaiGroupMemberBiz.getInstance(imId)
                    .getGroupMemberListByUidList(groupId, uids);
            for (KwaiGroupMember kwaiGroupMember : members) {
                if (kwaiGroupMember == null) {
                    continue;
                }
                // 被踢出群
                kwaiGroupMember.setStatus(3);
            }
            KwaiGroupMemberBiz.getInstance(imId).updateGroupMemberList(members);
        }
    }

    public static void completeKickMembers(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 加群
     *
     * @param groupId
     * @param widgetId
     * @param needProcess
     * @param reason      理由
     * @param callback    回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void joinGroup(@NonNull String groupId, String widgetId, int needProcess, String reason,
                          KwaiValueCallback<Integer> callback) {
        // The Integer from joinGroup2 reaches the callback unchanged.
        KwaiGroupObservables.getByBiz(imId).joinGroup2(groupId, widgetId, needProcess, reason)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyJoinStatus(callback, result), buildErrorConsumer(callback));
    }

    public static void notifyJoinStatus(KwaiValueCallback<Integer> callback, Integer result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * 添加群成员
     *
     * @param groupId
     * @param uids
     * @param inviteReason
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void inviteUsers(@NonNull String groupId, List<String> uids, String inviteReason, boolean isUserAgree,
                            KwaiValueCallback<Integer> callback) {
        // The callback receives the response's inviteStatus through notifyInviteStatus; nothing is
        // written locally for the invited uids themselves.
        callWithTimeout(() -> requestInviteUsers(groupId, uids, inviteReason, isUserAgree), callback)
                .doOnNext(result -> syncMembersIfInvited(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> notifyInviteStatus(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestInviteUsers(String groupId, List<String> uids, String inviteReason,
                                                boolean isUserAgree) throws Exception {
        return GroupClient.get(imId).inviteUsers(groupId, uids, inviteReason, isUserAgree);
    }

    private void syncMembersIfInvited(String groupId, ImInternalResult result) throws Exception {
        // 邀请状态为 1 时在后台刷新群成员列表
        if (result.getResponse() != null
                && ((ImGroup.GroupInviteResponse) result.getResponse()).inviteStatus == 1) {
            // Runs on ThreadUtils2 outside the Rx chain, so neither its delay nor its failure
            // reaches the invite callback.
            ThreadUtils2.execute(() -> syncGroupMembers(groupId));
        }
    }

    /**
     * Fetches the whole member list from the server and inserts it; a failed result or an empty
     * transformed list leaves the table untouched.
     */
    private void syncGroupMembers(String groupId) {
        ImInternalResult<ImGroup.GroupMemberListGetResponse> result = GroupClient.get(imId).getMemberList(groupId);
        if (result.getResponse() != null && Utils.validProtoResult(result)) {
            List<KwaiGroupMember> groupMembers = GroupUtils.transformKwaiGroupMember(
                    result.getResponse().members, groupId);
            if (!CollectionUtils.isEmpty(groupMembers)) {
                KwaiGroupMemberBiz.getInstance(imId).insertGroupMemberList(groupMembers);
            }
        }
    }

    /**
     * A null response yields 0 rather than an error, so the callback always receives a number.
     */
    public static void notifyInviteStatus(KwaiValueCallback<Integer> callback,
                                          ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(
                    result.getResponse() != null ? ((ImGroup.GroupInviteResponse) result.getResponse()).inviteStatus : 0);
        }
    }

    /**
     * 修改群公告
     *
     * @param groupId          群id
     * @param announcement     群公告
     * @param needSetPermission
     * @param multiDevice
     * @param callback         回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateGroupAnnouncement(@NonNull String groupId, @NonNull String announcement,
                                        boolean needSetPermission, boolean multiDevice, KwaiCallback callback) {
        KwaiGroupObservables.getByBiz(imId).updateGroupAnnouncement2(groupId, announcement, needSetPermission, multiDevice)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeUpdateAnnouncement(callback, result), buildErrorConsumer(callback));
    }

    /**
     * onSuccess fires only for true; a false result calls neither onSuccess nor onError.
     */
    public static void completeUpdateAnnouncement(KwaiCallback callback, Boolean result) throws Exception {
        if (callback != null && result) {
            callback.onSuccess();
        }
    }

    /**
     * 修改群权限
     *
     * @param groupId        群id
     * @param needPermission 是否需要审批才能加群
     * @param callback       回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateGroupJoinNeedPermissionType(@NonNull String groupId, int needPermission, KwaiCallback callback) {
        // Like the other KwaiGroupObservables updates, any local write is left to that call; this
        // chain only gates onSuccess on the Boolean.
        KwaiGroupObservables.getByBiz(imId).updateJoinPermission(groupId, needPermission)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeUpdateJoinPermission(callback, result), buildErrorConsumer(callback));
    }

    public static void completeUpdateJoinPermission(KwaiCallback callback, Boolean result) throws Exception {
        if (callback != null && result) {
            callback.onSuccess();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateGroupName(@NonNull String groupId, @NonNull String groupName, KwaiCallback callback) {
        KwaiGroupObservables.getByBiz(imId).updateGroupName2(groupId, groupName)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeUpdateGroupName(callback, result), buildErrorConsumer(callback));
    }

    public static void completeUpdateGroupName(KwaiCallback callback, Boolean result) throws Exception {
        if (callback != null && result) {
            callback.onSuccess();
        }
    }

    /**
     * The local group row takes the new extra once the server accepts it.
     */
    @SuppressLint("CheckResult")
    public void updateGroupExtra(@NonNull String groupId, @NonNull String extra, KwaiCallback callback) {
        // Goes through callWithTimeout, so the local write happens only for accepted results, and
        // only to an existing row for groupId; a missing row is not created.
        callWithTimeout(() -> GroupClient.get(imId).updateGroupExtra(groupId, extra), callback)
                .doOnNext(result -> {
                    KwaiGroupInfo groupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(groupId);
                    if (groupInfo != null) {
                        groupInfo.setExtra(extra);
                        KwaiGroupBiz.get(imId).updateKwaiGroupInfo(groupInfo);
                    }
                })
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeSimpleResult(callback), buildErrorConsumer(callback));
    }

    /**
     * Sets the current user's nickname in the group; the local group row keeps it as nickName.
     */
    @SuppressLint("CheckResult")
    public void updateGroupMemberNickName(@NonNull String groupId, @NonNull String groupNickName,
                                          KwaiCallback callback) {
        // The nickname is stored on the group row only; the member table is not touched here.
        callWithTimeout(() -> GroupClient.get(imId).updateGroupMemberNickName(groupId, groupNickName), callback)
                .doOnNext(result -> {
                    KwaiGroupInfo groupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(groupId);
                    if (groupInfo != null) {
                        groupInfo.setNickName(groupNickName);
                        KwaiGroupBiz.get(imId).updateKwaiGroupInfo(groupInfo);
                    }
                })
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeSimpleResult(callback), buildErrorConsumer(callback));
    }

    /**
     * Who may invite members; the local group row takes the new type once the server accepts it.
     */
    @SuppressLint("CheckResult")
    public void updateInvitePermission(@NonNull String groupId, int inviteType, KwaiCallback callback) {
        // Unlike updateGroupExtra, the local write does not load the row first;
        // updateGroupInvitePermissionInfo takes the groupId and type directly.
        callWithTimeout(() -> GroupClient.get(imId).updateInvitePermission(groupId, inviteType), callback)
                .doOnNext(result -> KwaiGroupBiz.get(imId).updateGroupInvitePermissionInfo(groupId, inviteType))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeSimpleResult(callback), buildErrorConsumer(callback));
    }

    /**
     * Accepts (1) or declines (2) an invitation; GroupClient rejects other values with 1004.
     */
    @SuppressLint("CheckResult")
    public void handleInvite(long inviteId, @NonNull String groupId, int optType, KwaiCallback callback) {
        // Nothing is stored locally; success only means the server result passed the validity
        // filter.
        callWithTimeout(() -> GroupClient.get(imId).handleInvite(inviteId, groupId, optType), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeSimpleResult(callback), buildErrorConsumer(callback));
    }

    /**
     * Shared success path for the four calls above; their results carry nothing that is used.
     */
    private static void completeSimpleResult(KwaiCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void batchUpdateGroupInfo(@NonNull String groupId, String groupName, String iconUri,
                                     GroupLocation location, String category, String extra, KwaiCallback callback) {
        // All fields go to KwaiGroupObservables in a single call, and completeBatchUpdate reports
        // success only for a true result.
        KwaiGroupObservables.getByBiz(imId).updateGroupInfo(groupId, groupName, iconUri, location, category, extra)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeBatchUpdate(callback, result), buildErrorConsumer(callback));
    }

    public static void completeBatchUpdate(KwaiCallback callback, Boolean result) throws Exception {
        if (callback != null && result) {
            callback.onSuccess();
        }
    }

    /**
     * 销毁群聊
     *
     * @param groupId
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void destroyGroup(@NonNull String groupId, KwaiCallback callback) {
        // Unlike the other KwaiGroupObservables calls here, subscription is moved to the IM
        // scheduler explicitly.
        KwaiGroupObservables.getByBiz(imId).destroyGroup2(groupId)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeDestroyGroup(callback, result), buildErrorConsumer(callback));
    }

    public static void completeDestroyGroup(KwaiCallback callback, Boolean result) throws Exception {
        if (callback != null && result) {
            callback.onSuccess();
        }
    }

    /**
     * 退群
     *
     * @param groupId
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void quitGroup(@NonNull String groupId, KwaiCallback callback) {
        // After the server accepts the quit, the group row and the current user's member row are
        // both updated before the callback runs.
        callWithTimeout(() -> requestQuitGroup(groupId), callback)
                .doOnNext(result -> updateQuitStatusLocal(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeQuitGroup(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestQuitGroup(String groupId) throws Exception {
        return GroupClient.get(imId).quitGroup(groupId);
    }

    /**
     * The group row gets member status 2 and the current user's member row gets status 2. Each is
     * written only if present, so one may change without the other.
     */
    private void updateQuitStatusLocal(String targetGroupId, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(targetGroupId);
            if (kwaiGroupInfo != null) {
                // 已退出群
                kwaiGroupInfo.setMemberStatus(2);
                KwaiGroupBiz.get(imId).updateKwaiGroupInfo(kwaiGroupInfo);
            }
            // The current user comes from AccountManager.getUserId, not from imId.
            final KwaiGroupMember record =
                    KwaiGroupMemberBiz.getInstance(imId).getGroupMemberByTargetId(targetGroupId,
                            AccountManager.getUserId());
            if (record != null) {
                record.setStatus(2);
                KwaiGroupMemberBiz.getInstance(imId).updateGroupMember(record);
            }
        }
    }

    public static void completeQuitGroup(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 退群 删除群会话
     *
     * @param groupId 群id
     */
    @Override
    public void removeGroupSession(@NonNull String groupId) {
        // Fire-and-forget: the delete runs on ThreadUtils2 and nothing reports whether it
        // succeeded.
        ThreadUtils2.execute(() -> deleteGroupSession(groupId));
    }

    private void deleteGroupSession(String groupId) {
        // 4 为群会话的类型
        KwaiConversationBiz.get(imId).deleteKwaiConversation(groupId, 4);
    }

    @SuppressLint("CheckResult")
    public void getGroupMemberListByUids(@NonNull String groupId, @NonNull List<String> members,
                                         KwaiValueCallback<List<KwaiGroupMember>> callback) {
        // Fetches only the listed members, stores them, then emits the same stored records.
        callWithTimeout(() -> requestGroupMemberInfoByUids(groupId, members), callback)
                .flatMap(result -> saveGroupMemberBatch(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyGroupMemberListResult(callback, response),
                        buildErrorConsumer(callback));
    }

    @Override
    public void getMemberList(@NonNull String groupId, KwaiValueCallback<List<KwaiGroupMember>> callback) {
        // The public path passes isAsync as false.
        getMemberListInternal(groupId, false, callback);
    }

    @SuppressLint("CheckResult")
    public void getMemberListInternal(@NonNull String groupId, boolean isAsync,
                                      KwaiValueCallback<List<KwaiGroupMember>> callback) {
        // isAsync only affects getGroupMembers; the statistics calls below always report false.
        long startTimeMs = StatUtils.elapsedRealtime();
        // Statistics go through the reportJoinRequestDetail helpers, which record member-sync cost
        // and error for groupId.
        KwaiGroupObservables.getByBiz(imId)
                .getGroupMembers(groupId, isAsync)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> reportJoinRequestDetailSuccess(groupId, startTimeMs))
                .doOnError(throwable -> reportJoinRequestDetailFailure(groupId, throwable))
                .subscribe(groupMembers -> notifyGroupMemberList(callback, groupMembers),
                        buildErrorConsumer(callback));
    }

    private ImInternalResult requestGroupMemberInfoByUids(String groupId, List<String> uids) throws Exception {
        return GroupClient.get(imId).fetchGroupMemberInfoByUids(groupId, uids);
    }

    /**
     * A null response gives an empty list, which is still passed to insertGroupMemberList and then
     * emitted. Insertion comes before emission, so the table already holds the records when the
     * callback runs.
     */
    private ObservableSource<List<KwaiGroupMember>> saveGroupMemberBatch(String groupId, ImInternalResult result) throws Exception {
        List<KwaiGroupMember> records = new ArrayList<>();
        if (result.getResponse() != null) {
            records.addAll(GroupUtils.transformKwaiGroupMember(((ImGroup.GroupMemberBatchGetResponse) result.getResponse()).member,
                    groupId));
        }
        KwaiGroupMemberBiz.getInstance(imId).insertGroupMemberList(records);
        return Observable.just(records);
    }

    public static void notifyGroupMemberListResult(KwaiValueCallback<List<KwaiGroupMember>> callback,
                                                   List<KwaiGroupMember> response) throws Exception {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getGroupMemberInfoByUid(@NonNull String groupId, @NonNull String uid,
                                        KwaiValueCallback<KwaiGroupMember> callback) {
        // Not routed through callWithTimeout, so a failed server result is not reported as an
        // error here; saveGroupMemberFromResponse falls back to the stored row instead.
        Observable.fromCallable(() -> requestGroupMemberInfo(groupId, uid))
                .timeout(SYNC_USER_GROUP_TIMEOUT, TimeUnit.MILLISECONDS)
                .flatMap(result -> saveGroupMemberFromResponse(groupId, uid, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyMemberSuccess(callback, response), buildErrorConsumer(callback));
    }

    private ImInternalResult requestGroupMemberInfo(String groupId, String uid) throws Exception {
        return GroupClient.get(imId).getGroupMemberInfoByUid(groupId, uid);
    }

    /**
     * Three outcomes. A valid response carrying a member updates or inserts the local row and
     * returns it. Otherwise the stored row is returned. With no stored row either, the stream
     * fails with FailureException(-200, "").
     */
    private ObservableSource<KwaiGroupMember> saveGroupMemberFromResponse(String groupId, String uid,
                                                                          ImInternalResult result) throws Exception {
        if (result.getResponse() != null &&
                Utils.validProtoResult(result)
                && ((ImGroup.GroupMemberGetResponse) result.getResponse()).member != null) {
            KwaiGroupMember record =
                    KwaiGroupMemberBiz.getInstance(imId).getGroupMemberByTargetId(groupId, uid);
            // An existing row is updated field by field, so fields not listed here keep their
            // stored values; only a missing row is built fresh by transformGroupMember.
            if (record != null) {
                record.setAntiDisturbing(
                        ((ImGroup.GroupMemberGetResponse) result.getResponse()).member.antiDisturbing);
                record.setSilenceDeadline(
                        ((ImGroup.GroupMemberGetResponse) result.getResponse()).member.keepSilenceDeadline);
                record.setCreateTime(((ImGroup.GroupMemberGetResponse) result.getResponse()).member.createTime);
                // inviterId is turned into its decimal string form; for example 12345 becomes
                // "12345".
                record.setInvitedUserId(
                        String.valueOf(((ImGroup.GroupMemberGetResponse) result.getResponse()).member.inviterId));
                record.setJoinTime(((ImGroup.GroupMemberGetResponse) result.getResponse()).member.joinTime);
                record.setNickName(((ImGroup.GroupMemberGetResponse) result.getResponse()).member.nickname);
                record.setRole(((ImGroup.GroupMemberGetResponse) result.getResponse()).member.role);
                record.setStatus(((ImGroup.GroupMemberGetResponse) result.getResponse()).member.status);
                record.setUpdateTime(((ImGroup.GroupMemberGetResponse) result.getResponse()).member.updateTime);
                KwaiGroupMemberBiz.getInstance(imId).updateGroupMember(record);
            } else {
                record = GroupUtils.transformGroupMember(groupId,
                        ((ImGroup.GroupMemberGetResponse) result.getResponse()).member);
                KwaiGroupMemberBiz.getInstance(imId).insertGroupMember(record);
            }
            return Observable.just(record);
        } else {
            KwaiGroupMember record =
                    KwaiGroupMemberBiz.getInstance(imId).getGroupMemberByTargetId(groupId, uid);
            if (record == null) {
                // The error consumer gets code -200 with an empty message when neither the server
                // nor the table has the member.
                return Observable.error(new FailureException(-200, ""));
            }
            return Observable.just(record);
        }
    }

    public static void notifyMemberSuccess(KwaiValueCallback<KwaiGroupMember> callback,
                                           KwaiGroupMember kwaiGroupMember) throws Exception {
        if (callback != null) {
            callback.onSuccess(kwaiGroupMember);
        }
    }

    /**
     * 申请入群
     *
     * @param groupId   群id
     * @param offset    群邀请记录的下一页偏移量
     * @param pageSize  分页拉取要拉取的记录数量
     * @param callback  回调
     */
    @Override
    public void getGroupJoinRequestList(@NonNull String groupId, String offset, int pageSize,
                                        ConversationListCallback<List<KwaiGroupJoinRequestResponse>> callback) {
        // Starts at page index 0.
        fetchGroupJoinRequestList(groupId, offset, pageSize, 0, callback);
    }

    /**
     * 申请入群
     *
     * @param groupId   群id
     * @param offset    群邀请记录的下一页偏移量
     * @param pageSize  分页拉取要拉取的记录数量
     * @param page      页数
     * @param callback  回调
     */
    @SuppressLint("CheckResult")
    public void fetchGroupJoinRequestList(@NonNull String groupId, String offset, int pageSize, int page,
                                          ConversationListCallback<List<KwaiGroupJoinRequestResponse>> callback) {
        // map runs only after the validity filter, so parseJoinRequestPage sees accepted results
        // only.
        callWithTimeout(() -> requestJoinRequestList(groupId, offset, pageSize, page), callback)
                .map(result -> parseJoinRequestPage(groupId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(pair -> dispatchJoinRequestPage(callback, pair), buildErrorConsumer(callback));
    }

    private ImInternalResult requestJoinRequestList(String groupId, String offset, int pageSize, int page) throws Exception {
        return GroupClient.get(imId).getGroupJoinRequestList(groupId, offset, pageSize, page);
    }

    /**
     * Converts each raw request via transformGroupJoinRequestResponse, skipping nulls, and pairs
     * the list with the server's next offset.
     */
    public static Pair<String, List<KwaiGroupJoinRequestResponse>> parseJoinRequestPage(String groupId, ImInternalResult
            result) throws Exception {
        String responseOffset = ((ImGroup.GroupJoinReqListResponse) result.getResponse()).offset;
        List<KwaiGroupJoinRequestResponse> responses = new ArrayList<>();
        for (ImGroup.GroupJoinReq groupJoinReq : ((ImGroup.GroupJoinReqListResponse) result.getResponse())
                .groupJoinReq) {
            KwaiGroupJoinRequestResponse response =
                    GroupUtils.transformGroupJoinRequestResponse(groupId, groupJoinReq);
            if (response != null) {
                responses.add(response);
            }
        }
        return new Pair<>(responseOffset, responses);
    }

    /**
     * A null pair sends nothing. The cursor is TextUtils.emptyIfNull of the offset and the last
     * argument is TextUtils.isEmpty of the same raw offset, so both come from the one server
     * value.
     */
    public static void dispatchJoinRequestPage(ConversationListCallback<List<KwaiGroupJoinRequestResponse>> callback,
                                               Pair<String, List<KwaiGroupJoinRequestResponse>> pair) throws Exception {
        if (callback != null && pair != null) {
            callback.onSuccess(pair.second,
                    TextUtils.emptyIfNull(pair.first),
                    TextUtils.isEmpty(pair.first));
        }
    }

    /**
     * 批量获取申请入群信息
     *
     * @param groupIds  群id
     * @param pageSize  分页拉取要拉取的记录数量
     * @param callback  回调
     */
    @SuppressLint("CheckResult")
    public void getGroupJoinRequestInfos(List<String> groupIds, int pageSize,
                                         KwaiValueCallback<List<GroupJoinRequestInfo>> callback) {
        // emitJoinRequestInfos makes all its server calls synchronously inside create on the IM
        // scheduler and emits a single combined list.
        Observable.<List<GroupJoinRequestInfo>>create(emitter -> emitJoinRequestInfos(groupIds, pageSize, emitter))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyListSuccess(callback, response), buildErrorConsumer(callback));
    }

    /**
     * Splits groupIds into batches of 50 and sends one request per batch, in order. Example: 120
     * ids become batches of 50, 50 and 20, so three requests. The first invalid result ends the
     * stream with its code and message and discards everything collected. A null or empty list
     * fails with 1004 before any request.
     */
    private void emitJoinRequestInfos(List<String> groupIds, int pageSize,
                                      ObservableEmitter emitter) throws Exception {
        if (CollectionUtils.isEmpty(groupIds)) {
            emitter.onError(new FailureException(1004, "groupIdList id is empty"));
            return;
        }
        List<GroupJoinRequestInfo> groupJoinRequestInfoList = new ArrayList<>();
        List<List<String>> groupIdLists = partitionList(groupIds, 50);
        for (List<String> groupList : groupIdLists) {
            ImInternalResult<ImGroup.GroupJoinReqInfoResponse> result =
                    GroupClient.get(imId).getGroupJoinRequestInfo(groupList, pageSize);
            if (Utils.validProtoResult(result)) {
                groupJoinRequestInfoList.addAll(
                        GroupUtils.transformGroupJoinReqInfoList(result.getResponse()));
            } else {
                emitter.onError(new FailureException(result.getResultCode(),
                        result.getErrorMsg()));
                return;
            }
        }
        // Reached only when every batch succeeded.
        emitter.onNext(groupJoinRequestInfoList);
        emitter.onComplete();
    }

    public static void notifyListSuccess(KwaiValueCallback<List<GroupJoinRequestInfo>> callback,
                                         List<GroupJoinRequestInfo> responses) throws Exception {
        if (callback != null) {
            callback.onSuccess(responses);
        }
    }

    /**
     * Splits list into consecutive chunks of at most size elements, each copied into its own
     * ArrayList so later changes to list do not affect it. Example: 7 ids with size 3 give ranges
     * [0,3), [3,6) and [6,7). An empty list yields an empty result.
     */
    public static List<List<String>> partitionList(List<String> list, int size) {
        // When PatchProxy.isSupport reports support for this class, a result it supplies is
        // returned instead; the PatchProxyResult.class marker means none was supplied and the body
        // below runs.
        if (PatchProxy.isSupport(KwaiGroupDisposer.class)) {
            Object listS = PatchProxy.applyTwoRefs(list, size, null, KwaiGroupDisposer.class, "40");
            if (listS != PatchProxyResult.class) {
                return (List<List<String>>) listS;
            }
        }
        final List<List<String>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            // Math.min keeps the last chunk's end within list.size().
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }

    /**
     * 获取申请入群的详情
     *
     * @param groupId   群id
     * @param requestId 申请记录id
     * @param callback  回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void getJoinRequestDetail(@NonNull String groupId, long requestId,
                                     KwaiValueCallback<KwaiGroupJoinRequestResponse> callback) {
        // The detail is built from the accepted result, using the requestId the caller supplied.
        callWithTimeout(() -> requestJoinRequestDetail(groupId, requestId), callback)
                .map(result -> parseJoinRequestDetail(requestId, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> notifyJoinRequestDetail(callback, response),
                        buildErrorConsumer(callback));
    }

    private ImInternalResult requestJoinRequestDetail(String groupId, long requestId) throws Exception {
        return GroupClient.get(imId).getJoinRequestDetail(groupId, requestId);
    }

    /**
     * Assumes the response is a GroupJoinRequestGetResponse; the conversion itself is done by
     * GroupUtils.
     */
    public static KwaiGroupJoinRequestResponse parseJoinRequestDetail(long requestId, ImInternalResult result) throws Exception {
        return GroupUtils.transformGroupJoinRequestResponse(requestId,
                (ImGroup.GroupJoinRequestGetResponse) result.getResponse());
    }

    public static void notifyJoinRequestDetail(KwaiValueCallback<KwaiGroupJoinRequestResponse> callback,
                                               KwaiGroupJoinRequestResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    /**
     * Records member-list sync cost with a false flag; its only caller is getMemberListInternal.
     */
    private void reportJoinRequestDetailSuccess(String groupId, long startTimeMs) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupMemberSyncCost(groupId, false, startTimeMs);
    }

    private void reportJoinRequestDetailFailure(String groupId, Throwable throwable) throws Exception {
        StatisticsManager.getInstance(imId).reportGroupMemberSyncError(groupId, false, throwable);
    }

    public static void notifyGroupMemberList(KwaiValueCallback<List<KwaiGroupMember>> callback,
                                             List<KwaiGroupMember> groupMembers) throws Exception {
        if (callback != null) {
            callback.onSuccess(groupMembers);
        }
    }

    /**
     * 全员禁言并白名单
     *
     * @param groupId
     * @param members
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void muteAllAndWhiteList(@NonNull String groupId, List<String> members,
                                    KwaiCallback callback) {
        // Mutes the whole group with uids as exceptions; once accepted, the local group row is
        // updated through updateMuteGroupInfo with true and the same uids.
        callWithTimeout(() -> requestMuteAllAndWhiteList(groupId, members), callback)
                .doOnNext(result -> updateMuteAllLocal(groupId, members, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeMuteAll(callback, result), buildErrorConsumer(callback));
    }

    /**
     * Passes true; the parallel call in requestUnMuteAllAndBlackList passes false.
     */
    private ImInternalResult requestMuteAllAndWhiteList(String groupId, List<String> uids) throws Exception {
        return GroupClient.get(imId).muteAllAndWhiteList(groupId,
                true,
                uids);
    }

    private void updateMuteAllLocal(String groupId, List<String> uids,
                                    ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupBiz.get(imId).updateMuteGroupInfo(groupId, true, uids);
        }
    }

    public static void completeMuteAll(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 单独禁言某成员
     *
     * @param isMute           true: 禁言 false: 取消禁言
     * @param groupId          群id
     * @param uid              用户id
     * @param keepSilenceDuration 禁言时长
     * @param callback         回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void muteGroupMember(boolean isMute, @NonNull String groupId, @NonNull String uid, long keepSilenceDuration,
                                KwaiCallback callback) {
        // Once accepted, the member row is updated with the mute flag and duration as given; that
        // update takes uid first, then groupId.
        callWithTimeout(() -> requestMuteMember(isMute, groupId, uid, keepSilenceDuration), callback)
                .doOnNext(result -> updateMuteMemberLocal(uid, groupId, isMute, keepSilenceDuration, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeMuteMemberResult(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestMuteMember(boolean isMute, String groupId, String uid,
                                               long keepSilenceDuration) throws Exception {
        return GroupClient.get(imId).muteGroupMember(isMute, groupId, uid, keepSilenceDuration);
    }

    private void updateMuteMemberLocal(String uid, String groupId, boolean isMute,
                                       long keepSilenceDuration, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupMemberBiz.getInstance(imId)
                    .updateMuteGroupMemberInfo(uid, groupId,
                            isMute, keepSilenceDuration);
        }
    }

    public static void completeMuteMemberResult(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 解除全员禁言并黑名单
     *
     * @param groupId
     * @param uids
     * @param callback
     */
    @SuppressLint("CheckResult")
    @Override
    public void unMuteAllAndBlackList(@NonNull String groupId, List<String> uids, KwaiCallback callback) {
        // Mirror of muteAllAndWhiteList: once accepted, the local group row gets false and the
        // same uids.
        callWithTimeout(() -> requestUnMuteAllAndBlackList(groupId, uids), callback)
                .doOnNext(result -> updateUnMuteLocalState(groupId, uids, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeUnMuteAll(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestUnMuteAllAndBlackList(String groupId, List<String> uids) throws Exception {
        return GroupClient.get(imId).unMuteAllAndBlackList(groupId,
                false,
                uids);
    }

    private void updateUnMuteLocalState(String groupId, List<String> uids, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupBiz.get(imId).updateMuteGroupInfo(groupId, false, uids);
        }
    }

    public static void completeUnMuteAll(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 转让群主
     *
     * @param groupId
     * @param newAdministrator 新群主id
     * @param callback         回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void transferGroupAdministrator(@NonNull String groupId, String newAdministrator,
                                           KwaiCallback callback) {
        // The local masterId changes only if the group row exists; member roles are not touched
        // here.
        callWithTimeout(() -> requestTransferAdministrator(groupId, newAdministrator), callback)
                .doOnNext(result -> updateGroupMasterLocal(groupId, newAdministrator, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeTransferAdministrator(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestTransferAdministrator(String groupId, String newAdministrator) throws Exception {
        return GroupClient.get(imId).transferGroupAdministrator(groupId, newAdministrator);
    }

    private void updateGroupMasterLocal(String groupId, String newAdministrator, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(groupId);
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setMasterId(newAdministrator);
                KwaiGroupBiz.get(imId).updateKwaiGroupInfo(kwaiGroupInfo);
            }
        }
    }

    public static void completeTransferAdministrator(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 设置群管理员
     *
     * @param groupId  群id
     * @param type     设置类型
     * @param uids     目标用户id列表
     * @param callback 回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void setGroupManager(@NonNull String groupId, int type, @NonNull List<String> uids, KwaiCallback callback) {
        // type is sent to the server but plays no part in the local update.
        callWithTimeout(() -> requestManagerSetting(groupId, type, uids), callback)
                .doOnNext(result -> setGroupManagers(groupId, uids, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeSetManagers(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestManagerSetting(String groupId, int type, List<String> uids) throws Exception {
        return GroupClient.get(imId).managerSetting(groupId, type, uids);
    }

    /**
     * The stored manager list is replaced with uids whatever type was sent. A null or empty list
     * leaves it as it was, but the row is still written back.
     */
    private void setGroupManagers(String groupId, List<String> uids, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(groupId);
            if (kwaiGroupInfo != null) {
                if (!CollectionUtils.isEmpty(uids)) {
                    kwaiGroupInfo.setManagerId(uids);
                }
                KwaiGroupBiz.get(imId).updateKwaiGroupInfo(kwaiGroupInfo);
            }
        }
    }

    public static void completeSetManagers(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 设置邀请入群是否需要被邀请用户同意
     *
     * @param groupId      群id
     * @param requireAgree 要求被邀请用户同意入群
     * @param callback     回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void setGroupInviteNeedUserAgree(@NonNull String groupId, boolean requireAgree, KwaiCallback callback) {
        // Once the server accepts, the flag is stored on the existing group row; a missing row is
        // not created.
        callWithTimeout(() -> requestSetInviteNeedUserAgree(groupId, requireAgree), callback)
                .doOnNext(result -> updateInviteNeedUserAgreeLocal(groupId, requireAgree, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeSetInviteNeedUserAgree(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestSetInviteNeedUserAgree(String groupId, boolean requireAgree) throws Exception {
        return GroupClient.get(imId).setGroupInviteNeedUserAgree(groupId, requireAgree);
    }

    private void updateInviteNeedUserAgreeLocal(String groupId, boolean requireAgree, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(groupId);
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setInviteNeedUserAgree(requireAgree);
                KwaiGroupBiz.get(imId).updateKwaiGroupInfo(kwaiGroupInfo);
            }
        }
    }

    public static void completeSetInviteNeedUserAgree(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 获取群邀请记录
     *
     * @param groupId  群id
     * @param offset   下一页偏移量
     * @param callback 回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void getInviteRecords(String groupId, int offset, ConversationListCallback<List<KwaiGroupInviteRecord>> callback) {
        // Nothing is stored locally; the records are converted on MAIN in dispatchInviteRecords.
        callWithTimeout(() -> requestInviteRecords(groupId, offset), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> dispatchInviteRecords(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestInviteRecords(String groupId, int offset) throws Exception {
        return GroupClient.get(imId).getInviteRecords(groupId, offset);
    }

    /**
     * Converts each raw record, skipping nulls, and passes the server offset as the cursor, with
     * TextUtils.isEmpty of that offset as the last argument. Unlike dispatchJoinRequestPage, the
     * offset is not passed through emptyIfNull.
     */
    public static void dispatchInviteRecords(ConversationListCallback<List<KwaiGroupInviteRecord>> callback,
                                             ImInternalResult result) throws Exception {
        if (callback != null) {
            List<KwaiGroupInviteRecord> kwaiGroupInviteRecordList = new ArrayList<>();
            ImGroup.GroupInviteRecord[] inviteRecords = ((ImGroup.GroupInviteReqListResponse) result.getResponse()).inviteRecord;
            if (inviteRecords != null && inviteRecords.length > 0) {
                for (ImGroup.GroupInviteRecord inviteRecord : inviteRecords) {
                    KwaiGroupInviteRecord record =
                            GroupUtils.transformGroupInviteRecord(inviteRecord);
                    if (record != null) {
                        kwaiGroupInviteRecordList.add(record);
                    }
                }
            }
            callback.onSuccess(kwaiGroupInviteRecordList,
                    ((ImGroup.GroupInviteReqListResponse) result.getResponse()).offset,
                    TextUtils.isEmpty(
                            ((ImGroup.GroupInviteReqListResponse) result.getResponse()).offset));
        }
    }

    /**
     * 处理单个入群请求的回复
     *
     * @param groupId   群id
     * @param requestId 申请记录id
     * @param callback  回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void ackJoinGroup(@NonNull String groupId, @NonNull long requestId, int opResult,
                             KwaiCallback callback) {
        // Acknowledges one join request with opResult; nothing is stored locally, and success only
        // means the server result passed the filter.
        callWithTimeout(() -> requestAckJoinGroup(groupId, requestId, opResult), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeAckJoinGroup(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestAckJoinGroup(String groupId, long requestId, int opResult) throws Exception {
        return GroupClient.get(imId).ackJoinGroup(groupId, requestId, opResult);
    }

    public static void completeAckJoinGroup(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 处理单个入群请求的回复
     *
     * @param groupId   群id
     * @param requestId 申请记录id
     * @param opResult  处理结果
     * @param reason    操作理由
     * @param callback  回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void ackJoinGroup(@NonNull String groupId, @NonNull long requestId, int opResult, KwaiCallback callback,
                             String reason, boolean isSend) {
        // Same flow as the overload above, but reason and isSend are also sent to GroupClient.
        callWithTimeout(() -> requestAckJoinGroupWithReason(groupId, requestId, opResult, reason, isSend), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeAckJoinGroupWithReason(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestAckJoinGroupWithReason(String groupId, long requestId, int opResult,
                                                           String reason, boolean isSend) throws Exception {
        return GroupClient.get(imId).ackJoinGroup(groupId, requestId, opResult, reason, isSend);
    }

    public static void completeAckJoinGroupWithReason(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 取消入群申请
     *
     * @param groupId   群id
     * @param requestId 申请记录id
     * @param callback  回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void cancelJoinGroup(@NonNull String groupId, @NonNull long requestId, KwaiCallback callback) {
        // Nothing is stored locally; success only means the server accepted the cancellation.
        callWithTimeout(() -> requestCancelJoinGroup(groupId, requestId), callback)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeCancelJoinGroup(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestCancelJoinGroup(String groupId, long requestId) throws Exception {
        return GroupClient.get(imId).cancelJoinGroup(groupId, requestId);
    }

    public static void completeCancelJoinGroup(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 修改是否仅管理员可修改群设置
     *
     * @param groupId   群id
     * @param isPermission true 仅管理员可改 false 所有人可改
     * @param callback  回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void onlyAdministratorUpdateGroupSetting(@NonNull String groupId, boolean isPermission,
                                                    KwaiCallback callback) {
        // The server is asked first; only an accepted result sets the flag on the existing group
        // row.
        callWithTimeout(() -> requestOnlyAdminUpdateSetting(groupId, isPermission), callback)
                .doOnNext(result -> updateOnlyAdminSettingLocal(groupId, isPermission, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeOnlyAdminUpdateSetting(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestOnlyAdminUpdateSetting(String groupId, boolean isPermission) throws Exception {
        return GroupClient.get(imId).onlyAdministratorUpdateGroupSetting(groupId, isPermission);
    }

    private void updateOnlyAdminSettingLocal(String groupId, boolean isPermission, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(groupId);
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setOnlyAdminUpdateSetting(isPermission);
                KwaiGroupBiz.get(imId).updateKwaiGroupInfo(kwaiGroupInfo);
            }
        }
    }

    public static void completeOnlyAdminUpdateSetting(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 修改群@提醒权限
     *
     * @param groupId 群id
     * @param isRemind   @提醒权限 true:仅管理员能够@所有人 false:所有人都可以@所有人
     * @param callback 回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void onlyAdministratorRemindAll(@NonNull String groupId, boolean isRemind, KwaiCallback callback) {
        // Same flow as onlyAdministratorUpdateGroupSetting, storing the remind-all flag instead.
        callWithTimeout(() -> requestOnlyAdminRemindAll(groupId, isRemind), callback)
                .doOnNext(result -> updateRemindAllLocal(groupId, isRemind, result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> completeOnlyAdminRemindAll(callback, result), buildErrorConsumer(callback));
    }

    private ImInternalResult requestOnlyAdminRemindAll(String groupId, boolean isRemind) throws Exception {
        return GroupClient.get(imId).onlyAdministratorRemindAll(groupId, isRemind);
    }

    private void updateRemindAllLocal(String groupId, boolean isRemind, ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            KwaiGroupInfo kwaiGroupInfo = KwaiGroupBiz.get(imId).getGroupInfoById(groupId);
            if (kwaiGroupInfo != null) {
                kwaiGroupInfo.setOnlyAdminRemindAll(isRemind);
                KwaiGroupBiz.get(imId).updateKwaiGroupInfo(kwaiGroupInfo);
            }
        }
    }

    public static void completeOnlyAdminRemindAll(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Always applies the timeout; callWithOptionalTimeout with false is the way to skip it.
     */
    public final Observable<ImInternalResult> callWithTimeout(Callable<ImInternalResult> function,
                                                                     KwaiErrorCallback errorCallback) {
        return callWithOptionalTimeout(function, true, errorCallback);
    }

    /**
     * Builds the shared request chain. The function runs on subscription, an optional 10000 ms
     * timeout limits the wait, and filter passes only results that checkResultValid accepts. A
     * rejected result has already gone to errorCallback, so the stream completes without emitting,
     * and no doOnNext step or success consumer runs. Exceptions and timeouts reach the
     * subscriber's error consumer instead, which is why callers pass the same callback to both.
     */
    public final Observable<ImInternalResult> callWithOptionalTimeout(
            final Callable<ImInternalResult> function,
            boolean useTimeout,
            final KwaiErrorCallback errorCallback) {
        if (PatchProxy.isSupport(KwaiGroupDisposer.class)) {
            Object patchResult = PatchProxy.applyThreeRefs(
                    function, useTimeout, errorCallback, this, KwaiGroupDisposer.class, "54");
            if (patchResult != PatchProxyResult.class) {
                return (Observable<ImInternalResult>) patchResult;
            }
        }
        // fromCallable defers the call until subscription; every caller here then applies
        // subscribeOn(IM), so the blocking request runs on that scheduler, not on the caller's
        // thread.
        Observable<ImInternalResult> callbackObservable = Observable.fromCallable(function);
        if (useTimeout) {
            callbackObservable = callbackObservable.timeout(SYNC_USER_GROUP_TIMEOUT, TimeUnit.MILLISECONDS);
        }
        return callbackObservable
                .filter((result) -> checkResultValid(errorCallback, result));
    }

    /**
     * Returns true for results that pass Utils.validProtoResult. Otherwise it reports 1007 for a
     * null result, or the result's own code and message, and returns false so filter drops the
     * item. With a null callback it still returns false, only silently.
     */
    public static boolean checkResultValid(KwaiErrorCallback callback,
                                           ImInternalResult result) throws Exception {
        if (Utils.validProtoResult(result)) {
            return true;
        }
        if (callback != null) {
            if (result == null) {
                callback.onError(1007,
                        "ImSendProtoResult is empty");
            } else {
                callback.onError(result.getResultCode(), result.getErrorMsg());
            }
        }
        return false;
    }

    @Override
    public void setKwaiKwaiGroupMemberPropertyInterceptor(GroupMemberInterceptor interceptor) {
        // Kept locally for notifyGroupMemberChanged and also handed to the KwaiGroupObservables
        // for imId.
        this.groupMemberInterceptor = interceptor;
        KwaiGroupObservables.getByBiz(imId).setGroupMemberListInterceptor(interceptor);
    }

    @Override
    public void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor interceptor) {
        this.groupInfoInterceptor = interceptor;
        KwaiGroupObservables.getByBiz(imId).setKwaiGroupInfoPropertyInterceptor(interceptor);
    }

    /**
     * Runs the interceptor on one changed group row, synchronously on the caller's thread; does
     * nothing when either is null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyGroupInfoChanged(KwaiGroupInfo record) {
        if (groupInfoInterceptor != null && record != null) {
            groupInfoInterceptor.intercept(record);
        }
    }

    /**
     * Same as notifyGroupInfoChanged, but for a batch of member rows passed to the member
     * interceptor in one call.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyGroupMemberChanged(List<KwaiGroupMember> records) {
        if (groupMemberInterceptor != null && records != null) {
            groupMemberInterceptor.intercept(records);
        }
    }
}
