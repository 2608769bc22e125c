/*
 * Startup task that sets up CDN resource preloading by initialising PreloadManager with three
 * things: the application, a design/preload directory under the FileManager root, and a
 * CdnPreloadCallback. The callback supplies one config covering two resource types, icon and
 * motion. It runs posted work on BackgroundExecutor, turns relative URLs into full ones, forwards
 * exceptions to ExceptionHandler and reports tracking data as JSON. The task declares the same
 * five dependencies and the same FirstBarrierTask list as BarrierStartupTask.
 */
package app.startup4

import app.account.NetworkBridge
import app.service2.ServiceRegistry
import barrier.FirstBarrierTask
import cdn.preload.PreloadCallback
import cdn.preload.PreloadConfig
import cdn.preload.PreloadManager
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.file.FileManager
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import com.velbeno.gifshow.log.utils.ExceptionHandler
import com.velbeno.gifshow.widget.cdn.DesignCDNDataTrack
import json.GsonProvider
import executor.BackgroundExecutor
import preload.urls.PreloadUrls
import iconpreload.PreloadZipMap

object DesignCdnPreloadTask : DependencyTask() {

    override fun l() {
        PreloadManager.init(
            App.requireInstance().application!!,
            FileManager.getInstance().getDirInRoot("design/preload").absolutePath,
            true,
            CdnPreloadCallback()
        )
    }

    override fun dependencies(): List<DependencyTask> {
        return ArrayList<DependencyTask>().apply {
            add(LiveInitTask)
            add(ShowInitTask.INSTANCE)
            add(LogInitTask2.INSTANCE)
            add(GuardedInitTask.INSTANCE)
            add(AppMonitorTask.INSTANCE)
        }
    }

    override fun c(): List<BarrierTask> {
        return ArrayList<BarrierTask>().apply {
            add(FirstBarrierTask)
        }
    }

    class CdnPreloadCallback : PreloadCallback {
        override fun isPreloadEnabled(): Boolean {
            return false
        }

        /**
         * Builds fresh maps on every call under the same two keys, so each type gets both a string
         * resource and a map of entries. For example, icon pairs ksm_cdn_icons_load_config with
         * the map from PreloadZipMap, and motion pairs its resource with the map from PreloadUrls.
         */
        override fun getConfigs(): Array<PreloadConfig> {
            val typeMapping = HashMap<String, Int>().apply {
                put("icon", com.kuaishou.merchantshop.R.string.ksm_cdn_icons_load_config)
                put("motion", com.kuaishou.merchantshop.R.string.ksm_motion_cdn_load_config)
            }

            val preloadZipMap: MutableMap<String, Map<String, String>> = HashMap<String, Map<String, String>>()
            preloadZipMap["icon"] = PreloadZipMap.getPreloadZipMap()
            preloadZipMap["motion"] = PreloadUrls.getPreloadUrls()
            return arrayOf(
                PreloadConfig(
                    "ksm",
                    typeMapping,
                    preloadZipMap
                )
            )
        }

        override fun post(runnable: Runnable) {
            BackgroundExecutor.execute(runnable)
        }

        /**
         * Prepends a fixed CDN base, so a url of icons/a.zip comes back as that base followed by
         * /icons/a.zip.
         */
        override fun mapUrl(url: String): String {
            return "https://cdn.example/$url"
        }

        override fun handleException(e: Exception) {
            ExceptionHandler.handleCaughtException(e)
        }

        /**
         * The track is serialised with the shared Gson instance and stored under TAG_NAME. The
         * non-null cast throws if service 502346458 is missing or is not a NetworkBridge.
         */
        override fun reportTrack(track: DesignCDNDataTrack) {
            (ServiceRegistry.getService(502346458) as NetworkBridge)
                .setTag(TAG_NAME, GsonProvider.gson.toJson(track))
        }

        companion object {
            private const val TAG_NAME = "KS_PRE_LOAD_RESOURCES"
        }
    }
}
