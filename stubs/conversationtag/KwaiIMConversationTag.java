// IM SDK storage entity: a tag set on one conversation.
package conversationtag;


/** A tag on a conversation (target id and type), with extra bytes and the time it was last changed. */
public class KwaiIMConversationTag implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public Long mId;
    public String mTargetId;
    public int mTargetType;
    public int mTag;
    public byte[] mExtra;
    public long mLastUpdateTime;

    public KwaiIMConversationTag() {
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public void setTargetType(int targetType) {
        mTargetType = targetType;
    }

    public int getTag() {
        return mTag;
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public byte[] getExtra() {
        return mExtra;
    }

    public void setExtra(byte[] extra) {
        mExtra = extra;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public KwaiIMConversationTag(Long id, String targetId, int targetType, int tag, byte[] extra, long lastUpdateTime) {
        mId = id;
        mTargetId = targetId;
        mTargetType = targetType;
        mTag = tag;
        mExtra = extra;
        mLastUpdateTime = lastUpdateTime;
    }
}
