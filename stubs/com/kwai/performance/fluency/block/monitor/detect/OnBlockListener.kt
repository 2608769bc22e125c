// Stands in for the block monitor's detector listener: told when stack sampling of a possibly
// blocked main thread should start and stop, and when a block (wall and CPU time, stack) is found.
package com.kwai.performance.fluency.block.monitor.detect

interface OnBlockListener {
    fun onStartSampleStackTrace()

    fun onStopSampleStackTrace()

    fun onBlock(time: Long, blockTime: Long, cpuTime: Long, trace: String?)
}
