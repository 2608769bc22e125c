/*
 * Caches a module that subclasses produce through loadModule and hands it to callers through
 * LoadCallback. getModule checks the volatile field without locking, then rechecks under the
 * instance lock and loads only if the field is still empty. A loaded non-null module is cached
 * through setModule before the caller is told. A null result or onUnavailable reaches the caller
 * as onUnavailable and caches nothing, so a later call tries loading again.
 */
package app.bridge4

import com.kwai.robust.PatchProxy
import java.lang.reflect.InvocationTargetException

/**
 * Loads the wrapped module on first request and hands the cached instance to later callers.
 */
abstract class LazyBridgeModule<T : BridgeModule> : BridgeModule {
    @Volatile
    private var module: T? = null

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getModule(callback: LoadCallback<T>) {
        if (PatchProxy.applyVoidOneRefs(callback, this, LazyBridgeModule::class.java, "1")) {
            return
        }
        // Fast path: a cached module is handed over without taking the lock.
        module?.let {
            callback.onLoaded(it)
            return
        }
        synchronized(this) {
            if (module == null) {
                loadModule(object : LoadCallback<T> {
                    override fun onUnavailable() {
                        if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                            return
                        }
                        callback.onUnavailable()
                    }

                    @Throws(IllegalAccessException::class, InvocationTargetException::class)
                    override fun onLoaded(module: T?) {
                        if (PatchProxy.applyVoidOneRefs(module, this, javaClass, "1")) {
                            return
                        }
                        module?.let {
                            // Caching before notifying means a getModule call made from inside the
                            // caller's callback takes the fast path.
                            setModule(it)
                            callback.onLoaded(module)
                        } ?: callback.onUnavailable()
                    }
                })
            } else {
                callback.onLoaded(module!!)
            }
        }
    }

    protected fun setModule(module: T) {
        synchronized(this) {
            this.module = module
        }
    }

    protected abstract fun loadModule(callback: LoadCallback<T>)

    interface LoadCallback<T> {
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun onLoaded(module: T?)
        fun onUnavailable()
    }
}
