package app.im.retry;

import com.kwai.chat.sdk.signal.BizDispatcher;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local work still pending for single messages of one user, by task type (2 = delete). Before the
 * retry manager repeats a server request for some messages, handleTasks takes their pending tasks
 * off the list, so they are not repeated twice.
 */
public final class MessageTaskManager {
    private static final BizDispatcher<MessageTaskManager> INSTANCES = new BizDispatcher<MessageTaskManager>() {
        @Override
        public MessageTaskManager create(String userId) {
            return new MessageTaskManager();
        }
    };

    private final Map<String, Set<Long>> pending = new ConcurrentHashMap<>();

    public static MessageTaskManager getInstance(String userId) {
        return INSTANCES.get(userId);
    }

    private static String key(String target, int targetType, int taskType) {
        return taskType + "|" + targetType + "|" + target;
    }

    /** Notes local work of taskType for the messages with these client seqs. */
    public void addTasks(List<Long> clientSeqs, String target, int targetType, int taskType) {
        if (clientSeqs == null || clientSeqs.isEmpty()) {
            return;
        }
        Set<Long> set = pending.get(key(target, targetType, taskType));
        if (set == null) {
            set = ConcurrentHashMap.newKeySet();
            Set<Long> old = ((ConcurrentHashMap<String, Set<Long>>) pending).putIfAbsent(key(target, targetType, taskType), set);
            if (old != null) {
                set = old;
            }
        }
        set.addAll(clientSeqs);
    }

    /** Takes the pending tasks of these messages off the list; they are handled now. */
    public void handleTasks(List<Long> clientSeqs, String target, int targetType, int taskType) {
        Set<Long> set = pending.get(key(target, targetType, taskType));
        if (set != null && clientSeqs != null) {
            set.removeAll(clientSeqs);
        }
    }
}
