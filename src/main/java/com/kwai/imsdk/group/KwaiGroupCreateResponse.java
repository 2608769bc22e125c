/*
 * Mutable, serializable holder filled after a group is created. Its fields are public and also
 * reachable through getters and setters, so callers may read or write either way.
 */
package com.kwai.imsdk.group;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import java.util.List;

/** The result of creating a group: the new group, its first members and the member-list sync offset. */
public class KwaiGroupCreateResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public String mGroupId;
    public KwaiGroupInfo mGroupInfo;
    /**
     * Stored as given and may stay null; no empty list is put in by default.
     */
    public List<KwaiGroupMember> mMemberList;
    /**
     * Stays 0 until a caller sets it.
     */
    public long mOffset;

    public KwaiGroupCreateResponse() {
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public KwaiGroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    public void setGroupInfo(KwaiGroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public List<KwaiGroupMember> getMemberList() {
        return mMemberList;
    }

    public void setMemberList(List<KwaiGroupMember> memberList) {
        mMemberList = memberList;
    }

    public long getOffset() {
        return mOffset;
    }

    public void setOffset(long offset) {
        mOffset = offset;
    }

    /**
     * Sets only the id; info, member list and offset stay null and 0 until their setters run.
     */
    public KwaiGroupCreateResponse(String groupId) {
        mGroupId = groupId;
    }
}
