package com.kwai.imsdk;


/** How many members of a group are online; groupNotSupport is set when the server keeps no online count for the group. */
public class GroupOnlineStatus implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public String mGroupId;
    public int mOnlineMemberCount;
    public boolean mGroupNotSupport;

    public GroupOnlineStatus() {
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public GroupOnlineStatus(String groupId, int onlineMemberCount, boolean groupNotSupport) {
        mGroupId = groupId;
        mOnlineMemberCount = onlineMemberCount;
        mGroupNotSupport = groupNotSupport;
    }

    // When this status was made, to tell a cached status from a fresh one.
    private final long mCreateTime = System.currentTimeMillis();

    public long getCreateTime() {
        return mCreateTime;
    }

    /** True when the status is older than intervalMs. */
    public boolean isOutOfDate(long intervalMs) {
        return System.currentTimeMillis() - mCreateTime > intervalMs;
    }
}
