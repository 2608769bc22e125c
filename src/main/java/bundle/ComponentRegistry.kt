package bundle

import com.facebook.react.bridge.CatalystInstance
import java.util.WeakHashMap

/**
 * Which bundle each React root view (by its root tag) of an instance runs, so that events of a
 * root can be told apart by bundle when several bundles share one instance.
 */
class ComponentRegistry private constructor() {

    private val bundleIdsByInstance = WeakHashMap<CatalystInstance, MutableMap<Int, String>>()

    @Synchronized
    fun registerComponentName(catalystInstance: CatalystInstance, rootTag: Int, bundleId: String) {
        bundleIdsByInstance.getOrPut(catalystInstance) { HashMap() }[rootTag] = bundleId
    }

    @Synchronized
    fun getBundleId(catalystInstance: CatalystInstance, rootTag: Int): String? =
        bundleIdsByInstance[catalystInstance]?.get(rootTag)

    @Synchronized
    fun unregister(catalystInstance: CatalystInstance, rootTag: Int) {
        bundleIdsByInstance[catalystInstance]?.remove(rootTag)
    }

    companion object {
        private val INSTANCE = ComponentRegistry()

        @JvmStatic
        fun getInstance(): ComponentRegistry = INSTANCE
    }
}
