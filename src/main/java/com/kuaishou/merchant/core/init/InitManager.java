/*
 * Queues runnables until onStartupFinished() and runs them then; runnables given after that run at
 * once on the caller's thread.
 */
package com.kuaishou.merchant.core.init;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects work that init modules want to run once startup has finished.
 */
public final class InitManager {

    private static final InitManager INSTANCE = new InitManager();

    private final List<Runnable> afterStartup = new CopyOnWriteArrayList<>();
    private volatile boolean startupFinished;

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public void runAfterStartup(Runnable runnable) {
        // Checking and queuing under the same lock that sets the flag means each runnable is
        // either queued before the flag flips, and so drained, or run directly.
        synchronized (this) {
            if (!startupFinished) {
                afterStartup.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public boolean isStartupFinished() {
        return startupFinished;
    }

    public void onStartupFinished() {
        synchronized (this) {
            if (startupFinished) {
                return;
            }
            startupFinished = true;
        }
        // Queued runnables run on the thread that calls onStartupFinished, in the order added;
        // only the first call drains them.
        for (Runnable runnable : afterStartup) {
            runnable.run();
        }
        afterStartup.clear();
    }
}
