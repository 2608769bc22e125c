// Outside code (the IM SDK's message property hook): sees each message whose properties the SDK fills in.
package com.kwai.imsdk.chat;

import com.kwai.imsdk.msg.KwaiMsg;

public interface MessagePropertyInterceptor {
    void intercept(KwaiMsg msg) throws Throwable;
}
