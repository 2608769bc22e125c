/*
 * Wraps an RxJava BehaviorSubject as a ChangePublisher. notifyChanged(value) pushes a value into
 * the subject. observable() returns a stream that replays the latest value to each new subscriber
 * and delivers on the Android main thread. The no-argument notifyChanged hands the work to
 * PublisherHelper.
 */
package com.velbeno.gifshow.message.target.bean;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import publisher.ChangePublisher;
import publisher.PublisherHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.Serializable;

public class BehaviorObservable<T> implements ChangePublisher<T>, Serializable {

    public static final long serialVersionUID = -5953799490235585010L;

    /**
     * Transient, so Java serialization does not write it and a deserialized instance holds no
     * subject.
     */
    public transient Subject<T> mSubject;

    public BehaviorObservable(T defaultValue) {
        // With a default value, each subscriber gets that value at once, before any notifyChanged.
        mSubject = BehaviorSubject.createDefault(defaultValue);
    }

    public BehaviorObservable() {
        // Without a default, subscribers receive nothing until the first notifyChanged.
        mSubject = BehaviorSubject.create();
    }

    @Override
    public void notifyChanged(T publisher) {
        if (PatchProxy.applyVoidOneRefs(publisher, this, BehaviorObservable.class, "2")) {
            return;
        }
        mSubject.onNext(publisher);
    }

    @Override
    public void notifyChanged() {
        PublisherHelper.notifyChanged(this);
    }

    @Override
    public Observable<T> observable() {
        Object apply = PatchProxy.apply(null, this, BehaviorObservable.class, "1");
        // observeOn delivers emissions later on the main thread, even when notifyChanged is itself
        // called on the main thread.
        return apply != PatchProxyResult.class ? (Observable) apply : mSubject.observeOn(AndroidSchedulers.mainThread());
    }
}
