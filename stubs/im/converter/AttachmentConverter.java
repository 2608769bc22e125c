// Stand-in for the IM SDK's attachment converter: turns the attachment wire messages into the app's attachment models.
package im.converter;

import androidx.annotation.Nullable;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.KwaiConversation;

import im.attachment.EmoticonReactionAttachment;
import im.attachment.ImAttachment;
import im.attachment.ImAttachmentText;

public final class AttachmentConverter {
    /** Attachment type of an emoticon reaction, the only type with its own model. */
    public static final int TYPE_EMOTICON_REACTION = 1;

    private AttachmentConverter() {
    }

    /**
     * The conversation's attachment for one message: an emoticon reaction attachment (its payload
     * parsed) for type 1, a plain attachment keeping the payload for other types; null for no data.
     */
    @Nullable
    public static ImAttachment toAttachment(KwaiConversation conversation, @Nullable ImMessage.MessageAttachmentData data) {
        if (conversation == null || data == null) {
            return null;
        }
        ImAttachment attachment;
        if (data.type == TYPE_EMOTICON_REACTION) {
            attachment = new EmoticonReactionAttachment(conversation.getTargetType(), conversation.getTarget(),
                    data.seqId, data.type);
        } else {
            attachment = new ImAttachment(conversation.getTargetType(), conversation.getTarget(), data.seqId, data.type);
        }
        attachment.setPayload(data.payload);
        attachment.setLastUpdateTime(data.lastUpdateTime);
        if (data.serverMessageId != 0) {
            attachment.setServerMessageId(data.serverMessageId);
        }
        attachment.parsePayload(data.payload);
        return attachment;
    }

    /**
     * One reaction detail as text: the emoticon, with its URL as extra, the reacting user and the
     * time. Null for a type without details or no detail.
     */
    @Nullable
    public static ImAttachmentText toDetail(int type, @Nullable ImMessage.EmoticonReactionDetail detail) {
        if (type != TYPE_EMOTICON_REACTION || detail == null) {
            return null;
        }
        ImAttachmentText text = new ImAttachmentText(type, detail.emoticon, detail.emoticonUrl);
        text.setUserId(String.valueOf(detail.userId));
        text.setTimestamp(detail.timestampMs);
        return text;
    }
}
