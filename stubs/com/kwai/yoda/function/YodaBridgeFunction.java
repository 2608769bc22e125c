// Stand-in for the web container SDK's bridge function with a request id: each instance gets its own id for the invoke log.
package com.kwai.yoda.function;

import java.util.concurrent.atomic.AtomicLong;

public abstract class YodaBridgeFunction extends BridgeFunction {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long requestId = NEXT_ID.getAndIncrement();

    public long getRequestId() {
        return requestId;
    }
}
