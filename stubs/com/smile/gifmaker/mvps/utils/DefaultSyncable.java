// Outside code: base class of the MVP library for models that can be copied from a newer instance.
package com.smile.gifmaker.mvps.utils;

import java.io.Serializable;

public abstract class DefaultSyncable<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Copies the state of a newer instance into this one; the default keeps this object as is. */
    public void sync(T other) {}
}
