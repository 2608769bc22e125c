package com.kwai.android.register.processor.manager

import android.app.Service
import com.kwai.android.register.processor.services.MainProcessorService

/**
 * 通过 MainProcessorService 实现的跨进程通信
 * 1. 主进程处理点击事件
 * 2. 主进程处理命令
 * */
object MainProcessProcessorManager : BaseProcessProcessorManager() {

    /**
     * Computed on each call rather than stored, because the base init reads it before this object
     * finishes initializing.
     */
    override fun getServiceClass(): Class<out Service> = MainProcessorService::class.java
}
