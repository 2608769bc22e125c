// In-process event bus library, consumer side: the same bus as eventbus.EventBus2.
package s80

import io.reactivex.Observable

object EventBus2 {

    /** Events of this type posted from now on. */
    @JvmStatic
    fun <T : Any> readyToConsume(type: Class<T>): Observable<T> = eventbus.EventBus2.observe(type)

    @JvmStatic
    fun post(event: Any) = eventbus.EventBus2.post(event)
}
