/*
 * Static entry point that takes a conversation change listener and an integer change type; calling
 * it has no effect.
 */
package app.chat;

import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;

public final class ConversationListenerHelper {
    public static void notifyConversationChanged(
            final KwaiConversationChangeListener listener, final int changeType) {
    }
}
