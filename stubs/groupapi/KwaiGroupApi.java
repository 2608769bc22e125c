// IM SDK group API: the group operations KwaiGroupDisposer carries out for KwaiGroupManager.
package groupapi;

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
import imgroup.GroupInfoInterceptor;
import imgroup.GroupMemberInterceptor;
import java.util.List;

/** The group operations KwaiGroupDisposer carries out for KwaiGroupManager. */
public interface KwaiGroupApi {
    void createGroupWithUids(List<String> uids, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void createGroupWithUids(List<String> uids, String groupName, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void createGroupWithUids(List<String> uids, String groupName, String iconUri, GroupLocation location, String description, int maxMemberCount, String extra, List<GroupLabel> labels, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void createGroupWithUids(List<String> uids, String groupName, String iconUri, String sourceId, GroupLocation location, String category, int maxMemberCount, String extra, List<GroupLabel> labels, KwaiValueCallback<KwaiGroupCreateResponse> callback);

    void syncUserGroup(KwaiCallback callback);

    void getDBGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

    void getUserGroupList(KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

    void getGroupGeneralInfoById(List<String> groupIds, boolean isFromServer, KwaiValueCallback<List<KwaiGroupGeneralInfo>> callback);

    void getGroupInfoById(List<String> groupIds, boolean isFromServer, KwaiValueCallback<List<KwaiGroupInfo>> callback);

    void kickMembers(String groupId, List<String> uids, boolean isClear, KwaiCallback callback);

    void joinGroup(String groupId, String widgetId, int needProcess, String reason, KwaiValueCallback<Integer> callback);

    void inviteUsers(String groupId, List<String> uids, String inviteReason, boolean isUserAgree, KwaiValueCallback<Integer> callback);

    void updateGroupAnnouncement(String groupId, String announcement, boolean needSetPermission, boolean multiDevice, KwaiCallback callback);

    void updateGroupJoinNeedPermissionType(String groupId, int needPermission, KwaiCallback callback);

    void updateGroupName(String groupId, String groupName, KwaiCallback callback);

    void batchUpdateGroupInfo(String groupId, String groupName, String iconUri, GroupLocation location, String category, String extra, KwaiCallback callback);

    void destroyGroup(String groupId, KwaiCallback callback);

    void quitGroup(String groupId, KwaiCallback callback);

    void removeGroupSession(String groupId);

    void getMemberList(String groupId, KwaiValueCallback<List<KwaiGroupMember>> callback);

    void getGroupMemberInfoByUid(String groupId, String uid, KwaiValueCallback<KwaiGroupMember> callback);

    void getGroupJoinRequestList(String groupId, String offset, int pageSize, ConversationListCallback<List<KwaiGroupJoinRequestResponse>> callback);

    void getJoinRequestDetail(String groupId, long requestId, KwaiValueCallback<KwaiGroupJoinRequestResponse> callback);

    void muteAllAndWhiteList(String groupId, List<String> members, KwaiCallback callback);

    void muteGroupMember(boolean isMute, String groupId, String uid, long keepSilenceDuration, KwaiCallback callback);

    void unMuteAllAndBlackList(String groupId, List<String> uids, KwaiCallback callback);

    void transferGroupAdministrator(String groupId, String newAdministrator, KwaiCallback callback);

    void setGroupManager(String groupId, int type, List<String> uids, KwaiCallback callback);

    void setGroupInviteNeedUserAgree(String groupId, boolean requireAgree, KwaiCallback callback);

    void getInviteRecords(String groupId, int offset, ConversationListCallback<List<KwaiGroupInviteRecord>> callback);

    void ackJoinGroup(String groupId, long requestId, int opResult, KwaiCallback callback);

    void ackJoinGroup(String groupId, long requestId, int opResult, KwaiCallback callback, String reason, boolean isSend);

    void cancelJoinGroup(String groupId, long requestId, KwaiCallback callback);

    void onlyAdministratorUpdateGroupSetting(String groupId, boolean isPermission, KwaiCallback callback);

    void onlyAdministratorRemindAll(String groupId, boolean isRemind, KwaiCallback callback);

    void setKwaiKwaiGroupMemberPropertyInterceptor(GroupMemberInterceptor interceptor);

    void setKwaiGroupInfoPropertyInterceptor(GroupInfoInterceptor interceptor);
}
