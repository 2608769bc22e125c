/*
 * Base of subscriber descriptions built ahead of time: a subclass lists its methods through
 * getSubscriberMethods and builds each one with createSubscriberMethod. That method finds the
 * method by reflection on the class given to the constructor. The superclass flag is only stored
 * and returned by shouldCheckSuperclass.
 */
package com.pingan.pabrlib.eventbus.meta;

import com.pingan.pabrlib.eventbus.SubscriberMethod;
import com.pingan.pabrlib.eventbus.ThreadMode;

import java.lang.reflect.Method;

/** Pre-built description of a subscriber class: its subscriber methods, looked up by name. */
public abstract class AbstractSubscriberInfo {
    private final Class subscriberClass;
    private final Class superSubscriberInfoClass;
    private final boolean shouldCheckSuperclass;

    protected AbstractSubscriberInfo(Class subscriberClass, Class superSubscriberInfoClass,
            boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    public boolean shouldCheckSuperclass() {
        return shouldCheckSuperclass;
    }

    public abstract SubscriberMethod[] getSubscriberMethods();

    /** The subscriber method {@code methodName(eventType)} of the subscriber class. */
    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode,
            int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only methods declared by subscriberClass itself, of any
            // visibility, that take exactly one parameter of exactly eventType. An inherited
            // method, or one that takes a supertype of the event, is not found.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            // A missing method becomes an unchecked exception that keeps the lookup failure as its
            // cause.
            throw new IllegalStateException("Could not find subscriber method in " + subscriberClass
                    + ". Maybe a missing ProGuard rule?", e);
        }
    }
}
