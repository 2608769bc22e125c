/*
 * The value object EventBus builds for each Subscribe method it finds. Equality and hash use only
 * the reflected Method, so two entries for the same method are equal whatever their mode, priority
 * or stickiness.
 */
package com.pingan.pabrlib.eventbus;

import java.lang.reflect.Method;

/** One subscriber method: the method, its thread mode and the event type it takes. */
public class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    /**
     * The method's single parameter type; post matches it with isInstance, so events of its
     * subtypes are delivered too.
     */
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriberMethod)) {
            return false;
        }
        return method.equals(((SubscriberMethod) other).method);
    }

    @Override
    public int hashCode() {
        return method.hashCode();
    }
}
