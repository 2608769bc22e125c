// Outside code (the IM SDK's tracing): makes the traced operations of the message commands.
package com.kwai.imsdk.internal.operation;

import java.util.List;

public final class Operations {
    private Operations() {
    }

    public static Operation forMessageSend(String subBiz, long clientSeq) {
        return new Operation("Message.Send:" + subBiz + ":" + clientSeq);
    }

    public static Operation forMessageSession(String subBiz, long sessionOffset) {
        return new Operation("Message.Session:" + subBiz + ":" + sessionOffset);
    }

    public static Operation forMessageSessionRemove(String subBiz, String target, int targetType) {
        return new Operation("Message.SessionRemove:" + subBiz + ":" + targetType + ":" + target);
    }

    public static Operation forMessageSessionBatchRemove(String subBiz, List<?> conversations) {
        return new Operation("Message.SessionBatchRemove:" + subBiz + ":"
                + (conversations == null ? 0 : conversations.size()));
    }
}
