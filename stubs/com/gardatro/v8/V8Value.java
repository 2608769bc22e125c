// Stand-in for the embedded V8 engine's value handle: no engine runs here, so a value is a plain Java object with a process-unique handle.
package com.gardatro.v8;

import java.util.concurrent.atomic.AtomicLong;

public abstract class V8Value {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final long handle = NEXT_HANDLE.getAndIncrement();
    private boolean released;

    /** The runtime the value belongs to (a runtime belongs to itself). */
    public V8 v8;

    public long getHandle() {
        return handle;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public boolean isUndefined() {
        return false;
    }
}
