/*
 * Holds one group row of kwai_group_info in memory. KwaiGroupInfoDao copies every field to and
 * from a column through these getters and setters, and the fields are also public for direct
 * access. Scalar settings map to plain columns, booleans to 0/1 integers, and the five lists plus
 * the location to JSON text columns. Identity rests on mGroupId alone, so two records for the same
 * group compare equal however their other fields differ, which lets them replace each other in
 * sets and as map keys.
 */
package com.kwai.imsdk.internal.entity;

import com.kwai.imsdk.group.GroupLabel;
import com.kwai.imsdk.internal.db.GroupLocation;
import java.util.List;

/** One group as this user sees it: the group settings from the server plus this user's own membership (role, nickname, join time). Two records are equal when their group ids are. */
public class KwaiGroupInfo implements java.io.Serializable {
    /**
     * Serialized instances only read back under the same serialVersionUID. Writing an instance
     * also needs every non-null field value, including list elements, to be serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the table and the only field used by equals and hashCode. A null id makes the
     * DAO's hasKey false.
     */
    public String mGroupId;
    /**
     * String fields map to nullable TEXT columns: null is written as NULL and read back as null,
     * which stays distinct from an empty string.
     */
    public String mGroupName;
    public String mGroupBackName;
    /**
     * Stored in column groupNamePinYinOpt, and mGroupNameAbbr in groupNameAbbrOpt. The back-name
     * pair maps the same way to groupBackNamePinYinOpt and groupBackNameAbbrOpt, so column names
     * differ from field names here.
     */
    public String mGroupNamePY;
    public String mGroupNameAbbr;
    public String mGroupBackNamePY;
    public String mGroupBackNameAbbr;
    public String mGroupNameOpt;
    public String mGroupBackNameOpt;
    public String mDescription;
    /**
     * Integer fields map to NOT NULL columns, so they are always written and are 0 on a new
     * instance.
     */
    public int mJoinPermission;
    public int mInvitePermission;
    public String mMasterId;
    public int mAppId;
    public int mGroupType;
    /**
     * Long fields such as mCreateTime, mLastUpdateTime and mJoinTime go to INTEGER columns read
     * with getLong, so the full 64-bit range survives a save and load.
     */
    public long mCreateTime;
    public int mForbiddenState;
    public int mGroupStatus;
    public long mLastUpdateTime;
    /**
     * Booleans are stored as 1 or 0 and read back as true for any non-zero value.
     */
    public boolean mIsMuteAll;
    public int mMaxMemberCount;
    public boolean mOnlyAdminRemindAll;
    public boolean mOnlyAdminUpdateSetting;
    public int mMaxManagerCount;
    public String mTag;
    public String mGroupNo;
    public String mIntroduction;
    public String mGroupHeadUrl;
    public String mExtra;
    public boolean mInviteNeedUserAgree;
    public long mMultiForbiddenStates;
    public String mGroupExtraSetting;
    public int mMemberCount;
    public String mInviterUid;
    public long mJoinTime;
    public int mMemberStatus;
    public String mNickName;
    public int mRole;
    public boolean mAntiDisturbing;
    /**
     * Stored as a JSON array of label ids only. Each label is rebuilt from its id alone on read,
     * so any other label data does not survive a save and load.
     */
    public List<GroupLabel> mGroupLabelList;
    /**
     * Stored as a JSON object. A null location stays null, and a NaN or infinite coordinate makes
     * the encoding fail, so the column is written as NULL.
     */
    public GroupLocation mLocation;
    /**
     * Separate from mMultiForbiddenStates: this list goes to the multiForbiddenState JSON column,
     * the long to its own integer column. Null elements in this list are written as 0.
     */
    public List<Integer> mMultiForbiddenState;
    /**
     * The four user id lists are JSON arrays. Null stays null and an empty list stays empty after
     * a round trip, so callers can tell unset from empty.
     */
    public List<String> mCanTalkUsers;
    public List<String> mKeepSilenceUsers;
    public List<String> mTopMembers;
    public List<String> mManagerId;

    /**
     * Leaves every field at its default (null, 0 or false). KwaiGroupInfoDao.readEntity creates
     * records through this constructor and then sets each field.
     */
    public KwaiGroupInfo() {
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupBackName() {
        return mGroupBackName;
    }

    public void setGroupBackName(String groupBackName) {
        mGroupBackName = groupBackName;
    }

    public String getGroupNamePY() {
        return mGroupNamePY;
    }

    public void setGroupNamePY(String groupNamePY) {
        mGroupNamePY = groupNamePY;
    }

    public String getGroupNameAbbr() {
        return mGroupNameAbbr;
    }

    public void setGroupNameAbbr(String groupNameAbbr) {
        mGroupNameAbbr = groupNameAbbr;
    }

    public String getGroupBackNamePY() {
        return mGroupBackNamePY;
    }

    public void setGroupBackNamePY(String groupBackNamePY) {
        mGroupBackNamePY = groupBackNamePY;
    }

    public String getGroupBackNameAbbr() {
        return mGroupBackNameAbbr;
    }

    public void setGroupBackNameAbbr(String groupBackNameAbbr) {
        mGroupBackNameAbbr = groupBackNameAbbr;
    }

    public String getGroupNameOpt() {
        return mGroupNameOpt;
    }

    public void setGroupNameOpt(String groupNameOpt) {
        mGroupNameOpt = groupNameOpt;
    }

    public String getGroupBackNameOpt() {
        return mGroupBackNameOpt;
    }

    public void setGroupBackNameOpt(String groupBackNameOpt) {
        mGroupBackNameOpt = groupBackNameOpt;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getJoinPermission() {
        return mJoinPermission;
    }

    public void setJoinPermission(int joinPermission) {
        mJoinPermission = joinPermission;
    }

    public int getInvitePermission() {
        return mInvitePermission;
    }

    public void setInvitePermission(int invitePermission) {
        mInvitePermission = invitePermission;
    }

    public String getMasterId() {
        return mMasterId;
    }

    public void setMasterId(String masterId) {
        mMasterId = masterId;
    }

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        mAppId = appId;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public int getForbiddenState() {
        return mForbiddenState;
    }

    public void setForbiddenState(int forbiddenState) {
        mForbiddenState = forbiddenState;
    }

    public int getGroupStatus() {
        return mGroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        mGroupStatus = groupStatus;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public boolean getIsMuteAll() {
        return mIsMuteAll;
    }

    public void setIsMuteAll(boolean isMuteAll) {
        mIsMuteAll = isMuteAll;
    }

    public int getMaxMemberCount() {
        return mMaxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        mMaxMemberCount = maxMemberCount;
    }

    public boolean getOnlyAdminRemindAll() {
        return mOnlyAdminRemindAll;
    }

    public void setOnlyAdminRemindAll(boolean onlyAdminRemindAll) {
        mOnlyAdminRemindAll = onlyAdminRemindAll;
    }

    public boolean getOnlyAdminUpdateSetting() {
        return mOnlyAdminUpdateSetting;
    }

    public void setOnlyAdminUpdateSetting(boolean onlyAdminUpdateSetting) {
        mOnlyAdminUpdateSetting = onlyAdminUpdateSetting;
    }

    public int getMaxManagerCount() {
        return mMaxManagerCount;
    }

    public void setMaxManagerCount(int maxManagerCount) {
        mMaxManagerCount = maxManagerCount;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getGroupNo() {
        return mGroupNo;
    }

    public void setGroupNo(String groupNo) {
        mGroupNo = groupNo;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }

    public String getGroupHeadUrl() {
        return mGroupHeadUrl;
    }

    public void setGroupHeadUrl(String groupHeadUrl) {
        mGroupHeadUrl = groupHeadUrl;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public boolean getInviteNeedUserAgree() {
        return mInviteNeedUserAgree;
    }

    public void setInviteNeedUserAgree(boolean inviteNeedUserAgree) {
        mInviteNeedUserAgree = inviteNeedUserAgree;
    }

    public long getMultiForbiddenStates() {
        return mMultiForbiddenStates;
    }

    public void setMultiForbiddenStates(long multiForbiddenStates) {
        mMultiForbiddenStates = multiForbiddenStates;
    }

    public String getGroupExtraSetting() {
        return mGroupExtraSetting;
    }

    public void setGroupExtraSetting(String groupExtraSetting) {
        mGroupExtraSetting = groupExtraSetting;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public void setMemberCount(int memberCount) {
        mMemberCount = memberCount;
    }

    public String getInviterUid() {
        return mInviterUid;
    }

    public void setInviterUid(String inviterUid) {
        mInviterUid = inviterUid;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public void setJoinTime(long joinTime) {
        mJoinTime = joinTime;
    }

    public int getMemberStatus() {
        return mMemberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        mMemberStatus = memberStatus;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public boolean getAntiDisturbing() {
        return mAntiDisturbing;
    }

    public void setAntiDisturbing(boolean antiDisturbing) {
        mAntiDisturbing = antiDisturbing;
    }

    public List<GroupLabel> getGroupLabelList() {
        return mGroupLabelList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in this
     * record and in the next save. The other list setters work the same way.
     */
    public void setGroupLabelList(List<GroupLabel> groupLabelList) {
        mGroupLabelList = groupLabelList;
    }

    public GroupLocation getLocation() {
        return mLocation;
    }

    /**
     * Keeps the given GroupLocation by reference, so changing its fields afterwards changes what
     * the next save writes.
     */
    public void setLocation(GroupLocation location) {
        mLocation = location;
    }

    public List<Integer> getMultiForbiddenState() {
        return mMultiForbiddenState;
    }

    public void setMultiForbiddenState(List<Integer> multiForbiddenState) {
        mMultiForbiddenState = multiForbiddenState;
    }

    public List<String> getCanTalkUsers() {
        return mCanTalkUsers;
    }

    public void setCanTalkUsers(List<String> canTalkUsers) {
        mCanTalkUsers = canTalkUsers;
    }

    public List<String> getKeepSilenceUsers() {
        return mKeepSilenceUsers;
    }

    public void setKeepSilenceUsers(List<String> keepSilenceUsers) {
        mKeepSilenceUsers = keepSilenceUsers;
    }

    public List<String> getTopMembers() {
        return mTopMembers;
    }

    public void setTopMembers(List<String> topMembers) {
        mTopMembers = topMembers;
    }

    public List<String> getManagerId() {
        return mManagerId;
    }

    public void setManagerId(List<String> managerId) {
        mManagerId = managerId;
    }

    /**
     * Only the group id is compared. Two records that both have a null id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KwaiGroupInfo)) {
            return false;
        }
        String other = ((KwaiGroupInfo) o).mGroupId;
        return mGroupId == null ? other == null : mGroupId.equals(other);
    }

    /**
     * Matches equals: equal group ids give equal hashes, and a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return mGroupId == null ? 0 : mGroupId.hashCode();
    }
}
