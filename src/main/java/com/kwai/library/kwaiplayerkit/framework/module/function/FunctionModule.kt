/*
 * Base class for modules that plug into a player kit context and react to module, session and
 * player lifecycle callbacks. Subclasses supply an executor by overriding createExecutor and
 * supply dispatcher bindings by overriding dispatchers. Both are resolved lazily, at most once, on
 * first access through executor or getDispatcherMap. The context must be assigned before session
 * or isContextReady can return anything other than null or false. Every accessor and callback
 * first asks PatchProxy and returns its result when that result is not the PatchProxyResult class
 * marker. Otherwise, each lifecycle callback forwards to the ModuleListener default.
 */
package com.kwai.library.kwaiplayerkit.framework.module.function

import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitContext
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.wayne.player.main.IWaynePlayer
import module.Dispatcher
import module.DispatcherBinding
import module.ModuleExecutor
import module.ModuleListener
import app.base.NamedObject

abstract class FunctionModule : ModuleListener {

    /**
     * Assigned from outside and null until then. While it is null, session is null and
     * isContextReady is false.
     */
    var context: KwaiPlayerKitContext? = null

    /**
     * Read only once, when the dispatcher map is first built. Returning null yields an empty map.
     */
    open val dispatchers: List<DispatcherBinding<*>>?
        get() = null

    /**
     * createExecutor runs at most once, on the first read of executor, and a null result is kept
     * as well.
     */
    private val executorProvider: Lazy<ModuleExecutor<*>?> = lazy {
        createExecutor()
    }

    val executor: ModuleExecutor<*>?
        get() {
            val result = PatchProxy.apply(null, this, FunctionModule::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as ModuleExecutor<*>?
            }
            return executorProvider.value
        }

    /**
     * Keyed by each binding's type. When two bindings share a type, the later one overwrites the
     * earlier. Changes to dispatchers after the first getDispatcherMap call are not picked up.
     */
    private val dispatcherMap: Lazy<Map<Class<*>, Dispatcher<*>>> = lazy {
        mutableMapOf<Class<*>, Dispatcher<*>>().apply {
            dispatchers?.forEach {
                put(it.type, it.dispatcher)
            }
        }
    }

    open fun createExecutor(): ModuleExecutor<*>? = null

    fun getDispatcherMap(): Map<Class<*>, Dispatcher<*>> {
        val result = PatchProxy.apply(null, this, FunctionModule::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            @Suppress("UNCHECKED_CAST")
            return result as Map<Class<*>, Dispatcher<*>>
        }
        return dispatcherMap.value
    }

    val session: NamedObject?
        get() {
            val result = PatchProxy.apply(null, this, FunctionModule::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as NamedObject?
            }
            return context?.session
        }

    val isContextReady: Boolean
        get() {
            val result = PatchProxy.apply(null, this, FunctionModule::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            // True only when a context is set and reports itself ready. A missing context counts
            // as not ready.
            return context?.isReady == true
        }

    override fun onModuleCreate() {
        if (PatchProxy.applyVoid(null, this, FunctionModule::class.java, "5")) {
            return
        }
        super.onModuleCreate()
    }

    override fun onModuleStart() {
        if (PatchProxy.applyVoid(null, this, FunctionModule::class.java, "6")) {
            return
        }
        super.onModuleStart()
    }

    override fun onModuleStop() {
        if (PatchProxy.applyVoid(null, this, FunctionModule::class.java, "7")) {
            return
        }
        super.onModuleStop()
    }

    override fun onSessionAttached() {
        if (PatchProxy.applyVoid(null, this, FunctionModule::class.java, "8")) {
            return
        }
        super.onSessionAttached()
    }

    override fun onSessionDetach() {
        if (PatchProxy.applyVoid(null, this, FunctionModule::class.java, "9")) {
            return
        }
        super.onSessionDetach()
    }

    override fun onPlayerAttach(player: IWaynePlayer) {
        if (PatchProxy.applyVoidOneRefs(player, this, FunctionModule::class.java, "11")) {
            return
        }
        super.onPlayerAttach(player)
    }

    override fun onPlayerDetach(player: IWaynePlayer) {
        if (PatchProxy.applyVoidOneRefs(player, this, FunctionModule::class.java, "10")) {
            return
        }
        super.onPlayerDetach(player)
    }
}
