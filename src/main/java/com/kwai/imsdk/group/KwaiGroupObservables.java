/*
 * Exposes group operations for one subBiz as RxJava Observables. Each change request goes through
 * buildObservable to a GroupClient call, and a flatMap step then writes the outcome into local
 * storage through KwaiGroupBiz or KwaiGroupMemberBiz before emitting a result. Instances are
 * cached per subBiz in bizDispatcher and reached through getByBiz. Group-creation responses become
 * KwaiGroupCreateResponse objects, pass through the optional interceptors, and are stored on a
 * single-thread executor. Group lookups either read local tables or query the server in batches of
 * 20 ids and store what comes back, and sync offsets are kept through GroupOffsetUtils.
 */
package com.kwai.imsdk.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import imgroup.GroupCreateOptions;
import imgroup.GroupInfoInterceptor;
import imgroup.GroupMemberInterceptor;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.FunctionOperationObservable;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupMemberBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.event.BizEvent;
import com.kwai.imsdk.internal.event.SyncGroupChangeEvent;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupOffsetUtils;
import com.kwai.imsdk.internal.util.GroupUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import imlog.LogContext;
import imlog.Logger2;

/**
 * One instance serves one subBiz; it holds the interceptors and the lazily built executor that
 * this instance's calls share.
 */
public class KwaiGroupObservables extends FunctionOperationObservable {
    public static final String TAG = "KwaiGroupObservables";

    /**
     * Returns the instance bizDispatcher holds for subBiz; the dispatcher's create method below
     * builds a new one for a subBiz.
     */
    public static KwaiGroupObservables getByBiz(String subBiz) {
        // When the patch proxy returns anything other than the PatchProxyResult.class marker, that
        // value is returned and the body is skipped; every public method here starts with this
        // same check.
        Object obj = PatchProxy.applyOneRefs(subBiz, null, KwaiGroupObservables.class, "2");
        if (obj != PatchProxyResult.class) return (KwaiGroupObservables) obj;
        return bizDispatcher.get(subBiz);
    }

    /**
     * Every GroupClient, KwaiGroupBiz, KwaiGroupMemberBiz, offset and statistics call made by this
     * instance is scoped by this value.
     */
    public final String subBiz;

    /**
     * Built on first use by getExecutor and used by runOnExecutor to run database writes off the
     * emitting thread.
     */
    public ThreadPoolExecutor executor;

    public static final BizDispatcher<KwaiGroupObservables> bizDispatcher = new BizDispatcher<KwaiGroupObservables>() {
        @Override
        public KwaiGroupObservables create(String subBiz) {
            Object obj = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (obj != PatchProxyResult.class) return (KwaiGroupObservables) obj;
            return new KwaiGroupObservables(subBiz);
        }
    };

    public KwaiGroupObservables(String subBiz) {
        this.subBiz = subBiz;
    }

    /**
     * Optional hook passed each group info from creation and remote fetch; null means no hook
     * runs.
     */
    public GroupInfoInterceptor kwaiGroupInfoPropertyInterceptor;

    /**
     * Optional hook passed the member list built from a create-group response; null means no hook
     * runs.
     */
    public GroupMemberInterceptor groupMemberListInterceptor;

    public void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor kwaiGroupInfoPropertyInterceptor) {
        this.kwaiGroupInfoPropertyInterceptor = kwaiGroupInfoPropertyInterceptor;
    }

    public void setGroupMemberListInterceptor(GroupMemberInterceptor groupMemberListInterceptor) {
        this.groupMemberListInterceptor = groupMemberListInterceptor;
    }

    /**
     * 创建群组
     */
    public Observable<KwaiGroupCreateResponse> createGroup(final List<String> uids, final String groupName) {
        // The request lambda runs inside buildObservable, its result is turned into a
        // KwaiGroupCreateResponse, and subscribeOn moves the request and the local writes onto
        // KwaiSchedulers.IM.
        Object obj = PatchProxy.applyTwoRefs(uids, groupName, this, KwaiGroupObservables.class, "4");
        if (obj != PatchProxyResult.class) return (Observable) obj;
        return buildObservable(() -> {
            return requestCreateGroup(uids, groupName);
        }).flatMap(response -> {
            return toCreateGroupResponse(response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * 带标签创建群
     */
    public Observable<KwaiGroupCreateResponse> createGroupWithLabels(List<String> uids,
                                                                     String groupName,
                                                                     String groupHeadUrl,
                                                                     String introduction,
                                                                     GroupLocation groupLocation,
                                                                     String tag,
                                                                     int joinPermission,
                                                                     String extra,
                                                                     List<GroupLabel> labels) {
        // Nine arguments exceed the fixed-arity proxy helpers, so the arguments are packed into an
        // array and the proxy is consulted only when isSupport allows it.
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.apply(new Object[]{uids, groupName, groupHeadUrl, introduction, groupLocation, tag, joinPermission, extra, labels}, this, KwaiGroupObservables.class, "5");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        // Follows the same request, convert and IM-scheduler path as createGroup; the labels and
        // other fields are passed only to the server request.
        return buildObservable(() -> {
            return requestCreateGroupWithLabels(uids, groupName, groupHeadUrl, introduction, groupLocation, tag, joinPermission,
                    extra, labels);
        }).flatMap((ImInternalResult<ImGroup.GroupCreateResponse> response) -> {
            return toCreateGroupResponseWithLabels(response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * 通过 {@link GroupCreateOptions} 创建群
     */
    public Observable<KwaiGroupCreateResponse> createGroupByRequest(final List<String> uids, final GroupCreateOptions options) {
        Object obj = PatchProxy.applyTwoRefs(uids, options, this, KwaiGroupObservables.class, "6");
        if (obj != PatchProxyResult.class) return (Observable) obj;
        // The options object carries the group settings to GroupClient; the response is converted
        // by the same buildCreateGroupResponse path.
        return buildObservable(() -> {
            return requestCreateGroupWithRequest(uids, options);
        }).flatMap(response -> {
            return toCreateGroupResponseFromRequest(response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * 解散群
     */
    public Observable<Boolean> destroyGroup2(@NonNull final String groupId) {
        Object obj = PatchProxy.applyOneRefs(groupId, this, KwaiGroupObservables.class, "9");
        if (obj != PatchProxyResult.class) return (Observable) obj;
        // Unlike the other change requests, this chain adds no subscribeOn, so it runs on whatever
        // scheduler the subscriber or buildObservable supplies.
        return buildObservable(() -> {
            return requestDestroyGroup(groupId);
        }).flatMap(response -> {
            // After the server call, the local group row gets member status 2; the Observable
            // emits true even when no local row exists.
            return applyDestroyGroup(groupId, response);
        });
    }

    /**
     * 更新群名称
     */
    public Observable<Boolean> updateGroupName2(@NonNull final String groupId, @NonNull final String groupName) {
        Object obj = PatchProxy.applyTwoRefs(groupId, groupName, this, KwaiGroupObservables.class, "10");
        if (obj != PatchProxyResult.class) return (Observable) obj;
        // On return, applyGroupName renames the local copy only if the group is already stored.
        return buildObservable(() -> {
            return requestGroupName(groupId, groupName);
        }).flatMap(response -> {
            return applyGroupName(groupId, groupName, response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * Runs on the executor after a group is created. The group info insert is not guarded, while a
     * failing member insert is logged and swallowed, so the stored group info survives a
     * member-write error.
     */
    private void saveGroupInfoAndMembers(KwaiGroupInfo groupInfo, List<KwaiGroupMember> memberList) {
        KwaiGroupBiz.get(subBiz).insertGroupInfo(groupInfo);
        try {
            KwaiGroupMemberBiz.getInstance(subBiz).insertGroupMemberList(memberList);
        } catch (Throwable tr) {
            Logger2.logException(TAG, tr);
        }
    }

    /**
     * 更新群信息
     *
     * @param groupId    群id
     * @param groupName  群名称
     * @param groupIcon  群头像
     * @param location   群定位
     * @param introduce  群标签
     * @param disturbing 群介绍
     */
    public Observable<Boolean> updateGroupInfo(@NonNull final String groupId, final String groupName,
                                               final String groupIcon, final GroupLocation location,
                                               final String introduce, String disturbing) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.apply(new Object[]{groupId, groupName, groupIcon, location, introduce, disturbing}, this, KwaiGroupObservables.class, "11");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        // A null name, icon, location, introduce or disturbing value leaves that local field
        // unchanged, so callers can send only the fields they change.
        return buildObservable(() -> {
            return requestBatchUpdateGroupInfo(groupId, groupName, groupIcon, location, introduce, disturbing);
        }).flatMap(response -> {
            // Arguments are reordered to match applyBatchUpdateGroupInfo, which takes introduce
            // before location; introduce is stored locally as the tag and disturbing as the
            // introduction.
            return applyBatchUpdateGroupInfo(groupId, groupName, groupIcon, introduce, location, disturbing,
                    response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * 更新群公告
     *
     * @param groupId     群id
     * @param announce    群公告信息
     */
    public Observable<Boolean> updateGroupAnnouncement2(@NonNull final String groupId,
                                                        @NonNull final String announce, boolean fullCover, boolean needConfirm) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, announce, fullCover, needConfirm, this, KwaiGroupObservables.class, "12");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        // fullCover and needConfirm go only to the server; locally the announcement text replaces
        // the group's description.
        return buildObservable(() -> {
            return requestGroupAnnouncement(groupId, announce, fullCover, needConfirm);
        }).flatMap(response -> {
            return applyGroupDescription(groupId, announce, response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * {@hide} 内部使用的方法
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyGroupInfoChanged(KwaiGroupInfo newGroup) {
        // Gives the interceptor the group before callers store or return it; both a null group and
        // a missing interceptor make this a no-op.
        GroupInfoInterceptor expectedInterceptor;
        if (PatchProxy.applyVoidOneRefs(newGroup, this, KwaiGroupObservables.class, "22")) {
            return;
        }
        if ((expectedInterceptor = this.kwaiGroupInfoPropertyInterceptor) != null && newGroup != null) {
            expectedInterceptor.intercept(newGroup);
        }
    }

    /**
     * 更新入群权限
     *
     * @param permission 入群权限信息
     */
    public Observable<Boolean> updateJoinPermission(@NonNull final String groupId, final int permission) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, permission, this, KwaiGroupObservables.class, "13");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        // Once the server call returns, the permission value is written unchanged into the local
        // group row if that row exists.
        return buildObservable(() -> {
            return requestJoinPermissionType(groupId, permission);
        }).flatMap(response -> {
            return applyJoinPermission(groupId, permission, response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * 加入群
     */
    public Observable<Integer> joinGroup2(@NonNull final String groupId, final String token, final int source,
                                          final String extra) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, token, source, extra, this, KwaiGroupObservables.class, "14");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        // Emits the server's joinStatus, or 0 when the response has no body.
        return buildObservable(() -> {
            return requestJoinGroup(groupId, token, source, extra);
        }).flatMap((ImInternalResult<ImGroup.GroupJoinResponse> response) -> {
            return toJoinStatus(response);
        }).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * A null runnable is dropped silently; others queue on the single executor thread and run one
     * at a time in submission order.
     */
    public final void runOnExecutor(Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, KwaiGroupObservables.class, "25")) {
            return;
        }
        if (runnable == null) {
            return;
        }
        getExecutor().execute(runnable);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @WorkerThread
    public Observable<List<KwaiGroupGeneralInfo>> getGroupGeneralInfoById(@NonNull final List<String> groupIds) {
        // A null or empty id list short-circuits to an empty list with no request. Otherwise the
        // ids are split into batches of 20, each batch is requested in turn, and the results are
        // stored before emission; with no subscribeOn, all of this runs on the subscribing thread.
        Object obj = PatchProxy.applyOneRefs(groupIds, this, KwaiGroupObservables.class, "17");
        if (obj != PatchProxyResult.class) return (Observable) obj;
        if (CollectionUtils.isEmpty(groupIds)) {
            return Observable.just(Collections.EMPTY_LIST);
        }
        LogContext context = new LogContext("KwaiGroupObservables#getGroupGeneralInfoById");
        Logger2.log(context.startMessage() + " groupIds " + CollectionUtils.size(groupIds));
        // Example: 45 ids give batches of 20, 20 and 5, so three getUserGroupById calls run one
        // after another inside fetchGroupGeneralInfos.
        return Observable.just(groupIds)
                .map(groupIds2 -> partitionGroupIds(groupIds, groupIds2))
                .flatMap(partitionList -> fetchGroupGeneralInfos(groupIds, partitionList))
                .doOnNext(generalInfos -> logAndSaveGroupInfos(context, generalInfos));
    }

    /**
     * Blocks the calling thread until the remote chain emits its single list and rethrows any
     * error from it.
     */
    private List<KwaiGroupGeneralInfo> blockingGetGroupGeneralInfos(List groupIds) throws Exception {
        return (List) getGroupGeneralInfoById(groupIds).blockingFirst();
    }

    /**
     * The remote path wraps the blocking fetch in fromCallable, so the whole batched request runs
     * on KwaiSchedulers.IM; the local path reads only the database.
     */
    public Observable<List<KwaiGroupGeneralInfo>> getGroupGeneralInfos(List<String> groupIds, boolean fromRemote) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupIds, fromRemote, this, KwaiGroupObservables.class, "15");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        if (fromRemote) {
            return Observable.fromCallable(() -> blockingGetGroupGeneralInfos(groupIds)).subscribeOn(KwaiSchedulers.IM);
        } else {
            return getLocalGroupGeneralInfo(groupIds).subscribeOn(KwaiSchedulers.IM);
        }
    }

    @WorkerThread
    public Observable<List<KwaiGroupInfo>> getGroupInfoById2(@NonNull final List<String> groupIds) {
        Object obj = PatchProxy.applyOneRefs(groupIds, this, KwaiGroupObservables.class, "18");
        if (obj != PatchProxyResult.class) return (Observable) obj;
        if (CollectionUtils.isEmpty(groupIds)) {
            return Observable.just(Collections.EMPTY_LIST);
        }
        LogContext context = new LogContext("KwaiGroupObservables#getGroupInfoById");
        Logger2.log(context.startMessage() + " groupIds " + CollectionUtils.size(groupIds));
        // The group infos are stored through logAndSaveGroupInfoList in doOnNext, before
        // subscribers receive them.
        return Observable.just(groupIds)
                .map(groupIds1 -> partitionGroupIdsForInfo(groupIds, groupIds1))
                .flatMap(partitionList -> fetchGroupInfos(partitionList))
                .doOnNext(kwaiGroupGeneralInfos -> logAndSaveGroupInfoList(context, kwaiGroupGeneralInfos));
    }

    /**
     * Blocks until the remote group-info chain emits and rethrows its error, so getGroupInfos can
     * run it inside fromCallable.
     */
    private List<KwaiGroupInfo> blockingGetGroupInfos(List groupIds) throws Exception {
        return (List) getGroupInfoById2(groupIds).blockingFirst();
    }

    public Observable<List<KwaiGroupInfo>> getGroupInfos(List<String> groupIds, boolean fromRemote) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupIds, fromRemote, this, KwaiGroupObservables.class, "16");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        if (fromRemote) {
            return Observable.fromCallable(
                    () -> blockingGetGroupInfos(groupIds)
            ).subscribeOn(KwaiSchedulers.IM);
        } else {
            // The local path queries the database once for all ids and makes no network request.
            return Observable.fromCallable(
                    () -> getLocalGroupInfoList(groupIds)
            ).subscribeOn(KwaiSchedulers.IM);
        }
    }

    /**
     * One core thread, one maximum thread and an unbounded LinkedBlockingQueue, so submitted tasks
     * are never rejected for capacity and always run serially.
     */
    public final ThreadPoolExecutor getExecutor() {
        Object obj = PatchProxy.apply(null, this, KwaiGroupObservables.class, "24");
        if (obj != PatchProxyResult.class) return (ThreadPoolExecutor) obj;
        ThreadPoolExecutor threadPoolExecutor = executor;
        if (threadPoolExecutor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }
        return executor;
    }

    /**
     * Does nothing when the response, its body or its group id is missing; a body without
     * syncCookie stores -1 as the member-list offset for that group.
     */
    public final void saveGroupMemberListOffset(ImInternalResult<ImGroup.GroupCreateResponse> response) {
        if (PatchProxy.applyVoidOneRefs(response, this, KwaiGroupObservables.class, "8")) {
            return;
        }
        if (response != null && response.getResponse() != null && !TextUtils.isEmpty(response.getResponse().groupId)) {
            long syncOffset = response.getResponse().syncCookie != null ? response.getResponse().syncCookie.syncOffset :
                    -1;
            GroupOffsetUtils.setGroupMemberListOffset(subBiz, response.getResponse().groupId, syncOffset);
        }
    }

    @NonNull
    public final KwaiGroupCreateResponse buildCreateGroupResponse(ImInternalResult<ImGroup.GroupCreateResponse> response) {
        Object obj = PatchProxy.applyOneRefs(response, this, KwaiGroupObservables.class, "7");
        if (obj != PatchProxyResult.class) return (KwaiGroupCreateResponse) obj;
        saveGroupMemberListOffset(response);

        KwaiGroupCreateResponse kwaiGroupCreateResponse = new KwaiGroupCreateResponse(response.getResponse().groupId);
        KwaiGroupInfo groupInfo = KwaiGroupBiz.get(subBiz).getGroupInfoFromGroupCreateResponse(response.getResponse());
        notifyGroupInfoChanged(groupInfo);
        List<KwaiGroupMember> memberList = KwaiGroupBiz.get(subBiz).getGroupMembersFromGroupCreateResponse(
                response.getResponse().groupId, response.getResponse().members);

        notifyGroupMembersChanged(memberList);

        kwaiGroupCreateResponse.setGroupInfo(groupInfo);
        kwaiGroupCreateResponse.setMemberList(memberList);
        // Without a syncCookie the result keeps whatever offset KwaiGroupCreateResponse holds by
        // default.
        if (response.getResponse().syncCookie != null) {
            kwaiGroupCreateResponse.setOffset(response.getResponse().syncCookie.syncOffset);
        }

        // Storage is queued on the executor, so the result is emitted before the group and members
        // reach the database, and an immediate local read may not find them yet.
        runOnExecutor(() -> {
            saveGroupInfoAndMembers(groupInfo, memberList);
        });
        return kwaiGroupCreateResponse;
    }

    /**
     * 获取群成员列表
     */
    public Observable<List<KwaiGroupMember>> getGroupMembers(@NonNull final String groupId, boolean forceSync) {

        // The request runs inside fromCallable on the subscribing thread; if it emits nothing
        // within 10000 ms, timeout ends the stream with a TimeoutException.
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, forceSync, this, KwaiGroupObservables.class, "27");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        return Observable.fromCallable(() -> requestMemberList(groupId, forceSync))
                .timeout(10000, TimeUnit.MILLISECONDS).flatMap(response -> {
                    return toMemberListResult(groupId, response);
                });
    }

    /**
     * Only non-null group infos are stored, and an insert failure is logged and swallowed, so the
     * list still reaches subscribers.
     */
    private void logAndSaveGroupInfos(LogContext context, List<KwaiGroupGeneralInfo> kwaiGroupGeneralInfos) throws Exception {
        Logger2.log(context.endMessage(" kwaiGroupGeneralInfos size: " + kwaiGroupGeneralInfos.size()));
        List<KwaiGroupInfo> groupInfoList = new ArrayList();
        if (kwaiGroupGeneralInfos.size() > 0) {
            for (KwaiGroupGeneralInfo info : kwaiGroupGeneralInfos) {
                if (info != null && info.getGroupInfo() != null) {
                    groupInfoList.add(info.getGroupInfo());
                }
            }

            if (groupInfoList.size() > 0) {
                try {
                    KwaiGroupBiz.get(subBiz).insertGroupInfoList(groupInfoList);
                } catch (Throwable tr) {
                    Logger2.logException(TAG, tr);
                }
            }
        }
    }

    /**
     * An insert failure is logged and swallowed, so the fetched list still reaches subscribers.
     */
    private void logAndSaveGroupInfoList(LogContext context, List<KwaiGroupInfo> groupInfos) throws Exception {
        Logger2.log(context.endMessage(" kwaiGroupGeneralInfos size: ") + groupInfos.size());
        if (groupInfos.size() > 0) {
            try {
                KwaiGroupBiz.get(subBiz).insertGroupInfoList(groupInfos);
            } catch (Throwable tr) {
                Logger2.logException(TAG, tr);
            }
        }
    }

    private ImInternalResult<ImGroup.GroupJoinResponse> requestJoinGroup(String groupId, String token, int source,
                                                                         String extra) throws Exception {
        return GroupClient.get(subBiz).joinGroup(groupId, token, source, extra);
    }

    /**
     * Missing bodies map to status 0 instead of failing the stream.
     */
    private static ObservableSource<Integer> toJoinStatus(ImInternalResult<ImGroup.GroupJoinResponse> response) throws Exception {
        int status = 0;
        if (response.getResponse() != null) {
            status = response.getResponse().joinStatus;
        }

        return Observable.just(status);
    }

    /**
     * forceSync goes to buildObservable; doOnNext stores the group list before the raw response
     * reaches subscribers.
     */
    public Observable<ImInternalResult<ImGroup.UserGroupListResponse>> syncUserGroups(boolean forceSync) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyOneRefs(forceSync, this, KwaiGroupObservables.class, "21");
            if (obj != PatchProxyResult.class) return (Observable) obj;
        }
        return buildObservable(() -> fetchUserGroupList(), forceSync)
                .doOnNext(response -> syncUserGroupResult(response)).subscribeOn(KwaiSchedulers.IM);
    }

    private ImInternalResult<ImGroup.UserGroupListResponse> fetchUserGroupList() throws Exception {
        Logger2.info(TAG, "syncUserGroup start");
        return GroupClient.get(subBiz).getUserGroupList();
    }

    /**
     * Skips invalid or empty results. Otherwise it flattens every group and its members, stores
     * groups and then members, posts a SyncGroupChangeEvent tagged with subBiz, and records the
     * new offset. A Throwable from any of these steps is logged and skips the rest, while the
     * response still reaches subscribers.
     */
    private void syncUserGroupResult(ImInternalResult<ImGroup.UserGroupListResponse> response) throws Exception {
        if (Utils.validProtoResult(response) && response.getResponse() != null) {
            List<KwaiGroupGeneralInfo> groupGeneralInfoList = GroupUtils.transformKwaiGroupGeneralInfo(response.getResponse().userGroupInfo);
            Logger2.info(TAG, "syncUserGroup groupGeneralInfoList size = " + CollectionUtils.size(groupGeneralInfoList));
            List<KwaiGroupInfo> groupInfoList = new ArrayList();
            List<KwaiGroupMember> memberList = new ArrayList();
            for (KwaiGroupGeneralInfo info : groupGeneralInfoList) {
                if (info != null) {
                    KwaiGroupInfo groupInfo = info.getGroupInfo();
                    if (groupInfo != null) {
                        groupInfoList.add(groupInfo);
                    }
                    List<KwaiGroupMember> currentMemberList = info.getGroupMembers();
                    if (currentMemberList != null) {
                        memberList.addAll(currentMemberList);
                    }
                }
            }
            try {
                KwaiGroupBiz.get(subBiz).insertGroupInfoList(groupInfoList);
                KwaiGroupMemberBiz.getInstance(subBiz).insertGroupMemberList(memberList);
                BizEvent event = new SyncGroupChangeEvent(groupInfoList);
                event.setSubBiz(subBiz);
                EventBus.getDefault().post(event);
                // The old offset is read before it is overwritten; a value of zero or less
                // triggers a fallback-sync report to statistics.
                long offset = GroupOffsetUtils.getGroupInfoListOffset(subBiz);
                if (offset <= 0) {
                    StatisticsManager.getInstance(subBiz).reportFallbackSyncGroup();
                }
                GroupOffsetUtils.setGroupInfoListOffset(subBiz, response.getResponse().syncCookie.syncOffset);
                Logger2.info(TAG, "syncUserGroup syncOffset =" + response.getResponse().syncCookie.syncOffset);
            } catch (Throwable tr) {
                Logger2.error(TAG + tr);
            }
        }
    }

    private List<KwaiGroupInfo> getLocalGroupInfoList(List groupIds) throws Exception {
        return KwaiGroupBiz.get(subBiz).getGroupInfoList(groupIds);
    }

    private ImInternalResult requestBatchUpdateGroupInfo(String groupId, String groupName,
                                                         String groupIcon, GroupLocation gl, String introduce, String disturbing) throws Exception {
        return GroupClient.get(subBiz).batchUpdateGroupInfo(groupId, groupName, groupIcon, gl, introduce, disturbing);
    }

    /**
     * Loads the stored group, applies each non-null field, and writes it back; a group not yet
     * stored locally is left absent, and the step emits true either way.
     */
    private ObservableSource<Boolean> applyBatchUpdateGroupInfo(String groupId, String groupName, String groupIcon, String introduce, GroupLocation gl, String disturbing, ImInternalResult response) throws Exception {
        KwaiGroupInfo groupInfo = KwaiGroupBiz.get(subBiz).getGroupInfoById(groupId);
        if (groupInfo != null) {
            if (groupName != null) groupInfo.setGroupName(groupName);
            if (groupIcon != null) groupInfo.setGroupHeadUrl(groupIcon);
            if (introduce != null) groupInfo.setTag(introduce);
            if (gl != null) groupInfo.setLocation(gl);
            if (disturbing != null) groupInfo.setIntroduction(disturbing);
            KwaiGroupBiz.get(subBiz).updateKwaiGroupInfo(groupInfo);
        }
        return Observable.just(true);
    }

    private ImInternalResult requestGroupAnnouncement(String groupId, String announcement, boolean fullCover, boolean needConfirm) throws Exception {
        return GroupClient.get(subBiz).updateGroupAnnouncement(groupId, announcement, fullCover, needConfirm);
    }

    /**
     * The announcement text becomes the local description; nothing changes locally for a group
     * that is not yet stored.
     */
    private ObservableSource<Boolean> applyGroupDescription(String groupId, String announcement, ImInternalResult response) throws Exception {
        KwaiGroupInfo groupInfo = KwaiGroupBiz.get(subBiz).getGroupInfoById(groupId);
        if (groupInfo != null) {
            groupInfo.setDescription(announcement);
            KwaiGroupBiz.get(subBiz).updateKwaiGroupInfo(groupInfo);
        }
        return Observable.just(true);
    }

    private ImInternalResult requestJoinPermissionType(String groupId, int permission) throws Exception {
        return GroupClient.get(subBiz).updateGroupJoinNeedPermissionType(groupId, permission);
    }

    private ObservableSource<Boolean> applyJoinPermission(String groupId, int permission, ImInternalResult response) throws Exception {
        KwaiGroupInfo groupInfo = KwaiGroupBiz.get(subBiz).getGroupInfoById(groupId);
        if (groupInfo != null) {
            groupInfo.setJoinPermission(permission);
            KwaiGroupBiz.get(subBiz).updateKwaiGroupInfo(groupInfo);
        }
        return Observable.just(true);
    }

    /**
     * Writes the renamed group back with insertGroupInfo, while the other update paths use
     * updateKwaiGroupInfo.
     */
    private ObservableSource<Boolean> applyGroupName(String groupId, String groupName, ImInternalResult response) throws Exception {
        KwaiGroupInfo groupInfo = KwaiGroupBiz.get(subBiz).getGroupInfoById(groupId);
        if (groupInfo != null) {
            groupInfo.setGroupName(groupName);
            KwaiGroupBiz.get(subBiz).insertGroupInfo(groupInfo);
        }
        return Observable.just(true);
    }

    private ImInternalResult requestGroupName(String groupId, String groupName) throws Exception {
        return GroupClient.get(subBiz).updateGroupName(groupId, groupName);
    }

    private ImInternalResult<ImGroup.GroupCreateResponse> requestCreateGroup(List<String> uids, String groupName) throws Exception {
        return GroupClient.get(subBiz).createGroupWithUids(uids, groupName);
    }

    /**
     * Each of the three create paths ends in buildCreateGroupResponse, so offset saving,
     * interceptors and storage act the same whichever request created the group.
     */
    private ObservableSource<KwaiGroupCreateResponse> toCreateGroupResponse(ImInternalResult<ImGroup.GroupCreateResponse> response) throws Exception {
        return Observable.just(buildCreateGroupResponse(response));
    }

    private ImInternalResult<ImGroup.GroupCreateResponse> requestCreateGroupWithLabels(List<String> uids,
                                                                                       String groupName, String groupHeadUrl, String introduction,
                                                                                       GroupLocation groupLocation, String tag, int joinPermission, String extra, List<GroupLabel> labels) throws Exception {
        return GroupClient.get(subBiz).createGroupWithUids(uids, groupName, groupHeadUrl, introduction,
                groupLocation, tag, joinPermission, extra, labels);
    }

    private ObservableSource<KwaiGroupCreateResponse> toCreateGroupResponseWithLabels(ImInternalResult<ImGroup.GroupCreateResponse> response) throws Exception {
        return Observable.just(buildCreateGroupResponse(response));
    }

    private ImInternalResult<ImGroup.GroupCreateResponse> requestCreateGroupWithRequest(List<String> uids, GroupCreateOptions options) throws Exception {
        return GroupClient.get(subBiz).createGroupWithUids(uids, options);
    }

    private ObservableSource<KwaiGroupCreateResponse> toCreateGroupResponseFromRequest(ImInternalResult<ImGroup.GroupCreateResponse> response) throws Exception {
        return Observable.just(buildCreateGroupResponse(response));
    }

    private ImInternalResult requestDestroyGroup(String groupId) throws Exception {
        return GroupClient.get(subBiz).destroyGroup(groupId);
    }

    /**
     * Marks the stored group with member status 2 instead of deleting its row, so the group info
     * stays readable locally.
     */
    private ObservableSource<Boolean> applyDestroyGroup(String groupId, ImInternalResult response) throws Exception {
        KwaiGroupInfo groupInfo = KwaiGroupBiz.get(subBiz).getGroupInfoById(groupId);
        if (groupInfo != null) {
            groupInfo.setMemberStatus(2);
            KwaiGroupBiz.get(subBiz).updateKwaiGroupInfo(groupInfo);
        }
        return Observable.just(true);
    }

    /**
     * Requests each batch in order and collects the general infos and their server members,
     * registering each valid group id with an empty list in memberMap. It then stores all members
     * and reads the local members back for every requested id. Example: if the server returns
     * group A with 3 members and local storage then holds 5 for A, A's info carries those 5; if
     * the local read finds none, the server's 3 stay.
     */
    private ObservableSource<List<KwaiGroupGeneralInfo>> fetchGroupGeneralInfos(List groupIds,
                                                                                List<List<String>> partitionList) throws Exception {
        List<KwaiGroupMember> allMemberList = new ArrayList<>();
        List<KwaiGroupGeneralInfo> allKwaiGroupGeneralInfo = new ArrayList<>();
        Map<String, List<KwaiGroupMember>> memberMap = new HashMap<>();
        for (List<String> groupIdsTemp : partitionList) {
            ImInternalResult<ImGroup.UserGroupGetResponse> userGroupById =
                    GroupClient.get(subBiz).getUserGroupById(groupIdsTemp);
            if (Utils.validProtoResult(userGroupById) && userGroupById.getResponse() != null) {
                allKwaiGroupGeneralInfo.addAll(
                        GroupUtils.transformKwaiGroupGeneralInfo(userGroupById.getResponse().userGroupInfo));
                // Walks the accumulated list, adding members and registering in memberMap each
                // info that has a non-empty group id.
                for (KwaiGroupGeneralInfo info : allKwaiGroupGeneralInfo) {
                    if (info != null && info.getGroupInfo() != null &&
                            !TextUtils.isEmpty(info.getGroupInfo().getGroupId())) {
                        allMemberList.addAll(info.getGroupMembers());
                        memberMap.put(info.getGroupInfo().getGroupId(), new ArrayList());
                    }
                }
            }
        }
        // A member-insert failure is logged and swallowed, so the local read below still runs and
        // the infos are still emitted.
        try {
            KwaiGroupMemberBiz.getInstance(subBiz).insertGroupMemberList(allMemberList);
        } catch (Throwable tr) {
            Logger2.logException(TAG, tr);
        }
        // The local query covers every requested id, including ids the server did not return; the
        // containsKey check below drops members of those groups.
        List<KwaiGroupMember> localMemberList = KwaiGroupMemberBiz.getInstance(subBiz).getMemberListByGroupIdList(groupIds);
        if (allKwaiGroupGeneralInfo.size() > 0) {
            for (KwaiGroupMember member : localMemberList) {
                if (member != null && !TextUtils.isEmpty(member.getGroupId())) {
                    if (memberMap.containsKey(member.getGroupId())) {
                        memberMap.get(member.getGroupId()).add(member);
                    }
                }
            }
        }
        // Only a non-empty local list replaces an info's members, so groups with no stored members
        // keep the server's list.
        for (KwaiGroupGeneralInfo info : allKwaiGroupGeneralInfo) {
            if (info != null && info.getGroupInfo() != null &&
                    !TextUtils.isEmpty(info.getGroupInfo().getGroupId())) {
                String currentGroupId = info.getGroupInfo().getGroupId();
                if (memberMap.containsKey(currentGroupId)) {
                    if (memberMap.get(currentGroupId) != null &&
                            memberMap.get(currentGroupId).size() > 0) {
                        info.setGroupMembers(memberMap.get(currentGroupId));
                    }
                }
            }
        }
        return Observable.just(allKwaiGroupGeneralInfo);
    }

    /**
     * Cuts groupIds into consecutive sublists of at most size ids each; an empty list gives no
     * partitions, and size must be positive for the loop to advance.
     */
    public static List<List<String>> partitionIds(List<String> groupIds, int size) {
        if (PatchProxy.isSupport(KwaiGroupObservables.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupIds, size, null, KwaiGroupObservables.class, "20");
            if (obj != PatchProxyResult.class) return (List) obj;
        }
        List<List<String>> partitionsList = new ArrayList();
        int ptr = 0;
        while (ptr < groupIds.size()) {
            int ptrEnd = Math.min(ptr + size, groupIds.size());
            // Copies each slice into its own ArrayList so a partition is not a subList view tied
            // to the caller's list.
            List<String> sublist = new ArrayList<>(groupIds.subList(ptr, ptrEnd));
            partitionsList.add(sublist);
            ptr = ptrEnd;
        }
        return partitionsList;
    }

    public static List<List<String>> partitionGroupIds(List groupIds, List groupIds2) throws Exception {
        // Both batching helpers use batches of 20 ids per server request.
        return partitionIds(groupIds, 20);
    }

    public static List<List<String>> partitionGroupIdsForInfo(List groupIds, List groupIds2) throws Exception {
        return partitionIds(groupIds, 20);
    }

    /**
     * Each returned group is converted, passed to the interceptor, and then filled in by
     * updateGroupInfoFromGroupMember from the user's member record for that group before it is
     * collected.
     */
    private ObservableSource<List<KwaiGroupInfo>> fetchGroupInfos(List<List<String>> partitionList) throws Exception {
        List<KwaiGroupInfo> allKwaiGroupInfo = new ArrayList<>();
        Map<String, List<KwaiGroupMember>> memberMap = new HashMap<>();
        for (List<String> groupIdsTemp : partitionList) {
            ImInternalResult<ImGroup.UserGroupGetResponse> response =
                    GroupClient.get(subBiz).getUserGroupById(groupIdsTemp);
            // Invalid results or batches without userGroupInfo are skipped, so the emitted list
            // holds only groups the server returned.
            if (Utils.validProtoResult(response) && response.getResponse() != null &&
                    response.getResponse().userGroupInfo != null) {
                for (ImGroup.UserGroupInfo userGroupInfo : response.getResponse().userGroupInfo) {
                    if (userGroupInfo != null && userGroupInfo.groupInfo != null) {
                        KwaiGroupInfo info = GroupUtils.transformGroupInfo(userGroupInfo.groupInfo);
                        notifyGroupInfoChanged(info);
                        GroupUtils.updateGroupInfoFromGroupMember(info, userGroupInfo.groupMember);
                        allKwaiGroupInfo.add(info);
                    }
                }
            }
        }
        return Observable.just(allKwaiGroupInfo);
    }

    /**
     * Reads local data only: one query for the group infos, then one member query per group. With
     * no subscribeOn here, callers choose the scheduler.
     */
    public final Observable<List<KwaiGroupGeneralInfo>> getLocalGroupGeneralInfo(List<String> groupIds) {
        Object obj = PatchProxy.applyOneRefs(groupIds, this, KwaiGroupObservables.class, "19");
        if (obj != PatchProxyResult.class) return (Observable) obj;
        LogContext context = new LogContext("KwaiGroupObservables#getLocalGroupGeneralInfo");
        Logger2.log(context.startMessage() + " groupIds " + CollectionUtils.size(groupIds));
        return Observable.fromCallable(() -> getLocalGroupInfos(groupIds)).flatMap(groupInfos -> wrapGroupInfosWithMembers(groupInfos));
    }

    private List getLocalGroupInfos(List groupIds) throws Exception {
        return KwaiGroupBiz.get(subBiz).getGroupInfoList(groupIds);
    }

    /**
     * Null or empty input yields an empty list; null entries are skipped, and each remaining group
     * is wrapped with its locally stored members.
     */
    private ObservableSource<List<KwaiGroupGeneralInfo>> wrapGroupInfosWithMembers(List<KwaiGroupInfo> groupInfos) throws Exception {
        List<KwaiGroupGeneralInfo> groupGeneralInfos = new ArrayList();
        if (groupInfos != null && groupInfos.size() > 0) {
            for (KwaiGroupInfo groupInfo : groupInfos) {
                if (groupInfo != null) {
                    KwaiGroupGeneralInfo generalInfo = new KwaiGroupGeneralInfo(groupInfo);
                    List<KwaiGroupMember> memberList = KwaiGroupMemberBiz.getInstance(subBiz).getMemberListByGroupId(groupInfo.getGroupId());
                    generalInfo.setGroupMembers(memberList);
                    groupGeneralInfos.add(generalInfo);
                }
            }
        }
        return Observable.just(groupGeneralInfos);
    }

    private ImInternalResult<ImGroup.GroupMemberListGetResponse> requestMemberList(String groupId,
                                                                                   boolean forceRefresh) throws Exception {
        return GroupClient.get(subBiz).getMemberList(groupId, forceRefresh);
    }

    /**
     * On success, the server members are stored and the list is read back from the database, so
     * subscribers get local state. On failure, the error is a FailureException carrying the result
     * code, message and the current local members as its value, so subscribers can fall back to
     * them.
     */
    private ObservableSource<List<KwaiGroupMember>> toMemberListResult(String groupId,
                                                                       ImInternalResult<ImGroup.GroupMemberListGetResponse> response) throws Exception {

        if (response.getResponse() != null && Utils.validProtoResult(response)) {
            List<KwaiGroupMember> kwaiGroupMemberList = GroupUtils.transformKwaiGroupMember(response.getResponse().members, groupId);
            KwaiGroupMemberBiz.getInstance(subBiz).insertGroupMemberList(kwaiGroupMemberList);
            return Observable.just(KwaiGroupMemberBiz.getInstance(subBiz).getMemberListByGroupId(groupId));
        } else {
            return Observable.error(new FailureException(response.getResultCode(), response.getErrorMsg()).setValue(KwaiGroupMemberBiz.getInstance(subBiz).getMemberListByGroupId(groupId)));
        }
    }

    /**
     * Notify groupmember changed
     * {@hide} 内部使用的API
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyGroupMembersChanged(List<KwaiGroupMember> membeList) {
        // Gives the interceptor the member list built from a create-group response; both a null
        // list and a missing interceptor make this a no-op.
        GroupMemberInterceptor expectedInterceptor;
        if (PatchProxy.applyVoidOneRefs(membeList, this, KwaiGroupObservables.class, "23")) {
            return;
        }
        if ((expectedInterceptor = this.groupMemberListInterceptor) != null && membeList != null) {
            expectedInterceptor.intercept(membeList);
        }
    }
}
