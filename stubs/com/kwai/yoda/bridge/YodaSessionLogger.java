// Stand-in for the web container SDK's session logger: counts the bridge calls a page made and how they ended; nothing is reported.
package com.kwai.yoda.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import yoda.bridge.InvokeContext;

public class YodaSessionLogger {

    private final AtomicInteger bridgeCalls = new AtomicInteger();
    private final AtomicInteger failedBridgeCalls = new AtomicInteger();

    /** Records one answered bridge call; a result code other than 1 counts as failed. */
    public void I(@NonNull InvokeContext context, @Nullable Integer resultCode, @Nullable String errorMessage,
            @Nullable String result) {
        context.callbackTime = System.currentTimeMillis();
        bridgeCalls.incrementAndGet();
        if (resultCode == null || resultCode != 1) {
            failedBridgeCalls.incrementAndGet();
        }
    }
}
