/*
 * Watches the startup tasks for a barrier that stays in one state too long. validate starts a
 * java.util.Timer that runs BarrierTimeoutTask every CHECK_INTERVAL_MS, after a first delay of the
 * same length. Each run takes the first barrier whose state() is 3 and measures how long that same
 * barrier has been found. Once this reaches TIMEOUT_MS, it records every task into UmlGraph, dumps
 * the graph, and throws a TimeoutException naming the barrier and its dependencies whose state()
 * is not 2.
 */
package scheduler.sort

import android.os.SystemClock
import com.kwai.performance.fluency.startup.scheduler.debug.UmlGraph
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeoutException

internal class BarrierTimeoutWatcher : TaskValidator {

    class BarrierTimeoutTask(private val barriers: List<BarrierTask>, private val tasks: List<DependencyTask>) : TimerTask() {
        private var stuckBarrier: BarrierTask? = null
        private var stuckSince = 0L

        override fun run() {
            val stuckBarriers = barriers.firstOrNull { it.state() == 3 }
            if (stuckBarriers != null) {
                // The clock restarts only when the first match is a different barrier. For
                // example, a barrier first found at elapsed time T causes the throw on the first
                // check at or after T + 10000 ms.
                if (stuckBarrier != stuckBarriers) {
                    stuckBarrier = stuckBarriers
                    stuckSince = SystemClock.elapsedRealtime()
                }
                val blockedMs = SystemClock.elapsedRealtime() - stuckSince
                if (blockedMs < TIMEOUT_MS) return

                //找出阻塞屏障未完成的依赖任务
                val stuckDeps = stuckBarriers.dependencies().filter {
                    it.state() != 2
                }
                tasks.forEach {
                    UmlGraph.recordTaskStart(it, true)
                }
                UmlGraph.dump(true)
                // The exception leaves run on the Timer's own thread, not on the thread that
                // called validate.
                throw TimeoutException("${stuckBarriers.name()}:${stuckDeps.map { it.name() }}")
            }
        }
    }

    override fun validate(tasks: List<DependencyTask>) {
        val barriers = tasks.filterIsInstance<BarrierTask>()
        Timer().schedule(BarrierTimeoutTask(barriers, tasks), CHECK_INTERVAL_MS, CHECK_INTERVAL_MS)
    }
    companion object {
        // 死锁检测:屏障超过此时间(10s)仍有依赖未完成则抛出 TimeoutException
        private const val TIMEOUT_MS = 10_000L
        // 死锁检测:定时器检查间隔(1s),轮询屏障等待状态。
        private const val CHECK_INTERVAL_MS = 1_000L
    }
}
