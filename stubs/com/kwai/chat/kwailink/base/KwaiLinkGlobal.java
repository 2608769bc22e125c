// Stand-in for the IM link SDK's global state: the app context, a worker executor and packet sequence numbers.
package com.kwai.chat.kwailink.base;

import android.content.Context;

import com.kwai.chat.sdk.signal.IMClientAppInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class KwaiLinkGlobal {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(
            runnable -> new Thread(runnable, "kwailink-global"));

    private static volatile Context sContext;
    private static volatile IMClientAppInfo sClientAppInfo = new IMClientAppInfo();

    private KwaiLinkGlobal() {
    }

    public static void init(Context context, IMClientAppInfo clientAppInfo) {
        sContext = context == null ? null : context.getApplicationContext();
        if (clientAppInfo != null) {
            sClientAppInfo = clientAppInfo;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static IMClientAppInfo getClientAppInfo() {
        return sClientAppInfo;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    /** The next packet sequence number. */
    public static int getSequence() {
        return SEQUENCE.incrementAndGet();
    }
}
