/*
 * Turns paired samples into block reports. start registers this callback with MonitorManager under
 * TAG. After that, onSample alternately opens a section, saving wall time, thread time and trace,
 * and closes it, comparing the elapsed time with blockThresholdMs. The section fields are shared
 * between calls, so samples must arrive as open, then close.
 */
package alnovik

import android.os.SystemClock
import app.perf.monitor.MonitorManager
import app.perf.monitor.SampleCallback
import com.kwai.performance.fluency.block.monitor.detect.OnBlockListener
import com.kwai.robust.PatchProxy

class BlockMonitor2 : SampleCallback {

    companion object {
        const val TAG = "BLOCK"
    }

    private var monitoring = false
    private var sampleStartTime = 0L
    private var sampleThreadTime = 0L

    private var inSampleSection = false
    private var traceBuffer = ""

    private val listener: OnBlockListener
    private val blockThresholdMs: Long

    constructor(listener: OnBlockListener, blockThresholdMs: Long) {
        this.listener = listener
        this.blockThresholdMs = blockThresholdMs
    }

    /**
     * While stopped, a sample only tells the listener to stop; otherwise trace must be non-null.
     */
    override fun onSample(time: Long, startTime: Long, threadTime: Long, trace: String?) {
        if (PatchProxy.isSupport(BlockMonitor2::class.java)) {
            val proxy = PatchProxy.applyVoidFourRefs(time, startTime, threadTime, trace, this, BlockMonitor2::class.java, "3")
            if (proxy) return
        }

        if (!monitoring) {
            listener.onStopSampleStackTrace()
            return
        }

        handleTrace(time, threadTime, trace!!)
    }


    private fun reportBlock(time: Long, threadTime: Long, trace: String?) {
        if (PatchProxy.isSupport(BlockMonitor2::class.java)) {
            val proxy = PatchProxy.applyVoidThreeRefs(time, threadTime, trace, this, BlockMonitor2::class.java, "5")
            if (proxy) return
        }

        // Example: a section opened at time 1000 with thread time 400 and closed at 1250 with
        // thread time 500 gives blockTime 250 and cpuTime 100. It is reported under a threshold of
        // 200 but not under 250, because the test is strict.
        val blockTime = time - sampleStartTime
        if (blockTime > blockThresholdMs) {
            val cpuTime = threadTime - sampleThreadTime
            listener.onBlock(time, blockTime, cpuTime, trace)
        }

        listener.onStopSampleStackTrace()
    }


    private fun handleTrace(time: Long, threadTime: Long, trace: String) {
        if (PatchProxy.isSupport(BlockMonitor2::class.java)) {
            val proxy = PatchProxy.applyVoidThreeRefs(time, threadTime, trace, this, BlockMonitor2::class.java, "4")
            if (proxy) return
        }

        // Without a marker, alternate samples open and close a section; trace must be non-empty
        // because its first character is read.
        inSampleSection = !inSampleSection

        // '>' marks the start of a section and '<' its end; otherwise the state just toggles
        if (trace[0] == '>') {
            inSampleSection = true
        } else if (trace[0] == '<') {
            inSampleSection = false
        }

        if (inSampleSection) {
            sampleStartTime = time
            sampleThreadTime = threadTime
            traceBuffer = trace
            listener.onStartSampleStackTrace()
        } else {
            // The listener receives the opening trace and the closing trace joined together.
            reportBlock(time, threadTime, traceBuffer + trace)
        }

    }

    fun isMonitoring(): Boolean {
        return monitoring
    }

    fun start() {
        if (PatchProxy.applyVoid(null, this, BlockMonitor2::class.java, "1")) return

        // Repeated start calls do nothing; resetting inSampleSection makes the next unmarked
        // sample open a section.
        if (!monitoring) {
            monitoring = true
            inSampleSection = false
            MonitorManager.register(TAG, this)
        }
    }

    fun stop() {
        if (PatchProxy.applyVoid(null, this, BlockMonitor2::class.java, "2")) return

        if (monitoring) {
            monitoring = false
            MonitorManager.unregister(TAG)
        }
    }
}
