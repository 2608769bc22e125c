// Outside code: the middleware's message-bus contract (plain and sticky events by type).
package bus

import com.kwai.middleware.skywalker.bus.BaseMessageEvent
import io.reactivex.Observable

interface EventBus {

    fun <T : BaseMessageEvent> observe(eventType: Class<T>): Observable<T>

    fun <T : BaseMessageEvent> observeSticky(eventType: Class<T>): Observable<T>

    fun post(event: BaseMessageEvent)

    fun postSticky(event: BaseMessageEvent)

    fun clearSticky()

    fun removeSticky(clazz: Class<*>)
}
