// Stand-in for the IM SDK's message listener: told of a message before it is sent.
package com.kwai.imsdk.chat;

import com.kwai.imsdk.msg.KwaiMsg;

/** Handles one outgoing message; a throwable stops the send. */
public interface j {
    void a(KwaiMsg message) throws Throwable;
}
