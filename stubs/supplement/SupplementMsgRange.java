// IM SDK storage entity: a seq range of one chat whose messages were already fetched.
package supplement;

import com.kwai.imsdk.ChatTarget;

/** A run of message seqs [startSeq, endSeq] of one chat that is known to be complete locally. */
public class SupplementMsgRange implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public Long mId;
    public int mTargetType;
    public String mTarget;
    public long mStartSeq;
    public long mEndSeq;

    public SupplementMsgRange() {
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public void setTargetType(int targetType) {
        mTargetType = targetType;
    }

    public String getTarget() {
        return mTarget;
    }

    public void setTarget(String target) {
        mTarget = target;
    }

    public long getStartSeq() {
        return mStartSeq;
    }

    public void setStartSeq(long startSeq) {
        mStartSeq = startSeq;
    }

    public long getEndSeq() {
        return mEndSeq;
    }

    public void setEndSeq(long endSeq) {
        mEndSeq = endSeq;
    }

    public SupplementMsgRange(ChatTarget chatTarget) {
        mTargetType = chatTarget.getTargetType();
        mTarget = chatTarget.getTarget();
    }

    public SupplementMsgRange(ChatTarget chatTarget, long startSeq, long endSeq) {
        this(chatTarget);
        mStartSeq = startSeq;
        mEndSeq = endSeq;
    }

    /** A range of the same chat as {@code other}, with new bounds. */
    public SupplementMsgRange(SupplementMsgRange other, long startSeq, long endSeq) {
        mTargetType = other.mTargetType;
        mTarget = other.mTarget;
        mStartSeq = startSeq;
        mEndSeq = endSeq;
    }

    /** The number of seqs in the range, both ends included. */
    public long getCount() {
        return Math.max(0L, mEndSeq - mStartSeq + 1L);
    }

    /** True when the range starts at the first seq and reaches maxSeq, so nothing before is missing. */
    public boolean isIntegrated(long maxSeq) {
        return mStartSeq <= 0L && mEndSeq >= maxSeq;
    }

    @Override
    public String toString() {
        return "SupplementMsgRange{" + mTargetType + "/" + mTarget + " [" + mStartSeq + ", " + mEndSeq + "]}";
    }

    /** True when this range touches or overlaps a block that begins at startSeq (this range lies below it). */
    public boolean canMergeWith(long startSeq) {
        return mEndSeq >= startSeq - 1L;
    }

    public boolean containsSeq(long seq) {
        return seq >= mStartSeq && seq <= mEndSeq;
    }
}
