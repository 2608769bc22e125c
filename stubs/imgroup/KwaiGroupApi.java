// IM SDK group API: the group operations the app calls on KwaiGroupManager.
package imgroup;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.group.KwaiGroupCreateResponse;
import com.kwai.imsdk.group.KwaiGroupGeneralInfo;
import com.kwai.imsdk.group.KwaiGroupInviteRecord;
import com.kwai.imsdk.group.KwaiGroupJoinRequestResponse;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import imcallback.ConversationListCallback;
import java.util.List;

/** The group operations the app calls on KwaiGroupManager. */
public interface KwaiGroupApi {
    void createGroupWithUids(List<String> uids, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void createGroupWithUids(List<String> uids, String groupType, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void createGroupWithUids(List<String> uids, String groupName, String coverUrl, GroupLocation location, String clientTag, int opPerm, String extra, List<GroupLabel> labels, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void createGroupWithUids(List<String> uids, String groupType, String groupName, String extra, GroupLocation location, String coverUrl, int opPerm, String clientTag, List<GroupLabel> labels, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void destroyGroup(String groupId, KwaiCallback callback);

    void updateGroupName(String groupId, String groupName, KwaiCallback callback);

    void batchUpdateGroupInfo(String kwaiGroupId, String groupName, String groupCoverUrl, GroupLocation groupLocation, String groupTag, String groupExtra, KwaiCallback callback);

    void updateGroupAnnouncement(String groupId, String announcement, boolean needUpgrade, boolean allowRepeat, KwaiCallback callback);

    void updateGroupExtra(String groupId, String extra, KwaiCallback callback);

    void updateGroupJoinNeedPermissionType(String groupId, int needAckType, KwaiCallback callback);

    void joinGroup(String groupId, String reason, int source, String clientTag, KwaiValueCallback<Integer> callback);

    void updateGroupMemberNickName(String groupId, String groupNickName, KwaiCallback callback);

    void updateInvitePermission(String groupId, int inviteType, KwaiCallback callback);

    void inviteUsers(String groupId, List<String> inviteUids, String clientTag, boolean inviteToast, KwaiValueCallback<Integer> callback);

    void ackJoinGroup(String groupId, long requestId, int result, KwaiCallback callback);

    void ackJoinGroup(String groupId, long requestId, int result, KwaiCallback callback, String clientTag, boolean autoAckIfNeed);

    void cancelJoinGroup(String groupId, long requestId, KwaiCallback callback);

    void getJoinRequestDetail(String groupId, long requestId, KwaiValueCallback<KwaiGroupJoinRequestResponse> callback);

    void getGroupJoinRequestList(String groupId, String cursor, int count, ConversationListCallback<List<KwaiGroupJoinRequestResponse>> listener);

    void kickMembers(String groupId, List<String> kickUids, boolean needClearGroup, KwaiCallback callback);

    void quitGroup(String groupId, KwaiCallback callback);

    void removeGroupSession(String groupId);

    void getMemberList(String groupId, KwaiValueCallback<List<KwaiGroupMember>> callback);

    void getGroupMemberInfoByUid(String groupId, String uid, KwaiValueCallback<KwaiGroupMember> callback);

    void getUserGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

    void getDBGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

    void syncUserGroup(KwaiCallback callback);

    void getGroupGeneralInfoById(List<String> groupIds, boolean fetchFromRemote, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

    void getGroupInfoById(List<String> groupIds, boolean fetchFromRemote, KwaiValueCallback<List<KwaiGroupInfo>> callback);

    void muteAllAndWhiteList(String groupId, List<String> uids, KwaiCallback callback);

    void unMuteAllAndBlackList(String groupId, List<String> uids, KwaiCallback callback);

    void muteGroupMember(boolean confirm, String groupId, String uid, long muteMs, KwaiCallback callback);

    void transferGroupAdministrator(String groupId, String toUserId, KwaiCallback callback);

    void setGroupManager(String groupId, int operation, List<String> managerIds, KwaiCallback callback);

    void onlyAdministratorRemindAll(String groupId, boolean isNeedShowRemind, KwaiCallback callback);

    void onlyAdministratorUpdateGroupSetting(String groupId, boolean canUpdateGroupSetting, KwaiCallback callback);

    void setGroupInviteNeedUserAgree(String groupId, boolean needUserAgree, KwaiCallback callback);

    void getInviteRecords(String cursor, int count, ConversationListCallback<List<KwaiGroupInviteRecord>> listener);

    void handleInvite(long inviteId, String groupId, int optType, KwaiCallback callback);

    void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor interceptor);

    void setKwaiKwaiGroupMemberPropertyInterceptor(GroupMemberInterceptor interceptor);
}
