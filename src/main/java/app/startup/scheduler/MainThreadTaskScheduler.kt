/*
 * Runs startup tasks on the main thread, either at once or, for tasks with the lowest priority and
 * no dependents, the next time the calling thread's message queue goes idle.
 */
package app.startup.scheduler

import android.os.Looper
import android.os.MessageQueue
import androidx.annotation.MainThread
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.JvmField

internal object MainThreadTaskScheduler : TaskScheduler {

    @Volatile
    @JvmField
    var idleEnabled = false

    @MainThread
    override fun schedule(task: DependencyTask) {
        if (PatchProxy.applyVoidOneRefs(task, this, MainThreadTaskScheduler::class.java, "1")) {
            return
        }
        // Only a task with priority Int.MIN_VALUE that nothing depends on is deferred; anything
        // else runs synchronously inside schedule.
        if (task.priority() != Int.MIN_VALUE || task.dependents().isNotEmpty()) {
            runNow(task)
        } else {
            val queue = Looper.myQueue()
            queue.addIdleHandler(IdleTaskHandler(task))
        }
    }

    /**
     * 在主线程空闲时执行任务，执行一次后即移除。
     */
    private class IdleTaskHandler(private val task: DependencyTask) : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            val result = PatchProxy.apply(null, this, IdleTaskHandler::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            runNow(task)
            // Returning false removes the handler from the queue, so each deferred task runs once.
            return false
        }
    }

    private fun runNow(task: DependencyTask) {
        if (PatchProxy.applyVoidOneRefs(task, this, MainThreadTaskScheduler::class.java, "2")) {
            return
        }
        task.setThreadMode(0)
        task.run()
    }

}
