package quickreply;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;

/**
 * Static helpers taking a quick-reply listener; both bodies are empty, so calls have no effect.
 */
public final class QuickReplyUtils {
    public static void attachGroup(QuickReplyListener listener, QuickReplyGroup group) {
    }

    public static void detachListener(QuickReplyListener listener) {
    }
}
