/*
 * Base holder for an instant-message attachment: the conversation target and its type, the local
 * and server message ids, the attachment type, the last update time and the raw payload bytes.
 * Subclasses decode the payload by overriding parsePayload, which does nothing here. No
 * constructor and not setPayload call parsePayload, so a caller must hand the bytes to
 * parsePayload itself. Every field is public and mutable, with matching getters and setters.
 */
package im.attachment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImAttachment {

    public final static String KEY_CONTENT = "content";

    public final static String KEY_LAST_UPDATE_TIME = "lastUpdateTime";

    public final static String KEY_MESSAGE_ID = "messageId";

    public final static String KEY_TARGET = "target";

    public final static String KEY_TARGET_TYPE = "targetType";

    public final static String KEY_TYPE = "type";

    public byte[] getPayload() {
        return mPayload;
    }

    public Long getServerMessageId() {
        return mServerMessageId;
    }

    /**
     * Full constructor; mServerMessageId is a boxed Long, so it can be passed as null.
     */
    public ImAttachment(Long serverMessageId, int mTargetType, String mTarget, long mMessageId, int mType,
                           long mLastUpdateTime, byte[] payload) {
        mServerMessageId = serverMessageId;
        this.mTargetType = mTargetType;
        this.mTarget = mTarget;
        this.mMessageId = mMessageId;
        this.mType = mType;
        this.mLastUpdateTime = mLastUpdateTime;
        mPayload = payload;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public long getMessageId() {
        return mMessageId;
    }

    public String getTarget() {
        return mTarget;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public int getType() {
        return mType;
    }

    /**
     * Hook for subclasses; the base version leaves the bytes unread and mPayload unchanged.
     */
    public void parsePayload(byte[] payload) {

    }

    public void setPayload(byte[] payload) {
        mPayload = payload;
    }

    public void setServerMessageId(Long serverMessageId) {
        mServerMessageId = serverMessageId;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public void setMessageId(long messageId) {
        mMessageId = messageId;
    }

    public void setTarget(String target) {
        mTarget = target;
    }

    public void setTargetType(int targetType) {
        mTargetType = targetType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ImAttachment.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Leaves out the payload bytes and the server message id.
        return "KwaiIMAttachment{"
                + "mTargetType=" + mTargetType
                + ", mTarget='" + mTarget + '\''
                + ", mMessageId=" + mMessageId
                + ", type=" + mType
                + ", mLastUpdateTime=" + mLastUpdateTime
                + '}';
    }

    public Long mServerMessageId;
    public int mTargetType;
    public String mTarget;
    public long mMessageId;
    public int mType;
    public long mLastUpdateTime;

    public byte[] mPayload;

    /**
     * Leaves every field at its default: nulls for the target, payload and server id, and 0 for
     * the numbers.
     */
    public ImAttachment() {
    }

    /**
     * Leaves mServerMessageId and mPayload null and mLastUpdateTime at 0.
     */
    public ImAttachment(int targetType, String target, long messageId, int type) {
        mTargetType = targetType;
        mTarget = target;
        mMessageId = messageId;
        mType = type;

    }
}
