/*
 * Bridges a Reactive Streams Publisher of ChangeTrackingList updates into a ListLiveData. Each
 * time the LiveData becomes active it subscribes a fresh inner subscriber, but only while
 * subscribable is true, and it cancels that subscriber when it goes inactive. Every update is
 * posted to the main thread through bindHolder. Callers must assign source and call
 * setSubscribable(true) before activation, or nothing subscribes. An error or completion turns
 * subscribable off, so later activations stay quiet until it is set again.
 */
package com.velbeno.gifshow.base.livedata

import androidx.arch.core.executor.ArchTaskExecutor
import app.adapter.ChangeTrackingList
import com.kwai.robust.PatchProxy
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

object ListLiveDataReactiveStreams {


    class PublisherLiveData<T> : ListLiveData<T>() {

        /**
         * Must be assigned before onActive runs with subscribable true; reading it while unset
         * throws.
         */
        lateinit var source: Publisher<ChangeTrackingList<T>>
        val subscriberRef: AtomicReference<LiveDataSubscriber> = AtomicReference()
        private var subscribable: Boolean = false

        override fun onActive() {
            if (PatchProxy.applyVoid(null, this, PublisherLiveData::class.java, "1")) return
            super.onActive()
            if (!subscribable) return
            val liveDataSubscriber = LiveDataSubscriber()
            subscriberRef.set(liveDataSubscriber)
            source.subscribe(liveDataSubscriber)
        }

        override fun onInactive() {
            if (PatchProxy.applyVoid(null, this, PublisherLiveData::class.java, "2")) return
            super.onInactive()
            // getAndSet(null) clears the slot and takes the old subscriber in one step, so only
            // that subscriber is cancelled.
            subscriberRef.getAndSet(null)?.cancelSubscription()
        }

        fun setSubscribable(value: Boolean) {
            subscribable = value
        }

        /**
         * Each subscriber keeps its own Subscription in the AtomicReference it extends.
         */
        inner class LiveDataSubscriber : AtomicReference<Subscription>(), Subscriber<ChangeTrackingList<T>> {
            override fun onSubscribe(s: Subscription) {
                if (PatchProxy.applyVoidOneRefs(s, this, LiveDataSubscriber::class.java, "1")) return
                // Only the first onSubscribe is kept, and it requests Long.MAX_VALUE, which asks
                // for unbounded delivery; any later Subscription is cancelled at once.
                if (compareAndSet(null, s)) {
                    s.request(Long.MAX_VALUE)
                } else {
                    s.cancel()
                }
            }

            override fun onNext(item: ChangeTrackingList<T>) {
                if (PatchProxy.applyVoidOneRefs(item, this, LiveDataSubscriber::class.java, "2")) return
                ArchTaskExecutor.getInstance().executeOnMainThread { bindHolder(item) }
            }

            override fun onError(ex: Throwable) {
                if (PatchProxy.applyVoidOneRefs(ex, this, LiveDataSubscriber::class.java, "3")) return
                subscribable = false
                // The reference is cleared only if it still points to this subscriber, so a newer
                // subscriber stays in place.
                subscriberRef.compareAndSet(this, null)
                // Unless PatchProxy handles it, the error is rethrown on the main thread wrapped
                // in a RuntimeException.
                ArchTaskExecutor.getInstance().executeOnMainThread {
                    if (PatchProxy.applyVoidOneRefs(ex, null, LiveDataSubscriber::class.java, "6")) return@executeOnMainThread
                    throw RuntimeException(
                            "ListLiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state",
                            ex)
                }
            }

            override fun onComplete() {
                if (PatchProxy.applyVoid(null, this, LiveDataSubscriber::class.java, "4")) return
                subscribable = false
                subscriberRef.compareAndSet(this, null)
            }

            /**
             * If onSubscribe has not arrived yet, the stored Subscription is null and nothing is
             * cancelled.
             */
            fun cancelSubscription() {
                if (PatchProxy.applyVoid(null, this, LiveDataSubscriber::class.java, "5")) return
                get()?.cancel()
            }
        }

    }
}
