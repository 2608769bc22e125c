/*
 * Exposes the group API for one account. Nearly every method forwards its arguments to the
 * KwaiGroupDisposer for this manager's accountId. Listener registration goes to MessageSDKClient
 * instead, and local deletes and member reads go straight to KwaiGroupBiz and KwaiGroupMemberBiz.
 * Most public methods first offer the call to PatchProxy under a string key and return early when
 * it handles the call. The only state the manager owns is an LRU cache of group online statuses:
 * cacheOnlineStatusResult fills it and fetchOnlineStatus reads it behind the getGroupOnlineStatus
 * Observable. Instances are obtained per account id through managerDispatcher.
 */
package com.kwai.imsdk;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;

import imgroup.GroupCreateOptions;
import imgroup.GroupInfoInterceptor;
import imgroup.GroupJoinRequestInfo;
import imgroup.GroupMemberInterceptor;
import imgroup.KwaiGroupApi;

import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.group.KwaiGroupCreateResponse;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.group.KwaiGroupGeneralInfo;
import com.kwai.imsdk.group.KwaiGroupInviteRecord;
import com.kwai.imsdk.group.KwaiGroupJoinRequestResponse;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupMemberBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupOffsetUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.im.config.KwaiIMConfigProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imcallback.ConversationListCallback;

import imlog.Logger2;

/**
 * Implements KwaiGroupApi as a thin per-account layer; apart from the online-status cache, no
 * group data is held here, so behaviour changes belong in KwaiGroupDisposer or the Biz classes it
 * calls.
 */
public class KwaiGroupManager implements KwaiGroupApi {
    public static final String TAG = "KwaiGroupManager";
    /**
     * Factory handed to BizDispatcher; getInstance(accountId) asks the dispatcher, and the
     * dispatcher calls create with the target id when it needs a manager for that id.
     */
    public static final BizDispatcher<KwaiGroupManager> managerDispatcher = new BizDispatcher<KwaiGroupManager>() {
        @Override
        public KwaiGroupManager create(String targetId) {
            // PatchProxy returns the PatchProxyResult.class sentinel when it does not take over
            // the call; any other value is used as the manager instead of constructing one.
            Object result = PatchProxy.applyOneRefs(targetId, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiGroupManager) result;
            }
            return new KwaiGroupManager(targetId);
        }
    };

    /**
     * Shortcut for the account-less case: it passes a null account id to the dispatcher, so every
     * call made through this instance also carries a null accountId downstream.
     */
    public static final KwaiGroupManager getInstance() {
        Object result = PatchProxy.apply(null, null, KwaiGroupManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiGroupManager) result;
        }
        return getInstance(null);
    }

    /**
     * Unlike the no-argument overload, this passes the caller's id through unchanged, so two
     * different ids give managers scoped to two different accounts.
     */
    public static final KwaiGroupManager getInstance(String accountId) {
        Object result = PatchProxy.applyOneRefs(accountId, null, KwaiGroupManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiGroupManager) result;
        }
        return managerDispatcher.get(accountId);
    }

    /**
     * Fixed at construction and passed to every disposer, Biz, client and offset call below, so it
     * decides which account's data each operation touches.
     */
    public final String accountId;

    /**
     * Private, so managers come only from managerDispatcher.create (or from a patch result), never
     * from callers directly.
     */
    private KwaiGroupManager(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Same as the group-type overload below with an empty string as the type.
     */
    @Override
    public void createGroupWithUids(@NonNull List<String> uids, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.applyVoidTwoRefs(uids, callback, this, KwaiGroupManager.class, "3")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).createGroupWithUids(uids, "", callback);
    }

    /**
     * Forwards the caller's group type unchanged; passing "" matches the two-argument overload.
     */
    @Override
    public void createGroupWithUids(@NonNull List<String> uids, String groupType, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(uids, groupType, callback, this, KwaiGroupManager.class, "4")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).createGroupWithUids(uids, groupType, callback);
    }

    /**
     * Passes null as the group type, unlike the two short overloads, which pass "" or the caller's
     * value.
     */
    @Override
    public void createGroupWithUids(@NonNull List<String> uids, String groupName, String coverUrl, GroupLocation location, String clientTag, int opPerm, String extra, List<GroupLabel> labels, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{uids, groupName, coverUrl, location, clientTag, opPerm, extra, labels, callback}, this, KwaiGroupManager.class, "6")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).createGroupWithUids(uids, null, groupName, coverUrl, location, clientTag, opPerm, extra, labels, callback);
    }

    @Override
    public void createGroupWithUids(List<String> uids, String groupType, String groupName, String extra, GroupLocation location, String coverUrl, int opPerm, String clientTag, List<GroupLabel> labels, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        // The int opPerm is boxed with Integer.valueOf because the patch hook takes an Object
        // array.
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{uids, groupType, groupName, extra, location, coverUrl, Integer.valueOf(opPerm), clientTag, labels, callback}, this, KwaiGroupManager.class, "5")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).createGroupWithUids(uids, groupType, groupName, extra, location, coverUrl, opPerm, clientTag, labels, callback);
    }

    /**
     * Goes to createGroupWithInterceptor rather than createGroupWithUids, so all creation settings
     * travel in the single GroupCreateOptions object.
     */
    public void createGroupWithUids(List<String> uids, GroupCreateOptions createOptions, KwaiValueCallback<KwaiGroupCreateResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(uids, createOptions, callback, this, KwaiGroupManager.class, "7")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).createGroupWithInterceptor(uids, createOptions, callback);
    }

    @Override
    public void destroyGroup(@NonNull String groupId, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(groupId, callback, this, KwaiGroupManager.class, "8")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).destroyGroup(groupId, callback);
    }

    @Override
    public void updateGroupName(@NonNull String groupId, @NonNull String groupName, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, groupName, callback, this, KwaiGroupManager.class, "9")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).updateGroupName(groupId, groupName, callback);
    }

    /**
     * Sends several group fields in one disposer call rather than one request per field as with
     * updateGroupName or updateGroupExtra.
     */
    @Override
    public void batchUpdateGroupInfo(@NonNull String kwaiGroupId, String groupName, String groupCoverUrl, GroupLocation groupLocation, String groupTag, String groupExtra, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{kwaiGroupId, groupName, groupCoverUrl, groupLocation, groupTag, groupExtra, callback}, this, KwaiGroupManager.class, "10")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).batchUpdateGroupInfo(kwaiGroupId, groupName, groupCoverUrl, groupLocation, groupTag, groupExtra, callback);
    }

    /**
     * Both flags are forwarded unchanged; how they affect the announcement is decided by the
     * disposer.
     */
    @Override
    public void updateGroupAnnouncement(@NonNull String groupId, @NonNull String announcement, boolean needUpgrade, boolean allowRepeat, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{groupId, announcement, Boolean.valueOf(needUpgrade), Boolean.valueOf(allowRepeat), callback}, this, KwaiGroupManager.class, "11")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).updateGroupAnnouncement(groupId, announcement, needUpgrade, allowRepeat, callback);
    }

    @Override
    public void updateGroupExtra(@NonNull String groupId, @NonNull String extra, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, extra, callback, this, KwaiGroupManager.class, "12")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).updateGroupExtra(groupId, extra, callback);
    }

    @Override
    public void updateGroupJoinNeedPermissionType(@NonNull String groupId, int needAckType, KwaiCallback callback) {
        // Only this check boxes needAckType; when PatchProxy reports no support for the class, the
        // hook is skipped and the disposer is called directly.
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Integer.valueOf(needAckType), callback, this, KwaiGroupManager.class, "13")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).updateGroupJoinNeedPermissionType(groupId, needAckType, callback);
    }

    @Override
    public void joinGroup(@NonNull String groupId, String reason, int source, String clientTag, KwaiValueCallback<Integer> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{groupId, reason, Integer.valueOf(source), clientTag, callback}, this, KwaiGroupManager.class, "14")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).joinGroup(groupId, reason, source, clientTag, callback);
    }

    @Override
    public void updateGroupMemberNickName(@NonNull String groupId, @NonNull String groupNickName, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, groupNickName, callback, this, KwaiGroupManager.class, "15")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).updateGroupMemberNickName(groupId, groupNickName, callback);
    }

    @Override
    public void updateInvitePermission(@NonNull String groupId, int inviteType, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Integer.valueOf(inviteType), callback, this, KwaiGroupManager.class, "16")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).updateInvitePermission(groupId, inviteType, callback);
    }

    /**
     * Not part of the interface; it fixes inviteToast to false and otherwise matches the
     * five-argument overload.
     */
    public void inviteUsers(@NonNull String groupId, @Size(min = 1) List<String> inviteUids, String clientTag, KwaiValueCallback<Integer> callback) {
        if (PatchProxy.applyVoidFourRefs(groupId, inviteUids, clientTag, callback, this, KwaiGroupManager.class, "18")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).inviteUsers(groupId, inviteUids, clientTag, false, callback);
    }

    @Override
    public void inviteUsers(@NonNull String groupId, @Size(min = 1) List<String> inviteUids, String clientTag, boolean inviteToast, KwaiValueCallback<Integer> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{groupId, inviteUids, clientTag, Boolean.valueOf(inviteToast), callback}, this, KwaiGroupManager.class, "17")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).inviteUsers(groupId, inviteUids, clientTag, inviteToast, callback);
    }

    @Override
    public void ackJoinGroup(@NonNull String groupId, @NonNull long requestId, int result, KwaiCallback callback) {
        // The long requestId and int result are boxed for the patch hook; the disposer still
        // receives the primitives.
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidFourRefs(groupId, Long.valueOf(requestId), Integer.valueOf(result), callback, this, KwaiGroupManager.class, "19")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).ackJoinGroup(groupId, requestId, result, callback);
    }

    @Override
    public void ackJoinGroup(@NonNull String groupId, @NonNull long requestId, int result, KwaiCallback callback, String clientTag, boolean autoAckIfNeed) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{groupId, Long.valueOf(requestId), Integer.valueOf(result), callback, clientTag, Boolean.valueOf(autoAckIfNeed)}, this, KwaiGroupManager.class, "20")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).ackJoinGroup(groupId, requestId, result, callback, clientTag, autoAckIfNeed);
    }

    @Override
    public void cancelJoinGroup(@NonNull String groupId, @NonNull long requestId, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Long.valueOf(requestId), callback, this, KwaiGroupManager.class, "21")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).cancelJoinGroup(groupId, requestId, callback);
    }

    @Override
    public void getJoinRequestDetail(@NonNull String groupId, long requestId, KwaiValueCallback<KwaiGroupJoinRequestResponse> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Long.valueOf(requestId), callback, this, KwaiGroupManager.class, "22")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getJoinRequestDetail(groupId, requestId, callback);
    }

    @Override
    public void getGroupJoinRequestList(@NonNull String groupId, String cursor, int count, ConversationListCallback<List<KwaiGroupJoinRequestResponse>> listener) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidFourRefs(groupId, cursor, Integer.valueOf(count), listener, this, KwaiGroupManager.class, "23")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getGroupJoinRequestList(groupId, cursor, count, listener);
    }

    /**
     * Adds an actionType filter and routes to fetchGroupJoinRequestList, a separate disposer path
     * from the interface overload above.
     */
    public void getGroupJoinRequestList(@NonNull String groupId, String cursor, int actionType, int count, ConversationListCallback<List<KwaiGroupJoinRequestResponse>> listener) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{groupId, cursor, Integer.valueOf(actionType), Integer.valueOf(count), listener}, this, KwaiGroupManager.class, "24")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).fetchGroupJoinRequestList(groupId, cursor, actionType, count, listener);
    }

    /**
     * Takes several group ids at once, with one count for all of them, and reports through a
     * KwaiValueCallback rather than a paged ConversationListCallback.
     */
    public void getGroupJoinRequestInfo(@NonNull List<String> groupIds, int count, KwaiValueCallback<List<GroupJoinRequestInfo>> listener) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupIds, Integer.valueOf(count), listener, this, KwaiGroupManager.class, "25")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getGroupJoinRequestInfos(groupIds, count, listener);
    }

    @Override
    public void kickMembers(@NonNull String groupId, @Size(min = 1) List<String> kickUids, boolean needClearGroup, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidFourRefs(groupId, kickUids, Boolean.valueOf(needClearGroup), callback, this, KwaiGroupManager.class, "26")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).kickMembers(groupId, kickUids, needClearGroup, callback);
    }

    @Override
    public void quitGroup(@NonNull String groupId, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(groupId, callback, this, KwaiGroupManager.class, "27")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).quitGroup(groupId, callback);
    }

    @Override
    public void removeGroupSession(@NonNull String groupId) {
        if (PatchProxy.applyVoidOneRefs(groupId, this, KwaiGroupManager.class, "28")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).removeGroupSession(groupId);
    }

    @Override
    public void getMemberList(@NonNull String groupId, KwaiValueCallback<List<KwaiGroupMember>> callback) {
        if (PatchProxy.applyVoidTwoRefs(groupId, callback, this, KwaiGroupManager.class, "29")) {
            return;
        }
        getMemberList(groupId, false, callback);
    }

    /**
     * The fullMember flag reaches getMemberListInternal unchanged; only this overload lets callers
     * set it to true.
     */
    public void getMemberList(@NonNull String groupId, boolean fullMember, KwaiValueCallback<List<KwaiGroupMember>> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Boolean.valueOf(fullMember), callback, this, KwaiGroupManager.class, "30")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getMemberListInternal(groupId, fullMember, callback);
    }

    @Override
    public void getGroupMemberInfoByUid(@NonNull String groupId, @NonNull String uid, KwaiValueCallback<KwaiGroupMember> callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, uid, callback, this, KwaiGroupManager.class, "31")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getGroupMemberInfoByUid(groupId, uid, callback);
    }

    @Override
    public void getUserGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiGroupManager.class, "32")) {
            return;
        }
        getUserGroupList(false, callback);
    }

    /**
     * clearOldData is handed to getUserGroupListInternal unchanged; the interface overload always
     * passes false.
     */
    public void getUserGroupList(boolean clearOldData, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(clearOldData), callback, this, KwaiGroupManager.class, "33")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getUserGroupListInternal(clearOldData, callback);
    }

    @Override
    public void getDBGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiGroupManager.class, "34")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getDBGroupList(callback);
    }

    @Override
    public void syncUserGroup(KwaiCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiGroupManager.class, "35")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).syncUserGroup(callback);
    }

    public void syncUserGroup(KwaiCallback callback, boolean fromLocalDB) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidTwoRefs(callback, Boolean.valueOf(fromLocalDB), this, KwaiGroupManager.class, "54")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).syncUserGroupInternal(callback, fromLocalDB);
    }

    @Override
    public void getGroupGeneralInfoById(@NonNull @Size(min = 1) List<String> groupIds, boolean fetchFromRemote, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupIds, Boolean.valueOf(fetchFromRemote), callback, this, KwaiGroupManager.class, "36")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getGroupGeneralInfoById(groupIds, fetchFromRemote, callback);
    }

    @Override
    public void getGroupInfoById(@NonNull @Size(min = 1) List<String> groupIds, boolean fetchFromRemote, KwaiValueCallback<List<KwaiGroupInfo>> callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupIds, Boolean.valueOf(fetchFromRemote), callback, this, KwaiGroupManager.class, "37")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getGroupInfoById(groupIds, fetchFromRemote, callback);
    }

    @Override
    public void muteAllAndWhiteList(@NonNull String groupId, List<String> uids, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, uids, callback, this, KwaiGroupManager.class, "38")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).muteAllAndWhiteList(groupId, uids, callback);
    }

    @Override
    public void unMuteAllAndBlackList(@NonNull String groupId, List<String> uids, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, uids, callback, this, KwaiGroupManager.class, "39")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).unMuteAllAndBlackList(groupId, uids, callback);
    }

    @Override
    public void muteGroupMember(boolean confirm, @NonNull String groupId, @NonNull String uid, long muteMs, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoid(new Object[]{Boolean.valueOf(confirm), groupId, uid, Long.valueOf(muteMs), callback}, this, KwaiGroupManager.class, "40")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).muteGroupMember(confirm, groupId, uid, muteMs, callback);
    }

    @Override
    public void transferGroupAdministrator(@NonNull String groupId, String toUserId, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(groupId, toUserId, callback, this, KwaiGroupManager.class, "41")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).transferGroupAdministrator(groupId, toUserId, callback);
    }

    @Override
    public void setGroupManager(@NonNull String groupId, int operation, @NonNull List<String> managerIds, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidFourRefs(groupId, Integer.valueOf(operation), managerIds, callback, this, KwaiGroupManager.class, "42")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).setGroupManager(groupId, operation, managerIds, callback);
    }

    @Override
    public void onlyAdministratorRemindAll(@NonNull String groupId, boolean isNeedShowRemind, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Boolean.valueOf(isNeedShowRemind), callback, this, KwaiGroupManager.class, "43")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).onlyAdministratorRemindAll(groupId, isNeedShowRemind, callback);
    }

    @Override
    public void onlyAdministratorUpdateGroupSetting(@NonNull String groupId, boolean canUpdateGroupSetting, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Boolean.valueOf(canUpdateGroupSetting), callback, this, KwaiGroupManager.class, "44")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).onlyAdministratorUpdateGroupSetting(groupId, canUpdateGroupSetting, callback);
    }

    @Override
    public void setGroupInviteNeedUserAgree(@NonNull String groupId, boolean needUserAgree, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(groupId, Boolean.valueOf(needUserAgree), callback, this, KwaiGroupManager.class, "45")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).setGroupInviteNeedUserAgree(groupId, needUserAgree, callback);
    }

    @Override
    public void getInviteRecords(String cursor, int count, ConversationListCallback<List<KwaiGroupInviteRecord>> listener) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidThreeRefs(cursor, Integer.valueOf(count), listener, this, KwaiGroupManager.class, "46")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getInviteRecords(cursor, count, listener);
    }

    @Override
    public void handleInvite(long inviteId, @NonNull String groupId, int optType, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiGroupManager.class) && PatchProxy.applyVoidFourRefs(Long.valueOf(inviteId), groupId, Integer.valueOf(optType), callback, this, KwaiGroupManager.class, "47")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).handleInvite(inviteId, groupId, optType, callback);
    }

    /**
     * Registration bypasses the disposer and is kept by MessageSDKClient under this manager's
     * accountId; unregister with the same listener instance on the same manager.
     */
    public void registerGroupChangeListener(KwaiGroupChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiGroupManager.class, "48")) {
            return;
        }
        MessageSDKClient.registerKwaiGroupChangeListener(accountId, listener);
    }

    /**
     * Looks the listener up under the same accountId used at registration, so unregistering
     * through another account's manager leaves it registered.
     */
    public void unregisterGroupChangeListener(KwaiGroupChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiGroupManager.class, "49")) {
            return;
        }
        MessageSDKClient.unregisterKwaiGroupChangeListener(accountId, listener);
    }

    @Override
    public void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor interceptor) {
        if (PatchProxy.applyVoidOneRefs(interceptor, this, KwaiGroupManager.class, "50")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).setKwaiGroupInfoPropertyInterceptor(interceptor);
    }

    @Override
    public void setKwaiKwaiGroupMemberPropertyInterceptor(GroupMemberInterceptor interceptor) {
        if (PatchProxy.applyVoidOneRefs(interceptor, this, KwaiGroupManager.class, "51")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).setKwaiKwaiGroupMemberPropertyInterceptor(interceptor);
    }

    /**
     * Returns synchronously, with no callback; the from and to bounds go to KwaiGroupMemberBiz
     * unchanged, so their meaning and range checks live there.
     */
    public List<KwaiGroupMember> fetchLocalGroupMembers(String groupId, @NonNull List<String> uids, int from, int to) {
        if (PatchProxy.isSupport(KwaiGroupManager.class)) {
            // Unlike the void methods, the patch result is returned as the list, so a patch can
            // fully replace the local read.
            Object result = PatchProxy.applyFourRefs(groupId, uids, Integer.valueOf(from), Integer.valueOf(to), this, KwaiGroupManager.class, "52");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
        }
        return KwaiGroupMemberBiz.getInstance(accountId).fetchLocalGroupMembers(groupId, uids, from, to);
    }

    public void fetchGroupMemberInfoByUids(@NonNull String groupId, @Size(min = 1) List<String> uids, KwaiValueCallback<List<KwaiGroupMember>> callback) {
        // Goes to the disposer's getGroupMemberListByUids, which answers through the callback,
        // unlike fetchLocalGroupMembers, which reads locally and returns directly.
        if (PatchProxy.applyVoidThreeRefs(groupId, uids, callback, this, KwaiGroupManager.class, "53")) {
            return;
        }
        KwaiGroupDisposer.getInstanceFor(accountId).getGroupMemberListByUids(groupId, uids, callback);
    }

    /**
     * Merges one server batch into both the shared LRU cache and the caller's per-request map;
     * fetchOnlineStatus calls it once per batch with the same map, so results accumulate across
     * batches.
     */
    public final void cacheOnlineStatusResult(Map<String, GroupOnlineStatus> cachedOnlineStatus, ImInternalResult<ImProfile.BatchGetGroupOnlineStatusResponse> result) {
        if (PatchProxy.applyVoidTwoRefs(cachedOnlineStatus, result, this, KwaiGroupManager.class, "56")) {
            return;
        }
        // result must be non-null here; a null response inside it or an empty status list ends the
        // method with neither map changed.
        ImProfile.BatchGetGroupOnlineStatusResponse onlineStatusResponse = result.getResponse();
        if (onlineStatusResponse == null || CollectionUtils.isEmpty(onlineStatusResponse.groupOnlineStatus)) {
            return;
        }
        for (ImProfile.GroupOnlineStatus statusItem : onlineStatusResponse.groupOnlineStatus) {
            // Items that are null or lack a group id are skipped, so they never reach the cache or
            // the returned map.
            if (statusItem != null && !TextUtils.isEmpty(statusItem.groupId)) {
                ImProfile.OnlineStatusData statusData;
                // The member count falls back to 0 when statusData is null. For example, an item
                // for g1 with statusData showing 3 members becomes GroupOnlineStatus(g1, 3,
                // false); the same item with null statusData becomes (g1, 0, false).
                GroupOnlineStatus status = new GroupOnlineStatus(statusItem.groupId, (statusData = statusItem.statusData) != null ? statusData.onlineMemberCount : 0, statusItem.groupNotSupport);
                // An unsupported group is evicted instead of cached, so each later request for it
                // misses the cache and asks the server again.
                if (statusItem.groupNotSupport) {
                    this.onlineStatusCache.remove(statusItem.groupId);
                } else {
                    this.onlineStatusCache.put(statusItem.groupId, status);
                }
                // Runs for supported and unsupported groups alike, so the caller still receives an
                // entry whose groupNotSupport flag is set.
                cachedOnlineStatus.put(statusItem.groupId, status);
            }
        }
    }

    // Emits fresh cached statuses and fetches the rest from the server in batches of 5.
    private void fetchOnlineStatus(List<String> groupIds, long outOfDateInterval, ObservableEmitter<Map<String, GroupOnlineStatus>> emitter) throws Exception {
        // Collects the answer for this request: fresh cache hits first, then server results added
        // by cacheOnlineStatusResult.
        Map<String, GroupOnlineStatus> cachedOnlineStatus = new HashMap<>();
        List<String> needFetched = new ArrayList<>();
        // Empty or null ids are ignored; a duplicated stale id is added to needFetched once per
        // occurrence, while the returned map keeps one entry per id.
        for (String groupId : groupIds) {
            if (!TextUtils.isEmpty(groupId)) {
                GroupOnlineStatus status = this.onlineStatusCache.get(groupId);
                // A cached entry is used only when present and GroupOnlineStatus.isOutOfDate
                // returns false for the caller's interval; otherwise the id is queried again.
                if (status != null && !status.isOutOfDate(outOfDateInterval)) {
                    cachedOnlineStatus.put(groupId, status);
                } else {
                    needFetched.add(groupId);
                }
            }
        }
        // When every id was served from the cache, the map is emitted and the stream completes
        // without any server call.
        if (CollectionUtils.isEmpty(needFetched)) {
            emitter.onNext(cachedOnlineStatus);
            emitter.onComplete();
            return;
        }
        List<List<String>> lists = CollectionUtils.splitListToMultiList(needFetched, 5);
        // Each chunk is one blocking GroupClient call made in turn on the subscribing thread, so
        // the total wait grows with the number of chunks.
        for (List<String> list : lists) {
            ImInternalResult<ImProfile.BatchGetGroupOnlineStatusResponse> result = GroupClient.get(this.accountId).getGroupOnlineStatus(list);
            // The first failed chunk ends the stream with a KwaiIMException carrying the server
            // code and message; statuses from earlier chunks stay in the LRU cache, but the
            // partial map is never emitted.
            if (!result.isSuccess()) {
                Logger2.d(TAG, "getGroupOnlineStatus from server failed errorCode = " + result.getResultCode() + " errorMsg = " + result.getErrorMsg());
                emitter.onError(new KwaiIMException(result.getResultCode(), result.getErrorMsg()));
                return;
            }
            cacheOnlineStatusResult(cachedOnlineStatus, result);
        }
        // The stream emits exactly one map and then completes.
        emitter.onNext(cachedOnlineStatus);
        emitter.onComplete();
    }

    /**
     * Hands out the live cache rather than a copy, so a test can inspect or seed entries directly.
     */
    @VisibleForTesting
    public LruCache<String, GroupOnlineStatus> getGroupOnlineStatusCache() {
        return this.onlineStatusCache;
    }

    /**
     * Sized once from KwaiIMConfigProvider when the manager is constructed; it is shared by every
     * getGroupOnlineStatus call on this manager, so statuses fetched for one caller serve later
     * callers.
     */
    public final LruCache<String, GroupOnlineStatus> onlineStatusCache = new LruCache<>(KwaiIMConfigProvider.getInstance().getGroupOnlineStatusCacheSize());

    /**
     * Returns a cold Observable: nothing is read or fetched until subscription, and each
     * subscription repeats the cache check and any server calls on the thread it subscribes on.
     */
    public Observable<Map<String, GroupOnlineStatus>> getGroupOnlineStatus(@NonNull List<String> groupIds, long outOfDateInterval) {
        if (PatchProxy.isSupport(KwaiGroupManager.class)) {
            Object result = PatchProxy.applyTwoRefs(groupIds, Long.valueOf(outOfDateInterval), this, KwaiGroupManager.class, "55");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        // An exception thrown inside fetchOnlineStatus is delivered to the subscriber as an error
        // by Observable.create instead of escaping to the caller.
        return Observable.create(emitter -> fetchOnlineStatus(groupIds, outOfDateInterval, emitter));
    }

    /**
     * Clears all locally stored members for the account and, like deleteAllGroupInfo, resets the
     * group-info list offset to 0; the online-status cache is left untouched.
     */
    public void deleteAllGroupMembers() {
        if (PatchProxy.applyVoid((Object[]) null, this, KwaiGroupManager.class, "60")) {
            return;
        }
        KwaiGroupMemberBiz.getInstance(this.accountId).deleteAllGroupMembers();
        GroupOffsetUtils.setGroupInfoListOffset(this.accountId, 0L);
    }

    /**
     * Clears all stored group info for the account and sets the same offset that
     * deleteAllGroupMembers resets, so running both leaves it at 0 either way.
     */
    public void deleteAllGroupInfo() {
        if (PatchProxy.applyVoid((Object[]) null, this, KwaiGroupManager.class, "59")) {
            return;
        }
        KwaiGroupBiz.get(this.accountId).deleteAllGroupInfo();
        GroupOffsetUtils.setGroupInfoListOffset(this.accountId, 0L);
    }

    /**
     * Deletes each listed group's info with one KwaiGroupBiz call per id; unlike the bulk deletes
     * it leaves the offset and the groups' members unchanged, and a null list throws from the
     * for-each.
     */
    public void deleteGroupInfoById(List<String> groups) {
        if (PatchProxy.applyVoidOneRefs(groups, this, KwaiGroupManager.class, "58")) {
            return;
        }
        for (String groupId : groups) {
            KwaiGroupBiz.get(this.accountId).deleteGroupInfo(groupId);
        }
    }

    /**
     * Removes the stored members of a single group only; group info and the list offset are not
     * touched.
     */
    public void deleteGroupMembersById(String groupId) {
        if (PatchProxy.applyVoidOneRefs(groupId, this, KwaiGroupManager.class, "57")) {
            return;
        }
        KwaiGroupMemberBiz.getInstance(this.accountId).deleteGroupMembers(groupId);
    }
}
