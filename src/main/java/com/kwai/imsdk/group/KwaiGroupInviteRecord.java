/*
 * Mutable, serializable record of one group invitation whose fields are all public. Only the group
 * id and inviter uid have getters, so the invite id, inviter role and invite status are written
 * through setters and read straight from the fields.
 */
package com.kwai.imsdk.group;


/** An invitation of this user into a group, with the inviter and whether it was accepted. */
public class KwaiGroupInviteRecord implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public String mGroupId;
    public long mInviteId;
    public long mInviterUid;
    public int mInviterRole;
    /**
     * Holds whatever int the caller stores; no value is checked here.
     */
    public int mInviteStatus;

    public KwaiGroupInviteRecord() {
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void setInviteId(long inviteId) {
        mInviteId = inviteId;
    }

    public long getInviterUid() {
        return mInviterUid;
    }

    public void setInviterUid(long inviterUid) {
        mInviterUid = inviterUid;
    }

    public void setInviterRole(int inviterRole) {
        mInviterRole = inviterRole;
    }

    public void setInviteStatus(int inviteStatus) {
        mInviteStatus = inviteStatus;
    }

}
