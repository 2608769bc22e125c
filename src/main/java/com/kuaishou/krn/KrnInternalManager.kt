package com.kuaishou.krn

import app.ixbetra.ConfigStore

/**
 * Process-wide holder of the KRN container's switch stores: the general config store, the switch
 * provider and the remote kill-switch config. Each is null until the host installs one, and
 * readers then fall back to their defaults.
 */
class KrnInternalManager private constructor() {

    /** General config store of the container. */
    @Volatile
    var configInstance: ConfigStore? = null

    @Volatile
    private var switchProvider: ConfigStore? = null

    @Volatile
    private var killSwitchConfig: ConfigStore? = null

    /** Store read by the typed switches; falls back to the general store. */
    fun getSwitchProvider(): ConfigStore? = switchProvider ?: configInstance

    fun setSwitchProvider(provider: ConfigStore?) {
        switchProvider = provider
    }

    /** Remote kill switches; falls back to the general store. */
    fun getKrnRemoteKillSwitchConfig(): ConfigStore? = killSwitchConfig ?: configInstance

    fun getConfigStore(): ConfigStore? = configInstance

    /** Strategy of the V8 executor with JIT. */
    var v8JitExecutorStrategy: app.krn.executor.JsExecutorStrategy =
        app.krn.executor.DefaultJsExecutorStrategy(com.kuaishou.krn.jsexecutor.JsExecutorType.V8_JIT)

    /** Strategy of the V8 lite executor (no JIT). */
    var v8LiteExecutorStrategy: app.krn.executor.JsExecutorStrategy =
        app.krn.executor.DefaultJsExecutorStrategy(com.kuaishou.krn.jsexecutor.JsExecutorType.V8_LITE)

    /** Loads the V8 library when no specific JS executor can be created. */
    val v8LibraryLoader: com.kuaishou.krn.library.V8LibraryLoader = com.kuaishou.krn.library.V8LibraryLoader()

    /** Hands out and keeps the React instances of the pages. */
    val engineManager: engine.EngineManager = engine.EngineManager()

    fun config(): ConfigStore? = configInstance

    companion object {
        private val sInstance = KrnInternalManager()

        @JvmField
        val INSTANCE: KrnInternalManager = sInstance

        /**
         * Whether the page loads its bundle from a debug server: the launch bundle carries a
         * "debugBundleUrl" (or "bundleUrl") for it. [bundleId] names the bundle in the log only.
         */
        @JvmStatic
        fun isDebugBundle(bundleId: String?, bundle: android.os.Bundle?): Boolean {
            if (bundle == null) return false
            return !bundle.getString("debugBundleUrl").isNullOrEmpty() || !bundle.getString("bundleUrl").isNullOrEmpty()
        }

        @JvmStatic
        fun get(): KrnInternalManager = sInstance

        @JvmStatic
        fun instance(): KrnInternalManager = sInstance

        @JvmStatic
        fun getInstance(): KrnInternalManager = sInstance
    }
}
