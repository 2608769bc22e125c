package com.kwai.imsdk.internal;

import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.RecalledMsg;
import com.kwai.imsdk.msg.TextMsg;

import java.util.Set;

/**
 * The default processor: the app's message factory (see
 * {@link KwaiIMManagerInternal#initExtendFactory}) decides first; without one, or when it gives
 * nothing, the SDK's own types are used (text and recalled).
 */
public class MessageProcessor implements IMessageProcessor {
    @Override
    public KwaiMsg getMessage(KwaiMsg msg) {
        if (msg == null) {
            return null;
        }
        IMessageFactory factory = KwaiIMManagerInternal.getExtendFactory();
        if (factory != null) {
            KwaiMsg typed = factory.getMessage(msg, msg.getCategoryId());
            if (typed != null) {
                return typed;
            }
        }
        switch (msg.getMsgType()) {
            case TextMsg.MSG_TYPE_TEXT:
                return msg instanceof TextMsg ? msg : new TextMsg(msg);
            case KwaiMsg.MSG_TYPE_RECALLED:
                return msg instanceof RecalledMsg ? msg : new RecalledMsg(msg);
            default:
                return msg;
        }
    }

    /** Supported when no category list is configured, or when the conversation's category is on it. */
    @Override
    public boolean isConvesationSupport(KwaiConversation conversation) {
        if (conversation == null) {
            return false;
        }
        Set<Integer> categories = KwaiIMManagerInternal.getInstance().getSupportCategoryIds();
        return categories.isEmpty() || categories.contains(conversation.getCategory());
    }
}
