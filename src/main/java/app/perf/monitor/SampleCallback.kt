package app.perf.monitor

/** Receives each sample of a blocked main thread: when it happened, since when, thread time and stack. */
interface SampleCallback {
    fun onSample(time: Long, startTime: Long, threadTime: Long, trace: String?)
}
