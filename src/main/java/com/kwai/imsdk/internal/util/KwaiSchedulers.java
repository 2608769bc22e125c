package com.kwai.imsdk.internal.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The IM SDK's schedulers: one ordered background thread per kind of work, and the main thread. */
public final class KwaiSchedulers {
    /** Message and conversation work, in order. */
    public static final Scheduler IM = single("kwai-im");
    /** Database work, in order. */
    public static final Scheduler IM_DB = single("kwai-im-db");
    /** Loading the conversation cache. */
    public static final Scheduler IM_CONVERSATION_CACHE = single("kwai-im-conversation-cache");
    /** Syncing the client config. */
    public static final Scheduler SYNC_CONFIG = single("kwai-im-sync-config");
    /** Repairing stored data. */
    public static final Scheduler FIX_DATA = single("kwai-im-fix-data");
    /** Writing logs. */
    public static final Scheduler LOG = single("kwai-im-log");
    /** The Android main thread. */
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();

    private KwaiSchedulers() {
    }

    private static Scheduler single(String name) {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ExecutorService executor = Executors.newSingleThreadExecutor(factory);
        return Schedulers.from(executor);
    }
}
