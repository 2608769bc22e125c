/*
 * Holds one group's message read state as six mutable fields, each exposed both as a public field
 * and through a getter/setter pair. It can be Java-serialized. equals and hashCode cover all six
 * fields, so two instances for the same group but with different counts or timestamps are unequal.
 * toString prints every field.
 */
package com.kwai.imsdk.internal.entity;


/** How far the members of a group have read: the latest message seq, how many read it, and when the server last changed it. */
public class KwaiIMGroupMessageReadInfo implements java.io.Serializable {
    /**
     * Keeping this value fixed lets previously serialized instances deserialize after compatible
     * edits; changing it, or a field's type, breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * equals and hashCode depend on these public, mutable fields, so changing one while the
     * instance sits in a HashSet or serves as a HashMap key makes it unfindable there.
     */
    public String mGroupId;
    public boolean mAllRead;
    public int mReadCount;
    public int mStrategyStatus;
    public long mLatestMessageSeq;
    public long mUpdateTimestampMs;

    public KwaiIMGroupMessageReadInfo() {
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public boolean getAllRead() {
        return mAllRead;
    }

    public void setAllRead(boolean allRead) {
        mAllRead = allRead;
    }

    public int getReadCount() {
        return mReadCount;
    }

    public void setReadCount(int readCount) {
        mReadCount = readCount;
    }

    public int getStrategyStatus() {
        return mStrategyStatus;
    }

    public void setStrategyStatus(int strategyStatus) {
        mStrategyStatus = strategyStatus;
    }

    public long getLatestMessageSeq() {
        return mLatestMessageSeq;
    }

    public void setLatestMessageSeq(long latestMessageSeq) {
        mLatestMessageSeq = latestMessageSeq;
    }

    public long getUpdateTimestampMs() {
        return mUpdateTimestampMs;
    }

    public void setUpdateTimestampMs(long updateTimestampMs) {
        mUpdateTimestampMs = updateTimestampMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KwaiIMGroupMessageReadInfo)) {
            return false;
        }
        KwaiIMGroupMessageReadInfo that = (KwaiIMGroupMessageReadInfo) o;
        // The primitive fields are compared first. groupId is compared null-safely, so two
        // instances with null group ids can still be equal.
        return mAllRead == that.mAllRead && mReadCount == that.mReadCount && mStrategyStatus == that.mStrategyStatus
                && mLatestMessageSeq == that.mLatestMessageSeq && mUpdateTimestampMs == that.mUpdateTimestampMs
                && (mGroupId == null ? that.mGroupId == null : mGroupId.equals(that.mGroupId));
    }

    @Override
    public int hashCode() {
        // A null groupId contributes 0, matching equals, where two nulls count as equal.
        int h = mGroupId == null ? 0 : mGroupId.hashCode();
        h = 31 * h + (mAllRead ? 1 : 0);
        h = 31 * h + mReadCount;
        h = 31 * h + mStrategyStatus;
        // The long is folded by XORing its high and low halves, as Long.hashCode does. For
        // example, 0x100000001 gives 1 XOR 1 in the low half, so it contributes 0.
        h = 31 * h + (int) (mLatestMessageSeq ^ (mLatestMessageSeq >>> 32));
        return 31 * h + (int) (mUpdateTimestampMs ^ (mUpdateTimestampMs >>> 32));
    }

    @Override
    public String toString() {
        return "KwaiIMGroupMessageReadInfo{groupId=" + mGroupId + ", allRead=" + mAllRead + ", readCount=" + mReadCount
                + ", strategyStatus=" + mStrategyStatus + ", latestMessageSeq=" + mLatestMessageSeq
                + ", updateTimestampMs=" + mUpdateTimestampMs + "}";
    }
}
