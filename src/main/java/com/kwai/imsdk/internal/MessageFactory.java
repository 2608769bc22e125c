package com.kwai.imsdk.internal;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.msg.KwaiMsg;

/**
 * Rebuilds a stored or generic message as the class of its message type (text, image, ...), using
 * the SDK's message processor. A message of an unknown type comes back as it is.
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    @Nullable
    public static KwaiMsg getMessage(@Nullable KwaiMsg msg) {
        if (msg == null) {
            return null;
        }
        KwaiMsg typed = MessageUtils.getMessageProcessor().getMessage(msg);
        return typed != null ? typed : msg;
    }
}
