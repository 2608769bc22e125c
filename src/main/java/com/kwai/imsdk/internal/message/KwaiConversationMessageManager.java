/*
 * Holds per-sub-business conversation state in memory: one shared manager per sub-business key, a
 * set of session sync listeners, and the last KwaiConversation stored for each target.
 * setLastMsgOfConversation fills the cache, and the unread-clearing methods then modify those
 * cached objects in place, so they only affect conversations stored earlier. The server-backed
 * validation query fails at once.
 */
package com.kwai.imsdk.internal.message;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.internal.data.SessionParam;
import com.kwai.imsdk.internal.db.MsgContent;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.Observable;

/**
 * Keeps the conversation-level state of one sub-business that messages change: the session sync
 * listeners and the last message shown for each conversation. Unread counts and validation live
 * on the IM server, which this build does not reach.
 */
public class KwaiConversationMessageManager {
    /**
     * Keyed by sub-business with null stored as the empty string, so a null and an empty sub-biz
     * share one manager.
     */
    private static final Map<String, KwaiConversationMessageManager> INSTANCES = new ConcurrentHashMap<>();

    private final Set<OnSyncSessionListener> mSyncSessionListeners = new CopyOnWriteArraySet<>();
    /**
     * The key is targetType, an underscore, then target, so type 4 and target 123 give 4_123; a
     * later conversation with the same key replaces the earlier one.
     */
    private final Map<String, KwaiConversation> mLastMsgConversations = new ConcurrentHashMap<>();
    private volatile boolean mEventBusRegistered;

    public static KwaiConversationMessageManager getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        KwaiConversationMessageManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new KwaiConversationMessageManager();
            // Two threads can both create a manager here. putIfAbsent keeps the first one stored,
            // and the other thread drops its own and uses that one, so each key ends up with a
            // single instance.
            KwaiConversationMessageManager old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    /** What a conversation row shows of its last message; null for no message. */
    public static MsgContent getLastContent(KwaiMsg msg) {
        if (msg == null) {
            return null;
        }
        // Takes the summary, type and sent time through the constructor, then sets the
        // invisible-in-list flag, which the constructor does not receive.
        MsgContent content = new MsgContent(msg.getSummary(), msg.getMsgType(), msg.getSentTime());
        content.invisibleInConversationList = msg.getInvisibleInConversationList();
        return content;
    }

    public void registerSyncSessionListener(OnSyncSessionListener listener) {
        if (listener != null) {
            mSyncSessionListeners.add(listener);
        }
    }

    public void unregisterSyncSessionListener(OnSyncSessionListener listener) {
        mSyncSessionListeners.remove(listener);
    }

    public Set<OnSyncSessionListener> getSyncSessionListeners() {
        // Returns a copy, so callers can iterate or modify it without changing the registered
        // listeners.
        return new HashSet<>(mSyncSessionListeners);
    }

    public void registerEventBus() {
        mEventBusRegistered = true;
    }

    public void unregisterEventBus() {
        mEventBusRegistered = false;
    }

    /** The server's verdict on the local conversation list; not available here. */
    public Observable<Integer> getConversationValidateResult() {
        // Subscribers receive onError carrying code -1 instead of a value.
        return Observable.error(new MessageSDKException(-1, "IM service not available"));
    }

    public void setLastMsgOfConversation(KwaiConversation conversation) {
        if (conversation != null) {
            mLastMsgConversations.put(conversation.getTargetType() + "_" + conversation.getTarget(), conversation);
        }
    }

    public void clearConversationUnreadCount(String target, int targetType) {
        // Only a conversation cached by setLastMsgOfConversation is changed; an unknown target
        // does nothing.
        KwaiConversation conversation = mLastMsgConversations.get(targetType + "_" + target);
        if (conversation != null) {
            conversation.setUnreadCount(0);
        }
    }

    public void clearConversationsUnreadCount(int categoryId) {
        // Iterating the concurrent map's values is weakly consistent, so conversations added
        // during the loop may or may not be cleared.
        for (KwaiConversation conversation : mLastMsgConversations.values()) {
            if (conversation.getCategory() == categoryId) {
                conversation.setUnreadCount(0);
            }
        }
    }

    public void updateAggregateSessionSessionLastMsg(Set<Integer> categoryIds, Map<Integer, SessionParam> params) {
    }
}
