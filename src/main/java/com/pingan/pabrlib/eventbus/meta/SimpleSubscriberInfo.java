/*
 * Holds a subscriber class, a superclass-check flag and a fixed array of method descriptors. The
 * method list itself comes from the native, synchronized getSubscriberMethods.
 */
package com.pingan.pabrlib.eventbus.meta;

import com.pingan.pabrlib.eventbus.SubscriberMethod;

public class SimpleSubscriberInfo extends AbstractSubscriberInfo {

    public final SubscriberMethodInfo[] methodInfos;

    public SimpleSubscriberInfo(Class subscriberClass, boolean shouldCheckSuperclass, SubscriberMethodInfo[] methodInfos) {
        super(subscriberClass, null, shouldCheckSuperclass);
        this.methodInfos = methodInfos;

    }

    @Override
    public synchronized native SubscriberMethod[] getSubscriberMethods();
}
