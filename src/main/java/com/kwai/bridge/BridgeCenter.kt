/*
 * Routes bridge calls to registered handlers using a module store, a registry of single bridges
 * and a finder that looks up a handler by namespace and method. Handlers come in through
 * registerBridge, registerBridgeModule and registerBridgePackage. Calls come in through callBridge
 * or callBridgeWithJson and reach invokeBridge. invokeBridge runs lazy init and lazy registration,
 * checks permission along the context's parent chain, finds the bridge, picks an invoker and hands
 * it the call with a possibly wrapped callback. Init and registration each run under their own
 * lock and are each attempted once, guarded by volatile flags, and the short-named functions at
 * the end forward to the full ones.
 */
package com.kwai.bridge

import app.bridge4.BridgeCallback
import app.bridge4.BridgeModule
import api.BridgePackage
import app.bridge4.ModuleRegistration
import app.bridge4.ResultCallback
import app.bridge5.BridgeCallbackWrapper
import bridge.config.BridgeCallOptions
import bridge.config.BridgeConfig
import context.BridgeCall
import context.BridgeContext
import bridge.dispatch.BridgeExceptionHandler
import bridge.dispatch.DefaultBridgeInvoker
import bridge.dispatch.MainThreadBridgeInvoker
import app.bridge.error.BridgeErrorDispatcher
import finder.BridgeFinder
import logging.BridgeLogger
import org.json.JSONObject
import app.bridge.PermissionCheckResult
import registry.BridgeRegistry
import tracking.BridgeTracker

/**
 * Bridge Center
 */
object BridgeCenter {

    private const val TAG = "BridgeCenter"

    // modules 和 包 的数据
    private val moduleManager = BridgeModuleManager()

    // 注册的bridge数据中心
    private val bridgeRegistry: BridgeRegistry = BridgeRegistry()

    // 查找bridge
    private val bridgeFinder: BridgeFinder = BridgeFinder(bridgeRegistry, moduleManager)

    // config
    var config: BridgeConfig? = null
        /**
         * Set only by init; several paths below read it with !!, so it must be non-null before any
         * registration, call or duplicate check.
         */
        private set

    // default permission checker
    private val defaultPermissionChecker = DefaultBridgeInvoker()

    // main thread permission checker
    private val allowAllPermissionChecker = MainThreadBridgeInvoker()

    // 延迟是否已经初始化
    @Volatile
    private var initialized = false

    // 只允许 initLock 里面运行
    @Volatile
    private var initRunning = false

    // 延迟初始化是否已执行过
    @Volatile
    private var delayInitFailed = false

    // 延迟是否注册完成
    @Volatile
    private var registered = false

    /**
     * Built by reflection from DefaultLazyInitConfig on the first runInit or runRegister; it
     * supplies both runnables and the optional listener.
     */
    private var lazyInitConfig: LazyInitConfig? = null

    /**
     * Held by ensureInit around runInit, which also waits on it.
     */
    private val initLock = Object()
    /**
     * Held around the register runnable so concurrent first calls run it at most once.
     */
    private val registerLock = Object()

    /**
     * 初始化config
     * @param config BridgeConfig
     */
    @JvmStatic
    fun init(config: BridgeConfig) {
        // Setting initialized here means ensureInit returns true at once and the lazy init
        // runnable is never run.
        BridgeCenter.config = config
        initialized = true
    }

    /**
     * Lazy ensure initialization
     */
    @JvmStatic
    internal fun ensureInit(): Boolean {
        if (initialized) {
            return true
        }

        // Once a lazy attempt has left initialized false, later calls return false here without
        // retrying.
        if (delayInitFailed) {
            BridgeLogger.logger.info(
                TAG, "ensureInit: with delayInit failed", null
            )
            return false
        }

        // runInit calls initLock.wait, which needs this monitor to be held.
        synchronized(
            initLock
        ) {
            return runInit()
        }
    }

    @JvmStatic
    internal fun registerIfNeeded() {
        // Unlocked fast path; runRegister checks the flag again under registerLock.
        if (registered) {
            return
        }
        runRegister()
    }

    /**
     * 获取已经注册的bridgeModule
     * @param moduleCls BridgeModule
     * @return T extends BridgeModule
     */
    @JvmStatic
    fun <T : BridgeModule> getBridgeModule(moduleCls: Class<T>): T? {
        // Looks up by exact class, so a module registered under a supertype is not found; null if
        // nothing matches or the stored module is not a T.
        return moduleManager.getModule(moduleCls)
    }

    @JvmStatic
    fun <T> callBridge(
        bridgeContext: BridgeContext?,
        nameSpace: String,
        methodName: String,
        params: String,
        callback: ResultCallback<T>?
    ) {
        invokeBridge(
            bridgeContext, nameSpace, methodName, params, callback, null
        )
    }

    /**
     * JSON Bridge call
     * @param content String
     * @param callback ResultCallback<T>?
     */
    @JvmStatic
    fun <T> callBridgeWithJson(
        bridgeContext: BridgeContext?,
        content: String,
        callback: ResultCallback<T>?
    ) {
        // Throws JSONException for text that is not a JSON object. Missing keys become empty
        // strings through optString, and a params value that is an object, such as {"a":1}, is
        // passed on as its JSON text.
        val messageInfo = JSONObject(content)
        val nameSpace = messageInfo.optString("nameSpace")
        val methodName = messageInfo.optString("methodName")
        val params = messageInfo.optString("params")
        callBridge(
            bridgeContext, nameSpace, methodName, params, callback
        )
    }

    /**
     * register a bridge
     * @param nameSpace String
     * @param methodName String
     * @param bridge BridgeCallback<T>
     */
    @JvmStatic
    fun registerBridge(
        nameSpace: String,
        methodName: String,
        bridge: BridgeCallback<*>
    ) {
        // The result is ignored, so the bridge is added even when lazy init did not complete.
        ensureInit()
        bridgeRegistry.addBridge(
            nameSpace, methodName, bridge
        )
    }

    /**
     * 注册BridgeModule
     * @param moduleCls Class<T>
     * @param bridgeModule T extends BridgeModule
     */
    @JvmStatic
    fun <T : BridgeModule> registerBridgeModule(
        moduleCls: Class<T>,
        bridgeModule: T
    ) {
        ensureInit()
        val spec = ModuleRegistration(
            moduleCls, bridgeModule
        )
        // The module store always records the module, so getBridgeModule sees it at once; the
        // finder is told right away only when lazy registration is off.
        moduleManager.register(spec)
        if (!config!!.isLazyRegister) {
            bridgeFinder.register(spec)
        }
    }

    @JvmStatic
    fun registerBridgePackage(
        bridgePackage: BridgePackage
    ) {
        // Modules are registered before single entries; a null list is skipped.
        bridgePackage.modules?.forEach {
            // The cast only satisfies the generic bound of registerBridgeModule.
            @Suppress("UNCHECKED_CAST")
            registerBridgeModule(
                it.type as Class<BridgeModule>, it.bridgeModule
            )
        }

        bridgePackage.entries?.forEach {
            registerBridge(
                it.nameSpace, it.methodName, it.bridge
            )
        }
    }

    /**
     * Checks run in order and the first match wins: the per-call allowAll option, a MethodBridge
     * that skips permission, then the configured whitelist. Anything else gets the default
     * invoker.
     */
    internal fun selectPermissionChecker(
        nameSpace: String,
        methodName: String,
        callback: BridgeCallback<*>,
        options: BridgeCallOptions?
    ): BridgeExceptionHandler {
        // 需要跳过权限检查
        if (options != null && options.allowAll) {
            return allowAllPermissionChecker
        }

        if (callback is MethodBridge && callback.isSkipPermission()) {
            return allowAllPermissionChecker
        }

        // The whitelist checker is optional; a null checker or a false answer falls through to the
        // default.
        if (config!!.forceMainThreadWhiteListChecker?.isBridgeAllowed(
                nameSpace, methodName
            ) == true
        ) {
            return allowAllPermissionChecker
        }

        return defaultPermissionChecker
    }

    private fun <T> wrapCallback(
        bridgeCall: BridgeCall,
        callback: ResultCallback<T>?
    ): ResultCallback<T>? {
        // 那么有 BridgeListener，那么构建一个监控ResultCallback
        if (callback != null && config?.callbackListener != null) {
            // Wraps only when there is both a callback and a configured listener; otherwise the
            // callback, possibly null, is returned as is.
            return BridgeCallbackWrapper(
                bridgeCall, callback
            )
        }
        return callback
    }

    @JvmStatic
    internal fun <T> invokeBridge(
        context: BridgeContext?,
        nameSpace: String,
        methodName: String,
        params: String,
        callback: ResultCallback<T>?,
        options: BridgeCallOptions?
    ) {
        // Init and registration come first because config and the finder's data are read below.
        ensureInit()
        registerIfNeeded()
        val bridgeCall = BridgeCall(
            context, config!!.globalContext, nameSpace, methodName, params, options
        )

        // 开始调用
        BridgeTracker.start(bridgeCall)

        // 权限检查
        val checkResult = checkPermission(
            bridgeCall, nameSpace, methodName
        )
        // A denial reaches the callback with the resolver's own code and message, defaulting to
        // "No Permission". Unlike the not-found case, it is not passed to BridgeErrorDispatcher.
        if (!checkResult.isAllowed) {
            val exception = IllegalStateException("not_permission $nameSpace.$methodName()")
            bridgeCall.setError(exception)
            BridgeTracker.finish(bridgeCall)
            callback?.onError(
                checkResult.code, checkResult.message ?: "No Permission", null
            )
            return
        }

        // 寻找方法
        @Suppress("UNCHECKED_CAST")
        val bridge = bridgeFinder.find(bridgeCall, nameSpace, methodName) as? BridgeCallback<T>
        // Null also covers a found object that is not a BridgeCallback. Either way the caller gets
        // code 200 and the error is reported.
        if (bridge == null) {
            // 如果未找到，则回调 not_find 异常
            val exception = IllegalStateException("not_find $nameSpace.$methodName()")
            bridgeCall.setError(exception)
            BridgeTracker.finish(bridgeCall)
            callback?.onError(
                200, "bridge not found", null
            )

            // 上报异常
            BridgeErrorDispatcher.handleError(bridgeCall, 200, exception)
            return
        }

        // The invoker is chosen only after the bridge is found, since the MethodBridge check needs
        // the handler itself.
        val permissionChecker = selectPermissionChecker(
            nameSpace, methodName, bridge, options
        )
        permissionChecker.invokeBridge(
            bridgeCall, bridge, params, wrapCallback(
                bridgeCall, callback
            )
        )
        // Tracking ends once the invoker's invokeBridge returns.
        BridgeTracker.finish(bridgeCall)
    }

    /**
     * Namespace, method and params are empty because findAll needs only the context from the call.
     */
    fun getAllBridges(context: BridgeContext?): MutableMap<String, MutableList<String>> {
        ensureInit()
        registerIfNeeded()
        val bridgeCall = BridgeCall(
            context, config!!.globalContext, "", "", ""
        )
        return bridgeFinder.findAll(bridgeCall)
    }

    /**
     * Walks from the call's context up through parent and returns the first denial. For example,
     * if a page's resolver allows but its parent's resolver denies, the parent's result is
     * returned. A context without a resolver counts as allowed, and a null context allows
     * everything.
     */
    private fun checkPermission(
        bridgeCall: BridgeCall,
        ns: String,
        bridge: String
    ): PermissionCheckResult {
        // 沿 context 的 parent 链逐级检查，遇到不允许的结果即返回
        val firstParent = bridgeCall.context
        var parent = firstParent
        while (parent != null) {
            val result =
                parent.resolver?.resolve(parent, ns, bridge) ?: PermissionCheckResult(true)
            if (!result.isAllowed) {
                return result
            }
            parent = parent.parent
        }
        return PermissionCheckResult(true)
    }

    /**
     * Start Init
     * @return Boolean
     */
    private fun runInit(): Boolean {
        BridgeLogger.logger.info(
            TAG, "runInitRunnable", null
        )
        // Created here and in runRegister because either may run first.
        if (lazyInitConfig == null) {
            lazyInitConfig = DefaultLazyInitConfig::class.java.newInstance() as LazyInitConfig
        }

        try {
            // Checked again under the lock, since another thread may have finished init while this
            // one waited to enter.
            if (initialized) {
                return true
            }
            // Waits at most one second for an init in progress, then reports whatever state it
            // finds.
            if (initRunning) {
                initLock.wait(1000L)
                return initialized
            }

            initRunning = true
            lazyInitConfig!!.mInitListener?.onInitStart()
            // initialized becomes true only if the runnable returns without throwing.
            lazyInitConfig!!.mRunnable.run()
            initialized = true
            lazyInitConfig!!.mInitListener?.onInitFinish(true)
        } catch (e: Throwable) {
            // The failure goes to the listener and is swallowed, and the method then returns
            // false.
            lazyInitConfig?.mInitListener?.onInitFinish(false, e)
        } finally {
            initRunning = false
            // Set after every attempt, so ensureInit never runs the init runnable a second time.
            delayInitFailed = true
        }
        return initialized
    }

    private fun runRegister() {
        BridgeLogger.logger.info(
            TAG, "runRegisterRunnable", null
        )
        // 已在不同线程同步注册完成
        if (registered) {
            BridgeLogger.logger.info(
                TAG, "runRegisterRunnable has finished", null
            )
            return
        }

        synchronized(
            registerLock
        ) {
            try {
                BridgeLogger.logger.info(
                    TAG, "runRegisterRunnable in sync", null
                )

                if (lazyInitConfig == null) {
                    lazyInitConfig = DefaultLazyInitConfig::class.java.newInstance() as LazyInitConfig
                }

                // Checked again inside the lock so a thread that waited on registerLock does not
                // rerun the register runnable.
                if (!registered) {
                    lazyInitConfig!!.mInitListener?.onRegisterStart()
                    lazyInitConfig!!.mRegisterRunnable.run()
                    lazyInitConfig!!.mInitListener?.onRegisterFinish(true, null)
                } else {
                    BridgeLogger.logger.info(
                        TAG, "runRegisterRunnableSync has finished", null
                    )
                }
            } catch (e: Throwable) {
                // A register failure is reported only to the listener.
                lazyInitConfig!!.mInitListener?.onRegisterFinish(false, e)
            } finally {
                // Set even after a failure, so registration is attempted only once.
                registered = true
            }
        }
    }

    /**
     * The pre-init sub-thread flag is carried here but not read anywhere in BridgeCenter.
     */
    open class LazyInitConfig(
        val mRunnable: Runnable,
        val mRegisterRunnable: Runnable,
        val mInitListener: InitListener? = null,

        // 是否在子线程中初始化
        val mPreInitInSubThread: Boolean = true
    )

    /**
     * Fired around the init and register runnables; the finish methods get false and the throwable
     * when a runnable throws.
     */
    interface InitListener {
        fun onInitStart()
        fun onInitFinish(success: Boolean, throwable: Throwable? = null)
        fun onRegisterStart()
        fun onRegisterFinish(success: Boolean, throwable: Throwable?)
    }

    // Short names that the callers use for the functions above.
    @JvmStatic
    fun <T : BridgeModule> d(moduleCls: Class<T>): T? = getBridgeModule(moduleCls)

    /**
     * These short names forward their arguments unchanged to the full functions.
     */
    @JvmStatic
    fun <T : BridgeModule> n(moduleCls: Class<T>, bridgeModule: T) = registerBridgeModule(moduleCls, bridgeModule)

    @JvmStatic
    fun o(bridgePackage: BridgePackage) = registerBridgePackage(bridgePackage)

    /** Registers a registry's modules; its method specs only describe those modules' methods. */
    @JvmStatic
    fun o(registry: app.bridge4.BridgeRegistry) = registerBridgePackage(BridgePackage(registry.getModules(), null))

    /** Calls [methodName] of the bridge [nameSpace] with [params]; the answer goes to [callback]. */
    @JvmStatic
    fun <T> invoke(
        bridgeContext: BridgeContext?,
        nameSpace: String,
        methodName: String,
        params: String,
        callback: ResultCallback<T>?
    ) = callBridge(bridgeContext, nameSpace, methodName, params, callback)

    /**
     * Same as callBridgeWithJson, including its exception on malformed JSON.
     */
    @JvmStatic
    fun <T> l(bridgeContext: BridgeContext?, content: String, callback: ResultCallback<T>?) =
        callBridgeWithJson(bridgeContext, content, callback)

    /** The center itself, under its compiled short name (callers write BridgeCenter.o.f()). */
    @JvmField
    val o: BridgeCenter = this

    /** The registered bridges, method names by namespace; [bridgeContext] is the asking page. */
    fun g(bridgeContext: Any?): Map<String, List<String>> = getAllBridges(bridgeContext as? BridgeContext)

    /** The config given to [init], or null before. */
    fun f(): BridgeConfig? = config
}
