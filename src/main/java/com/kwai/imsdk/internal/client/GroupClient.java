/*
 * Sends group-management requests to the server for one sub-business and turns the replies into
 * typed results. Most operations come as a pair. A public method checks its arguments and passes
 * the packet from a matching ...Command method to getPacketDataResult, along with the expected
 * response class. The command method fills a protocol-buffer nano request, serializes it with
 * MessageNano.toByteArray and sends it with KwaiSignalManager.sendSync under a named command such
 * as "Group.Setting". Each instance keeps the sub-business key as mSubBiz and uses it to pick the
 * signal manager that sends, while member app ids are read from the default signal manager
 * instance. Local argument errors use code 1004, and exceptions caught in the command try blocks
 * become an invalid-body packet instead of being thrown.
 */
package com.kwai.imsdk.internal.client;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.cloud.nano.ImSearch;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GroupOffsetUtils;
import com.kwai.imsdk.internal.util.GroupUtils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import log.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import user.UserIdHelper;

import text.StringUtils2;

/**
 * Restricted to library use. The constructor is private, so every instance is made by
 * mDispatcher's create for a given sub-business key. Callers reach it through get(subBiz).
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GroupClient extends AbstractClient {
    /**
     * Factory handed to BizDispatcher. create builds a new client for the key it is given.
     * get(subBiz) calls mDispatcher.get, which decides when create is called.
     */
    public static final BizDispatcher<GroupClient> mDispatcher = new BizDispatcher<GroupClient>() {
        @Override
        public GroupClient create(String subBiz) {
            // PatchProxy hook: any value other than the PatchProxyResult.class marker is returned
            // instead of running the normal body. The same check opens most public and command
            // methods below, sometimes behind PatchProxy.isSupport.
            Object obj = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (obj != PatchProxyResult.class) {
                return (GroupClient) obj;
            }
            return new GroupClient(subBiz);
        }
    };

    /**
     * The key is stored by AbstractClient as mSubBiz. Every send below uses it to choose
     * KwaiSignalManager.getInstance(mSubBiz).
     */
    private GroupClient(String subBiz) {
        super(subBiz);
    }

    /**
     * Returns the dispatcher's client for subBiz, unless the PatchProxy hook supplies a value
     * first.
     */
    public static GroupClient get(String subBiz) {
        Object obj = PatchProxy.applyOneRefs(subBiz, null, GroupClient.class, "1");
        if (obj != PatchProxyResult.class) {
            return (GroupClient) obj;
        }
        return mDispatcher.get(subBiz);
    }

    /**
     * Short create form: after the current user and duplicate ids are removed, only the members
     * and originalTarget reach the two-argument command.
     */
    public final ImInternalResult<ImGroup.GroupCreateResponse> createGroupWithUids(List<String> uids, String originalTarget) {
        Object obj = PatchProxy.applyTwoRefs(uids, originalTarget, this, GroupClient.class, "2");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        // The current user is not sent as a member of the new group.
        ArrayList creatUids = new ArrayList<>();
        // A null uids list stays an empty list, so the command's for loop never receives null from
        // this path.
        if (uids != null) {
            String currentUid = UserIdHelper.getCurrentUserId();
            // The HashSet drops duplicates and loses caller order. For example,
            // ["7","8","7",current] leaves {"7","8"} in hash order, so the command builds two
            // members.
            Set<String> creatUidSet = new HashSet<>(uids);
            creatUidSet.remove(currentUid);
            creatUids = new ArrayList<>(creatUidSet);
        }
        return getPacketDataResult(createGroupWithUidsCommand(creatUids, originalTarget), ImGroup.GroupCreateResponse.class);
    }

    /**
     * Batch update of name, head URL, location, tag and introduction. A null argument leaves that
     * field out, and the group id check happens in updateGroupSettingsCommand.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> batchUpdateGroupInfo(@NonNull String groupId, String nameStr, String headUrl, GroupLocation location, String tag, String introduction) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.apply(new Object[]{groupId, nameStr, headUrl, location, tag, introduction}, this, GroupClient.class, "11");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(updateGroupSettingsCommand(groupId, nameStr, headUrl, location, tag, introduction), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Announcement update: sendMsg is copied to needSendDescMsg and shouldAt to remindAll in the
     * request built by the command.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupAnnouncement(@NonNull String groupId, @NonNull String announcement, boolean sendMsg, boolean shouldAt) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, announcement, Boolean.valueOf(sendMsg), Boolean.valueOf(shouldAt), this, GroupClient.class, "6");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(updateGroupAnnouncementCommand(groupId, announcement, sendMsg, shouldAt), ImGroup.GroupSettingResponse.class);
    }

    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupJoinNeedPermissionType(@NonNull String groupId, int joinNeedPermission) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Integer.valueOf(joinNeedPermission), this, GroupClient.class, "7");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(updateGroupJoinNeedPermissionTypeCommand(groupId, joinNeedPermission), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Sets the caller's nickname through Group.MemberSetting, so the reply is read as a
     * member-setting response, not a group-setting one.
     */
    public final ImInternalResult<ImGroup.GroupMemberSettingResponse> updateGroupMemberNickName(@NonNull String groupId, @NonNull String nickName) {
        Object obj = PatchProxy.applyTwoRefs(groupId, nickName, this, GroupClient.class, "9");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(updateGroupMemberNickNameCommand(groupId, nickName), ImGroup.GroupMemberSettingResponse.class);
    }

    /**
     * Replaces the group's extra data string through Group.Setting. No check is made here on
     * groupId or extra.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupExtra(@NonNull String groupId, @NonNull String extra) {
        Object obj = PatchProxy.applyTwoRefs(groupId, extra, this, GroupClient.class, "10");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(updateGroupExtraCommand(groupId, extra), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Turns do-not-disturb on or off. isAntiDisturbing becomes the antiDisturbing flag of a member
     * setting.
     */
    public final ImInternalResult<ImGroup.GroupMemberSettingResponse> setGroupMessageType(@NonNull String groupId, boolean isAntiDisturbing) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(isAntiDisturbing), this, GroupClient.class, "12");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(setGroupMessageTypeCommand(groupId, isAntiDisturbing), ImGroup.GroupMemberSettingResponse.class);
    }

    /**
     * Only a null groupId is rejected here with 1004. An empty one reaches
     * updateGroupInvitePermissionCommand, which throws and returns the invalid-body packet
     * instead.
     */
    public final ImInternalResult<ImGroup.GroupInviteResponse> updateInvitePermission(String groupId, int invitePermissionType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Integer.valueOf(invitePermissionType), this, GroupClient.class, "13");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (groupId == null) {
            return new ImInternalResult<>(1004).setErrorMsg("groupId is empty");
        }
        return getPacketDataResult(updateGroupInvitePermissionCommand(groupId, invitePermissionType), ImGroup.GroupInviteResponse.class);
    }

    public final ImInternalResult<ImGroup.GroupInviteResponse> inviteUsers(@NonNull String groupId, @Size(min = 1) List<String> userIds, String message, boolean historyMessagesVisible) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, userIds, message, Boolean.valueOf(historyMessagesVisible), this, GroupClient.class, "14");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (userIds == null) {
            return new ImInternalResult<>(1004).setErrorMsg("user id is empty");
        }
        return getPacketDataResult(inviteUsersCommand(groupId, userIds, message, historyMessagesVisible), ImGroup.GroupInviteResponse.class);
    }

    /**
     * Builds Group.Invite. Every id must parse as a long. One bad id, such as "abc", makes
     * Long.valueOf throw, and the whole request is replaced by an invalid-body packet. The full
     * create command behaves differently: it skips bad ids one at a time.
     */
    public final PacketData inviteUsersCommand(@NonNull String groupId, @Size(min = 1) List<String> userIds, String descContent, boolean historyMessagesVisible) {
        PacketData packetData;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, userIds, descContent, Boolean.valueOf(historyMessagesVisible), this, GroupClient.class, "48");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupInviteRequest groupInviteRequest = new ImGroup.GroupInviteRequest();
            groupInviteRequest.groupId = groupId;
            groupInviteRequest.historyMessagesVisible = historyMessagesVisible;
            List<ImBasic.User> users = new ArrayList<>();
            for (String userId : userIds) {
                ImBasic.User user = new ImBasic.User();
                // A null entry also throws at Long.valueOf and ends in the catch below.
                user.uid = Long.valueOf(userId).longValue();
                // The app id comes from the default KwaiSignalManager instance, not from the
                // sub-business instance used to send.
                user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                users.add(user);
            }
            groupInviteRequest.members = users.toArray(new ImBasic.User[0]);
            // A null or empty note leaves descContent at the request's default.
            if (!StringUtils2.isEmpty(descContent)) {
                groupInviteRequest.descContent = descContent;
            }
            // 10000 is the timeout argument of sendSync. The reply packet goes back unchanged for
            // getPacketDataResult to read.
            packetData = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Invite", MessageNano.toByteArray(groupInviteRequest), 10000);
            return packetData;
        } catch (Exception e) {
            // Any exception while building, serializing or sending becomes a packet, so this
            // method does not throw for those failures.
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Full create form. It removes duplicates and the current user just as the short form does,
     * then passes every option on to the nine-argument command.
     */
    public final ImInternalResult<ImGroup.GroupCreateResponse> createGroupWithUids(List<String> uids, String originalTarget, String groupName, String groupHeadUrl, GroupLocation location, String tag, int groupType, String groupIntroduction, List<GroupLabel> groupLabel) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.apply(new Object[]{uids, originalTarget, groupName, groupHeadUrl, location, tag, Integer.valueOf(groupType), groupIntroduction, groupLabel}, this, GroupClient.class, "3");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        // Starts empty so that null uids sends no members instead of failing in the command.
        ArrayList<String> creatUids = new ArrayList<>();
        if (uids != null) {
            String currentUid = UserIdHelper.getCurrentUserId();
            Set<String> creatUidSet = new HashSet<>(uids);
            creatUidSet.remove(currentUid);
            creatUids = new ArrayList<>(creatUidSet);
        }
        return getPacketDataResult(createGroupWithUidsCommand(creatUids, originalTarget, groupName, groupHeadUrl, location, tag, groupType, groupIntroduction, groupLabel), ImGroup.GroupCreateResponse.class);
    }

    /**
     * Builds Group.Create with optional fields. Strings are set only when non-empty, location and
     * labels only when present, and the request goes out only when groupType is 0, 3 or 4.
     */
    public final PacketData createGroupWithUidsCommand(List<String> userIds, String originalTarget, String groupName, String groupHeadUrl, GroupLocation location, String tag, int groupType, String introduction, List<GroupLabel> groupLabel) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.apply(new Object[]{userIds, originalTarget, groupName, groupHeadUrl, location, tag, Integer.valueOf(groupType), introduction, groupLabel}, this, GroupClient.class, "38");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupCreateRequest createRequest = new ImGroup.GroupCreateRequest();
            List<ImBasic.User> users = new ArrayList<>();
            // Bad ids are skipped one at a time: empty ids are ignored, and a non-numeric id is
            // logged and dropped. For example, ["5","","x1","6"] yields two members.
            if (userIds != null) {
                for (String userId : userIds) {
                    if (!StringUtils2.isEmpty(userId)) {
                        try {
                            ImBasic.User groupMember = new ImBasic.User();
                            groupMember.uid = Long.parseLong(userId);
                            groupMember.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                            users.add(groupMember);
                        } catch (NumberFormatException e) {
                            Logger2.logException(e);
                        }
                    }
                }
            }
            if (!StringUtils2.isEmpty(originalTarget)) {
                createRequest.originalTarget = originalTarget;
            }
            if (!StringUtils2.isEmpty(groupName)) {
                createRequest.groupName = groupName;
            }
            if (!StringUtils2.isEmpty(groupHeadUrl)) {
                createRequest.groupHeadUrl = groupHeadUrl;
            }
            if (location != null) {
                createRequest.location = GroupUtils.getGroupLocation(location);
            }
            if (!StringUtils2.isEmpty(tag)) {
                createRequest.tag = tag;
            }
            // When no valid id is left, members stays unset rather than becoming an empty array.
            if (CollectionUtils.size(users) > 0) {
                createRequest.members = users.toArray(new ImBasic.User[CollectionUtils.size(users)]);
            }
            // The label array keeps the list's length and positions. A null GroupLabel at index 1
            // leaves slot 1 null while the others are filled, and a null id is sent as an empty
            // string.
            if (!CollectionUtils.isEmpty(groupLabel)) {
                ImGroup.GroupLabel[] labelList = new ImGroup.GroupLabel[groupLabel.size()];
                int i = 0;
                while (i < groupLabel.size()) {
                    if (groupLabel.get(i) != null) {
                        ImGroup.GroupLabel label = new ImGroup.GroupLabel();
                        label.id = StringUtils2.nullToEmpty(groupLabel.get(i).getId());
                        labelList[i] = label;
                    }
                    i++;
                }
                createRequest.label = labelList;
            }
            // groupType is checked only after the rest of the request is built. Any other value,
            // such as 1 or 2, returns a 1004 packet and nothing is sent.
            if (Arrays.asList(0, 3, 4).contains(Integer.valueOf(groupType))) {
                createRequest.groupType = groupType;
                // introduction is copied only for an accepted type, and only when non-empty.
                if (!StringUtils2.isEmpty(introduction)) {
                    createRequest.introduction = introduction;
                }
                sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Create", MessageNano.toByteArray(createRequest), 10000);
                return sync;
            }
            // Local error packet with code 1004 and a message, returned without contacting the
            // server.
            sync = new PacketData();
            sync.setErrorCode(1004);
            sync.setErrorMsg("groupType is invalid");
            return sync;
        } catch (Exception e2) {
            return buildMsgInvalidBodyExceptionPacketData(e2);
        }
    }

    /**
     * Short Group.Create: members is always set and may be an empty array, and originalTarget is
     * the only optional field.
     */
    public final PacketData createGroupWithUidsCommand(List<String> userIds, String originalTarget) {
        PacketData sync;
        Object obj = PatchProxy.applyTwoRefs(userIds, originalTarget, this, GroupClient.class, "37");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupCreateRequest createRequest = new ImGroup.GroupCreateRequest();
            List<ImBasic.User> users = new ArrayList<>();
            // A null userIds throws here and ends in the outer catch. createGroupWithUids always
            // passes a non-null list.
            for (String userId : userIds) {
                if (!StringUtils2.isEmpty(userId)) {
                    try {
                        ImBasic.User groupMember = new ImBasic.User();
                        groupMember.uid = Long.parseLong(userId);
                        groupMember.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                        users.add(groupMember);
                    } catch (NumberFormatException e) {
                        Logger2.logException(e);
                    }
                }
            }
            // The array is sized from the filtered list, so no valid ids gives an empty members
            // array, not null.
            createRequest.members = users.toArray(new ImBasic.User[CollectionUtils.size(users)]);
            if (!StringUtils2.isEmpty(originalTarget)) {
                createRequest.originalTarget = originalTarget;
            }
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Create", MessageNano.toByteArray(createRequest), 10000);
            return sync;
        } catch (Exception e2) {
            return buildMsgInvalidBodyExceptionPacketData(e2);
        }
    }

    /**
     * Renames the group: a GroupSettingRequest with only its rename part filled, sent as
     * Group.Setting.
     */
    public final PacketData updateGroupNameCommand(@NonNull String groupId, @NonNull String groupName) {
        PacketData sync;
        Object obj = PatchProxy.applyTwoRefs(groupId, groupName, this, GroupClient.class, "40");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.GroupSettingRename groupSettingRename = new ImGroup.GroupSettingRename();
            groupSettingRename.groupName = groupName;
            // Only the rename part is set. The setting commands below each fill their one part
            // through a setter in the same way.
            settingRequest.setRename(groupSettingRename);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * The announcement text and both flags are copied unchanged into one GroupSettingDesc part.
     * desc is not checked for emptiness here.
     */
    public final PacketData updateGroupAnnouncementCommand(@NonNull String groupId, @NonNull String desc, boolean needSendDescMsg, boolean remindAll) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, desc, Boolean.valueOf(needSendDescMsg), Boolean.valueOf(remindAll), this, GroupClient.class, "41");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.GroupSettingDesc settingDesc = new ImGroup.GroupSettingDesc();
            settingDesc.desc = desc;
            settingDesc.remindAll = remindAll;
            settingDesc.needSendDescMsg = needSendDescMsg;
            settingRequest.setDesc(settingDesc);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final PacketData updateGroupJoinNeedPermissionTypeCommand(@NonNull String groupId, @IntRange(from = 1, to = 2) int joinNeedPermission) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Integer.valueOf(joinNeedPermission), this, GroupClient.class, "42");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.GroupSettingJoinNeedPermission groupSettingJoinNeedPermission = new ImGroup.GroupSettingJoinNeedPermission();
            groupSettingJoinNeedPermission.joinNeedPermission = joinNeedPermission;
            settingRequest.setJoinNeedPermission(groupSettingJoinNeedPermission);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * The nickname change goes through Group.MemberSetting with a SetUserNickname part. The
     * nickname is not checked for emptiness.
     */
    public final PacketData updateGroupMemberNickNameCommand(@NonNull String groupId, @NonNull String nickname) {
        PacketData sync;
        Object obj = PatchProxy.applyTwoRefs(groupId, nickname, this, GroupClient.class, "44");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupMemberSettingRequest settingRequest = new ImGroup.GroupMemberSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.SetUserNickname setUserNickname = new ImGroup.SetUserNickname();
            setUserNickname.nickname = nickname;
            settingRequest.setSetNickname(setUserNickname);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.MemberSetting", MessageNano.toByteArray(settingRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * The whole extra string is placed in a GroupExtraDataUpdate part of a Group.Setting request.
     */
    public final PacketData updateGroupExtraCommand(@NonNull String groupId, @NonNull String extra) {
        PacketData sync;
        Object obj = PatchProxy.applyTwoRefs(groupId, extra, this, GroupClient.class, "45");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.GroupExtraDataUpdate groupSettingExtra = new ImGroup.GroupExtraDataUpdate();
            groupSettingExtra.extra = extra;
            settingRequest.setGroupExtraDataUpdate(groupSettingExtra);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Sends the do-not-disturb flag as a SetUserAntiDisturbing part through Group.MemberSetting.
     */
    public final PacketData setGroupMessageTypeCommand(@NonNull String groupId, boolean antiDisturbing) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(antiDisturbing), this, GroupClient.class, "47");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupMemberSettingRequest settingRequest = new ImGroup.GroupMemberSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.SetUserAntiDisturbing userAntiDisturbing = new ImGroup.SetUserAntiDisturbing();
            userAntiDisturbing.antiDisturbing = antiDisturbing;
            settingRequest.setSetAntiDisturbing(userAntiDisturbing);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.MemberSetting", MessageNano.toByteArray(settingRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Join wrapper: all field handling, including the inviter id parse, happens in
     * joinGroupCommand.
     */
    public final ImInternalResult<ImGroup.GroupJoinResponse> joinGroup(@NonNull String groupId, String inviterId, int findType, String descContent) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, inviterId, Integer.valueOf(findType), descContent, this, GroupClient.class, "8");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(joinGroupCommand(groupId, inviterId, findType, descContent), ImGroup.GroupJoinResponse.class);
    }

    /**
     * Builds Group.Join. findType is always copied; descContent and inviter are set only when
     * non-empty.
     */
    public final PacketData joinGroupCommand(@NonNull String groupId, String inviterId, int findType, String descContent) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(groupId, inviterId, Integer.valueOf(findType), descContent, this, GroupClient.class, "43");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupJoinRequest joinRequest = new ImGroup.GroupJoinRequest();
            joinRequest.groupId = groupId;
            joinRequest.findType = findType;
            if (!StringUtils2.isEmpty(descContent)) {
                joinRequest.descContent = descContent;
            }
            // A non-numeric inviter id, such as "u9", fails Long.valueOf. The error is logged and
            // an invalid-body packet returns at once, so no join request is sent without its
            // inviter.
            if (!StringUtils2.isEmpty(inviterId)) {
                try {
                    ImBasic.User inviterUser = new ImBasic.User();
                    inviterUser.uid = Long.valueOf(inviterId).longValue();
                    inviterUser.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    joinRequest.inviter = inviterUser;
                } catch (Exception e) {
                    Logger2.logMessage("joinGroup inviter error=" + e.getMessage());
                    return buildMsgInvalidBodyExceptionPacketData(e);
                }
            }
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Join", MessageNano.toByteArray(joinRequest), 10000);
            return sync;
        } catch (Exception e2) {
            return buildMsgInvalidBodyExceptionPacketData(e2);
        }
    }

    /**
     * Group.Delete carries only the group id. An empty id is not checked locally.
     */
    public final PacketData destroyGroupCommand(@NonNull String groupId) {
        PacketData sync;
        Object obj = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "39");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupDeleteRequest deleteRequest = new ImGroup.GroupDeleteRequest();
            deleteRequest.groupId = groupId;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Delete", MessageNano.toByteArray(deleteRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Destroys the group and reads the reply as a GroupDeleteResponse.
     */
    public final ImInternalResult<ImGroup.GroupDeleteResponse> destroyGroup(@NonNull String groupId) {
        Object obj = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "4");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(destroyGroupCommand(groupId), ImGroup.GroupDeleteResponse.class);
    }

    /**
     * Paged invite records. count must be positive, so 0 or -3 return 1004 without a request;
     * offsetCursor is passed on as given.
     */
    public ImInternalResult<ImGroup.GroupInviteReqListResponse> getInviteRecords(String offsetCursor, int count) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(offsetCursor, Integer.valueOf(count), this, GroupClient.class, "33");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (count <= 0) {
            return new ImInternalResult<>(1004).setErrorMsg("count is illegal");
        }
        return getPacketDataResult(getInviteRecordsCommand(offsetCursor, count), ImGroup.GroupInviteReqListResponse.class);
    }

    /**
     * Group.InviteReqList uses the sendSync overload without a timeout argument, unlike most
     * commands here.
     */
    public PacketData getInviteRecordsCommand(String offset, int count) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(offset, Integer.valueOf(count), this, GroupClient.class, "67");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupInviteReqListRequest request = new ImGroup.GroupInviteReqListRequest();
            request.offset = offset;
            request.count = count;
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.InviteReqList", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * inviteId, groupId and inviteStatus go straight into a Group.InviteAccept request. The status
     * range is checked only in handleInvite.
     */
    public PacketData handleInviteCommand(long inviteId, @NonNull String groupId, int inviteStatus) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(Long.valueOf(inviteId), groupId, Integer.valueOf(inviteStatus), this, GroupClient.class, "68");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupInviteAcceptRequest request = new ImGroup.GroupInviteAcceptRequest();
            request.inviteId = inviteId;
            request.groupId = groupId;
            request.inviteStatus = inviteStatus;
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.InviteAccept", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * An empty groupId gives 1004. acceptReq must be 1 or 2, so 0 or 3 returns "inviteStatus is
     * invalid" without a request.
     */
    public ImInternalResult<ImGroup.GroupInviteAcceptResponse> handleInvite(long reqId, @NonNull String groupId, int acceptReq) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(Long.valueOf(reqId), groupId, Integer.valueOf(acceptReq), this, GroupClient.class, "34");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (StringUtils2.isEmpty(groupId)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id is empty");
        }
        if (acceptReq == 1 || acceptReq == 2) {
            return getPacketDataResult(handleInviteCommand(reqId, groupId, acceptReq), ImGroup.GroupInviteAcceptResponse.class);
        }
        return new ImInternalResult<>(1004).setErrorMsg("inviteStatus is invalid");
    }

    /**
     * One member's record. uid must parse as a long inside the command, or the result carries the
     * invalid-body error.
     */
    public final ImInternalResult<ImGroup.GroupMemberGetResponse> getGroupMemberInfoByUid(@NonNull String groupId, @NonNull String uid) {
        Object obj = PatchProxy.applyTwoRefs(groupId, uid, this, GroupClient.class, "35");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(getGroupMemberInfoByUidCommand(groupId, uid), ImGroup.GroupMemberGetResponse.class);
    }

    /**
     * Builds and sends Group.MemberBatchGet inline, without a command method. The catch still
     * yields a packet, so getPacketDataResult always receives one.
     */
    public ImInternalResult<ImGroup.GroupMemberBatchGetResponse> fetchGroupMemberInfoByUids(@NonNull String groupId, @NonNull List<String> uids) {
        Object obj = PatchProxy.applyTwoRefs(groupId, uids, this, GroupClient.class, "70");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        PacketData response;
        try {
            ImGroup.GroupMemberBatchGetRequest request = new ImGroup.GroupMemberBatchGetRequest();
            request.groupId = groupId;
            // The array has one slot per input. An empty uid leaves its slot null instead of
            // shrinking the array, so ["3","","4"] gives user, null, user. A non-numeric uid
            // throws, and the whole batch becomes the invalid-body result.
            ImBasic.User[] users = new ImBasic.User[uids.size()];
            for (int i = 0; i < uids.size(); i++) {
                if (!StringUtils2.isEmpty(uids.get(i))) {
                    ImBasic.User user = new ImBasic.User();
                    user.uid = Long.parseLong(uids.get(i));
                    user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    users[i] = user;
                }
            }
            request.user = users;
            response = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.MemberBatchGet", MessageNano.toByteArray(request), 10000);
        } catch (Exception e) {
            response = buildMsgInvalidBodyExceptionPacketData(e);
        }
        return getPacketDataResult(response, ImGroup.GroupMemberBatchGetResponse.class);
    }

    /**
     * Batch online status uses the ImProfile request and response types. A null groupList throws
     * at toArray and is returned as the invalid-body result.
     */
    public ImInternalResult<ImProfile.BatchGetGroupOnlineStatusResponse> getGroupOnlineStatus(List<String> groupList) {
        Object obj = PatchProxy.applyOneRefs(groupList, this, GroupClient.class, "71");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        PacketData response = null;
        try {
            ImProfile.BatchGetGroupOnlineStatusRequest request = new ImProfile.BatchGetGroupOnlineStatusRequest();
            request.groupId = groupList.toArray(new String[0]);
            response = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.BatchOnlineStatus", MessageNano.toByteArray(request), 10000);
        } catch (Exception e) {
            response = buildMsgInvalidBodyExceptionPacketData(e);
        }
        return getPacketDataResult(response, ImProfile.BatchGetGroupOnlineStatusResponse.class);
    }

    /**
     * Group.MemberGet for one user. A non-numeric uid throws at Long.valueOf and returns the
     * invalid-body packet.
     */
    public final PacketData getGroupMemberInfoByUidCommand(@NonNull String groupId, @NonNull String uid) {
        PacketData sync;
        Object obj = PatchProxy.applyTwoRefs(groupId, uid, this, GroupClient.class, "69");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupMemberGetRequest request = new ImGroup.GroupMemberGetRequest();
            request.groupId = groupId;
            ImBasic.User user = new ImBasic.User();
            user.uid = Long.valueOf(uid).longValue();
            user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            request.user = user;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.MemberGet", MessageNano.toByteArray(request), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Looks up one join request by its sequence number. The empty groupId case is handled inside
     * the command.
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestGetResponse> getJoinRequestDetail(@NonNull String groupId, long reqId) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Long.valueOf(reqId), this, GroupClient.class, "17");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(getJoinGroupRequestCommand(groupId, reqId), ImGroup.GroupJoinRequestGetResponse.class);
    }

    public final PacketData getJoinGroupRequestCommand(@NonNull String groupId, long reqSeq) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Long.valueOf(reqSeq), this, GroupClient.class, "51");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            // An empty groupId gives a local 1004 packet, and no request is sent.
            if (StringUtils2.isEmpty(groupId)) {
                sync = new PacketData();
                sync.setErrorCode(1004);
                sync.setErrorMsg("group id is empty");
                return sync;
            }
            ImGroup.GroupJoinRequestGetRequest request = new ImGroup.GroupJoinRequestGetRequest();
            request.groupId = groupId;
            request.reqSeq = reqSeq;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.JoinRequestGet", MessageNano.toByteArray(request), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * The group id is checked with TextUtils.isEmpty here, since the command has no check of its
     * own.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> onlyAdministratorRemindAll(String groupId, boolean onlyAdminRemindAll) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(onlyAdminRemindAll), this, GroupClient.class, "30");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (TextUtils.isEmpty(groupId)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(onlyAdministratorRemindAllCommand(groupId, onlyAdminRemindAll), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Group.Setting with only the remind-all-only-admin part, sent through the overload without a
     * timeout argument.
     */
    public PacketData onlyAdministratorRemindAllCommand(@NonNull String groupId, boolean onlyAdminRemindAll) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(onlyAdminRemindAll), this, GroupClient.class, "64");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingRemindAllOnlyAdmin onlyAdmin = new ImGroup.GroupSettingRemindAllOnlyAdmin();
            onlyAdmin.onlyAdminRemindAll = onlyAdminRemindAll;
            request.setRemindAllOnlyAdmin(onlyAdmin);
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Same flow as onlyAdministratorRemindAll, for the flag that limits setting changes to admins.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> onlyAdministratorUpdateGroupSetting(@NonNull String groupId, boolean onlyAdminUpdateSetting) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(onlyAdminUpdateSetting), this, GroupClient.class, "31");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (StringUtils2.isEmpty(groupId)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(onlyAdministratorUpdateGroupSettingCommand(groupId, onlyAdminUpdateSetting), ImGroup.GroupSettingResponse.class);
    }

    public PacketData onlyAdministratorUpdateGroupSettingCommand(@NonNull String groupId, boolean onlyAdminUpdateSetting) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(onlyAdminUpdateSetting), this, GroupClient.class, "65");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingUpdateOnlyAdmin onlyAdmin = new ImGroup.GroupSettingUpdateOnlyAdmin();
            onlyAdmin.onlyAdminUpdateSetting = onlyAdminUpdateSetting;
            request.setSettingUpdateOnlyAdmin(onlyAdmin);
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Sets whether invited users must agree. An empty groupId returns 1004 before the command is
     * built.
     */
    public ImInternalResult<ImGroup.GroupSettingResponse> setGroupInviteNeedUserAgree(@NonNull String groupId, boolean inviteNeedUserAgree) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(inviteNeedUserAgree), this, GroupClient.class, "32");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (StringUtils2.isEmpty(groupId)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(setGroupInviteNeedUserAgreeCommand(groupId, inviteNeedUserAgree), ImGroup.GroupSettingResponse.class);
    }

    public PacketData setGroupInviteNeedUserAgreeCommand(@NonNull String groupId, boolean inviteNeedUserAgree) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Boolean.valueOf(inviteNeedUserAgree), this, GroupClient.class, "66");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupInviteNeedUserAgree inviteNeed = new ImGroup.GroupInviteNeedUserAgree();
            inviteNeed.inviteNeedUserAgree = inviteNeedUserAgree;
            request.setGroupInviteNeedUserAgree(inviteNeed);
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Argument order is isMute, userId, groupId. The group id is checked first, so when both are
     * empty the message is about the group.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> muteGroupMember(boolean isMute, @NonNull String userId, @NonNull String groupId, long silenceSeconds) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(Boolean.valueOf(isMute), userId, groupId, Long.valueOf(silenceSeconds), this, GroupClient.class, "27");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (StringUtils2.isEmpty(groupId)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id is empty");
        } else if (StringUtils2.isEmpty(userId)) {
            return new ImInternalResult<>(1004).setErrorMsg("userId id is empty");
        } else {
            return getPacketDataResult(groupMemberSilenceCommand(isMute, userId, groupId, silenceSeconds), ImGroup.GroupSettingResponse.class);
        }
    }

    /**
     * Builds the temporary silence setting. It repeats the empty-id checks by throwing, so direct
     * callers get an invalid-body packet for an empty id instead of a 1004 result.
     */
    public final PacketData groupMemberSilenceCommand(boolean isMute, String userId, String groupId, long silenceSecond) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyFourRefs(Boolean.valueOf(isMute), userId, groupId, Long.valueOf(silenceSecond), this, GroupClient.class, "60");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            if (!StringUtils2.isEmpty(groupId)) {
                settingRequest.groupId = groupId;
                ImGroup.GroupSettingMemberTempSilence groupSettingMemberTempSilence = new ImGroup.GroupSettingMemberTempSilence();
                groupSettingMemberTempSilence.isMute = isMute;
                if (!StringUtils2.isEmpty(userId)) {
                    ImBasic.User user = new ImBasic.User();
                    user.uid = Long.valueOf(userId).longValue();
                    user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    groupSettingMemberTempSilence.user = user;
                    // The cast keeps the low 32 bits of silenceSecond: 3600 stays 3600, but
                    // 3,000,000,000 becomes -1,294,967,296.
                    groupSettingMemberTempSilence.slienceSeconds = (int) silenceSecond;
                    settingRequest.setGroupMemberTempSilence(groupSettingMemberTempSilence);
                    sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest));
                    return sync;
                }
                // This throw is reached only when userId is empty. It lands in the catch below,
                // just as the groupId throw does.
                throw new Exception("userId is empty");
            }
            throw new Exception("groupId is empty");
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Group-wide silence setting: muteAll plus one silence entry per target id, each entry holding
     * only the user.
     */
    public final PacketData groupSettingMemberSilenceCommand(@NonNull String groupId, boolean muteAll, List<String> targets) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, Boolean.valueOf(muteAll), targets, this, GroupClient.class, "59");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.GroupSettingMemberSilence groupSettingMemberSilence = new ImGroup.GroupSettingMemberSilence();
            groupSettingMemberSilence.muteAll = muteAll;
            // Null or empty targets send an empty array, never null.
            ImGroup.GroupMemberSilenceInfo[] silenceInfos = new ImGroup.GroupMemberSilenceInfo[0];
            if (targets != null && targets.size() > 0) {
                silenceInfos = new ImGroup.GroupMemberSilenceInfo[targets.size()];
                for (int i = 0; i < targets.size(); i++) {
                    ImGroup.GroupMemberSilenceInfo info = new ImGroup.GroupMemberSilenceInfo();
                    ImBasic.User user = new ImBasic.User();
                    // One non-numeric or null target throws, and the whole request becomes an
                    // invalid-body packet.
                    user.uid = Long.valueOf(targets.get(i)).longValue();
                    user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    info.user = user;
                    silenceInfos[i] = info;
                }
            }
            groupSettingMemberSilence.memberSilenceInfo = silenceInfos;
            settingRequest.setGroupMembersSilence(groupSettingMemberSilence);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest));
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Calls groupSettingMemberSilenceCommand with the same arguments as muteAllAndWhiteList, so
     * the two methods build identical requests and differ only in name.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> unMuteAllAndBlackList(@NonNull String groupId, boolean muteAll, List<String> blackList) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, Boolean.valueOf(muteAll), blackList, this, GroupClient.class, "26");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (TextUtils.isEmpty(groupId)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(groupSettingMemberSilenceCommand(groupId, muteAll, blackList), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Same request as unMuteAllAndBlackList. An empty groupId returns 1004 before any request is
     * built.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> muteAllAndWhiteList(@NonNull String groupId, boolean muteAll, List<String> whiteList) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, Boolean.valueOf(muteAll), whiteList, this, GroupClient.class, "25");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        if (TextUtils.isEmpty(groupId)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id is empty");
        }
        return getPacketDataResult(groupSettingMemberSilenceCommand(groupId, muteAll, whiteList), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Adds or changes managers. operation is passed on and not checked anywhere in this class.
     */
    public final ImInternalResult<ImGroup.ManagerSettingResponse> managerSetting(@NonNull String groupId, int operation, @NonNull List<String> userIds) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, Integer.valueOf(operation), userIds, this, GroupClient.class, "29");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(managerSettingCommand(groupId, operation, userIds), ImGroup.ManagerSettingResponse.class);
    }

    public PacketData managerSettingCommand(@NonNull String groupId, int operation, @NonNull List<String> userIds) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, Integer.valueOf(operation), userIds, this, GroupClient.class, "62");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            // Both conditions are checked together. When groupId and userIds are both empty, the
            // second setErrorMsg overwrites the first, so the message reads "manager user id is
            // empty".
            if (StringUtils2.isEmpty(groupId) || CollectionUtils.isEmpty(userIds)) {
                PacketData paramErrorResult = new PacketData();
                paramErrorResult.setErrorCode(1004);
                if (StringUtils2.isEmpty(groupId)) {
                    paramErrorResult.setErrorMsg("group id is empty");
                }
                if (CollectionUtils.isEmpty(userIds)) {
                    paramErrorResult.setErrorMsg("manager user id is empty");
                }
                return paramErrorResult;
            }
            ImGroup.ManagerSettingRequest managerSettingRequest = new ImGroup.ManagerSettingRequest();
            managerSettingRequest.operation = operation;
            // One user per id, in order. A bad id throws, and the catch returns an invalid-body
            // packet.
            ImBasic.User[] users = new ImBasic.User[userIds.size()];
            for (int i = 0; i < userIds.size(); i++) {
                ImBasic.User user = new ImBasic.User();
                user.uid = Long.valueOf(userIds.get(i)).longValue();
                user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                users[i] = user;
            }
            managerSettingRequest.manager = users;
            managerSettingRequest.groupId = groupId;
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.ManagerSetting", MessageNano.toByteArray(managerSettingRequest));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Both ids must be non-empty by TextUtils.isEmpty, or 1004 comes back without a request.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> transferGroupAdministrator(String groupId, String transferUid) {
        Object obj = PatchProxy.applyTwoRefs(groupId, transferUid, this, GroupClient.class, "28");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(transferUid)) {
            return new ImInternalResult<>(1004).setErrorMsg("group id or targetUid is empty");
        }
        return getPacketDataResult(transferGroupAdministratorCommand(groupId, transferUid), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Group.Setting with an admin-transfer part naming the new admin. transferUid must parse as a
     * long.
     */
    public PacketData transferGroupAdministratorCommand(@NonNull String groupId, @NonNull String transferUid) {
        Object obj = PatchProxy.applyTwoRefs(groupId, transferUid, this, GroupClient.class, "63");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupSettingRequest request = new ImGroup.GroupSettingRequest();
            request.groupId = groupId;
            ImGroup.GroupSettingAdminTransfer transfer = new ImGroup.GroupSettingAdminTransfer();
            ImBasic.User user = new ImBasic.User();
            user.uid = Long.valueOf(transferUid).longValue();
            user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            transfer.newAdmin = user;
            request.setGroupAdminTransfer(transfer);
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(request));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Here an empty groupId is thrown as an Exception, so the caller sees the invalid-body error
     * rather than a 1004 code.
     */
    public final PacketData updateGroupInvitePermissionCommand(String groupId, int invitePermissionType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Integer.valueOf(invitePermissionType), this, GroupClient.class, "61");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            if (StringUtils2.isEmpty(groupId)) {
                throw new Exception("groupId is empty");
            }
            settingRequest.groupId = groupId;
            ImGroup.GroupSettingInvitePermission permission = new ImGroup.GroupSettingInvitePermission();
            permission.invitePermissionType = invitePermissionType;
            settingRequest.setInvitePermission(permission);
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest));
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Leaves the group and reads the reply as a GroupQuitResponse.
     */
    public final ImInternalResult<ImGroup.GroupQuitResponse> quitGroup(@NonNull String groupId) {
        Object obj = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "21");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(quitGroupCommand(groupId), ImGroup.GroupQuitResponse.class);
    }

    /**
     * Group.Quit carries only the group id.
     */
    public final PacketData quitGroupCommand(@NonNull String groupId) {
        PacketData sync;
        Object obj = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "55");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupQuitRequest quitRequest = new ImGroup.GroupQuitRequest();
            quitRequest.groupId = groupId;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Quit", MessageNano.toByteArray(quitRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Kicks users. The list is not checked here, and an empty one is sent with no targets.
     */
    public final ImInternalResult<ImGroup.GroupKickResponse> kickMembers(@NonNull String groupId, @Size(min = 1) List<String> userIds, boolean ignoreFutureJoinRequest) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, userIds, Boolean.valueOf(ignoreFutureJoinRequest), this, GroupClient.class, "20");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(kickMembersCommand(groupId, userIds, ignoreFutureJoinRequest), ImGroup.GroupKickResponse.class);
    }

    public final PacketData kickMembersCommand(@NonNull String groupId, @Size(min = 1) List<String> userIds, boolean ignoreFutureJoinRequest) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, userIds, Boolean.valueOf(ignoreFutureJoinRequest), this, GroupClient.class, "54");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        // The request is created before the try. Only the id parsing, serialization and send below
        // are guarded.
        ImGroup.GroupKickRequest kickRequest = new ImGroup.GroupKickRequest();
        kickRequest.groupId = groupId;
        try {
            List<ImBasic.User> users = new ArrayList<>();
            // A null list or a non-numeric id throws here and ends as an invalid-body packet, so
            // no request is sent when one id is bad.
            for (String userId : userIds) {
                ImBasic.User groupMember = new ImBasic.User();
                groupMember.uid = Long.valueOf(userId).longValue();
                groupMember.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                users.add(groupMember);
            }
            kickRequest.target = users.toArray(new ImBasic.User[0]);
            kickRequest.ignoreFutureJoinRequest = ignoreFutureJoinRequest;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Kick", MessageNano.toByteArray(kickRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Full ack form that also carries an audit comment and the ignore-future-request flag.
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestAckResponse> ackJoinGroup(@NonNull String groupId, long reqId, int ack, String reason, boolean ignoreFutureJoinRequest) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.apply(new Object[]{groupId, Long.valueOf(reqId), Integer.valueOf(ack), reason, Boolean.valueOf(ignoreFutureJoinRequest)}, this, GroupClient.class, "16");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(ackJoinGroupCommand(groupId, reqId, ack, reason, ignoreFutureJoinRequest), ImGroup.GroupJoinRequestAckResponse.class);
    }

    /**
     * Short ack form. It leaves auditComment and ignoreFutureJoinRequest at the request's
     * defaults.
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestAckResponse> ackJoinGroup(@NonNull String groupId, long reqId, int ack) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, Long.valueOf(reqId), Integer.valueOf(ack), this, GroupClient.class, "15");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(ackJoinGroupCommand(groupId, reqId, ack), ImGroup.GroupJoinRequestAckResponse.class);
    }

    /**
     * Paged join requests. An empty groupId comes back as 1004 from the command.
     */
    public final ImInternalResult<ImGroup.GroupJoinReqListResponse> getGroupJoinRequestList(@NonNull String groupId, String offset, int count) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, offset, Integer.valueOf(count), this, GroupClient.class, "18");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(getGroupJoinRequestListCommand(groupId, offset, count), ImGroup.GroupJoinReqListResponse.class);
    }

    public final PacketData getGroupJoinRequestListCommand(@NonNull String groupId, String offset, int count) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, offset, Integer.valueOf(count), this, GroupClient.class, "52");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            if (StringUtils2.isEmpty(groupId)) {
                sync = new PacketData();
                sync.setErrorCode(1004);
                sync.setErrorMsg("group id is empty");
                return sync;
            }
            ImGroup.GroupJoinReqListRequest request = new ImGroup.GroupJoinReqListRequest();
            request.groupId = groupId;
            // An empty offset leaves the field at its default.
            if (!StringUtils2.isEmpty(offset)) {
                request.offset = offset;
            }
            // count is copied without a range check, so 0 or a negative value is sent as is.
            request.count = count;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.JoinRequestList", MessageNano.toByteArray(request), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Cancels the join request with this sequence number. The empty groupId case is handled in the
     * command.
     */
    public final ImInternalResult<ImGroup.GroupJoinRequestCancelResponse> cancelJoinGroup(@NonNull String groupId, long reqId) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Long.valueOf(reqId), this, GroupClient.class, "19");
            if (obj != PatchProxyResult.class) {
                return (ImInternalResult) obj;
            }
        }
        return getPacketDataResult(cancelJoinGroupCommand(groupId, reqId), ImGroup.GroupJoinRequestCancelResponse.class);
    }

    public final PacketData cancelJoinGroupCommand(@NonNull String groupId, long reqSeq) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyTwoRefs(groupId, Long.valueOf(reqSeq), this, GroupClient.class, "53");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            if (StringUtils2.isEmpty(groupId)) {
                sync = new PacketData();
                sync.setErrorCode(1004);
                sync.setErrorMsg("group id is empty");
                return sync;
            }
            ImGroup.GroupJoinRequestCancelRequest request = new ImGroup.GroupJoinRequestCancelRequest();
            request.groupId = groupId;
            request.reqSeq = reqSeq;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.JoinRequestCancel", MessageNano.toByteArray(request), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Short ack command: only groupId, reqId and the ack type are filled.
     */
    public final PacketData ackJoinGroupCommand(@NonNull String groupId, long reqId, int groupJoinAckType) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyThreeRefs(groupId, Long.valueOf(reqId), Integer.valueOf(groupJoinAckType), this, GroupClient.class, "49");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupJoinRequestAckRequest request = new ImGroup.GroupJoinRequestAckRequest();
            request.groupId = groupId;
            request.groupJoinAckType = groupJoinAckType;
            request.reqId = reqId;
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.JoinRequestAck", MessageNano.toByteArray(request), 10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Full ack command. A null reason is sent as an empty auditComment through nullToEmpty, and
     * the ack type is copied unchecked.
     */
    public final PacketData ackJoinGroupCommand(@NonNull String groupId, long reqId, int groupJoinAckType, String reason, boolean ignoreFutureJoinRequest) {
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.apply(new Object[]{groupId, Long.valueOf(reqId), Integer.valueOf(groupJoinAckType), reason, Boolean.valueOf(ignoreFutureJoinRequest)}, this, GroupClient.class, "50");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.GroupJoinRequestAckRequest request = new ImGroup.GroupJoinRequestAckRequest();
            request.groupId = groupId;
            request.groupJoinAckType = groupJoinAckType;
            request.reqId = reqId;
            request.auditComment = StringUtils2.nullToEmpty(reason);
            request.ignoreFutureJoinRequest = ignoreFutureJoinRequest;
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.JoinRequestAck", MessageNano.toByteArray(request), 10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Member list fetched from the stored sync offset for this group.
     */
    public final ImInternalResult<ImGroup.GroupMemberListGetResponse> getMemberList(@NonNull String groupId) {
        Object obj = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "23");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(getMemberListCommand(groupId), ImGroup.GroupMemberListGetResponse.class);
    }

    public final PacketData getMemberListCommand(@NonNull String groupId) {
        PacketData sync;
        Object obj = PatchProxy.applyOneRefs(groupId, this, GroupClient.class, "57");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.GroupMemberListGetRequest request = new ImGroup.GroupMemberListGetRequest();
            request.groupId = groupId;
            ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
            // The offset comes from what GroupOffsetUtils holds for this sub-business and group.
            // This class reads it but never writes a new offset back.
            syncCookie.syncOffset = GroupOffsetUtils.getGroupMemberListOffset(this.mSubBiz, groupId);
            request.syncCookie = syncCookie;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.MemberListGet", MessageNano.toByteArray(request), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Group list starting from the stored group-info offset of this sub-business.
     */
    public final ImInternalResult<ImGroup.UserGroupListResponse> getUserGroupList() {
        Object obj = PatchProxy.apply(null, this, GroupClient.class, "22");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(getUserGroupListCommand(GroupOffsetUtils.getGroupInfoListOffset(this.mSubBiz)), ImGroup.UserGroupListResponse.class);
    }

    public final ImInternalResult<ImGroup.UserGroupGetResponse> getUserGroupById(@Size(min = 1, max = 20) List<String> groupIds) {
        Object obj = PatchProxy.applyOneRefs(groupIds, this, GroupClient.class, "24");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        // Capacity matches the input, or 0 when it is null, so null groupIds becomes an empty
        // list.
        List<String> idList = new ArrayList<>(groupIds != null ? groupIds.size() : 0);
        if (groupIds != null) {
            for (String id : groupIds) {
                if (!StringUtils2.isEmpty(id)) {
                    idList.add(id);
                }
            }
        }
        return getPacketDataResult(getUserGroupByIdCommand(idList), ImGroup.UserGroupGetResponse.class);
    }

    /**
     * Empty ids are reported to statistics, once each, but are still sent. Calls through
     * getUserGroupById never reach that report, because it filters them out first.
     */
    public final PacketData getUserGroupByIdCommand(@Size(min = 1) List<String> groupIds) {
        PacketData sync;
        Object obj = PatchProxy.applyOneRefs(groupIds, this, GroupClient.class, "58");
        if (obj != PatchProxyResult.class) {
            return (PacketData) obj;
        }
        try {
            ImGroup.UserGroupGetRequest request = new ImGroup.UserGroupGetRequest();
            request.groupId = groupIds.toArray(new String[0]);
            for (String groupId : groupIds) {
                if (StringUtils2.isEmpty(groupId)) {
                    StatisticsManager.getInstance(this.mSubBiz).reportGroupIdBadCase();
                }
            }
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.UserGroupGet", MessageNano.toByteArray(request), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * The caller picks the sync offset. getUserGroupList(true) passes 0, and the other path passes
     * the stored offset.
     */
    public final PacketData getUserGroupListCommand(long syncOffset) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.applyOneRefs(Long.valueOf(syncOffset), this, GroupClient.class, "56");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            ImGroup.UserGroupListRequest request = new ImGroup.UserGroupListRequest();
            ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
            syncCookie.syncOffset = syncOffset;
            request.syncCookie = syncCookie;
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.UserGroupList", MessageNano.toByteArray(request), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /**
     * Changes only the name. batchUpdateGroupInfo can change the name together with other fields
     * in one request.
     */
    public final ImInternalResult<ImGroup.GroupSettingResponse> updateGroupName(@NonNull String groupId, @NonNull String groupName) {
        Object obj = PatchProxy.applyTwoRefs(groupId, groupName, this, GroupClient.class, "5");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        return getPacketDataResult(updateGroupNameCommand(groupId, groupName), ImGroup.GroupSettingResponse.class);
    }

    /**
     * Batch profile update. groupId must be non-empty, or a 1004 packet returns without a request.
     */
    public final PacketData updateGroupSettingsCommand(@NonNull String groupId, String groupName, String groupHeadUrl, GroupLocation location, String tag, String introduction) {
        PacketData sync;
        if (PatchProxy.isSupport(GroupClient.class)) {
            Object obj = PatchProxy.apply(new Object[]{groupId, groupName, groupHeadUrl, location, tag, introduction}, this, GroupClient.class, "46");
            if (obj != PatchProxyResult.class) {
                return (PacketData) obj;
            }
        }
        try {
            if (StringUtils2.isEmpty(groupId)) {
                sync = new PacketData();
                sync.setErrorCode(1004);
                sync.setErrorMsg("group id is empty");
                return sync;
            }
            ImGroup.GroupSettingRequest settingRequest = new ImGroup.GroupSettingRequest();
            settingRequest.groupId = groupId;
            ImGroup.GroupSettingBatchUpdate settingBatchUpdate = new ImGroup.GroupSettingBatchUpdate();
            // Field numbers of the values that are set in this batch update.
            List<Integer> fields = new ArrayList<>();
            // Null checks, not emptiness, decide what is sent. An empty name is still listed as
            // field 1, so ("", null, null, null, "hi") sends fields [1, 5].
            if (groupName != null) {
                fields.add(Integer.valueOf(1));
                settingBatchUpdate.groupName = groupName;
            }
            if (groupHeadUrl != null) {
                fields.add(Integer.valueOf(2));
                settingBatchUpdate.groupHeadUrl = groupHeadUrl;
            }
            if (location != null) {
                fields.add(Integer.valueOf(3));
                settingBatchUpdate.location = GroupUtils.getGroupLocation(location);
            }
            if (tag != null) {
                fields.add(Integer.valueOf(4));
                settingBatchUpdate.tag = tag;
            }
            if (introduction != null) {
                fields.add(Integer.valueOf(5));
                settingBatchUpdate.introduction = introduction;
            }
            // Copies the boxed list into the int array. When every optional argument is null, the
            // array is empty and the request is still sent.
            settingBatchUpdate.fields = new int[fields.size()];
            for (int i = 0; i < fields.size(); i++) {
                settingBatchUpdate.fields[i] = fields.get(i).intValue();
            }
            settingRequest.setBatchUpdate(settingBatchUpdate);
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.Setting", MessageNano.toByteArray(settingRequest), 10000);
            return sync;
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    public final ImInternalResult<ImSearch.GroupSearchResponse> searchGroups(List<String> keywords, String searchText) {
        Object obj = PatchProxy.applyTwoRefs(keywords, searchText, this, GroupClient.class, "36");
        if (obj != PatchProxyResult.class) {
            return (ImInternalResult) obj;
        }
        // KwaiMessageManager sends the search for this sub-business. Here its packet is only
        // turned into a GroupSearchResponse result.
        return getPacketDataResult(KwaiMessageManager.getInstance(this.mSubBiz).searchGroups(keywords, searchText), ImSearch.GroupSearchResponse.class);
    }

    /** Asks the server for the read state of the groups' messages; the answer arrives as a pushed packet. */
    public final void asyncGroupMessageReadInfo(java.util.List<String> groupIds) {
        // Nothing is sent for a null or empty list. The send is not waited on, and no result is
        // returned to the caller.
        if (groupIds == null || groupIds.isEmpty()) {
            return;
        }
        groupread.MediaSourceManager.GroupMessageReadInfoGetRequest request =
                new groupread.MediaSourceManager.GroupMessageReadInfoGetRequest();
        request.groupId = groupIds.toArray(new String[0]);
        KwaiSignalManager.getInstance(this.mSubBiz).sendAsync("Message.Group.ReadInfoGet",
                MessageNano.toByteArray(request), true);
    }

    /** Who of the group has read the message with this seq. */
    public final ImInternalResult<groupread.MediaSourceManager.GroupMessageReadMemberListResponse> getGroupMessageReadMemberList(
            String groupId, long seq) {
        groupread.MediaSourceManager.GroupMessageReadMemberListRequest request =
                new groupread.MediaSourceManager.GroupMessageReadMemberListRequest();
        // A null groupId is sent as an empty string. There is no PatchProxy check and no timeout
        // argument here.
        request.groupId = groupId == null ? "" : groupId;
        request.seq = seq;
        return getPacketDataResult(KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Message.Group.ReadMemberList",
                MessageNano.toByteArray(request)), groupread.MediaSourceManager.GroupMessageReadMemberListResponse.class);
    }

    /** The members of the group; members are not cached here, and a forced refresh asks the server from offset zero. */
    public final ImInternalResult<ImGroup.GroupMemberListGetResponse> getMemberList(@NonNull String groupId, boolean forceRefresh) {
        // The forced path reads from offset 0 and ignores the stored offset. Otherwise
        // getMemberList(groupId) starts from the stored offset.
        if (forceRefresh) {
            return getPacketDataResult(getMemberListFromOffset(groupId, 0), ImGroup.GroupMemberListGetResponse.class);
        }
        return getMemberList(groupId);
    }

    /**
     * Same request as getMemberListCommand, but the caller supplies the offset and there is no
     * PatchProxy check.
     */
    private PacketData getMemberListFromOffset(@NonNull String groupId, long syncOffset) {
        try {
            ImGroup.GroupMemberListGetRequest request = new ImGroup.GroupMemberListGetRequest();
            request.groupId = groupId;
            ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
            syncCookie.syncOffset = syncOffset;
            request.syncCookie = syncCookie;
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.MemberListGet", MessageNano.toByteArray(request), 10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }

    /** The user's groups; the list is always asked from the server here, and a forced sync starts from offset zero. */
    public final ImInternalResult<ImGroup.UserGroupListResponse> getUserGroupList(boolean forceSync) {
        // Offset 0 replaces the stored group-info offset. The other path is getUserGroupList(),
        // which reads the stored one.
        if (forceSync) {
            return getPacketDataResult(getUserGroupListCommand(0), ImGroup.UserGroupListResponse.class);
        }
        return getUserGroupList();
    }

    /** Creates a group of the users with the settings of options. */
    public final ImInternalResult<ImGroup.GroupCreateResponse> createGroupWithUids(List<String> uids, imgroup.GroupCreateOptions options) {
        // The cast picks the two-argument String overload. A bare null would match both that
        // overload and this options overload, and the call would not compile.
        if (options == null) {
            return createGroupWithUids(uids, (String) null);
        }
        // Each option getter maps onto one parameter of the full form, so the command's groupType
        // check of 0, 3 or 4 applies here too.
        return createGroupWithUids(uids, options.getOriginalTarget(), options.getGroupName(), options.getGroupHeadUrl(),
                options.getLocation(), options.getTag(), options.getGroupType(), options.getIntroduction(), options.getLabels());
    }

    /** One page of join requests; the page number is carried by the offset, so it is not sent. */
    public final ImInternalResult<ImGroup.GroupJoinReqListResponse> getGroupJoinRequestList(@NonNull String groupId, String offset,
            int count, int page) {
        // page is accepted and dropped. Only groupId, offset and count reach the request.
        return getGroupJoinRequestList(groupId, offset, count);
    }

    /** Pending join-request counts of up to one batch of groups, pageSize requests per group. */
    public final ImInternalResult<ImGroup.GroupJoinReqInfoResponse> getGroupJoinRequestInfo(List<String> groupIds, int pageSize) {
        ImGroup.GroupJoinReqInfoRequest request = new ImGroup.GroupJoinReqInfoRequest();
        // Null groupIds becomes an empty array, and pageSize is copied to count unchecked.
        request.groupId = groupIds == null ? new String[0] : groupIds.toArray(new String[0]);
        request.count = pageSize;
        PacketData sync;
        try {
            // Serialization and send are inside the try, so a failure comes back as the
            // invalid-body result instead of an exception.
            sync = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Group.JoinReqInfo", MessageNano.toByteArray(request), 10000);
        } catch (Exception e) {
            sync = buildMsgInvalidBodyExceptionPacketData(e);
        }
        return getPacketDataResult(sync, ImGroup.GroupJoinReqInfoResponse.class);
    }
}
