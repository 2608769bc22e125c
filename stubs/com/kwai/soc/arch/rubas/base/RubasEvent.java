// Rubas event SDK (outside code): the event type carried on its bus.
package com.kwai.soc.arch.rubas.base;

import androidx.annotation.Nullable;

/**
 * One event published on the rubas bus: a name, an optional payload and an optional token that
 * ties it to a session. Instances come from a small pool; {@link #recycle()} hands one back once
 * every listener has seen it.
 */
public class RubasEvent {

    private static final int MAX_POOL_SIZE = 50;
    private static final Object POOL_LOCK = new Object();
    private static RubasEvent sPool;
    private static int sPoolSize;

    public String name;
    @Nullable
    public Object payload;
    @Nullable
    public Object token;
    @Nullable
    public String containerType;
    /** Wall-clock time of the event, in milliseconds. */
    public long timestamp;
    /** Monotonic time at which the event was sent, in nanoseconds. */
    public long sentNano;

    private RubasEvent next;

    public static RubasEvent obtain() {
        synchronized (POOL_LOCK) {
            if (sPool != null) {
                RubasEvent event = sPool;
                sPool = event.next;
                event.next = null;
                sPoolSize--;
                return event;
            }
        }
        return new RubasEvent();
    }

    public static RubasEvent create(String name, long timestamp, @Nullable Object token) {
        return create(name, null, timestamp, token);
    }

    public static RubasEvent create(String name, @Nullable Object payload, long timestamp, @Nullable Object token) {
        RubasEvent event = obtain();
        event.name = name;
        event.payload = payload;
        event.timestamp = timestamp;
        event.token = token;
        event.sentNano = System.nanoTime();
        return event;
    }

    @Nullable
    public Object getPayload() {
        return payload;
    }

    /** A copy of name, token, times and container type, without the payload; not pooled. */
    public RubasEvent cloneBasic() {
        RubasEvent copy = new RubasEvent();
        copy.name = name;
        copy.token = token;
        copy.timestamp = timestamp;
        copy.sentNano = sentNano;
        copy.containerType = containerType;
        return copy;
    }

    public void recycle() {
        name = null;
        payload = null;
        token = null;
        containerType = null;
        timestamp = 0;
        sentNano = 0;
        synchronized (POOL_LOCK) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    @Override
    public String toString() {
        return "RubasEvent{name=" + name + ", payload=" + payload + ", token=" + token + "}";
    }
}
