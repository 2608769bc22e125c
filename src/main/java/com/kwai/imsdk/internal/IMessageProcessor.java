package com.kwai.imsdk.internal;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;

/** Turns raw messages into their typed classes and decides which conversations the SDK keeps. */
public interface IMessageProcessor {
    /** The message as the class of its type; a message of an unknown type comes back as it is. */
    KwaiMsg getMessage(KwaiMsg msg);

    boolean isConvesationSupport(KwaiConversation conversation);
}
