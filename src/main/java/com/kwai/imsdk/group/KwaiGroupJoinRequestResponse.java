/*
 * Mutable, serializable record of one join request, with every field public. Only the group id,
 * app id, status and invitee list have getters; the other fields are written by setters and read
 * straight from the fields. The two-argument constructor is the only place that sets the request
 * seq, which has no setter of its own.
 */
package com.kwai.imsdk.group;

import java.util.List;

/** One request to join a group: who asked or invited whom, how the group was found, and its review state. */
public class KwaiGroupJoinRequestResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public String mGroupId;
    /**
     * Set only by the two-argument constructor or a direct field write; 0 otherwise.
     */
    public long mReqSeq;
    public int mAppId;
    public String mInviterUserId;
    public String mApproverId;
    public String mAuditComment;
    public String mDescContent;
    public int mFindType;
    public int mStatus;
    /**
     * The setter stores the caller's list itself without copying it, so later changes the caller
     * makes to that list show through here.
     */
    public List<String> mInviteeUserList;

    public KwaiGroupJoinRequestResponse() {
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        mAppId = appId;
    }

    public void setInviterUserId(String inviterUserId) {
        mInviterUserId = inviterUserId;
    }

    public void setApproverId(String approverId) {
        mApproverId = approverId;
    }

    public void setAuditComment(String auditComment) {
        mAuditComment = auditComment;
    }

    public void setDescContent(String descContent) {
        mDescContent = descContent;
    }

    public void setFindType(int findType) {
        mFindType = findType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public List<String> getInviteeUserList() {
        return mInviteeUserList;
    }

    public void setInviteeUserList(List<String> inviteeUserList) {
        mInviteeUserList = inviteeUserList;
    }

    public KwaiGroupJoinRequestResponse(String groupId, long reqSeq) {
        mGroupId = groupId;
        mReqSeq = reqSeq;
    }
}
