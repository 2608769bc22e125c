package com.kwai.imsdk.group;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import java.util.List;

/** A group together with the members known for it (for a user's group list, often only the user's own membership). */
public class KwaiGroupGeneralInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public KwaiGroupInfo mGroupInfo;
    public List<KwaiGroupMember> mGroupMembers;

    public KwaiGroupGeneralInfo() {
    }

    public KwaiGroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    public void setGroupInfo(KwaiGroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public List<KwaiGroupMember> getGroupMembers() {
        return mGroupMembers;
    }

    public void setGroupMembers(List<KwaiGroupMember> groupMembers) {
        mGroupMembers = groupMembers;
    }


    /** The group with no members known yet. */
    public KwaiGroupGeneralInfo(KwaiGroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }
}
