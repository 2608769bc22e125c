// Outside code (the IM SDK's tracing): one traced operation with its id, start and stop times.
package com.kwai.imsdk.internal.operation;

import java.util.UUID;

public class Operation {
    private final String name;
    private final String traceId = UUID.randomUUID().toString().replace("-", "");
    private long startMs;
    private long stopMs;

    public Operation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTraceId() {
        return traceId;
    }

    /** The trace context sent along with the operation's request: its name and trace id. */
    public String getTraceContext() {
        return name + ";" + traceId;
    }

    public Operation start() {
        startMs = System.currentTimeMillis();
        return this;
    }

    public Operation stop() {
        stopMs = System.currentTimeMillis();
        return this;
    }

    /** Milliseconds between start and stop, or 0 if not both happened. */
    public long getCost() {
        return startMs > 0 && stopMs >= startMs ? stopMs - startMs : 0;
    }
}
