package listener

import com.kuaishou.render.engine.communication.SPB
import com.kuaishou.render.engine.communication.interfaces.IListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers the event-bus subscriptions made for each listener, so a listener that is destroyed
 * can drop all of its subscriptions at once.
 */
object ListenerRegistry {

    private val subscriptions = ConcurrentHashMap<IListener, MutableSet<String>>()

    /** Records that the listener holds the subscription with the token. */
    @JvmStatic
    fun register(listener: IListener, token: String) {
        subscriptions.getOrPut(listener) { ConcurrentHashMap.newKeySet() }.add(token)
    }

    /** Removes every subscription recorded for the listener. */
    @JvmStatic
    fun unregister(listener: IListener) {
        subscriptions.remove(listener)?.forEach { SPB.Event.removeSubscriber(it) }
    }

    @JvmStatic
    fun remove(listener: IListener) = unregister(listener)

    @JvmStatic
    fun destroy(listener: IListener) = unregister(listener)
}
