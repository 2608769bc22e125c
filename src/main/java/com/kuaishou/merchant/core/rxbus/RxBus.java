/*
 * Provides an in-process event bus. Each integer key owns one subject, created by
 * PublishRelay.create().serialized() on first use. post records the event as the sticky value for
 * its exact runtime class and then pushes it into every keyed subject. Observers receive a
 * type-filtered view of one key's subject, with an optional replay of the sticky value and a
 * choice of delivery scheduler. The path is observeWithOptions to get or create the subject, then
 * bindStream to filter and prepend, then applyThreadMode to pick the scheduler. The key map is
 * guarded by synchronizing on it, and sticky values sit in a concurrent map.
 */
package com.kuaishou.merchant.core.rxbus;

import app.buffer.PublishRelay;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.buffer.Subject2;

import hd0.BackgroundExecutor;
import hd0.SchedulerHolder;

import z00.MainScheduler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    public static final String BACKGROUND_THREAD_NAME = "rxbus-background-scheduler-thread";
    public static final RxBus INSTANCE = new RxBus();
    public static final int DEFAULT_KEY = 0;

    public enum ThreadMode {
        POSTING, MAIN, MAIN_NEXT_RUNNABLE, ASYNC, BACKGROUND
    }

    /**
     * The TreeMap's ordering lets dispatch visit keys from highest to lowest. Every access in this
     * class holds the map's own lock.
     */
    public final TreeMap<Integer, Subject2<Object>> subjectsByKey = new TreeMap<>();
    /**
     * Keyed by event.getClass() in post, so a later event of the same exact class replaces the
     * earlier one. A subclass event is stored under its own class, not its parent's.
     */
    public final ConcurrentHashMap<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();


    /**
     * Serves as the startWith source. It emits the stored value only when one exists for exactly
     * this class, then always completes so the live stream can follow. Because the lookup uses the
     * exact class, observing a supertype never replays a subtype's sticky event.
     */
    private void emitSticky(Class type, Observer observer) {
        Object sticky = stickyEvents.get(type);
        if (sticky != null && type.isInstance(sticky)) {
            Object cast = type.cast(sticky);
            if (cast != null) {
                observer.onNext(cast);
            }
        }
        observer.onComplete();
    }

    public final <T> Observable<T> bindStream(final Subject2<Object> subject, final Class<T> type, ThreadMode threadMode, boolean sticky) {
        // The four-argument PatchProxy call runs only when PatchProxy reports support for this
        // class.
        if (PatchProxy.isSupport(RxBus.class)) {
            Object result = PatchProxy.applyFourRefs(subject, type, threadMode, sticky, this, RxBus.class, "15");
            if (result != PatchProxyResult.class) {
                return (Observable<T>) result;
            }
        }
        // ofType drops events that are not instances of type and casts the rest, so subscribers to
        // different classes can share one key's subject.
        Observable<T> observable = subject.ofType(type);
        if (sticky) {
            // Replays the last posted event of this type before the live stream
            observable = observable.startWith(observer -> emitSticky(type, observer));
        }
        // The scheduler is applied after the sticky prefix, so the replayed value is also
        // delivered on the chosen thread.
        return applyThreadMode(observable, threadMode);
    }


    public void dispatch(Object event) {
        if (PatchProxy.applyVoidOneRefs(event, this, RxBus.class, "1")) {
            return;
        }
        synchronized (subjectsByKey) {
            // Copies the values in descending key order before delivering, so keys 0, 5 and 9
            // receive the event in the order 9, 5, 0. The event goes to every key's subject
            // regardless of type; filtering happens per subscriber in ofType.
            for (Subject2<Object> s : new ArrayList<>(subjectsByKey.descendingMap().values())) {
                s.accept(event);
            }
        }
    }

    public void post(Object event) {
        if (PatchProxy.applyVoidOneRefs(event, this, RxBus.class, "2")) {
            return;
        }
        // Storing before dispatch means a sticky subscriber that arrives later still sees this
        // event. Calling dispatch directly skips this step, so nothing is recorded for replay. A
        // null event throws NullPointerException here, before anything is stored or sent.
        stickyEvents.put(event.getClass(), event);
        dispatch(event);
    }

    /**
     * Each RxBus instance builds its own scheduler over the executor returned for this thread
     * name. Only BACKGROUND mode uses it.
     */
    public final Scheduler backgroundScheduler = Schedulers.from(BackgroundExecutor.newSingleThread(BACKGROUND_THREAD_NAME));

    public final <T> Observable<T> applyThreadMode(Observable<T> observable, ThreadMode threadMode) {
        Object result = PatchProxy.applyTwoRefs(observable, threadMode, this, RxBus.class, "16");
        if (result != PatchProxyResult.class) {
            return (Observable<T>) result;
        }
        // POSTING falls to the default branch with no observeOn, so subscribers run on the thread
        // that called post or dispatch. A null threadMode throws NullPointerException at the
        // switch.
        switch (threadMode) {
            case MAIN:
                return observable.observeOn(MainScheduler.MAIN);
            case MAIN_NEXT_RUNNABLE:
                return observable.observeOn(SchedulerHolder.MAIN_NEXT_RUNNABLE);
            case ASYNC:
                return observable.observeOn(SchedulerHolder.ASYNC);
            case BACKGROUND:
                return observable.observeOn(backgroundScheduler);
            default:
                return observable;
        }
    }


    /**
     * Get a stream of events
     *
     * @return A specific stream with matching event type.
     */
    public <T> Observable<T> observe(Class<T> type) {
        Object result = PatchProxy.applyOneRefs(type, this, RxBus.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable<T>) result;
        }
        // Defaults to posting-thread delivery, no sticky replay and the shared key 0.
        return observeWithOptions(type, ThreadMode.POSTING, false, DEFAULT_KEY);
    }

    public <T> Observable<T> observeWithOptions(Class<T> type, ThreadMode threadMode, boolean sticky, int takeUntilDestroyKey) {
        if (PatchProxy.isSupport(RxBus.class)) {
            Object result = PatchProxy.applyFourRefs(type, threadMode, sticky, takeUntilDestroyKey, this, RxBus.class, "10");
            if (result != PatchProxyResult.class) {
                return (Observable<T>) result;
            }
        }
        Subject2<Object> subject;

        // Get-or-create runs under the lock, so two concurrent first observers of a key end up on
        // the same subject.
        synchronized (subjectsByKey) {
            subject = subjectsByKey.get(takeUntilDestroyKey);
            if (subject == null) {
                subject = PublishRelay.create().serialized();
                subjectsByKey.put(takeUntilDestroyKey, subject);
            }
        }
        return bindStream(subject, type, threadMode, sticky);
    }
}
