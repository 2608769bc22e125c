// In-process event bus library: posts events to the observers of their type (events posted before subscribing are not replayed).
package eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object EventBus2 {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    val instance: EventBus2
        get() = this

    @JvmStatic
    fun post(event: Any) {
        bus.onNext(event)
    }

    /** Events of this type (or its subtypes) posted from now on. */
    @JvmStatic
    fun <T : Any> observe(type: Class<T>): Observable<T> = bus.ofType(type)

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = observe(type)
}
