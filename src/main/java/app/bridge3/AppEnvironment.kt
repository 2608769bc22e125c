/*
 * Exposes app-wide state: a low-disk flag, creation and launch-finish timestamps, a debug toast,
 * and the featsVersion map.
 */
package app.bridge3

interface AppEnvironment {

    val isAppLowDiskMode: Boolean

    /**
     * Application 的创建时间戳
     */
    val appCreateTime: Long

    /**
     * App 的启动完成时间戳
     */
    val appLaunchFinishTime: Long

    /**
     * 展示一个调试用的Toast提示
     */
    fun debugToast(message: String)

    val featsVersion: Map<String, String>
}
