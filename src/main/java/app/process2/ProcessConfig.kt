package app.process2

import android.app.Service

/**
 * 进程配置
 * @processName 进程名
 * @serviceClass 具体的service
 * @pluginNames 需要加载的插件列表
 */
data class ProcessConfig(
    var processName: String,
    var serviceClass: Class<out Service>,
    var pluginNames: List<String>, //需要启动的插件列表
)
