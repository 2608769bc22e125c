/*
 * Registry of page Preloaders, and the PreloadContext that preload code reads through. Loading the
 * object first creates both maps, then runs PreloadContextImpl.register(). That call must reach
 * setPreloadContext; otherwise init throws and the object cannot be used. After that, getPreloader
 * looks pages up by name, and each PreloadContext method forwards to the stored context.
 */
package merchant.preload

import android.app.Activity
import android.content.Context
import com.kuaishou.merchant.PreloadContextImpl
import com.kuaishou.merchant.preload.PreloadConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker
import preloader.Preloader
import kotlin.jvm.JvmStatic

object PreloadManager : PreloadContext {
    /**
     * Set only through setPreloadContext. Reading it before then throws, and the init check guards
     * against that.
     */
    private lateinit var preloadContext: PreloadContext
    const val PRELOAD_REGISTER_ID = "INVOKE_ID_PRELOAD_REGISTER"
    @ForInvoker(methodId = PRELOAD_REGISTER_ID)
    @JvmStatic
    fun initPreloadRegister() {
        if (PatchProxy.applyVoid(null, null, PreloadManager::class.java, "1")) {
            return
        }
        PreloadContextImpl.register()
    }

    // Registration during init writes into these maps, so they are created first.
    private val preloaders: MutableMap<String, Preloader> = HashMap()
    /**
     * Maps a preloader's page key to its page name. It is filled only for non-empty keys, and a
     * later page with the same key overwrites the entry.
     */
    val pageNameByKey: MutableMap<String, String> = HashMap()

    init {
        initPreloadRegister()
        // Runs after registration, so this sees whatever register() stored. Throwing here fails
        // the object's initialization.
        if (!::preloadContext.isInitialized) {
            throw IllegalArgumentException("######## You should init preloader first before use!!! ########")
        }
    }

    fun getPreloader(pageName: String): Preloader? {
        val proxyResult = PatchProxy.applyOneRefs(pageName, this, PreloadManager::class.java, "4")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Preloader?
        }
        // Unregistered names give null.
        return preloaders[pageName]
    }

    fun registerPreloader(pageName: String, preloader: Preloader) {
        if (PatchProxy.applyVoidTwoRefs(pageName, preloader, this, PreloadManager::class.java, "2")) {
            return
        }
        // Re-registering a page name replaces its preloader. Key entries are only added or
        // overwritten, never removed.
        preloaders[pageName] = preloader
        val key = preloader.getPageKey()
        if (!key.isNullOrEmpty()) {
            pageNameByKey[key] = pageName
        }
    }

    fun setPreloadContext(preloadContext: PreloadContext) {
        if (PatchProxy.applyVoidOneRefs(preloadContext, this, PreloadManager::class.java, "6")) {
            return
        }
        // A later call replaces the context that every forwarding method reads.
        this.preloadContext = preloadContext
    }

    //////// PreloadContext
    override fun getPreloadConfig(): PreloadConfig {
        // Here and in each getter below, a result other than PatchProxyResult's class object is
        // returned as is; otherwise the call forwards to the stored context.
        val proxyResult = PatchProxy.apply(null, this, PreloadManager::class.java, "7")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as PreloadConfig
        }
        return preloadContext.getPreloadConfig()
    }

    override fun getPreloadLogger(): PreloadLogger {
        val proxyResult = PatchProxy.apply(null, this, PreloadManager::class.java, "8")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as PreloadLogger
        }
        return preloadContext.getPreloadLogger()
    }

    override fun getContext(): Context {
        val proxyResult = PatchProxy.apply(null, this, PreloadManager::class.java, "9")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Context
        }
        return preloadContext.getContext()
    }

    override fun getActivity(): Activity? {
        val proxyResult = PatchProxy.apply(null, this, PreloadManager::class.java, "10")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Activity?
        }
        return preloadContext.getActivity()
    }

    override fun isPreloadEnabled(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, PreloadManager::class.java, "11")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return preloadContext.isPreloadEnabled()
    }
}
