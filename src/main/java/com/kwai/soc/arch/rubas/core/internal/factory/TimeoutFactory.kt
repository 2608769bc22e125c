/*
 * Arms a one-shot timeout report when a start rule fires and cancels it when a forced rule fires,
 * all on one worker taken from the session's event handler. pendingTask is the state shared by
 * both branches: it is non-null while a timer is armed. When the timer fires, it logs {name:
 * {value: 1}} through session.logJson and then schedules session task 2. A second start while a
 * timer is armed cancels that timer and schedules task 2 without logging.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import misaren.api.MisarenEventTask
import scanner.Scanner

/**
 * 预期目标：
 * 1、首次发生时开始计时
 * 2、到达时间后触发上报
 * 3、原发生事件完成时取消定时上报
 *
 * pendingTask
 * 开始事件发生时，先判断 pendingTask 是否为空：
 * 1、如果 pendingTask 不为空，取消该任务并结束本次会话，然后清空当前任务；
 * 2、如果为空，新建任务
 */

internal class TimeoutFactory(
    misarenEventTask: MisarenEventTask
) : BaseDataFactory(
    misarenEventTask,
    "timeout",
    {
        it.timeoutUsage != null
    }
) {

    // postDelayed and cancel are given this same function object, so cancel targets the armed
    // timer.
    private var pendingTask: (() -> Unit) ?= null
    private var worker = session.handler.eventHandler.bindWorker

    override fun dispatchEventInWorker(
        oe: MisarenRule.ObservableEvent,
        event: RubasEvent
    ) {
        // Throws if timeoutUsage is null; the base constructor is given a predicate that requires
        // it.
        val timeoutUsage = oe.timeoutUsage!!
        // Forced is checked first, so an event with both flags set ends the timer and never starts
        // one.
        if (timeoutUsage.forced) {
            LogUtil.log(TAG) {
                "[${oe.event?.name}] try to end timeout monitor"
            }
            // When no timer is armed, a forced event does nothing.
            pendingTask ?.let {
                LogUtil.log(TAG) { "timeout task has been canceled" }
                worker.cancel(it)
                Scanner.debug("超时监控：超时任务已被成功取消，将不会引发上报")
                pendingTask = null
            }
        } else if (timeoutUsage.enabled) {
            val passed = System.currentTimeMillis() - event.timestamp
            // The event's age is clamped at zero when its timestamp is ahead of the current time.
            val passedMills = kotlin.math.max(passed, 0L)
            if (passedMills > 0) {
                LogUtil.log(TAG) { "time passed $passedMills mills" }
            }
            // On re-entry the session is abandoned: no timeout is logged and no new timer is
            // armed.
            pendingTask ?.let {
                LogUtil.log(TAG) { "timeout begin re-enter, abandon this session" }
                worker.cancel(it)
                worker.postDelayed({
                    session.handler.scheduleTask(session, 2)
                })
                pendingTask = null
                return
            }
            pendingTask = {
                LogUtil.log(TAG) { "timeout task invoked" }
                session.logJson(
                    this,
                    JsonObject().apply {
                         add(name, JsonObject().apply {
                             addProperty("value", 1)
                         })
                    }
                )
                session.handler.scheduleTask(session, 2)
            }
            // attempts is counted in seconds minus the event's age; for example, 5 attempts and an
            // age of 1200 ms give 3800 ms.
            val delayMs = timeoutUsage.attempts * 1000L - passedMills
            worker.postDelayed(pendingTask!!, delayMillis = delayMs)
            LogUtil.log(TAG) {
                "timeout task scheduled in $delayMs ms"
            }
        }
    }

    companion object {
        private const val TAG = "TimeoutFactory"
    }
}
