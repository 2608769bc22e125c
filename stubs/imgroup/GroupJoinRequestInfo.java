// IM SDK group API: how many requests to join a group are waiting, and since when.
package imgroup;

/** The pending join requests of one group: their number and the time of the oldest. */
public class GroupJoinRequestInfo {
    private final String mGroupId;
    private final int mCount;
    private final long mCreateTime;

    public GroupJoinRequestInfo(String groupId, int count, long createTime) {
        mGroupId = groupId;
        mCount = count;
        mCreateTime = createTime;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public int getCount() {
        return mCount;
    }

    public long getCreateTime() {
        return mCreateTime;
    }
}
