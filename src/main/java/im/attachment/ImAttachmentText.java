/*
 * Text detail that adds a text body and an extra string to the type, user id and timestamp of
 * ImAttachmentDetail.
 */
package im.attachment;

public class ImAttachmentText extends ImAttachmentDetail {

    public String text;
    public String extra;

    public ImAttachmentText(int type) {
        super(type);
    }


    public ImAttachmentText(int mType, String text, String extra) {
        super(mType);
        this.text = text;
        this.extra = extra;
    }
}
