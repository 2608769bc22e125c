/*
 * Tracks pending conversation tasks for one user as a concurrent set of string keys. addTasks
 * marks conversations pending and handleTasks clears them. The BizDispatcher hands out the
 * instance for a user id.
 */
package app.im.retry;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local work still pending for whole conversations of one user, by task type (3 = read mark).
 * Before the retry manager repeats such requests, handleTasks takes the conversations' pending
 * tasks off the list.
 */
public final class ConversationTaskManager {
    private static final BizDispatcher<ConversationTaskManager> INSTANCES = new BizDispatcher<ConversationTaskManager>() {
        @Override
        public ConversationTaskManager create(String userId) {
            return new ConversationTaskManager();
        }
    };

    /**
     * Concurrent key set, so adding the same key twice keeps one entry and threads can add and
     * remove without a lock.
     */
    private final Set<String> pending = ConcurrentHashMap.newKeySet();

    public static ConversationTaskManager getInstance(String userId) {
        return INSTANCES.get(userId);
    }

    /**
     * Joins task type, target type and target with "|": task 3, target type 0 and target "abc"
     * give "3|0|abc". The same conversation under another task type is a separate entry.
     */
    private static String key(KwaiConversation conversation, int taskType) {
        return taskType + "|" + conversation.getTargetType() + "|" + conversation.getTarget();
    }

    public void addTasks(List<KwaiConversation> conversations, int taskType) {
        if (conversations != null) {
            for (KwaiConversation conversation : conversations) {
                // A null list or a null conversation is skipped silently.
                if (conversation != null) {
                    pending.add(key(conversation, taskType));
                }
            }
        }
    }

    public void handleTasks(List<KwaiConversation> conversations, int taskType) {
        if (conversations != null) {
            for (KwaiConversation conversation : conversations) {
                if (conversation != null) {
                    // Removing a key that was never added does nothing.
                    pending.remove(key(conversation, taskType));
                }
            }
        }
    }
}
