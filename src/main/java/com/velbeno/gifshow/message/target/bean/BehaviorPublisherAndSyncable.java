/*
 * Base class for Publishable models that publish themselves. observable() lazily creates a
 * BehaviorObservable seeded with this object, and notifyChanged(value) forwards to it. Until
 * observable() has been called once, notifyChanged(value) does nothing because no observable
 * exists yet.
 */
package com.velbeno.gifshow.message.target.bean;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.utils.DefaultSyncable;

import publisher.ChangePublisher;
import publisher.PublisherHelper;

import publishable.Publishable;

import io.reactivex.Observable;

public abstract class BehaviorPublisherAndSyncable<T extends Publishable> extends DefaultSyncable<T> implements
        ChangePublisher<T> {

    public static final long serialVersionUID = -2786825865435802111L;
    /**
     * Created on the first observable() call; being transient, it is rebuilt the same lazy way
     * after deserialization.
     */
    public transient BehaviorObservable<T> mDefaultObservable;

    @Override
    public void notifyChanged() {
        PublisherHelper.notifyChanged(this);
    }

    @Override
    public void notifyChanged(T publisher) {
        if (PatchProxy.applyVoidOneRefs(publisher, this, BehaviorPublisherAndSyncable.class, "2")) {
            return;
        }
        if (mDefaultObservable != null) {
            mDefaultObservable.notifyChanged(publisher);
        }
    }

    @Override
    public Observable<T> observable() {
        Object apply = PatchProxy.apply(null, this, BehaviorPublisherAndSyncable.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Observable)apply;
        }
        if (mDefaultObservable == null) {
            // The cast requires the subclass to be a T itself; this object becomes the first
            // value, so new subscribers receive the current instance straight away.
            mDefaultObservable = new BehaviorObservable<>((T) this);
        }
        return mDefaultObservable.observable();
    }
}
