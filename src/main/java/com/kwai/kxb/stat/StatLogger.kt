/*
 * Queues event reports onto a scheduler backed by a background executor named "kxb-log". Each log
 * call wraps its arguments in a LogTask. On that executor, the task applies EventSampler unless
 * sampling is off, turns params into text, and hands key and text to the stat service. The stat
 * service is looked up lazily on the first report that passes sampling, so KxbManager's service
 * provider must be ready by then.
 */
package com.kwai.kxb.stat

import android.annotation.SuppressLint
import com.kwai.kxb.KxbManager
import threading.BackgroundExecutor
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import app.serialization.GsonBuilderFactory

/**
 * 通用日志打点工具
 */
@SuppressLint("AvoidRxSchedulers")
object StatLogger {
    /**
     * 日志线程调度器
     */
    private val scheduler: Scheduler = Schedulers.from(BackgroundExecutor.newThreadExecutor("kxb-log"))

    /**
     * 日志打点实现
     */
    private val mStatService by lazy { KxbManager.getServiceProvider().getStatService() }

    /**
     * 用于将参数序列化为 JSON
     */
    private val mGson = GsonBuilderFactory()
        .create()

    /**
     * 通用事件埋点
     * @param key 事件 key
     * @param params 要上报的参数，非 String 时序列化为 JSON
     * @param bundleId 当前事件所属的 bundleId
     * @param sample 是否需要采样
     */
    fun log(key: String, params: Any, bundleId: String? = null, sample: Boolean = true) {
        // Returns at once. Sampling and serialization happen later on the log scheduler, so
        // changes made to params after this call can show up in the report.
        scheduler.scheduleDirect(LogTask(key, bundleId, sample, params))
    }

    private fun checkShouldLog(key: String, bundleId: String?, sample : Boolean): Boolean {
        // With sample false, EventSampler is skipped and every event is reported. Otherwise a
        // random draw decides; a ratio of 0.001 keeps about one event in a thousand.
        return !sample || EventSampler.shouldSample(key, bundleId)
    }

    private fun stringify(value: Any): String {
        return if (value is String) {
            value
        } else {
            mGson.toJson(value)
        }
    }

    private class LogTask(private val key: String, private val bundleId: String?, private val sample : Boolean, private val params: Any) : Runnable {
        override fun run() {
            // 检查是否应该采样
            if (!checkShouldLog(key, bundleId, sample)) {
                return
            }
            
            // Serialization runs only after sampling passes, so dropped events cost no Gson work.
            val msg = stringify(params)
            // 上报到埋点系统
            mStatService.report(key, msg)
        }
    }
}
