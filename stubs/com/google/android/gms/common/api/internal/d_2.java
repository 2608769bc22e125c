// Stand-in for Google Play services: holds a listener and passes notifications to it on its looper.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    private final Handler handler;
    private volatile Object listener;
    private final String listenerType;

    public d_2(Looper looper, Object listener, String listenerType) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.listenerType = listenerType;
    }

    /** Hands the notifier to the listener on the looper; a cleared holder tells the notifier so. */
    public void c(final b_2 notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Object current = listener;
                if (current == null) {
                    notifier.b();
                    return;
                }
                try {
                    notifier.a(current);
                } catch (RuntimeException e) {
                    notifier.b();
                    throw e;
                }
            }
        });
    }

    public void clear() {
        listener = null;
    }

    /** Delivers one notification to a listener. */
    public interface b_2 {
        void a(Object listener);

        void b();
    }
}
