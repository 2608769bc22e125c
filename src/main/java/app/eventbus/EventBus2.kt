/*
 * Publishes message events through one shared relay and keeps the last sticky event for each exact
 * runtime class, so observers that arrive late can still receive it. post and postSticky push
 * events into the relay. observe filters the relay by type, and observeSticky also merges in a
 * cached event when one exists. Every method first asks PatchProxy, and any result other than the
 * PatchProxyResult class replaces the normal path.
 */
package app.eventbus

import app.buffer.Subject2
import bus.EventBus
import app.buffer.PublishRelay
import com.kwai.middleware.skywalker.bus.BaseMessageEvent
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.ConcurrentHashMap

class EventBus2 : EventBus {
    /**
     * Serialized so accept can be called from several threads. A publish relay replays nothing, so
     * observers only see events posted after they subscribe.
     */
    private val relay: Subject2<Any> = PublishRelay.create<Any>().serialized()

    // 粘性事件
    private val stickyEvents = ConcurrentHashMap<Class<*>, Any>()

    override fun <T : BaseMessageEvent> observe(eventType: Class<T>): Observable<T> {
        val result = PatchProxy.applyOneRefs(eventType, this, EventBus2::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<T>
        } else {
            return relay.ofType(eventType)
        }
    }

    override fun <T : BaseMessageEvent> observeSticky(eventType: Class<T>): Observable<T> {
        val result = PatchProxy.applyOneRefs(eventType, this, EventBus2::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<T>
        } else {
            var observable = relay.ofType(eventType)

            // The cache is read when the Observable is built, not when it is subscribed. The
            // lookup needs the exact class, so asking for a supertype finds nothing here even
            // though ofType would let its subclasses through.
            val stickyEvent = stickyEvents[eventType]
            if (stickyEvent != null) {
                observable = observable.mergeWith(Observable.create(StickyEventSubscriber<T>(eventType, stickyEvent)))
            }

            return observable
        }
    }



    override fun post(event: BaseMessageEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, EventBus2::class.java, "1")) {
            return
        } else {
            relay.accept(event)
        }
    }

    override fun postSticky(event: BaseMessageEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, EventBus2::class.java, "3")) {
            return
        } else {
            // Stored before posting, so an observeSticky built while this event is being delivered
            // already sees it.
            stickyEvents[event.javaClass] = event
            post(event)
        }
    }

    override fun clearSticky() {
        if (PatchProxy.applyVoid(null, this, EventBus2::class.java, "5")) {
            return
        } else {
            stickyEvents.clear()
        }
    }

    override fun removeSticky(clazz: Class<*>) {
        if (PatchProxy.applyVoidOneRefs(clazz, this, EventBus2::class.java, "6")) {
            return
        } else {
            stickyEvents.remove(clazz)
        }
    }

    private class StickyEventSubscriber<T : Any>(private val eventType: Class<*>,
                                           private val stickyEvent: Any) : ObservableOnSubscribe<T> {

        /**
         * Emits the captured event once and never completes, so the merged stream stays open as
         * long as the relay does. A later removeSticky does not affect an Observable that has
         * already captured its event.
         */
        override fun subscribe(emitter: ObservableEmitter<T>) {
            if (PatchProxy.applyVoidOneRefs(emitter, this, StickyEventSubscriber::class.java, "1")) {
                return
            } else {
                val event = eventType.cast(stickyEvent) as BaseMessageEvent?
                if (event != null) {
                    emitter.onNext(event as T)
                }
            }
        }
    }
}
