// Stand-in for the APM SDK's monitor registry: it keeps the shared settings, creates each configured monitor and passes it the app's start-up callbacks. Nothing is uploaded.
package com.kwai.performance.monitor.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap
import monitor.MonitorConfig

object MonitorManager {

    private var commonConfigValue: CommonConfig? = null
    private val monitors = ConcurrentHashMap<Class<*>, Monitor<*>>()

    @JvmStatic
    fun initCommonConfig(commonConfig: CommonConfig) {
        commonConfigValue = commonConfig
    }

    @JvmStatic
    fun isInitialized(): Boolean = commonConfigValue != null

    val commonConfig: CommonConfig
        get() = commonConfigValue ?: throw IllegalStateException("MonitorManager.initCommonConfig() was not called")

    @JvmStatic
    fun getApplication(): Application = commonConfig.application

    @JvmStatic
    fun getContext(): Context = commonConfig.application

    /** Short form of [getApplication]. */
    @JvmStatic
    fun b(): Application = getApplication()

    @JvmStatic
    fun getSharedPreferences(name: String): SharedPreferences = commonConfig.sharedPreferencesInvoker(name)

    @JvmStatic
    fun lifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    /** Creates (or reuses) the monitor the config belongs to and initialises it with the config. */
    @JvmStatic
    fun addMonitorConfig(config: MonitorConfig<*>) {
        val monitorClass = monitorClassOf(config.javaClass)
            ?: throw IllegalArgumentException("${config.javaClass.name} names no monitor type")
        // A monitor that runs on its own (such as the crash monitor) takes no config here.
        if (!Monitor::class.java.isAssignableFrom(monitorClass)) return
        val monitor = monitors.getOrPut(monitorClass) { instanceOf(monitorClass) }
        @Suppress("UNCHECKED_CAST")
        (monitor as Monitor<Any>).init(commonConfig, config)
    }

    @JvmStatic
    fun <M : Monitor<*>> getMonitor(clazz: Class<M>): M {
        @Suppress("UNCHECKED_CAST")
        return monitors.getOrPut(clazz) { instanceOf(clazz) } as M
    }

    @JvmStatic
    fun onApplicationPreAttachContext() = monitors.values.forEach { it.onApplicationPreAttachContext() }

    @JvmStatic
    fun onApplicationPostAttachContext() = monitors.values.forEach { it.onApplicationPostAttachContext() }

    @JvmStatic
    fun onApplicationPreCreate() = monitors.values.forEach { it.onApplicationPreCreate() }

    @JvmStatic
    fun onApplicationPostCreate() = monitors.values.forEach { it.onApplicationPostCreate() }

    private fun monitorClassOf(configClass: Class<*>): Class<*>? {
        var type: Class<*>? = configClass
        while (type != null && type != Any::class.java) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && MonitorConfig::class.java.isAssignableFrom(superType.rawType as Class<*>)) {
                val arg = superType.actualTypeArguments[0]
                return when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as Class<*>
                    else -> null
                }
            }
            type = type.superclass
        }
        return null
    }

    /** A Kotlin object is used as it is; any other monitor class is built with its no-arg constructor. */
    private fun instanceOf(clazz: Class<*>): Monitor<*> {
        val single = runCatching { clazz.getField("INSTANCE").get(null) }.getOrNull()
        return (single ?: clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()) as Monitor<*>
    }
}
