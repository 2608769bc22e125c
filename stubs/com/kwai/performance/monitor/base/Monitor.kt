// Stand-in for the APM SDK's monitor base: holds a monitor's settings and gets the app's start-up callbacks.
package com.kwai.performance.monitor.base

abstract class Monitor<C> {

    lateinit var commonConfig: CommonConfig
        private set

    private var config: C? = null

    @Suppress("UNCHECKED_CAST")
    val monitorConfig: C
        get() = config ?: throw IllegalStateException("${javaClass.simpleName} is not initialized")

    @Volatile
    var isInitialized = false
        private set

    open fun init(commonConfig: CommonConfig, monitorConfig: C) {
        this.commonConfig = commonConfig
        this.config = monitorConfig
        isInitialized = true
    }

    open fun onApplicationPreAttachContext() = Unit

    open fun onApplicationPostAttachContext() = Unit

    open fun onApplicationPreCreate() = Unit

    open fun onApplicationPostCreate() = Unit
}
