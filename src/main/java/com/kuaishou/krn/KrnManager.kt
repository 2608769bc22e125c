package com.kuaishou.krn

import com.google.gson.Gson
import com.kuaishou.krn.event.KrnLifeCycleEvent
import com.kuaishou.krn.event.LifeCycleListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point of the KRN container: its shared Gson, the container config (bundles loaded at
 * start), the debug bundle loader switch, the init parameters and the registry of running React
 * instances.
 */
class KrnManager private constructor() {

    @JvmField
    val gson: Gson = Gson()

    /** True while the app is in the background. */
    @Volatile
    var isInBackground: Boolean = false

    private val config = KrnConfig()

    @JvmField
    val loader = BundleLoader()

    @JvmField
    val krnInitParams = KrnInitParams()

    private val reactInstanceManager = ReactInstances()

    fun getConfig(): KrnConfig = config

    fun getKrnConfig(): KrnConfig = config

    fun getReactInstanceManager(): ReactInstances = reactInstanceManager

    private val lifeCycleListeners = CopyOnWriteArrayList<LifeCycleListener>()

    /** Registers a listener for the lifecycle of every page; registering it again has no effect. */
    fun addLifeCycleListener(listener: LifeCycleListener) {
        lifeCycleListeners.addIfAbsent(listener)
    }

    /** The page containers report each lifecycle step here; every registered listener hears it. */
    fun dispatchLifeCycleEvent(event: KrnLifeCycleEvent) {
        for (listener in lifeCycleListeners) {
            when (event.eventType) {
                KrnLifeCycleEvent.EventType.Create -> listener.notifyCreateEvent(event)
                KrnLifeCycleEvent.EventType.LoadSuccess -> listener.notifyPageLoadSuccess(event)
                KrnLifeCycleEvent.EventType.LoadFail -> listener.notifyPageLoadFail(event)
                KrnLifeCycleEvent.EventType.Enter -> listener.notifyPageEnterEvent(event)
                KrnLifeCycleEvent.EventType.Leave -> listener.notifyPageLeave(event)
                KrnLifeCycleEvent.EventType.Destroy -> listener.notifyPageDestroy(event)
                null -> {}
            }
        }
    }

    /** Container configuration: the bundles the host asked to load up front. */
    class KrnConfig {
        private val bundleList = CopyOnWriteArrayList<String>()

        fun getBundleList(): List<String> = bundleList

        fun setBundleList(bundles: List<String>?) {
            bundleList.clear()
            if (bundles != null) bundleList.addAll(bundles)
        }
    }

    /** Debug bundle loader; when enabled, bundles come from the dev server instead of the cache. */
    class BundleLoader {
        @Volatile
        private var enabled = false

        fun isEnabled(): Boolean = enabled

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    /** Parameters of the container start; KRN pages open only when it is enabled. */
    class KrnInitParams {
        @Volatile
        private var krnEnabled = true

        fun isKrnEnabled(): Boolean = krnEnabled

        fun setKrnEnabled(enabled: Boolean) {
            krnEnabled = enabled
        }
    }

    /** The React instances that are running. */
    class ReactInstances {
        private val active = CopyOnWriteArrayList<Any>()

        fun getActiveInstances(): List<Any> = active

        fun add(instance: Any) {
            active.addIfAbsent(instance)
        }

        fun remove(instance: Any) {
            active.remove(instance)
        }
    }

    companion object {
        private val sInstance = KrnManager()

        @JvmStatic
        fun get(): KrnManager = sInstance

        @JvmStatic
        fun getInstance(): KrnManager = sInstance
    }
}
