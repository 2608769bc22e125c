/*
 * Reports to a capture service for as long as probing runs. startProbing reads the capture target
 * URL and a start timestamp once, then a TimerTask calls reportCapture on its own Timer thread.
 * Each result is only logged. stopProbing cancels and clears both task and timer.
 */
package com.kuaishou.merchant.core.testconfig

import app.capture.CaptureReportApi
import app.capture.CaptureSession
import app.log3.ShopCodebaseLog
import app.registry.ProviderRegistry
import scheduler.SchedulerHolder
import app.service2.ServiceRegistry

import java.util.Timer
import java.util.TimerTask

class KDevProxyHeartBeat {
    private val tag = "KDevProxyHeartBeat"
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    fun startProbing() {
        // Calling stop first means a repeated start replaces the old schedule, so each instance
        // has at most one schedule.
        stopProbing()
        val reportUrl =
            (ServiceRegistry.getService(730576237) as CaptureSession).captureTarget?.url
                ?: ""
        // Taken once per start, so every report in that run sends the same timestamp, not the tick
        // time.
        val timestamp = System.currentTimeMillis().toString()
        // Sent at once, then every 30 s until stopProbing
        timerTask = object : TimerTask() {
            override fun run() {
                val report =
                    (ProviderRegistry.getProvider(2076142867) as CaptureReportApi).reportCapture(
                        reportUrl, "",
                        timestamp
                    )
                        .subscribeOn(SchedulerHolder.scheduler)
                        .observeOn(SchedulerHolder.scheduler)
                report.subscribe(
                    {
                        ShopCodebaseLog.info(tag, "KDev Proxy API success")
                    },
                    {
                        ShopCodebaseLog.error(tag, "KDev Proxy API failed", it)
                    }
                )
            }
        }
        // A new Timer is built on each start because a cancelled java.util.Timer cannot schedule
        // again.
        timer = Timer().apply { schedule(timerTask!!, 0L, 30_000L) }
    }

    fun stopProbing() {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }
}
