/*
 * Holds an attachment detail's type, given to the constructor, plus a user id and timestamp that
 * are set afterwards through setters and stay null and 0 until then; toString prints all three.
 */
package im.attachment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImAttachmentDetail {
    public ImAttachmentDetail(int mType) {
        this.mType = mType;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ImAttachmentDetail.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "KwaiIMAttachmentDetail{"
                + "mType=" + mType
                + ", mUserId='" + mUserId + '\''
                + ", mTimestamp=" + mTimestamp
                + '}';
    }

    public int mType;

    public String mUserId;

    public long mTimestamp;

}
