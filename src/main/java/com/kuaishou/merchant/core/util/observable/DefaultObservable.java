package com.kuaishou.merchant.core.util.observable;

import java.io.Serializable;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Base of models that tell observers when they change. Its fields are bookkeeping, so the JSON
 * setup skips this class.
 */
public abstract class DefaultObservable<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private transient Subject<T> changes;

    private synchronized Subject<T> changes() {
        if (changes == null) {
            changes = PublishSubject.<T>create().toSerialized();
        }
        return changes;
    }

    /** Emits the model each time {@link #notifyChanged(Object)} is called. */
    public Observable<T> observable() {
        return changes().hide();
    }

    public void notifyChanged(T model) {
        changes().onNext(model);
    }
}
