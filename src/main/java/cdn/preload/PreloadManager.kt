/*
 * Process-wide holder for preload settings: init stores the application, callback, directory and
 * enabled flag, then loads the callback's configs. Until init runs, the forwarding methods do
 * nothing or fall back: shouldPreload gives false and mapUrl2 returns its input. Configs live in a
 * list guarded by its own lock, and readers only get copies.
 */
package cdn.preload

import android.app.Application
import com.velbeno.gifshow.widget.cdn.DesignCDNDataTrack

object PreloadManager {

    @Volatile
    private var application: Application? = null

    @Volatile
    private var callback: PreloadCallback? = null

    @Volatile
    private var preloadDirPath: String? = null

    @Volatile
    private var enabled: Boolean = true

    private val configs = mutableListOf<PreloadConfig2>()

    @JvmStatic
    fun isEnabled() = enabled

    @JvmStatic
    fun post2(run: Runnable) {
        callback?.post(run)
    }

    @JvmStatic
    fun init(context: Application, preloadDirPath: String, enabled: Boolean, callback: PreloadCallback) {
        this.application = context
        this.callback = callback
        this.preloadDirPath = preloadDirPath
        this.enabled = enabled
        // Runs after the fields are set, so a duplicate-prefix exception leaves the new callback
        // and flags in place but keeps the old configs.
        setConfigs(callback.getConfigs())
    }

    @JvmStatic
    fun shouldPreload(): Boolean {
        return callback?.isPreloadEnabled() ?: false
    }

    @JvmStatic
    fun mapUrl2(url: String): String? {
        return callback?.mapUrl(url) ?: url
    }

    @JvmStatic
    fun reportTrack2(track: DesignCDNDataTrack) {
        callback?.reportTrack(track)
    }

    @JvmStatic
    fun reportException(e: Exception) {
        callback?.handleException(e)
    }

    @JvmStatic
    fun getApplication(): Application? = application

    @JvmStatic
    fun getPreloadDirPath(): String? = preloadDirPath

    /**
     * Returns a snapshot of the list; call again to see later setConfigs replacements.
     */
    @JvmStatic
    @get:Synchronized
    val configList: List<PreloadConfig2>
        get() = synchronized(configs) { configs.toList() }

    fun setConfigs(newConfigs: Array<PreloadConfig2>) {
        // Each prefix may only be registered once
        val keys = mutableSetOf<String>()
        // Validation finishes before the lock is taken, so a rejected array leaves the current
        // configs untouched; e.g. two configs with prefix "a" throw on the second one.
        newConfigs.forEach { config ->
            val key = config.getPrefix()
            if (keys.contains(key)) {
                throw IllegalArgumentException("DesignCDNManager 不能注册重复的业务信息")
            }
            keys.add(key)
        }

        synchronized(configs) {
            configs.clear()
            configs.addAll(newConfigs)
        }
    }
}
