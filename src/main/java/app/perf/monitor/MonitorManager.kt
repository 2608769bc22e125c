package app.perf.monitor

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the sample callbacks of the running monitors by tag (one per tag; registering a tag again
 * replaces its callback) and hands each main-thread sample to all of them.
 */
object MonitorManager {

    private val callbacks = ConcurrentHashMap<String, SampleCallback>()

    @JvmStatic
    fun register(tag: String, callback: SampleCallback) {
        callbacks[tag] = callback
    }

    @JvmStatic
    fun unregister(tag: String) {
        callbacks.remove(tag)
    }

    /** Passes one sample to every registered callback. */
    @JvmStatic
    fun onSample(time: Long, startTime: Long, threadTime: Long, trace: String?) {
        for (callback in callbacks.values) {
            callback.onSample(time, startTime, threadTime, trace)
        }
    }
}
