// Outside code (the IM SDK's message attachment record): one attachment of a message in a conversation.
package attachment;

public class MessageAttachment {
    public long messageSeq;
    public int attachmentType;
    public String attachmentId;

    public MessageAttachment() {
    }

    public MessageAttachment(long messageSeq, int attachmentType, String attachmentId) {
        this.messageSeq = messageSeq;
        this.attachmentType = attachmentType;
        this.attachmentId = attachmentId;
    }
}
