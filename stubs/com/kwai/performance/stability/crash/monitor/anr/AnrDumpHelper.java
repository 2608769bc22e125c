// Stand-in for the APM ANR monitor's dump helper (the monitor's native dumping is not present here): it names the main thread and its message queue, describes the message at the queue's head, and logs the errors the samplers report.
package com.kwai.performance.stability.crash.monitor.anr;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

public final class AnrDumpHelper {

    private static final String TAG = "AnrDumpHelper";
    private static final AnrDumpHelper INSTANCE = new AnrDumpHelper();

    private AnrDumpHelper() {
    }

    public static AnrDumpHelper getInstance() {
        return INSTANCE;
    }

    public Thread getMainThread() {
        return Looper.getMainLooper().getThread();
    }

    public MessageQueue getMessageQueue() {
        return Looper.getMainLooper().getQueue();
    }

    /**
     * The message at the head of the main queue (what the main thread waits on, a sync barrier
     * when its target is null), as Message.toString gives it; null when the queue is empty or
     * can't be read.
     */
    public String takeSnapshot() {
        MessageQueue queue = getMessageQueue();
        try {
            java.lang.reflect.Field field = MessageQueue.class.getDeclaredField("mMessages");
            field.setAccessible(true);
            synchronized (queue) {
                Message head = (Message) field.get(queue);
                return head == null ? null : head.toString();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Logs an error that a sampler ran into, under its key. */
    public static void reportException(String key, Throwable throwable) {
        Log.w(TAG, key, throwable);
    }
}
