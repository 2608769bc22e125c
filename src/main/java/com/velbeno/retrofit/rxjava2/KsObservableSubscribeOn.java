package com.velbeno.retrofit.rxjava2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import okhttp3.Request;

/**
 * subscribeOn for a network call's observable that keeps the request it runs, so hooks that wrap
 * the assembly can tell which request an observable belongs to.
 */
public final class KsObservableSubscribeOn<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final Scheduler scheduler;
    private final Request request;

    public KsObservableSubscribeOn(ObservableSource<T> source, Scheduler scheduler, Request request) {
        this.source = source;
        this.scheduler = scheduler;
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        new ObservableSubscribeOn<>(source, scheduler).subscribe(observer);
    }
}
