package app.config

import app.eventbus.EventBus2
import com.kwai.middleware.skywalker.bus.BaseMessageEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * The web container's config and the message bus its loggers post on.
 */
class ConfigManager private constructor() {

    /** Switches of the web container, delivered with its config. */
    class Config {
        /** Which pages report cookies: host -> list of path rules. */
        @Volatile
        var switchMap: Map<String, List<Map<String, String>>>? = null
    }

    /**
     * Events go out on [scheduler], one thread, so that batches of one session are handled in
     * order.
     */
    class MessageBus {
        private val bus = EventBus2()
        val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { r ->
            Thread(r, "yoda-message-bus").apply { isDaemon = true }
        })

        fun post(event: BaseMessageEvent) {
            bus.post(event)
        }

        fun <T : BaseMessageEvent> observe(type: Class<T>): Observable<T> = bus.observe(type).observeOn(scheduler)
    }

    val config = Config()
    val messageBus = MessageBus()

    companion object {
        @JvmField
        val INSTANCE = ConfigManager()
    }
}
