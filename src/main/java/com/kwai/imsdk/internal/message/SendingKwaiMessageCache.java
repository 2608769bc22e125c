package com.kwai.imsdk.internal.message;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client sequence ids of messages being sent, and of the most recent ones whose send succeeded.
 */
public final class SendingKwaiMessageCache {
    private static final int MAX_SUCCESS_ENTRIES = 500;

    private static final SendingKwaiMessageCache INSTANCE = new SendingKwaiMessageCache();

    private final Set<Long> sending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private final Map<Long, Boolean> sendSuccess = Collections.synchronizedMap(
            new LinkedHashMap<Long, Boolean>(16, 0.75f, false) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
                    return size() > MAX_SUCCESS_ENTRIES;
                }
            });

    private SendingKwaiMessageCache() {
    }

    public static SendingKwaiMessageCache getInstance() {
        return INSTANCE;
    }

    /** Marks a message as being sent. */
    public void add(long clientSeq) {
        sending.add(clientSeq);
    }

    /** The message is no longer being sent (it failed or was dropped). */
    public void remove(long clientSeq) {
        sending.remove(clientSeq);
    }

    /** The message was sent: it leaves the sending set and is remembered as sent. */
    public void removeWhenSendSuccess(long clientSeq) {
        sending.remove(clientSeq);
        sendSuccess.put(clientSeq, Boolean.TRUE);
    }

    public boolean isSendingMsg(long clientSeq) {
        return sending.contains(clientSeq);
    }

    public boolean hasSendSuccess(long clientSeq) {
        return sendSuccess.containsKey(clientSeq);
    }
}
