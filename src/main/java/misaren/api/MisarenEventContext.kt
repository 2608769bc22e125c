package misaren.api

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule

/**
 * This is an event sink that logs JSON per MisarenEventTask. Its eventHandler is the
 * MisarenEventHandler that forwards matching events to it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface MisarenEventContext : MisarenEventSink, JsonLogger<MisarenEventTask> {
    val rule: MisarenRule
    @get:VisibleForTesting
    val isRunning: Boolean
    val tasks: List<MisarenEventTask>
    val eventHandler: MisarenEventHandler

    fun scheduleTask(task: MisarenEventTask, taskId: Int)
    fun beginSession(token: Any, event: RubasEvent)
    fun endSession(token: Any, event: RubasEvent)

    @get:VisibleForTesting
    val sessionsCount: Int
}
