/*
 * Learns crop sizes for a page's preload images from sizes reported at runtime and keeps them per
 * page in shared preferences. setPageImages records which images a page preloads. reportCropSize
 * queues a ReportTask on a background executor. The task fetches the page's rule map through
 * getPageRules, which loads saved JSON on first use, then updates or creates the CropRule named by
 * each matching image's rule. saveConfig writes the whole map back after any change, and reports
 * for pages without images change nothing.
 */
package app.dranebex

import android.content.SharedPreferences
import androidx.annotation.RestrictTo
import app.util5.MapUtils
import com.google.gson.reflect.TypeToken
import com.kuaishou.evroza.imagepreloader.config.CropSize
import com.kuaishou.evroza.imagepreloader.processor.model.PreloadImage
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.Log
import com.velbeno.utility.TextUtils
import globalconfig.GlobalConfig2
import executor.BackgroundExecutor
import jsonutils.JsonUtils
import gsonhelper.GsonHelper
import monitor.ExceptionLogger
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object PreloadImageManager {
    /**
     * Name of the preferences file; inside it, each page's rule map is stored under the page name
     * as its key.
     */
    private val prefKey = "pgy-image-preload-key"
    private val executor: ExecutorService = BackgroundExecutor.newExecutor("CropSizeConfigManager")
    /**
     * In-memory cache from page name to rule name to CropRule, filled lazily from preferences and
     * shared with the background task.
     */
    private val configs = ConcurrentHashMap<String, MutableMap<String, CropRule>>()
    /**
     * Preload image list for each page, read by ReportTask to find the rule names that a reported
     * crop applies to.
     */
    private val imagesByPage = ConcurrentHashMap<String, List<PreloadImage>>()

    // Matches a reported crop size against the page's preload images and stores the resulting rules.
    class ReportTask(private val pageName: String, private val configJson: String?) : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, ReportTask::class.java, "1")) {
                return
            }
            try {
                var pageConfig = getPageRules(pageName)
                if (pageConfig == null) {
                    return
                }
                // Without a registered image list for the page, the report is dropped and the
                // rules are left untouched.
                var images = imagesByPage[pageName]
                val crop = GsonHelper.fromJson(configJson, ImageCropInfo::class.java)
                if (crop != null && images != null && !images!!.isEmpty()) {
                    for (image in images!!) {
                        // Only reports with a positive width or height can create or update a
                        // rule, and their float sizes are truncated to whole pixels.
                        if (TextUtils.h(image.url, crop!!.getUrl()) && crop!!.hasPositiveSize) {
                            var changed = false
                            // An existing rule decides for itself whether it changed, while a new
                            // rule always counts as a change, so the first report for a rule is
                            // saved at once.
                            if (pageConfig.containsKey(image.rule)) {
                                changed = pageConfig[image.rule]?.updateSize(crop!!.getWidth().toInt(), crop!!.getHeight().toInt()) ?: false
                            } else {
                                pageConfig[image.rule] = CropRule(image.rule, CropSize(crop!!.getWidth().toInt(), crop!!.getHeight().toInt()))
                                changed = true
                            }
                            Log.b("PGYPreloadImageManager", "match url " + image.url + " " + pageConfig.get(image.rule)?.cropSize?.height + " " + pageConfig.get(image.rule)?.cropSize?.width)
                            if (changed) {
                                saveConfig(pageName)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure is logged and ends the task without rethrowing on the executor
                // thread.
                ExceptionLogger.criticalWithData("PGYPreloadImageManager reportCropSize error", MapUtils.toMap(arrayOf<String>(), arrayOf<String>()), "zhangsan")
            }
        }
    }

    @Synchronized()
    fun getPageRules(pageName: String): MutableMap<String, CropRule>? {
        val result = PatchProxy.applyOneRefs(pageName, this, PreloadImageManager::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as MutableMap<String, CropRule>?
        }
        // Checks the cache first, then preferences, then falls back to a new empty map. That map
        // is cached so later calls and saves share the same instance, and apart from a patched
        // result the return is never null.
        var config = configs[pageName]
        if (config == null) {
            loadConfig(pageName)
            config = configs[pageName]
        }
        if (config == null) {
            config = LinkedHashMap()
            configs[pageName] = config
        }
        return config
    }

    @Synchronized
    private fun loadConfig(pageName: String) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, PreloadImageManager::class.java, "3")) {
            return
        }
        val prefs: SharedPreferences? = prefs
        val json = prefs?.getString(pageName, null)
        if (json != null) {
            // A null result leaves the cache empty for this page, so getPageRules starts a fresh
            // map.
            val loadedMap: MutableMap<String, CropRule>? = JsonUtils.fromJson(json, RuleMapType().type)
            if (loadedMap != null) {
                configs[pageName] = loadedMap
            }
        }
    }

    private val prefs: SharedPreferences?
        private get() {
            val result = PatchProxy.apply(null, this, PreloadImageManager::class.java, "5")
            if (result !== PatchProxyResult::class.java) {
                return result as SharedPreferences?
            }
            return GlobalConfig2.getSharedPreferences(GlobalConfig2.appContext, prefKey, 0)
        }

    @Synchronized
    fun reportCropSize(pageName: String?, configJson: String?) {
        if (PatchProxy.applyVoidTwoRefs(pageName, configJson, this, PreloadImageManager::class.java, "6")) {
            return
        }
        if (pageName == null) {
            return
        }
        // Only queues the work, so the caller never waits for parsing, matching or the preference
        // write.
        executor.execute(ReportTask(pageName, configJson))
    }

    @Synchronized
    private fun saveConfig(pageName: String?) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, PreloadImageManager::class.java, "4")) {
            return
        }
        if (pageName == null) {
            return
        }
        val pageConfig = configs[pageName]
        if (pageConfig != null) {
            try {
                // commit writes synchronously on the calling thread, which here is the background
                // task.
                prefs?.edit()?.putString(pageName, GsonHelper.toJson(pageConfig))?.commit()
                Log.b("PGYPreloadImageManager", "save config for " + pageName)
            } catch (e: Exception) {
                ExceptionLogger.criticalWithData("PGYPreloadImageManager saveConfig error", MapUtils.toMap(arrayOf<String>(), arrayOf<String>()), "zhangsan")
            }
        }
    }

    @Synchronized
    fun setPageImages(pageName: String, images: List<PreloadImage>?) {
        if (PatchProxy.applyVoidTwoRefs(pageName, images, this, PreloadImageManager::class.java, "1")) {
            return
        }
        // ConcurrentHashMap does not accept null values.
        if (images == null) {
            imagesByPage.remove(pageName)
        } else {
            imagesByPage[pageName] = images
        }
    }

    /**
     * Captures the generic Map<String, CropRule> type so the JSON is parsed into CropRule values
     * rather than untyped maps.
     */
    private class RuleMapType : TypeToken<Map<String, CropRule>>()
}
