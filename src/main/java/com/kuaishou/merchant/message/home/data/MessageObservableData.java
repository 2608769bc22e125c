/*
 * Holds one value with a fixed default and lets callers observe it. Default checks compare by
 * identity, not equals. observable() returns a one-shot Observable.just of the current value once
 * it differs from the default. Otherwise it returns a lazily created PublishSubject that receives
 * later setValue calls made with notify true. Callers are expected to stay on the main thread,
 * since nothing here synchronises.
 */
package com.kuaishou.merchant.message.home.data;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class MessageObservableData<T> {

    @NonNull
    public T mValue;

    @NonNull
    public final T mDefaultValue;

    @Nullable
    public Subject<T> mPublisher;

    public MessageObservableData(@NonNull T defaultValue) {
        this.mValue = defaultValue;
        this.mDefaultValue = defaultValue;
    }

    @MainThread
    @NonNull
    public static <T> MessageObservableData<T> create(@NonNull T defaultValue) {
        Object result = PatchProxy.applyOneRefs(defaultValue, (Object) null, MessageObservableData.class, "4");
        if (result != PatchProxyResult.class) {
            return (MessageObservableData<T>) result;
        }
        return new MessageObservableData<>(defaultValue);
    }

    @MainThread
    @NonNull
    public T getValue() {
        return this.mValue;
    }

    @MainThread
    public boolean isDefault() {
        Object result = PatchProxy.apply((Object[]) null, this, MessageObservableData.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return this.isDefault(this.mValue);
    }

    @MainThread
    public void setValue(@NonNull T value, boolean notify) {
        if (PatchProxy.isSupport(MessageObservableData.class) && PatchProxy.applyVoidTwoRefs(value, Boolean.valueOf(notify), this, MessageObservableData.class, "2")) {
            return;
        }


        this.mValue = value;
        // With notify false, or before observable() has created the publisher, the value is stored
        // silently. For example, setValue(v, true) before any observable() call emits nothing, and
        // a later observable() returns just(v).
        if (notify) {
            Observer<T> publisher = this.mPublisher;
            if (publisher != null) {
                publisher.onNext(value);
            }
        }
    }

    @MainThread
    public void reset() {
        // Restores the default without emitting anything to publisher subscribers.
        this.mValue = mDefaultValue;
    }

    @MainThread
    public boolean isDefault(@Nullable T value) {
        // Identity comparison: a value that is equal to the default but is a different instance
        // counts as non-default.
        return this.mDefaultValue == value;
    }

    @MainThread
    public Observable<T> observable() {
        Object result = PatchProxy.apply((Object[]) null, this, MessageObservableData.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable<T>) result;
        }
        // A non-default value is emitted once and the Observable completes, so these subscribers
        // see no later updates; subscribers taken earlier from the publisher keep receiving
        // notified values.
        if (this.mValue != this.mDefaultValue) {
            return Observable.just(this.mValue);
        }
        if (this.mPublisher == null) {
            this.mPublisher = PublishSubject.create();
        }
        return this.mPublisher;
    }
}
