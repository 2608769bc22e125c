package com.kuaishou.merchant.core.util.sync;

import java.io.Serializable;

/**
 * Base of models that can take over the state of a newer copy of themselves. Its fields are
 * bookkeeping, so the JSON setup skips this class.
 */
public abstract class DefaultSyncable<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Copies the state of a newer instance into this one; the default keeps this one as is. */
    public void sync(T other) {
    }
}
