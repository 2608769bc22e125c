/*
 * Converts group protocol messages from ImGroup and ImBasic into the SDK's entities (group info,
 * members, join requests, invite records), and converts a GroupLocation back into an
 * ImGroup.Location. It also holds the member status and role codes that the validity checks
 * accept. transformKwaiGroupGeneralInfo builds on transformGroupInfo,
 * updateGroupInfoFromGroupMember and transformKwaiGroupMember, which in turn uses
 * transformGroupMember and getGroupMemberKey. Both join-request converters use getInviteeUserList,
 * and numeric user ids become strings through String.valueOf. Each method first calls PatchProxy,
 * and when the returned value is not the PatchProxyResult.class sentinel it returns that value
 * instead of its own result.
 */
package com.kwai.imsdk.internal.util;

import androidx.annotation.NonNull;

import imgroup.GroupJoinRequestInfo;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.group.KwaiGroupGeneralInfo;
import com.kwai.imsdk.group.KwaiGroupInviteRecord;
import com.kwai.imsdk.group.KwaiGroupJoinRequestResponse;
import com.kwai.imsdk.internal.db.GroupLocation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GroupUtils {

  /**
   * The static block fills this with 0 to 4, and isValidStatus accepts exactly these codes. The
   * list is a public ArrayList, so anything added to it at run time changes what counts as valid.
   */
  public static final List<Integer> groupMemberStatus = new ArrayList<>(); //存在的群成员状态
  /**
   * Holds 0, 1, 3 and 2 after the static block; the order does not matter because isValidRole only
   * tests membership.
   */
  public static final List<Integer> groupMemberRoles = new ArrayList<>(); //全局角色

  /**
   * Filled by getGroupMemberKey in the order appId, groupId, uid.
   */
  public static final String GROUP_MEMBER_KEY_FORMAT = "%s_%s_%s";

  static {
    groupMemberStatus.add(Integer.valueOf(0));
    groupMemberStatus.add(Integer.valueOf(1));
    groupMemberStatus.add(Integer.valueOf(2));
    groupMemberStatus.add(Integer.valueOf(3));
    groupMemberStatus.add(Integer.valueOf(4));

    groupMemberRoles.add(Integer.valueOf(0));
    groupMemberRoles.add(Integer.valueOf(1));
    groupMemberRoles.add(Integer.valueOf(3));
    groupMemberRoles.add(Integer.valueOf(2));
  }

  /**
   * Example: status 3 returns true, while 5 and -1 return false.
   */
  public static boolean isValidStatus(int status) {
    if (PatchProxy.isSupport(GroupUtils.class)) {
      Object result = PatchProxy.applyOneRefs(status,
              (Object) null, GroupUtils.class, "1");
      if (result != PatchProxyResult.class) {
        return ((Boolean) result).booleanValue();
      }
    }
    return status != -1 && groupMemberStatus.contains(Integer.valueOf(status));
  }

  /**
   * Example: role 2 is accepted because the list holds it, while role 4 and -1 are rejected.
   */
  public static boolean isValidRole(int role) {
    if (PatchProxy.isSupport(GroupUtils.class)) {
      Object result = PatchProxy.applyOneRefs(role,
              (Object) null, GroupUtils.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Boolean) result).booleanValue();
      }
    }
    return role != -1 && groupMemberRoles.contains(Integer.valueOf(role));
  }


  /**
   * A null groupInfo yields an empty KwaiGroupInfo rather than null, and a null basicInfo or
   * groupMembersBriefInfo leaves the matching fields unset.
   */
  public static KwaiGroupInfo transformGroupInfo(ImGroup.GroupInfo groupInfo) {
    Object result = PatchProxy.applyOneRefs(groupInfo,
            (Object) null, GroupUtils.class, "6");
    if (result != PatchProxyResult.class) {
      return (KwaiGroupInfo) result;
    }
    KwaiGroupInfo kwaiGroupInfo = new KwaiGroupInfo();
    if (groupInfo != null) {
      if (groupInfo.basicInfo != null) {
        kwaiGroupInfo.setGroupId(groupInfo.basicInfo.groupId);
        kwaiGroupInfo.setGroupName(groupInfo.basicInfo.groupName);
        kwaiGroupInfo.setDescription(groupInfo.basicInfo.description);
        kwaiGroupInfo.setJoinPermission(groupInfo.basicInfo.joinNeedPermission);
        kwaiGroupInfo.setInvitePermission(groupInfo.basicInfo.invitePermissionType);
        if (groupInfo.basicInfo.admin != null) {
          // The group master id is the admin user's uid, turned into a string.
          kwaiGroupInfo.setMasterId(String.valueOf(groupInfo.basicInfo.admin.uid));
          kwaiGroupInfo.setAppId(groupInfo.basicInfo.admin.appId);
        }
        kwaiGroupInfo.setGroupType(groupInfo.basicInfo.groupType);
        kwaiGroupInfo.setCreateTime(groupInfo.basicInfo.createTime);
        kwaiGroupInfo.setForbiddenState(groupInfo.basicInfo.forbiddenState);
        kwaiGroupInfo.setGroupStatus(groupInfo.basicInfo.groupStatus);
        kwaiGroupInfo.setLastUpdateTime(groupInfo.basicInfo.updateTime);
        kwaiGroupInfo.setIsMuteAll(groupInfo.basicInfo.isMuteAll);
        kwaiGroupInfo.setMaxMemberCount(groupInfo.basicInfo.maxMemberCount);
        kwaiGroupInfo.setOnlyAdminRemindAll(groupInfo.basicInfo.onlyAdminRemindAll);
        kwaiGroupInfo.setOnlyAdminUpdateSetting(groupInfo.basicInfo.onlyAdminUpdateGroupSetting);
        kwaiGroupInfo.setMaxManagerCount(groupInfo.basicInfo.maxManagerCount);
        kwaiGroupInfo.setTag(groupInfo.basicInfo.tag);
        kwaiGroupInfo.setGroupNo(groupInfo.basicInfo.groupNumber);
        kwaiGroupInfo.setIntroduction(groupInfo.basicInfo.introduction);
        kwaiGroupInfo.setGroupHeadUrl(groupInfo.basicInfo.groupHeadUrl);
        kwaiGroupInfo.setGroupBackName(groupInfo.basicInfo.defaultGroupName);
        kwaiGroupInfo.setExtra(groupInfo.basicInfo.extra);
        kwaiGroupInfo.setInviteNeedUserAgree(groupInfo.basicInfo.groupInviteNeedUserAgree);
        kwaiGroupInfo.setMultiForbiddenStates(groupInfo.basicInfo.multiForbiddenStateBit);
        kwaiGroupInfo.setGroupExtraSetting(groupInfo.basicInfo.groupExtraSetting);
        // The label list is only set when the incoming array has entries, so an empty array leaves
        // it unset, and null labels inside the array are skipped.
        if (!CollectionUtils.isEmpty(groupInfo.basicInfo.label)
        ) {
          List<GroupLabel> groupLabelList = new ArrayList<>();
          for (ImGroup.GroupLabel label : groupInfo.basicInfo.label) {
            if (label != null) {
              groupLabelList.add(new GroupLabel(TextUtils.e(label.id)));
            }
          }
          kwaiGroupInfo.setGroupLabelList(groupLabelList);
        }
        // Copies the four location fields into a GroupLocation; getGroupLocation performs the
        // reverse mapping.
        if (groupInfo.basicInfo.location != null) {
          GroupLocation location = new GroupLocation();
          location.mPoi = groupInfo.basicInfo.location.poi;
          location.mPoiId = groupInfo.basicInfo.location.poiId;
          location.mLatitude = groupInfo.basicInfo.location.latitude;
          location.mLongitude = groupInfo.basicInfo.location.longitude;
          kwaiGroupInfo.setLocation(location);
        }
        // Each forbidden-state int is boxed into a list in the same order; this is separate from
        // the bit field that setMultiForbiddenStates copies above.
        if (groupInfo.basicInfo.multiForbiddenState != null) {
          List<Integer> multiForbiddenState = new ArrayList<>();
          for (int i = 0; i < groupInfo.basicInfo.multiForbiddenState.length; ++i) {
            multiForbiddenState.add(Integer.valueOf(groupInfo.basicInfo.multiForbiddenState[i]));
          }
          kwaiGroupInfo.setMultiForbiddenState(multiForbiddenState);
        }

        // The can-talk and keep-silence lists hold the uid of each user as a string, in array
        // order.
        ArrayList<String> canTalkUsers = new ArrayList<>();
        for (ImBasic.User user : groupInfo.basicInfo.usersCanTalk) {
          canTalkUsers.add(String.valueOf(user.uid));
        }
        kwaiGroupInfo.setCanTalkUsers(canTalkUsers);

        ArrayList<String> keepSilenceUsers = new ArrayList<>();
        for (ImBasic.User user : groupInfo.basicInfo.usersKeepSilence) {
          keepSilenceUsers.add(String.valueOf(user.uid));
        }
        kwaiGroupInfo.setKeepSilenceUsers(keepSilenceUsers);

      }

      // Top members are kept as uid strings in array order, and memberCount comes from the same
      // brief info.
      if (groupInfo.groupMembersBriefInfo != null) {
        List<String> topMembers = new ArrayList<>();
        for (ImBasic.User user : groupInfo.groupMembersBriefInfo.topMembers) {
          topMembers.add(String.valueOf(user.uid));
        }
        kwaiGroupInfo.setTopMembers(topMembers);
        kwaiGroupInfo.setMemberCount(groupInfo.groupMembersBriefInfo.memberCount);
      }
    }
    return kwaiGroupInfo;
  }

  /**
   * Each input element adds one entry to the result. When an element's groupInfo is null, the
   * group info on its entry is left unset.
   */
  @SuppressWarnings("ConstantConditions")
  public static List<KwaiGroupGeneralInfo> transformKwaiGroupGeneralInfo(@NonNull ImGroup.UserGroupInfo[] userGroupInfos) {
    Object result = PatchProxy.applyOneRefs(userGroupInfos,
            (Object) null, GroupUtils.class, "4");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    ArrayList<KwaiGroupGeneralInfo> newGroupGeneralInfoList = new ArrayList<>();
    for (ImGroup.UserGroupInfo userGroupInfo : userGroupInfos) {
      KwaiGroupGeneralInfo generalInfo = new KwaiGroupGeneralInfo();
      KwaiGroupInfo groupInfo = null;
      String groupId = null;
      if (userGroupInfo != null && userGroupInfo.groupInfo != null) {
        groupInfo = transformGroupInfo(userGroupInfo.groupInfo);
        // This runs after transformGroupInfo, so the member's values overwrite that result; in
        // particular, lastUpdateTime ends up as the member's updateTime rather than the group's.
        updateGroupInfoFromGroupMember(groupInfo, userGroupInfo.groupMember);
        groupId = groupInfo.getGroupId();
        generalInfo.setGroupInfo(groupInfo);
      }
      // The member list holds only this element's single groupMember, keyed with the group id
      // taken from basicInfo.
      if (!TextUtils.k(groupId)
              && userGroupInfo.groupMember != null) {
        generalInfo.setGroupMembers(transformKwaiGroupMember(
                new ImGroup.GroupMember[]{userGroupInfo.groupMember},
                userGroupInfo.groupInfo.basicInfo.groupId));
      }
      newGroupGeneralInfoList.add(generalInfo);
    }
    return newGroupGeneralInfoList;
  }


  /**
   * The output keeps the input's order and length; a null element becomes an empty
   * KwaiGroupMember, because transformGroupMember accepts null.
   */
  public static List<KwaiGroupMember> transformKwaiGroupMember(@NonNull ImGroup.GroupMember[] groupMembers, @NonNull String groupId) {
    Object result = PatchProxy.applyTwoRefs(groupMembers, groupId,
            (Object) null, GroupUtils.class, "3");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    List<KwaiGroupMember> newGroupMemberList = new ArrayList<>();
    for (ImGroup.GroupMember groupMember : groupMembers) {
      newGroupMemberList.add(transformGroupMember(groupId, groupMember));
    }
    return newGroupMemberList;
  }

  /**
   * The id is the composite key from getGroupMemberKey, so the same uid in two groups gets two
   * different ids. A null groupMember gives an empty object with no id and no group id.
   */
  public static KwaiGroupMember transformGroupMember(@NonNull String groupId, ImGroup.GroupMember groupMember) {
    Object result = PatchProxy.applyTwoRefs(groupId, groupMember,
            (Object) null, GroupUtils.class, "7");
    if (result != PatchProxyResult.class) {
      return (KwaiGroupMember) result;
    }
    KwaiGroupMember groupMember1 = new KwaiGroupMember();
    if (groupMember != null) {
      groupMember1.setId(getGroupMemberKey(groupId, groupMember));
      groupMember1.setAntiDisturbing(groupMember.antiDisturbing);
      groupMember1.setSilenceDeadline(groupMember.keepSilenceDeadline);
      groupMember1.setCreateTime(groupMember.createTime);
      groupMember1.setGroupId(groupId);
      groupMember1.setInvitedUserId(String.valueOf(groupMember.inviterId));
      groupMember1.setJoinTime(groupMember.joinTime);
      groupMember1.setNickName(groupMember.nickname);
      groupMember1.setRole(groupMember.role);
      groupMember1.setStatus(groupMember.status);
      groupMember1.setUpdateTime(groupMember.updateTime);
      if (groupMember.user != null) {
        groupMember1.setAppId(groupMember.user.appId);
        groupMember1.setUserId(String.valueOf(groupMember.user.uid));
      }
    }
    return groupMember1;
  }


  /**
   * Returns early when PatchProxy reports that it handled the call. A null member leaves groupInfo
   * unchanged, but groupInfo must be non-null whenever member is non-null.
   */
  public static void updateGroupInfoFromGroupMember(KwaiGroupInfo groupInfo, ImGroup.GroupMember member) {
    if (PatchProxy.applyVoidTwoRefs(groupInfo, member,
            (Object) null, GroupUtils.class, "5")) {
      return;
    }
    if (member != null) {
      groupInfo.setInviterUid(String.valueOf(member.inviterId));
      groupInfo.setJoinTime(member.joinTime);
      groupInfo.setLastUpdateTime(member.updateTime);
      groupInfo.setMemberStatus(member.status);
      groupInfo.setNickName(member.nickname);
      groupInfo.setRole(member.role);
      groupInfo.setAntiDisturbing(member.antiDisturbing);
    }
  }

  /**
   * The group id comes from the response and the sequence number from the caller, and a null
   * response returns null. Unlike the GroupJoinReq overload, this one sets no approver.
   */
  public static KwaiGroupJoinRequestResponse transformGroupJoinRequestResponse(long reqSeq,
                                                                               ImGroup.GroupJoinRequestGetResponse response) {
    if (PatchProxy.isSupport(GroupUtils.class)) {
      Object result = PatchProxy.applyTwoRefs(reqSeq, response,
              (Object) null, GroupUtils.class, "9");
      if (result != PatchProxyResult.class) {
        return (KwaiGroupJoinRequestResponse) result;
      }
    }
    if (response != null) {
      KwaiGroupJoinRequestResponse joinRequestResponse = new KwaiGroupJoinRequestResponse(response.groupId, reqSeq);
      if (response.inviter != null) {
        joinRequestResponse.setAppId(response.inviter.appId);
        joinRequestResponse.setInviterUserId(String.valueOf(response.inviter.uid));
      }
      joinRequestResponse.setDescContent(TextUtils.e(response.descContent));
      joinRequestResponse.setFindType(response.findWay);
      joinRequestResponse.setStatus(response.status);
      joinRequestResponse.setInviteeUserList(getInviteeUserList(response.invitees));
      joinRequestResponse.setAuditComment(response.auditComment);
      return joinRequestResponse;
    }
    return null;
  }

  /**
   * Example: appId 1, group "g1" and uid 42 give "1_g1_42", and a member without a user gives
   * "_g1_". groupMember itself must not be null, because its user field is read without a check.
   */
  public static String getGroupMemberKey(String groupId, ImGroup.GroupMember groupMember) {
    Object result = PatchProxy.applyTwoRefs(groupId, groupMember,
            (Object) null, GroupUtils.class, "8");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return String.format(Locale.US, GROUP_MEMBER_KEY_FORMAT,
        groupMember.user != null ? StringUtils.getStringNotNull(String.valueOf(groupMember.user.appId)) : "",
        StringUtils.getStringNotNull(groupId),
        groupMember.user != null ? StringUtils.getStringNotNull(String.valueOf(groupMember.user.uid)) : "");
  }

  /**
   * Duplicate uids collapse in the HashSet, so 7, 7, 9 yields two entries, and the result follows
   * the set's order rather than the input's. Null or empty input returns the shared
   * Collections.EMPTY_LIST, which cannot be modified.
   */
  public static List<String> getInviteeUserList(ImBasic.User[] invitees) {
    Object result = PatchProxy.applyOneRefs(invitees,
            (Object) null, GroupUtils.class, "12");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    if (CollectionUtils.isEmpty(invitees)) {
      return Collections.EMPTY_LIST;
    }
    Set<String> set = new HashSet<>();
    for (ImBasic.User user : invitees) {
      if (user != null) {
        set.add(TextUtils.e(String.valueOf(user.uid)));
      }
    }
    return new ArrayList<>(set);
  }

  /**
   * Here the group id comes from the caller and the sequence number from the request. approverId
   * is "" when there is no approver, and a null request returns null.
   */
  public static KwaiGroupJoinRequestResponse transformGroupJoinRequestResponse(@NonNull String groupId,
                                                                               ImGroup.GroupJoinReq groupJoinReq) {
    Object result = PatchProxy.applyTwoRefs(groupId, groupJoinReq,
            (Object) null, GroupUtils.class, "10");
    if (result != PatchProxyResult.class) {
      return (KwaiGroupJoinRequestResponse) result;
    }
    if (groupJoinReq != null) {
      KwaiGroupJoinRequestResponse joinRequestResponse = new KwaiGroupJoinRequestResponse(TextUtils.e(groupId), groupJoinReq.reqSeq);
      if (groupJoinReq.inviter != null) {
        joinRequestResponse.setAppId(groupJoinReq.inviter.appId);
        joinRequestResponse.setInviterUserId(String.valueOf(groupJoinReq.inviter.uid));
      }
      joinRequestResponse.setDescContent(TextUtils.e(groupJoinReq.descContent));
      joinRequestResponse.setFindType(groupJoinReq.findWay);
      joinRequestResponse.setStatus(groupJoinReq.status);
      joinRequestResponse.setInviteeUserList(getInviteeUserList(groupJoinReq.invitees));
      joinRequestResponse.setApproverId(groupJoinReq.approver != null ? String.valueOf(groupJoinReq.approver.uid) : "");
      joinRequestResponse.setAuditComment(groupJoinReq.auditComment);
      return joinRequestResponse;
    }
    return null;
  }

  /**
   * Returns an empty list rather than null when the response or its joinReqInfo is missing. Null
   * entries are skipped, so the result can be shorter than the array.
   */
  @NonNull
  public static List<GroupJoinRequestInfo> transformGroupJoinReqInfoList(ImGroup.GroupJoinReqInfoResponse groupJoinReqInfoResponse) {
    Object result = PatchProxy.applyOneRefs(groupJoinReqInfoResponse,
            (Object) null, GroupUtils.class, "11");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    if (groupJoinReqInfoResponse == null
            || CollectionUtils.isEmpty(groupJoinReqInfoResponse.joinReqInfo)) {
      return Collections.emptyList();
    }
    List<GroupJoinRequestInfo> groupJoinRequestInfoList = new ArrayList<>();
    for (ImGroup.GroupJoinReqInfo joinReqInfo : groupJoinReqInfoResponse.joinReqInfo) {
      if (joinReqInfo != null) {
        groupJoinRequestInfoList
                .add(new GroupJoinRequestInfo(joinReqInfo.groupId, joinReqInfo.count, joinReqInfo.createTime));
      }
    }
    return groupJoinRequestInfoList;
  }

  /**
   * Copies the five fields one to one; a null record returns null.
   */
  public static KwaiGroupInviteRecord transformGroupInviteRecord(ImGroup.GroupInviteRecord imGroupInviteRecord) {
    Object result = PatchProxy.applyOneRefs(imGroupInviteRecord,
            (Object) null, GroupUtils.class, "13");
    if (result != PatchProxyResult.class) {
      return (KwaiGroupInviteRecord) result;
    }
    if (imGroupInviteRecord == null) {
      return null;
    }
    KwaiGroupInviteRecord groupInviteRecord = new KwaiGroupInviteRecord();
    groupInviteRecord.setGroupId(imGroupInviteRecord.groupId);
    groupInviteRecord.setInviteId(imGroupInviteRecord.inviteId);
    groupInviteRecord.setInviterUid(imGroupInviteRecord.inviterUid);
    groupInviteRecord.setInviterRole(imGroupInviteRecord.inviterRole);
    groupInviteRecord.setInviteStatus(imGroupInviteRecord.inviteStatus);
    return groupInviteRecord;
  }

  /**
   * A null location still yields a new ImGroup.Location with its default field values, so callers
   * always get a non-null message from this body.
   */
  public static ImGroup.Location getGroupLocation(GroupLocation location) {
    Object result = PatchProxy.applyOneRefs(location,
            (Object) null, GroupUtils.class, "14");
    if (result != PatchProxyResult.class) {
      return (ImGroup.Location) result;
    }
    ImGroup.Location groupLocation = new ImGroup.Location();
    if (location != null) {
      groupLocation.poiId = location.mPoiId;
      groupLocation.latitude = location.mLatitude;
      groupLocation.longitude = location.mLongitude;
      groupLocation.poi = location.mPoi;
    }
    return groupLocation;
  }

}
