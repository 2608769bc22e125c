package org.wysaid.utils;

import java.util.ArrayDeque;

/**
 * A first-in first-out queue of pending actions. Callers guard it with their own lock; consume
 * runs and removes every action queued so far, in the order they were offered.
 */
public class SimpleQueueHelper {

    public final ArrayDeque<Runnable> mQueue = new ArrayDeque<>();

    public void offer(Runnable action) {
        if (action != null) {
            mQueue.offer(action);
        }
    }

    public boolean isEmpty() {
        return mQueue.isEmpty();
    }

    public void consume() {
        Runnable action;
        while ((action = mQueue.poll()) != null) {
            action.run();
        }
    }

    public void clear() {
        mQueue.clear();
    }
}
