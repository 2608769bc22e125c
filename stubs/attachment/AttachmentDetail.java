// Outside code (the IM SDK's attachment detail): an attachment with the message it belongs to.
package attachment;

import com.kwai.imsdk.msg.KwaiMsg;

public class AttachmentDetail {
    public MessageAttachment attachment;
    public KwaiMsg message;

    public AttachmentDetail() {
    }

    public AttachmentDetail(MessageAttachment attachment, KwaiMsg message) {
        this.attachment = attachment;
        this.message = message;
    }
}
