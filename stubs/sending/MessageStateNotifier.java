// Outside code (the IM SDK's message state notifier): tells the message-change listeners of one sub-business about changed messages.
package sending;

import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageStateNotifier {
    private static final Map<String, MessageStateNotifier> INSTANCES = new ConcurrentHashMap<>();

    private final List<OnKwaiMessageChangeListener> mListeners = new CopyOnWriteArrayList<>();

    public static MessageStateNotifier getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        MessageStateNotifier notifier = INSTANCES.get(key);
        if (notifier == null) {
            notifier = new MessageStateNotifier();
            MessageStateNotifier old = INSTANCES.putIfAbsent(key, notifier);
            if (old != null) {
                notifier = old;
            }
        }
        return notifier;
    }

    public void addListener(OnKwaiMessageChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnKwaiMessageChangeListener listener) {
        mListeners.remove(listener);
    }

    /** Tells every listener that the message of the given target changed (1 added, 2 updated, 3 deleted). */
    public void onMessageChanged(KwaiMsg msg, String target, int targetType, int changeType) {
        if (msg == null) {
            return;
        }
        List<KwaiMsg> list = Collections.singletonList(msg);
        for (OnKwaiMessageChangeListener listener : mListeners) {
            listener.onKwaiMessageChanged(changeType, list);
        }
    }
}
