/*
 * Compiles bundles into DalreVanRenderer instances off the main thread and caches them per page,
 * keyed by page id and then by bundle id. A call to asyncCompile does one of three things: it
 * answers from that cache, it joins a compile already running for the same page and bundle, or it
 * posts a CompileTask to the main-thread handler. The handler passes the heavy work to a worker
 * executor, and the result is stored back on the main thread. preloadBundles feeds asyncCompile
 * from a list of bundle URIs, and releasePage destroys a page's cached renderers. LoadBundleTask
 * and EngineWarmupTask use the same executor to preload a bundle draft and to warm up the engine.
 */
package turbo.compile

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import zalnedex.Zalnedex
import app.bundle.BundleCache
import app.bundle.BundleLoader
import app.bundle.CollageDraft
import com.kuaishou.render.engine.tn.TNSwitchInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sdk.switchconfig.SwitchConfig
import app.config2.SwitchConfigManagerImpl
import executor.BackgroundExecutor
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import json.JsonUtils
import app.bowl.log.SuperBowlLog
import preload.PreloadSwitch
import reflect.TypeReference
import app.render.BackgroundChecker
import app.runtime.BundleScope
import app.turbo.DalreVanRenderer
import json.GsonHelper

object CompileManager {
    /**
     * Message "what" codes for mainHandler; each one selects a branch in handleMessage.
     */
    private const val MSG_COMPILE = 1001
    private const val MSG_LOAD_BUNDLE = 1002
    private const val MSG_FLUSH_LOADS = 1003

    /**
     * Named worker pool created with a size argument of 2; the work of every task kind below runs
     * here.
     */
    private val compileExecutor: Executor = BackgroundExecutor.newFixedThreadPool("DalreVan-Compile", 2)
    /**
     * Maps pageId to a map of bundleId to compiled renderer. A page entry must exist when a
     * compile finishes, or its renderer is destroyed instead of kept.
     */
    private val compiledPages: HashMap<String, HashMap<String, DalreVanRenderer>> = HashMap()
    /**
     * Load tasks queued by MSG_LOAD_BUNDLE; they are started in FIFO order, and only when
     * MSG_FLUSH_LOADS arrives.
     */
    private val pendingLoadTasks = LinkedList<LoadBundleTask>()
    /**
     * In-flight compiles keyed by pageId + bundleId, e.g. page "home" and bundle "cart" give
     * "homecart". It is a ConcurrentHashMap because on failure entries are removed from worker
     * threads.
     */
    private val runningCompileTasks = ConcurrentHashMap<String, CompileTask>()

    // Tasks are dispatched on the main thread; the work itself runs on compileExecutor.
    private val mainHandler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // If PatchProxy yields anything other than the PatchProxyResult class object, that
            // value is returned and the normal body is skipped; the same guard opens each method
            // below.
            val result = PatchProxy.applyOneRefs(msg, this, this::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as Boolean
            }
            when (msg.what) {
                MSG_COMPILE -> {
                    val compileTask = msg.obj as CompileTask
                    // Registers the task under its key again (asyncCompile has already done so)
                    // before compile() moves the work onto the executor.
                    runningCompileTasks[compileTask.pageId + compileTask.bundleId] = compileTask
                    compileTask.compile()
                }
                MSG_LOAD_BUNDLE -> pendingLoadTasks.offer(msg.obj as LoadBundleTask)
                MSG_FLUSH_LOADS -> {
                    val iterator: MutableIterator<LoadBundleTask> = pendingLoadTasks.iterator()
                    while (true) {
                        val it = iterator
                        if (!it.hasNext()) {
                            break
                        }
                        iterator.next().load()
                        iterator.remove()
                    }
                }
            }
            // Returning false lets the Handler go on to its own handleMessage as well.
            return false
        }
    })

    /**
     * Runs a throwaway renderer for the given bundle through load, prepare and an empty setData on
     * the executor, then destroys it; errors are only logged.
     */
    private class EngineWarmupTask(val bundleId: String, val version: Int) {
        fun warmUp() {
            if (PatchProxy.applyVoid(null, this, EngineWarmupTask::class.java, "1")) {
                return
            }
            compileExecutor.execute(object : Runnable {
                override fun run() {
                    if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                        return
                    }
                    try {
                        SuperBowlLog.debug("tn log 引擎预热开始")
                        // Uses the application context because no caller Context reaches this
                        // task.
                        val dalreVanRenderer = DalreVanRenderer(Zalnedex.sApplication, BundleScope(BundleLoader(bundleId, version), null), "data.json", "runDalreVan")
                        try {
                            dalreVanRenderer.loadFunction()
                            dalreVanRenderer.prepareFunction()
                            dalreVanRenderer.setData(emptyList())
                        } finally {
                            dalreVanRenderer.destroy()
                        }
                        // Clears GsonHelper's cache once the throwaway renderer is destroyed; this
                        // is skipped if any step above throws.
                        GsonHelper.clearCache()
                        SuperBowlLog.debug("tn log 引擎预热结束")
                    } catch (e: Throwable) {
                        SuperBowlLog.debug("tn log 引擎预热异常 " + e)
                    }
                }
            })
        }
    }

    /**
     * Fetches a bundle's CollageDraft from BundleCache on the executor and reports it to callback
     * on the main thread. bundleId must be assigned before load() runs, or the lateinit read
     * throws.
     */
    private class LoadBundleTask {
        lateinit var bundleId: String
        var callback: PreloadCallback? = null
        var version: Int = 0

        fun load() {
            if (PatchProxy.applyVoid(null, this, LoadBundleTask::class.java, "1")) {
                return
            }
            compileExecutor.execute(object : Runnable {
                override fun run() {
                    if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                        return
                    }
                    try {
                        SuperBowlLog.debug("tn log bundle " + bundleId + " 预加载 开始")
                        // draft may be null and is still passed to onPreloaded, so receivers must
                        // handle a missing bundle.
                        val draft: CollageDraft? = BundleCache.getBundle(bundleId, version)
                        BackgroundChecker.runOnMain(object : Runnable {
                            override fun run() {
                                if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                    return
                                }
                                callback?.onPreloaded(bundleId, draft)
                                SuperBowlLog.debug("tn log bundle " + bundleId + " 预加载 成功")
                            }
                        })
                        // The first load that finds a draft while preloading is false starts the
                        // warm-up; this is the only place preloading is assigned.
                        if (!preloading && draft != null) {
                            preloading = true
                            EngineWarmupTask(bundleId, version).warmUp()
                        }
                    } catch (e: Throwable) {
                        BackgroundChecker.runOnMain(object : Runnable {
                            override fun run() {
                                if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                    return
                                }
                                callback?.onError(bundleId, e)
                            }
                        })
                        SuperBowlLog.debug("tn log bundle " + bundleId + " 预加载 失败：" + e)
                    }
                }
            })
        }
    }

    /**
     * callback is a var so that asyncCompile can swap in a newer caller for a compile already in
     * progress; only the last one assigned hears the result.
     */
    private class CompileTask(
        val pageId: String,
        val bundleId: String,
        val version: Int,
        val context: Context,
        var callback: CompileCallback?
    ) {
        fun compile() {
            if (PatchProxy.applyVoid(null, this, CompileTask::class.java, "1")) {
                return
            }
            compileExecutor.execute(object : Runnable {
                override fun run() {
                    if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                        return
                    }
                    try {
                        SuperBowlLog.debug("tn log bundle " + bundleId + " 预编译 开始")
                        val dalreVanRenderer = DalreVanRenderer(context, BundleScope(
                            BundleLoader(
                                bundleId,
                                version
                            ), null), "data.json", "runDalreVan")
                        dalreVanRenderer.loadFunction()
                        dalreVanRenderer.viewRegistry.clearCache()
                        dalreVanRenderer.prepareFunction()
                        // If releasePage removed the page meanwhile, the renderer is destroyed
                        // instead of stored and onCompiled never fires.
                        BackgroundChecker.runOnMain(object : Runnable {
                            override fun run() {
                                if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                    return
                                }
                                // Clears the in-flight entry on the main thread before the result
                                // is filed, so a later asyncCompile finds the cached renderer
                                // instead of this task.
                                runningCompileTasks.remove(pageId + bundleId)
                                val compilePage = compiledPages[pageId]
                                if (compilePage != null) {
                                    compilePage[bundleId] = dalreVanRenderer
                                    callback?.onCompiled(bundleId, dalreVanRenderer, false)
                                } else {
                                    dalreVanRenderer.destroy()
                                }
                            }
                        })
                        // Logged as soon as the main-thread hand-off is posted, before the
                        // renderer is actually stored.
                        SuperBowlLog.debug("tn log bundle " + bundleId + " 预编译 成功")
                    } catch (e: Throwable) {
                        // Removed directly from the worker thread, so a retry through asyncCompile
                        // starts a fresh task even before onError is delivered.
                        runningCompileTasks.remove(pageId + bundleId)
                        BackgroundChecker.runOnMain(object : Runnable {
                            override fun run() {
                                if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                                    return
                                }
                                callback?.onError(bundleId, e)
                            }
                        })
                        SuperBowlLog.debug("tn log bundle " + bundleId + " 预编译 失败:" + e)
                    }
                }
            })
        }
    }

    /**
     * Set by the first bundle load that finds a draft, to gate EngineWarmupTask.
     */
    private var preloading: Boolean = false

    /**
     * Reads the "merchantTNSwitch" config as JSON that maps app ids to TNSwitchInfo, and returns
     * that app's preloadList. Any missing piece gives null, e.g. a config without the key appId. A
     * parse failure is logged and also gives null.
     */
    private fun getPreloadBundleList(appId: String?): List<String>? {
        val result = PatchProxy.applyOneRefs(appId, this, CompileManager::class.java, "10")
        if (result !== PatchProxyResult::class.java) {
            return result as List<String>?
        }
        val switchConfig: SwitchConfig? = SwitchConfigManagerImpl.getInstance().getSwitchConfig("merchantTNSwitch")
        if (switchConfig == null || switchConfig.getValue() == null) {
            return null
        }
        try {
            val switchInfoMap: Map<String, TNSwitchInfo>? = JsonUtils.fromJson(switchConfig.getValue().toString(), object : TypeReference<Map<String, TNSwitchInfo>>() {
            }.type)
            return if (switchInfoMap == null || !switchInfoMap.containsKey(appId)) {
                null
            } else {
                val switchInfo = switchInfoMap[appId]
                if (switchInfo != null) switchInfo.preloadList else null
            }
        } catch (e: Exception) {
            SuperBowlLog.errorWithThrowable("getPreloadBundleList error", e)
            return null
        }
    }

    /**
     * Delivers a renderer for bundleId on pageId through callback, either from the cache with
     * preCompiled true, or by joining or starting a compile that later reports preCompiled false.
     */
    fun asyncCompile(pageId: String, context: Context, bundleId: String, callback: CompileCallback?) {
        if (PatchProxy.applyVoidFourRefs(
                pageId,
                context,
                bundleId,
                callback,
                this,
                CompileManager::class.java,
                "8"
            )) {
            return
        }
        // An empty bundleId is rejected with onError posted through runOnBackground, unlike the
        // main-thread callbacks elsewhere.
        if (TextUtils.isEmpty(bundleId)) {
            val error = Throwable("CompileManager asyncCompile parameters is invalid")
            BackgroundChecker.runOnBackground(object : Runnable {
                override fun run() {
                    if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                        return
                    }
                    callback?.onError(bundleId, error)
                }
            })
            return
        }
        // The page map is created first so that the compile's completion finds it and keeps the
        // renderer; releasePage removes it again.
        if (compiledPages[pageId] == null) {
            compiledPages[pageId] = HashMap()
        }
        val compilePage = compiledPages[pageId]
        val dalreVanRenderer = compilePage?.get(bundleId)
        if (dalreVanRenderer != null) {
            // Called synchronously on the caller's thread, before asyncCompile returns.
            callback?.onCompiled(bundleId, dalreVanRenderer, true)
            return
        }
        val compileTask = runningCompileTasks[pageId + bundleId]
        if (compileTask != null) {
            // Joining a running compile replaces its callback, so the earlier caller is not
            // notified.
            compileTask.callback = callback
        } else {
            // Compiles started here use version 0. The task is registered before the message is
            // posted, so a second call in between joins it.
            val newTask = CompileTask(pageId, bundleId, 0, context, callback)
            runningCompileTasks[pageId + bundleId] = newTask
            sendTaskMessage(newTask, MSG_COMPILE)
        }
    }

    /**
     * Plain cache lookup that never starts a compile. It returns null if the page was never used
     * or was released, or if the bundle has not finished compiling.
     */
    fun getCompiledBundle(pageId: String, bundleId: String): DalreVanRenderer? {
        val result = PatchProxy.applyTwoRefs(pageId, bundleId, this, CompileManager::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as DalreVanRenderer?
        }
        val compilePage = compiledPages[pageId]
        return compilePage?.get(bundleId)
    }

    fun preloadBundles(
        appId: String?,
        pageId: String,
        context: Context,
        callback: CompileCallback?
    ) {
        if (PatchProxy.applyVoidFourRefs(appId, pageId, context, callback, this, CompileManager::class.java, "6")) {
            return
        }
        // When PreloadSwitch is enabled its list is used; otherwise the list comes from the app's
        // switch config.
        val preloadList: List<String>? = if (PreloadSwitch.isEnabled()) PreloadSwitch.getPreloadList() else getPreloadBundleList(appId)
        if (preloadList != null) {
            for (str in preloadList) {
                if (!TextUtils.isEmpty(str)) {
                    val queryParameter = Uri.parse(str).getQueryParameter("bundleId")
                    if (queryParameter != null) {
                        asyncCompile(pageId, context, queryParameter, callback)
                    }
                }
            }
        }
    }

    /**
     * Destroys every cached renderer of the page and forgets the page; a null id does nothing.
     */
    fun releasePage(pageId: String?) {
        if (PatchProxy.applyVoidOneRefs(pageId, this, CompileManager::class.java, "2")) {
            return
        }
        if (pageId != null) {
            // Running compiles keep their runningCompileTasks entries. If asyncCompile recreates
            // this page's map before a running compile finishes, that compile's renderer is kept.
            val bundles = compiledPages.remove(pageId)
            if (bundles != null) {
                for (entry in bundles.entries) {
                    entry.value.destroy()
                }
            }
        }
    }

    /**
     * Wraps message as Message.obj with what set to i and queues it on the main looper, where
     * handleMessage picks it up.
     */
    private fun sendTaskMessage(message: Any, i: Int) {
        if (PatchProxy.isSupport(CompileManager::class.java) && PatchProxy.applyVoidTwoRefs(message, Integer.valueOf(i), this, CompileManager::class.java, "11")) {
            return
        }
        mainHandler.sendMessage(mainHandler.obtainMessage(i, message))
    }
}
