package misaren.api

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule

/**
 * MisarenEventTask 记录
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface MisarenEventTask : MisarenEventSink, JsonLogger<MisarenObserver?> {
    /**
     * 获取执行事件名称
     */
    val eventName: String

    /**
     * 获取执行携带附加参数
     */
    val extras: Map<String, String?>?

    /**
     * 获取任务对应的 MisarenRule
     */
    val rule: MisarenRule

    /**
     * 获取触发这个任务的处理的 MisarenEventContext
     */
    val handler: MisarenEventContext

    /**
     * 事件任务是否是合法有效的事件任务
     * 用于 isValid=false 过滤一些无效事件
     */
    @get:VisibleForTesting
    val isValid: Boolean

    /**
     * 给事件处理程序提供事件任务
     * [MisarenEventTask.handleResult]
     *
     * @param event  event task
     */
    fun handleEvent(event: RubasEvent)

    /**
     * 处理事件任务返回的结果状态
     *
     * @param extra  携带信息
     * @param reason 状态值
     */
    fun handleResult(extra: RubasEvent?, reason: Int)

    /**
     * 获取该任务的开始时间
     */
    val startTime: Long

    /**
     * 任务最新更新时间
     */
    val timestamp: Long

    /**
     * 任务的结束时间
     */
    val endTime: Long

    /**
     * 任务执行持续的时间
     */
    val duration: Long

    /**
     * 任务判定超时的时长（以毫秒为单位）
     */
    val timeoutMillis: Long

    /**
     * 任务的优先级
     */
    @get:VisibleForTesting
    val priority: Int

    /**
     * 丢弃执行执行中的任务
     */
    fun cancel()

    /**
     * These are the task state codes. INVALID is the only negative value, and ACTIVE, PAUSED and
     * DONE are 1, 2 and 3. A state is identified by its number alone, so the values must stay
     * distinct.
     */
    companion object {
        /**
         * 任务状态：无效任务
         */
        const val STATE_INVALID: Int = -1

        /**
         * 任务状态：有效任务，正在执行中
         */
        const val STATE_ACTIVE: Int = 1

        /**
         * 任务状态：任务正常执行完毕
         */
        const val STATE_DONE: Int = 3

        /**
         * 任务状态：任务被暂停
         */
        const val STATE_PAUSED: Int = 2
    }
}
