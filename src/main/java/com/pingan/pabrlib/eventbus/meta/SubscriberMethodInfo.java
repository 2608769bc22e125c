/*
 * Holds one subscriber method's name, event type, thread mode, priority and sticky flag. The two
 * short constructors fill in the missing values with POSTING, priority 0 and not sticky.
 */
package com.pingan.pabrlib.eventbus.meta;

import com.pingan.pabrlib.eventbus.ThreadMode;

/** Name, event type and delivery options of one subscriber method, known before any lookup. */
public class SubscriberMethodInfo {
    public final String methodName;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;

    /**
     * The parameter order is name, event type, thread mode, which differs from the field order, so
     * the event class goes second.
     */
    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode, int priority,
            boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType) {
        this(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode) {
        this(methodName, eventType, threadMode, 0, false);
    }
}
