package com.kwai.imsdk.internal;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per sub-business state of message sending. Its {@link PendingCancelHolder} keeps the client seqs
 * of messages the user cancelled while they were still uploading; the uploader checks it between
 * steps and stops such a message.
 */
public class KwaiChatManager {
    private static final BizDispatcher<KwaiChatManager> INSTANCES = new BizDispatcher<KwaiChatManager>() {
        @Override
        public KwaiChatManager create(String subBiz) {
            return new KwaiChatManager(subBiz);
        }
    };

    /** Client seqs of cancelled sends; each is consumed by the first check that sees it. */
    public static class PendingCancelHolder {
        private final Set<Long> pendingCancels = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

        @NonNull
        public Set<Long> getPendingCancels() {
            return pendingCancels;
        }
    }

    private final String subBiz;
    private final PendingCancelHolder pendingCancelHolder = new PendingCancelHolder();

    public KwaiChatManager(String subBiz) {
        this.subBiz = subBiz;
    }

    public static KwaiChatManager getInstance(String subBiz) {
        return INSTANCES.get(subBiz);
    }

    public String getSubBiz() {
        return subBiz;
    }

    @NonNull
    public PendingCancelHolder getPendingCancelHolder() {
        return pendingCancelHolder;
    }
}
