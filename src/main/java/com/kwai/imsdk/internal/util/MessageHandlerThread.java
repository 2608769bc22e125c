package com.kwai.imsdk.internal.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * A background thread with its own queue: packets handed in with a processor code are processed
 * one at a time, in order, by {@link #processMessage(Message)}. The thread starts on first use.
 */
public abstract class MessageHandlerThread {
    private final String name;
    private volatile Handler handler;

    public MessageHandlerThread(String name) {
        this.name = name;
    }

    /** Runs on the thread for every queued message; obj is the packet, what the processor code. */
    public abstract void processMessage(Message msg);

    private Handler handler() {
        Handler h = handler;
        if (h == null) {
            synchronized (this) {
                h = handler;
                if (h == null) {
                    HandlerThread thread = new HandlerThread(name);
                    thread.start();
                    h = new Handler(thread.getLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            processMessage(msg);
                        }
                    };
                    handler = h;
                }
            }
        }
        return h;
    }

    /** Queues obj under the processor code what, after everything already queued. */
    public void sendMessage(Object obj, int what) {
        Handler h = handler();
        h.sendMessage(h.obtainMessage(what, obj));
    }

    /** Queues obj under the processor code what, ahead of everything already queued. */
    public void sendMessageAtFrontOfQueue(Object obj, int what) {
        Handler h = handler();
        h.sendMessageAtFrontOfQueue(h.obtainMessage(what, obj));
    }

    public Looper getLooper() {
        return handler().getLooper();
    }
}
