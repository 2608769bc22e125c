package player.session

import com.kwai.library.kwaiplayerkit.framework.schedulers.PerfWorkScheduleManager
import com.kwai.library.kwaiplayerkit.framework.schedulers.TaskScheduleType
import com.kwai.robust.PatchProxy

/**
 * SessionScheduledRunnable: A runnable that is tracked by the scheduler for session-specific tasks.
 *
 * @param sessionId: The ID of the session this task belongs to.
 * @param surfaceId: The ID of the surface this task is associated with.
 * @param keepAlive: Whether the task should be kept alive.
 * @param delegate: The wrapped Runnable.
 */
class SessionScheduledRunnable(
    val sessionId: Int,
    val surfaceId: Int?,
    val keepAlive: Boolean,
    val delegate: Runnable) : Runnable {
    override fun run() {
        // The surface cancel runs only after the session task is registered, run and finished, in
        // that order.
        if (PatchProxy.applyVoid(null, this, SessionScheduledRunnable::class.java, "1")) {
            return
        }
        
        // 1. Add self to scheduler before execution
        PerfWorkScheduleManager.instance
            .runTask(TaskScheduleType.Session, sessionId, keepAlive)
        
        // 2. Execute the original task
        delegate.run()
        
        // 3. Remove self from scheduler after execution
        PerfWorkScheduleManager.instance
            .finishTask(TaskScheduleType.Session, sessionId)

        // 4. Remove surface task
        surfaceId?.run {
            // Here `this` is the non-null surfaceId; nothing is cancelled when it is null.
            PerfWorkScheduleManager.instance.cancelTask(TaskScheduleType.Surface, this)
        }
    }
}
