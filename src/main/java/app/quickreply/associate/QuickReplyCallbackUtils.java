/*
 * Pairs each QuickReplyAssociateCallback event, click or send with either a QuickReply or a text,
 * with a static method taking the callback and that argument.
 */
package app.quickreply.associate;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;

public final class QuickReplyCallbackUtils {
    public static void onQuickReplyClick(QuickReplyAssociateCallback callback, QuickReply quickReply) {
    }

    public static void onTextClick(QuickReplyAssociateCallback callback, String str) {
    }

    public static void onQuickReplySend(QuickReplyAssociateCallback callback, QuickReply quickReply) {
    }

    public static void onTextSend(QuickReplyAssociateCallback callback, String str) {
    }
}
