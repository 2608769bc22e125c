// IM SDK message converter (outside code): turns a server message of one conversation into the SDK's typed KwaiMsg.
package com.kwai.imsdk.chat;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.msg.KwaiMsg;

import io.reactivex.functions.Function;

public class MessageConverter implements Function<ImMessage.Message, KwaiMsg> {
    private final String subBiz;
    private final String target;
    private final int targetType;

    public MessageConverter(String subBiz, String target, int targetType) {
        this.subBiz = subBiz;
        this.target = target;
        this.targetType = targetType;
    }

    /** Throws for a null message, so callers that skip failures skip it. */
    @Override
    public KwaiMsg apply(ImMessage.Message message) throws Exception {
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }
        return KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(subBiz, message, target, targetType);
    }
}
